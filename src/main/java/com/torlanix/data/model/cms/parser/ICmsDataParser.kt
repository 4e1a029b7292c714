/*
 * Contract for module parsers: attribute and data types in, a list of wrapped outputs out.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.cms.mapping.CmsModuleData
import com.torlanix.data.model.cms.model.CmsModuleWrapper

interface ICmsDataParser<Attr, Data, Output> {
    fun parse(
        response: CmsModuleData<out Attr, out Data>
    ): List<CmsModuleWrapper<Output>>
}
