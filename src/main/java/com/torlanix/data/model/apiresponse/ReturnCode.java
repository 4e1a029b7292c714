package com.torlanix.data.model.apiresponse;

/**
 * Plain API reply: the result code (an ApiResultCode name) and its message.
 */
public class ReturnCode {
    public String ReturnCode;
    public String Message;
}
