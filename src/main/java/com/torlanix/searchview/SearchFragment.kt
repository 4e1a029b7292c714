/*
 * Builds the search screen: a themed toolbar, an always-expanded SearchView, and a RecyclerView
 * whose adapter shows history, hot keywords or live suggestions. Hot keywords are requested once
 * each time the view is created. Every text change goes into a PublishProcessor, and its switchMap
 * chain keeps only the latest getSearchTerms request. currentState switches between resultState
 * and emptyState, so the adapter swaps between history and suggestions only when the query turns
 * empty or non-empty. Tapping an item records analytics, may save the keyword to history, and then
 * navigates to the search results.
 */
package com.torlanix.searchview

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.BottomNavigationHelper
import com.torlanix.TorlaNixApp
import com.torlanix.R
import com.torlanix.activity.DrawerActivity
import com.torlanix.analytics.AnalyticsTracker
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.NyConfig
import com.torlanix.base.retrofit.ApiSubscriber
import com.torlanix.base.utils.MemoryUtils
import com.torlanix.base.utils.display.CmsColorSettings
import com.torlanix.base.utils.display.IconUtils
import com.torlanix.base.utils.display.ThemeColors
import com.torlanix.base.views.common.DisposableFragment
import com.torlanix.data.ApiResultCode
import com.torlanix.data.model.search.SearchTerm
import com.torlanix.data.model.search.ShopHotKeywordList
import com.torlanix.helper.ExternalLinks
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.searchview.model.SearchItemWrapper
import com.torlanix.theme.ThemeTintHelper
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class SearchFragment : DisposableFragment() {

    /**
     * Value 0 for currentState. It is the starting mode, and the mode entered when the query
     * becomes empty again and history is shown.
     */
    private var resultState = 0

    /**
     * Value 1 for currentState, entered when the first non-empty keyword clears the history.
     */
    private val emptyState = 1

    /**
     * Number of hot keywords requested from getShopHotKeywords.
     */
    private val searchLimit = 12

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SearchSuggestAdapter
    private lateinit var progressBar: ProgressBar
    /**
     * Holds resultState or emptyState. onKeywordChanged changes it only on an empty/non-empty
     * transition, so repeated keystrokes do not reload the history.
     */
    private var currentState = 0
    /**
     * Replaced by createSubject after a submit completes it. Each instance adds its own
     * subscription to apiRequestManager.
     */
    private lateinit var subject: PublishProcessor<String>

    /**
     * Backing lists handed to the adapter. Each result clears and refills them in place.
     */
    private val hotKeywords = ArrayList<String>()
    private val searchTerms = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.search_layout, container, false)

        (activity as? SearchPageActivity)?.onSearchViewCreated()

        val toolbar = view.findViewById<Toolbar>(R.id.activity_main_toolbar)!!
        toolbar.navigationIcon = IconUtils.createIconStateDrawable(toolbar.context, null, R.string.icon_hamburger, null, null, CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalNaviIconColor(), R.color.default_sub_theme_color), 26)
        toolbar.setNavigationOnClickListener(NavigationClickListener())
        setupToolbar(toolbar)
        toolbar.setTitle(R.string.search_page_title)

        val searchView = view.findViewById<SearchView>(R.id.searchView)!!
        // Both calls keep the field expanded and editable instead of collapsing to an icon.
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false)

        ThemeTintHelper.tintSearchView(searchView)

        // Get the SearchView and set the searchable configuration
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager

        // search_src_text may be absent, so the text and hint colors are set only when it is
        // found.
        val srcText = searchView.findViewById<EditText>(R.id.search_src_text)
        if (srcText != null) {
            srcText.setTextColor(CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getToBeConfirmedBColor(), R.color.default_sub_theme_color))
            srcText.setHintTextColor(CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getToBeConfirmedBColor(), R.color.default_sub_theme_color))
        }

        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(activity?.componentName))
        searchView.setOnQueryTextListener(QueryTextListener())
        // Sets up subject before onQueryTextChange, which dereferences it without a check, can
        // run.
        createSubject()

        //suggestion area
        progressBar = view.findViewById<ProgressBar>(R.id.search_progressbar)!!
        recyclerView = view.findViewById<RecyclerView>(R.id.search_recyclerview)!!
        recyclerView.layoutManager = LinearLayoutManager(container?.context)

        adapter = SearchSuggestAdapter(container?.context)
        adapter.setItemListener(suggestionListener)
        recyclerView.adapter = adapter
        // The first non-empty keystroke moves from here to emptyState and clears the history.
        currentState = resultState
        NyConfig.getInstance()
        // On success, HotKeywordObserver fills the adapter and hides the progress bar.
        apiRequestManager.add(TorlaNixApiClient.getShopHotKeywords(AppConfig.getShopId(), searchLimit).subscribeWith(HotKeywordObserver()))
        return view
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.trackView(getString(R.string.fa_search), null, null)

        BottomNavigationHelper.restoreSelectedItem(activity)

        // If the user comes back with a keyword still typed, the last suggestion list is pushed to
        // the adapter again.
        if (currentState == emptyState) {
            adapter.updateSuggestions(searchTerms)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * An inner class for handling the SearchView.OnQueryTextListener events.
     */
    private inner class QueryTextListener : SearchView.OnQueryTextListener {

        /**
         * Completing subject ends its chain, and hasSubscribers is false afterwards, so the next
         * text change builds a new processor. Returning false lets the SearchView carry out its
         * default submit action.
         */
        override fun onQueryTextSubmit(query: String?): Boolean {
            if (query != null) {
                subject.onComplete()
                AnalyticsTracker.trackSearch(TorlaNixApp.getContext(), query)
                AnalyticsTracker.trackTriple(getString(R.string.ga_data_category_search),
                        getString(R.string.ga_data_action_search_search),
                        query)
            }
            if (MemoryUtils.isLowMemory()) {
                ExternalLinks.onSearchSubmitted(activity)
            }
            return false
        }

        /**
         * The order matters: the state switch runs first, then the processor is rebuilt if a
         * submit completed it, and only then is the text emitted.
         */
        override fun onQueryTextChange(newText: String): Boolean {
            onKeywordChanged(newText)
            if (!subject.hasSubscribers()) {
                createSubject()
            }
            // Empty text is still emitted, so switchMap drops any pending request. The empty
            // branch then produces nothing.
            subject.onNext(newText)
            adapter.setKeyword(newText)
            return true
        }
    }

    /**
     * Each new text cancels the previous inner request, so only the latest query's terms reach
     * onNext. A request error becomes an empty completion, which keeps the chain alive for later
     * keystrokes. For example, typing "a" and then "ab" quickly starts a request for "a" and
     * cancels it when "ab" arrives.
     */
    private fun createSubject() {
        subject = PublishProcessor.create()
        apiRequestManager.add(subject
                .switchMap { s ->
                    if (s.isEmpty()) {
                        return@switchMap Flowable.empty<ArrayList<SearchTerm>?>()
                    } else {
                        NyConfig.getInstance()
                        return@switchMap TorlaNixApiClient.getSearchTerms(s, AppConfig.getShopId()).onErrorResumeNext { _: Throwable -> Flowable.empty() }
                    }
                }.subscribeWith(object : ApiSubscriber<Any>() {

                    override fun onNext(value: Any) {
                        // Each emission replaces searchTerms with the string forms of the returned
                        // terms, then scrolls back to the first row.
                        val results = value as ArrayList<SearchTerm>
                        searchTerms.clear()
                        for (term in results) {
                            searchTerms.add(term.toString())
                        }
                        adapter.showSuggestions(searchTerms)
                        recyclerView.smoothScrollToPosition(0)
                    }
                }))
    }

    /**
     * Only transitions act. Empty text while in emptyState shows history and returns to
     * resultState. Non-empty text while in resultState clears history and moves to emptyState. For
     * example, "a" clears history once, "ab" changes nothing, and deleting back to "" shows
     * history again.
     */
    private fun onKeywordChanged(key: String) {
        if ("" == key && currentState == emptyState) {
            adapter.showHistory()
            currentState = resultState
            return
        }

        if ("" != key && currentState == resultState) {
            adapter.clearHistory()
            currentState = emptyState
        }

    }

    private inner class HotKeywordObserver : ApiSubscriber<Any>() {
        override fun onNext(value: Any) {
            // Results are applied only when ReturnCode equals API0001. Otherwise the progress bar
            // stays visible and the lists stay unchanged.
            val result = value as ShopHotKeywordList
            if (ApiResultCode.API0001.toString() == result.ReturnCode) {
                progressBar.visibility = View.GONE
                hotKeywords.clear()
                hotKeywords.addAll(result.Data)
                adapter.setHotSuggests(hotKeywords)
                adapter.reloadItems()
            }
        }
    }

    /**
     * Hot keywords navigate without being saved to history. Item types 1 and 4 are saved before
     * navigating, and any other type is ignored.
     */
    private val suggestionListener = object : SearchItemListener {
        override fun onKeywordSubmit(keyword: String) {
            AnalyticsTracker.trackTriple(
                    getString(R.string.ga_data_category_search),
                    getString(R.string.ga_data_action_search_hot_suggest),
                    keyword
            )
            logAndNavigateSearch(keyword, false, R.string.fa_search_type_topSearches)
        }

        override fun onItemClick(wrapper: SearchItemWrapper<*>, position: Int) {
            // Type 1 is reported as a search-log tap and type 4 as an autocomplete tap. Both use
            // the item's data as a string.
            when (wrapper.getType()) {
                1 -> {
                    AnalyticsTracker.trackTriple(
                            getString(R.string.ga_data_category_search),
                            getString(R.string.ga_data_action_search_history),
                            wrapper.getData().toString()
                    )
                    logAndNavigateSearch(wrapper.getData().toString(), true, R.string.fa_search_type_searchLog)
                }
                4 -> {
                    AnalyticsTracker.trackTriple(
                            getString(R.string.ga_data_category_search),
                            getString(R.string.ga_data_action_search_suggest),
                            wrapper.getData().toString()
                    )
                    logAndNavigateSearch(wrapper.getData().toString(), true, R.string.fa_search_type_autoComplete)
                }
            }
        }
    }

    /**
     * When needToLog is true, the keyword is stored in SearchHistoryStore under historyItem before
     * navigation. typeCode is a string resource passed along as the search type label.
     */
    private fun logAndNavigateSearch(keyword: String, needToLog: Boolean, typeCode: Int) {
        if (needToLog) {
            SearchHistoryStore.addHistory(context, keyword, "historyItem")
        }

        ExternalLinks.navigateSearch(context, keyword, getString(typeCode))
    }

    private inner class NavigationClickListener : View.OnClickListener {
        /**
         * The drawer toggles only when the host is a DrawerActivity.
         */
        override fun onClick(view: View) {
            (activity as? DrawerActivity)?.toggleDrawer()
        }
    }
}
