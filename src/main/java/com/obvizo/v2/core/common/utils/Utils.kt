/*
 * True only for non-null, non-empty strings; a blank " " counts as valid.
 */
package com.obvizo.v2.core.common.utils

object Utils {

    fun isStringValid(value: String?): Boolean = !value.isNullOrEmpty()
}
