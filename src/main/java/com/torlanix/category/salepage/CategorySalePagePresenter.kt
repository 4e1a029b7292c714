/*
 * Drives a shop category's sale-page list screen. It loads promotions, a first page with its
 * layout, and further pages, choosing GraphQL queries or REST calls by useGraphql, and passes each
 * result to the view. A Flowable built at construction supplies the category-tree flag and gates
 * the first page and every later page. loadSalePages starts from index 0 and replaces the stored
 * pages, while loadMoreSalePages appends pages from the count already stored. Every subscription
 * is added to one ApiRequestManager, which loadSalePages and dispose clear, and the loading and
 * totalCount fields keep paging requests from overlapping or passing the reported total.
 */
package com.torlanix.category.salepage

import com.torlanix.base.retrofit.ApiRequestManager
import com.torlanix.base.retrofit.RetrofitObservers
import com.torlanix.category.CategoryInfo
import com.torlanix.category.salepage.SalePageListRequests.*
import com.torlanix.categorytree.v2.CategoryTreeHelper
import com.torlanix.data.salepage.SalePage as SalePage2
import com.torlanix.data.model.category.SalePageListReturnCode
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.GetSalePageInitQuery
import com.torlanix.graphql.api.GetSalePagePagingQuery
import com.torlanix.graphql.api.GetShopCategoryPromotionQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.graphql.GraphQLResponseTransformer
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class CategorySalePagePresenter(
        view: CategoryContract.Listener,
        private val shopId: Int,
        internal val categoryId: Int,
        initialOrder: CategoryInfo?,
        private val mRepo: SalePageListRequests,
        private val useGraphql: Boolean
) {
    private val view: CategoryContract.Listener = view
    private val disposables: ApiRequestManager = ApiRequestManager()
    /**
     * Its size is the start index of the next page, so only sale pages from the first page or from
     * paging are added here.
     */
    private val salePages: MutableList<SalePage2> = ArrayList()
    private val layoutTemplates: MutableList<LayoutTemplateData> = ArrayList()
    private var currentOrder = initialOrder
    /**
     * -1 means no total has been reported yet, and loadMoreSalePages then pages with no upper
     * bound; the first page's layout info sets it.
     */
    private var totalCount: Int = -1
    /**
     * Null until the constructor or the category-tree observer sets it; the view is given false in
     * its place.
     */
    private var categoryTreeFlag: Boolean? = null
    /**
     * True from the start of a paging request until it completes or fails; while it is true,
     * loadMoreSalePages returns at once.
     */
    private var loading: Boolean = false

    private val loadTrigger: Flowable<Boolean>

    init {
        val flag = categoryTreeFlag
        loadTrigger = (if (flag != null) Flowable.just(flag) else null)
                ?: if (CategoryTreeHelper.getInstance().isReady) {
                    // When the tree helper reports ready, the trigger follows
                    // observeShopCategories and recomputes the flag on each emission, so each
                    // later emission reruns the first-page load subscribed in loadSalePages.
                    CategoryTreeHelper.getInstance().observeShopCategories().map {
                        categoryTreeFlag = CategoryTreeHelper.getInstance().isCategoryFlagged(categoryId)
                        return@map categoryTreeFlag ?: CategoryTreeHelper.getInstance().isCategoryFlagged(categoryId)
                    }
                } else {
                    // Otherwise the flag is read once now, and the trigger emits that single
                    // value.
                    categoryTreeFlag = CategoryTreeHelper.getInstance().isCategoryFlagged(categoryId)
                    Flowable.just(categoryTreeFlag)
                }
    }

    fun loadSalePages() {
        // The manager is cleared before new requests are added, and loading is reset, so a paging
        // request started before this reload does not leave paging blocked.
        disposables.clear()
        loading = false

        // Promotions load apart from the trigger; on error they are only logged and no
        // sub-categories are shown.
        val promotionsSubscriber = Flowable.just(useGraphql).flatMap { graphql ->
            if (graphql) {
                TorlaNixApiClient.queryGraphQL(GetShopCategoryPromotionQuery(shopId, categoryId))
                        .compose(GraphQLResponseTransformer<GetShopCategoryPromotionQuery.Data>())
                        .map(PromotionListMapper)
            } else {
                TorlaNixApiClient.getPromotionList(shopId, categoryId)
                        .map(PromotionReturnCodeMapper)
            }
        }
                .doOnError(ErrorLogConsumer)
                .doOnNext { subCategories ->
                    view.showSubCategories(subCategories)
                }
                .subscribeWith(RetrofitObservers.emptyObserver())
        disposables.add(promotionsSubscriber)

        // Each trigger emission builds params at start index 0 with the current order and the
        // emitted flag.
        val initSubscriber = loadTrigger
                .map { flagged -> SalePageListParams(0, currentOrder, flagged) }
                .flatMap { params: SalePageListParams ->
                    if (useGraphql) {
                        TorlaNixApiClient.queryGraphQL(GetSalePageInitQuery.builder()
                                .shopId(shopId)
                                .categoryId(categoryId)
                                .salePageListOrderBy(params.orderBy?.toOrderByString() ?: "")
                                .salePageListStartIndex(params.startIndex)
                                .salePageListIsCuratorable(params.isCuratorable)
                                .templateTargetId(categoryId.toString())
                                .build())
                                .compose(GraphQLResponseTransformer<GetSalePageInitQuery.Data>())
                                .map(InitDataMapper)
                    } else {
                        // Layout templates are only requested for positive category ids
                        val layoutTemplateFlowable: Flowable<List<LayoutTemplateData>> = if (categoryId > 0) {
                            TorlaNixApiClient.getLayoutTemplateData(shopId, "SpCatAd_ShopCategory_$categoryId")
                                    .map { it }
                        } else {
                            Flowable.empty<List<LayoutTemplateData>>()
                        }
                        // The first page asks for 40 sale pages from index 0, the same page size
                        // REST paging uses.
                        val salePageListFlowable: Flowable<SalePageListReturnCode> = TorlaNixApiClient.getSalePageList(
                                shopId,
                                categoryId,
                                40,
                                params.orderBy?.toOrderByString() ?: "",
                                0,
                                params.isCuratorable
                        )
                        // defaultIfEmpty turns the empty template stream for a category id of 0 or
                        // less into one empty list; zip emits only when both sources emit, so
                        // without it no first page would reach the view.
                        Flowable.zip(layoutTemplateFlowable.defaultIfEmpty(emptyList()), salePageListFlowable, SalePageListZipper)
                                .doOnError(InitErrorLogger)
                    }
                }
                .doOnNext { data: CategoryLayoutModel ->
                    salePages.clear()
                    // Both lists are cleared before they are refilled because the trigger can emit
                    // more than once, and each emission would otherwise append another copy of the
                    // first page.
                    layoutTemplates.clear()

                    // Templates are kept only for a non-zero category id, whichever request
                    // returned them.
                    val templates = if (categoryId != 0) {
                        val results = data.layoutTemplateData
                        layoutTemplates.addAll(results)
                        results
                    } else {
                        emptyList<LayoutTemplateData>()
                    }

                    val items = data.let {
                        it.layoutInfo?.let { info ->
                            view.showBanner(info.shopCategoryName ?: "", info.statusDef ?: "", info.listMode ?: "")

                            // The order the server reports replaces the one requested, so later
                            // pages use the server's order.
                            currentOrder = CategoryInfo.parse(info.orderBy)
                            view.updateCategory(currentOrder, categoryTreeFlag ?: false)
                            // For example, a total of 95 with 40 pages stored lets paging continue
                            // until 95 are stored.
                            totalCount = info.totalSize

                            salePages.addAll(info.salePages)
                            return@let info.salePages
                        }
                    } ?: emptyList<SalePage2>()

                    // Only the first template is passed, or null when there is none; the items are
                    // empty when layoutInfo is missing.
                    view.showLayout(templates.firstOrNull(), items)
                }
                .doOnError { error: Throwable ->
                    "bff/loadSalePageList: get salePageList error. error: ${error.stackTrace}"
                    // Any error in the first-page chain reaches the view as a single onError call.
                    view.onError()
                }
                .subscribeWith(RetrofitObservers.emptyObserver())
        disposables.add(initSubscriber)
    }

    /**
     * Loads the next page after the sale pages shown, in the current order; does nothing while a
     * page is loading or once the total the server reported is shown.
     */
    fun loadMoreSalePages() {
        // With totalCount 95, 80 stored pages still load more from index 80, and 95 stored pages
        // stop paging; with totalCount -1, paging always proceeds unless a request is running.
        if (loading || (totalCount >= 0 && salePages.size >= totalCount)) {
            return
        }
        loading = true
        // take(1) reads the flag once, so a later category-tree emission cannot start another page
        // request.
        disposables.add(loadTrigger.take(1)
                .map(SalePageParamsMapper(this))
                .flatMap(SalePageListLoader(this))
                .subscribe(SalePageListConsumer(this), SalePageErrorConsumer(this), LoadCompleteAction(this)))
    }

    /**
     * Stops the requests and the wait for the category tree, once the screen's view is gone.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * Reloads the list from its start in the order chosen.
     */
    fun changeOrder(order: CategoryInfo) {
        // The new order is sent with the reload, but the server's returned orderBy then replaces
        // currentOrder.
        currentOrder = order
        loading = false
        loadSalePages()
    }

    private class SalePageParamsMapper(private val presenter: CategorySalePagePresenter)
        : Function<Boolean, SalePageListParams> {
        override fun apply(o1: Boolean): SalePageListParams {
            // The paging start index counts only sale pages; the templates are kept in a list of
            // their own, so 40 stored sale pages give a start index of 40.
            val startIndex = presenter.salePages.size
            return SalePageListParams(startIndex, presenter.currentOrder, o1)
        }
    }

    private class SalePageListLoader(private val presenter: CategorySalePagePresenter)
        : Function<SalePageListParams, Flowable<out Any>> {

        override fun apply(t: SalePageListParams): Flowable<out Any> {
            // Both branches page from the start index that SalePageParamsMapper computed from the
            // stored sale pages.
            return if (presenter.useGraphql) {
                TorlaNixApiClient.queryGraphQL(GetSalePagePagingQuery.builder()
                        .shopId(presenter.shopId)
                        .categoryId(presenter.categoryId)
                        .salePageListOrderBy(t.orderBy?.toOrderByString() ?: "")
                        .salePageListStartIndex(t.startIndex)
                        .salePageListIsCuratorable(t.isCuratorable)
                        .build())
                        .compose(GraphQLResponseTransformer())
                        .map(PagingResultMapper)
                        .doOnError(PagingErrorLogger)
            } else {
                "bff/loadMoreSalePageListLegacy: loading from ${t.startIndex}"
                // REST paging asks for 40 items, starting at the stored count.
                TorlaNixApiClient.getSalePageList(
                        presenter.shopId,
                        presenter.categoryId,
                        40,
                        t.orderBy?.toOrderByString() ?: "",
                        t.startIndex,
                        t.isCuratorable
                )
                        .map(SalePageListMapper)
                        .doOnError(LegacyPagingErrorLogger)
            }
        }
    }

    private class SalePageListConsumer(private val presenter: CategorySalePagePresenter)
        : Consumer<Any> {
        override fun accept(data: Any) {
            // Each emitted value is cast to a list of sale pages; it is shown first and then
            // appended, so the next start index grows by its size.
            val products = data as List<SalePage2>
            presenter.view.showProducts(products)
            presenter.salePages.addAll(products)
        }
    }

    private class SalePageErrorConsumer(private val presenter: CategorySalePagePresenter)
        : Consumer<Any> {
        override fun accept(error: Any) {
            presenter.view.onError()
            "bff/loadSalePageList: get salePageList error. error: ${(error as Throwable).stackTrace}"
            // Resetting loading on error lets a later call retry the same start index, since
            // nothing was appended.
            presenter.loading = false
        }
    }

    private class LoadCompleteAction(private val presenter: CategorySalePagePresenter)
        : Action {
        override fun run() {
            // Completion clears the flag set in loadMoreSalePages, so the next page can be
            // requested.
            presenter.loading = false
        }
    }

    private object ErrorLogConsumer : Consumer<Any> {
        override fun accept(error: Any) {
            "bff/loadSalePageList: ${(error as Throwable).message}"
        }
    }
}
