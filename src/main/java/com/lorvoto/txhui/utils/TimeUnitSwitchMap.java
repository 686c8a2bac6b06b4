/*
 * Holds a lookup table from each RxTimeTool.TimeUnit ordinal to a fixed case number, filled once
 * when the class loads.
 */
package com.lorvoto.txhui.utils;

public final class TimeUnitSwitchMap {
    /**
     * Sized by values().length, so MSEC through DAY map to 1-5 and any constant not listed keeps
     * 0.
     */
    public static final int[] $SwitchMap$com$lorvoto$txhui$utils$RxTimeTool$TimeUnit = new int[RxTimeTool.TimeUnit.values().length];

    static {
        $SwitchMap$com$lorvoto$txhui$utils$RxTimeTool$TimeUnit[RxTimeTool.TimeUnit.MSEC.ordinal()] = 1;
        $SwitchMap$com$lorvoto$txhui$utils$RxTimeTool$TimeUnit[RxTimeTool.TimeUnit.SEC.ordinal()] = 2;
        $SwitchMap$com$lorvoto$txhui$utils$RxTimeTool$TimeUnit[RxTimeTool.TimeUnit.MIN.ordinal()] = 3;
        $SwitchMap$com$lorvoto$txhui$utils$RxTimeTool$TimeUnit[RxTimeTool.TimeUnit.HOUR.ordinal()] = 4;
        $SwitchMap$com$lorvoto$txhui$utils$RxTimeTool$TimeUnit[RxTimeTool.TimeUnit.DAY.ordinal()] = 5;
    }

    public TimeUnitSwitchMap() {
        super();
    }
}
