/*
 * A LinearLayout that inflates the login separator layout into itself when constructed.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torlanix.module.login.LoginResources;

public class SeparatorLine extends LinearLayout {
	

	public SeparatorLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflate(context, LoginResources.Layouts.login_separator_line, this);
	}
}
