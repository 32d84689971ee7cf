/*
 * Turns cart changes into Firebase Analytics add_to_cart and remove_from_cart events, using the
 * shared instance held by FirebaseStatsManager. The variant overload of trackCartEvent looks up a
 * category title from the product's first collection and passes it to the string overload. That
 * overload reads the currency from the commerce module and dispatches on BagActionType. Adds and
 * quantity updates go through trackAddToCart, which sends negative quantities to
 * trackRemoveFromCart. Nothing is logged while the commerce module is off or the Firebase instance
 * is null.
 */
package com.obvizo.v2.externalstats.module.implementations

import android.os.Bundle
import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.core.common.utils.Utils
import com.obvizo.v2.core.data.commerce.models.GBVariant
import com.obvizo.v2.data.Settings
import com.obvizo.v2.externalstats.core.providers.FirebaseStatsManager
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager
import com.obvizo.v2.modules.commerce.data.types.BagActionType
import com.obvizo.v2.modules.commerce.interfaces.ICommerceModuleInterface
import com.obvizo.v2.modules.externalStats.interfaces.ICommerceFirebaseStatsInterface
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.math.abs

class CommerceFirebaseStatsManager: ICommerceFirebaseStatsInterface {

    private val TAG = "CommerceFirebaseStatsManager"

    override fun trackAddToCart(itemId: String, itemName: String, itemCategory: String, itemVariant: String, quantity: Long, price: Double, currency: String) {
        // A negative quantity is reported as a removal from the cart
        if(quantity<0){
            trackRemoveFromCart(itemId, FirebaseStatsManager.helperFormatLabelString(itemName), itemCategory, itemVariant, quantity , price, currency)
            return
        }

        // A quantity of zero logs no event.
        if(quantity>0) {
            if (FirebaseStatsManager.mFirebaseAnalytics != null) {
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
                params.putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    FirebaseStatsManager.helperFormatLabelString(itemName)
                )
                params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory)
                params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant)
                params.putLong(FirebaseAnalytics.Param.QUANTITY, quantity)
                params.putDouble(FirebaseAnalytics.Param.PRICE, price)
                // The value is the line total: a price of 12.5 with a quantity of 3 gives 37.5.
                params.putDouble(FirebaseAnalytics.Param.VALUE, price*quantity)

                params.putString(FirebaseAnalytics.Param.CURRENCY, currency)
                FirebaseStatsManager.mFirebaseAnalytics!!.logEvent(
                    FirebaseAnalytics.Event.ADD_TO_CART,
                    params
                )
            }
        }
    }

    fun trackRemoveFromCart(itemId: String, itemName: String?, itemCategory: String, itemVariant: String, quantity: Long, price: Double, currency: String){
        // Zero is skipped; the sign is dropped because callers pass either positive counts or the
        // negative quantity routed from trackAddToCart.
        if(quantity!=0L && FirebaseStatsManager.mFirebaseAnalytics != null) {
            val quantityAbsValue = abs(quantity)

            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, FirebaseStatsManager.helperFormatLabelString(itemName))
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory)
            params.putSerializable(FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant)
            params.putLong(FirebaseAnalytics.Param.QUANTITY, quantityAbsValue)
            params.putDouble(FirebaseAnalytics.Param.PRICE, price)
            // A value traced through this method: a quantity of -2 at a price of 10.0 is logged as
            // quantity 2 with value 20.0.
            params.putDouble(FirebaseAnalytics.Param.VALUE, price*quantityAbsValue)
            params.putString(FirebaseAnalytics.Param.CURRENCY, currency)
            FirebaseStatsManager.mFirebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params)
        }

    }

    override fun trackCartEvent(variant: GBVariant?, quantity: Long, actionType: BagActionType) {
        variant?.let {

            // Exceptions from the settings lookups or from the delegated call are caught and
            // logged here, so they do not reach the caller of this overload.
            try {
                // The category is the title of the commerce section mapped from the id of the
                // product's first collection.
                val categoryName = Settings.getGbsettingsSectionsTitle(
                    Settings.getCommerceSectionId("${variant.product.getCollectionIdFromIndex(0)}")
                )

                // If no valid category title is found, no event is sent for this variant.
                if (Utils.isStringValid(categoryName))
                    trackCartEvent(
                        variant.product.id, variant.product.title,
                        categoryName, variant.getOptionsTextStats(), quantity, variant.price, actionType
                    )
            } catch (e: Exception) {
                GBLog.e(TAG, e.message, e)
            }
        }
    }

    override fun trackCartEvent(itemId: String, itemName: String, itemCategory: String, itemVariant: String, quantity: Long, price: Double, actionType: BagActionType) {
        val commerceModuleManager = GBCommerceModuleManager.getInstance()
        if(commerceModuleManager.isModuleActivated) {

            val moduleInterface = commerceModuleManager.bridgeImplementation as ICommerceModuleInterface
            val commerceInfos = moduleInterface.commerceBaseInfos
            // Falls back to "$" when the commerce info is missing or its currency fails
            // Utils.isStringValid.
            val currency = if (commerceInfos != null && Utils.isStringValid(commerceInfos.currency)) commerceInfos.currency else "$"

            when (actionType) {
                BagActionType.ADD -> trackAddToCart(itemId, itemName, itemCategory, itemVariant, quantity, price, currency)
                // A quantity update goes through trackAddToCart, so a negative delta becomes a
                // removal and a positive one an addition.
                BagActionType.UPDATE_QUANTITY -> trackAddToCart(itemId, itemName, itemCategory, itemVariant, quantity, price, currency)
                // The quantity is passed on with its sign, and trackRemoveFromCart uses its
                // absolute value, so a removal of -1 and of 1 both log quantity 1.
                BagActionType.REMOVE -> trackRemoveFromCart(itemId, itemName, itemCategory, itemVariant, quantity, price, currency)
            }
        }
    }
}
