/*
 * Fetches one page of articles, albums or videos for the configured shop and reports through a
 * Callback. fetch picks the request by matching the content type against the InfoModuleType names,
 * ignoring case; an unmatched type sends no request and gets no callback. The three fetchers
 * follow the same path. Each looks up the response's return code in ApiResultCode; on API0001 it
 * converts the data list into the matching item type and calls onLoaded with isLoadMore passed
 * through, and on API0002 it passes the server message to onError.
 */
package com.torlanix.module.infomodule.ui.list;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.infomodule.albumlist.AlbumModule;
import com.torlanix.data.model.infomodule.albumlist.AlbumModuleDataList;
import com.torlanix.data.model.infomodule.articlelist.ArticleModule;
import com.torlanix.data.model.infomodule.articlelist.ArticleModuleDataList;
import com.torlanix.data.model.infomodule.videolist.VideoModule;
import com.torlanix.data.model.infomodule.videolist.VideoModuleDataList;
import com.torlanix.helper.ArrayLookup;
import com.torlanix.module.infomodule.ui.model.AlbumItem;
import com.torlanix.module.infomodule.ui.model.ArticleItem;
import com.torlanix.module.infomodule.ui.model.InfoModuleItem;
import com.torlanix.module.infomodule.ui.model.ModuleWrapper;
import com.torlanix.module.infomodule.ui.model.VideoItem;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;
import java.util.List;

public final class ListRepository {

    /**
     * Set only by the one-argument constructor; the no-argument constructor, marked for tests,
     * leaves it null.
     */
    private ApiRequestManager apiClient;

    @VisibleForTesting
    public ListRepository() {

    }

    public ListRepository(ApiRequestManager apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * fromIndex is the row offset of the page, and isLoadMore passes through unchanged so the
     * presenter can tell an appended page from a first one.
     */
    public final void fetch(int fromIndex, String contentType, final boolean isLoadMore, final Callback callback) {
        if (InfoModuleType.Article.name().equalsIgnoreCase(contentType)) {
            fetchArticles(fromIndex, isLoadMore, callback);
        } else if (InfoModuleType.Album.name().equalsIgnoreCase(contentType)) {
            fetchAlbums(fromIndex, isLoadMore, callback);
        } else if (InfoModuleType.Video.name().equalsIgnoreCase(contentType)) {
            fetchVideos(fromIndex, isLoadMore, callback);
        }
    }

    @VisibleForTesting
    private void fetchArticles(int fromIndex, final boolean isLoadMore, final Callback callback) {

        // No request is made without a callback, since nothing could receive the result.
        if (callback == null) {
            return;
        }
        AppConfig.getInstance();
        // fromIndex is sent as given, so the caller alone decides where the page starts.
        apiClient.doGetRequest(TorlaNixApiClient.getArticleList(AppConfig.getShopId(), fromIndex, 100).subscribeWith(
                new ApiSubscriber<ArticleModule>() {
                    @Override
                    public void onNext(ArticleModule result) {
                        // The return code is matched by enum name, ignoring case; when the lookup
                        // gives null, no callback fires.
                        ApiResultCode apiResultCode = ArrayLookup.findByNameIgnoreCase(
                                result.getReturnCode(),
                                ApiResultCode.values());
                        if (apiResultCode != null) {
                            // Only API0001 and API0002 are handled; any other code ends the call
                            // without notifying the callback.
                            switch (apiResultCode) {
                                case API0001:
                                    ModuleWrapper wrapper = new ModuleWrapper(result);
                                    List<InfoModuleItem> items = new ArrayList<>();
                                    // A response with no data still counts as success: onLoaded
                                    // gets an empty list, which the presenter shows as empty on a
                                    // first load and appends as nothing on load more.
                                    if (wrapper.article.getData() != null) {
                                        // Each list entry becomes one ArticleItem, in the order
                                        // the server sent them.
                                        for (ArticleModuleDataList data : wrapper.article.getData().getList()) {
                                            items.add(new ArticleItem(data));
                                        }
                                    }
                                    callback.onLoaded(items, isLoadMore);
                                    break;
                                case API0002:
                                    // The server's message is passed on unchanged, and the view
                                    // shows it in a dialog.
                                    callback.onError(result.getMessage());
                                    break;
                            }
                        }
                    }
                }));
    }

    @VisibleForTesting
    private void fetchAlbums(int fromIndex, final boolean isLoadMore, final Callback callback) {
        if (callback == null) {
            return;
        }
        AppConfig.getInstance();
        // Same flow as fetchArticles, but AlbumModule responses become AlbumItem rows.
        apiClient.doGetRequest(TorlaNixApiClient.getAlbumList(AppConfig.getShopId(), fromIndex, 100).subscribeWith(
                new ApiSubscriber<AlbumModule>() {
                    @Override
                    public void onNext(AlbumModule result) {
                        ApiResultCode apiResultCode = ArrayLookup.findByNameIgnoreCase(
                                result.getReturnCode(),
                                ApiResultCode.values());
                        if (apiResultCode != null) {
                            switch (apiResultCode) {
                                case API0001:
                                    ModuleWrapper wrapper = new ModuleWrapper(result);
                                    List<InfoModuleItem> items = new ArrayList<>();
                                    // This fetcher reads wrapper.album; the article and video
                                    // fetchers read wrapper.article and wrapper.video.
                                    if (wrapper.album.getData() != null) {
                                        for (AlbumModuleDataList data : wrapper.album.getData().getList()) {
                                            items.add(new AlbumItem(data));
                                        }
                                    }
                                    callback.onLoaded(items, isLoadMore);
                                    break;
                                case API0002:
                                    callback.onError(result.getMessage());
                                    break;
                            }
                        }
                    }
                }));
    }

    @VisibleForTesting
    private void fetchVideos(int fromIndex, final boolean isLoadMore, final Callback callback) {
        if (callback == null) {
            return;
        }
        AppConfig.getInstance();
        // Same flow again for videos, turning VideoModule responses into VideoItem rows.
        apiClient.doGetRequest(TorlaNixApiClient.getVideoList(AppConfig.getShopId(), fromIndex, 100).subscribeWith(
                new ApiSubscriber<VideoModule>() {
                    @Override
                    public void onNext(VideoModule result) {
                        ApiResultCode apiResultCode = ArrayLookup.findByNameIgnoreCase(
                                result.getReturnCode(),
                                ApiResultCode.values());
                        if (apiResultCode != null) {
                            switch (apiResultCode) {
                                case API0001:
                                    ModuleWrapper wrapper = new ModuleWrapper(result);
                                    List<InfoModuleItem> items = new ArrayList<>();
                                    if (wrapper.video.getData() != null) {
                                        for (VideoModuleDataList data : wrapper.video.getData().getList()) {
                                            items.add(new VideoItem(data));
                                        }
                                    }
                                    // items is always a new list here, possibly empty but never
                                    // null.
                                    callback.onLoaded(items, isLoadMore);
                                    break;
                                case API0002:
                                    callback.onError(result.getMessage());
                                    break;
                            }
                        }
                    }
                }));

    }

    /**
     * onLoaded carries the rows and the echoed load-more flag; onError carries the server's
     * message for API0002.
     */
    public interface Callback {
        void onLoaded(List<InfoModuleItem> items, boolean isLoadMore);

        void onError(String message);
    }
}
