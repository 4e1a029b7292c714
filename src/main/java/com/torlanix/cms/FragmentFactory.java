/*
 * Single-method factory that maps a source fragment and an int type to a Fragment.
 */
package com.torlanix.cms;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {
	/**
	 * 建立CmsPage中的Fragment物件
	 */
	Fragment createFragment(Fragment cmsPageInfoFragment, final int type);
}
