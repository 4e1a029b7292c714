/*
 * A Button whose title, background and optional start icon are applied together from a
 * LoginButtonSpec.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.torlanix.module.login.strategy.LoginButtonSpec;

public class LoginAppButton extends Button {
	
	private LoginButtonSpec mode;
	
	public LoginAppButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setLoginAppMode(LoginButtonSpec mode)
	{
		this.mode = mode;
		
		this.setText(this.mode.getTitle());
		this.setBackgroundResource(this.mode.getBackgroundRes());
		
		// An icon resource of 0 means no icon. In that case any compound drawable set earlier
		// stays as it was.
		if(mode.getIconRes() != 0) {
			Drawable drawable = getResources().getDrawable(mode.getIconRes());
			this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
	}
}
