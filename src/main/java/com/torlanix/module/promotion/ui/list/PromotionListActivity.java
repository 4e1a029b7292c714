/*
 * Activity whose single fragment is a new PromotionListFragment, created by createFragment.
 */
package com.torlanix.module.promotion.ui.list;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;

public class PromotionListActivity extends SingleFragmentActivity
{
	@Override
	public final Fragment createFragment()
	{
		return new PromotionListFragment();
	}
}
