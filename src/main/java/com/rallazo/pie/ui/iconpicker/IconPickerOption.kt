/*
 * Describes one icon source choice by its string and drawable resource ids plus its kind.
 */
package com.rallazo.pie.ui.iconpicker

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class IconPickerOption(
  @StringRes val titleRes: Int,
  @StringRes val descRes: Int,
  @DrawableRes val iconRes: Int,
  val type: Type
) {
  enum class Type {
    APP,
    BUILT_IN,
    LOCAL,
    URL
  }
}
