// Stand-in for the maker's director library (not served): carries out traveler commands on a
// director router. Controller keys become controllers (the key in their args); activity keys
// start activities; going back pops, or finishes the activity at the root.
package com.rallazo.director.traveler

import android.content.Intent
import android.os.Parcelable
import com.rallazo.director.Router
import com.rallazo.director.RouterTransaction
import com.rallazo.essentials.ui.common.ActivityResultKey
import com.rallazo.essentials.ui.common.pendingResultCodes
import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import com.rallazo.essentials.ui.traveler.key.TRAVELER_KEY
import com.rallazo.traveler.Command
import com.rallazo.traveler.Navigator
import com.rallazo.traveler.android.ActivityKey

class ControllerNavigator(private val router: Router) : Navigator {

    override fun apply(command: Command) {
        when (command) {
            is Command.Navigate -> when (val key = command.key) {
                is ControllerKey -> router.pushController(transaction(key, command.data))
                is ActivityResultKey -> {
                    pendingResultCodes[key.requestCode] = key.resultCode
                    router.activity.startActivityForResult(key.intent, key.requestCode)
                }
                is ActivityKey -> router.activity.startActivity(
                    key.createIntent(router.activity, command.data).apply {
                        if (key is Parcelable) putExtra(TRAVELER_KEY, key)
                    })
                else -> throw IllegalArgumentException("Cannot navigate to $key")
            }
            is Command.ReplaceTop ->
                router.replaceTopController(transaction(command.key as ControllerKey, command.data))
            is Command.SetRoot ->
                router.setRoot(transaction(command.key as ControllerKey, command.data))
            Command.Back -> if (!router.popCurrentController()) router.activity.finish()
            Command.Finish -> router.activity.finish()
        }
    }

    private fun transaction(key: ControllerKey, data: Any?): RouterTransaction {
        val options = data as? NavOptions ?: key.navOptions
        return RouterTransaction(key.newController(),
            options?.pushHandler?.copy(), options?.popHandler?.copy())
    }

}
