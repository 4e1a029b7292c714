/*
 * Reply wrapper for one article. The getters hand back ReturnCode, Message and the
 * InfoModuleArticleDetailData unchanged.
 */
package com.torlanix.data.model.infomodule.articledetailv2;

/**
 * An article's detail as the server answers it.
 */
public class InfoModuleArticleDetail {
    public String ReturnCode;
    public String Message;
    public InfoModuleArticleDetailData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public InfoModuleArticleDetailData getData() {
        return Data;
    }
}
