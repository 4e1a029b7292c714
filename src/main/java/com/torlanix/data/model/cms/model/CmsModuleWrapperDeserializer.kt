/*
 * Rebuilds a CmsModuleWrapper from the flat JSON object that CmsModuleWrapperSerializer writes. It
 * reads the moduleType, size and dataJson properties, then parses the dataJson string into the
 * data class chosen by the module type. Because dataJson holds JSON text rather than a nested
 * object, the payload is parsed in a second pass through JsonHelper.JsonUtils, not through the
 * Gson context.
 */
package com.torlanix.data.model.cms.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torlanix.data.JsonHelper
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsProductA
import java.lang.reflect.Type

class CmsModuleWrapperDeserializer : JsonDeserializer<CmsModuleWrapper<*>> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): CmsModuleWrapper<*>? {

        // A null element yields null, and any non-null element must be a JSON object or
        // asJsonObject throws.
        element?.also {
            val jsonObject = it.asJsonObject
            // valueOf matches the exact constant name, so an unknown or differently cased
            // moduleType throws IllegalArgumentException, and a missing property fails when its
            // null value is read.
            val moduleTypeEnum = CmsModuleEnum.valueOf(jsonObject.get("moduleType").asString)
            val size = jsonObject.get("size").asInt
            val dataJson = jsonObject.get("dataJson").asString
            // The when has no else branch, so every CmsModuleEnum constant needs a case here, and
            // BannerA through BannerD all parse into CmsBanner.
            val data = when (moduleTypeEnum) {
                CmsModuleEnum.HeaderA -> JsonHelper.JsonUtils.fromJson(dataJson, CmsHeaderA::class.java)
                CmsModuleEnum.HeaderB -> JsonHelper.JsonUtils.fromJson(dataJson, CmsHeaderB::class.java)
                CmsModuleEnum.BannerA -> JsonHelper.JsonUtils.fromJson(dataJson, CmsBanner::class.java)
                CmsModuleEnum.BannerB -> JsonHelper.JsonUtils.fromJson(dataJson, CmsBanner::class.java)
                CmsModuleEnum.BannerC -> JsonHelper.JsonUtils.fromJson(dataJson, CmsBanner::class.java)
                CmsModuleEnum.BannerD -> JsonHelper.JsonUtils.fromJson(dataJson, CmsBanner::class.java)
                CmsModuleEnum.ProductA -> JsonHelper.JsonUtils.fromJson(dataJson, CmsProductA::class.java)
                CmsModuleEnum.BlogA -> JsonHelper.JsonUtils.fromJson(dataJson, CmsBlogList::class.java)
                CmsModuleEnum.BlogB -> JsonHelper.JsonUtils.fromJson(dataJson, CmsBlogB::class.java)
                CmsModuleEnum.ActivityA -> JsonHelper.JsonUtils.fromJson(dataJson, CmsActivityA::class.java)
            }
            return CmsModuleWrapper(data, moduleTypeEnum, size)
        }

        return null
    }

}
