/*
 * Supplies the toolbar's search button. onCreateActionView inflates the layout, styles the icon
 * glyph with the CMS sub-theme color, and routes clicks on the container and the icon to onClick,
 * which records an analytics action and opens search. Subclasses must call
 * super.onCreateActionView() before touching mSearchIcon, because it is only assigned there.
 */
package com.torlanix.base.menu.searchview;

import com.app.base.res.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ActionProvider;

import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.IconUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;

public class SearchActionProvider extends ActionProvider implements View.OnClickListener {

    protected TextView mSearchIcon;

    public SearchActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.action_view_search, null);
        mSearchIcon = (TextView)view.findViewById(R.id.action_view_search_icon);
        mSearchIcon.setText(R.string.icon_common_search);
        IconUtils.applyIconTypeface(mSearchIcon);
        mSearchIcon.setTextColor(CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalNaviIconColor(),
                R.color.default_sub_theme_color));

        // Both get listeners because a view with a click listener becomes clickable and takes the
        // touches on it, so a tap on the icon would otherwise never reach the container.
        view.setOnClickListener(this);
        mSearchIcon.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        AnalyticsProxy.getInstance().trackAction(getContext().getString(R.string.ga_category_navibar),
                getContext().getString(R.string.ga_navibar_action_search));

        SchemeNavigator.openSearch(v.getContext());
    }

}
