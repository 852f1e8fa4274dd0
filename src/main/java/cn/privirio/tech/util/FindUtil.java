/*
 * Builds a SpannableString in which each case-insensitive occurrence of a keyword is coloured.
 * Matching runs on lower-cased copies of the text and keyword, while the spans are set on the
 * original text.
 */
package cn.privirio.tech.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class FindUtil {

    /**
     * 把 text 中所有 keyword（不区分大小写）标成 color
     */
    public static SpannableString findSearch(int color, String text, String keyword) {
        SpannableString span = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return span;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = keyword.toLowerCase(Locale.ROOT);
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            int end = start + lowerKey.length();
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes at the end of the last match, so matches never overlap: keyword
            // "aa" in "aaaa" marks 0–2 and 2–4.
            start = lowerText.indexOf(lowerKey, end);
        }
        return span;
    }
}
