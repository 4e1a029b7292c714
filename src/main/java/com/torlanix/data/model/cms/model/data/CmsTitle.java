/*
 * Immutable module title that can only be made through Builder, since the constructor is private
 * and the class has no setters. The constructor copies the builder's two values once, so later
 * builder calls never change a CmsTitle already built.
 */
package com.torlanix.data.model.cms.model.data;

/**
 * Title of a CMS module; a title built with no values is empty and switched off.
 */
public class CmsTitle {

    private String title;
    private boolean isTurnOn;

    private CmsTitle(Builder builder) {
        title = builder.title;
        isTurnOn = builder.isTurnOn;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTurnOn() {
        return isTurnOn;
    }

    public static final class Builder {
        private String title;
        private boolean isTurnOn;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder isTurnOn(boolean isTurnOn) {
            this.isTurnOn = isTurnOn;
            return this;
        }

        /**
         * Each call makes a new CmsTitle from the builder's current values. A builder never given
         * a title yields a null title and isTurnOn false.
         */
        public CmsTitle build() {
            return new CmsTitle(this);
        }
    }
}
