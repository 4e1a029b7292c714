/*
 * Turns a parsed article, album or video detail response into the rows of the detail list and
 * reports the outcome through a LoadCallback. loadDetail reads the return code and message and,
 * when data is present, builds a header item for the detail, then one EmptyDetailItem and one
 * CommonDetailItem per related entry. It also keeps the detail data and share info in fields for
 * later readers. A return code that resolves to API0001 leads to onSuccess, any other code leads
 * to onError with the server message, and a missing code or message leads to no callback at all.
 */
package com.torlanix.module.infomodule.ui.detail;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail;
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail;
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail;
import com.torlanix.helper.ArrayLookup;
import com.torlanix.model.infodetail.InfoModuleDetailData;
import com.torlanix.share.info.ShareInfo;
import com.torlanix.module.infomodule.ui.detail.item.AlbumDetailItem;
import com.torlanix.module.infomodule.ui.detail.item.ArticleDetailItem;
import com.torlanix.module.infomodule.ui.detail.item.CommonDetailItem;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;
import com.torlanix.module.infomodule.ui.detail.item.EmptyDetailItem;
import com.torlanix.module.infomodule.ui.detail.item.VideoDetailItem;

import java.util.ArrayList;
import java.util.List;

public final class InfoModuleDetailLoader {

    ApiRequestManager apiService;

    /**
     * Set from the last response that carried data, even when its return code then leads to
     * onError; a response with null data leaves it as it was.
     */
    InfoModuleDetailData detailData;

    /** What a share of the last loaded detail sends. */
    ShareInfo shareInfo;

    public InfoModuleDetailLoader(ApiRequestManager apiService) {
        this.apiService = apiService;
    }

    /**
     * object must be the detail class that matches type, or the cast throws ClassCastException.
     * Example: an article with three related entries gives infoDetailItems [ArticleDetailItem,
     * EmptyDetailItem, CommonDetailItem 0, 1, 2] and a second list holding only the three
     * CommonDetailItems.
     */
    @VisibleForTesting
    public final void loadDetail(LoadCallback callback, Object object, InfoModuleType type) {
        // Stays empty unless the response has data and a non-empty item list, and in that case the
        // second list passed to onSuccess is empty too.
        List<InfoModuleCommonDetailDataItemList> gridList = new ArrayList<>();
        ArrayList<DetailItem> infoDetailItems = new ArrayList<>();

        String returnCode = null;
        String returnMessage = null;
        // Article and video details always report true here, album details false.
        boolean isSuccess = false;
        switch (type) {
            case Article:
                InfoModuleArticleDetail articleDetail = (InfoModuleArticleDetail) object;
                returnCode = articleDetail.getReturnCode();
                returnMessage = articleDetail.getMessage();

                if (hasData(articleDetail)) {
                    detailData = new InfoModuleDetailData(articleDetail.getData(), type);
                    shareInfo = new ShareInfo(articleDetail.getData().Title, articleDetail.getData().ShareUrl, articleDetail.getData().Id);
                    infoDetailItems.add(new ArticleDetailItem(articleDetail.getData()));
                    // Inside the hasData branch this test reduces to whether the item list is
                    // non-empty; an empty list leaves only the header item.
                    if (hasData(articleDetail) ? !articleDetail.getData().getItemList().isEmpty() : true) {
                        gridList = articleDetail.getData().getItemList();
                        infoDetailItems.addAll(createHeaderItems());
                        infoDetailItems.addAll(createItemList(gridList));
                    }
                }
                isSuccess = true;
                break;
            case Album:
                InfoModuleAlbumDetail albumDetail = (InfoModuleAlbumDetail) object;
                returnCode = albumDetail.getReturnCode();
                returnMessage = albumDetail.getMessage();
                if (hasData(albumDetail)) {
                    detailData = new InfoModuleDetailData(albumDetail.getData(), type);
                    shareInfo = new ShareInfo(albumDetail.getData().Title, albumDetail.getData().ShareUrl, albumDetail.getData().Id);
                    infoDetailItems.add(new AlbumDetailItem(albumDetail.getData()));
                    if (hasData(albumDetail) ? !albumDetail.getData().getItemList().isEmpty() : true) {
                        gridList = albumDetail.getData().getItemList();
                        infoDetailItems.addAll(createHeaderItems());
                        infoDetailItems.addAll(createItemList(gridList));
                    }
                }
                break;
            case Video:
                InfoModuleVideoDetail videoDetail = (InfoModuleVideoDetail) object;
                returnCode = videoDetail.getReturnCode();
                returnMessage = videoDetail.getMessage();
                if (hasData(videoDetail)) {
                    detailData = new InfoModuleDetailData(videoDetail.getData(), type);
                    shareInfo = new ShareInfo(videoDetail.getData().Title, videoDetail.getData().ShareUrl, videoDetail.getData().Id);
                    infoDetailItems.add(new VideoDetailItem(videoDetail.getData()));
                    if (hasData(videoDetail) ? !videoDetail.getData().getItemList().isEmpty() : true) {
                        gridList = videoDetail.getData().getItemList();
                        infoDetailItems.addAll(createHeaderItems());
                        infoDetailItems.addAll(createItemList(gridList));
                    }
                }
                isSuccess = true;
                break;
        }

        // Without both a code and a message the method returns before any callback, so the caller
        // hears nothing about this response.
        if (returnCode == null || returnMessage == null) {
            return;
        }

        // The code string is matched to an ApiResultCode constant by name, ignoring case.
        ApiResultCode resultCode = ArrayLookup.findByNameIgnoreCase(returnCode, ApiResultCode.values());

        switch (resultCode) {

            case API0001:
                // createItemList runs a second time here, so this list holds new CommonDetailItem
                // objects for the same entries, numbered again from 0.
                callback.onSuccess(infoDetailItems, createItemList(gridList), isSuccess);
                break;

            default:
                callback.onError(returnMessage);
                break;
        }
    }

    private static boolean hasData(InfoModuleArticleDetail detail) {
        return detail.getData() != null;
    }

    /**
     * Returns a single EmptyDetailItem, which sits between the detail header and the related
     * entries.
     */
    private static ArrayList<DetailItem> createHeaderItems() {
        ArrayList<DetailItem> items = new ArrayList<>();
        items.add(new EmptyDetailItem());
        return items;
    }

    /**
     * Positions count from 0 in list order, independently of where the items land in
     * infoDetailItems, where they begin at index 2.
     */
    private static ArrayList<DetailItem> createItemList(List<InfoModuleCommonDetailDataItemList> dataList) {
        ArrayList<DetailItem> items = new ArrayList<>();
        int position = 0;

        for (InfoModuleCommonDetailDataItemList dataItem : dataList) {
            items.add(new CommonDetailItem(dataItem, position));
            position++;
        }

        return items;
    }

    private static boolean hasData(InfoModuleAlbumDetail detail) {
        return detail.getData() != null;
    }

    private static boolean hasData(InfoModuleVideoDetail detail) {
        return detail.getData() != null;
    }

    /**
     * Receives what loadDetail produces: the full row list, the related-entry rows on their own
     * and the per-type flag, or the server message on error.
     */
    public interface LoadCallback {

        void onSuccess(ArrayList<DetailItem> infoDetailItems, ArrayList<DetailItem> hasItem, boolean success);

        void onError(String message);
    }
}
