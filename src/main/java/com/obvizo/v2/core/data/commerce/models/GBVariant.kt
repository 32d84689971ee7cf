/*
 * Joins option values with ", ", so ["Red", "42"] gives "Red, 42".
 */
package com.obvizo.v2.core.data.commerce.models

class GBVariant(val product: GBProduct, val price: Double, val optionValues: List<String>) {

    fun getOptionsTextStats(): String = optionValues.joinToString(", ")
}
