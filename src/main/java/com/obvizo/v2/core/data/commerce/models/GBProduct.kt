package com.obvizo.v2.core.data.commerce.models

class GBProduct(id: String, val title: String, val collectionIds: List<String>) : AbsCommerceBaseModel(id) {

    fun getCollectionIdFromIndex(index: Int): String = collectionIds[index]
}
