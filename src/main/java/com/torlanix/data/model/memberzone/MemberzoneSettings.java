/*
 * Message is parsed into a private field that no getter exposes. getData returns the settings list
 * as parsed.
 */
package com.torlanix.data.model.memberzone;

import java.util.List;

/**
 * Reply of the shop's member-zone settings.
 */
public class MemberzoneSettings {
    private String ReturnCode;
    private String Message;
    private List<MemberzoneSettingList> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<MemberzoneSettingList> getData() {
        return Data;
    }
}
