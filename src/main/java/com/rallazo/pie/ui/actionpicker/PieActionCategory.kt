/*
 * Groups picker actions under a title shown as one section.
 */
package com.rallazo.pie.ui.actionpicker

import com.rallazo.pie.data.action.PieAction

data class PieActionCategory(val title: String, val actions: List<PieAction>)
