/*
 * Plain holder with public fields and a nested Coupon; it has no methods.
 */
package com.torlanix.data.model.php;

/**
 * The answer to using a (PHP) coupon or checking a used one: "success" or not, a message, the code to show,
 * and the coupon's serial numbers with how they are shown.
 */
public class PhpCouponUseStatus {
    public String status;
    public String msg;
    public String code;
    public Coupon coupon;

    public static class Coupon {
        public int id;
        public String title;
        /**
         * The three serial numbers sit in separate string fields rather than a list, so code that
         * reads them handles each one by name, next to the int serial_number_limit.
         */
        public String serial_number1;
        public String serial_number2;
        public String serial_number3;
        public int serial_number_limit;
        public String serial_number_barcode_type;
        public String serial_number_origin_type;
        public String family_famiport_button_name;
    }
}
