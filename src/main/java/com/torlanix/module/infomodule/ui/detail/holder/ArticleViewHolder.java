/*
 * Shows an article detail row: title, date, a main image loaded from its URL, and the article
 * introduction rendered as HTML in a web view whose visibility follows the account's isAllowed
 * flag. All of the work happens in bind, each time the row is shown.
 */
package com.torlanix.module.infomodule.ui.detail.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlanix.WebViewHelper;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.detail.DetailViewHolder;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter;
import com.torlanix.module.infomodule.ui.detail.item.ArticleDetailItem;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;
import com.torlanix.ui.InfoModuleDetailMainImageView;

public final class ArticleViewHolder extends DetailViewHolder {

    InfoModuleDetailAdapter.InfoModuleDetailListener presenter;

    private TextView titleText;

    private TextView dateText;

    private InfoModuleDetailMainImageView mainImage;

    private WebView contentWebView;

    public ArticleViewHolder(View itemView, InfoModuleDetailAdapter.InfoModuleDetailListener presenter) {
        super(itemView);
        this.presenter = presenter;
        titleText = itemView.findViewById(R.id.infomodule_detail_title_txt);
        dateText = itemView.findViewById(R.id.infomodule_detail_post_date_txt);
        mainImage = itemView.findViewById(R.id.infomodule_article_detail_main_pic_img);
        contentWebView = itemView.findViewById(R.id.infomodule_detail_content_webview);
    }

    @Override
    public final void bind(DetailItem data, int position) {
        ArticleDetailItem articleDetailItem = (ArticleDetailItem) data;
        titleText.setText(StringUtils.defaultIfBlank(articleDetailItem.articleDetail.getTitle(), ""));
        dateText.setText(StringUtils.defaultIfBlank(articleDetailItem.articleDetail.getPublishedDate(), ""));

        ImageLoader.with(itemView.getContext())
        .load(articleDetailItem.articleDetail.getImageUrl(), mainImage);

        // The content web view is hidden while the adult censor is in force, and shown otherwise.
        if (AccountManager.getInstance().isAllowed()) {
            contentWebView.setVisibility(View.GONE);
        } else {
            contentWebView.setVisibility(View.VISIBLE);
        }

        // The settings are applied again on every bind, because the holder may be reused for
        // another article.
        contentWebView.getSettings().setBuiltInZoomControls(false);
        contentWebView.getSettings().setSupportZoom(false);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        String htmlString = StringUtils.defaultIfBlank(articleDetailItem.articleDetail.getIntroduction(), "");
        // A blank introduction loads an empty page, so the previous article's content does not
        // stay on screen.
        contentWebView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
        // A new client bound to this holder is made on each bind and is attached after the load
        // call.
        contentWebView.setWebViewClient(new ArticleWebViewClient(this));

        WebViewHelper.configure(contentWebView);

        // The image takes focus while it is briefly focusable and is then made unfocusable again,
        // so focus moves to it during bind without it staying a focus target.
        mainImage.setFocusable(true);
        mainImage.requestFocus();
        mainImage.setFocusable(false);
    }
}
