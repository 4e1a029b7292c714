/*
 * A RelativeLayout that inflates its own layout and styles itself from a LoginButtonSpec. The
 * title and icon go to the inner text view, while the background goes on the whole layout.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.strategy.LoginButtonSpec;

public class LoginFBBtn extends RelativeLayout {
	
	private LoginButtonSpec mode;
	private TextView textView;

	public LoginFBBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View view = inflate(context, LoginResources.Layouts.login_fb_layout, this);
		
		// Kept because setLoginAppMode writes the title and icon here rather than on the layout
		// itself.
		this.textView = (TextView) view.findViewById(LoginResources.Ids.login_fb_layout_text);
		
	}
	
	public void setLoginAppMode(LoginButtonSpec mode)
	{
		this.mode = mode;
		
		this.textView.setText(this.mode.getTitle());
		// The background is set on the container, so it covers the full button area and not just
		// the text.
		this.setBackgroundResource(this.mode.getBackgroundRes());
		
		// With no icon (id 0), the inner text view keeps any drawable it already had.
		if(mode.getIconRes() != 0) {
			Drawable drawable = getResources().getDrawable(mode.getIconRes());
			this.textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
	}
	
}
