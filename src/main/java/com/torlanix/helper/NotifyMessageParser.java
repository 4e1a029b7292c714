/*
 * Recognises ref URLs and turns a push payload Bundle into a NotifyMessage. The payload's type
 * code fills the target fields only when it names a NotifyType, and the extra data is read as a
 * JSON string map.
 */
package com.torlanix.helper;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.option.DeepLinkType;
import com.torlanix.data.option.NotifyType;

import java.net.URI;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class NotifyMessageParser {
    public static boolean isRefUrl(String url, final boolean isShopCodeEnable) {
        URI uri;
        try {
            // URI.create throws IllegalArgumentException on a malformed URL, such as one
            // containing a space, and that counts as not a ref URL.
            uri = URI.create(url);
        } catch (IllegalArgumentException ex) {
            return false;
        }
        
        if (uri == null || uri.getPath() == null) {
            return false;
        }
        
        String path = uri.getPath();
        // Accepts "/ref/" in any case followed by digits, then nothing, a slash, or a slash and
        // text without spaces: "/REF/12" and "/ref/12/a/b" match, while "/ref/x" and "/ref/12 a"
        // do not.
        String pattern = "/[Rr][Ee][Ff]/\\d+(/|/\\S*|)";
        Pattern p = Pattern.compile(pattern);
        return p.matcher(path).matches();
    }

    public static boolean isValidUrlPlaceholder(String url) {
        String urlPlaceholder = "http:/";
        // Only the exact text "http:/" counts as a placeholder; any other value, including an
        // empty one, passes.
        return ! urlPlaceholder.equals(url);
    }

    public static NotifyMessage createNotifyMessage(Bundle payload) {
        // Missing keys read as empty strings, so an absent type code leaves both target fields
        // unset.
        String notifyType = payload.getString("o", "");
        String customField1 = payload.getString("c", "");
        String refUrl = payload.getString("r", "");
        String extraData = payload.getString("cbd", "");


        final NotifyMessage notifyMessage = new NotifyMessage();

        if (notifyType != null && !notifyType.isEmpty()) {
            // Codes are lowercased before the lookup, so NotifyType names must be lowercase to
            // match.
            notifyType = notifyType.toLowerCase();
            // Checked first because valueOf throws on a name that is not a constant.
            if (isTargetType(notifyType)) {
                notifyMessage.TargetTypeCode = notifyType;
                NotifyType targetPageCode = NotifyType.valueOf(notifyType);
                // The DeepLinkType is picked by the NotifyType ordinal, so both enums must list
                // their constants in the same order.
                notifyMessage.TargetType = DeepLinkType.values()[targetPageCode.ordinal()].toString();
            }
        }

        notifyMessage.CustomField1 = customField1;
        notifyMessage.TraceFR = refUrl;
        // The cbd value is parsed as JSON into a string-to-string map.
        notifyMessage.Cbd = JsonHelper.JsonUtils.fromJson(extraData, new TypeToken<HashMap<String, String>>(){}.getType());

        return notifyMessage;
    }

    private static boolean isTargetType(final String type) {
        for (NotifyType pageCode : NotifyType.values()) {
            // The match is exact and case-sensitive, which is why the caller lowercases the code
            // first.
            if (pageCode.name().equals(type)) {
                return true;
            }
        }
        return false;
        
    }
}
