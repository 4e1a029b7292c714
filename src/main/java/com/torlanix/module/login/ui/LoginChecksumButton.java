/*
 * A text view styled from a LoginButtonSpec, like the other login buttons, except that the resend
 * icon is tinted before it is shown.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.strategy.LoginButtonSpec;
import com.torlanix.theme.ThemeTintHelper;

public class LoginChecksumButton extends androidx.appcompat.widget.AppCompatTextView {

    public LoginChecksumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginChecksumMode(LoginButtonSpec mode)
    {
        this.setText(mode.getTitle());
        this.setBackgroundResource(mode.getBackgroundRes());

        // A resource id of 0 means no icon, and an icon set by an earlier call is then left in
        // place.
        if(mode.getIconRes() != 0) {
            Drawable drawable;
            // Only the resend icon is recoloured. The same colour is passed for both tint
            // arguments of tintDrawable, and every other icon is used as loaded.
            if(mode.getIconRes() == LoginResources.Drawables.icon_login_resend) {
                drawable = ThemeTintHelper.tintDrawable(getResources().getDrawable(mode.getIconRes()),
                        Color.parseColor("#ff9933"), Color.parseColor("#ff9933"));
            }
            else {
                drawable = getResources().getDrawable(mode.getIconRes());
            }
            // The icon goes in the left slot at its intrinsic size. The top, right and bottom
            // slots are cleared.
            this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
