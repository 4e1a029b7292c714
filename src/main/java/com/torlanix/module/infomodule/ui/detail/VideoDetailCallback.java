/*
 * Connects the detail loader to the presenter for a video. Its body matches the album and article
 * callbacks; only the class differs.
 */
package com.torlanix.module.infomodule.ui.detail;

import com.torlanix.module.infomodule.ui.detail.item.DetailItem;

import java.util.ArrayList;

/**
 * Shows a loaded video: its rows, with its products in the basket; a failure shows the server's
 * message and leaves the page (InfoModuleDetailView.showTitle).
 */
final class VideoDetailCallback implements InfoModuleDetailLoader.LoadCallback {
    final InfoDetailPresenter presenter;

    VideoDetailCallback(InfoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArrayList<DetailItem> infoDetailItems, ArrayList<DetailItem> hasItem, boolean success) {
        // Both lists are passed on unchanged, and in every call from here refresh gets false as
        // its third argument.
        presenter.refresh(infoDetailItems, hasItem, false);
    }

    @Override
    public void onError(String message) {
        // The view is reached through the presenter's view field, so that field must be set before
        // a load fails.
        presenter.view.showTitle(message);
    }
}
