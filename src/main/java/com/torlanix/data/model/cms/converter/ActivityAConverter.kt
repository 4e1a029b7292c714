/*
 * Turns one CMS module into a single ActivityA wrapper. parseData hands off to parseActivityA,
 * which maps the raw attributes into ActivityAAttributes. convertToList then builds the title,
 * converts the schedule strings to epoch milliseconds, and adds the colours.
 */
package com.torlanix.data.model.cms.converter

import com.torlanix.cms.CmsPageType
import com.torlanix.data.JsonHelper
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.response.welcome.Data
import com.torlanix.data.response.welcome.ICmsDataConverter
import com.torlanix.data.model.cms.attribute.activity.ActivityAAttributes
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityADetail
import com.torlanix.data.model.cms.model.data.CmsTitle

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ActivityAConverter(private val mCmsType: CmsPageType) : ICmsDataConverter {
    override fun parseData(data: Data, imageRoutePath: String): List<CmsModuleWrapper<*>> {
        return parseActivityA(data, imageRoutePath)
    }

    private fun parseActivityA(data: Data, imageRoutePath: String): List<CmsModuleWrapper<*>> {
        // The loose attributes are written back to JSON and read again as ActivityAAttributes, so
        // Gson does the typed mapping.
        val json = JsonHelper.gson.toJson(data.attributes)
        val attributes = JsonHelper.gson.fromJson(json, ActivityAAttributes::class.java)
        return convertToList(data, attributes, imageRoutePath)
    }

    private fun convertToList(data: Data, attributes: ActivityAAttributes, imageRoutePath: String): List<CmsModuleWrapper<*>> {
        val wrapperList = ArrayList<CmsModuleWrapper<*>>()
        // An empty title is kept unless a title exists and isTurnOn is true.
        var cmsTitle = CmsTitle.Builder().build()
        val title = attributes.title
        if (title != null && title.isTurnOn) {
            cmsTitle = CmsTitle.Builder()
                    .title(title.text)
                    .isTurnOn(title.isTurnOn)
                    .build()
        }

        val cmsActivityADetailBuilder = CmsActivityADetail.Builder()
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // The pattern's 'Z' is a literal, not a zone, so setting UTC here makes the times read as
        // UTC.
        format.timeZone = TimeZone.getTimeZone("UTC")
        // A missing time falls back to "0", which fails the pattern, so the catch leaves that time
        // at 0.
        val startTimeString = attributes.scheduleInfo?.startTime ?: "0"
        val endTimeString = attributes.scheduleInfo?.endTime ?: "0"
        var startTime = 0L
        var endTime = 0L
        // If the start parses but the end does not, startTime keeps its value and endTime stays 0.
        try {
            startTime = format.parse(startTimeString).time
            endTime = format.parse(endTimeString).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        cmsActivityADetailBuilder.startTime(startTime)
                .endTime(endTime)
                .textColor(attributes.fontStyle?.color ?: "")
                .backgroundColor(attributes.fontStyle?.backgroundColor ?: "")
        val cmsActivityADetail = cmsActivityADetailBuilder.build()
        val cmsActivityA = CmsActivityA(cmsTitle, data.moduleKey, cmsActivityADetail)
        // There is always exactly one wrapper, with a count of 1.
        wrapperList.add(CmsModuleWrapper(cmsActivityA, CmsModuleEnum.ActivityA, 1))
        return wrapperList
    }
}
