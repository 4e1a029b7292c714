/*
 * Shows the member rights announcement page. It sets the title once the activity exists and, when
 * the arguments ask for it, shows a back arrow and calls the bottom navigation helper with false.
 */
package com.torlanix.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.BottomNavigationHelper;

public class MemberRightAnnouncementFragment extends WebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only stores the title here; it is applied in onActivityCreated.
        title = this.getString(AppResources.StringIds.member_right_announcement);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setTitle(title);
        // Missing arguments or a missing flag count as false, so the navigation is left unchanged
        // by default.
        boolean isNeedShowBack = this.getArguments() != null
               && this.getArguments().getBoolean("com.torlanix.extra.is.need.show.back");
        if (isNeedShowBack) {
            if (this.getActivity() instanceof WebViewContentActivity) {
                ((WebViewContentActivity) this.getActivity()).showBackNavigation();
            }
            BottomNavigationHelper.INSTANCE.updateVisibility(this.getActivity(), false);
        }
    }
}
