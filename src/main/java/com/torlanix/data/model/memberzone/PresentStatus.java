/*
 * Reply wrapper with one nested present. SourceType tells what kind of id SourceId is, and
 * EnablePresentBtn stays false unless the reply sets it.
 */
package com.torlanix.data.model.memberzone;

/**
 * Reply of a present's status (open-card or birthday): Message "Success" with the present.
 */
public class PresentStatus {
    public String ReturnCode;
    public String Message;
    public PresentStatusData Data;

    /** The present: its source (a coupon or e-coupon id) and whether its button is shown. */
    public static class PresentStatusData {
        public String SourceId;
        public String SourceType;
        public boolean EnablePresentBtn;
    }
}
