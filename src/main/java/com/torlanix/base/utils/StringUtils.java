/*
 * Static helpers for truncating, blank-checking, decimal formatting, validating email addresses
 * and building bulleted HTML text.
 */
package com.torlanix.base.utils;

import android.text.Html;
import android.text.Spanned;
import android.util.Patterns;

import java.text.DecimalFormat;
import java.util.List;

public final class StringUtils {

    public static String truncate(Object target, int dotLimit, String dotText){
        if(null == target){
            return "";
        }

        String output = target.toString();
        // Text of up to 15 characters is returned as is; a 17-character string keeps its first 15
        // characters followed by dotText.
        if (output.length() <= 15) {
            return output;
        } else {
            return output.substring(0, 15) + dotText;
        }
    }

    public static boolean isBlank(String str) {
        // trim() strips leading and trailing characters up to the space code, so a string of only
        // spaces and tabs counts as blank.
        return str == null || "".equals(str.trim());
    }

    public static String formatDecimal(Object target, String format) {
        DecimalFormat df = new DecimalFormat(format);
        // DecimalFormat.format throws IllegalArgumentException when target is not a Number.
        return df.format(target);
    }

    public static String defaultIfBlank(String strTarget, String strDefault) {
        if (isBlank(strTarget)) {
            return strDefault;
        } else {
            return strTarget;
        }
    }


    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static Spanned toHtmlList(List<String> stringList) {
        String htmlList = "";
        for (int i = 0; i < stringList.size(); i++) {
            // Each item gets a bullet entity before it and a line break after it; an empty list
            // yields empty text.
            htmlList += "&#8226;  ";
            htmlList += stringList.get(i);
            htmlList += "<br/>";
        }
        return Html.fromHtml(htmlList);
    }
}
