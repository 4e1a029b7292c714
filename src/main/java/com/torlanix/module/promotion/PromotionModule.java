/*
 * The promotion feature module: it creates the promotion service on demand and gives the host the
 * class names of its list, detail and info screens. A static instance is recorded when the module
 * is constructed and handed out through getInstance.
 */
package com.torlanix.module.promotion;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.module.host.ModuleHost;
import com.torlanix.module.promotion.service.PromotionService;
import com.torlanix.module.promotion.service.PromotionServiceImpl;
import com.torlanix.module.promotion.ui.list.NewestListFragment;
import com.torlanix.module.promotion.ui.list.PromotionListFragment;
import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity;
import com.torlanix.module.promotion.ui.v3.PromotionDetailInfoActivity;

public class PromotionModule implements ModuleHost {
    /**
     * Set by every constructor call, so the most recently constructed module is the one
     * getInstance returns.
     */
    private static PromotionModule instance;

    public PromotionService service;

    public PromotionModule() {
        instance = this;
    }

    @Override
    public final void initService() {
        // service stays null until initService runs, so callers must start the module before using
        // it.
        this.service = new PromotionServiceImpl.Builder().build();
    }

    @Override
    public final String getPromotionListClassName() {
        // The screens are exposed as fully qualified name strings, so the host can refer to them
        // through ModuleHost without compiling against these classes.
        return PromotionListFragment.class.getName();
    }

    @Override
    public final String getPromoteInfoClassName() {
        return PromoteInfoActivity.class.getName();
    }

    @Override
    public final String getPromotionDetailInfoClassName() {
        return PromotionDetailInfoActivity.class.getName();
    }

    @Override
    public final String getNewestListClassName() {
        return NewestListFragment.class.getName();
    }

    @Override
    public final String getPromotionDetailClassName() {
        // Two classes named PromotionDetailFragment exist in the v2 and v3 packages, hence the
        // qualified names here and below.
        return com.torlanix.module.promotion.ui.v3.PromotionDetailFragment.class.getName();
    }

    @Override
    public final String getPromotionDetailV2ClassName() {
        return com.torlanix.module.promotion.ui.v2.PromotionDetailFragment.class.getName();
    }

    /**
     * If no module has been built yet, the app's initModules is asked to build the modules.
     * Whatever instance exists after that, which may still be null, is returned.
     */
    public static PromotionModule getInstance() {
        if (instance == null) {
            TorlaNixApp.getBaseApp().initModules();
        }
        return instance;
    }
}
