/*
 * Callback that receives image load progress as one int value.
 */
package cn.privirio.tech.util.glide;

/**
 * @description: 图片加载进度回调
 */
public interface ProgressListener {
    void onProgress(int progress);
}
