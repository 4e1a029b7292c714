/*
 * Stores an activity's start and end values and its text and background colours. Instances are
 * made only through the nested Builder, whose chained setters collect the four values and whose
 * build passes the builder to the private constructor, which copies them across. Any value the
 * builder never received stays null, because every field is a wrapper or String type.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsActivityADetail {

    private Long startTime;

    private Long endTime;

    private String textColor;

    private String backgroundColor;

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * This constructor is private, so Builder.build is the only way to create an instance. It
     * reads the builder's fields at the moment of the call, so changing the builder afterwards
     * does not affect this object.
     */
    private CmsActivityADetail(Builder builder) {
        startTime = builder.startTime;
        endTime = builder.endTime;
        textColor = builder.textColor;
        backgroundColor = builder.backgroundColor;
    }


    public static final class Builder {
        private Long startTime;
        private Long endTime;
        private String textColor;
        private String backgroundColor;

        public Builder() {
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(Long val) {
            endTime = val;
            return this;
        }

        public Builder textColor(String val) {
            textColor = val;
            return this;
        }

        public Builder backgroundColor(String val) {
            backgroundColor = val;
            return this;
        }

        /**
         * Each call returns a new detail built from the builder's current values, so one builder
         * can produce several details.
         */
        public CmsActivityADetail build() {
            return new CmsActivityADetail(this);
        }
    }
}
