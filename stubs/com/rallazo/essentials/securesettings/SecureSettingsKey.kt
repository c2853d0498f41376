// Stand-in for the maker's essentials library (not served): a dialog that tells how to grant
// WRITE_SECURE_SETTINGS over adb and answers whether it is granted under the caller's result code.
package com.rallazo.essentials.securesettings

import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.rallazo.essentials.R
import com.rallazo.essentials.ui.base.EsDialogController
import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.dialog
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import com.rallazo.essentials.util.ext.goBackWithResult
import com.rallazo.essentials.util.ext.sendResult
import com.rallazo.injekt.inject
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SecureSettingsKey(val resultCode: Int) :
    ControllerKey(::SecureSettingsDialog, NavOptions().dialog())

class SecureSettingsDialog : EsDialogController() {
    private val key by inject<SecureSettingsKey>()

    override fun onCreateDialog(savedViewState: Bundle?) = MaterialDialog(activity)
        .title(R.string.es_secure_settings_title)
        .message(text = activity.getString(R.string.es_secure_settings_message, activity.packageName))
        .positiveButton(R.string.es_secure_settings_check) {
            travelerRouter.goBackWithResult(key.resultCode, activity.canWriteSecureSettings())
        }
        .negativeButton(android.R.string.cancel)

    override fun handleBack(): Boolean {
        travelerRouter.sendResult(key.resultCode, false)
        return super.handleBack()
    }
}
