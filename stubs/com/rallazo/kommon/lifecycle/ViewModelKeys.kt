// Stand-in for the maker's kommon library (not served): the key ViewModelProvider stores a view
// model of a class under by default.
package com.rallazo.kommon.lifecycle

import kotlin.reflect.KClass

fun getDefaultViewModelKey(type: KClass<*>) =
    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + type.java.canonicalName
