/*
 * Product with collection ids; an index lookup outside the list throws.
 */
package com.obvizo.v2.core.data.commerce.models

class GBProduct(val id: String, val title: String, val collectionIds: List<String>) {

    fun getCollectionIdFromIndex(index: Int): String = collectionIds[index]
}
