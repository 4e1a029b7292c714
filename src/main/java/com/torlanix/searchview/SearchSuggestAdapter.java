/*
 * Builds the search list rows from its own state: the hot keywords, the history read from
 * SearchHistoryStore, the expanded flag and the autocomplete terms, all turned into ListItem rows
 * by reloadItems. The methods that switch mode call reloadItems themselves, while setHotSuggests
 * only stores its list and waits for the next rebuild. Each row's type picks its holder and
 * layout. Holders report clicks back to this adapter, which handles "more" and forwards the rest.
 */
package com.torlanix.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.searchview.b.BaseViewHolder;
import com.torlanix.searchview.b.HeaderViewHolder;
import com.torlanix.searchview.b.HistoryViewHolder;
import com.torlanix.searchview.b.HotSuggestViewHolder;
import com.torlanix.searchview.b.MoreViewHolder;
import com.torlanix.searchview.b.SearchItemViewHolder;
import com.torlanix.searchview.b.SuggestViewHolder;
import com.torlanix.searchview.c.HeaderItem;
import com.torlanix.searchview.c.HistoryItem;
import com.torlanix.searchview.c.HotSuggestItem;
import com.torlanix.searchview.c.ListItem;
import com.torlanix.searchview.c.MoreItem;
import com.torlanix.searchview.c.SuggestItem;
import com.torlanix.searchview.model.SearchItemWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The list under the search box. With no keyword it shows the hot keywords and the search history
 * (the latest few, or all after "more"); while a keyword is typed it shows the autocomplete terms.
 * Row clicks go to the item listener, except "more", which this adapter handles.
 */
public final class SearchSuggestAdapter extends RecyclerView.Adapter<BaseViewHolder> implements SearchItemListener {
    /**
     * The preference key shared with SearchPageActivity, which writes the keywords this list
     * reads.
     */
    static final String HISTORY_TAG = "historyItem";
    /**
     * The number of history rows shown before "more" is opened; a longer history gets a "more"
     * row.
     */
    private static final int COLLAPSED_HISTORY_COUNT = 3;

    private final Context context;
    /**
     * Rebuilt from scratch by reloadItems; adapter positions index into it.
     */
    private final List<ListItem> items = new ArrayList<>();
    private final List<String> hotSuggests = new ArrayList<>();
    private final List<String> suggestions = new ArrayList<>();
    private SearchItemListener itemListener;
    /**
     * True shows hot keywords and history; false shows only the terms in suggestions.
     */
    private boolean historyMode = true;
    /**
     * Kept across rebuilds, so the history stays open after switching to suggestions and back.
     */
    private boolean historyExpanded;
    private String keyword = "";

    public SearchSuggestAdapter(Context context) {
        this.context = context;
        // The first rows come from history alone, since hot keywords arrive later.
        reloadItems();
    }

    public void setItemListener(SearchItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHotSuggests(List<String> keywords) {
        hotSuggests.clear();
        // No rebuild here: the new keywords appear at the next reloadItems or showHistory.
        hotSuggests.addAll(keywords);
    }

    /**
     * Back to hot keywords and history (the keyword was cleared).
     */
    public void showHistory() {
        historyMode = true;
        reloadItems();
    }

    /**
     * Hides hot keywords and history until the terms for the typed keyword arrive.
     */
    public void clearHistory() {
        historyMode = false;
        // Old terms are dropped so the previous keyword's terms never show for the new one.
        suggestions.clear();
        reloadItems();
    }

    public void showSuggestions(List<String> terms) {
        historyMode = false;
        updateSuggestions(terms);
    }

    /**
     * Does not change the mode: in history mode the terms are kept but not shown until the mode
     * switches to suggestions.
     */
    public void updateSuggestions(List<String> terms) {
        suggestions.clear();
        suggestions.addAll(terms);
        reloadItems();
    }

    public void reloadItems() {
        items.clear();
        if (historyMode) {
            if (!hotSuggests.isEmpty() && context != null) {
                items.add(new HeaderItem(context.getString(AppResources.StringIds.search_hot_suggest)));
                // The row gets a copy, so later setHotSuggests calls do not change a row already
                // built.
                items.add(new HotSuggestItem(new ArrayList<>(hotSuggests)));
            }
            // History is read from the store on every rebuild, so a keyword saved in the meantime
            // shows at the next one.
            List<String> history = SearchHistoryStore.getHistory(context, HISTORY_TAG);
            if (!history.isEmpty()) {
                items.add(new HeaderItem(context.getString(AppResources.StringIds.search_history)));
                // Example: five stored keywords show a header, three rows and a "more" row when
                // collapsed, or all five plus the row when expanded; exactly three keywords show
                // no "more" row.
                int shown = historyExpanded ? history.size() : Math.min(history.size(), COLLAPSED_HISTORY_COUNT);
                for (int i = 0; i < shown; i++) {
                    items.add(new HistoryItem(history.get(i)));
                }
                if (history.size() > COLLAPSED_HISTORY_COUNT) {
                    items.add(new MoreItem(historyExpanded));
                }
            }
        } else {
            for (String term : suggestions) {
                items.add(new SuggestItem(term));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is also the view type, so onCreateViewHolder switches on the ListItem
        // constants.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ListItem.TYPE_HEADER:
                return new HeaderViewHolder(inflate(inflater, AppResources.Layout2.search_header_item, parent));
            case ListItem.TYPE_HISTORY:
                // Clickable holders get this adapter as their listener, so every click passes
                // through onItemClick or onKeywordSubmit.
                return new HistoryViewHolder(inflate(inflater, AppResources.Layout2.search_history_item, parent), this);
            case ListItem.TYPE_MORE:
                return new MoreViewHolder(inflate(inflater, AppResources.Layout2.search_more_item, parent), this);
            case ListItem.TYPE_HOT_SUGGEST:
                return new HotSuggestViewHolder(inflate(inflater, AppResources.Layout2.search_hotsuggest_item, parent), this);
            case ListItem.TYPE_SUGGEST:
                return new SuggestViewHolder(inflate(inflater, AppResources.Layout2.search_suggest_item, parent), this);
            // TYPE_SEARCH and any other type land here, on the suggestion layout.
            default:
                return new SearchItemViewHolder(inflate(inflater, AppResources.Layout2.search_suggest_item, parent), this);
        }
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public void onItemClick(SearchItemWrapper<?> item, int position) {
        if (item.getType() == ListItem.TYPE_MORE) {
            // The holder flips the item's flag after this returns; the list is rebuilt from the new state.
            historyExpanded = !((MoreItem) item).expanded;
            reloadItems();
        } else if (itemListener != null) {
            // Other rows are passed on with their position; without a listener the click is
            // ignored.
            itemListener.onItemClick(item, position);
        }
    }

    @Override
    public void onKeywordSubmit(String keyword) {
        // Hot keyword taps are only passed on.
        if (itemListener != null) {
            itemListener.onKeywordSubmit(keyword);
        }
    }
}
