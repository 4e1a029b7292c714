/*
 * Single-method contract for assigning a CategoryFragment's dependencies, implemented by
 * CategoryMembersInjector.
 */
package com.torlanix.category.di;

import com.torlanix.category.CategoryFragment;

public interface MembersInjector {

    void injectMembers(CategoryFragment instance);
}
