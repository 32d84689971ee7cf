/*
 * Forwards error messages, with an optional throwable, to Android's Log.e.
 */
package com.obvizo.v2.core.common.utils

import android.util.Log

object GBLog {

    fun e(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
