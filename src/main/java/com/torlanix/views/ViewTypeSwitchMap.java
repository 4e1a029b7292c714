/*
 * Lookup tables that turn a BottomNavigationItem's ordinal into a small case number, for switch
 * statements keyed on those numbers. The static initializer fills three arrays, each sized to the
 * enum's constant count, and gives all three the same mapping: HOME 1, TRACE 2, SHOPPING_CART 3,
 * SEARCH 4, MEMBER_ZONE 5. Indexing by ordinal means reordering the enum constants needs no change
 * here, since ordinals are read when the class loads.
 */
package com.torlanix.views;

/**
 *  switch 用的 ViewType ordinal 對照表
 */
public final class ViewTypeSwitchMap {
    /**
     * Array size follows BottomNavigationItem.values(), so a new constant fits but maps to 0 until given a
     * number here.
     */
    public static final int[] $SwitchMap$com$torlanix$views$ViewType = new int[BottomNavigationItem.values().length];
    public static final int[] $SwitchMap$com$torlanix$views$ViewType$;
    public static final int[] $SwitchMap$com$torlanix$views$ViewType$$;

    static {
        // Example: if HOME has ordinal 0, element 0 holds 1, and a switch on this table then takes
        // case 1.
        $SwitchMap$com$torlanix$views$ViewType[BottomNavigationItem.HOME.ordinal()] = 1;
        $SwitchMap$com$torlanix$views$ViewType[BottomNavigationItem.TRACE.ordinal()] = 2;
        $SwitchMap$com$torlanix$views$ViewType[BottomNavigationItem.SHOPPING_CART.ordinal()] = 3;
        $SwitchMap$com$torlanix$views$ViewType[BottomNavigationItem.SEARCH.ordinal()] = 4;
        $SwitchMap$com$torlanix$views$ViewType[BottomNavigationItem.MEMBER_ZONE.ordinal()] = 5;
        // Holds the same mapping as the first array, so a switch using this table behaves the same
        // way.
        $SwitchMap$com$torlanix$views$ViewType$ = new int[BottomNavigationItem.values().length];
        $SwitchMap$com$torlanix$views$ViewType$[BottomNavigationItem.HOME.ordinal()] = 1;
        $SwitchMap$com$torlanix$views$ViewType$[BottomNavigationItem.TRACE.ordinal()] = 2;
        $SwitchMap$com$torlanix$views$ViewType$[BottomNavigationItem.SHOPPING_CART.ordinal()] = 3;
        $SwitchMap$com$torlanix$views$ViewType$[BottomNavigationItem.SEARCH.ordinal()] = 4;
        $SwitchMap$com$torlanix$views$ViewType$[BottomNavigationItem.MEMBER_ZONE.ordinal()] = 5;
        $SwitchMap$com$torlanix$views$ViewType$$ = new int[BottomNavigationItem.values().length];
        $SwitchMap$com$torlanix$views$ViewType$$[BottomNavigationItem.HOME.ordinal()] = 1;
        $SwitchMap$com$torlanix$views$ViewType$$[BottomNavigationItem.TRACE.ordinal()] = 2;
        $SwitchMap$com$torlanix$views$ViewType$$[BottomNavigationItem.SHOPPING_CART.ordinal()] = 3;
        $SwitchMap$com$torlanix$views$ViewType$$[BottomNavigationItem.SEARCH.ordinal()] = 4;
        $SwitchMap$com$torlanix$views$ViewType$$[BottomNavigationItem.MEMBER_ZONE.ordinal()] = 5;
    }
}
