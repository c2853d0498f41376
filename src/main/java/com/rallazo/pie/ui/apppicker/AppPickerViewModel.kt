/*
 * Loads the launchable apps once, when the view model is created, and publishes them into the
 * picker state. A clicked app is then sent back to the previous screen under the key's result
 * code.
 */
package com.rallazo.pie.ui.apppicker

import com.rallazo.essentials.apps.AppInfo
import com.rallazo.essentials.apps.AppStore
import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.essentials.util.ext.goBackWithResult
import com.rallazo.injekt.annotations.Factory
import com.rallazo.traveler.Router
import kotlinx.coroutines.launch

@Factory(scopeName = "controller_scope")
class AppPickerViewModel(
  private val key: AppPickerKey,
  appStore: AppStore,
  private val router: Router
) : MvRxViewModel<AppPickerState>(initialState = AppPickerState()) {

  init {
    coroutineScope.launch {
      val apps = appStore.launchableApps()
      // The copy keeps the other fields and clears loading only after the app list has arrived.
      setState {
        copy(
          apps = apps,
          loading = false
        )
      }
    }
  }

  fun appClicked(appInfo: AppInfo) {
    router.goBackWithResult(key.resultCode, appInfo)
  }

}
