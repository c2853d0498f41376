// Stand-in for the maker's kommon library (not served): RecyclerView scroll callbacks.
package com.rallazo.kommon.recyclerview.widget

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.doOnScrolled(action: (RecyclerView, dx: Int, dy: Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = action(recyclerView, dx, dy)
    })
}
