// Stand-in for ImagePicker's picked-image bean (lzy imagepicker, not served here): one picked file, passed back in an ArrayList extra.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;       // file name
    public String path;       // absolute path of the file
    public long size;         // bytes
    public int width;
    public int height;
    public String mimeType;
    public long addTime;      // millis
}
