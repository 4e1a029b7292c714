/*
 * Hosts the info list. It reads the content type and action bar title from the launching intent's
 * extras and passes them to ListFragment.newInstance, which stores them back into the fragment's
 * arguments.
 */
package com.torlanix.module.infomodule.ui.list;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;
import com.torlanix.base.utils.navigator.argument.InfoModuleListArgumentProvider;

public class InfoModuleListActivity extends SingleFragmentActivity {

	@Override
	public final Fragment createFragment() {
		InfoModuleListArgumentProvider infoModuleListArgument =
				new InfoModuleListArgumentProvider(this.getIntent().getExtras());
		return ListFragment.newInstance(infoModuleListArgument.getType(), infoModuleListArgument.getActionbarTitle());
	}
}
