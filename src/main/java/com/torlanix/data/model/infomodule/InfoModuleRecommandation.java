/*
 * Reply wrapper for the recommendation list. The getters return the fields as parsed, so Data may
 * be null, and its order is the order received.
 */
package com.torlanix.data.model.infomodule;

import java.util.List;

/**
 * The info module's recommendation list: articles, albums and videos in the shop's order.
 */
public class InfoModuleRecommandation {
    public String ReturnCode;
    public String Message;
    public List<InfoModuleData> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<InfoModuleData> getData() {
        return Data;
    }
}
