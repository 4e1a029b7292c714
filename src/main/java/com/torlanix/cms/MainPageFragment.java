/*
 * Shows the CMS main page in a swipe-to-refresh screen, with a scroll-to-top button and a fixed
 * side-button layout. newInstance stores a bottom margin in the arguments, and onCreate reads it
 * back. onCreateView builds CmsView3 or CmsView2 from CmsPreferences, ties the top button's
 * visibility to scrolling and sets the side buttons' bottom margin. Header-state events from a
 * ReplaySubject then slide the side buttons up or down. The chosen view is kept as the
 * CmsLifecycle presenter that the lifecycle, refresh and top-button handlers call.
 */
package com.torlanix.cms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R2;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.common.SwipeRefreshFragment;
import com.torlanix.base.views.common.ScrollListener;
import com.torlanix.shopapp.HeaderState;
import com.torlanix.shopapp.HeaderStateSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

public final class MainPageFragment extends SwipeRefreshFragment implements CmsRefreshedListener, HeaderStateSubscriber {
    /**
     * Set only in onCreateView; the handlers and the top button rely on it being non-null.
     */
    private CmsLifecycle presenter;

    /**
     * Pixels of space kept below the side buttons; stays 0 when the arguments are missing or lack
     * the key.
     */
    private int bottomMargin;

    /**
     * Found in onCreateView, and also animated by header-state events, which therefore need the
     * view to exist.
     */
    private View fixedSideButtonLayout;

    public static MainPageFragment newInstance(int bottomMargin) {
        MainPageFragment mainPageFragment = new MainPageFragment();
        Bundle args = new Bundle();
        // Same key is read in onCreate, so the two must match.
        args.putInt("com.shop.main.fragment.v4", bottomMargin);
        mainPageFragment.setArguments(args);
        return mainPageFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            bottomMargin = getArguments().getInt("com.shop.main.fragment.v4");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R2.layout.shop_home_v4, getContentParent(inflater, container), true);
        LinearLayout cmsContainer = rootView.findViewById(R2.id.container);
        final ImageView topBtn = rootView.findViewById(R2.id.shop_home_v4_top_btn);
        topBtn.setOnClickListener(v -> onTopButtonClick(v));

        if (CmsPreferences.getInstance().isConfigEnabled()) {
            CmsView3 cmsView = new CmsView3(getContext(), CmsPageType.MainPage);
            cmsView.setOnCmsViewRefreshedListener(this);
            cmsContainer.addView(cmsView,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // CmsView3 reports discrete scroll states instead of deltas.
            cmsView.setOnScrollListener(scrollState -> updateTopButtonVisibility(topBtn, scrollState));
            presenter = cmsView;
        } else {
            CmsView2 cmsView2 = new CmsView2(getContext(), CmsPageType.MainPage);
            // Main page takes no hash code and registers no custom-page listener, only the refresh
            // callback.
            cmsView2.setPresenter(new CmsModulePresenter(new CmsComposeRepository(), cmsView2));
            cmsView2.setOnCmsViewRefreshedListener(this);
            cmsContainer.addView(cmsView2,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ScrollListener scrollListener = new ScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Positive dy hides the button and negative dy shows it; dy of 0 leaves it
                    // unchanged. The visibility check skips redundant setVisibility calls, and
                    // INVISIBLE keeps the button's layout space.
                    if (dy > 0) {
                        if (topBtn.getVisibility() != View.INVISIBLE) {
                            topBtn.setVisibility(View.INVISIBLE);
                        }
                    } else if (dy < 0) {
                        if (topBtn.getVisibility() != View.VISIBLE) {
                            topBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Attached directly to the view's recyclerView, so only the CmsView2 path uses these
            // deltas.
            cmsView2.recyclerView.addOnScrollListener(scrollListener);
            presenter = cmsView2;
        }
        initContentView();
        fixedSideButtonLayout = rootView.findViewById(R2.id.shop_home_v4_fixed_side_btn_layout);
        // These new params replace those from the layout file, leaving wrap-content size and only
        // a bottom margin. The margin is bottomMargin plus the dpToPx result for 16; with
        // bottomMargin 100 and a result of 32, it is 132.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0,
                bottomMargin + DisplayUtils.dpToPx(16.0f, getContext().getResources().getDisplayMetrics()));
        fixedSideButtonLayout.setLayoutParams(params);

        return rootView;
    }

    private void onTopButtonClick(View v) {
        presenter.scrollToTop();
    }

    // state 1 hides the top button, state 2 shows it
    private static void updateTopButtonVisibility(ImageView topBtn, int scrollState) {
        switch (scrollState) {
            case 1:
                if (topBtn.getVisibility() != View.INVISIBLE) {
                    topBtn.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (topBtn.getVisibility() != View.VISIBLE) {
                    topBtn.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        presenter.resume();
    }

    @Override
    public final void onRefresh() {
        presenter.stop();
    }

    @Override
    public final void onRefreshed() {
        this.finishRefresh();
    }

    @Override
    public final void subscribeHeaderState(final
    ReplaySubject<HeaderState> headerStateObservable) {
        // A null subject is ignored, so no header events are ever applied.
        if (headerStateObservable == null) {
            return;
        }

        // Results are observed on the main thread because the handler starts view animations. A
        // ReplaySubject also delivers earlier states first, so the last replayed state sets the
        // position.
        headerStateObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<HeaderState>() {
            @Override
            public final void onNext(final HeaderState headerState) {
                // When the header is shown, the buttons rise by the header view's current height
                // in pixels over 300 ms with deceleration; otherwise they settle at a fixed
                // 16-pixel upward offset.
                if (headerState.isShown) {
                    fixedSideButtonLayout.animate()
                            .translationY(-headerState.header.getView().getHeight())
                            .setDuration(300L)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                } else {
                    fixedSideButtonLayout.animate()
                            .translationY(-16.0f)
                            .setDuration(300L)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                }
            }

            @Override
            public final void onError(final Throwable e) {

            }

            @Override
            public final void onComplete() {

            }
        });
    }
}
