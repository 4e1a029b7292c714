/*
 * Shows an HTML description from the fragment arguments in a padded WebView built in code, with
 * the action bar title picked by the DescType argument. onCreate reads the card name, HTML and
 * type, each falling back to an empty string; onCreateView builds and configures the web view,
 * sets the title and loads the HTML. onActivityCreated then hides the bottom navigation and, when
 * hosted by a ContentFragmentHolderActivity, calls its showLoading.
 */
package com.torlanix.memberzone.v2.level;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.BottomNavigationHelper;
import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.WebViewHelper;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.common.BaseFragment;

public class MemberLevelDescFragment extends BaseFragment {

    /**
     * Callers pass a constant's name via toString as the "DescType" argument, and onCreateView
     * compares it against these names.
     */
    public enum DescType {
        CardDesc,//會員卡專屬敘述
        MemberLevelDesc//會員制度說明
    }

    private String cardName;
    private String descText;
    private String descType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; missing keys become empty strings.
        this.cardName = getArguments().getString("MemberCardName", "");
        this.descText = getArguments().getString("DescText", "");
        this.descType = getArguments().getString("DescType", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        WebViewHelper.configure(webView);
        // 16 dp of padding on every side, converted to pixels for the current screen density.
        int pagePadding = DisplayUtils.dpToPx(16, getResources().getDisplayMetrics());
        webView.setPadding(pagePadding, pagePadding, pagePadding, pagePadding);

        // A type matching neither constant, including the empty default, leaves the action bar
        // title as it was; CardDesc puts the card name into its title format.
        if (DescType.CardDesc.toString().equals(descType)) {
            setActionBarTitle(getString(AppResources.StringIds.member_level_card_desc, cardName));
        } else if (DescType.MemberLevelDesc.toString().equals(descType)) {
            setActionBarTitleRes(AppResources.StringIds.member_level_detail_desc_title);
        }

        // The text is rendered as HTML with no base URL, so relative links and images in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, descText, "text/html", "UTF-8", null);
        return webView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the activity exists because both calls need getActivity(); the bottom
        // navigation stays hidden while this page is shown.
        BottomNavigationHelper.INSTANCE.updateVisibility(getActivity(), false);
        if (getActivity() instanceof ContentFragmentHolderActivity) {
            ((ContentFragmentHolderActivity) getActivity()).showLoading();
        }
    }

}
