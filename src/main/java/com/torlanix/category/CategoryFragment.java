/*
 * Shows one category's sale pages in a recycler view, with a sort chooser, a large/grid/list
 * switch, a promotion banner, a progress bar and an empty view. onCreate reads the category id and
 * optional list mode from the arguments and injects the presenter, onCreateView wires the views,
 * and onViewCreated starts the first load. The CategoryContract.Listener callbacks write the
 * loaded header, pages, promotions and sort into those views, and a scroll near the end asks the
 * presenter for the next page. Header taps arrive over EventBus, which the fragment listens to
 * only between onStart and onStop.
 */
package com.torlanix.category;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torlanix.AppResources;
import com.torlanix.base.config.NyConfig;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.base.views.custom.LoadMoreScrollListener;
import com.torlanix.category.decoration.ItemSpacingDecoration;
import com.torlanix.category.di.CategoryMembersInjector;
import com.torlanix.category.di.CategoryModule;
import com.torlanix.category.newcategory.HeaderSalePageCategoryDataHolder;
import com.torlanix.category.newcategory.RadioBanner;
import com.torlanix.category.newcategory.SalePageCategoryAdapter2;
import com.torlanix.category.salepage.CategoryContract;
import com.torlanix.category.salepage.CategorySalePagePresenter;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.option.LoadMode;
import com.torlanix.data.promotion.PromotionData;
import com.torlanix.data.salepage.SalePage;
import com.torlanix.event.SalePageHeadClickEvent;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.ui.SalePagePromoteBanner;
import com.torlanix.ui.TripleLayoutRecyclerView;
import com.torlanix.views.TorlanixEmptyView;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * A shop category's sale pages, as a side-menu category row opens it: the category's banner (its
 * first layout template), its promotions, the sort order, the large/grid/list switch, and the next
 * page loaded as the list nears its end.
 */
public class CategoryFragment extends DisposableFragment implements CategoryContract.Listener,
        LoadMoreScrollListener.OnLoadMoreListener {

    /**
     * Set by injectMembers in onCreate, so it exists before onViewCreated calls loadSalePages and
     * before any sort or load-more action.
     */
    public CategorySalePagePresenter presenter;

    private int categoryId;
    /**
     * Null until the arguments or the server's list mode set it.
     */
    private LoadMode viewMode;
    private TextView sortView;
    private RadioBanner radioBanner;
    private SalePagePromoteBanner promotionLayout;
    private ProgressBar progressBar;
    private TorlanixEmptyView emptyView;
    private TripleLayoutRecyclerView recyclerView;
    private SalePageCategoryAdapter2 adapter;
    private ItemSpacingDecoration itemDecoration;
    private LoadMoreScrollListener loadMoreListener;
    /**
     * The sort shown on sortView and preselected in the sort dialog; onCreateView sets it to
     * CategoryInfo.DEFAULT through updateCategory(null, false) before any load.
     */
    private CategoryInfo order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be present; a missing id reads as 0, and a missing list mode leaves
        // viewMode null so showBanner later applies the server's mode.
        categoryId = getArguments().getInt("com.torlanix.extra.categoryId");
        viewMode = (LoadMode) getArguments().getSerializable("com.torlanix.extra.listMode");
        // The module receives this fragment and the category id, and injection fills the public
        // presenter field.
        new CategoryMembersInjector(new CategoryModule(this, categoryId, 0, null), (byte) 0).injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.salepage_list_category, container, false);

        sortView = view.findViewById(AppResources.IdResources.salepage_list_category_sort);
        sortView.setOnClickListener(v -> showSortDialog());
        promotionLayout = view.findViewById(AppResources.IdResources.salepage_list_category_promotions);
        progressBar = view.findViewById(AppResources.IdResources.progressbar);
        emptyView = view.findViewById(AppResources.IdResources.salepage_list_category_empty_view);
        emptyView.setTitle(AppResources.StringIds.category_empty_title);

        recyclerView = view.findViewById(AppResources.IdResources.recyclerview);
        // Two columns to start with; showViewType later sets the span through setViewSpan.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Kept in a field so showLayout can reset it when a fresh list replaces the old one.
        loadMoreListener = new LoadMoreScrollListener(this);
        recyclerView.addOnScrollListener(loadMoreListener);

        adapter = new SalePageCategoryAdapter2();
        adapter.setFrom(getString(AppResources.StringIds.ga_data_category_favorite_category));
        adapter.setViewType(getString(AppResources.StringIds.fa_sale_page_category));
        adapter.setListener(new SalePageCategoryAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(SalePage salePage, int position) {
                ExternalLinks.openSalePage(getActivity(), salePage.getSalePageId());
            }
        });
        recyclerView.setAdapter(adapter);

        radioBanner = view.findViewById(AppResources.IdResources.salepage_list_radiogroup);
        radioBanner.setRadioBannerOnClickListener(new RadioBanner.OnRadioSelectListener() {
            @Override
            public void onClick(int currentViewType) {
                showViewType(currentViewType);
            }
        });
        // The radio children are indexed by LoadMode ordinal, so a mode with ordinal 1 checks the
        // second child.
        if (viewMode != null) {
            radioBanner.check(radioBanner.getChildAt(viewMode.ordinal()).getId());
        }
        // Runs after sortView is found because updateCategory writes the label onto it.
        updateCategory(null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the views exist, since every result is written into them.
        presenter.loadSalePages();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so header clicks are handled only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Disposed with the view rather than the fragment, because the presenter's results are
        // written into the views built in onCreateView.
        presenter.dispose();
        super.onDestroyView();
    }

    /**
     * 0 shows one large card a row, 1 two cards a row, 2 one list row each.
     */
    private void showViewType(int viewType) {
        // The old decoration is removed before a new one is added, so switching modes doesn't
        // stack spacing.
        recyclerView.removeItemDecoration(itemDecoration);
        itemDecoration = new ItemSpacingDecoration();
        itemDecoration.layoutType = viewType;
        itemDecoration.setSpacing(AppResources.DimenResources.xsmall_space);
        recyclerView.addItemDecoration(itemDecoration);
        // For example, viewType 1 gives a span of 2, while 0 and 2 give 1.
        recyclerView.setViewSpan(viewType == 1 ? 2 : 1);
        adapter.setDefaultViewType(viewType);
        // viewType must index a LoadMode value; keeping viewMode set here stops showBanner from
        // overriding a mode the user chose.
        viewMode = LoadMode.values()[viewType];
        adapter.notifyDataSetChanged();
    }

    private void showSortDialog() {
        // Every CategoryInfo value is offered in declaration order; the current order is
        // preselected, or index 0 if none matches.
        final CategoryInfo[] orders = CategoryInfo.values();
        String[] labels = new String[orders.length];
        int checked = 0;
        for (int i = 0; i < orders.length; i++) {
            labels[i] = orders[i].getLabel();
            if (orders[i] == order) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(AppResources.StringIds.category_sort_dialog_title)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // The label changes at once and the spinner shows until showLayout or onError
                    // hides it again.
                    updateCategory(orders[which], true);
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.changeOrder(orders[which]);
                })
                .show();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreSalePages();
    }

    @Override
    public void showLayout(LayoutTemplateData layoutTemplate, List<SalePage> salePageList) {
        progressBar.setVisibility(View.GONE);
        // The old list is cleared first, so a reload or a new sort starts from an empty list
        // rather than appending.
        adapter.getItems().clear();
        recyclerView.setHasHeaderPicture(layoutTemplate != null);
        if (layoutTemplate != null) {
            // The header holder goes in only when a layout template came back, matching the header
            // flag set on the recycler view.
            adapter.getItems().add(new HeaderSalePageCategoryDataHolder(layoutTemplate));
        }
        adapter.setItems(salePageList);
        // Without the reset, paging could stay stopped after a previous list reached its end.
        loadMoreListener.reset();
        recyclerView.scrollToPosition(0);
        // Emptiness is judged on the sale pages alone, so a header with no pages still shows the
        // empty view; salePageList must not be null.
        if (salePageList.isEmpty()) {
            emptyView.show();
        } else {
            emptyView.hide();
        }
    }

    /**
     * The category's name titles the screen; its list mode is the first layout shown, unless the
     * screen was opened with one.
     */
    @Override
    public void showBanner(String categoryName, String statusDef, String listMode) {
        // categoryName must not be null; an empty name leaves the current title.
        if (!categoryName.isEmpty()) {
            setActionBarTitle(categoryName);
        }
        // Applies only when neither the arguments nor an earlier switch set a mode, so the
        // server's list mode never overrides a chosen one.
        if (viewMode == null) {
            viewMode = LoadMode.fromName(listMode);
            radioBanner.check(radioBanner.getChildAt(viewMode.ordinal()).getId());
        }
    }

    /**
     * The category's promotions, in the promotion banner (one page each, flipping when there are
     * several); a tap opens the promotion.
     */
    @Override
    public void showSubCategories(List<PromotionData> subCategories) {
        promotionLayout.setPromotions(subCategories);
        // The banner is hidden when there are no promotions; the list must not be null.
        promotionLayout.setVisibility(subCategories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProducts(List<SalePage> products) {
        adapter.setItems(products);
    }

    @Override
    public void updateCategory(CategoryInfo categoryInfo, boolean setCategoryDirectly) {
        // A null order falls back to CategoryInfo.DEFAULT.
        order = categoryInfo != null ? categoryInfo : CategoryInfo.DEFAULT;
        sortView.setText(order.getLabel());
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
        // Items already shown are kept on error, and the empty view appears only when nothing
        // (header included) is in the adapter.
        if (adapter.getItemCount() == 0) {
            emptyView.show();
        }
    }

    //************************************** event bus ****************************************//

    public void onEventMainThread(SalePageHeadClickEvent event) {
        // Opens the tapped header's layout template for the shop id in NyConfig.
        ExternalLinks.openLayoutTemplate(getActivity(), NyConfig.getInstance().shopId, event.getTemplate());
    }
}
