/*
 * Turns a tap on a post's author picture or name into a FanpageViewClickEvent of TYPE_AUTHOR that
 * carries the bound post, and posts it on the default EventBus.
 */
package com.torlanix.fanpage;

import android.view.View;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.fanpage.event.FanpageViewClickEvent;

import de.greenrobot.event.EventBus;

final class AuthorClickListener implements View.OnClickListener {

    final FanpageViewHolder holder;
    final FBData data;

    AuthorClickListener(FanpageViewHolder holder, FBData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new FanpageViewClickEvent(data, FanpageViewClickEvent.TYPE_AUTHOR));
    }

}
