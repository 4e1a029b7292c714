/*
 * Data is a primitive boolean, so a reply without it reads as not phantom.
 */
package com.torlanix.data.model.memberzone;

/**
 * Reply telling whether the session's member is a phantom (Data true), with the message to show.
 */
public class PhantomMember {
    public String ReturnCode;
    public String Message;
    public boolean Data;
}
