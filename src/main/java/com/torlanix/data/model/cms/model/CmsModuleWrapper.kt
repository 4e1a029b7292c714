/*
 * Pairs a CMS module's decoded data with its module type and a size, which defaults to 0.
 */
package com.torlanix.data.model.cms.model

import com.torlanix.data.response.welcome.CmsModuleEnum

class CmsModuleWrapper<T>(val data: T, cmsModuleEnum: CmsModuleEnum, val size: Int = 0) {
    val moduleType: CmsModuleEnum = cmsModuleEnum
}
