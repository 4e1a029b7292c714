/*
 * Pager adapter that creates one fragment per NotifyPageItem by class name, with that item's
 * arguments, and takes each page title from the item. The page count is fixed when the adapter is
 * built, while getItem and getPageTitle read the list at call time.
 */
package com.torlanix.notify;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class NotifyPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;

    public NotifyPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager, List<NotifyPageItem> items) {
        super(fragmentManager);
        // The activity is kept as the context for creating page fragments.
        context =  activity;
        count = items.size();
        this.items = items;
    }

    /**
     * This initializer runs before the constructor body, so the size assigned there is the value
     * that stays.
     */
    private int count = 0;

    private List<NotifyPageItem> items;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate builds a new instance through reflection on every call; the class
        // name must point to a Fragment with a public no-argument constructor.
        return Fragment.instantiate(context, items.get(position).fragmentClassName, items.get(position).arguments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

}
