/*
 * One video list page, nested two levels deep: getData returns PageData, and PageData.getList
 * returns the rows, either of which may be null.
 */
package com.torlanix.data.model.infomodule.videolist;

import java.util.List;

/**
 * One page of the shop's videos.
 */
public class VideoModule {
    public String ReturnCode;
    public String Message;
    public PageData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public PageData getData() {
        return Data;
    }

    public static class PageData {
        /**
         * The field is named List, like its type. Java keeps type names and field names apart, so
         * both resolve here.
         */
        public List<VideoModuleDataList> List;

        public List<VideoModuleDataList> getList() {
            return List;
        }
    }
}
