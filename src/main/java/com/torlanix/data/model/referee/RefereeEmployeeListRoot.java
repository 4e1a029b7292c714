/*
 * Reply wrapper with public fields: a return code, a message and the employee list, which may be
 * null.
 */
package com.torlanix.data.model.referee;

import java.util.ArrayList;

/**
 * Reply of a store's employees the member can pick as referee.
 */
public class RefereeEmployeeListRoot {
    public String ReturnCode;
    public String Message;
    public ArrayList<RefereeEmployeeListInfo> Data;
}
