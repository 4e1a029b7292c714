/*
 * A plain enum of three constants, with no fields, constructor or methods.
 */
package com.torlanix.memberzone;

/**
 * The input kinds of a profile field's ColumnType.
 */
public enum MemberzoneInputType {
    Text,
    DropDownList,
    DateTime
}
