/*
 * Detail list entry that carries no data and reports item type 1.
 */
package com.torlanix.module.infomodule.ui.detail.item;

public final class EmptyDetailItem implements DetailItem {

    @Override
    public final int getItemType() {
        return 1;
    }
}
