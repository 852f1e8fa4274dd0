/*
 * Formats RGB components as a "#rrggbb" string, clamping and zero-padding each channel.
 */
package cn.privirio.tech.util;

/**
 * 处理颜色的工具类
 */
public class ColorUtil {

    /**
     * 将 RGB颜色值转为Hex颜色值
     */
    private static String toHexColor(int r, int g, int b) {
        // Each channel is clamped to 0..255, so (300, 5, -2) gives "#ff0500".
        r = r>255 ? 255 : r;
        g = g>255 ? 255 : g;
        b = b>255 ? 255 : b;
        r = r<0 ? 0:r;
        g = g<0 ? 0:g;
        b = b<0 ? 0:b;
        String R, G, B;
        StringBuilder sb = new StringBuilder();
        R = Integer.toHexString(r);
        G = Integer.toHexString(g);
        B = Integer.toHexString(b);
        // Single hex digits are padded to two, so 5 becomes "05".
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        sb.append("#");
        sb.append(R);
        sb.append(G);
        sb.append(B);
        return sb.length() < 7 ? "#000000" : sb.toString();
    }

    private static String checkColorValue(int col) {
        // Values below 16 get a leading zero, so 10 gives "0a".
        return col<16?"0"+Integer.toHexString(col) : Integer.toHexString(col);
    }
}
