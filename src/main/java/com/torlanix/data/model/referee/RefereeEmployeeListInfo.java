/*
 * Public id and full name of one employee, with no logic.
 */
package com.torlanix.data.model.referee;

/**
 * An employee of a store the member can name as their referee.
 */
public class RefereeEmployeeListInfo {
    public int Id;
    public String FullName;
}
