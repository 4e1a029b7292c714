/*
 * Gson model read by field name; ReturnCode can be mapped with ApiResultCode.from.
 */
package com.torlanix.data.model.apiresponse;

/**
 * Plain API reply: the result code (an ApiResultCode name), its message, and its data (such as the
 * payment page's URL of a checkout).
 */
public class ReturnCode {
    public String ReturnCode;
    public String Message;
    public String Data;
}
