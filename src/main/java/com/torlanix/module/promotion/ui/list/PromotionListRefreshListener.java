/*
 * Callback that a list fragment uses to ask its parent to refresh.
 */
package com.torlanix.module.promotion.ui.list;

public interface PromotionListRefreshListener {
    void refresh();
}
