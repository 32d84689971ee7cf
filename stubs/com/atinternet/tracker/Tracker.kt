// Stand-in for the AT Internet tracker SDK, which no registry that these machines reach serves:
// only the members that AttagStatsManager calls. A send builds the hit from the configuration and
// the screen or gesture, and writes it with android.util.Log under the tag "Tracker"; no network
// is reached.
package com.atinternet.tracker

import android.content.Context
import android.util.Log

class Tracker(context: Context) {

    private var config: Map<String, Any> = emptyMap()

    fun setConfig(config: Map<String, Any>?, sync: Boolean, callback: () -> Unit) {
        this.config = config ?: emptyMap()
        callback()
    }

    fun Screens() = Hits()

    fun Gestures() = Hits()

    inner class Hits {
        fun add(screenName: String?) = Hit("p=$screenName")

        fun add(category: String?, action: String?, label: String?) = Hit("click=A&p=$category::$action::$label")
    }

    inner class Hit(private val query: String) {
        fun sendView() = send()

        fun sendNavigation() = send()

        private fun send() {
            val scheme = if (config["secure"] == true) "https" else "http"
            Log.i("Tracker", "$scheme://${config["log"]}.${config["domain"]}${config["pixelPath"]}?s=${config["site"]}&$query")
        }
    }
}
