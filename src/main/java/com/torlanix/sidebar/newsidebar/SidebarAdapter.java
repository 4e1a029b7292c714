/*
 * Turns a flat list of SideBarItem objects into sidebar rows for a RecyclerView. getItemViewType
 * maps each item's class to an integer view type, and onCreateViewHolder maps that integer to a
 * layout and a holder class, so the two methods must change together. Every holder is given the
 * adapter's list reference and reads its item by position, both when it binds and when it is
 * clicked. Row clicks go out through SidebarNavigationListener, and expandable parents also share
 * one SideBarParentChooseItem that records the open parent and drive SidebarExpandListener.
 * Holders copy the listener references in their constructors, so the setters must run before the
 * first holder is created.
 */
package com.torlanix.sidebar.newsidebar;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.ui.res.values.R;
import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.badge.SidebarIconBadgeView;
import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.data.model.sidebar.SideBarActivity;
import com.torlanix.data.model.sidebar.SideBarParentChooseItem;
import com.torlanix.helper.ContentDescriptions;
import com.torlanix.sidebar.SidebarBadge;
import com.torlanix.sidebar.events.SideBarViewItemClickEvnet;
import com.torlanix.sidebar.item.AddLineSideBarItem;
import com.torlanix.sidebar.item.CategorySideBarItem;
import com.torlanix.sidebar.item.CustomSideBarItem;
import com.torlanix.sidebar.item.CustomSideBarLinkItem;
import com.torlanix.sidebar.item.DrawableSideBarItem;
import com.torlanix.sidebar.item.GaTrackingData;
import com.torlanix.sidebar.item.InfoModuleSideBarItem;
import com.torlanix.sidebar.item.NamedSideBarItem;
import com.torlanix.sidebar.item.NavigableSideBarItem;
import com.torlanix.sidebar.item.RefereeSideBarItem;
import com.torlanix.sidebar.item.RouteSideBarItem;
import com.torlanix.sidebar.item.SideBarItem;
import com.torlanix.sidebar.item.SideBarItemWrapper;
import com.torlanix.sidebar.item.SideBarPlaceholder;
import com.torlanix.sidebar.item.TextSideBarItem;
import com.torlanix.sidebar.item.TitleOnlySideBarItem;
import com.torlanix.sidebar.item.ToggleState;
import com.torlanix.theme.ThemeTintHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Selection is tracked only as an index here and is applied to each row through its itemView's
 * selected state during binding.
 */
public final class SidebarAdapter extends BaseSidebarAdapter {

    /**
     * Holders keep the reference passed at their creation. Changes made to this list in place are
     * seen by them, while setItems swaps only the adapter's own reference.
     */
    private List<SideBarItem> items;
    /**
     * -1 matches no adapter position, so every row binds as unselected until setSelectedPosition
     * is called.
     */
    private int selectedPosition = -1;
    private SidebarNavigationListener navigationListener;
    private SidebarExpandListener expandListener;
    /**
     * One instance is handed to every expandable parent holder this adapter creates, so they all
     * read and write the same open-parent position.
     */
    private SideBarParentChooseItem parentChooseItem = new SideBarParentChooseItem();
    /**
     * Passed on to the top-area holder when that row is created; it is not used anywhere else.
     */
    private SidebarTopAreaView.OnTopAreaClickListener topAreaListener;

    /**
     * The cast holds for every holder onCreateViewHolder returns, since all of them extend
     * SidebarBaseViewHolder. The selected flag is written on both branches because a recycled view
     * would otherwise keep the state of the row it showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((SidebarBaseViewHolder) holder).bind(position);
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    /**
     * Read only when a parent holder is constructed, so a later call does not reach holders that
     * already exist.
     */
    public final void setExpandListener(SidebarExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Like the expand listener, both references are copied into holders at construction, not
     * looked up at click time.
     */
    public final void setNavigationListeners(SidebarNavigationListener navigationListener, SidebarTopAreaView.OnTopAreaClickListener topAreaListener) {
        this.navigationListener = navigationListener;
        this.topAreaListener = topAreaListener;
    }

    /**
     * The first instanceof test that matches decides the type. An item that is an instance of
     * several listed types therefore gets the earliest one, and reordering these tests changes
     * which holder it gets.
     */
    @Override
    public final int getItemViewType(int position) {
        final SideBarItem mSideBarItem = items.get(position);
        if (mSideBarItem instanceof TitleOnlySideBarItem) {
            // A title-only item with a null or empty title gets type 20, the blank section layout,
            // instead of the titled header (type 2).
            if (mSideBarItem.getSideBarTitle() == null || mSideBarItem.getSideBarTitle().isEmpty()) {
                return 20;
            } else {
                return 2;
            }
        } else if (mSideBarItem instanceof DrawableSideBarItem) {
            return 1;
        } else if (mSideBarItem instanceof InfoModuleSideBarItem) {
            return 13;
        } else if (mSideBarItem instanceof AddLineSideBarItem) {
            return 3;
        } else if (mSideBarItem instanceof SideBarItemWrapper) {
            return 9;
        } else if (mSideBarItem instanceof CategorySideBarItem) {
            return 10;
        } else if (mSideBarItem instanceof SideBarActivity) {
            return 11;
        } else if (mSideBarItem instanceof RefereeSideBarItem) {
            return 12;
        } else if (mSideBarItem instanceof RouteSideBarItem) {
            return 14;
        } else if (mSideBarItem instanceof TextSideBarItem) {
            return 16;
        } else if (mSideBarItem instanceof NamedSideBarItem) {
            return 17;
        } else if (mSideBarItem instanceof CustomSideBarItem) {
            return 18;
        } else if (mSideBarItem instanceof CustomSideBarLinkItem) {
            return 19;
        } else if (mSideBarItem instanceof NavigableSideBarItem) {
            return 21;
        } else if (mSideBarItem instanceof SideBarPlaceholder) {
            // A placeholder item becomes the top-area row, which takes its data from the item at
            // index 0 rather than from itself.
            return 6430;
        } else {
            // Type 8 has no branch in onCreateViewHolder and falls into its final else, which
            // builds a NormalItemViewHolder.
            return 8;
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is first
        // called.
        return items != null ? items.size() : 0;
    }

    /**
     * Replaces the list and redraws every row; there is no diffing of old against new items.
     */
    public final void setItems(List<SideBarItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * A full refresh, so both the previously selected row and the new one are rebound and get
     * their selected flag updated.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Exposes the shared open-parent record, so outside code can read or clear which parent is
     * expanded.
     */
    public final SideBarParentChooseItem getParentChooseItem() {
        return parentChooseItem;
    }

    /**
     * Types 9 and 19 share the child layout, types 10 and 18 share the expandable parent holder,
     * and type 21 is a normal row with an extra content description. Any type without a branch
     * gets a normal row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_section_header, parent, false);
            // true makes the holder write the item's title at bind; the type 20 branch below
            // passes false and leaves its layout's text alone.
            return new SectionTitleViewHolder(view, items, true);
        } else if (viewType == 20) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_section_no_content, parent, false);
            return new SectionTitleViewHolder(view, items, false);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_normal_item, parent, false);
            // Type 3 comes from AddLineSideBarItem. Its row shows or hides itself depending on a
            // stored CRM code.
            return new OnlineCrmItemViewHolder(view, items, navigationListener);
        } else if (viewType == 9 || viewType == 19) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_categorylist_child_item, parent, false);
            return new CategoryChildViewHolder(view, items, navigationListener);

        } else if (viewType == 10 || viewType == 18) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_normal_item, parent, false);
            return new ExpandableParentViewHolder(view, items, parentChooseItem, expandListener, navigationListener);
        } else if (viewType == 11) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_normal_item, parent, false);
            return new NonNavigationViewHolder(view, items, parentChooseItem, expandListener, navigationListener);
        } else if (viewType == 12) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_normal_item, parent, false);
            return new NormalItemViewHolder(view, items, navigationListener);
        } else if (viewType == 13) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_normal_item, parent, false);
            return new ArticleItemViewHolder(view, items, navigationListener);
        } else if (viewType == 14) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_normal_item, parent, false);
            return new PlainItemViewHolder(view, items, navigationListener);
        } else if (viewType == 16) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_section_header, parent, false);
            return new SectionHeaderViewHolder(view, items, navigationListener);
        } else if (viewType == 17) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_normal_item, parent, false);
            return new BadgeItemViewHolder(view, items, navigationListener);
        } else if (viewType == 21) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_normal_item, parent, false);
            // The description is set once when the view is inflated, not at each bind.
            ContentDescriptions.setFanpageDescription(view);
            return new NormalItemViewHolder(view, items, navigationListener);
        } else if (viewType == 6430) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_top_area, parent, false);
            return new TopAreaViewHolder(view, items, topAreaListener);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.sidebar_normal_item, parent, false);
            return new NormalItemViewHolder(view, items, navigationListener);
        }
    }

    /**
     * Every holder click handler shown here that calls both methods calls onSidebarGa first and
     * then onNavigate. The int passed to onNavigate is the adapter position stored at the last
     * bind.
     */
    public interface SidebarNavigationListener {
        void onNavigate(String mNavigateName, final Bundle mBundle, final int position);
        void onSidebarGa(GaTrackingData ga);
    }

    /**
     * onItemExpanded gets the parent's position, the parent item, its child list and the clicked
     * holder's view type. onItemCollapsed gets the position and the number of child rows to
     * remove.
     */
    public interface SidebarExpandListener {
        void onItemExpanded(int currentPosition, SideBarItem sideBarItem, List<? extends SideBarItem> nextList, int holderType);
        void onItemCollapsed(int currentPosition, int nextListSize, int holderType);
    }

    /**
     * The row is shown only while the shared preference holds a non-empty online CRM code.
     * Otherwise it is hidden and its height is set to 0, so the list leaves no gap. Its click
     * handler adds an EventBus post to the usual analytics and navigation calls.
     */
    public static final class OnlineCrmItemViewHolder extends NormalItemViewHolder {

        private List<SideBarItem> items;
        private int position = 0;
        /**
         * Captured from the freshly inflated layout params. bind uses it to restore the row after
         * an earlier bind collapsed the height to 0.
         */
        private int itemHeight;

        public OnlineCrmItemViewHolder(final View view, List<SideBarItem> items, final SidebarNavigationListener navigationListener) {
            super(view, items, navigationListener);
            itemHeight = view.getLayoutParams().height;
            this.items = items;
            titleView.setSingleLine();
            // A View holds a single click listener, so this replaces the one
            // NormalItemViewHolder's constructor installed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigationListener.onSidebarGa(OnlineCrmItemViewHolder.this.items.get(position).getGa());
                    navigationListener.onNavigate(
                            OnlineCrmItemViewHolder.this.items.get(position).getNavigateName(),
                            OnlineCrmItemViewHolder.this.items.get(position).getBundle(),
                            position);
                    // Posted after both navigation callbacks, with the position stored at the last
                    // bind and the flag set to false.
                    EventBus.getDefault().post(new SideBarViewItemClickEvnet(v, position, false));
                }
            });
        }

        @Override
        public void setCurrentPosition(int position) {
            this.position = position;
        }

        /**
         * Does not call super.bind. Only title, icon and visibility are set here, so the arrow and
         * badge stay as the layout inflated them.
         */
        @Override
        public void bind(int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                iconView.applyIconSize(CmsColorSettings.getInstance()
                        .getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                        CmsColorSettings.getInstance().getIconColor(Color.parseColor("#BBBBBB")));
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            // Read on every bind with mode 0 (Context.MODE_PRIVATE), so a changed code takes
            // effect the next time the row is rebound.
            String crmCode = itemView.getContext().getSharedPreferences("com.torlanix.shared.preference", 0)
                    .getString("com.torlanix.shop.onlineCRMCode", null);
            if (crmCode != null && !"".equals(crmCode)) {
                itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // Layout params are reassigned only when the height differs, which restores a row
                // that an earlier bind collapsed without requesting a relayout on every bind.
                if (layoutParams.height != itemHeight) {
                    layoutParams.height = itemHeight;
                    itemView.setLayoutParams(layoutParams);
                }
            } else {
                // Collapse the row entirely when the shop has no online CRM code.
                itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.height = 0;
                itemView.setLayoutParams(layoutParams);
            }
            // Writes this class's own position field, which its click handler reads. The base
            // class's field of the same name is separate.
            this.position = position;
        }
    }

    /**
     * Reuses the normal row binding, then sets an accessibility description chosen from the info
     * module type.
     */
    public static final class ArticleItemViewHolder extends NormalItemViewHolder {

        private List<SideBarItem> items;

        public ArticleItemViewHolder(View view, List<SideBarItem> items, SidebarNavigationListener navigationListener) {
            super(view, items, navigationListener);
            this.items = items;
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            SideBarItem item = items.get(position);
            // Stays empty for items that are not InfoModuleSideBarItem and for info types other
            // than Article, Album and Video. An empty string is still passed to
            // setViewDescription.
            String description = "";
            if (item instanceof InfoModuleSideBarItem) {
                // The constant is on the left of equals, so a null infoType simply fails each test
                // and leaves the description empty.
                if (InfoModuleType.Article.equals(((InfoModuleSideBarItem) item).infoType)) {
                    description = TorlaNixApp.application.getString(AppResources.StringIds.content_desc_infomodule_article);
                } else if (InfoModuleType.Album.equals(((InfoModuleSideBarItem) item).infoType)) {
                    description = TorlaNixApp.application.getString(AppResources.StringIds.content_desc_infomodule_album);
                } else if (InfoModuleType.Video.equals(((InfoModuleSideBarItem) item).infoType)) {
                    description = TorlaNixApp.application.getString(AppResources.StringIds.content_desc_infomodule_video);
                }
            }
            ContentDescriptions.setViewDescription(itemView, description);
        }
    }

    /**
     * Used for view types 10 and 18. Its click callback reports analytics and then navigates,
     * using the name "NonNavigation" when the item has children. The row listener in
     * ParentItemViewHolder then toggles expansion.
     */
    public static final class ExpandableParentViewHolder extends ParentItemViewHolder {

        private List<SideBarItem> itemList;

        /**
         * The index of the first CategorySideBarItem in the list at construction time, used to
         * number categories from zero. For example, if the first category is at index 4, the row
         * at position 6 is described as category 2. With no category it stays 0.
         */
        private int parentPosition = 0;
        private int currentPosition = 0;

        public ExpandableParentViewHolder(View view, List<SideBarItem> itemList, SideBarParentChooseItem chooseItem,
                                    final SidebarExpandListener expandListener, SidebarNavigationListener navigationListener) {
            super(view, itemList, chooseItem, expandListener, navigationListener);
            this.itemList = itemList;
            // ParentItemViewHolder's row listener reads this to report the holder's view type in
            // the expand and collapse callbacks.
            selfHolder = this;
            // Stored in clickListener, which the parent class's row listener runs before any
            // expand or collapse logic.
            setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandableParentViewHolder.this.navigationListener.onSidebarGa(ExpandableParentViewHolder.this.itemList.get(currentPosition).getGa());
                    if (ExpandableParentViewHolder.this.itemList.get(currentPosition).getNextList() != null &&
                            ExpandableParentViewHolder.this.itemList.get(currentPosition).getNextList().size() > 0) {
                        ExpandableParentViewHolder.this.navigationListener.onNavigate(
                                "NonNavigation",
                                ExpandableParentViewHolder.this.itemList.get(currentPosition).getBundle(),
                                currentPosition);
                    } else {
                        ExpandableParentViewHolder.this.navigationListener.onNavigate(ExpandableParentViewHolder.this.itemList.get(currentPosition).getNavigateName(),
                                ExpandableParentViewHolder.this.itemList.get(currentPosition).getBundle(),
                                currentPosition);
                    }
                }
            });
            // Scanned once per holder. Items inserted or removed later, such as expanded children,
            // do not move this index.
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i) instanceof CategorySideBarItem) {
                    parentPosition = i;
                    break;
                }
            }
        }

        @Override
        public void bind(int position) {
            // Position is offset by the first category's index so the description counts
            // categories rather than adapter rows.
            ContentDescriptions.setSidebarCategoryDescription(itemView, position - parentPosition);
            titleView.setText(itemList.get(position).getSideBarTitle());
            // Type 18 (CustomSideBarItem) allows the title two lines; type 10 is kept to one.
            if (getItemViewType() == 18) {
                titleView.setMaxLines(2);
            } else {
                titleView.setSingleLine();
            }
            if (itemList.get(position).getDrawable() != 0) {
                iconView.setImageResource(itemList.get(position).getDrawable());
                iconView.applyIconSize(CmsColorSettings.getInstance()
                        .getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                        CmsColorSettings.getInstance().getIconColor(Color.parseColor("#BBBBBB")));
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            if (itemList.get(position).getNextList() != null && itemList.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }

            // The arrow image is chosen from the item's expanded flag even when the arrow is
            // hidden, so it is correct if the item later gains children.
            if (itemList.get(position).getExpend()) {
                arrowView.setImageDrawable(getUpArrow());
            } else {
                arrowView.setImageDrawable(getDownArrow());
            }
            // Badge text is tried in order: a parseable int is shown only when above 0; a
            // SidebarBadge constant name is mapped to a localized label; anything else is shown as
            // it is. For example, "3" shows 3, "0" or "-2" hides the badge, "FreeGift" shows the
            // free-gift string and "Hot" shows Hot.
            if (itemList.get(position).getBadge() != null) {
                if (isNumericBadge2(position)) {
                    // Parsed a second time after the check. A value outside the int range, such as
                    // "99999999999", fails the check and reaches the raw-text branch instead.
                    if (Integer.valueOf(Integer.parseInt(itemList.get(position).getBadge())) > 0) {
                        badgeView.setText(itemList.get(position).getBadge());
                        badgeView.setVisibility(View.VISIBLE);
                        ThemeTintHelper.applyRedBadge(badgeView);

                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                } else if (isNumericBadge(position)) {
                    // valueOf cannot throw here because isNumericBadge has just confirmed that the
                    // text is a constant name.
                    SidebarBadge mSidebarBadge = SidebarBadge.valueOf(itemList.get(position).getBadge());
                    switch (mSidebarBadge) {
                        case None:
                            badgeView.setVisibility(View.GONE);
                            break;
                        case Promotion:
                            badgeView.setText(TorlaNixApp.application.getResources().getString(
                                    AppResources.StringIds.sidebar_badge_promote));
                            badgeView.setVisibility(View.VISIBLE);
                            ThemeTintHelper.applyRedBadge(badgeView);
                            break;
                        case PromotionAndFreeGift:
                            badgeView.setText(TorlaNixApp.application.getResources().getString(
                                    AppResources.StringIds.sidebar_badge_promote_and_freegift));
                            badgeView.setVisibility(View.VISIBLE);
                            ThemeTintHelper.applyRedBadge(badgeView);
                            break;
                        case FreeGift:
                            badgeView.setText(TorlaNixApp.application.getResources().getString(
                                    AppResources.StringIds.sidebar_badge_freegift));
                            badgeView.setVisibility(View.VISIBLE);
                            ThemeTintHelper.applyRedBadge(badgeView);
                            break;
                    }
                } else {
                    badgeView.setText(itemList.get(position).getBadge());
                    badgeView.setVisibility(View.VISIBLE);
                    ThemeTintHelper.applyRedBadge(badgeView);
                }
            } else {
                badgeView.setVisibility(View.GONE);
            }
            // Keeps this class's currentPosition and the base holderPosition equal, because this
            // holder's click callback reads the first and the parent's row listener reads the
            // second.
            setCurrentPosition(position);
        }

        /**
         * The two listeners in this holder each read a different field, so both are written here.
         */
        @Override
        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
            holderPosition = currentPosition;
        }

        /**
         * Returns true only when the badge text is exactly the name of a SidebarBadge constant.
         * Enum.valueOf throws NullPointerException on null, which is why callers check for a null
         * badge first.
         */
        private boolean isNumericBadge(int position) {
            try {
                SidebarBadge.valueOf(itemList.get(position).getBadge());
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        /**
         * Returns true when Integer.parseInt accepts the badge text. NumberFormatException, which
         * parseInt also throws for null, gives false.
         */
        private boolean isNumericBadge2(int position) {
            try {
                Integer mReturn = Integer.parseInt(itemList.get(position).getBadge());
                return mReturn != null;
            } catch (NumberFormatException e) {
                final StringBuilder mStringBuilder = new StringBuilder();
                mStringBuilder.append("isNumber failed").append(e);
                return false;
            }
        }
    }

    /**
     * Used for view type 11 (SideBarActivity). A click reports analytics and then navigates with
     * the name "NonNavigation" and a new empty Bundle. Expansion is handled by the parent class's
     * row listener, and no badge is bound.
     */
    public static final class NonNavigationViewHolder extends ParentItemViewHolder {

        private List<SideBarItem> sidebarItems;

        public NonNavigationViewHolder(View view, List<SideBarItem> sidebarItems, SideBarParentChooseItem chooseItem,
                                       SidebarExpandListener expandListener, final SidebarNavigationListener navigationListener) {
            super(view, sidebarItems, chooseItem, expandListener, navigationListener);
            selfHolder = this;
            this.sidebarItems = sidebarItems;
            titleView.setSingleLine();
            setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NonNavigationViewHolder.this.navigationListener.onSidebarGa(NonNavigationViewHolder.this.sidebarItems.get(holderPosition).getGa());
                    NonNavigationViewHolder.this.navigationListener.onNavigate("NonNavigation", new Bundle(), holderPosition);
                }
            });
        }

        @Override
        public void bind(int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                iconView.applyIconSize(CmsColorSettings.getInstance()
                        .getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                        CmsColorSettings.getInstance().getIconColor(Color.parseColor("#BBBBBB")));
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            if (sidebarItems.get(position).getNextList() != null && sidebarItems.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            if (sidebarItems.get(position).getExpend()) {
                arrowView.setImageDrawable(getUpArrow());
            } else {
                arrowView.setImageDrawable(getDownArrow());
            }

            // Both the click callback and the parent's row listener read this value. The base
            // NormalItemViewHolder position is not updated because bind does not call
            // setCurrentPosition.
            holderPosition = position;
        }
    }

    /**
     * Holds the expand and collapse logic shared by parent rows. Subclasses must assign selfHolder
     * and call setClickListener in their constructors, because the row listener uses both on every
     * click.
     */
    public static class ParentItemViewHolder extends NormalItemViewHolder {

        protected View.OnClickListener clickListener;
        protected int holderPosition;
        /**
         * Only its view type is read, and it is passed on in the expand and collapse callbacks.
         */
        protected RecyclerView.ViewHolder selfHolder;
        /**
         * This default instance is replaced in the constructor by the adapter's shared one, so all
         * parent holders see the same choice.
         */
        public SideBarParentChooseItem chooseItem = new SideBarParentChooseItem();
        public List<SideBarItem> items;
        public SidebarExpandListener expandListener;
        public SidebarNavigationListener navigationListener;

        public ParentItemViewHolder(View view, List<SideBarItem> items, SideBarParentChooseItem chooseItem,
                                    SidebarExpandListener expandListener, SidebarNavigationListener navigationListener) {
            super(view, items, navigationListener);
            this.items = items;
            this.chooseItem = chooseItem;
            this.expandListener = expandListener;
            this.navigationListener = navigationListener;
            // Replaces the navigation listener NormalItemViewHolder installed. The subclass
            // callback runs first, then expansion is handled only for items with a non-empty child
            // list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                    if (ParentItemViewHolder.this.items.get(holderPosition).getNextList() != null
                            && ParentItemViewHolder.this.items.get(holderPosition).getNextList().size() > 0) {
                        // A stored position of zero or below is read as no parent open, so the
                        // clicked parent is recorded and expanded straight away.
                        if (ParentItemViewHolder.this.chooseItem.getChoosePosition() <= 0) {
                            ParentItemViewHolder.this.chooseItem.saveChoose(holderPosition);
                            ParentItemViewHolder.this.expandListener.onItemExpanded(holderPosition,
                                    ParentItemViewHolder.this.items.get(holderPosition),
                                    ParentItemViewHolder.this.items.get(holderPosition).getNextList(),
                                    selfHolder.getItemViewType());
                            return;
                        }
                        // Another parent is open. If it sits below the clicked row, collapsing it
                        // leaves the clicked row's index unchanged.
                        if (holderPosition != ParentItemViewHolder.this.chooseItem.getChoosePosition()) {
                            int choosePosition = ParentItemViewHolder.this.chooseItem.getChoosePosition();
                            if (choosePosition >= holderPosition) {
                                switchExpandedItem(choosePosition, holderPosition);
                                return;
                            }
                            // Rows below the expanded parent move up by its child count once it collapses.
                            int expandPosition = holderPosition
                                    - ParentItemViewHolder.this.items.get(choosePosition).getNextList().size();
                            // Example: the parent at 3 is open with 4 children and row 9 is
                            // clicked; collapsing removes rows 4–7, so the clicked parent is
                            // expanded at 9 − 4 = 5.
                            switchExpandedItem(choosePosition, expandPosition);
                        } else {
                            // The open parent was clicked again, so the record is cleared and its
                            // children are collapsed.
                            ParentItemViewHolder.this.chooseItem.removeChoose();
                            ParentItemViewHolder.this.expandListener.onItemCollapsed(holderPosition,
                                    ParentItemViewHolder.this.items.get(holderPosition).getNextList().size(),
                                    selfHolder.getItemViewType());
                        }
                    }
                }
            });
        }

        /**
         * Collapse runs before the new choice is saved and the expansion runs, because
         * expandPosition is given in the indices left after the collapse.
         * items.get(expandPosition) returns the clicked parent only if onItemCollapsed has already
         * removed the children from this same list. Both callbacks report the clicked holder's
         * view type.
         */
        protected final void switchExpandedItem(int collapsePosition, int expandPosition) {
            expandListener.onItemCollapsed(collapsePosition, items.get(collapsePosition).getNextList().size(),
                    selfHolder.getItemViewType());
            chooseItem.saveChoose(expandPosition);
            expandListener.onItemExpanded(expandPosition, items.get(expandPosition), items.get(expandPosition).getNextList(),
                    selfHolder.getItemViewType());
        }

        /**
         * The stored listener is run at the start of every row click, before the expand or
         * collapse logic.
         */
        public final void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Loads the arrow from app resources on each call and tints it with the sub-theme and icon
         * colors before returning it.
         */
        protected static Drawable getDownArrow() {
            Drawable drawable = TorlaNixApp.application.getResources().getDrawable(AppResources.DrawableResources.icon_common_downarrow);
            ThemeTintHelper.tintDrawable(drawable,
                    CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                    CmsColorSettings.getInstance().getIconColor(ThemeColors.getGlobalStyleColor()));
            return drawable;
        }

        /**
         * Same loading and tinting as getDownArrow, using the up-arrow resource.
         */
        public static Drawable getUpArrow() {
            Drawable drawable = TorlaNixApp.application.getResources().getDrawable(AppResources.DrawableResources.icon_common_uparrow);
            ThemeTintHelper.tintDrawable(drawable,
                    CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                    CmsColorSettings.getInstance().getIconColor(ThemeColors.getGlobalStyleColor()));
            return drawable;
        }

        // Binding is left to the subclasses.
        @Override
        public void bind(int position) {
        }
    }

    /**
     * The base row. It finds and tints its views once at construction, and binds the title, the
     * icon, an arrow when the item has children, and a badge. Its default click reports analytics
     * and then navigates using the position stored at the last bind.
     */
    public static class NormalItemViewHolder extends SidebarBaseViewHolder {

        /**
         * Tinted once here with the dimmed main theme color and the background color, and not
         * changed again by bind.
         */
        private final TextView selectedBar;
        protected SidebarIconBadgeView iconView;
        protected TextView titleView;
        protected ImageView arrowView;
        protected TextView badgeView;
        private List<SideBarItem> items;
        /**
         * Read by this class's click listener. Subclasses that override setCurrentPosition write
         * their own field instead, leaving this one at 0.
         */
        private int position = 0;

        public NormalItemViewHolder(View view, List<SideBarItem> items, final SidebarNavigationListener navigationListener) {
            super(view);
            this.items = items;
            iconView = (SidebarIconBadgeView) view.findViewById(AppResources.IdResources.sidebar_item_icon);
            titleView = (TextView) view.findViewById(AppResources.IdResources.sidebar_item_title);
            selectedBar = (TextView) view.findViewById(AppResources.IdResources.sidebar_item_selected_bar);
            ThemeTintHelper.tintTextViewBackground(selectedBar,
                    CmsColorSettings.getInstance().getDimmedMainThemeColor(ThemeColors.getGlobalStyleColor(),
                            AppResources.ColorResources.default_main_theme_color_darken),
                    CmsColorSettings.getInstance().getBackgroundColor(Color.parseColor("#00000000")));
            ThemeTintHelper.tintTextColor(titleView,
                    CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                    CmsColorSettings.getInstance().getTextColor(Color.parseColor("#333333")));
            arrowView = (ImageView) view.findViewById(AppResources.IdResources.sidebar_item_arrow);
            badgeView = (TextView) view.findViewById(AppResources.IdResources.sidebar_item_badge);
            ThemeTintHelper.applyRedBadge(badgeView);
            ThemeTintHelper.tintTextColor(badgeView,
                    CmsColorSettings.getInstance().getMainThemeColor(ThemeColors.getFixedColorFFFFFF(), AppResources.ColorResources.default_main_theme_color),
                    CmsColorSettings.getInstance().getBadgeTextColor(ThemeColors.getFixedColorFFFFFF()));
            // Both colors are derived from the sidebar_item_background resource, passed through
            // the CMS dimmed-main and background settings.
            ThemeTintHelper.tintBackground(view,
                    CmsColorSettings.getInstance().getDimmedMainThemeColor(view.getContext().getResources().getColor(AppResources.ColorResources.sidebar_item_background),
                            AppResources.ColorResources.default_main_theme_color_darken),
                    CmsColorSettings.getInstance().getBackgroundColor(view.getContext().getResources().getColor(AppResources.ColorResources.sidebar_item_background)));

            titleView.setSingleLine();
            // Subclasses that install their own row listener replace this one, because a View
            // keeps a single click listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigationListener.onSidebarGa(NormalItemViewHolder.this.items.get(position).getGa());
                    navigationListener.onNavigate(
                            NormalItemViewHolder.this.items.get(position).getNavigateName(),
                            NormalItemViewHolder.this.items.get(position).getBundle(),
                            position);
                }
            });
        }

        public void setCurrentPosition(int currentPosition) {
            this.position = currentPosition;
        }

        @Override
        public void bind(int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            // A drawable id of 0 means no icon. GONE removes the icon's space from the layout.
            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                iconView.applyIconSize(CmsColorSettings.getInstance()
                        .getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                        CmsColorSettings.getInstance().getIconColor(Color.parseColor("#BBBBBB")));
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            if (items.get(position).getNextList() != null && items.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            // An int above 0 is shown, while 0 or a negative value hides the badge. Other text is
            // shown as it is, and the exact text "N" also gets a red circle and a text color from
            // the background settings.
            if (items.get(position).getBadge() != null) {
                if (isNumericBadge(position)) {
                    if (Integer.valueOf(Integer.parseInt(items.get(position).getBadge())) > 0) {
                        badgeView.setText(items.get(position).getBadge());
                        badgeView.setVisibility(View.VISIBLE);
                        if (items.get(position).getBadge().equals("N")) {
                            ThemeTintHelper.applyRedCircle(badgeView);
                            ThemeTintHelper.tintTextColor(badgeView,
                                    CmsColorSettings.getInstance().getMainThemeColor(ThemeColors.getFixedColorFFFFFF(), AppResources.ColorResources.default_main_theme_color),
                                    CmsColorSettings.getInstance().getBadgeTextColor(ThemeColors.getFixedColorFFFFFF()));
                        }
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                } else {
                    badgeView.setText(items.get(position).getBadge());
                    badgeView.setVisibility(View.VISIBLE);
                    if (items.get(position).getBadge().equals("N")) {
                        ThemeTintHelper.applyRedCircle(badgeView);
                        ThemeTintHelper.tintTextColor(badgeView,
                                CmsColorSettings.getInstance().getBackgroundColor(ThemeColors.getFixedColorFFFFFF()),
                                CmsColorSettings.getInstance().getBackgroundColor(ThemeColors.getFixedColorFFFFFF()));
                    }
                }
            } else {
                badgeView.setVisibility(View.GONE);
            }
            // Dispatched virtually, so a subclass that overrides setCurrentPosition receives the
            // position in its own field.
            setCurrentPosition(position);
        }

        /**
         * Returns true when Integer.parseInt accepts the badge text, and false on
         * NumberFormatException.
         */
        private boolean isNumericBadge(int position) {
            try {
                Integer mReturn = Integer.parseInt(items.get(position).getBadge());
                return mReturn != null;
            } catch (NumberFormatException e) {
                final StringBuilder mStringBuilder = new StringBuilder();
                mStringBuilder.append("isNumber failed").append(e);
                return false;
            }
        }
    }

    /**
     * Used for view type 17 (NamedSideBarItem). A non-null badge is shown as it is, with no
     * numeric check, and is styled as a red pill on the secondary color. For a NamedSideBarItem,
     * tapping the badge navigates by the item's label.
     */
    public static final class BadgeItemViewHolder extends NormalItemViewHolder {

        /**
         * Kept separately from the base class's listener so the badge handler set in bind can
         * reach it.
         */
        SidebarNavigationListener navigationListener;
        private List<SideBarItem> items;
        private int position = 0;

        public BadgeItemViewHolder(View view, List<SideBarItem> items, final SidebarNavigationListener navigationListener) {
            super(view, items, navigationListener);
            this.items = items;
            this.navigationListener = navigationListener;
            ThemeTintHelper.tintTextColor(titleView,
                    CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                    CmsColorSettings.getInstance().getTextColor(Color.parseColor("#333333")));
            titleView.setSingleLine();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BadgeItemViewHolder.this.navigationListener.onSidebarGa(
                            BadgeItemViewHolder.this.items.get(position).getGa());
                    BadgeItemViewHolder.this.navigationListener.onNavigate(
                            BadgeItemViewHolder.this.items.get(position).getNavigateName(),
                            BadgeItemViewHolder.this.items.get(position).getBundle(),
                            position);
                }
            });
        }

        @Override
        public void setCurrentPosition(int currentPosition) {
            this.position = currentPosition;
        }

        @Override
        public void bind(final int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                // Unlike the other holders, the icon colors are the raw global style color and a
                // fixed grey, not the CMS-derived ones.
                iconView.applyIconSize(ThemeColors.getGlobalStyleColor(), Color.parseColor("#BBBBBB"));
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            if (items.get(position).getNextList() != null && items.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            final SideBarItem item = items.get(position);
            if (item.getBadge() != null) {
                badgeView.setText(item.getBadge());
                badgeView.setVisibility(View.VISIBLE);
                if (item instanceof NamedSideBarItem) {
                    // Set again on each bind, capturing that bind's item and position. Because the
                    // badge now has its own listener, taps on it go here rather than to the row
                    // listener, and onSidebarGa is not called for them.
                    badgeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item's label, not its navigate name, is passed as the navigation
                            // name.
                            navigationListener.onNavigate(((NamedSideBarItem) item).label, item.getBundle(), position);
                        }
                    });
                }
                ThemeTintHelper.applyRedPill(badgeView);
                ThemeTintHelper.tintTextColor(badgeView,
                        CmsColorSettings.getInstance().getBackgroundColor(ThemeColors.getFixedColorFFFFFF()),
                        CmsColorSettings.getInstance().getBackgroundColor(ThemeColors.getFixedColorFFFFFF()));
                ThemeTintHelper.tintTextViewBackground(badgeView,
                        CmsColorSettings.getInstance().getSecondaryColor(ThemeColors.getGlobalStyleColor()),
                        CmsColorSettings.getInstance().getSecondaryColor(ThemeColors.getGlobalStyleColor()));
            } else {
                badgeView.setVisibility(View.GONE);
            }
            // Stored for the row click listener installed in the constructor.
            this.position = position;
        }
    }

    /**
     * Used for view type 14 (RouteSideBarItem). It binds the title, the icon and an arrow when the
     * item has children, and leaves the badge as the layout inflated it.
     */
    public static final class PlainItemViewHolder extends NormalItemViewHolder {

        private int position = 0;
        private List<SideBarItem> items;

        public PlainItemViewHolder(final View view, List<SideBarItem> items, final SidebarNavigationListener navigationListener) {
            super(view, items, navigationListener);
            this.items = items;
            titleView.setSingleLine();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigationListener.onSidebarGa(PlainItemViewHolder.this.items.get(position).getGa());
                    navigationListener.onNavigate(
                            PlainItemViewHolder.this.items.get(position).getNavigateName(),
                            PlainItemViewHolder.this.items.get(position).getBundle(),
                            position);
                }
            });
        }

        @Override
        public void setCurrentPosition(int currentPosition) {
            this.position = currentPosition;
        }

        @Override
        public void bind(int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                iconView.applyIconSize(CmsColorSettings.getInstance()
                        .getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                        CmsColorSettings.getInstance().getIconColor(Color.parseColor("#BBBBBB")));
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            if (items.get(position).getNextList() != null && items.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            // Stored for this class's row click listener, which replaces the base one.
            this.position = position;
        }
    }

    /**
     * Used for view types 2 and 20. Its background is built once from two layers: a solid fill,
     * and a 1dp stroke layer inset by −3dp on the left, right and bottom. The negative insets move
     * those edges of the stroke outside the view's bounds, so within the bounds only the top edge
     * is drawn as a line.
     */
    public static final class SectionTitleViewHolder extends SidebarBaseViewHolder {

        private List<SideBarItem> items;
        private TextView titleView;
        private boolean showTitle;

        public SectionTitleViewHolder(View itemView, List<SideBarItem> items, boolean showTitle) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(AppResources.IdResources.sidebar_section_header_title);
            this.items = items;
            this.showTitle = showTitle;
            final DisplayMetrics displayMetrics = TorlaNixApp.application.getResources().getDisplayMetrics();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(CmsColorSettings.getInstance()
                    .getBackgroundColor(itemView.getContext().getResources().getColor(AppResources.ColorResources.sidebar_item_background)));
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(DisplayUtils.dpToPx(1, displayMetrics), Color.parseColor("#e5e5e5"));
            Drawable[] layers = new Drawable[2];
            layers[0] = gradientDrawable;
            layers[1] = border;
            LayerDrawable layerList = new LayerDrawable(layers);
            // The inset arguments are left, top, right, bottom. Only the top inset is 0, so only
            // the top stroke stays on the view's edge.
            layerList.setLayerInset(1, DisplayUtils.dpToPx(-3, displayMetrics), 0,
                    DisplayUtils.dpToPx(-3, displayMetrics), DisplayUtils.dpToPx(-3, displayMetrics));
            itemView.setBackground(layerList);
        }

        @Override
        public void bind(int position) {
            // The blank section type (20) is created with showTitle false, so binding leaves its
            // layout untouched.
            if (showTitle) {
                titleView.setText(items.get(position).getSideBarTitle());
                ThemeTintHelper.tintTextColor(titleView, ThemeColors.getFixedColor909091(), ThemeColors.getFixedColor909091());
            }
        }
    }

    /**
     * Used for view type 16 (TextSideBarItem). It builds the same filled-and-top-line background
     * as SectionTitleViewHolder, and binding sets the title only when the item really is a
     * TextSideBarItem.
     */
    public static final class SectionHeaderViewHolder extends SidebarBaseViewHolder {

        private LinearLayout hottagContainer;
        private TextView titleView;
        private List<SideBarItem> items;
        private SidebarNavigationListener navigationListener;

        public SectionHeaderViewHolder(View itemView, final List<SideBarItem> items, SidebarNavigationListener navigationListener) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(AppResources.IdResources.sidebar_section_header_title);
            hottagContainer = (LinearLayout) itemView.findViewById(AppResources.IdResources.sidebar_section_header_hottag_container);
            this.items = items;
            this.navigationListener = navigationListener;
            ThemeTintHelper.tintTextColor(titleView,
                    CmsColorSettings.getInstance().getIconColor(ThemeColors.getFixedColor909091()),
                    CmsColorSettings.getInstance().getIconColor(ThemeColors.getFixedColor909091()));

            final DisplayMetrics displayMetrics = TorlaNixApp.application.getResources().getDisplayMetrics();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(CmsColorSettings.getInstance()
                    .getBackgroundColor(itemView.getContext().getResources().getColor(AppResources.ColorResources.sidebar_item_background)));
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(DisplayUtils.dpToPx(1, displayMetrics), Color.parseColor("#e5e5e5"));
            Drawable[] layers = new Drawable[2];
            layers[0] = gradientDrawable;
            layers[1] = border;
            LayerDrawable layerList = new LayerDrawable(layers);
            layerList.setLayerInset(1, DisplayUtils.dpToPx(-3, displayMetrics), 0,
                    DisplayUtils.dpToPx(-3, displayMetrics), DisplayUtils.dpToPx(-3, displayMetrics));
            itemView.setBackground(layerList);
        }

        @Override
        public void bind(int position) {
            // Any other item type leaves the title text from the previous bind or from the layout.
            if (items.get(position) instanceof TextSideBarItem) {
                TextSideBarItem sideBarItem = (TextSideBarItem) items.get(position);
                titleView.setText(sideBarItem.getSideBarTitle());
            }
        }
    }

    /**
     * Used for view types 9 and 19, with the child layout. The field badgeView holds the view
     * found by sidebar_item_icon and iconView the one found by sidebar_item_arrow. Badge rules
     * follow ExpandableParentViewHolder but use the sidebar_badges_* strings.
     */
    public static final class CategoryChildViewHolder extends SidebarBaseViewHolder {

        private List<SideBarItem> items;
        private SidebarIconBadgeView badgeView;
        private TextView titleView;
        private ImageView iconView;
        private TextView badgeTextView;
        private SidebarNavigationListener navigationListener;
        private int position = 0;

        public CategoryChildViewHolder(final View itemView, final List<SideBarItem> items,
                                       final SidebarNavigationListener navigationListener) {
            super(itemView);
            this.items = items;
            badgeView = (SidebarIconBadgeView) itemView.findViewById(AppResources.IdResources.sidebar_item_icon);
            titleView = (TextView) itemView.findViewById(AppResources.IdResources.sidebar_item_title);
            ThemeTintHelper.tintTextColor(titleView,
                    CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                    CmsColorSettings.getInstance().getSecondaryColor(Color.parseColor("#333333")));
            iconView = (ImageView) itemView.findViewById(AppResources.IdResources.sidebar_item_arrow);
            badgeTextView = (TextView) itemView.findViewById(AppResources.IdResources.sidebar_item_badge);
            ThemeTintHelper.applyRedBadge(badgeTextView);
            ThemeTintHelper.tintTextColor(badgeTextView,
                    CmsColorSettings.getInstance().getMainThemeColor(ThemeColors.getFixedColorFFFFFF(), AppResources.ColorResources.default_main_theme_color),
                    CmsColorSettings.getInstance().getBadgeTextColor(ThemeColors.getFixedColorFFFFFF()));
            ThemeTintHelper.tintBackground(itemView,
                    CmsColorSettings.getInstance().getDimmedMainThemeColor(Color.parseColor("#D1D1D1"), AppResources.ColorResources.default_main_theme_color_darken),
                    CmsColorSettings.getInstance().getItemBackgroundColor(Color.parseColor("#F1F1F1")));
            this.navigationListener = navigationListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryChildViewHolder.this.navigationListener.onSidebarGa(CategoryChildViewHolder.this.items.get(position).getGa());
                    CategoryChildViewHolder.this.navigationListener.onNavigate(
                            CategoryChildViewHolder.this.items.get(position).getNavigateName(),
                            CategoryChildViewHolder.this.items.get(position).getBundle(),
                            position);
                }
            });
        }

        @Override
        public void bind(int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            // The item's drawable is set as the view's background. With id 0 the sidebar_item
            // drawable is used instead and the view is made INVISIBLE, which, unlike GONE, keeps
            // its space so the title starts at the same place on every child row.
            badgeView.setBackgroundResource(items.get(position).getDrawable());
            if (items.get(position).getDrawable() == 0) {
                badgeView.setBackgroundResource(AppResources.DrawableResources.sidebar_item);
                badgeView.setVisibility(View.INVISIBLE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }
            badgeView.applyIconSize(
                    CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalStyleColor(), AppResources.ColorResources.default_sub_theme_color),
                    CmsColorSettings.getInstance().getIconColor(ThemeColors.getColorOrDefault
                            ("FixedColor878787", ResourceProxy.getInstance().getResources().getColor(R.ColorRes2.icon_sidebar_all))));
            // The view found by sidebar_item_arrow is hidden on every child row.
            iconView.setVisibility(View.GONE);
            // Order of checks: an int is shown only when above 0, then a SidebarBadge constant
            // name is mapped to its label, then any other text is shown as it is.
            if (items.get(position).getBadge() != null) {
                if (isNumericBadge(position)) {
                    if (Integer.valueOf(Integer.parseInt(items.get(position).getBadge())) > 0) {
                        badgeTextView.setText(items.get(position).getBadge());
                        badgeTextView.setVisibility(View.VISIBLE);
                        ThemeTintHelper.applyRedBadge(badgeTextView);
                    } else {
                        badgeTextView.setVisibility(View.GONE);
                    }
                } else if (isEnumBadge(position)) {
                    SidebarBadge mSidebarBadge = SidebarBadge.valueOf(items.get(
                            position).getBadge());
                    switch (mSidebarBadge) {
                        case None:
                            badgeTextView.setVisibility(View.GONE);
                            break;
                        case Promotion:
                            badgeTextView.setText(TorlaNixApp.application.getResources().getString(
                                    AppResources.StringIds.sidebar_badges_promote));
                            badgeTextView.setVisibility(View.VISIBLE);
                            ThemeTintHelper.applyRedBadge(badgeTextView);
                            break;
                        case PromotionAndFreeGift:
                            badgeTextView.setText(TorlaNixApp.application.getResources().getString(
                                    AppResources.StringIds.sidebar_badges_promote_and_freegift));
                            badgeTextView.setVisibility(View.VISIBLE);
                            ThemeTintHelper.applyRedBadge(badgeTextView);
                            break;
                        case FreeGift:
                            badgeTextView.setText(TorlaNixApp.application.getResources().getString(
                                    AppResources.StringIds.sidebar_badges_freegift));
                            badgeTextView.setVisibility(View.VISIBLE);
                            ThemeTintHelper.applyRedBadge(badgeTextView);
                            break;
                        default:
                            break;
                    }
                } else {
                    badgeTextView.setText(items.get(position).getBadge());
                    badgeTextView.setVisibility(View.VISIBLE);
                    ThemeTintHelper.applyRedBadge(badgeTextView);
                }
            } else {
                badgeTextView.setVisibility(View.GONE);
            }
            // Stored for the click listener, which reads items by this position.
            this.position = position;
        }

        /**
         * Returns true only when the badge text is exactly a SidebarBadge constant name. The
         * caller has already excluded null.
         */
        private boolean isEnumBadge(final int position) {
            try {
                SidebarBadge.valueOf(items.get(position).getBadge());
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        /**
         * Returns true when Integer.parseInt accepts the badge text, and false on
         * NumberFormatException.
         */
        private boolean isNumericBadge(int position) {
            try {
                Integer mReturn = Integer.parseInt(items.get(position).getBadge());
                return mReturn != null;
            } catch (NumberFormatException e) {
                final StringBuilder mStringBuilder = new StringBuilder();
                mStringBuilder.append("isNumber failed").append(e);
                return false;
            }
        }
    }

    /**
     * Used for view type 6430 (SideBarPlaceholder). The click listener is attached once at
     * construction, and binding refreshes the two badges from the first list item.
     */
    public static final class TopAreaViewHolder extends SidebarBaseViewHolder {

        private SidebarTopAreaView topAreaView;
        private final List<SideBarItem> items;

        public TopAreaViewHolder(View itemView, final List<SideBarItem> items, SidebarTopAreaView.OnTopAreaClickListener topAreaListener) {
            super(itemView);
            this.items = items;
            topAreaView = (SidebarTopAreaView) itemView.findViewById(AppResources.IdResources.sidebar_top_area_item);
            topAreaView.setOnTopAreaClickListener(topAreaListener);
        }

        @Override
        public void bind(int position) {
            // The position argument is ignored and index 0 is read instead. If the first item is
            // not a ToggleState, the badges keep their earlier state.
            if (items.get(0) instanceof ToggleState) {
                ToggleState toggleState = (ToggleState) items.get(0);
                // The coupon badge follows getExpanded and the announcement badge follows
                // getSelected of that first item.
                SidebarTopAreaView.updateBadge(topAreaView.couponBadge, toggleState.getExpanded());
                SidebarTopAreaView.updateBadge(topAreaView.announceBadge, toggleState.getSelected());
            }
        }
    }
}
