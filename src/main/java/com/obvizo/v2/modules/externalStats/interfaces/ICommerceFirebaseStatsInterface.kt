/*
 * Contract for reporting cart changes to Firebase, either from a variant or from raw item fields.
 */
package com.obvizo.v2.modules.externalStats.interfaces

import com.obvizo.v2.core.data.commerce.models.GBVariant
import com.obvizo.v2.modules.commerce.data.types.BagActionType

interface ICommerceFirebaseStatsInterface {

    fun trackAddToCart(itemId: String, itemName: String, itemCategory: String, itemVariant: String, quantity: Long, price: Double, currency: String)

    /**
     * The variant may be null. The quantity is a Long and may be signed.
     */
    fun trackCartEvent(variant: GBVariant?, quantity: Long, actionType: BagActionType)

    fun trackCartEvent(itemId: String, itemName: String, itemCategory: String, itemVariant: String, quantity: Long, price: Double, actionType: BagActionType)
}
