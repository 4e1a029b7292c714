/*
 * Builds a tab strip and a pager in code, fetches the shop's notify message list, and then fills
 * the pager with three pages: normal messages, member messages and the announcement. The pages are
 * created only when the response arrives, so the pager stays empty until then. addDisposable ties
 * the request to the fragment. The messageType argument picks the starting tab by its position.
 */
package com.torlanix.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.R;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Host of the notify pages (ExternalLinks.openNotifyMessage): the shop's messages, the member's messages and the
 * announcement, as tabs of a NotifyPagerAdapter, opened on the tab of the requested MessageType.
 */
public class NotifyFragment extends DisposableFragment {

    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        // A ViewPager that hosts child fragments needs an id of its own, so one is generated here.
        viewPager.setId(View.generateViewId());
        view.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the pager take whatever height the tab strip leaves.
        view.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The tabs are linked before the pager has an adapter; they fill in once showPages sets
        // one.
        tabLayout.setupWithViewPager(viewPager);
        setActionBarTitle(R.string.notify_tab_normal_message);

        // Missing arguments or a missing key both default to 0, the first tab.
        final int messageType = getArguments() != null ? getArguments().getInt("com.torlanix.notify.messageType", 0) : 0;
        addDisposable(TorlaNixApiClient.getNotifyMessageList(AppConfig.getShopId())
                .subscribeWith(new ApiSubscriber<NotifyMessageList>() {
                    @Override
                    public void onNext(NotifyMessageList list) {
                        showPages(list, messageType);
                    }
                }));
        return view;
    }

    private void showPages(NotifyMessageList list, int messageType) {
        // The response can arrive after the fragment has left its activity; in that case nothing
        // is built.
        if (getActivity() == null) {
            return;
        }
        List<NotifyPageItem> items = new ArrayList<>();
        items.add(messagePage(list.NormalMessageList, getString(R.string.notify_tab_normal_message)));
        items.add(messagePage(list.MemberMessageList, getString(R.string.notify_tab_member_message)));
        Bundle announce = new Bundle();
        announce.putString("com.torlanix.notify.announce.bundle", list.Announcement);
        items.add(new NotifyPageItem(AnnouncementFragment.class.getName(), announce, getString(R.string.notify_tab_announcement)));
        // Page order matters because messageType is used as a position: 0, 1 and 2 select normal,
        // member and announcement. The pager clamps any larger value to the last page.
        viewPager.setAdapter(new NotifyPagerAdapter(getActivity(), getChildFragmentManager(), items));
        viewPager.setCurrentItem(messageType);
    }

    private static NotifyPageItem messagePage(ArrayList<NotifyMessage> messages, String title) {
        Bundle args = new Bundle();
        // A null list from the server becomes an empty one, so the list page always receives a
        // list.
        args.putParcelableArrayList("com.torlanix.notify.bundle", messages != null ? messages : new ArrayList<NotifyMessage>());
        return new NotifyPageItem(NotifyListFragment.class.getName(), args, title);
    }

    /** The server's answer: the two message lists and the announcement text. */
    public static final class NotifyMessageList {
        public ArrayList<NotifyMessage> NormalMessageList;
        public ArrayList<NotifyMessage> MemberMessageList;
        public String Announcement;
    }
}
