/*
 * Receives an album detail response from the API subscription and hands it, tagged as an album, to
 * the shared loader, which turns it into list rows and reports the result through the callback.
 */
package com.torlanix.module.infomodule.ui.detail;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail;

final class AlbumLoadSubscriber extends ApiSubscriber {

    final InfoModuleDetailLoader loader;

    final InfoModuleDetailLoader.LoadCallback callback;

    AlbumLoadSubscriber(InfoModuleDetailLoader loader, InfoModuleDetailLoader.LoadCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onNext(Object object) {
        InfoModuleAlbumDetail result = (InfoModuleAlbumDetail) object;

        InfoModuleDetailLoader.LoadCallback callback = this.callback;

        // With no callback the response is dropped, because loadDetail reports its result only
        // through the callback.
        if (callback != null) {
            loader.loadDetail(callback, result, InfoModuleType.Album);
        }
    }
}
