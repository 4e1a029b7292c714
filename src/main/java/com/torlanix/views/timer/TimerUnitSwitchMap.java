/*
 * Lookup tables from a TimerUnit's ordinal to a case number, for switch statements keyed on those
 * numbers. Three arrays sized to the enum's constant count are filled when the class loads. Minute
 * gets 3 and Second gets 4 in all of them, but the first array gives Day 1 and Hour 2, while the
 * other two give Hour 1 and Day 2.
 */
package com.torlanix.views.timer;

/**
 *  switch 用的 TimerUnit ordinal 對照表
 */
public final class TimerUnitSwitchMap {
    public static final int[] $SwitchMap$com$torlanix$views$timer$TimerUnit = new int[TimerUnit.values().length];
    public static final int[] $SwitchMap$com$torlanix$views$timer$TimerUnit$;
    public static final int[] $SwitchMap$com$torlanix$views$timer$TimerUnit$$;

    static {
        $SwitchMap$com$torlanix$views$timer$TimerUnit[TimerUnit.Day.ordinal()] = 1;
        $SwitchMap$com$torlanix$views$timer$TimerUnit[TimerUnit.Hour.ordinal()] = 2;
        $SwitchMap$com$torlanix$views$timer$TimerUnit[TimerUnit.Minute.ordinal()] = 3;
        $SwitchMap$com$torlanix$views$timer$TimerUnit[TimerUnit.Second.ordinal()] = 4;
        // Day and Hour swap from here on, so a switch must use the table its case numbers were
        // written for.
        $SwitchMap$com$torlanix$views$timer$TimerUnit$ = new int[TimerUnit.values().length];
        $SwitchMap$com$torlanix$views$timer$TimerUnit$[TimerUnit.Hour.ordinal()] = 1;
        $SwitchMap$com$torlanix$views$timer$TimerUnit$[TimerUnit.Day.ordinal()] = 2;
        $SwitchMap$com$torlanix$views$timer$TimerUnit$[TimerUnit.Minute.ordinal()] = 3;
        $SwitchMap$com$torlanix$views$timer$TimerUnit$[TimerUnit.Second.ordinal()] = 4;
        $SwitchMap$com$torlanix$views$timer$TimerUnit$$ = new int[TimerUnit.values().length];
        $SwitchMap$com$torlanix$views$timer$TimerUnit$$[TimerUnit.Hour.ordinal()] = 1;
        $SwitchMap$com$torlanix$views$timer$TimerUnit$$[TimerUnit.Day.ordinal()] = 2;
        $SwitchMap$com$torlanix$views$timer$TimerUnit$$[TimerUnit.Minute.ordinal()] = 3;
        $SwitchMap$com$torlanix$views$timer$TimerUnit$$[TimerUnit.Second.ordinal()] = 4;
    }
}
