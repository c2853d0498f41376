/*
 * Main activity; each read of startKey yields a fresh BottomNavigationKey.
 */
package com.rallazo.pie.ui.main

import com.rallazo.essentials.ui.base.EsActivity
import com.rallazo.pie.ui.bottomnavigation.BottomNavigationKey

class MainActivity : EsActivity() {
  override val startKey: Any get() = BottomNavigationKey()
}
