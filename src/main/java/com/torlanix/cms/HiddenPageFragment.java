/*
 * Shows a CMS hidden page, keyed by a hash code from the fragment arguments, inside a
 * swipe-to-refresh screen. onCreateView chooses CmsView3 or CmsView2 from CmsPreferences, adds it
 * to the container and stores it as the CmsLifecycle presenter. Lifecycle and refresh events are
 * forwarded to that presenter. The view reports back to finish the refresh, change the title or
 * raise a dialog whose button navigates back.
 */
package com.torlanix.cms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.R2;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.views.common.SwipeRefreshFragment;
import com.torlanix.base.views.dialog.DialogHelper;

public class HiddenPageFragment extends SwipeRefreshFragment implements CustomPageListener, CmsRefreshedListener{

    private CmsLifecycle presenter;

    /**
     * Null if the arguments omit "HiddenSalePageHashCode"; the CMS view then receives null.
     */
    private String pageHashCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            if (arg.containsKey("HiddenSalePageHashCode")) {
                this.pageHashCode = arg.getString("HiddenSalePageHashCode");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R2.layout.invisible_sale_page, getContentParent(inflater, container), true);
        LinearLayout cmsContainer = rootView.findViewById(R2.id.container);
        // Unlike the custom page, this runs before the CMS view is added to the container.
        initContentView();
        ImageView topBtn = rootView.findViewById(R2.id.invisible_sale_page_top_btn);
        topBtn.setOnClickListener(v -> onTopButtonClick(v));
        // Only the CmsView2 branch needs an explicit CmsModulePresenter; both branches register
        // this fragment for refresh and custom-page callbacks.
        if (CmsPreferences.getInstance().isConfigEnabled()) {
            CmsView3 cmsView = new CmsView3(getContext(), CmsPageType.HiddenPage, pageHashCode);
            cmsView.setOnCmsViewRefreshedListener(this);
            cmsView.setCustomPageListener(this);
            cmsContainer.addView(cmsView,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            presenter = cmsView;
        } else {
            CmsView2 cmsView2 = new CmsView2(getContext(), CmsPageType.HiddenPage, pageHashCode);
            cmsView2.setCustomPageListener(this);
            cmsView2.setPresenter(new CmsModulePresenter(new CmsComposeRepository(), cmsView2));
            cmsView2.setOnCmsViewRefreshedListener(this);
            cmsContainer.addView(cmsView2,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            presenter = cmsView2;
        }
        return rootView;
    }

    private void onTopButtonClick(View v) {
        presenter.scrollToTop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every onResume calls start on whichever view was chosen, so onCreateView must have run.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.resume();
    }

    @Override
    public void onRefresh() {
        // Swipe gesture is handed to the presenter's stop method; completion comes back via
        // onRefreshed.
        presenter.stop();
    }

    @Override
    public final void onRefreshed() {
        this.finishRefresh();
    }

    @Override
    public final void onTitleChanged(final String newTitle) {
        // Reached through the CustomPageListener registration made on the CMS view.
        setActionBarTitle(newTitle);
    }

    @Override
    public final void showDialog(final String msg) {
        // One-button alert showing the message; its click calls onBackPressed on the host
        // activity.
        DialogHelper.showAlertDialog(getContext(), null, msg, getString(R2.string.hiddenpage_turn_back_dialog_button),
                new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                getActivity().onBackPressed();
            }
        }, null, null, null);
    }
}
