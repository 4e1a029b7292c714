/*
 * Builds the member level page for one tier: a card header with image, name, trade total, limit
 * date, expiry and renew rule, plus a tab pager with one page per higher level showing its
 * description, renew rules and upgrade progress. onCreate reads the tier and shop card data from
 * the arguments, onCreateView binds views and installs an empty pager adapter, and onResume runs
 * loadMemberData while the adapter is still empty. loadMemberData finds the card for the tier's
 * level, fills the header, then either shows the highest-tier block or fills the adapter and binds
 * the tabs. The options menu opens the shop's member level description in MemberLevelDescFragment.
 */
package com.torlanix.memberzone.v2.level;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.display.IconUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.CrmShopMemberCardData;
import com.torlanix.data.model.memberzone.MemberCardInfo;
import com.torlanix.data.model.memberzone.MemberRenewCondition;
import com.torlanix.data.model.memberzone.MemberUpgradeCondition;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.memberzone.ui.MemberProgressView;
import com.torlanix.memberzone.v2.MemberTierHelper;
import com.torlanix.views.TorlanixEmptyView;
import com.squareup.picasso.ad;

import java.util.ArrayList;
import java.util.TimeZone;

public class MemberLevelFragment extends BaseFragment {

    /**
     * Set by loadMemberData to the card whose Level equals the tier's level; the detail link's
     * click listener reads its Description later.
     */
    MemberCardInfo cardInfo;
    private CrmMemberTier memberTier;
    private CrmShopMemberCardData shopCardData;

    private MemberLevelPagerAdapter pagerAdapter;

    /**
     * Image load target: the bitmap callback swaps the default card image for a rounded copy of
     * the loaded one, and the no-argument callback is empty, so when it fires the default image
     * stays.
     */
    private ad imageTarget = new ad() {
        @Override
        public final void a(Bitmap bitmap) {
            cardImage.setImageDrawable(createRoundedBitmap(bitmap));
        }
        @Override
        public final void a() {}
    };

    /**
     * Wraps the bitmap with a 10 dp corner radius in pixels; both the default and the loaded card
     * image go through here so they look alike.
     */
    private RoundedBitmapDrawable createRoundedBitmap(Bitmap bitmap) {
        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        d.setCornerRadius(DisplayUtils.dpToPx(10, getResources().getDisplayMetrics()));
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and the question icon does not
        // appear.
        this.setHasOptionsMenu(true);
        // Both parcelables are dereferenced without null checks in loadMemberData and the menu
        // handler, so callers must supply them.
        this.memberTier = getArguments().getParcelable("CrmMemberTier");
        this.shopCardData = getArguments().getParcelable("CrmShopMemberCardData");
    }

    private SlidingTabLayout tabLayout;

    private MemberLevelViewPager viewPager;

    private ScrollView scrollView;


    private TorlanixEmptyView upgradeView;

    //top cardinfo
    private ImageView cardImage;

    private TextView upgradeTitle;

    private TextView updateTimeText;

    private TextView cardNameText;

    private TextView expirationText;

    private TextView tradesTitle;

    private TextView tradesText;

    private TextView limitText;

    private TextView renewRuleText;

    private TextView detailText;

    private Group highestGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(AppResources.Layout2.member_level_desc_layout, container, false);

        tabLayout = view.findViewById(AppResources.IdResources.member_level_desc_tab);
        int tabMargin = DisplayUtils.dpToPx(16, getResources().getDisplayMetrics());
        // Tabs size to their titles with a 16 dp margin instead of stretching across the width.
        tabLayout.tabMode = SlidingTabLayout.TabMode.WrapWithMargin;
        tabLayout.tabMargin = new SlidingTabLayout.TabMargin(0, tabMargin);
        viewPager = view.findViewById(AppResources.IdResources.member_level_desc_pager);
        scrollView = view.findViewById(AppResources.IdResources.member_level_desc_scrollview);
        upgradeView = view.findViewById(AppResources.IdResources.member_level_upgrade_view);
        highestGroup = view.findViewById(AppResources.IdResources.member_level_highest_layout);
        cardImage = view.findViewById(AppResources.IdResources.member_level_desc_card_card_img);
        upgradeTitle = view.findViewById(AppResources.IdResources.member_level_desc_upgrade_title);
        updateTimeText = view.findViewById(AppResources.IdResources.member_level_desc_card_updatetime);
        cardNameText = view.findViewById(AppResources.IdResources.member_level_desc_card_cardname);
        expirationText = view.findViewById(AppResources.IdResources.member_level_desc_card_expiration);
        tradesTitle = view.findViewById(AppResources.IdResources.member_level_desc_card_trades_title);
        tradesText = view.findViewById(AppResources.IdResources.member_level_desc_card_trades);
        limitText = view.findViewById(AppResources.IdResources.member_level_desc_card_trades_limit);
        renewRuleText = view.findViewById(AppResources.IdResources.member_level_desc_card_renew_rule);
        detailText = view.findViewById(AppResources.IdResources.member_level_desc_card_detail);

        // The adapter starts empty; onResume reads its count as the sign that no data has been
        // loaded yet.
        this.pagerAdapter = new MemberLevelPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // The bundled default card is shown until imageTarget delivers the downloaded image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableResources.bg_member_defaultcard);
        cardImage.setImageDrawable(createRoundedBitmap(bitmap));

        return view;
    }

    @Override
    public final ElevationLevel getElevationLevel() {
        return ElevationLevel.LevelZero;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitleRes(AppResources.StringIds.memberzone_member_level_description);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(AppResources.MenuResources.member_level_menu, menu);
        MenuItem menuItem = menu.findItem(AppResources.IdResources.action_member_level_desc);
        // The icon is tinted with the sub theme color from CMS settings, falling back to the
        // default sub theme color resource.
        menuItem.setIcon(IconUtils.createDefaultIconStateDrawable(getContext(),
                AppResources.StringIds.icon_question,
                CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getBtnNaviCardQaColor(), AppResources.ColorResources.default_sub_theme_color)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == AppResources.IdResources.action_member_level_desc) {
            // Opens the shop-wide description with the MemberLevelDesc type name and an empty card
            // name, which that title format does not use.
            ExternalLinks.openMemberLevelDesc(getActivity(), this.shopCardData.MemberCardSetting.Description, MemberLevelDescFragment.DescType.MemberLevelDesc.toString(), "");
        }

        // Returns true for every item, so any menu selection counts as handled here.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackStringEvent(this.getString(AppResources.StringIds.ga_member_level_page));
    }

    @Override
    public void onResume() {
        super.onResume();
        // After setData the count stays above zero and later resumes skip reloading; on the error
        // path, the highest-tier path, or when setData finds no higher level, the count stays 0
        // and loadMemberData runs again on each resume.
        if (pagerAdapter.getCount() == 0) {
            loadMemberData();
        }
    }

    private void loadMemberData() {
        MemberCardInfo targetCardInfo = null;
        // The first card in list order whose Level equals the tier's level wins; MemberCardList
        // must be non-null.
        for (MemberCardInfo claimedCard : this.shopCardData.MemberCardList) {
            if (claimedCard.Level == this.memberTier.MemberCardLevel) {
                this.cardInfo = claimedCard;
                targetCardInfo = claimedCard;
                break;
            }
        }

        boolean error = targetCardInfo == null;
        // With no matching card, the content is hidden and the empty view shown, and nothing else
        // is touched.
        if (error) {
            this.scrollView.setVisibility(View.GONE);
            this.upgradeView.setVisibility(View.VISIBLE);
            return;
        }

        String imagePath = "https:" + this.memberTier.MemberCardImagePath;
        ImageLoader.getInstance(getContext()).load(imagePath, this.imageTarget);

        this.updateTimeText.setText(getString(AppResources.StringIds.member_level_updatetime, this.memberTier.DailySummary.UpdatedDate));

        this.cardNameText.setText(this.memberTier.MemberCardName);

        this.tradesTitle.setText(getContext().getString(AppResources.StringIds.member_level_trades_sum_title_v1));

        PriceFormatter tradesFormatter = PriceFormatHelper.getInstance().newFormatter(this.memberTier.DailySummary.TradesSum);
        // Keeps the currency symbol in the formatted total shown in the header.
        tradesFormatter.keepCurrencySymbol = true;
        this.tradesText.setText(tradesFormatter.toString());

        // An empty string when the tier has no trades-sum end date, so the limit text then shows
        // only its format.
        String endDate = this.memberTier != null && this.memberTier.TradesSumEndDateTime != null ? DateDisplayFactory.fromDate(this.memberTier.TradesSumEndDateTime).toString() : "";

        // A formatted end date of exactly 9999/12/31 is shown as the forever label; the check
        // works only while the formatter outputs that slash-separated form.
        if (endDate.equals("9999/12/31")) {
            endDate = TorlaNixApp.application.getResources().getString(AppResources.StringIds.memberzone_forever);
        }
        this.limitText.setText(getString(AppResources.StringIds.member_level_limitdate, endDate));

        final CrmMemberTier memberTier = this.memberTier;
        // A tier that passes isTierValid shows the permanent label for both expiry and renew rule;
        // otherwise both texts use the formatted end date, which the local named permanent holds
        // in that branch.
        if (MemberTierHelper.isTierValid(memberTier, this.shopCardData)) {
            String permanent = getString(AppResources.StringIds.member_level_permanent);
            this.expirationText.setText(getString(AppResources.StringIds.member_level_expirydate, permanent));
            this.renewRuleText.setText(AppResources.StringIds.member_level_permanent);
        } else {
            TorlanixDate expirationDate = memberTier.EndDateTime;
            // The zone is built as "GMT" plus the date's own timezone string, so the date is shown
            // in its source zone, not the device's; Java's TimeZone.getTimeZone returns GMT for an
            // id it cannot parse.
            final String permanent = DateUtils.formatTimeInZone(expirationDate.getTimeLong(), DateUtils.formatToday(), TimeZone.getTimeZone("GMT" + expirationDate.getTimezone()));
            this.expirationText.setText(getString(AppResources.StringIds.member_level_expirydate, permanent));

            // The first renew condition's value for this level, or 0 when there is none; it is
            // formatted with the currency symbol into the renew rule next to the expiry date.
            Double renew = getRenewValue(this.shopCardData, memberTier);
            PriceFormatter renewFormatter = PriceFormatHelper.getInstance().newFormatter(renew);
            renewFormatter.keepCurrencySymbol = true;
            this.renewRuleText.setText(getString(AppResources.StringIds.member_level_renew_rule, permanent, renewFormatter.toString()));
        }

        //會員權益敘述
        if (!StringUtils.isBlank(this.cardInfo.Description)) {
            this.detailText.setVisibility(View.VISIBLE);
            this.detailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExternalLinks.openMemberLevelDesc(getActivity(), cardInfo.Description, MemberLevelDescFragment.DescType.CardDesc.toString(), memberTier.MemberCardName);
                }
            });
        } else {
            this.detailText.setVisibility(View.GONE);
        }

        this.scrollView.setVisibility(View.VISIBLE);
        // The top level gets the highest block and no upgrade title, tabs or pager; other levels
        // fill the adapter before setViewPager so the tabs can read the page titles.
        boolean isHighestCard = isHighestTier(shopCardData, memberTier);
        if (isHighestCard) {
            this.highestGroup.setVisibility(View.VISIBLE);

            this.upgradeTitle.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.GONE);
            this.viewPager.setVisibility(View.GONE);
        } else {
            this.viewPager.setVisibility(View.VISIBLE);

            pagerAdapter.setData(this.shopCardData.MemberCardList, memberTier);
            this.tabLayout.setViewPager(this.viewPager);
        }
    }

    /**
     * Finds the largest Level in the list starting from 0 and compares it to the tier's level;
     * e.g. levels 1, 2, 3 with current level 3 give true, and an empty list gives true only for
     * level 0.
     */
    private static boolean isHighestTier(CrmShopMemberCardData memberCardList, CrmMemberTier currentTier) {
        int maxLevel = 0;
        for (MemberCardInfo info : memberCardList.MemberCardList) {
            if (info.Level > maxLevel) {
                maxLevel = info.Level;
            }
        }

        return currentTier.MemberCardLevel == maxLevel;
    }

    /**
     * Returns the first renew condition's Value for the member's card, or 0 when none matches or
     * the list is null or empty.
     */
    private static Double getRenewValue(CrmShopMemberCardData shopCardData, CrmMemberTier currentMemberTier) {
        // A matching card with a null or empty list does not end the search; a later card with the
        // same level can still supply a value.
        for (MemberCardInfo card : shopCardData.MemberCardList) {
            if (card.Level == currentMemberTier.MemberCardLevel) {
                if (card.RenewConditionList != null && !card.RenewConditionList.isEmpty()) {
                    return card.RenewConditionList.get(0).Value;
                }
            }
        }

        return (double) 0;
    }

    /**
     * Holds one LevelItem per card at or above the next level, and the current tier, whose trade
     * total feeds every page's progress bars.
     */
    public final class MemberLevelPagerAdapter extends PagerAdapter {

        public CrmMemberTier memberTier;
        public ArrayList<LevelItem> items = new ArrayList<>();

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough here.
            return view == object;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Each tab is labelled with the card name of its page.
            return this.items.get(position).cardInfo.Name;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Each call builds a new page from items and the current tier; destroyItem only
            // removes the view, so nothing is reused.
            LevelUpgradeView layout = new LevelUpgradeView(MemberLevelFragment.this.getContext());
            LevelItem item = this.items.get(position);

            CrmMemberTier memberTier = this.memberTier;
            MemberCardInfo cardInfo = item.cardInfo;

            layout.renewRuleTitle.setText(layout.getContext().getString(AppResources.StringIds.member_level_upgrade_renew_rule, cardInfo.Name));

            // Description must be non-null here since isEmpty is called on it directly; an empty
            // one hides both the title and the web view.
            if (!cardInfo.Description.isEmpty()) {
                layout.descTitle.setText(layout.getContext().getString(AppResources.StringIds.member_level_upgrade_detail_desc, cardInfo.Name));
                layout.descWebView.loadDataWithBaseURL(null, cardInfo.Description, "text/html", "UTF-8", null);
                layout.descTitle.setVisibility(View.VISIBLE);
                layout.descWebView.setVisibility(View.VISIBLE);
            } else {
                layout.descTitle.setVisibility(View.GONE);
                layout.descWebView.setVisibility(View.GONE);
            }

            // Conditions are joined with the nextline string; a type other than TradesSum or
            // OneDayTradesSum adds no text, but a separator is still added before it once text
            // exists, e.g. TradesSum, unknown, OneDayTradesSum gives two separators before the
            // second line.
            if (cardInfo.RenewConditionList != null && !cardInfo.RenewConditionList.isEmpty()) {
                StringBuilder renewRuleText = new StringBuilder();
                for (MemberRenewCondition renewCondition : cardInfo.RenewConditionList) {
                    if (renewRuleText.length() > 0) {
                        renewRuleText.append(layout.getContext().getString(AppResources.StringIds.nextline));
                    }

                    if (RenewConditionType.TradesSum.toString().equals(renewCondition.Type)) {
                        PriceFormatter formatter = PriceFormatHelper.getInstance().newFormatter(renewCondition.Value);
                        formatter.keepCurrencySymbol = true;
                        renewRuleText.append(layout.getContext().getString(AppResources.StringIds.member_level_renew_condition_trades_sum,
                                formatter.toString()));
                    } else if (RenewConditionType.OneDayTradesSum.toString().equals(renewCondition.Type)) {
                        PriceFormatter formatter = PriceFormatHelper.getInstance().newFormatter(renewCondition.Value);
                        formatter.keepCurrencySymbol = true;
                        renewRuleText.append(layout.getContext().getString(AppResources.StringIds.member_level_renew_condition_oneday_trades_sum,
                                formatter.toString()));
                    }
                }
                layout.renewRule.setText(renewRuleText.toString());
            } else {
                // A level with no renew conditions shows the permanent label.
                layout.renewRule.setText(layout.getContext().getString(AppResources.StringIds.member_level_permanent));
            }

            // UpgradeConditionList must be non-null; a condition passing neither LevelUpgradeView
            // check is skipped and adds no view.
            for (MemberUpgradeCondition upgradeCondition : cardInfo.UpgradeConditionList) {
                if (!LevelUpgradeView.isTierByTierUpgrade(upgradeCondition, item.highest) && !LevelUpgradeView.isDirectUpgrade(upgradeCondition)) {
                    continue;
                }

                MemberProgressView progressView = new MemberProgressView(layout.getContext());

                // Upgrade types are matched with the RenewConditionType names; TradesSum measures
                // the tier's current trade total against the target, while OneDayTradesSum always
                // starts from 0, and other types add no view.
                if (RenewConditionType.TradesSum.toString().equals(upgradeCondition.Type)) {
                    progressView.setTitle(layout.getContext().getString(AppResources.StringIds.member_level_condition_trades_sum));
                    progressView.updateProgress(memberTier.DailySummary.TradesSum, upgradeCondition.Value);
                    layout.container.addView(progressView);
                } else if (RenewConditionType.OneDayTradesSum.toString().equals(upgradeCondition.Type)) {
                    progressView.setTitle(layout.getContext().getString(AppResources.StringIds.member_level_condition_oneday_trades_sum));
                    progressView.updateProgress((double) 0, upgradeCondition.Value);
                    layout.container.addView(progressView);
                }
            }

            container.addView(layout);
            return layout;
        }

        /**
         * Appends to items without clearing, so it must run once; onResume reaches it only while
         * the count is 0.
         */
        public final void setData(ArrayList<MemberCardInfo> cardInfos, CrmMemberTier memberTier) {
            this.memberTier = memberTier;

            // E.g. levels 1, 2, 3, 4 with current level 2: nextLevel is 3, so items become level 3
            // (highest true) and level 4 (highest false).
            int nextLevel = findNextLevel(cardInfos, memberTier.MemberCardLevel);
            for (MemberCardInfo cardInfo : cardInfos) {
                if (cardInfo.Level >= nextLevel) {
                    LevelItem item = new LevelItem(cardInfo, cardInfo.Level == nextLevel);
                    this.items.add(item);
                }
            }
            this.notifyDataSetChanged();
        }

        /**
         * Returns the first higher level in list order, so the result is the next level only when
         * the list is sorted by ascending Level; with no higher level it returns Integer.MAX_VALUE
         * and setData adds no items.
         */
        private static int findNextLevel(ArrayList<MemberCardInfo> memberCardList, int currentLevel) {
            for (MemberCardInfo memberCard : memberCardList) {
                if (memberCard.Level > currentLevel) {
                    return memberCard.Level;
                }
            }

            return Integer.MAX_VALUE;
        }
    }

    /**
     * One pager page; highest is true only for the next level above the member's current one,
     * which lets TierByTier upgrade conditions show on that page alone.
     */
    static final class LevelItem {
        MemberCardInfo cardInfo;
        boolean highest;

        public LevelItem(MemberCardInfo cardInfo, boolean highest) {
            this.cardInfo = cardInfo;
            this.highest = highest;
        }
    }
}
