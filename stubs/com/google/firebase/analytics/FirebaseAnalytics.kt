// Stand-in for Firebase Analytics, which only Google's own repository serves: only the members
// that the app calls. logEvent writes the event's name and every parameter with android.util.Log
// under the tag "FA"; no network is reached.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet().orEmpty().sorted().joinToString { "$it=${params?.get(it)}" }
        Log.i("FA", "$name: $values")
    }

    object Event {
        const val ADD_TO_CART = "add_to_cart"
        const val REMOVE_FROM_CART = "remove_from_cart"
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val ITEM_CATEGORY = "item_category"
        const val ITEM_VARIANT = "item_variant"
        const val QUANTITY = "quantity"
        const val PRICE = "price"
        const val VALUE = "value"
        const val CURRENCY = "currency"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
