package cn.privirio.tech.util;

/**
 * 应用缓存的工具
 */
public class CacheUtil {
    /**
     * Every method in this class has an empty body, so calling it changes no cache.
     */
    public static void clearImageCache(){
        // TODO: 清除图片与文本类的缓存
    }

    public static void clearMusicCache(){
        // TODO: 清除音频缓存
    }

    public static void clearMusicCache(String fileKey){
        // TODO: 通过key清除音频缓存
    }

    public static void clearVideoCache(){
        // TODO: 清除视频缓存
    }

    public static void clearVideoCache(String fileKey){
        // TODO: 通过key清除视频缓存
    }

    public static void clearAll(){
        // TODO: 清除所有缓存：所有图片、文本、音频
    }

}
