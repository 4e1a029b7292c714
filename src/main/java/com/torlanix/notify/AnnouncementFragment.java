/*
 * Shows a single announcement string taken from the fragment arguments, or an empty-state view
 * when that string is null or empty.
 */
package com.torlanix.notify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.views.TorlanixEmptyView;

public class AnnouncementFragment extends DisposableFragment {

    private TextView announcementView;

    private TorlanixEmptyView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The fragment must be created with arguments; null arguments throw on the next line.
        Bundle args = getArguments();

        // The key must match the one the caller used when it built the bundle.
        String announcement = args.getString("com.torlanix.notify.announce.bundle");

        // Inflated without a parent; the returned root is handed to the fragment as its view.
        View view = inflater.inflate(AppResources.Layout2.notify_announce_layout, null);
        announcementView = (TextView) view.findViewById(AppResources.IdResources.notify_announcement_view);
        emptyView = (TorlanixEmptyView) view.findViewById(AppResources.IdResources.notify_announcement_empty_view);

        // TextUtils.isEmpty treats null and "" the same, so both show the empty view and leave the
        // text unset.
        if (!TextUtils.isEmpty(announcement)) {

            announcementView.setText(announcement);
            emptyView.setVisibility(View.GONE);

        } else {
            emptyView.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
