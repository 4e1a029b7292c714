/*
 * Pairs a module type and optional key with parsed attributes and optional data.
 */
package com.torlanix.data.cms.mapping

import com.torlanix.data.response.welcome.CmsModuleEnum

class CmsModuleData<Attr, Data>(
    val type: CmsModuleEnum,
    val key: String?,
    val attributes: Attr,
    val data: Data? = null
)
