/*
 * Shows an alert with the generic error message and a single OK button whose click calls
 * ExternalLinks.prepareActivity on the same activity. The URL and WebView are not used.
 */
package com.torlanix.web.handler;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources.StringIds;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.web.WebViewHandler;

public final class ErrorDialogHandler implements WebViewHandler{

    @Override
    public void handle(final FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        DialogHelper.showAlertDialog(
                activity,
                null,
                activity.getString(StringIds.err_dialog_msg),
                activity.getString(StringIds.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExternalLinks.prepareActivity(activity);
                    }
                },
                null, null, null
        );
    }
}
