/*
 * Checks the Firebase cart events the stats manager logs under tag "FA". Each line is the event
 * name followed by its parameters sorted by name. The tests load no settings before their first
 * calls. So section "Shoes", collection "77" and currency "EUR" come from whatever Settings
 * already holds. Later steps rewrite Settings and clear the commerce bridge, and both are shared
 * singletons.
 */
package com.obvizo.v2.externalstats.module.implementations

import com.obvizo.v2.core.data.commerce.models.GBProduct
import com.obvizo.v2.core.data.commerce.models.GBVariant
import com.obvizo.v2.data.Settings
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager
import com.obvizo.v2.modules.commerce.data.types.BagActionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CommerceFirebaseStatsManagerTest {

    /**
     * A single manager instance serves every call in a test.
     */
    private val stats = CommerceFirebaseStatsManager()

    /**
     * Returns each logged event as "name: key=value, ...".
     */
    private fun events() = ShadowLog.getLogsForTag("FA").map { it.msg }

    /**
     * Product p1 "Red shoe" at 4.5 with options "Red, 42", placed in the given collections.
     */
    private fun variant(vararg collectionIds: String) =
        GBVariant(GBProduct("p1", "Red shoe", collectionIds.toList()), 4.5, listOf("Red", "42"))

    @Test
    fun tracksCartEventsOfAVariantInAShippedSection() {
        // Only the first three calls log. ADD of 2 gives add_to_cart with value 2 × 4.5 = 9.0.
        // UPDATE_QUANTITY of -3 gives remove_from_cart with quantity 3 and value 13.5. REMOVE of 1
        // gives value 4.5. A zero update, collection "12", a null variant and a variant without
        // collections each log nothing.
        stats.trackCartEvent(variant("77"), 2, BagActionType.ADD)
        stats.trackCartEvent(variant("77"), -3, BagActionType.UPDATE_QUANTITY)
        stats.trackCartEvent(variant("77"), 1, BagActionType.REMOVE)
        stats.trackCartEvent(variant("77"), 0, BagActionType.UPDATE_QUANTITY)
        stats.trackCartEvent(variant("12"), 2, BagActionType.ADD)
        stats.trackCartEvent(null, 2, BagActionType.ADD)
        stats.trackCartEvent(variant(), 2, BagActionType.ADD)
        val item = "item_category=Shoes, item_id=p1, item_name=Red shoe, item_variant=Red, 42, price=4.5"
        assertEquals(listOf(
            "add_to_cart: currency=EUR, $item, quantity=2, value=9.0",
            "remove_from_cart: currency=EUR, $item, quantity=3, value=13.5",
            "remove_from_cart: currency=EUR, $item, quantity=1, value=4.5"), events())
        // Exactly one of these calls also logs under the manager's own tag.
        assertEquals(1, ShadowLog.getLogsForTag("CommerceFirebaseStatsManager").size)
    }

    @Test
    fun tracksCartEventsFromFieldsWhileTheModuleIsActive() {
        // With the module active and currency EUR, the field overload logs add_to_cart with value
        // 1 × 10.0 = 10.0.
        stats.trackCartEvent("p2", "Cap", "Hats", "Blue", 1, 10.0, BagActionType.ADD)
        // The passed currency "USD" is used, and the 150-character name is logged cut to 100.
        stats.trackAddToCart("p3", "x".repeat(150), "Hats", "Blue", 1, 10.0, "USD")
        // Replaces all settings, leaving an empty currency. The next event is expected with
        // currency "$".
        Settings.load("""{"gbsettings": {"commerce": {"currency": ""}}}""")
        stats.trackCartEvent("p2", "Cap", "Hats", "Blue", 1, 10.0, BagActionType.ADD)
        // Clearing the bridge makes the module inactive, so the next call logs nothing.
        GBCommerceModuleManager.getInstance().bridgeImplementation = null
        stats.trackCartEvent("p2", "Cap", "Hats", "Blue", 1, 10.0, BagActionType.ADD)
        val item = "item_category=Hats, item_id=p2, item_name=Cap, item_variant=Blue, price=10.0, quantity=1, value=10.0"
        // Three events are expected in call order; the fourth call added none.
        assertEquals(listOf(
            "add_to_cart: currency=EUR, $item",
            "add_to_cart: currency=USD, item_category=Hats, item_id=p3, item_name=${"x".repeat(100)}, item_variant=Blue, price=10.0, quantity=1, value=10.0",
            "add_to_cart: currency=$, $item"), events())
    }
}
