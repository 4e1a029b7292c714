/*
 * The constructor's list is exposed unchanged as cmsBannerMaterial; both properties are read-only.
 */
package com.torlanix.data.model.cms.model.data

/**
 * Banner module (BannerA to BannerD): a title and one material per banner image.
 */
class CmsBanner(val cmsTitle: CmsTitle, list: List<CmsBannerMaterial>) {
    val cmsBannerMaterial: List<CmsBannerMaterial> = list
}
