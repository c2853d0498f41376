/*
 * Contract for a drawable, touchable part of the pie menu: it lays out, draws and handles touch
 * given offsets and center distance, and gets its Context from the menu by default.
 */
package com.rallazo.pie.pie

import android.content.Context
import android.graphics.Canvas
import com.rallazo.essentials.util.ContextAware
import com.rallazo.scopes.Scope

interface PieView : ContextAware {

    val pie: PieMenu

    override val providedContext: Context
        get() = pie.context

    fun layout()

    fun registerListeners(scope: Scope)

    fun detach()

    fun draw(canvas: Canvas)

    fun handleTouch(
        actionMasked: Int,
        currentX: Float,
        currentY: Float,
        distanceX: Float,
        distanceY: Float,
        centerDistance: Float
    ): Boolean

    fun deselect()

    fun getDimensions()

}
