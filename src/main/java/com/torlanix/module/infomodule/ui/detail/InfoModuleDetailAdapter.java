/*
 * Shows a detail page as a list of DetailItem rows. Each item's getItemType chooses one of five
 * holder kinds: section, article, album, video content or sale page card. Every holder is treated
 * as a DetailViewHolder and bound with its item and position. Album holders receive the adapter
 * itself as a page selection listener. The selected page they report is stored here and applied
 * again on every album bind, so a recycled album goes back to that page. The listener,
 * cardHandler, favoriteCategory and analyticsName fields are package-visible and are read only
 * when holders are created.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.category.ui.SalePageSmallItemCardView;
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;
import com.torlanix.module.infomodule.InfoModuleResources;
import com.torlanix.module.infomodule.ui.detail.holder.AlbumViewHolder;
import com.torlanix.module.infomodule.ui.detail.holder.ArticleViewHolder;
import com.torlanix.module.infomodule.ui.detail.holder.DetailContentViewHolder;
import com.torlanix.module.infomodule.ui.detail.holder.SalePageItemViewHolder;
import com.torlanix.module.infomodule.ui.detail.holder.SectionViewHolder;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;

import java.util.ArrayList;

public final class InfoModuleDetailAdapter extends RecyclerView.Adapter implements PageSelectionListener {

    /** 保留顯示的 items */
    ArrayList<DetailItem> items;

    InfoModuleDetailListener listener;
    OnItemViewListener cardHandler;

    String favoriteCategory;
    String analyticsName;

    /**
     * A single page index shared by all album rows; it starts at 0 until an album reports a page.
     */
    private int selectedPosition;

    public InfoModuleDetailAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast needs every holder made in onCreateViewHolder to implement DetailViewHolder.
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        viewHolder.bind(this.items.get(position), position);

        // 還原相簿的頁面位置
        if (viewHolder instanceof AlbumViewHolder) {
            ((AlbumViewHolder) viewHolder).scrollToPage(this.selectedPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value must be one of 1 to 5 so that onCreateViewHolder knows which holder
        // to build.
        return this.items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * 儲存 page 的滑動位置
     *
     * @param selectedPosition 滑動的頁面位置
     */
    @Override
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 判斷是否 items 中包含同一 viewType
     * @param viewType viewholder 的類型
     * @return 同一類型的第一個位置
     */
    public int findPositionByViewType(int viewType) {
        // Scans in order and returns the first match, or -1 if there is none. For example, item
        // types [1, 2, 5, 5] with viewType 5 give 2.
        int count = this.getItemCount();
        for (int i = 0; i < count; i++) {
            if (this.items.get(i).getItemType() == viewType) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // 1 is a section, 2 an article, 3 an album, 4 video content and 5 a sale page card. Any
        // other view type returns null below.
        if (viewType == 1) {
            View view = layoutInflater.inflate(InfoModuleResources.Layouts.infomodule_viewholder_section, parent, false);
            return new SectionViewHolder(view);
        } else if (viewType == 2) {
            View view = layoutInflater.inflate(InfoModuleResources.Layouts.infomodule_viewholder_article, parent, false);
            return new ArticleViewHolder(view, this.listener);
        } else if (viewType == 3) {
            View view = layoutInflater.inflate(InfoModuleResources.Layouts.infomodule_viewholder_album, parent, false);
            return new AlbumViewHolder(view, this.listener, this);
        } else if (viewType == 4) {
            View view = layoutInflater.inflate(InfoModuleResources.Layouts.infomodule_viewholder_video, parent, false);
            return new DetailContentViewHolder(view, this.listener);
        } else if (viewType == 5) {
            // This item view is built in code rather than inflated. favoriteCategory, analyticsName and
            // cardHandler are read when the holder is created, so they must be set before the
            // first bind.
            SalePageSmallItemCardView itemView = new SalePageSmallItemCardView(parent.getContext());
            return new SalePageItemViewHolder(itemView, this.listener, this.favoriteCategory, this.analyticsName, this.cardHandler);
        }

        return null;
    }

    /**
     * A single callback set shared by the holders: it handles data item taps, image taps (with the
     * image URL list and the tapped index) and decisions on whether to override a URL load for a
     * WebView.
     */
    public interface InfoModuleDetailListener {
        void onDataItemClick(InfoModuleCommonDetailDataItemList item);
        void onImagesClick(ArrayList<String> url, int index);
        boolean shouldOverrideUrl(WebView view, String url);
    }
}
