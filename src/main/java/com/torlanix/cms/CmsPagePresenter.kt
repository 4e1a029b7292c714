/*
 * Loads a CMS page as a stream, turns each raw module into view models through a parser chosen by
 * its type, and pushes them to the view. The first page comes from a header-plus-center query for
 * the main page, or from the repository's center-only query for other pages. Later pages append
 * center modules from the offset that the previous response returned. The fields nextIndex,
 * imageRoutePath, modules and titleShown are shared between requests and are written from
 * background threads. Every subscription goes into disposables so that release can drop them.
 */
package com.torlanix.cms

import com.torlanix.base.config.CmsPreferences
import com.torlanix.base.retrofit.ApiRequestManager
import com.torlanix.base.retrofit.RetrofitObservers
import com.torlanix.cms.CmsContract.CmsPresenter
import com.torlanix.cms.CmsContract.CmsView
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.parser.CmsActivityAParser
import com.torlanix.data.model.cms.parser.CmsBannerAParser
import com.torlanix.data.model.cms.parser.CmsBannerBParser
import com.torlanix.data.model.cms.parser.CmsBannerCParser
import com.torlanix.data.model.cms.parser.CmsBannerDParser
import com.torlanix.data.model.cms.parser.CmsBlogAParser
import com.torlanix.data.model.cms.parser.CmsBlogBParser
import com.torlanix.data.model.cms.parser.CmsHeaderAParser
import com.torlanix.data.model.cms.parser.CmsHeaderBParser
import com.torlanix.data.model.cms.parser.CmsProductAParser
import com.torlanix.data.model.cms.parser.ICmsDataParser
import com.torlanix.data.cms.mapping.CmsModuleData
import com.torlanix.graphql.api.GetCmsPageWithHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.graphql.GraphQLResponseTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CmsPagePresenter(
    private val shopId: Int,
    private val cmsType: CmsPageType,
    private val pageId: String?,
    private val cmsRepo: CmsPageRepo,
    private val cmsView: CmsView,
    private val cmsConfig: CmsPreferences
) : CmsPresenter {

    private val disposables = ApiRequestManager()
    /**
     * Modules currently shown. A non-empty list makes loadFirstPage a no-op until reload clears
     * it.
     */
    private val modules = mutableListOf<CmsModuleWrapper<*>>()
    /**
     * Offset for the next page. A negative value, set when a response has no paging, stops
     * loadNextPage.
     */
    private var nextIndex = 0
    private var imageRoutePath: String? = null

    /**
     * Set after the first showTitle so the title is shown once per presenter; reload does not
     * reset it.
     */
    private var titleShown = false

    override fun loadFirstPage() {
        if (modules.size > 0) {
            return
        }

        val pageDataFlowable = when (cmsType) {
            CmsPageType.MainPage ->
                TorlaNixApiClient.queryCdn(
                    GetCmsPageWithHeaderQuery.builder().apply {
                        shopId(shopId)
                        pageName(PageNames.pageName(cmsType))
                        pageId(pageId)
                    }.build()
                ).compose(GraphQLResponseTransformer()).map(CmsPageRepo.WithHeaderMapper)

            else ->
                cmsRepo.queryPage(0, shopId, cmsType, pageId)
        }

        // The title is set on the main thread before the stream moves to computation, where
        // showTitle runs once for pages other than the main page.
        pageDataFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { dataWrapper ->
                cmsView.setTitle(dataWrapper.pageTitle ?: "")
            }
            .observeOn(Schedulers.computation())
            .doOnNext { dataWrapper ->
                if (cmsType != CmsPageType.MainPage && !titleShown) {
                    cmsView.showTitle(dataWrapper.pageTitle ?: "")
                    titleShown = true
                }
            }
            .doOnNext { dataWrapper ->
                this.nextIndex = dataWrapper.nextIndex
                this.imageRoutePath = dataWrapper.imageRoutePath
            }
            .map {
                // Each module takes its parser from its type and the image path of the same
                // response, and null parse results are dropped.
                it.moduleResponses
                    .flatMap { cmsModuleData ->
                        createParser(cmsModuleData, it.imageRoutePath).parse(cmsModuleData as CmsModuleData<Nothing, Nothing>)
                    }
                    .filterNotNull()
            }
            .doOnNext {
                // The first page replaces the cached list, so a repeated load does not duplicate
                // modules.
                this.modules.clear()
                this.modules.addAll(it)
            }
            .observeOn(Schedulers.io())
            .doOnNext {
                // Saving the parsed modules runs on the io scheduler, after parsing and before the
                // view update.
                cmsConfig.saveThemeConfig(it)
            }
            .onErrorReturn {
                StringBuilder("loadFirstPage: load module failed. ").append(it.message)
                // If an earlier step fails, the main page falls back to the theme config loaded
                // from cmsConfig and still reaches the view. Any other page rethrows, so doOnError
                // hides loading and shows the error.
                when (cmsType) {
                    CmsPageType.MainPage -> cmsConfig.loadThemeConfig()
                    else -> throw it
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The view is cleared first because the first page fully replaces what was shown.
                cmsView.clearModules()
                cmsView.showModules(it)
                cmsView.hideLoading()
            }
            .doOnError {
                cmsView.hideLoading()
                if (cmsType != CmsPageType.MainPage) {
                    cmsView.showError()
                }
            }
            .subscribeWith(RetrofitObservers.emptyObserver())
            .also(disposables::add)
    }

    override fun reload() {
        modules.clear()
        nextIndex = 0
        loadFirstPage()
    }

    override fun loadNextPage() {
        // Example: a response with paging next 20 makes this call query offset 20. A response
        // without paging sets -1, and further calls return here.
        if (nextIndex < 0) {
            return
        }

        cmsRepo.queryPage(nextIndex, shopId, cmsType, pageId)
            .observeOn(Schedulers.computation())
            .doOnNext { dataWrapper ->
                this.nextIndex = dataWrapper.nextIndex
                this.imageRoutePath = dataWrapper.imageRoutePath
            }
            .map {
                // Parsing mirrors the first page, but the result is appended to modules, and only
                // the new modules go to showModules, without clearing the view.
                it.moduleResponses
                    .flatMap { cmsModuleData ->
                        createParser(cmsModuleData, it.imageRoutePath).parse(cmsModuleData as CmsModuleData<Nothing, Nothing>)
                    }
                    .filterNotNull()
            }
            .doOnNext { this.modules.addAll(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                cmsView.showModules(it)
                cmsView.hideLoading()
            }
            .doOnError {
                // A failure in the query or parsing hides loading and reports a load-more error
                // instead of the full-page error.
                cmsView.hideLoading()
                cmsView.showLoadMoreError()
            }
            .subscribeWith(RetrofitObservers.emptyObserver())
            .also(disposables::add)
    }

    override fun release() {
        // Clears every subscription the load methods added to disposables.
        disposables.clear()
    }

    /**
     * Banner parsers also get the page type, and the header, banner and blog A parsers get the
     * response's image path. The when has no else branch, so a new CmsModuleEnum constant must get
     * a parser here before this compiles.
     */
    private fun createParser(cmsModuleData: CmsModuleData<*, *>, imageRoutePath: String?): ICmsDataParser<*, *, *> {
        return when (cmsModuleData.type) {
            CmsModuleEnum.HeaderA -> CmsHeaderAParser(imageRoutePath)
            CmsModuleEnum.HeaderB -> CmsHeaderBParser(imageRoutePath)
            CmsModuleEnum.BannerA -> CmsBannerAParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerB -> CmsBannerBParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerC -> CmsBannerCParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerD -> CmsBannerDParser(cmsType, imageRoutePath)
            CmsModuleEnum.ProductA -> CmsProductAParser()
            CmsModuleEnum.BlogA -> CmsBlogAParser(imageRoutePath)
            CmsModuleEnum.BlogB -> CmsBlogBParser()
            CmsModuleEnum.ActivityA -> CmsActivityAParser()
        }
    }
}
