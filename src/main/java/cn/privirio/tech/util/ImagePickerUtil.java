/*
 * Configures the image picker library's global singleton. init() installs a Glide-based thumbnail
 * loader and fixes the camera, multi-select and no-crop modes, and setSelectLimit adjusts the same
 * global instance. Because every setting lands on ImagePicker.getInstance(), it holds for every
 * later picker until it is changed.
 */
package cn.privirio.tech.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器（ImagePicker）的全局配置
 */
public class ImagePickerUtil {

    private static final ImagePickerUtil instance = new ImagePickerUtil();

    public static ImagePickerUtil getInstance() {
        return instance;
    }

    /**
     * 在 Application 中调用一次
     */
    public void init() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
                // Loads the local file at the size the picker requests, centre-cropped to fill the
                // cell.
                Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
            }

            @Override
            public void clearMemoryCache() {
            }
        });
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
    }

    /**
     * 单次最多可选的图片数
     */
    public void setSelectLimit(int limit) {
        // The limit is global, so a screen that needs a different count must set it again before
        // opening its picker.
        ImagePicker.getInstance().setSelectLimit(limit);
    }
}
