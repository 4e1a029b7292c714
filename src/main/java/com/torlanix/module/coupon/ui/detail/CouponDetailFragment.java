/*
 * Hosts the coupon detail screen. It reads the coupon id and source from its arguments, builds the
 * detail component to inject its view and presenter, and returns that view as its content. Each
 * resume reloads the detail and logs screen views, and each pause removes the view's pending retry
 * callback. Unless opened from the shopping cart it adds a share menu item, and it stores the
 * visibility reported through MenuDelegate so it can be applied whenever that item exists.
 */
package com.torlanix.module.coupon.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ActionProvider;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.menu.MenuActionItem;
import com.torlanix.base.menu.MenuItemFactory;
import com.torlanix.base.menu.MenuType;
import com.torlanix.base.menu.shareview.ShareActionProvider;
import com.torlanix.base.menu.shareview.ShareListener;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.module.coupon.CouponModule;
import com.torlanix.module.coupon.R;
import com.torlanix.share.dialog.ShareDialogBuilder;
import com.torlanix.share.content.ECouponShareContent;

public final class CouponDetailFragment extends DisposableFragment implements CouponDetailContract.MenuDelegate {

    private int couponId;
    private String from;

    /**
     * Packs the id and source into the arguments bundle so they survive fragment recreation;
     * onCreateView reads them back under the same keys.
     */
    public static CouponDetailFragment newInstance(int couponId, String from) {
        CouponDetailFragment coupon = new CouponDetailFragment();
        Bundle args = new Bundle();
        args.putInt("coupon_id", couponId);
        args.putString("from", from);
        coupon.setArguments(args);
        return coupon;
    }

    public CouponDetailView view;

    public CouponDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called and no share item
        // appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setTitleRes(R.string.title_coupon_detail);

        couponId = getArguments().getInt("coupon_id");
        from = getArguments().getString("from");

        // The component is built with this fragment as the detail module argument. The view and
        // presenter fields are read right after injectMembers, so this call has to come before
        // them.
        CouponModule.getInstance().component
                .detailBuilder()
                .setActivity(getActivity())
                .setItemPosition(couponId)
                .setCouponCode(from)
                .setDetailModule(this)
                .build()
                .injectMembers(this);
        view.setPresenter(presenter);
        presenter.activity = getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the coupon when the user comes back to this screen.
        view.presenter.loadDetail();
        view.couponAnalytics.trackScreen(view.getContext().getString(tracking.ga.shared.res.R.string.ga_ecoupon_detail));
        AnalyticsTracker.trackView(getString(R.string.fa_e_coupon_detail), String.valueOf(couponId), String.valueOf(couponId));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the view's retryRunnable if it was posted, so a pending retry does not fire while
        // the fragment is paused.
        view.removeCallbacks(view.retryRunnable);
    }

    private MenuItem shareMenuItem;
    /**
     * Null until setShareMenuVisible is first called; while null the share item keeps its default
     * visibility.
     */
    private Boolean shareVisible;

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // From the shopping cart no share item is created, so shareMenuItem stays null and
        // setShareMenuVisible only records the value.
        if (!"arg_from_shopping_cart".equals(from)) {
            MenuItemFactory.Companion companion = MenuItemFactory.Companion;
            MenuActionItem actionItem = companion.createMenuItem(getActivity(), menu, MenuType.Share);
            shareMenuItem = actionItem.getMenuItem();
            ActionProvider actionProvider = actionItem.getActionProvider();
            // Only a ShareActionProvider gets the share listener; with any other provider the item
            // gets no click handling here.
            if (actionProvider instanceof ShareActionProvider) {
                ((ShareActionProvider) actionProvider).shareListener = new ShareListener() {
                    @Override
                    public void onShareIconClicked() {
                        CouponDetailView detailView = view;
                        FragmentActivity activity = getActivity();
                        // Nothing is shared until the coupon has loaded.
                        if (detailView.coupon == null) {
                            return;
                        }
                        AnalyticsTracker.trackEvent(
                                detailView.getResources().getString(com.torlanix.R.string.ga_category_share_ecoupon),
                                detailView.getResources().getString(com.torlanix.R.string.ga_action_share),
                                String.valueOf(detailView.coupon.id));
                        ECouponShareContent shareContent = new ECouponShareContent(activity, detailView.coupon.title,
                                detailView.coupon.description, detailView.coupon.id);
                        ShareDialogBuilder builder = new ShareDialogBuilder();
                        // Point exchange coupons share the point subject and text; all others
                        // share the plain subject and text.
                        if (detailView.coupon.isPointExchange()) {
                            builder.Title(shareContent.getPointSubject()).Message(shareContent.getPointText())
                                    .build().share(detailView.getContext());
                            return;
                        }
                        builder.Title(shareContent.getSubject()).Message(shareContent.getText())
                                .build().share(detailView.getContext());
                    }
                };
            }
            // Applies a visibility reported before the menu existed, since setShareMenuVisible
            // could not reach the item then.
            if (shareVisible!=null) {
                actionItem.getMenuItem().setVisible(shareVisible);
            }
        }
    }

    @Override
    public void setShareMenuVisible(boolean visible) {
        shareVisible = visible;
        if (shareMenuItem!=null) {
            shareMenuItem.setVisible(visible);
        }
    }
}
