/*
 * Takes the text after the last errMsg= in the URL, URL-decodes it as UTF-8 and shows it in an
 * ErrorDialogFragment titled with the attention string. Confirming the dialog brings MainActivity
 * to the top of the stack.
 */
package com.torlanix.web.handler;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources.StringIds;
import com.torlanix.MainActivity;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.web.WebViewHandler;

import java.net.URLDecoder;

public final class ErrorMessageHandler implements WebViewHandler {

    @Override
    public void handle(final FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        // Adding 7 skips the length of errMsg=, so ?errMsg=Bad%20input yields Bad%20input;
        // everything after that point, including any later parameters, is kept.
        String errmsg = url.substring(url.lastIndexOf("errMsg=") + 7);
        // Decoding turns %20 and + into spaces, which gives Bad input for the example above.
        final String decodemsg = URLDecoder.decode(errmsg, "UTF-8");

        ErrorDialogFragment.ErrorDialogFragmentBuilder mBuilder = new ErrorDialogFragment.ErrorDialogFragmentBuilder
                        (activity)
                        .setTitle(StringIds.attention);

        mBuilder.message = decodemsg;
        mBuilder.positiveListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP removes the activities above an existing MainActivity instead of
                // stacking a second MainActivity on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        };
        mBuilder.show();

    }
}
