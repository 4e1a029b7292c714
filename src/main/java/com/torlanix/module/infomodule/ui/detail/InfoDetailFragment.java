/*
 * Hosts the article, album or video detail screen for one item. newInstance packs the type, id and
 * title into arguments, onCreate injects the presenter and points it back at this view, and
 * onResume asks it to fetch while the adapter is empty. The presenter then pushes results through
 * the view methods, which fill the shared items list, the basket layout and the RecyclerView. The
 * listener classes in this package receive this fragment and read its package-private fields
 * directly, so those fields must be set before their callbacks fire.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ActionProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.ImpressionTracker;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.menu.MenuItemFactory;
import com.torlanix.base.menu.MenuType;
import com.torlanix.base.menu.shareview.ShareActionProvider;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.helper.AppUtils;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.infomodule.InfoModuleRegistry;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.detail.holder.AlbumViewHolder;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;
import com.torlanix.module.infomodule.ui.detail.ui.InfoBasketLayout;
import com.torlanix.share.dialog.ShareDialogBuilder;
import com.torlanix.share.model.ShareContent;

import java.util.ArrayList;

import debug.DebugToast;

/**
 * 資訊模組文章、相簿、影片頁
 */
public class InfoDetailFragment extends DisposableFragment implements InfoModuleDetailContract.InfoModuleDetailView {

    private static final String TAG = "g";

    /**
     * Saving parameters
     */
    String infomoduleType;

    private int infomoduleDetailId;

    private String title;

    /**
     * Used in onCreate after injection; ShareClickListener also reaches the presenter's dataSource
     * through this field.
     */
    public InfoDetailPresenter presenter;

    /**
     * This fragment sets the adapter's listener, cardHandler, items and analytics fields directly.
     */
    public InfoModuleDetailAdapter adapter;

    /**
     * Live list shared with SpanSizeProvider, the scroll listener and, after showItemsDiff,
     * adapter.items; it is cleared and refilled in place rather than reassigned, so all of them
     * see the same contents.
     */
    ArrayList<DetailItem> items = new ArrayList<>();

    private String favoriteCategory;

    private String analyticsName;

    /**
     * View
     */
    private RecyclerView recyclerView;

    /**
     * Package-private so BasketListener and the scroll listener can change its visibility.
     */
    InfoBasketLayout basketLayout;

    private ProgressBar progressBar;

    /**
     * Tracker and flag
     */
    boolean impressionTracked = false;

    /**
     * Created in onCreateView; ItemViewListener passes every viewed item to it.
     */
    ImpressionTracker viewTracker;

    /**
     * Layout Manager
     */
    private GridLayoutManager layoutManager;

    /**
     * onCreate reads the type string, the numeric id and the title back with these same keys, so
     * the fragment should be created through this factory.
     */
    public static InfoDetailFragment newInstance(String infomoduleType, int infomoduleDetailId,
            String title) {
        InfoDetailFragment fragment = new InfoDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("infomoduleType", infomoduleType);
        arguments.putInt("infomoduleDetailId", infomoduleDetailId);
        arguments.putString("com.torlanix.module.infomodule.ui.detail.title", title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run first, because presenter is not created anywhere else in this class
        // and is used just below.
        InfoModuleRegistry.getInstance().component.createDetailBuilder().setApiService(apiRequestManager).build().inject(this);

        // Keep this instance across configuration changes.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        infomoduleType = getArguments().getString("infomoduleType");
        // A missing id falls back to 0.
        infomoduleDetailId = getArguments().getInt("infomoduleDetailId", 0);
        title = getArguments().getString("com.torlanix.module.infomodule.ui.detail.title");

        // The back-reference lets the presenter call showLoading, showItemsDiff and the other view
        // methods; onDestroy clears it.
        presenter.view = this;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.infomodule_detail_layout, container, false);

        progressBar = view.findViewById(R.id.infomodule_detail_progressbar);
        recyclerView = view.findViewById(R.id.infomodule_detail_recyclerview);
        basketLayout = view.findViewById(R.id.info_detail_basket_layout);

        setTitle(title);

        // The grid has two spans per row, and SpanSizeProvider decides for each position whether
        // an item takes one span or both.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new SpanSizeProvider(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.listener = new AdapterListener(this);
        viewTracker = new ImpressionTracker<>();
        adapter.cardHandler = new ItemViewListener(this);

        basketLayout.setOnInfoBasketAnimateListener(new BasketListener(this));

        return view;
    }

    /**
     * Picks the analytics names by type. Lowercasing and then comparing without case means both
     * "ARTICLE" and "article" match. An unknown type leaves favoriteCategory and analyticsName
     * unchanged (null on the first start), and those values are still copied into the adapter.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (InfoModuleType.Article.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            AnalyticsProxy.getInstance().trackScreen(getString(R.string.ga_infomodule_detail));
            favoriteCategory =
                    getString(R.string.ga_data_category_favorite_infomodule_article);
            analyticsName = getString(R.string.fa_article_detail);
        } else if (InfoModuleType.Album.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            AnalyticsProxy.getInstance().trackScreen(getString(R.string.ga_infomodule_album_detail));
            favoriteCategory =
                    getString(R.string.ga_data_category_favorite_infomodule_album);
            analyticsName = getString(R.string.fa_album_detail);
        } else if (InfoModuleType.Video.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            AnalyticsProxy.getInstance().trackScreen(getString(R.string.ga_infomodule_video_detail));
            favoriteCategory =
                    getString(R.string.ga_data_category_favorite_infomodule_video);
            analyticsName = getString(R.string.fa_video_detail);
        }

        adapter.favoriteCategory = favoriteCategory;
        adapter.analyticsName = analyticsName;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (InfoModuleType.Article.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            AnalyticsTracker.trackView(getString(R.string.fa_article_detail), title,
                    String.valueOf(infomoduleDetailId));
        } else if (InfoModuleType.Album.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            AnalyticsTracker.trackView(getString(R.string.fa_album_detail), title,
                    String.valueOf(infomoduleDetailId));
        } else if (InfoModuleType.Video.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            AnalyticsTracker.trackView(getString(R.string.fa_video_detail), title,
                    String.valueOf(infomoduleDetailId));
        }

        // Only an empty adapter triggers a fetch. Because the instance is retained, resuming or
        // rotating keeps the loaded items and skips the request.
        if (adapter.getItemCount() == 0) {
            presenter.fetchDetail(infomoduleType, infomoduleDetailId);
        }

        // Only attached child views are visited, so holders that were scrolled off and recycled
        // get no resume call.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View childView = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
            if (holder instanceof DetailViewCallbacks) {
                ((DetailViewCallbacks) holder).onResume();
            }
        }

        // findInfoHolder returns null when there is no album row or it is not bound, so the pager
        // check covers both cases.
        AlbumViewHolder holder = findInfoHolder(recyclerView, adapter);
        if (holder != null && holder.viewPager != null) {
            holder.viewPager.startAutoScrollIfEnabled();
        }

        // Locks the host activity to portrait on every resume.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Mirrors onResume: attached DetailViewCallbacks holders are paused and album auto-scroll
     * stops, so the pager does not keep scrolling while the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();

        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View childView = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
            if (holder instanceof DetailViewCallbacks) {
                ((DetailViewCallbacks) holder).onPause();
            }
        }

        AlbumViewHolder holder = findInfoHolder(recyclerView, adapter);
        if (holder != null && holder.viewPager != null) {
            holder.viewPager.stopAutoScrollIfEnabled();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Shall clear view reference when view used by presenter will be destroy
        presenter.view = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The share menu item gets a ShareClickListener only when its provider is a
        // ShareActionProvider; any other provider gets no listener.
        ActionProvider actionProvider =
                MenuItemFactory.Companion.createMenuItem(getActivity(), menu, MenuType.Share)
                                         .getActionProvider();

        if (actionProvider instanceof ShareActionProvider) {
            ((ShareActionProvider) actionProvider).shareListener =
                    new ShareClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one AdapterListener uses to open the image gallery. On RESULT_OK
        // the album pager jumps to the page index the gallery returned, or 0 if that extra is
        // missing. Nothing happens when the album holder is not currently bound.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int pos = adapter.findPositionByViewType(3);
            if (pos >= 0) {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForPosition(pos);
                if (vh instanceof AlbumViewHolder) {
                    ((AlbumViewHolder) vh).scrollToPage(data.getIntExtra("resultExtraPageIndex", 0));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Asks the adapter for the position of view type 3 and returns the holder there only if it is
     * bound and is an AlbumViewHolder; a negative position or an unbound row gives null.
     */
    @Nullable
    private static AlbumViewHolder findInfoHolder(RecyclerView recyclerView,
            InfoModuleDetailAdapter adapter) {
        int pos = adapter.findPositionByViewType(3);
        AlbumViewHolder holder = null;
        if (pos >= 0) {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForPosition(pos);
            if (vh instanceof AlbumViewHolder) {
                holder = (AlbumViewHolder) vh;
            }
        }
        return holder;
    }

    @Override
    public final void showItemsDiff(ArrayList<DetailItem> itemsToRemove,
            ArrayList<DetailItem> itemsToAdd) {
        items.addAll(itemsToRemove);
        // The second list fills the basket layout; refresh passes the same list to showItems to
        // decide basket visibility.
        basketLayout.setupListItemData(itemsToAdd);
        adapter.items = items;
        adapter.notifyDataSetChanged();

        // The decoration's start is the position the adapter reports for view type 5, read after
        // the data swap so it reflects the new items.
        AlternatingGridItemDecoration itemDecoration = new AlternatingGridItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        int startPosition = adapter.findPositionByViewType(5);
        itemDecoration.startPosition = startPosition;

        // The progress bar is hidden here, once data has been applied.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onDataLoaded() {
        // Empties the shared list in place so that the next showItemsDiff fills it from scratch.
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public final void showLoading() {
        basketLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        basketLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Adds a scroll listener that shows or hides the basket based on the type of the last visible
     * item. For a type other than 1 or 5, the basket goes INVISIBLE when itemList is empty;
     * otherwise, if it is INVISIBLE, it becomes visible and runs AutoShow. For type 1 or 5, a
     * visible basket that is not already hiding runs AutoHide. Example: scrolling until a type-2
     * item is last visible, with three basket items and an INVISIBLE basket, makes the basket
     * visible.
     */
    @Override
    public final void showItems(final ArrayList<DetailItem> itemList) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative position means nothing is laid out, so the basket is left alone.
                int pos = layoutManager.findLastVisibleItemPosition();
                if (pos >= 0) {
                    int type = items.get(pos).getItemType();
                    if (type != 1 && type != 5) {
                        if (itemList.isEmpty()) {
                            basketLayout.setVisibility(View.INVISIBLE);
                        } else if (basketLayout.getVisibility() == View.INVISIBLE) {
                            basketLayout.setVisibility(View.VISIBLE);
                            basketLayout.transitionTo(InfoBasketLayout.BasketState.AutoShow);
                        }
                    } else if (basketLayout.getVisibility() == View.VISIBLE && !basketLayout.isHiding) {
                        basketLayout.transitionTo(InfoBasketLayout.BasketState.AutoHide);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * A null title falls back to the outdated-content message; in both cases the text is shown as
     * a long toast and the home screen opens.
     */
    @Override
    public final void showTitle(String articleTitle) {
        String message = (articleTitle == null) ? getString(
                R.string.infomodule_detail_outdateMessage) : articleTitle;
        AppUtils.showLongToast(getContext(), message);
        ExternalLinks.openHome(getActivity());
    }

    @Override
    public final void showErrorMessage(int errorMessageId) {
        // The detail id is appended to the resolved text, so id 42 shows the message immediately
        // followed by 42.
        String errorMessage = getString(errorMessageId) + infomoduleDetailId;
        DebugToast.getInstance().show(getActivity(), errorMessage);
    }

    /**
     * Returns the live list, not a copy, so a caller that clears it changes what the grid and span
     * lookup read.
     */
    @Override
    public final ArrayList<DetailItem> getItems() {
        return items;
    }

    /**
     * Logs a share event with the category, the share action and the id (a null id is logged as
     * the text null), then opens a share dialog with the content's title and message.
     */
    @Override
    public final void showMessage(@StringRes int category,
            Integer infomoduleDetailId, ShareContent content) {
        AnalyticsTracker.trackEvent(getString(category), getString(
                R.string.ga_action_share), String.valueOf(infomoduleDetailId));

        new ShareDialogBuilder()
                .Title(content.getTitle())
                .Message(content.getMessage())
                .build()
                .share(getContext());
    }

}
