/*
 * Loads the app settings before anything reads them, then wires the global singletons. It sets the
 * Firebase analytics instance, installs a commerce bridge, and starts the tracker provider. Each
 * of these is process-wide state that stats code reads later, so the order matters.
 */
package com.obvizo.v2

import android.app.Application
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvizo.v2.data.Settings
import com.obvizo.v2.externalstats.core.providers.AttagStatsManager
import com.obvizo.v2.externalstats.core.providers.FirebaseStatsManager
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager
import com.obvizo.v2.modules.commerce.interfaces.CommerceBaseInfos
import com.obvizo.v2.modules.commerce.interfaces.ICommerceModuleInterface

/**
 * The app's start: loads the settings from the asset settings.json, then sets up the stats
 * providers and the commerce bridge that they read.
 */
class GBApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
        // The asset is read fully and closed before parsing. A missing asset or invalid JSON
        // throws here and aborts startup.
        Settings.load(assets.open("settings.json").bufferedReader().use { it.readText() })
        FirebaseStatsManager.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The getter reads the currency on every access rather than once. A later Settings.load is
        // therefore seen by anyone who holds this bridge.
        GBCommerceModuleManager.getInstance().bridgeImplementation = object : ICommerceModuleInterface {
            override val commerceBaseInfos
                get() = CommerceBaseInfos(Settings.getGbsettingsCommerceCurrency())
        }
        // The provider is initialised before tracking starts, with no activity.
        AttagStatsManager.initProvider()
        AttagStatsManager.startTrackingStats(null)
    }

    companion object {
        /**
         * Calling getAppContext before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var appContext: Context

        fun getAppContext(): Context = appContext
    }
}
