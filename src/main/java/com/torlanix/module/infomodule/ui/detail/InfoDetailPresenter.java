/*
 * Turns a detail request into an API call for the matching type and passes the loaded data back to
 * the attached view. fetchDetail subscribes the request with a subscriber and a callback specific
 * to that type. refresh applies the results to the view in a fixed order. The fragment sets view
 * in onCreate and clears it in onDestroy.
 */
package com.torlanix.module.infomodule.ui.detail;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;

public final class InfoDetailPresenter {
    InfoModuleDetailContract.InfoModuleDetailView view;

    InfoModuleDetailLoader dataSource;

    public InfoDetailPresenter(InfoModuleDetailLoader infoModuleDetailLoader) {
        dataSource = infoModuleDetailLoader;
    }

    /**
     * Each known type starts its request, registers the subscription with the loader's apiService
     * through addDisposable, and then calls showErrorMessage with a string for that type. An
     * unknown type sends nothing. view must be non-null when this runs.
     */
    public final void fetchDetail(String infomoduleType, int infomoduleDetailId) {
        if (InfoModuleType.Article.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            InfoModuleDetailLoader loader = dataSource;
            ArticleDetailCallback callback = new ArticleDetailCallback(this);
            loader.apiService.addDisposable(TorlaNixApiClient.getArticleDetail(infomoduleDetailId)
                    .subscribeWith(new ArticleLoadSubscriber(loader, callback)));
            view.showErrorMessage(R.string.infomodule_article_serial);
        } else if (InfoModuleType.Album.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            InfoModuleDetailLoader loader = dataSource;
            AlbumDetailCallback callback = new AlbumDetailCallback(this);
            loader.apiService.addDisposable(TorlaNixApiClient.getAlbumDetail(infomoduleDetailId)
                    .subscribeWith(new AlbumLoadSubscriber(loader, callback)));
            view.showErrorMessage(R.string.infomodule_album_serial);
        } else if (InfoModuleType.Video.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
            InfoModuleDetailLoader loader = dataSource;
            VideoDetailCallback callback = new VideoDetailCallback(this);
            loader.apiService.addDisposable(TorlaNixApiClient.getVideoDetail(infomoduleDetailId)
                    .subscribeWith(new VideoLoadSubscriber(loader, callback)));
            view.showErrorMessage(R.string.infomodule_video_serial);
        }
    }

    @VisibleForTesting
    public final void refresh(ArrayList<DetailItem> itemsToRemove, ArrayList<DetailItem> itemsToAdd,
            boolean loading) {
        // The existing list is cleared first, so showItemsDiff starts from an empty list instead
        // of adding to the previous load.
        if (view.getItems() != null) {
            view.onDataLoaded();
        }

        if (loading) {
            view.showLoading();
        } else {
            view.hideLoading();
        }

        // showItems gets the same itemsToAdd list that filled the basket, so its scroll listener
        // keeps the basket hidden when that list is empty.
        view.showItemsDiff(itemsToRemove, itemsToAdd);
        view.showItems(itemsToAdd);
    }
}
