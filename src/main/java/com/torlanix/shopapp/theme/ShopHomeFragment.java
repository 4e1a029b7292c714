/*
 * Shows the shop home theme items in a six-column RecyclerView inside a swipe-refresh root, with a
 * floating icons group and a back-to-top button. onCreateView builds the views, the decorations
 * and the adapter. The renderData override rebuilds the decorations' section data from each item's
 * view type, wires impression tracking for product and ranking items, and hands the items to the
 * adapter. The lifecycle callbacks start and stop carousel auto-scroll and request data on resume
 * when the adapter is empty. Header state events slide the icons group up or back down.
 */
package com.torlanix.shopapp.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.ImpressionTracker;
import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.navigator.pagetype.PageType;
import com.torlanix.base.views.common.ScrollListener;
import com.torlanix.base.views.custom.LoadMoreScrollListener;
import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.cache2.ItemSpacingDecoration;
import com.torlanix.cache2.SectionDividerDecoration;
import com.torlanix.cache2.SectionSpanSizeLookup;
import com.torlanix.cache2.ShopHomeAdapter;
import com.torlanix.k.home.BannerCarouselViewHolder;
import com.torlanix.shopapp.HeaderState;
import com.torlanix.shopapp.HeaderStateSubscriber;
import com.torlanix.shopapp.theme.item.HotSaleRankingItem;
import com.torlanix.shopapp.theme.item.ProductInfoItem;
import com.torlanix.shopapp.theme.item.ThemeItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;

public final class ShopHomeFragment extends ShopHomeBaseFragment implements HeaderStateSubscriber {

    private RecyclerView recyclerView;
    private ShopHomeAdapter adapter;
    private View iconsView;

    private ItemSpacingDecoration gridDecoration;
    private SectionDividerDecoration headerDecoration;

    /**
     * Read from the arguments in onCreate and added to the icons group's bottom margin.
     */
    private int bottomMargin;

    /**
     * Takes each product or ranking item that the sectionHelper callback in renderData passes to
     * it.
     */
    ImpressionTracker multiTypeAdapter = new ImpressionTracker<>();
    /**
     * These flags are never reset, so each list-level analytics event is sent at most once per
     * fragment instance, even across several renderData calls.
     */
    boolean recommendSaleShown = false;
    boolean hotSaleShown = false;

    /**
     * Storing the margin in the arguments Bundle lets it survive when the framework re-creates the
     * fragment; onCreate reads it back with the same key.
     */
    public static ShopHomeFragment newInstance(int bottomMargin) {
        Bundle args = new Bundle();
        args.putInt("com.shop.main.fragment.v3", bottomMargin);
        ShopHomeFragment fragment = new ShopHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, bottomMargin stays 0.
        if (getArguments() != null) {
            bottomMargin = getArguments().getInt("com.shop.main.fragment.v3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView;
        // With attachToRoot true, inflate returns the container from createContainer. That is why
        // rootView is later cast to NySwipeRefreshLayout, so createContainer has to supply one.
        rootView = inflater.inflate(AppResources.Layout2.shop_homepage_v2, createContainer(inflater, container),
                true);
        setupViews();

        iconsView = rootView.findViewById(AppResources.IdResources.shop_home_icons_viewgroup);

        RelativeLayout.LayoutParams iconsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The bottom margin is bottomMargin plus 16 dp converted with the current display metrics,
        // which keeps the icons above the bottom inset.
        iconsParams.setMargins(0, 0, 0, bottomMargin + DisplayUtils.dpToPx(16.0F, getContext().getResources().getDisplayMetrics()));

        iconsView.setLayoutParams(iconsParams);

        recyclerView = (RecyclerView) rootView.findViewById(AppResources.IdResources.recycler_view);
        // Promises RecyclerView that adapter changes never resize the view itself, so it can skip
        // relayout of its own bounds.
        recyclerView.setHasFixedSize(true);

        NySwipeRefreshLayout swipeRefreshLayout = (NySwipeRefreshLayout) rootView;
        // Tells the swipe-refresh root which child to ask about scrolling, so a pull only
        // refreshes when the list is at its top.
        swipeRefreshLayout.setScrollableChild(recyclerView);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        recyclerView.setLayoutManager(layoutManager);

        gridDecoration = new ItemSpacingDecoration();
        headerDecoration = new SectionDividerDecoration();
        recyclerView.addItemDecoration(gridDecoration);
        recyclerView.addItemDecoration(headerDecoration);

        adapter = new ShopHomeAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        // The lookup reads the adapter to give each item its share of the six spans.
        SectionSpanSizeLookup spanSizeLookup = new SectionSpanSizeLookup();
        spanSizeLookup.adapter = adapter;
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(spanSizeLookup);

        ImageView topButton = (ImageView) rootView.findViewById(AppResources.IdResources.top_btn);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        // Scrolling down hides the top button and scrolling up shows it. A zero dy leaves it
        // unchanged, and the visibility checks skip redundant calls. This listener is wrapped in
        // the load-more listener, which is in turn wrapped in ScrollListener.
        LoadMoreScrollListener loadMoreListener = new LoadMoreScrollListener(this, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    if (topButton.getVisibility() != View.INVISIBLE)
                        topButton.setVisibility(View.INVISIBLE);
                } else if (dy < 0) {
                    if (topButton.getVisibility() != View.VISIBLE)
                        topButton.setVisibility(View.VISIBLE);
                }
            }
        });

        recyclerView.addOnScrollListener(new ScrollListener(loadMoreListener));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinds every item each time the fragment becomes visible again.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only attached children are checked, so carousels scrolled out of view are not restarted
        // here.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof BannerCarouselViewHolder) {
                BannerCarouselViewHolder carouselHolder = (BannerCarouselViewHolder) holder;
                if (carouselHolder.pager != null) {
                    carouselHolder.pager.startAutoScrollIfEnabled();
                }
            }
        }
        // An empty adapter means nothing has loaded yet or onDestroyView cleared it, so resuming
        // requests data again.
        if (adapter.getItemCount() == 0) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof BannerCarouselViewHolder) {
                BannerCarouselViewHolder carouselHolder = (BannerCarouselViewHolder) holder;
                if (carouselHolder.pager != null) {
                    carouselHolder.pager.stopAutoScrollIfEnabled();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        adapter.clearItems();
        super.onDestroyView();
    }

    @Override
    protected void renderData(ArrayList<ThemeItem> items) {
        // Seat lists and spacings from the previous render are cleared first, otherwise positions
        // from an older item list would still be decorated.
        gridDecoration.threeSeats.seats.clear();
        gridDecoration.twoSeats.seats.clear();
        headerDecoration.spacingByPosition.clear();

        SectionDividerDecoration.SectionRanges headerRanges = headerDecoration.new SectionRanges();
        SectionDividerDecoration.SectionRanges hotSaleRankingRanges = headerDecoration.new SectionRanges();

        // Record the first and last position of each group of view types for the divider decoration
        for (int position = 0; position < items.size(); position++) {
            int viewType = items.get(position).getViewType();
            switch (viewType) {
                case 1005:
                case 1006:
                    // The first matching position stores the position in head.end and the view
                    // type in head.start. The tail is overwritten on every match, so it ends at
                    // the last one. With 1005 at position 4 and 1006 at positions 5 and 6, head
                    // holds end 4 and start 1005, and tail holds end 6 and start 1006.
                    if (!headerRanges.head.isValid()) {
                        headerRanges.head.end = position;
                        headerRanges.head.start = viewType;
                    }
                    headerRanges.tail.end = position;
                    headerRanges.tail.start = viewType;
                    break;
                case 1007:
                case 1008:
                    if (!hotSaleRankingRanges.head.isValid()) {
                        hotSaleRankingRanges.head.end = position;
                        hotSaleRankingRanges.head.start = viewType;
                    }
                    hotSaleRankingRanges.tail.end = position;
                    hotSaleRankingRanges.tail.start = viewType;
                    break;
                default:
                    break;
            }
        }

        // Both section ranges go to the same divider decoration, one after the other.
        headerDecoration.applyRanges(headerRanges);
        headerDecoration.applyRanges(hotSaleRankingRanges);

        FragmentActivity activity = getActivity();
        // The hosting activity must contain a ViewPager with this id; the adapter receives it
        // together with the activity.
        ViewPager viewPager = (ViewPager) getActivity().findViewById(AppResources.IdResources.shop_main_pager);
        adapter.activity = activity;
        adapter.viewPager = viewPager;

        // Only ProductInfoItem and HotSaleRankingItem go to the tracker; every other item type is
        // ignored.
        adapter.sectionHelper = new OnItemViewListener() {
            @Override
            public void onItemView(Object object, int position) {
                ThemeItem item = (ThemeItem) object;
                if (item instanceof ProductInfoItem) {
                    multiTypeAdapter.trackItem(item, position, new ImpressionTracker.NewItemViewListener<ProductInfoItem>() {
                        @Override
                        public void onNewItemView(ProductInfoItem product, int position) {
                            // The first recommended-product impression also sends one item-list
                            // event for the recommend section.
                            if (!recommendSaleShown) {
                                recommendSaleShown = true;
                                AnalyticsTracker.trackItemList(getString(AppResources.StringIds.fa_home), null, getString(AppResources.StringIds.rcmd_sale_page));
                            }
                            AnalyticsTracker.trackImpression(String.valueOf(product.getProductId()), product.getProductTitle(), position, PageType.HomeRecommendSalePage.getLabel(getActivity()));
                            // Positions are shifted to start at 1, so an item whose position is 0
                            // is reported as 1.
                            AnalyticsTracker.trackItemListContent(product.position + 1, String.valueOf(product.getProductId()), product.getProductTitle());
                        }
                    });
                } else if (item instanceof HotSaleRankingItem) {
                    multiTypeAdapter.trackItem(item, position, new ImpressionTracker.NewItemViewListener<HotSaleRankingItem>() {
                        @Override
                        public void onNewItemView(HotSaleRankingItem product, int position) {
                            if (!hotSaleShown) {
                                hotSaleShown = true;
                                AnalyticsTracker.trackItemList(getString(AppResources.StringIds.fa_home), null, getString(AppResources.StringIds.ranking_mall_home_title));
                            }
                            // Ranking items take their title from the ranking content instead of a
                            // getter.
                            AnalyticsTracker.trackImpression(String.valueOf(product.getProductId()), product.data.content.HotSaleRanking_SalePageTitle, position, PageType.HomeHotSalePage.getLabel(getActivity()));
                            AnalyticsTracker.trackItemListContent(product.position + 1, String.valueOf(product.getProductId()), product.data.content.HotSaleRanking_SalePageTitle);
                        }
                    });
                }
            }
        };
        // The adapter's list is replaced whole, and notifyDataSetChanged rebinds everything, since
        // no finer change is computed.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void refreshData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void clearAdapter() {
        adapter.clearItems();
    }

    @Override
    public void subscribeHeaderState(ReplaySubject<HeaderState> replaySubject) {
        // A null subject leaves the icons group where it is.
        if (replaySubject == null) {
            return;
        }

        // Because the subject is a ReplaySubject, a new subscriber first receives earlier header
        // states. observeOn the main thread keeps every animation on the UI thread.
        replaySubject.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<HeaderState>() {
                    @Override
                    public void onNext(HeaderState event) {
                        if (event.isShown) {
                            // When the header is shown, the icons move up by the header view's
                            // height in pixels. Otherwise they return to a fixed 16 pixel lift.
                            // Both moves take 300 ms and decelerate.
                            iconsView.animate()
                                    .translationY(-event.header.getView().getHeight())
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                        } else {
                            iconsView.animate()
                                    .translationY(-16.0F)
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
