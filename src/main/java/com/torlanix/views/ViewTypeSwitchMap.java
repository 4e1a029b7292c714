package com.torlanix.views;

/**
 *  switch 用的 ViewType ordinal 對照表
 */
public final class ViewTypeSwitchMap {
    /**
     * Array size follows ViewType.values(), so a new constant fits but maps to 0 until given a
     * number here.
     */
    public static final int[] $SwitchMap$com$torlanix$views$ViewType = new int[ViewType.values().length];
    public static final int[] $SwitchMap$com$torlanix$views$ViewType$;
    public static final int[] $SwitchMap$com$torlanix$views$ViewType$$;

    static {
        // Case numbers start at 1; 0 is left for constants not listed.
        $SwitchMap$com$torlanix$views$ViewType[ViewType.HOME.ordinal()] = 1;
        $SwitchMap$com$torlanix$views$ViewType[ViewType.TRACE.ordinal()] = 2;
        $SwitchMap$com$torlanix$views$ViewType[ViewType.SHOPPING_CART.ordinal()] = 3;
        $SwitchMap$com$torlanix$views$ViewType[ViewType.SEARCH.ordinal()] = 4;
        $SwitchMap$com$torlanix$views$ViewType[ViewType.MEMBER_ZONE.ordinal()] = 5;
        // The second and third tables hold the same mapping as the first.
        $SwitchMap$com$torlanix$views$ViewType$ = new int[ViewType.values().length];
        $SwitchMap$com$torlanix$views$ViewType$[ViewType.HOME.ordinal()] = 1;
        $SwitchMap$com$torlanix$views$ViewType$[ViewType.TRACE.ordinal()] = 2;
        $SwitchMap$com$torlanix$views$ViewType$[ViewType.SHOPPING_CART.ordinal()] = 3;
        $SwitchMap$com$torlanix$views$ViewType$[ViewType.SEARCH.ordinal()] = 4;
        $SwitchMap$com$torlanix$views$ViewType$[ViewType.MEMBER_ZONE.ordinal()] = 5;
        $SwitchMap$com$torlanix$views$ViewType$$ = new int[ViewType.values().length];
        $SwitchMap$com$torlanix$views$ViewType$$[ViewType.HOME.ordinal()] = 1;
        $SwitchMap$com$torlanix$views$ViewType$$[ViewType.TRACE.ordinal()] = 2;
        $SwitchMap$com$torlanix$views$ViewType$$[ViewType.SHOPPING_CART.ordinal()] = 3;
        $SwitchMap$com$torlanix$views$ViewType$$[ViewType.SEARCH.ordinal()] = 4;
        $SwitchMap$com$torlanix$views$ViewType$$[ViewType.MEMBER_ZONE.ordinal()] = 5;
    }
}
