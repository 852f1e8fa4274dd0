// Stand-in for SlideBack's callback (not served here): run when the back swipe completes.
package com.parfoismeng.slidebacklib;

public interface SlideBackCallBack {

    void onSlideBack();
}
