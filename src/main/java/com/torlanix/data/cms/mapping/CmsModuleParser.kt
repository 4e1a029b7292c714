/*
 * Turns one GraphQL CMS module fragment into a typed CmsModuleData. The fragment's id string picks
 * a CmsModuleEnum constant, and that constant picks the Gson class used for the raw attributes
 * JSON. Only ProductA also converts the fragment's data list, into ProductAItem objects. Unknown
 * or absent ids, missing attributes and enum constants without a branch all yield null, so callers
 * must drop null results. Malformed JSON is not caught and surfaces as a Gson exception.
 */
package com.torlanix.data.cms.mapping

import com.google.gson.Gson
import com.torlanix.data.json.JsonWrapper
import com.torlanix.data.cms.module.attributes.ActivityAAttributesResponse
import com.torlanix.data.banner.BannerAttributesResponse
import com.torlanix.data.banner.BannerBAttributesResponse
import com.torlanix.data.banner.BannerCAttributesResponse
import com.torlanix.data.banner.BannerDAttributesResponse
import com.torlanix.data.blog.BlogAttributesResponse
import com.torlanix.data.blog.BlogBAttributesResponse
import com.torlanix.data.cms.response.header.HeaderAttributesResponse
import com.torlanix.data.cms.response.attribute.ProductAAttributesResponse
import com.torlanix.data.cms.mapping.product.ProductAItem
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.graphql.api.fragment.CmsModule

internal object CmsModuleParser {

    /**
     * Read from JsonWrapper on every access rather than cached here, so all parsing uses whatever
     * Gson instance that wrapper exposes.
     */
    private val gson: Gson
        get() = JsonWrapper.gson

    /**
     * The result is star-projected because each branch fixes different attribute and data types,
     * so callers must check type before casting attributes or data.
     */
    fun parseModule(bffCmsModule: CmsModule): CmsModuleData<*, *>? {
        // valueOf matches the id exactly against constant names. "BannerC" gives
        // CmsModuleEnum.BannerC, while "bannerc" or an unknown name throws and is caught. A null
        // id skips valueOf and leaves type null.
        val type: CmsModuleEnum? = try {
            bffCmsModule.id()?.let { CmsModuleEnum.valueOf(it) }
        } catch (e: Throwable) {
            // unsupported module id
            return null
        }
        bffCmsModule.moduleIndex()
        val key = bffCmsModule.moduleKey()
        val attributes = bffCmsModule.attributes()
        val products = bffCmsModule.data()
        // Checked after the type lookup, so a module with a known id but no attributes is still
        // dropped.
        if (attributes == null) return null

        // A null type here means the id was null, which falls through to the final return null.
        if (type != null)
            // Constants without a branch fall to else and give null, so a new enum constant needs
            // its own branch here to be parsed.
            return when (type) {
                // Each branch turns the raw attributes back into a JSON string and re-reads it
                // with Gson into the branch's response class. Nothing? as the data type means data
                // keeps its null default.
                CmsModuleEnum.HeaderA -> {
                    val moduleAttr: HeaderAttributesResponse = gson.fromJson(
                        attributes.raw.toString(),
                        HeaderAttributesResponse::class.java
                    )
                    CmsModuleData<HeaderAttributesResponse, Nothing?>(
                        type,
                        key,
                        moduleAttr
                    )
                }
                // HeaderB reuses HeaderA's attribute class, so the two produce the same attribute
                // shape and differ only in type.
                CmsModuleEnum.HeaderB -> {
                    val moduleAttr: HeaderAttributesResponse = gson.fromJson(
                        attributes.raw.toString(),
                        HeaderAttributesResponse::class.java
                    )
                    CmsModuleData<HeaderAttributesResponse, Nothing?>(
                        type,
                        key,
                        moduleAttr
                    )
                }
                CmsModuleEnum.BannerA -> {
                    val moduleAttr: BannerAttributesResponse = gson.fromJson(
                        attributes.raw.toString(),
                        BannerAttributesResponse::class.java
                    )
                    CmsModuleData<BannerAttributesResponse, Nothing?>(
                        type,
                        key,
                        moduleAttr
                    )
                }
                CmsModuleEnum.BannerB -> {
                    val moduleAttr: BannerBAttributesResponse = gson.fromJson(
                        attributes.raw.toString(),
                        BannerBAttributesResponse::class.java
                    )
                    CmsModuleData<BannerBAttributesResponse, Nothing?>(
                        type,
                        key,
                        moduleAttr
                    )
                }
                CmsModuleEnum.BannerC -> {
                    val moduleAttr: BannerCAttributesResponse = gson.fromJson(
                        attributes.raw.toString(),
                        BannerCAttributesResponse::class.java
                    )
                    CmsModuleData<BannerCAttributesResponse, Nothing?>(
                        type,
                        key,
                        moduleAttr
                    )
                }
                CmsModuleEnum.BannerD -> {
                    val moduleAttr: BannerDAttributesResponse = gson.fromJson(
                        attributes.raw.toString(),
                        BannerDAttributesResponse::class.java
                    )
                    CmsModuleData<BannerDAttributesResponse, Nothing?>(
                        type,
                        key,
                        moduleAttr
                    )
                }
                CmsModuleEnum.ProductA -> {
                    val moduleAttr: ProductAAttributesResponse = gson.fromJson(
                        attributes.raw.toString(),
                        ProductAAttributesResponse::class.java
                    )
                    // Type arguments are inferred: data is a list with one ProductAItem per
                    // fragment data entry, in order. It is null when the fragment has no data
                    // list.
                    CmsModuleData(
                        type,
                        key,
                        moduleAttr,
                        products?.map {
                            // return@map ends only this lambda call with the parsed item; it does
                            // not leave parseModule.
                            return@map gson.fromJson(
                                it.raw.toString(),
                                ProductAItem::class.java
                            )
                        }
                    )
                }
                CmsModuleEnum.BlogA -> {
                    val moduleAttr: BlogAttributesResponse = gson.fromJson(
                        attributes.raw.toString(),
                        BlogAttributesResponse::class.java
                    )
                    CmsModuleData<BlogAttributesResponse, Nothing?>(
                        type,
                        key,
                        moduleAttr
                    )
                }
                CmsModuleEnum.BlogB -> {
                    val moduleAttr: BlogBAttributesResponse = gson.fromJson(
                        attributes.raw.toString(),
                        BlogBAttributesResponse::class.java
                    )
                    CmsModuleData<BlogBAttributesResponse, Nothing?>(
                        type,
                        key,
                        moduleAttr
                    )
                }
                CmsModuleEnum.ActivityA -> {
                    val moduleAttr: ActivityAAttributesResponse = gson.fromJson(
                        attributes.raw.toString(),
                        ActivityAAttributesResponse::class.java
                    )
                    CmsModuleData<ActivityAAttributesResponse, Nothing?>(
                        type,
                        key,
                        moduleAttr
                    )
                }
                else -> null
            }
        return null
    }
}
