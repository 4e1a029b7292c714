/*
 * A compound view that inflates a layout with two text links into itself. Callers can attach a
 * separate click listener to each link.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.module.login.LoginResources;

public class LinkTextView extends LinearLayout {
	private TextView privacyTextView;
    private TextView memberRightTextView;

	public LinkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// With this as the root, the layout's views are attached to this LinearLayout, so the
		// lookups below find them in the returned view.
		View view = inflate(context, LoginResources.Layouts.login_link_text_layout, this);
		
		this.privacyTextView = (TextView) view.findViewById(LoginResources.Ids.id_tv_privacy);
        this.memberRightTextView = (TextView) view.findViewById(LoginResources.Ids.id_tv_memberright);
	}
	
    /**
     * The listener replaces any earlier one on the privacy text. The member-right setter below
     * works the same way.
     */
    public void setPrivacyListener(OnClickListener listener)
    {
    	this.privacyTextView.setOnClickListener(listener);
    }

    public void setMemberRightListener(OnClickListener listener)
    {
        this.memberRightTextView.setOnClickListener(listener);
    }
}
