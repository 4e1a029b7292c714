/*
 * Writes a CmsModuleWrapper as a flat JSON object that CmsModuleWrapperDeserializer reads back. It
 * first turns the data into a JSON string using the class that its module type maps to. It then
 * stores that string as the dataJson property, so the payload ends up double-encoded inside the
 * outer object.
 */
package com.torlanix.data.model.cms.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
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

/**
 * Converts the module data to a json string according to its module type.
 */
class CmsModuleWrapperSerializer : JsonSerializer<CmsModuleWrapper<*>> {
    override fun serialize(src: CmsModuleWrapper<*>, type: Type?, context: JsonSerializationContext?): JsonElement {
        // Each class here must match the deserializer's mapping, or a round trip parses the
        // payload as a different class. The when has no else branch, so each new module type needs
        // a case.
        val dataJson = when (src.moduleType) {
            CmsModuleEnum.HeaderA -> JsonHelper.JsonUtils.toJson(src.data, CmsHeaderA::class.java)
            CmsModuleEnum.HeaderB -> JsonHelper.JsonUtils.toJson(src.data, CmsHeaderB::class.java)
            CmsModuleEnum.BannerA -> JsonHelper.JsonUtils.toJson(src.data, CmsBanner::class.java)
            CmsModuleEnum.BannerB -> JsonHelper.JsonUtils.toJson(src.data, CmsBanner::class.java)
            CmsModuleEnum.BannerC -> JsonHelper.JsonUtils.toJson(src.data, CmsBanner::class.java)
            CmsModuleEnum.BannerD -> JsonHelper.JsonUtils.toJson(src.data, CmsBanner::class.java)
            CmsModuleEnum.ProductA -> JsonHelper.JsonUtils.toJson(src.data, CmsProductA::class.java)
            CmsModuleEnum.BlogA -> JsonHelper.JsonUtils.toJson(src.data, CmsBlogList::class.java)
            CmsModuleEnum.BlogB -> JsonHelper.JsonUtils.toJson(src.data, CmsBlogB::class.java)
            CmsModuleEnum.ActivityA -> JsonHelper.JsonUtils.toJson(src.data, CmsActivityA::class.java)
        }

        // For example, a BannerC wrapper with size 3 becomes
        // {"moduleType":"BannerC","size":3,"dataJson":"..."}. The enum name written here is the
        // value that valueOf reads back.
        return JsonObject().apply {
            this.addProperty("moduleType", src.moduleType.name)
            this.addProperty("size", src.size)
            this.addProperty("dataJson", dataJson)
        }
    }
}
