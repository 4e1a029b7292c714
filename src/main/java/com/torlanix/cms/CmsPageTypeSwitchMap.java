/*
 * Maps each CmsPageType ordinal to a case number 1–3, filled once in the static initializer, so a
 * switch can look up a constant by its ordinal.
 */
package com.torlanix.cms;

public final class CmsPageTypeSwitchMap {

    public static final int[] $SwitchMap$com$torlanix$cms$CmsPageType;

    static {
        // The array is sized by the enum's constant count, so every ordinal is a valid index. A
        // constant without an assignment here maps to 0.
        $SwitchMap$com$torlanix$cms$CmsPageType = new int[CmsPageType.values().length];
        int[] ai = $SwitchMap$com$torlanix$cms$CmsPageType;
        int i = CmsPageType.MainPage.ordinal();


        ai[i] = 1;
        $SwitchMap$com$torlanix$cms$CmsPageType[CmsPageType.HiddenPage.ordinal()] = 2;
        $SwitchMap$com$torlanix$cms$CmsPageType[CmsPageType.CustomPage.ordinal()] = 3;
    }
}
