/*
 * Shows the configured Facebook page's feed as a pull-to-refresh list. The first resume of a view
 * with no items fetches an access token, stores it in a shared BeaconLabel, then fetches the feed
 * with it. Posts with a non-null status type go into a new FanPageAdapter. Refresh skips the token
 * step and reuses the stored token. Click events arrive through EventBus between onStart and
 * onStop and lead to sharing, opening external or in-app links, the YouTube player or the photo
 * gallery.
 */
package com.torlanix.fanpage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.UrlParser;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.facebook.FacebookManager;
import com.torlanix.base.facebook.FacebookSdkHelper;
import com.torlanix.base.facebook.model.FBContainer;
import com.torlanix.base.facebook.model.FBData;
import com.torlanix.base.facebook.model.FBLogin;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.common.SwipeRefreshFragment;
import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.beacon.BeaconLabel;
import com.torlanix.beacon.PatternMatcher;
import com.torlanix.event.FanPageRedirectEvent;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import com.torlanix.fanpage.event.FanpageViewClickEvent;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.helper.NotifyMessageParser;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.views.TorlanixEmptyView;
import com.torlanix.web.UrlLauncher;

import de.greenrobot.event.EventBus;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/*
1. 在onStart()進行EventBus的註冊
2. onCreateViewHolder做的事情只有擴源元件與綁定元件的動作,不做任何其他資料的塞值
*/
public class FanPageFragment extends SwipeRefreshFragment {

    /**
     * Created once per fragment in onCreate and shared by reference with every adapter; its text
     * holds the token after the first successful fetch and is read by refresh and by the photo
     * gallery intent.
     */
    private BeaconLabel tokenHolder;
    /**
     * Created in onCreateView and set to null in onDestroyView; the adapter holds this same list,
     * so clear() here empties the displayed rows too.
     */
    private List<FBData> fanPageItems;
    private TorlanixEmptyView emptyView;
    private RecyclerView recyclerView;
    private FrameLayout progressContainer;

    public static final FanPageFragment newInstance(boolean b) {
        FanPageFragment fanPageFragment = new FanPageFragment();
        Bundle bundle = new Bundle();
        // The flag is stored as false whatever b is, so onResume never sets the title for
        // fragments made here.
        bundle.putBoolean("bundle.ismodifytitle", false);
        fanPageFragment.setArguments(bundle);
        return fanPageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tokenHolder = new BeaconLabel();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With attachToRoot true, inflate returns the content parent rather than the inflated
        // layout, so the cast below requires getContentParent to return a NySwipeRefreshLayout,
        // and the view lookups search inside it.
        View v = inflater.inflate(AppResources.Layout2.fanpage_layout, this.getContentParent(inflater, container), true);
        this.initContentView();
        this.emptyView = (TorlanixEmptyView) v.findViewById(AppResources.IdResources.fanpage_emptyview);
        this.recyclerView = (RecyclerView) v.findViewById(AppResources.IdResources.fanpage_recyclerview);
        ((NySwipeRefreshLayout) v).setScrollableChild(this.recyclerView);
        this.progressContainer = (FrameLayout) v.findViewById(AppResources.IdResources.fan_page_progressbar_container);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fresh empty list for every new view means that onResume reloads the feed after the
        // view is recreated.
        this.fanPageItems = new ArrayList<FBData>();

        // Without a parent fragment this is a standalone screen; otherwise it is embedded. The two
        // decorations shown here produce the same offsets.
        if (this.getParentFragment() == null) {
            this.recyclerView.addItemDecoration(new ItemOffsetDecoration2(getResources()));
        } else {
            this.recyclerView.addItemDecoration(new ItemOffsetDecoration(getResources()));
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // greenrobot EventBus finds the onEventMainThread methods by name and calls them on the
        // main thread; unregistering in onStop means clicks are only handled while the fragment is
        // started.
        EventBus.getDefault().register(this);

        if (this.getParentFragment() == null) {
            String ga = this.getString(AppResources.StringIds.ga_fanpage_list_page);
            AnalyticsProxy.getInstance().trackScreen(ga);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.getParentFragment() == null) {
            String fa = this.getString(AppResources.StringIds.fa_fan_page);
            AnalyticsTracker.trackView(fa, null, null);
        }

        this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (this.getArguments().getBoolean("bundle.ismodifytitle")) {
            this.setTitleRes(AppResources.StringIds.sidebar_fanpage);
        }

        // A non-empty list means this view has already loaded, so the list is shown again without
        // a network call. A feed that came back empty leaves the list empty, so every later resume
        // fetches again.
        if (this.fanPageItems.size() > 0) {
            this.progressContainer.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            return;
        }

        FacebookManager.getInstance();
        // flatMap runs the feed request only after the token arrives; the subscriber is cast
        // because subscribeWith returns the subscriber it was given, and addDisposable takes it
        // from there.
        this.addDisposable((ApiSubscriber) FacebookSdkHelper.fetchFBToken("YOUR_FACEBOOK_APP_ID", "YOUR_FACEBOOK_APP_SECRET")
                .flatMap(new Function() {

                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        FBLogin fbLogin = (FBLogin) o;
                        // The token must be stored before the feed request, because refresh and
                        // the photo gallery read it later from this holder.
                        FanPageFragment.this.tokenHolder.text = fbLogin.getAccessToken();
                        FacebookManager.getInstance();
                        return FacebookSdkHelper.fetchFBData(AppConfig.getInstance().getFacebookPage(),
                                FanPageFragment.this.tokenHolder.text);
                    }
                })
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        FBContainer result = (FBContainer) o;
                        // Cleared first so that a second load replaces the rows instead of adding
                        // to them.
                        FanPageFragment.this.fanPageItems.clear();

                        // An empty feed shows the empty view in one of two layouts: show() for the
                        // standalone screen, a top margin of 100 when embedded. It returns without
                        // setting an adapter.
                        if (result.data.size() == 0) {
                        	if (FanPageFragment.this.getParentFragment() == null) {
                                FanPageFragment.this.emptyView.show();
                            } else {
                                FanPageFragment.this.emptyView.setMarginTopWithGravityTop(100);
                            }

                            FanPageFragment.this.emptyView.setVisibility(View.VISIBLE);
                            FanPageFragment.this.progressContainer.setVisibility(View.GONE);
                            return;
                        } else {
                            FanPageFragment.this.emptyView.setVisibility(View.GONE);
                        }

                        // Posts whose status type is null are dropped, which also keeps the
                        // adapter's getStatusType().equals call from meeting null; e.g. five posts
                        // with two null status types give three rows.
                        for (int i = 0; i < result.data.size(); i++) {
                            if (result.data.get(i).getStatusType() != null) {
                                FanPageFragment.this.fanPageItems.add(result.data.get(i));
                            }
                        }

                        // A new adapter is built on every load, sharing the list and token holder.
                        FanPageAdapter adapter = new FanPageAdapter(FanPageFragment.this.fanPageItems, FanPageFragment.this.tokenHolder);
                        FanPageFragment.this.recyclerView.setAdapter(adapter);
                        FanPageFragment.this.progressContainer.setVisibility(View.GONE);
                        FanPageFragment.this.recyclerView.setVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // onCreateView creates a new list, so the field is non-null whenever a view exists.
        this.fanPageItems = null;
    }

    @Override
    public void onRefresh() {
        FacebookManager.getInstance();
        this.addDisposable(FacebookSdkHelper
                .fetchFBData(AppConfig.getInstance().getFacebookPage(), this.tokenHolder.text)
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        FBContainer result = (FBContainer) o;
                        FanPageFragment.this.finishRefresh();
                        // Clearing the shared list and notifying the current adapter empties the
                        // screen before the new data arrives; the adapter is null if no load has
                        // set one yet.
                        FanPageFragment.this.fanPageItems.clear();
                        if (FanPageFragment.this.recyclerView.getAdapter() != null) {
                            FanPageFragment.this.recyclerView.getAdapter().notifyDataSetChanged();
                        }

                        if (result.data.size() == 0) {
                        	if (FanPageFragment.this.getParentFragment() == null) {
                                FanPageFragment.this.emptyView.show();
                            } else {
                                FanPageFragment.this.emptyView.setMarginTopWithGravityTop(100);
                            }


                            FanPageFragment.this.emptyView.setVisibility(View.VISIBLE);
                            FanPageFragment.this.progressContainer.setVisibility(View.GONE);
                            return;
                        } else {
                            FanPageFragment.this.emptyView.setVisibility(View.GONE);
                        }

                        for (int i = 0; i < result.data.size(); i++) {
                            if (result.data.get(i).getStatusType() != null) {
                                FanPageFragment.this.fanPageItems.add(result.data.get(i));
                            }
                        }

                        FanPageAdapter adapter = new FanPageAdapter(FanPageFragment.this.fanPageItems, FanPageFragment.this.tokenHolder);
                        FanPageFragment.this.recyclerView.setAdapter(adapter);
                        FanPageFragment.this.progressContainer.setVisibility(View.GONE);
                        FanPageFragment.this.recyclerView.setVisibility(View.VISIBLE);
                    }
                }));
    }

    public void onEventMainThread(FanpageViewClickEvent event) {
        FBData data = event.data;
        // The part before "_" is used as the page id and the part after as the post id, only for
        // the status fallback share URL below.
        String[] idStr = data.getId().split("_");

        if (event.type == FanpageViewClickEvent.TYPE_SHARE) {

            // Every type other than status shares data.getLink(); link and video take the first
            // branch and all other types the second, with the same call.
            if (!data.getType().equals("status")) {

                if (data.getType().equals("link") || data.getType().equals("video")) {
                    FacebookManager.getInstance().shareLink(this.getActivity(), data.getLink());
                    return;
                }
                FacebookManager.getInstance().shareLink(this.getActivity(), data.getLink());
                return;
            }
            // 只有status選擇用訊息第一筆連結分享
            PatternMatcher pattern = new PatternMatcher("\\b(https?|http)://[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%=~_|]");
            Matcher matcher = pattern.matcher(data.getMessage());

            if (!matcher.find()) {
                FacebookManager.getInstance().shareLink(this.getActivity(), "http://www.facebook.com/" + idStr[0] + "/posts/" + idStr[1]);
                return;
            }
            String shareLink = data.getMessage().substring(matcher.start(), matcher.end());
            FacebookManager.getInstance().shareLink(this.getActivity(), shareLink);

        } else if (event.type == FanpageViewClickEvent.TYPE_AUTHOR) {
            this.openExternalUrl("http://www.facebook.com/" + AppConfig.getInstance().getFacebookPage());
        } else if (event.type == FanpageViewClickEvent.TYPE_MESSAGE) {
            this.openPageLink(data.getLink());
        } else if (event.type == FanpageViewClickEvent.TYPE_LAYOUT) {
            // Tapping a post plays a recognised video link in the app; anything else opens the
            // post with isBrowser true.
            if (FanPageFragment.isVideoLink(data.getLink())) {
                this.playVideo(data);
                return;
            }
            this.openPost(data, Boolean.TRUE);
        } else if (event.type == FanpageViewClickEvent.TYPE_PICTURE) {

            // Picture taps differ by type: link or video plays or opens the post with isBrowser
            // false, photo opens the gallery with the token and post id, and other types do
            // nothing.
            if (data.getType().equals("link") || data.getType().equals("video")) {

                if (FanPageFragment.isVideoLink(data.getLink())) {
                    this.playVideo(data);
                    return;
                }
                this.openPost(data, Boolean.FALSE);
            } else if (data.getType().equals("photo")) {
                Intent intent = new Intent(this.getActivity(), FanPageLargePicActivity.class);
                intent.putExtra("token", this.tokenHolder.text);
                intent.putExtra("id", data.getId());
                this.startActivity(intent);
            }
        }
    }

    public void onEventMainThread(FanpageTextLinkClickEvent event) {
        this.openPageLink(event.link);
    }

    private void playVideo(FBData data) {
        new UrlParser();
        Intent intent = new Intent(this.getActivity(), FanPageYouTubeActivity.class);
        // The extracted name becomes the "videoName" extra, which FanPageYouTubeActivity loads as
        // the video to play.
        String videoName = UrlParser.getVideoName(data.getLink());
        intent.putExtra("videoName", videoName);
        this.startActivity(intent);
    }

    private static boolean isVideoLink(String link) {
        new UrlParser();
        return UrlParser.isVideoUrl(link);
    }

    private void openPageLink(String link) {
        // The progress overlay is shown before the URL is resolved; when no in-app config matches,
        // FanpageRedirector takes the link, and the FanPageRedirectEvent handler below hides the
        // overlay again.
        this.progressContainer.setVisibility(View.VISIBLE);
        LinkHandler linkHandler = LinkRouter.getLinkHandler(this.getActivity());
        if (linkHandler == null) {
            return;
        }
        com.torlanix.base.config2.AppConfig config = linkHandler.getConfigForUrl(link);
        if (config != null) {
            config.init(this.getActivity());
        } else {
            FanpageRedirector fanpageRedirector = new FanpageRedirector();
            fanpageRedirector.redirect(link);
        }
    }

    private void openExternalUrl(String link) {
        ExternalLinks.openUrl(this.getActivity(), link);
    }

    private void openPost(FBData data, boolean isBrowser) {
        ExternalLinks.openFbPost(this.getActivity(), data, isBrowser);
    }

    public void onEventMainThread(FanPageRedirectEvent event) {
        String redirectUrl = event.getRedirectUrl();
        LinkHandler linkHandler = LinkRouter.getLinkHandler(this.getActivity());
        // The resolved URL is tried in order: an in-app config, then a ref URL opened by
        // UrlLauncher, then an external browser.
        if (linkHandler != null) {
            com.torlanix.base.config2.AppConfig config = linkHandler.getConfigForUrl(redirectUrl);
            if (config != null) {
                config.init(this.getActivity());
            } else if (NotifyMessageParser.isRefUrl(redirectUrl, false)) {
                UrlLauncher.launch(this.getActivity(), redirectUrl);
            } else {
                this.openExternalUrl(redirectUrl);
            }
        }

        // Runs on every path, including when no link handler exists, so the overlay from
        // openPageLink is always cleared.
        this.progressContainer.setVisibility(View.GONE);
    }

    /**
     * Every row gets 16dp on each side and 12dp below, both turned into pixels once here; only the
     * first row also gets the mmiddle_space dimension above it.
     */
    static final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private final int   sideOffset;
        private final int   middleOffset;
        private       int   bottomOffset;

        public ItemOffsetDecoration(Resources resources) {
            this.sideOffset = DisplayUtils.dpToPx(16.0F, resources.getDisplayMetrics());
            this.middleOffset = (int) resources.getDimension(AppResources.DimenResources.mmiddle_space);
            this.bottomOffset = DisplayUtils.dpToPx(12.0F, resources.getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view not bound to an adapter position (NO_POSITION, -1) is treated like any row
            // after the first.
            if (parent.getChildAdapterPosition(view) == 0 ) {
                outRect.set(sideOffset, middleOffset, sideOffset, bottomOffset);
            } else {
                outRect.set(sideOffset, 0, sideOffset, bottomOffset);
            }
        }
    }

    /**
     * Used for the standalone screen; the offsets match ItemOffsetDecoration.
     */
    static final class ItemOffsetDecoration2 extends RecyclerView.ItemDecoration {

        private final int   sideOffset;
        private final int   middleOffset;
        private       int   bottomOffset;

        public ItemOffsetDecoration2(Resources resources) {
            this.sideOffset = DisplayUtils.dpToPx(16.0F, resources.getDisplayMetrics());
            this.middleOffset = (int) resources.getDimension(AppResources.DimenResources.mmiddle_space);
            this.bottomOffset = DisplayUtils.dpToPx(12.0F, resources.getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (parent.getChildAdapterPosition(view) == 0 ) {
                outRect.set(sideOffset, middleOffset, sideOffset, bottomOffset);
            } else {
                outRect.set(sideOffset, 0, sideOffset, bottomOffset);
            }
        }
    }
}
