/*
 * Turns one API response into list rows. It keeps only the promotions that have started and not
 * yet ended at the moment the builder was created.
 */
package com.torlanix.module.promotion.ui.list;

import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.data.model.promotion.discount.PromotionDiscountList;
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils;
import com.torlanix.module.promotion.ui.list.model.PromotionDiscountData;
import com.torlanix.module.promotion.ui.list.model.TimedPromotionDiscount;

import java.util.ArrayList;
import java.util.List;

public final class PromotionDiscountItemBuilder {

    private PromotionDiscount discountData;
    private long createdTime;

    public PromotionDiscountItemBuilder(PromotionDiscount discount) {
        // A single timestamp taken here is used for every start and end check, so all promotions
        // in one response are judged against the same instant.
        createdTime = System.currentTimeMillis();
        discountData = discount;

    }

    public final ArrayList<PromotionDiscountData> buildItems() {
        // Requires getData() to be non-null; the list fragment checks this with hasData before it
        // builds.
        List<PromotionDiscountList> promotionLists = discountData.getData().getPromotionList();
        ArrayList<PromotionDiscountData> items = new ArrayList<>();

        for (PromotionDiscountList discount : promotionLists) {
            // Both checks go through PromotionDiscountUtils with createdTime as the current time.
            // A promotion that fails either check is dropped, so the returned list can be shorter
            // than the response.
            if (isStarted(discount.getStartDateTime().getTimeLong())
                    && !isEnded(discount.getEndDateTime().getTimeLong())) {
                items.add(new TimedPromotionDiscount(discount));
            }
        }
        return items;
    }

    private boolean isStarted(long startTime) {
        return PromotionDiscountUtils.isPromoteStart(createdTime, startTime);
    }

    private boolean isEnded(long endTime) {
        return PromotionDiscountUtils.isPromoteEnd(createdTime, endTime);
    }
}
