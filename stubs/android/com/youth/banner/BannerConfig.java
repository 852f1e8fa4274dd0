// Stand-in for com.youth.banner 1.4.x (not served here): only the members this app calls.
package com.youth.banner;

/**
 * Values for Banner.setBannerStyle and Banner.setIndicatorGravity (the app also passes 1, 6 and 7
 * directly).
 */
public class BannerConfig {
    /** Style: a row of dots, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: bottom centre. */
    public static final int CENTER = 6;
    /** Indicator gravity: bottom right. */
    public static final int RIGHT = 7;
}
