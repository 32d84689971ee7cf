package com.obvizo.v2.externalstats.core.providers

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseStatsManager {

    /**
     * Null until GBApplication.onCreate sets it.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    /** Cuts a label to the 100 characters that Firebase keeps of a parameter value. */
    fun helperFormatLabelString(label: String?): String? = label?.take(100)
}
