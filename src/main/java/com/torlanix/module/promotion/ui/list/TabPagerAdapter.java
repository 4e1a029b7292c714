/*
 * Pages are described by two parallel lists that PromotionTabBaseFragment fills: titles and
 * fragment class names. The count follows the class-name list, so the two lists must stay the same
 * length.
 */
package com.torlanix.module.promotion.ui.list;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPage Adapter.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter
{
    final ArrayList<String> pageTitles = new ArrayList<>();
    final ArrayList<String> fragmentNames = new ArrayList<>();
    private final Context context;

    public TabPagerAdapter(Context context,FragmentManager fragmentmanager) {
        super(fragmentmanager);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return fragmentNames.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Each page fragment is created from its class name through Fragment.instantiate, which
        // needs a public no-argument constructor.
        return Fragment.instantiate(context,fragmentNames.get(position));
    }

    @Override
    public final CharSequence getPageTitle(int position)
    {
        return pageTitles.get(position);
    }

}
