/*
 * Keeps the parsed settings in one mutable object and answers lookups from it. Each load replaces
 * everything loaded before.
 */
package com.obvizo.v2.data

import org.json.JSONObject

/**
 * The app's settings: the "gbsettings" object of the JSON that GBApplication loads.
 */
object Settings {

    private var gbsettings = JSONObject()

    fun load(json: String) {
        // An absent or non-object "gbsettings" leaves an empty object, so every getter falls back.
        // Invalid JSON throws JSONException and keeps the previous settings.
        gbsettings = JSONObject(json).optJSONObject("gbsettings") ?: JSONObject()
    }

    fun getGbsettingsAttaginfositeid(): String? = getAttagInfo("siteId")

    fun getGbsettingsAttaginfosubdomain(): String? = getAttagInfo("subDomain")

    /**
     * Gives null when "attagInfo" is missing or lacks the key.
     */
    private fun getAttagInfo(key: String): String? =
        gbsettings.optJSONObject("attagInfo")?.takeIf { it.has(key) }?.getString(key)

    /**
     * Gives "" when sections, the section or its title is missing.
     */
    fun getGbsettingsSectionsTitle(sectionId: String?): String =
        gbsettings.optJSONObject("sections")?.optJSONObject(sectionId)?.optString("title") ?: ""

    /** The id of the section that shows the given collection. */
    fun getCommerceSectionId(collectionId: String): String? {
        // Scans sections in key order and returns the first whose collectionId matches. A section
        // without collectionId compares as "", so an empty collectionId matches it. A section that
        // is not an object throws.
        val sections = gbsettings.optJSONObject("sections") ?: return null
        return sections.keys().asSequence()
            .firstOrNull { sections.getJSONObject(it).optString("collectionId") == collectionId }
    }

    /**
     * Gives "" when commerce or its currency is absent.
     */
    fun getGbsettingsCommerceCurrency(): String =
        gbsettings.optJSONObject("commerce")?.optString("currency") ?: ""
}
