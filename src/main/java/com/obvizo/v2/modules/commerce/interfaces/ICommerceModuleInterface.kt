/*
 * Bridge exposing commerce base infos, whose only field is currency.
 */
package com.obvizo.v2.modules.commerce.interfaces

interface ICommerceModuleInterface {

    val commerceBaseInfos: CommerceBaseInfos?
}

class CommerceBaseInfos(val currency: String)
