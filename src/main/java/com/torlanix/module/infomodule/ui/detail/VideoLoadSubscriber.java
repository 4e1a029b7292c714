/*
 * Receives a video detail response from the API subscription and hands it, tagged as a video, to
 * the shared loader, which turns it into list rows and reports the result through the callback.
 */
package com.torlanix.module.infomodule.ui.detail;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail;

final class VideoLoadSubscriber extends ApiSubscriber {

    final InfoModuleDetailLoader loader;

    final InfoModuleDetailLoader.LoadCallback callback;

    VideoLoadSubscriber(InfoModuleDetailLoader loader, InfoModuleDetailLoader.LoadCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onNext(Object object) {
        InfoModuleVideoDetail result = (InfoModuleVideoDetail) object;

        InfoModuleDetailLoader.LoadCallback callback = this.callback;

        // With no callback the response is dropped, because loadDetail reports its result only
        // through the callback.
        if (callback != null) {
            loader.loadDetail(callback, result, InfoModuleType.Video);
        }
    }
}
