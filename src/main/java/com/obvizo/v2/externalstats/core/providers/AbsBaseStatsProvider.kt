/*
 * Contract for stats providers: init once, start and stop tracking, then report pages, events,
 * locations and shares.
 */
package com.obvizo.v2.externalstats.core.providers

import android.app.Activity
import android.location.Location
import com.obvizo.v2.core.data.stats.StatsManager

abstract class AbsBaseStatsProvider {

    abstract fun initProvider()

    /**
     * The activity may be null; GBApplication starts tracking with null.
     */
    abstract fun startTrackingStats(activity: Activity?)

    abstract fun stopTrackingStats(activity: Activity?)

    abstract fun trackPageView(screenName: String?)

    abstract fun trackEvent(eventCategory: String?, eventAction: String?, eventLabel: String?)

    abstract fun trackLocation(location: Location?)

    abstract fun trackSharing(itemStats: StatsManager.SharedStatsItem?)
}
