/*
 * Collects request parameters and headers through chained setters. getParams then adds base
 * fields, signs the map, sorts it, and optionally encrypts it into the final map.
 */
package cn.privirio.tech.net.core;

import cn.privirio.tech.application.App;
import cn.privirio.tech.util.StringUtils;
import cn.privirio.tech.util.encryption.SecurityUtil;

import java.util.HashMap;
import java.util.Map;

public class Params implements IRequest {

    private Map<String, String> map = new HashMap<>();
    private Map<String, String> header = new HashMap<>();

    public Params append(String name, String value) {
        // A null value is dropped rather than stored, so callers can chain optional fields.
        if (value != null) {
            map.put(name, value);
        }
        return this;
    }

    public Params appendHeader(String key, String value) {
        if (value != null) {
            header.put(key, value);
        }
        return this;
    }

    public Params setHeader(Map<String, String> header) {
        this.header = header;
        return this;
    }
    public Params setMap(Map<String, String> map) {
        this.map = map;
        return this;
    }

    @Override
    public Map<String, String> getHeader() {
        return header;
    }

    @Override
    public Map<String, String> getParams(String timestamp, int action) {
        //基础参数
        map.put("timestamp", timestamp);
        map.put("action", String.valueOf(action));
        map.put("network", StringUtils.getAPNType(App.getInstance()));
        map.put("api_ver", "v1");
        map.put("app_ver", String.valueOf(13500));

        //sign
        map.put("sign", SecurityUtil.doSign(map));

        //加密
        map = SecurityUtil.sortParams(map);
        if (SecurityUtil.needEncrypt()) {
            String param = SecurityUtil.doEncrypt(map);
            // When encryption is on, all fields collapse into one param value, with only timestamp
            // left in clear beside it.
            map.clear();
            map.put("param", param);
            map.put("timestamp", timestamp);
        }

        return map;
    }

}
