/*
 * Hosts the recommendation screen by handing SingleFragmentActivity a new RecommendationFragment
 * as its content.
 */
package com.torlanix.module.infomodule.ui.home;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;

public class InfoModuleRecommendationActivity extends SingleFragmentActivity {

	@Override
	public final Fragment createFragment() {
		return new RecommendationFragment();
	}
}
