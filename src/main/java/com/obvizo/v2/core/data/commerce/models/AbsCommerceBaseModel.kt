package com.obvizo.v2.core.data.commerce.models

abstract class AbsCommerceBaseModel(val id: String)
