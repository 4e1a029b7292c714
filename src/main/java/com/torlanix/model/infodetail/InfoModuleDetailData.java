/*
 * Immutable pair; data is typed Object, so type is the only record of what it holds.
 */
package com.torlanix.model.infodetail;

import com.torlanix.base.pagetype.InfoModuleType;

/**
 * The last detail loaded: its data and its type.
 */
public class InfoModuleDetailData {
    public final Object data;
    public final InfoModuleType type;

    public InfoModuleDetailData(Object data, InfoModuleType type) {
        this.data = data;
        this.type = type;
    }
}
