/*
 * Read-only holder of one reward point activity: nothing in the class assigns the fields, so each
 * getter returns whatever the reader of the reply stored, null or 0 when it stored nothing.
 */
package com.torlanix.data.model.reward;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * One reward point activity: when points are collected and until when gifts can be exchanged.
 */
public class RewardPointList {
    private int Id;
    private String Name;
    private String ImageUrl;
    private TorlanixDate StartDate;
    private TorlanixDate EndDate;
    /**
     * Like the other two dates, this can be null, and no getter checks it.
     */
    private TorlanixDate ExchangeEndDate;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public TorlanixDate getStartDate() {
        return StartDate;
    }

    public TorlanixDate getEndDate() {
        return EndDate;
    }

    public TorlanixDate getExchangeEndDate() {
        return ExchangeEndDate;
    }
}
