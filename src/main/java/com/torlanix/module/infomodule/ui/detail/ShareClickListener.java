/*
 * Handles the share menu icon: it builds share content from the loader's shareInfo, then asks the
 * presenter's view to log and show it under a share category chosen by the fragment's type.
 */
package com.torlanix.module.infomodule.ui.detail;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.menu.shareview.ShareListener;
import com.torlanix.module.infomodule.R;
import com.torlanix.share.info.ShareInfo;
import com.torlanix.share.model.ShareContent;

final class ShareClickListener implements ShareListener {
    final InfoDetailFragment fragment;

    ShareClickListener(InfoDetailFragment infoDetailFragment) {
        fragment = infoDetailFragment;
    }

    @Override
    public final void onShareIconClicked() {
        InfoDetailPresenter presenter = fragment.presenter;
        String infomoduleType = fragment.infomoduleType;
        ShareInfo shareInfo = presenter.dataSource.shareInfo;

        // While shareInfo is null the click does nothing. A type outside the three known ones
        // builds the content but shows nothing.
        if (shareInfo != null) {
            InfoModuleDetailLoader dataSource = presenter.dataSource;
            // The content takes the title, URL and id; the id is also passed separately for the
            // analytics event.
            ShareContent content = new ShareContent(dataSource.shareInfo.getTitle(),
                    dataSource.shareInfo.getUrl(), dataSource.shareInfo.getId());
            // Each match returns early, so only one category is ever used.
            if (InfoModuleType.Article.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
                presenter.view.showMessage(R.string.ga_category_share_infomodule_article,
                        shareInfo.getId(), content);
                return;
            }
            if (InfoModuleType.Album.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
                presenter.view.showMessage(R.string.ga_category_share_infomodule_album,
                        shareInfo.getId(), content);
                return;
            }
            if (InfoModuleType.Video.name().toLowerCase().equalsIgnoreCase(infomoduleType)) {
                presenter.view.showMessage(R.string.ga_category_share_infomodule_video,
                        shareInfo.getId(), content);
            }
        }
    }
}
