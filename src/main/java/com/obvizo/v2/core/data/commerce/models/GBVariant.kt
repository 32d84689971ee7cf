package com.obvizo.v2.core.data.commerce.models

class GBVariant(id: String, val product: GBProduct, val price: Double, val optionValues: List<String>) : AbsCommerceBaseModel(id) {

    fun getOptionsTextStats(): String = optionValues.joinToString(", ")
}
