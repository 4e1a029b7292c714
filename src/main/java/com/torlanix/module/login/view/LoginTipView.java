/*
 * View contract for showing a login tip as plain text, a message, an error or a dialog.
 */
package com.torlanix.module.login.view;

import com.torlanix.module.login.callback.LoginCallback;

public interface LoginTipView extends LoginCallback {
    void showTip(String tip);

    void showTipMessage(String message);

    void showTipError(String error);

    void showTipDialog(String message);

}
