/*
 * Shows the notification messages passed in the arguments in a RecyclerView, or an empty-state
 * view when there are none. Clicking a row maps a deep-link target type to a NotifyType code,
 * sends two analytics events, resolves a navigation target through LinkRouter and opens it. A
 * FragmentNavigator target is first switched to add-stack mode.
 */
package com.torlanix.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.base.utils.navigator.FragmentNavigator;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.base.views.recycler.BaseRecyclerAdapter;
import com.torlanix.base.views.recycler.ItemBinder;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.option.DeepLinkType;
import com.torlanix.data.option.NotifyType;
import com.torlanix.notify.adapter.NotifyListItemViewHolder;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.views.TorlanixEmptyView;

import java.util.ArrayList;

public class NotifyListFragment extends DisposableFragment {

    private BaseRecyclerAdapter adapter;

    private ArrayList<NotifyMessage> messages;

    private RecyclerView recyclerView;

    private TorlanixEmptyView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Null arguments throw here; a missing or null list is handled by the size check at the
        // end.
        messages = args.getParcelableArrayList("com.torlanix.notify.bundle");
        View view = inflater.inflate(AppResources.Layout2.notify_layout, null);

        emptyView = (TorlanixEmptyView) view.findViewById(AppResources.IdResources.notify_empty_view);
        recyclerView = (RecyclerView) view.findViewById(AppResources.IdResources.notify_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Puts a small gap under each message row.
        recyclerView.addItemDecoration(new ItemSpacingDecoration());

        adapter = new BaseRecyclerAdapter();



        // Binds NotifyMessage items to the row view holder and layout; the binder handles taps on
        // rows.
        adapter.registerItemType(NotifyMessage.class, NotifyListItemViewHolder.class, AppResources.Layout2.notify_list_item, new
                ItemBinder() {
            @Override
            public void onItemClick(Object item, int position) {
                NotifyMessage message = (NotifyMessage) item;

                // A linear scan compares each DeepLinkType name exactly with TargetType; a null
                // TargetType matches nothing, so the flag stays false.
                boolean isDeepLinkType = false;
                for (DeepLinkType deepLinkType : DeepLinkType.values()) {
                    if (deepLinkType.name().equals(message.TargetType)) {
                        isDeepLinkType = true;
                        break;
                    }
                }

                // For a TargetType equal to the third DeepLinkType name, the ordinal is 2 and
                // TargetTypeCode becomes NotifyType.values()[2].toString(). Otherwise
                // TargetTypeCode keeps its current value.
                if (isDeepLinkType) {
                    // Depends on NotifyType and DeepLinkType sharing the same order; NotifyType must
                    // have at least as many entries or this throws.
                    message.TargetTypeCode = NotifyType.values()[DeepLinkType.valueOf(message.TargetType)
                    .ordinal()].toString();
                }

                // Both analytics calls run before navigation; the second one tags the source as
                // the notification center.
                AnalyticsTracker.trackTriple(getString(AppResources.StringIds.ga_category_gcm_msg), getString(AppResources.StringIds.ga_push_click), message.Content);
                AnalyticsTracker.trackNotificationOpened(message.Title, message.Content, "notification_center",
                        message.TargetTypeCode, message.Cbd);
                // resolve may return null, in which case the click ends after the analytics calls.
                AppConfig target = LinkRouter.from(getActivity()).resolve(message);

                if (target != null) {
                    // A FragmentNavigator is told to add to the back stack before init, so the
                    // notify screen remains beneath it.
                    if (target instanceof FragmentNavigator) {
                        FragmentNavigator fragmentNavigatorTarget = (FragmentNavigator) target;
                        fragmentNavigatorTarget.useAddStack();
                        fragmentNavigatorTarget.init(getActivity());
                    } else {
                        target.init(getActivity());
                    }
                }
                }
        });
        recyclerView.setAdapter(adapter);

        // A null or empty list shows the empty view and leaves the adapter without items.
        if (messages != null && messages.size() > 0) {
            emptyView.setVisibility(View.GONE);
            adapter.setItems(messages);
        } else {

            emptyView.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
