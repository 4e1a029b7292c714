/*
 * Callers first get the root through ComponentFactoryContract.create, then ask it for one builder
 * per screen. Each builder makes a new subcomponent for its screen.
 */
package com.torlanix.module.infomodule.di;

import com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailComponent;
import com.torlanix.module.infomodule.ui.home.di.RecommendationComponent;
import com.torlanix.module.infomodule.ui.list.di.ListSubcomponent;

/**
 * The info module's root component: builders of the home, list and detail subcomponents.
 */
public interface InfoModuleComponent {
    RecommendationComponent.Builder createHomeBuilder();

    /**
     * Before build, this builder must be given the ApiRequestManager that the list repository is
     * built around.
     */
    ListSubcomponent.Builder createListBuilder();

    InfoModuleDetailComponent.Builder createDetailBuilder();

    interface ComponentFactoryContract {
        InfoModuleComponent create();
    }
}
