/*
 * Dagger subcomponent for the recommendation screen. Its builder must receive the
 * ApiRequestManager through apiClient before build, and inject fills the fragment's @Inject
 * presenter and adapter fields.
 */
package com.torlanix.module.infomodule.ui.home.di;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.infomodule.ui.home.RecommendationFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent(modules = {
        RecommendationModule.class,
})
public interface RecommendationComponent {
    void inject(RecommendationFragment fragment);

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        Builder apiClient(ApiRequestManager apiClient);
        RecommendationComponent build();
    }
}
