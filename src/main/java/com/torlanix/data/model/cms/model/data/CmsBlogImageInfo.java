/*
 * Pairs a material key with mobile image data held in two separate forms, a CmsMobileImageInfo
 * object and a URL string, all set through the nested Builder. Neither mobile field is derived
 * from the other; build copies whatever each setter received.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsBlogImageInfo {

    private String materialKey;
    private CmsMobileImageInfo mobileImageInfo;
    private String imageUrlMobile;

    private CmsBlogImageInfo(Builder builder) {
        materialKey = builder.materialKey;
        mobileImageInfo = builder.mobileImageInfo;
        imageUrlMobile = builder.imageUrlMobile;
    }

    public String getMaterialKey() {
        return materialKey;
    }

    public CmsMobileImageInfo getMobileImageInfo() {
        return mobileImageInfo;
    }

    public String getImageUrlMobile() {
        return imageUrlMobile;
    }


    public static final class Builder {
        private String materialKey;
        private CmsMobileImageInfo mobileImageInfo;
        private String imageUrlMobile;

        public Builder() {
        }

        public Builder materialKey(String val) {
            materialKey = val;
            return this;
        }

        public Builder mobileImageInfo(CmsMobileImageInfo val) {
            mobileImageInfo = val;
            return this;
        }

        public Builder imageUrlMobile(String val) {
            imageUrlMobile = val;
            return this;
        }

        /**
         * Any setter that was never called leaves its field null in the result.
         */
        public CmsBlogImageInfo build() {
            return new CmsBlogImageInfo(this);
        }
    }
}
