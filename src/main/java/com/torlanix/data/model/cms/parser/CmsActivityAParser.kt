/*
 * Converts an activity-type CMS module into one CmsActivityA wrapped as ActivityA. It casts the
 * attributes and builds a title. It then turns the schedule's start and end strings into epoch
 * milliseconds and puts them, with the font and background colours, into a CmsActivityADetail. The
 * result is always a one-element list.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.cms.mapping.CmsModuleData
import com.torlanix.data.cms.module.attributes.ActivityAAttributesResponse
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityADetail
import com.torlanix.data.model.cms.model.data.CmsTitle
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class CmsActivityAParser : ICmsDataParser<Any?, Any?, CmsActivityA> {
    override fun parse(response: CmsModuleData<out Any?, out Any?>): List<CmsModuleWrapper<CmsActivityA>> {
        val attributes = response.attributes as ActivityAAttributesResponse
        val key = response.key

        val cmsTitle = attributes.title?.let {
            // Title text is used only when turnOn is true; a turned-off or absent title both give
            // a bare CmsTitle built with no setters.
            if (it.turnOn) {
                CmsTitle.Builder().title(it.text).isTurnOn(true).build()
            } else {
                CmsTitle.Builder().build()
            }
        } ?: CmsTitle.Builder().build()

        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // The pattern treats 'Z' as literal text, so without the UTC zone the timestamps would be
        // read as device-local time.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        // A missing time becomes "0", which cannot match the pattern, so it ends as 0 through the
        // catch.
        val beginTime = attributes.scheduleInfo?.startTime ?: "0"
        val endTime = attributes.scheduleInfo?.endTime ?: "0"

        var begin: Long = 0
        var end: Long = 0

        // Both parses share one try, so a bad end string still leaves begin with its parsed value
        // while end stays 0.
        try {
            val beginDate = simpleDateFormat.parse(beginTime)
            begin = beginDate.time
            val endDate = simpleDateFormat.parse(endTime)
            end = endDate.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val cmsActivityADetail = CmsActivityADetail.Builder()
            .startTime(begin)
            .endTime(end)
            .textColor(attributes.fontStyle?.color ?: "")
            .backgroundColor(attributes.fontStyle?.backgroundColor ?: "")
            .build()

        return listOf(
            CmsModuleWrapper(
                CmsActivityA(
                    cmsTitle,
                    key,
                    cmsActivityADetail,
                ),
                cmsModuleEnum = CmsModuleEnum.ActivityA,
            ),
        )
    }
}
