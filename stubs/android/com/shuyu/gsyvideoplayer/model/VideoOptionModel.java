// Stand-in for GSYVideoPlayer's decoder option (video player library, not served here): kept by
// GSYVideoManager; there is no decoder to pass it to.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {

    private final int category;   // 4 = player options
    private final String name;
    private final int valueInt;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.valueInt = value;
    }
}
