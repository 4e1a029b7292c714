/*
 * Reply wrapper for one album. The getters hand back ReturnCode, Message and the
 * InfoModuleAlbumDetailData unchanged.
 */
package com.torlanix.data.model.infomodule.albumdetailv2;

/**
 * An album's detail as the server answers it.
 */
public class InfoModuleAlbumDetail {
    public String ReturnCode;
    public String Message;
    public InfoModuleAlbumDetailData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public InfoModuleAlbumDetailData getData() {
        return Data;
    }
}
