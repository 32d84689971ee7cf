package com.obvizo.v2.modules.commerce

class GBCommerceModuleManager private constructor() {

    /** The commerce module's bridge; GBApplication sets it at start. */
    var bridgeImplementation: Any? = null

    /**
     * Active exactly while a bridge is set; setting it back to null turns the module off.
     */
    val isModuleActivated: Boolean
        get() = bridgeImplementation != null

    companion object {
        private val instance = GBCommerceModuleManager()

        fun getInstance(): GBCommerceModuleManager = instance
    }
}
