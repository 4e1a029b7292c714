/*
 * Immutable: the constructor fixes the three statuses, and they cannot be reassigned afterwards.
 */
package com.torlanix.memberzone.v2.viewholder;

import com.torlanix.data.model.memberzone.PresentStatus;

/**
 * The three present statuses, fetched together.
 */
public final class PresentStatusWrapper {
    public final PresentStatus nonVipOpenCardStatus;
    public final PresentStatus openCardStatus;
    public final PresentStatus birthdayStatus;

    /**
     * All three parameters share one type, so swapped arguments compile without warning; the order
     * is non-VIP open card, open card, birthday.
     */
    public PresentStatusWrapper(PresentStatus nonVipOpenCardStatus, PresentStatus openCardStatus, PresentStatus birthdayStatus) {
        this.nonVipOpenCardStatus = nonVipOpenCardStatus;
        this.openCardStatus = openCardStatus;
        this.birthdayStatus = birthdayStatus;
    }
}
