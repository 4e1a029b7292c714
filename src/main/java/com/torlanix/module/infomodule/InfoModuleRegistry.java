/*
 * Routes the info module's home and list screens and owns its dependency component, which
 * initialize builds through DaggerInfoModuleComponent's factory; component stays null until
 * initialize runs.
 */
package com.torlanix.module.infomodule;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.app.infomodule.InfoModuleRouter;
import com.torlanix.module.infomodule.di.DaggerInfoModuleComponent;
import com.torlanix.module.infomodule.di.InfoModuleComponent;
import com.torlanix.module.infomodule.ui.home.RecommendationFragment;
import com.torlanix.module.infomodule.ui.list.ListFragment;

public class InfoModuleRegistry implements InfoModuleRouter {

    private static InfoModuleRegistry INSTANCE;

    public InfoModuleComponent component;

    public InfoModuleRegistry() {
        INSTANCE = this;
    }

    @Override
    public final void initialize() {
        this.component = new DaggerInfoModuleComponent.ComponentFactory((byte) 0).create();
    }

    /**
     * 資訊模組首頁
     */
    @Override
    public final String getFragmentName() {
        return RecommendationFragment.class.getName();
    }


    @Override
    public final String getListFragmentName() {
        // Returns the list fragment's tag, not a class name as getFragmentName does.
        return ListFragment.getFragmentTag();
    }

    public static InfoModuleRegistry getInstance() {
        // A missing instance makes the app run initModules, relying on it to construct a registry,
        // because only the constructor sets INSTANCE.
        if (INSTANCE == null) {
            TorlaNixApp.getBaseApp().initModules();
        }
        return INSTANCE;
    }
}
