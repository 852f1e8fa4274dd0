/*
 * Wraps an HTML fragment in a style block and a container div, so it renders with fixed padding,
 * 14px text and images scaled to fit.
 */
package cn.privirio.tech.util;

/**
 * 富文本转换帮助类
 */

public class RichTextConverUtil {
    /**
     * The container div opened here is closed by cssStyleStrAfter.
     */
    private static final String cssStyleStr = "<style>body{margin: 0;width: 100%;padding: 0 32px;box-sizing: border-box;}*{font-size: 14px!important;box-sizing: border-box; }img {height: auto!important;}p, span, video, img {max-width: 100%!important;box-sizing: border-box!important;line-height: 1.8!important;word-wrap:break-word;}.container {overflow: hidden;}</style><div class=\"container\">";
    private static final String cssStyleStrAfter = "</div>";

    public static String cover(String content) {
        String str = cssStyleStr + content + cssStyleStrAfter;
        return str;
    }
}
