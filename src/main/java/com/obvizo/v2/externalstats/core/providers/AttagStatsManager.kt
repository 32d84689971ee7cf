/*
 * Sends screen views, gestures and share events to an AT Internet tracker. initProvider must run
 * first to read the site id and subdomain from Settings; startTrackingStats then builds the
 * tracker, but only when both values are present. Until that happens, every track method returns
 * without sending anything. The stop and location hooks are empty.
 */
package com.obvizo.v2.externalstats.core.providers

import android.app.Activity
import android.location.Location
import com.atinternet.tracker.Tracker
import com.obvizo.v2.GBApplication
import com.obvizo.v2.core.common.utils.Utils
import com.obvizo.v2.core.data.stats.StatsManager
import com.obvizo.v2.data.Settings

object AttagStatsManager : AbsBaseStatsProvider() {

    /**
     * Set by initProvider; both this and the subdomain must be non-null before a tracker can be
     * created.
     */
    private var attagInfoSiteId: String? = null
    private var attagInfoSubDomain: String? = null

    private val ACTION_SHARED = "Shared"

    /**
     * Stays null until startTrackingStats succeeds, and each track method checks it before
     * sending.
     */
    private var xitiTracker: Tracker? = null

    override fun initProvider() {
        attagInfoSiteId = Settings.getGbsettingsAttaginfositeid()
        attagInfoSubDomain = Settings.getGbsettingsAttaginfosubdomain()
    }

    override fun startTrackingStats(activity: Activity?) {
        // The null check on xitiTracker means later calls, for example one per activity, keep the
        // first tracker and its config.
        if (attagInfoSiteId != null && attagInfoSubDomain != null && xitiTracker == null) {
            xitiTracker = Tracker(GBApplication.getAppContext())
            val xitiConfig = object : HashMap<String, Any>() {
                init {
                    put("log", attagInfoSubDomain!!)
                    put("site", attagInfoSiteId!!)
                    put("identifier", "advertisingId")
                    put("persistIdentifiedVisitor", false)
                    put("enableCrashDetection", false)
                    put("sessionBackgroundDuration", 60)
                    put("secure", false)
                    put("storage", "never")
                    put("domain", "xiti.com")
                    put("pixelPath", "/hit.xiti")
                }
            }

            xitiTracker?.setConfig(xitiConfig, false) { }
        }
    }

    override fun stopTrackingStats(activity: Activity?) {
    }

    override fun trackPageView(screenName: String?) {
        // Screen names rejected by Utils.isStringValid are not sent.
        if (xitiTracker != null && Utils.isStringValid(screenName)) {
            xitiTracker!!.Screens().add(screenName).sendView()
        }
    }


    override fun trackEvent(eventCategory: String?, eventAction: String?, eventLabel: String?) {
        if (xitiTracker != null) {
            xitiTracker!!.Gestures().add(eventCategory, eventAction, eventLabel).sendNavigation()
        }
    }


    override fun trackLocation(location: Location?) {
    }

    override fun trackSharing(itemStats: StatsManager.SharedStatsItem?) {
        if (xitiTracker != null && itemStats != null) {
            // A share is sent as a gesture that uses the item name as both the first and the last
            // argument, with "Shared" between them.
            xitiTracker!!.Gestures().add(itemStats.itemName, ACTION_SHARED, itemStats.itemName)
                .sendNavigation()
        }
    }
}
