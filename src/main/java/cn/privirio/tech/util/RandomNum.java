/*
 * Builds random strings from a 62-character alphabet of letters and digits. Each character is
 * picked uniformly using a new Random per call, and a length of 0 gives an empty string.
 */
package cn.privirio.tech.util;

import java.util.Random;

public class RandomNum {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * 指定长度的随机字母数字串
     */
    public static String createRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
