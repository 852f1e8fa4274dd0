package cn.privirio.tech.global;

/**
 * 版本控制
 *
 */

public class Version {
    /**
     * 应用当前版本号
     */
    public static final String APP_VERSION = "22000";
    /**
     * 应用程序开发平台标识
     * android,ios
     */
    public static final String DEV = "android";
    /**
     * api版本标识
     */
    public static final String API_VER = "v1";
}
