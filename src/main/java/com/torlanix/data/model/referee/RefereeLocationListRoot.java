/*
 * Reply wrapper with public fields: a return code, a message and the store list, which may be
 * null.
 */
package com.torlanix.data.model.referee;

import java.util.ArrayList;

/**
 * Reply of the stores the member can pick a referee from.
 */
public class RefereeLocationListRoot {
    public String ReturnCode;
    public String Message;
    public ArrayList<RefereeLocationListInfo> Data;
}
