/*
 * Builds and shows modal AlertDialogs from a title, a message and up to two labelled buttons. The
 * three shortcut methods only choose labels and listeners, then delegate to showDialog. showDialog
 * decides which parts appear from what is blank or null.
 */
package com.torlanix.module.login.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torlanix.AppResources;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.module.login.LoginResources;

public final class DialogHelper {

	public static void showYesNoDialog(Context context, String title, String message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener)
	{
        // The Yes and No labels come from the login string resources, and both buttons appear only
        // if their listeners are non-null.
        showDialog(
                context,
                title,
                message,
				context.getString(LoginResources.StringIds.login_password_forget_passwd_yes),
				yesListener,
				context.getString(LoginResources.StringIds.login_password_forget_passwd_no),
				noListener,
				null);
	}

	
	/**
	 * The cancel button appears only when cancelListener is given. The dialog cannot be
	 * dismissed by back or by touching outside it, so at least one listener must not be null or the
	 * dialog cannot be closed.
	 */
	public static void showConfirmCancelDialog(Context context, String title, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener)
	{
        showDialog(
                context,
                title,
                message,
                context.getString(LoginResources.StringIds.login_process_confirm),
                confirmListener,
                context.getString(LoginResources.StringIds.login_process_cancel),
                cancelListener,
                null);
			
	}
	
	public static void showOkDialog(Context context, String message, DialogInterface.OnClickListener yesListener)
	{
        // The title and no-button label are empty and the no-listener is null, so the dialog shows
        // only a message and an OK button. If yesListener is null, it shows no button at all.
        showDialog(
                context,
                "",
                message,
                context.getString(AppResources.StringIds.ok),
                yesListener,
                "",
                null,
                null);
	}
	
    public static void showDialog(Context context, String title, String message, String yesButton,
                            DialogInterface.OnClickListener yesListener, String noButton, DialogInterface.OnClickListener noListener,
                            DialogInterface.OnCancelListener onCancelListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // A blank title or message is left out rather than shown as an empty area.
        if(!StringUtils.isBlank(title))
        	builder.setTitle(title);
        if(!StringUtils.isBlank(message))
        	builder.setMessage(message);        
        // A button is added only when it has a listener. A blank label then falls back to the
        // app's OK text here, or Cancel for the negative button.
        if(yesListener != null) 
        {        	
        	if(StringUtils.isBlank(yesButton))
        		yesButton = context.getString(AppResources.StringIds.ok);
        	builder.setPositiveButton(yesButton, yesListener);
        }
        if(noListener != null)
        {        	
        	if(StringUtils.isBlank(noButton))
        		noButton = context.getString(AppResources.StringIds.cancel);
        	builder.setNegativeButton(noButton, noListener);
        }
        
        // Back presses and outside touches never close the dialog. With both listeners null, it
        // has no way to be dismissed.
        builder.setCancelable(false);

        // Builds and shows in one step. This needs a context that can host a window, such as an
        // Activity.
        builder.show();
    }
}
