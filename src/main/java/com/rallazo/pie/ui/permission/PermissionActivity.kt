/*
 * An activity whose first screen is a PermissionKey built from the flags in its launch intent. The
 * request function starts it with those flags.
 */
package com.rallazo.pie.ui.permission

import android.content.Context
import android.content.Intent

import com.rallazo.essentials.ui.base.EsActivity
import com.rallazo.kommon.core.content.newTask
import com.rallazo.pie.ui.common.PermissionKey

class PermissionActivity : EsActivity() {

    /**
     * If the intent has no flags extra, -1 is passed as the flags.
     */
    override val startKey: Any
        get() = PermissionKey(intent.getIntExtra(EXTRA_FLAGS, -1), true, Int.MAX_VALUE)

    companion object {
        private const val EXTRA_FLAGS = "flags"

        fun request(context: Context, flags: Int) {
            context.startActivity(Intent(context, PermissionActivity::class.java)
                .putExtra(EXTRA_FLAGS, flags)
                .newTask())
        }
    }
}
