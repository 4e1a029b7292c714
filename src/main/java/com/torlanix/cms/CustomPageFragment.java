/*
 * Shows a CMS-driven custom page inside a swipe-to-refresh screen. The page is identified by a
 * hash code taken from the fragment arguments. At view creation it picks CmsView3 or CmsView2 from
 * CmsPreferences, adds that view to the layout's container and keeps it as the CmsLifecycle
 * presenter. The lifecycle, refresh and top-button handlers all call that presenter, and the view
 * calls back to end the refresh, set the title or show a leave-page dialog.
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

public class CustomPageFragment extends SwipeRefreshFragment implements CustomPageListener, CmsRefreshedListener {

    /**
     * Stays null when the arguments lack the "CustomPageHashCode" key, and is then handed to the
     * CMS view as null.
     */
    private String pageHashCode;

    /**
     * Assigned only in onCreateView, so every handler that uses it needs the view to have been
     * created first.
     */
    private CmsLifecycle presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            if (arg.containsKey("CustomPageHashCode")) {
                this.pageHashCode = arg.getString("CustomPageHashCode");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R2.layout.invisible_sale_page, getContentParent(inflater, container), true);
        LinearLayout cmsContainer = rootView.findViewById(R2.id.container);
        ImageView topBtn = rootView.findViewById(R2.id.invisible_sale_page_top_btn);
        topBtn.setOnClickListener(v -> onTopButtonClick(v));

        // The flag is read on each view creation. CmsView3 is used as is, while CmsView2 also gets
        // a CmsModulePresenter built on a fresh CmsComposeRepository and the view itself.
        if (CmsPreferences.getInstance().isConfigEnabled()) {
            CmsView3 cmsView3 = new CmsView3(getContext(), CmsPageType.CustomPage, pageHashCode);
            cmsView3.setOnCmsViewRefreshedListener(this);
            cmsView3.setCustomPageListener(this);
            cmsContainer.addView(cmsView3,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            presenter = cmsView3;
        } else {
            CmsView2 cmsView2 = new CmsView2(getContext(), CmsPageType.CustomPage, pageHashCode);
            cmsView2.setCustomPageListener(this);
            cmsView2.setPresenter(new CmsModulePresenter(new CmsComposeRepository(), cmsView2));
            cmsView2.setOnCmsViewRefreshedListener(this);
            cmsContainer.addView(cmsView2,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            presenter = cmsView2;
        }
        initContentView();
        return rootView;
    }

    private void onTopButtonClick(View v) {
        presenter.scrollToTop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.resume();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh forwards to the presenter's stop method, and the view reports
        // completion through onRefreshed.
        presenter.stop();
    }

    @Override
    public final void onRefreshed() {
        // Called back by the CMS view, which registered this fragment as its refreshed listener,
        // to end the swipe refresh.
        this.finishRefresh();
    }

    @Override
    public final void onTitleChanged(final String newTitle) {
        setActionBarTitle(newTitle);
    }

    @Override
    public final void showDialog(final String msg) {
        // Alert with the given message and one button; clicking it runs the host activity's back
        // navigation, and the remaining callbacks are null.
        DialogHelper.showAlertDialog(getContext(), null, msg, getString(R2.string.hiddenpage_turn_back_dialog_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialog, final int which) {
                        getActivity().onBackPressed();
                    }
                }, null, null, null);
    }
}
