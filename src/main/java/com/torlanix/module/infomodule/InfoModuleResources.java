/*
 * Groups the module's resource ids into nested classes by kind: drawables, view ids, layouts and
 * strings. Each constant copies an R field. Renaming or deleting one of those resources therefore
 * breaks compilation here, not at run time.
 */
package com.torlanix.module.infomodule;

import com.torlanix.R;
/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class InfoModuleResources {
    /**
     * Three icons named per entry type: album, article and video.
     */
    public static final class Drawables {
        public static final int icon_common_album = R.drawable.icon_common_album;
        public static final int icon_common_article = R.drawable.icon_common_article;
        public static final int icon_common_video = R.drawable.icon_common_video;
    }
    /**
     * View ids that share the recommandation prefix. Keep that spelling, because each constant
     * must match the R field of the same name exactly.
     */
    public static final class Ids {
        public static final int recommandation_date = R.id.recommandation_date;
        public static final int recommandation_description = R.id.recommandation_description;
        public static final int recommandation_img = R.id.recommandation_img;
        public static final int recommandation_title = R.id.recommandation_title;
        public static final int recommandation_type_img = R.id.recommandation_type_img;
    }
    /**
     * There is one view-holder layout for each of the three entry types, plus one section layout
     * that has no matching drawable or string.
     */
    public static final class Layouts {
        public static final int infomodule_viewholder_album = R.layout.infomodule_viewholder_album;
        public static final int infomodule_viewholder_article = R.layout.infomodule_viewholder_article;
        public static final int infomodule_viewholder_section = R.layout.infomodule_viewholder_section;
        public static final int infomodule_viewholder_video = R.layout.infomodule_viewholder_video;
    }
    /**
     * There is one string per entry type, matching the three drawables and the three type layouts
     * above.
     */
    public static final class Strings {
        public static final int infomodule_album = R.string.infomodule_album;
        public static final int infomodule_article = R.string.infomodule_article;
        public static final int infomodule_video = R.string.infomodule_video;
    }
}
