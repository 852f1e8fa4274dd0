/*
 * Unchecked exception that carries a server code and message as public fields and is logged when
 * created.
 */
package cn.privirio.tech.net.exception;

import com.orhanobut.logger.Logger;

public class ServerException extends RuntimeException {

    public String code;
    public String message;

    public ServerException(String code, String message) {
        Logger.e("ServerException" , code +"; "+message);
        this.code=code;
        this.message=message;
    }
}
