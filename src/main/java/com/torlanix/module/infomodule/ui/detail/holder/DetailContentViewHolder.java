/*
 * Fills one row of the detail list from a video item. It sets the title and date, renders the HTML
 * introduction in one WebView, and shows either a placeholder image or an embedded YouTube iframe
 * in a second WebView. The constructor looks up the views and works out the iframe size from the
 * screen width, and bind reads that size. When AccountManager reports isAllowed, the introduction
 * is hidden and a blurred placeholder replaces the player. A fullscreen request from the player
 * opens FanPageYouTubeActivity for the current video id, and onPause and onResume pass the
 * lifecycle on to both WebViews.
 */
package com.torlanix.module.infomodule.ui.detail.holder;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.WebViewHelper;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.activitystack.UrlParser;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.fanpage.FanPageYouTubeActivity;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.VideoWebChromeClient;
import com.torlanix.module.infomodule.ui.detail.DetailViewCallbacks;
import com.torlanix.module.infomodule.ui.detail.DetailViewHolder;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter.InfoModuleDetailListener;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;
import com.torlanix.module.infomodule.ui.detail.item.VideoDetailItem;
import com.torlanix.module.infomodule.ui.view.VideoEnabledWebView;

public final class DetailContentViewHolder extends DetailViewHolder implements DetailViewCallbacks {

    private TextView titleText;

    private TextView postDateText;

    private ViewGroup videoContainer;

    private ImageView videoFrame;

    private WebView contentWebView;

    /**
     * Decides every link navigation from the introduction WebView: returning true stops the
     * WebView from loading the URL itself.
     */
    InfoModuleDetailListener urlHandler;

    /**
     * Created once in the constructor and kept across binds; only its fullscreenListener is
     * replaced on each bind.
     */
    private VideoWebChromeClient videoChromeClient;

    private VideoEnabledWebView youtubeView;

    private UrlParser linkParser;

    /**
     * Read by the fullscreen listener when it fires, not when it is created, so it always reflects
     * the most recently bound item.
     */
    String youtubeVideoId;

    /**
     * Screen width in dp minus 20; the iframe width and, through videoHeight, its height both come
     * from it.
     */
    private int contentWidth;

    private int videoHeight;

    /**
     * Visibility is set on both branches of every choice, because a recycled holder would
     * otherwise keep the previous item's state.
     */
    @Override
    public final void bind(DetailItem item, int position) {
        // Assumes the item is a VideoDetailItem; any other DetailItem throws ClassCastException
        // here.
        VideoDetailItem videoItem = (VideoDetailItem) item;
        // Blank or null text becomes an empty string, so a recycled row never keeps the previous
        // title or date.
        this.titleText.setText(StringUtils.defaultIfBlank(videoItem.videoDetail.getTitle(), ""));
        this.postDateText.setText(StringUtils.defaultIfBlank(videoItem.videoDetail.getPublishedDate(), ""));

        // Note the sense: when isAllowed returns true, the introduction is hidden.
        if (AccountManager.getInstance().isAllowed()) {
            this.contentWebView.setVisibility(View.GONE);
        } else {
            this.contentWebView.setVisibility(View.VISIBLE);
        }

        // Settings are applied again on every bind; JavaScript is enabled so the introduction HTML
        // can run scripts.
        this.contentWebView.getSettings().setBuiltInZoomControls(false);
        this.contentWebView.getSettings().setSupportZoom(false);
        this.contentWebView.getSettings().setJavaScriptEnabled(true);
        // With a null base URL, relative links in the introduction have no origin to resolve
        // against.
        this.contentWebView.loadDataWithBaseURL(
                null,
                StringUtils.defaultIfBlank(videoItem.videoDetail.getIntroduction(), ""),
                "text/html", "UTF-8", null);

        // A new client is set on each bind, and each one forwards every link to urlHandler.
        this.contentWebView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return urlHandler.shouldOverrideUrl(view, url);
            }
        });

        WebViewHelper.configure(this.contentWebView);

        // youtubeVideoId is cleared when the new item has no clip link, so a reused holder does
        // not show the previous video.
        if (videoItem.videoDetail.getClipLink() != null) {
            this.youtubeVideoId = UrlParser.getYoutubeVideoId(videoItem.videoDetail.getClipLink());
        } else {
            this.youtubeVideoId = null;
        }

        // isBlank covers both the null set above and a parse that found no id, so either case
        // shows the plain frame instead of the player.
        if (StringUtils.isBlank(this.youtubeVideoId)) {
            this.videoFrame.setVisibility(View.VISIBLE);
            this.youtubeView.setVisibility(View.GONE);

        } else {

            // A video exists, but an allowed account gets the blurred placeholder image and the
            // player stays hidden.
            if (AccountManager.getInstance().isAllowed()) {
                this.videoFrame.setVisibility(View.VISIBLE);
                this.videoFrame.setBackgroundColor(
                        this.videoFrame
                                .getContext()
                                .getResources()
                                .getColor(R.color.blur_background));
                this.videoFrame.setImageDrawable(
                        this.videoFrame
                                .getContext()
                                .getResources()
                                .getDrawable(R.drawable.blur));
                this.youtubeView.setVisibility(View.GONE);

            } else {

                // The isFullScreen argument is ignored, so both entering and leaving fullscreen
                // start the activity with the current video id.
                this.videoChromeClient.fullscreenListener =
                        new VideoWebChromeClient.FullscreenListener() {

                            @Override
                            public void onFullscreenChanged(boolean isFullScreen) {
                                Intent intent = new Intent(
                                        DetailContentViewHolder.this.itemView.getContext(),
                                        FanPageYouTubeActivity.class);
                                intent.putExtra("videoName",
                                        DetailContentViewHolder.this.youtubeVideoId);
                                DetailContentViewHolder.this.itemView.getContext().startActivity(intent);
                            }
                        };

                this.youtubeView.setWebChromeClient(this.videoChromeClient);

                this.youtubeView.setWebViewClient(new VideoWebViewClient());
                // Width and height are written into the style as bare numbers. For example,
                // contentWidth 340 gives a height of 189.
                this.youtubeView.loadDataWithBaseURL
                        (
                                null,
                                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                                        + "<iframe class=\"youtube-player\" "
                                        + "style=\"border: 0; width: "+ this.contentWidth+"; height: " +
                                        this.videoHeight+"; padding:0px; margin:0px\" id=\"player\" type=\"text/html\" "
                                        + "src="
                                        + "\"https://www.youtube.com/embed/"
                                        + this.youtubeVideoId
                                        + "?fs=1&autoplay=1&controls=1&showinfo=0&modestbranding=1&enablejsapi=1&rel=0\" "
                                        + "frameborder=\"0\" webkitallowfullscreen mozallowfullscreen allowfullscreen>\n"
                                        + "</iframe>\n",
                                "text/html", "UTF-8",
                                null);
            }
        }
    }

    /**
     * Must run before bind: bind reads the views, the chrome client and the two sizes set up here.
     */
    public DetailContentViewHolder(View itemView, InfoModuleDetailListener urlHandler) {
        super(itemView);
        this.urlHandler = urlHandler;
        this.titleText = (TextView) itemView.findViewById(R.id.infomodule_detail_title_txt);
        this.postDateText = (TextView) itemView.findViewById(R.id.infomodule_detail_post_date_txt);
        this.videoContainer = (ViewGroup) itemView.findViewById(R.id.infomodule_detail_video_container);
        this.videoFrame = (ImageView) this.videoContainer.findViewById(R.id.infomodule_detail_video_frame_img);
        this.contentWebView = (WebView) itemView.findViewById(R.id.infomodule_detail_content_webview);
        this.linkParser = new UrlParser();
        this.youtubeView = (VideoEnabledWebView) itemView.findViewById(R.id.youtube_view);
        // The empty override means progress updates never reach VideoWebChromeClient's own
        // handling.
        this.videoChromeClient = new VideoWebChromeClient(youtubeView) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        };
        DisplayMetrics displayMetrics = itemView.getResources().getDisplayMetrics();
        this.contentWidth = DisplayUtils.pxToDp(displayMetrics.widthPixels, displayMetrics) - 20;
        // Integer division happens before the multiply. For example, 340/16 is 21, times 9 gives
        // 189 rather than 191.25.
        this.videoHeight = this.contentWidth/16*9;
    }

    /**
     * Null checks guard against layouts that lack either WebView, since findViewById can return
     * null.
     */
    @Override
    public final void onPause() {
        if (this.contentWebView != null) {
            this.contentWebView.onPause();
        }

        if (this.youtubeView != null) {
            this.youtubeView.onPause();
        }
    }

    @Override
    public final void onResume() {
        if (this.contentWebView != null) {
            this.contentWebView.onResume();
        }

        if (this.youtubeView != null) {
            this.youtubeView.onResume();
        }
    }

    /**
     * Loads each requested URL in the same WebView and returns true, so navigation from the player
     * stays inside it.
     */
    final class VideoWebViewClient extends WebViewClient {

        private VideoWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
