/*
 * Reply wrapper holding a return code and a HasRefereeInfo, read through getters; Data is null
 * when nothing fills it.
 */
package com.torlanix.data.model.referee;

/**
 * Answer of the referee-info query: the return code and the member's referee.
 */
public class IsHasRefereeInfo {

    private String ReturnCode;
    private HasRefereeInfo Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public HasRefereeInfo getData() {
        return Data;
    }
}
