// Stand-in for the maker's essentials library (not served): a preference value that is stored as
// its value.
package com.rallazo.essentials.util

interface PrefValueHolder<T> {
    val value: T
}
