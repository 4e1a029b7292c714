/*
 * Common type for detail list entries; the shown implementations each return a fixed code from 1
 * to 5.
 */
package com.torlanix.module.infomodule.ui.detail.item;

public interface DetailItem {

    int getItemType();
}
