/*
 * Holds one blog block's content string, its alignment and four padding values, filled through the
 * nested Builder and read back through getters. build hands the builder to the private
 * constructor, which copies the six values into a new instance. Paddings are primitive ints, so
 * any padding left unset on the builder reads as 0.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsBlogBDetail {

    private String content;

    private String align;

    /**
     * As a primitive, this padding cannot represent a missing value: an absent padding and an
     * explicit 0 look the same to callers.
     */
    private int paddingTop;


    private int paddingBottom;

    private int paddingLeft;

    private int paddingRight;

    public String getContent() {
        return content;
    }

    public String getAlign() {
        return align;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    /**
     * Private, so the builder is the only way in. Values are copied at this moment, and later
     * changes to the builder leave this object unchanged.
     */
    private CmsBlogBDetail(Builder builder) {
        content = builder.content;
        align = builder.align;
        paddingTop = builder.paddingTop;
        paddingBottom = builder.paddingBottom;
        paddingLeft = builder.paddingLeft;
        paddingRight = builder.paddingRight;
    }


    public static final class Builder {

        private String content;
        private String align;
        private int paddingTop;
        private int paddingBottom;
        private int paddingLeft;
        private int paddingRight;

        public Builder() {
        }


        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder align(String align) {
            this.align = align;
            return this;
        }

        public Builder paddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder paddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder paddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder paddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        /**
         * Returns a fresh object on each call. Changing one field on a reused builder and calling
         * build again gives a second detail that shares all the other values.
         */
        public CmsBlogBDetail build() {
            return new CmsBlogBDetail(this);
        }
    }
}
