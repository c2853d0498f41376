/*
 * Holds one KSettings handle per hidden API policy key, all created in the constructor.
 * allowNonSdkInterfaces does nothing below Android 9 and otherwise writes the allow value to every
 * key on each call.
 */
package com.rallazo.pie.navbar

import android.os.Build
import com.rallazo.injekt.annotations.Factory
import com.rallazo.ksettings.KSettings
import com.rallazo.ksettings.Setting

/**
 * Lets apps reach non-SDK interfaces (the overscan of the window manager) from Android 9 on, by
 * the global hidden API policy settings; needs WRITE_SECURE_SETTINGS.
 */
@Factory
class NonSdkInterfacesHelper(ksettings: KSettings) {

    /**
     * The three handles are written in this list order, so a write that throws leaves the later
     * keys unchanged.
     */
    private val policies = listOf("hidden_api_policy", "hidden_api_policy_pre_p_apps",
        "hidden_api_policy_p_apps").map { ksettings.int(it, Setting.Type.GLOBAL) }

    fun allowNonSdkInterfaces() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            policies.forEach { it.set(POLICY_ALLOW) }
        }
    }

    private companion object {
        const val POLICY_ALLOW = 1
    }
}
