/*
 * The fragment gets its fields through injectMembers. setRetrofitApi returns the builder, so the
 * calls can be chained straight into build.
 */
package com.torlanix.module.infomodule.ui.list.di;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.infomodule.ui.list.ListFragment;

/**
 * Injects the list fragment; the builder must get the ApiRequestManager before build.
 */
public interface ListSubcomponent {
    void injectMembers(ListFragment fragment);

    interface Builder {
        Builder setRetrofitApi(ApiRequestManager retrofitApi);

        ListSubcomponent build();
    }
}
