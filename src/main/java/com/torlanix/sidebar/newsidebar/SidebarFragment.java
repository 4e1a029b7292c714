/*
 * Shows the side menu as a RecyclerView over one row list that the fragment owns and edits in
 * place; SidebarPresenter decides what the rows are and calls back through the view methods. The
 * presenter must be set before the view is created, because onViewCreated starts the load and
 * onDestroyView disposes it. The adapter reports row taps here as navigate, expand and collapse
 * calls. Navigation and top-area taps close the drawer when the host is a DrawerActivity.
 */
package com.torlanix.sidebar.newsidebar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.activity.DrawerActivity;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.model.sidebar.SideBarParentChooseItem;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.notify.MessageType;
import com.torlanix.sidebar.item.GaTrackingData;
import com.torlanix.sidebar.item.SideBarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu in DrawerActivity's left drawer: the rows its presenter loads, opened in place (a
 * parent row shows its children) or on their own screen, after which the drawer closes.
 */
public final class SidebarFragment extends Fragment implements SidebarContract.SidebarView,
        SidebarAdapter.SidebarNavigationListener, SidebarAdapter.SidebarExpandListener,
        SidebarTopAreaView.OnTopAreaClickListener {

    /**
     * SidebarPresenter's constructor sets this; the lifecycle methods use it without a null check,
     * so it must be in place before onViewCreated.
     */
    private SidebarPresenter presenter;
    private final SidebarAdapter adapter = new SidebarAdapter();
    /** The adapter's rows: one list for the menu's life, since its row holders keep it. */
    private final List<SideBarItem> rows = new ArrayList<>();
    private RecyclerView listView;
    private TextView messageView;
    private View progressView;

    public void setPresenter(SidebarPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sidebar_fragment, container, false);
        // Missing arguments fall back to an empty Bundle, so the top padding defaults to 0.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        root.setPadding(0, arguments.getInt("bundle.key.top.padding", 0), 0, 0);
        listView = root.findViewById(R.id.sidebar_list);
        messageView = root.findViewById(R.id.sidebar_message);
        progressView = root.findViewById(R.id.sidebar_progress);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment serves as both navigation listeners and as the expand listener, so every
        // row event from the adapter comes back here.
        adapter.setNavigationListeners(this, this);
        adapter.setExpandListener(this);
        adapter.setItems(rows);
        listView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts only after the views exist, because its callbacks write to the progress,
        // list and message views.
        presenter.loadSidebar();
    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps pending requests from calling back into views that are being
        // destroyed.
        presenter.dispose();
        super.onDestroyView();
    }

    // ── SidebarContract.SidebarView ──

    @Override
    public void showPositionChanged(int position, int positionBeforeChange) {
        // The row at the old position is redrawn, and the new position is passed to the adapter as
        // the selection.
        adapter.notifyItemChanged(positionBeforeChange);
        adapter.setSelectedPosition(position);
    }

    @Override
    public void showSidebarList(int level, List<? extends SideBarItem> sidebarList, int position) {
        // Refilling replaces every row, including children opened by an earlier expand.
        rows.clear();
        rows.addAll(sidebarList);
        adapter.getParentChooseItem().removeChoose();
        adapter.setItems(rows);
        adapter.setSelectedPosition(position);
        Bundle arguments = getArguments();
        // A missing or zero scroll position leaves the list where it is; a positive one scrolls
        // there after the rows are set.
        if (arguments != null && arguments.getInt("bundle.key.scroll.position", 0) > 0) {
            listView.scrollToPosition(arguments.getInt("bundle.key.scroll.position", 0));
        }
        listView.setVisibility(View.VISIBLE);
        // Showing rows hides any earlier error or empty message; the progress view is left to
        // hideLoading.
        messageView.setVisibility(View.GONE);
    }

    @Override
    public void showParentChooseDialog(@NonNull SideBarParentChooseItem sideBarParentChooseItem, int level,
                                       int currentPosition, int indexLevelBelow) {
        // No dialog appears: the choice goes straight to the presenter, which stores it and calls
        // showPositionChanged.
        presenter.onParentChooseItemSelected(sideBarParentChooseItem, currentPosition, level, indexLevelBelow);
    }

    @Override
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Error and empty states share one message view and differ only in text; showSidebarList
        // hides it again.
        messageView.setText(R.string.sidebar_load_error);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        messageView.setText(R.string.sidebar_empty);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateBack() {
        closeDrawer();
    }

    // ── rows ──

    /**
     * A row opens by its navigate name: a CMS link opens its URL, an activity class its screen, any
     * other class name the fragment in the content holder; "NonNavigation" rows only open in place.
     */
    @Override
    public void onNavigate(String navigateName, Bundle bundle, int position) {
        Activity activity = getActivity();
        // Taps are dropped when the fragment is detached or the row has no name; the selection and
        // the drawer then stay as they are.
        if (activity == null || navigateName == null || "NonNavigation".equals(navigateName)) {
            return;
        }
        Bundle arguments = bundle != null ? bundle : new Bundle();
        if ("CustomSidebar".equals(navigateName)) {
            String url = arguments.getString("com.torlanix.cms.customlinkurl");
            // A CMS link without a URL returns early, which leaves the drawer open and the
            // selection unchanged.
            if (url == null) {
                return;
            }
            ExternalLinks.openLink(activity, url);
        } else if ("sidebaraddLine".equals(navigateName)) {
            // The stored CRM code fills the placeholder of the add-friend URL string resource.
            String crmCode = activity.getSharedPreferences("com.torlanix.shared.preference", 0)
                    .getString("com.torlanix.shop.onlineCRMCode", null);
            ExternalLinks.openExternalUrl(activity, getString(R.string.sidebar_line_add_friend_url, crmCode));
        } else if (isActivity(navigateName)) {
            ExternalLinks.activityPage(navigateName, arguments).init(activity);
        } else {
            ExternalLinks.openFragment(activity, navigateName, arguments, true);
        }
        adapter.setSelectedPosition(position);
        closeDrawer();
    }

    @Override
    public void onSidebarGa(GaTrackingData ga) {
        if (ga != null) {
            AnalyticsTracker.trackTriple(getString(R.string.ga_category_sidebar), ga.action, ga.label);
        }
    }

    /** Shows a parent's children under it. */
    @Override
    public void onItemExpanded(int currentPosition, SideBarItem sideBarItem, List<? extends SideBarItem> nextList,
                               int holderType) {
        // The parent is flagged first so that its redraw at currentPosition shows it open. The
        // children go directly below it, and every row after the parent is redrawn because its
        // position shifted. Example: expanding row 2 with 3 children in 10 rows inserts rows 3 to
        // 5, then redraws rows 3 to 12.
        sideBarItem.setExpend(true);
        rows.addAll(currentPosition + 1, nextList);
        adapter.notifyItemChanged(currentPosition);
        adapter.notifyItemRangeInserted(currentPosition + 1, nextList.size());
        adapter.notifyItemRangeChanged(currentPosition + 1, rows.size() - currentPosition - 1);
    }

    /** Hides the children shown under a parent. */
    @Override
    public void onItemCollapsed(int currentPosition, int nextListSize, int holderType) {
        // nextListSize must match the number of children added on expand, because the subList
        // clear removes exactly that range. Example: collapsing row 2 with 3 children in 13 rows
        // removes rows 3 to 5, then redraws the 7 rows that follow.
        rows.get(currentPosition).setExpend(false);
        rows.subList(currentPosition + 1, currentPosition + 1 + nextListSize).clear();
        adapter.notifyItemChanged(currentPosition);
        adapter.notifyItemRangeRemoved(currentPosition + 1, nextListSize);
        adapter.notifyItemRangeChanged(currentPosition + 1, rows.size() - currentPosition - 1);
    }

    // ── top area ──

    @Override
    public void onCouponClick() {
        // Each top-area tap opens its screen and then closes the drawer; requireContext throws if
        // the fragment is detached.
        SchemeNavigator.openMyEcoupon(requireContext());
        closeDrawer();
    }

    @Override
    public void onDiscountClick() {
        SchemeNavigator.buildPromotionList().init(requireContext());
        closeDrawer();
    }

    @Override
    public void onAnnounceClick() {
        ExternalLinks.openNotifyMessage(MessageType.Announcement).init(requireContext());
        closeDrawer();
    }

    @Override
    public void onHistoryClick() {
        ExternalLinks.openMemberHistory().init(requireContext());
        closeDrawer();
    }

    private void closeDrawer() {
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).closeDrawer();
        }
    }

    private static boolean isActivity(String className) {
        try {
            // Class.forName loads the class, which also runs its static initialization; a name
            // that resolves to no class counts as not an activity.
            return Activity.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
