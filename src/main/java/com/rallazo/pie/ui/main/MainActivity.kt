package com.rallazo.pie.ui.main

import com.rallazo.essentials.ui.base.EsActivity
import com.rallazo.pie.ui.bottomnavigation.BottomNavigationKey

class MainActivity : EsActivity() {
  /**
   * A new key is made on each call, so the app always starts on bottom navigation.
   */
  override val startKey: Any get() = BottomNavigationKey()
}
