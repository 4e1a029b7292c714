/*
 * Read-only holder of the setting's return code and two flags. Both flags are primitives, so they
 * read false whenever nothing sets them; their getters keep the Is prefix.
 */
package com.torlanix.data.model.referee;

/**
 * Answer of the location-referee setting: whether the referee (employee) field shows and whether it
 * needs a login.
 */
public class LocationRefereeSetting {

    private String ReturnCode;
    private boolean IsEmployeeColumnVisible;
    private boolean IsRequireLogin;

    public String getReturnCode() {
        return ReturnCode;
    }

    public boolean getIsEmployeeColumnVisible() {
        return IsEmployeeColumnVisible;
    }

    public boolean getIsRequireLogin() {
        return IsRequireLogin;
    }
}
