/*
 * Contract for request data: headers, plus body parameters built for a given timestamp and action
 * code.
 */
package cn.privirio.tech.net.core;

import java.util.Map;

public interface IRequest {

    Map<String, String> getHeader();

    Map<String, String> getParams(String timestamp, int action);

}
