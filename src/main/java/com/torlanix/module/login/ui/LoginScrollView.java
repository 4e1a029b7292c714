/*
 * A ScrollView that reports every scroll position change to one optional listener.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LoginScrollView extends ScrollView {
	
	public interface ScrollListener {
		public void onScroll();
	}
	
	public ScrollListener listener;

	public LoginScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnScrollListener(ScrollListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		
		// The listener gets no offsets. It must ask the view for its scroll position if it needs
		// one, and with no listener set, scrolling is only passed to the superclass.
		if(listener != null)
			this.listener.onScroll();
	}

}
