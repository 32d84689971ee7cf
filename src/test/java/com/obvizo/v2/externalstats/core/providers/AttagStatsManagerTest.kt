/*
 * Checks which tracker hits get logged, based on the site settings loaded into Settings. Hits are
 * read back from the log under tag "Tracker". Only startWithSite loads a site, and Settings and
 * the manager are shared objects that keep state between calls. So the test without a site must
 * come first; its name starting with "no" sorts before both "sends" names.
 */
package com.obvizo.v2.externalstats.core.providers

import com.obvizo.v2.core.data.stats.StatsManager
import com.obvizo.v2.data.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

// The tracker is built once for all tests, so the test without a site runs first.
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AttagStatsManagerTest {

    /**
     * Returns every message logged under "Tracker", one per hit.
     */
    private fun hits() = ShadowLog.getLogsForTag("Tracker").map { it.msg }

    /**
     * Loads site "615" and subdomain "logc12", then inits and starts the manager in the same order
     * GBApplication uses.
     */
    private fun startWithSite() {
        Settings.load("""{"gbsettings": {"attagInfo": {"siteId": "615", "subDomain": "logc12"}}}""")
        AttagStatsManager.initProvider()
        AttagStatsManager.startTrackingStats(null)
    }

    @Test
    fun noSiteInTheShippedSettingsSendsNothing() {
        AttagStatsManager.trackPageView("Home")
        assertEquals(listOf<String>(), hits())
    }

    @Test
    fun sendsEventsAndShares() {
        startWithSite()
        // An event and a share must give two hits, in call order. The first contains category,
        // action and label; the second contains the item name and "Shared".
        AttagStatsManager.trackEvent("Nav", "Click", "Menu")
        AttagStatsManager.trackSharing(StatsManager.SharedStatsItem("Red shoe"))
        val hits = hits()
        assertEquals(2, hits.size)
        assertTrue(listOf("Nav", "Click", "Menu").all { it in hits[0] })
        assertTrue("Red shoe" in hits[1] && "Shared" in hits[1])
    }

    @Test
    fun sendsScreenViewsWithANameOnly() {
        startWithSite()
        // Empty and null names log nothing, so of three calls only "Home" yields a hit. That hit
        // carries the subdomain, "xiti.com", the site id and the name.
        AttagStatsManager.trackPageView("")
        AttagStatsManager.trackPageView(null)
        AttagStatsManager.trackPageView("Home")
        val hits = hits()
        assertEquals(1, hits.size)
        assertTrue(listOf("logc12", "xiti.com", "615", "Home").all { it in hits[0] })
    }
}
