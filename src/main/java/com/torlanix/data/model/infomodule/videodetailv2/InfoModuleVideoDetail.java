/*
 * Reply wrapper for one video. The getters hand back ReturnCode, Message and the
 * InfoModuleVideoDetailData unchanged.
 */
package com.torlanix.data.model.infomodule.videodetailv2;

/**
 * A video's detail as the server answers it.
 */
public class InfoModuleVideoDetail {
    public String ReturnCode;
    public String Message;
    public InfoModuleVideoDetailData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public InfoModuleVideoDetailData getData() {
        return Data;
    }
}
