package com.solderex.cryptocurrency.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import java.util.Locale;

/**
 * Marks search matches in list texts.
 */
public class HighlightUtils {

    /**
     * Sets in bold every place where the query, trimmed, occurs in the text, ignoring case, so
     * "bit" marks "Bit" in "Bitcoin". An empty or missing query leaves the text plain.
     */
    public static CharSequence highlight(String text, String query) {
        SpannableString result = new SpannableString(text);
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return result;
        }
        String haystack = text.toLowerCase(Locale.ROOT);
        for (int start = haystack.indexOf(needle); start >= 0; start = haystack.indexOf(needle, start + needle.length())) {
            result.setSpan(new StyleSpan(Typeface.BOLD), start, start + needle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
