/*
 * Gson reply: a result code and the app versions that force logout.
 */
package com.torlanix.data.model.appmain;

import java.util.List;

public class ForceLogout {
    public String ReturnCode;
    public List<ForceLogoutVersion> Data;
}
