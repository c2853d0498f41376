/*
 * Shows a dialog listing the requested permissions that are not yet granted, one Epoxy row each,
 * and reports the outcome through the router. onAttach rebuilds the list every time the dialog
 * attaches, so coming back from a permission screen drops granted rows or closes the dialog. A
 * grant click polls the permission's state and opens its intent. Deny and back report false under
 * key.resultCode.
 */
package com.rallazo.pie.ui.common

import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.rallazo.director.scopes.destroy
import com.rallazo.epoxyktx.collectionEpoxyController
import com.rallazo.essentials.ui.base.EsDialogController
import com.rallazo.essentials.ui.traveler.key.IntentKey
import com.rallazo.essentials.util.ext.goBackWithResult
import com.rallazo.essentials.util.ext.sendResult
import com.rallazo.injekt.inject
import com.rallazo.pie.R
import com.rallazo.pie.util.permission.Permission
import com.rallazo.pie.util.permission.PermissionHelper
import com.rallazo.scopes.rx.disposeBy
import com.rallazo.traveler.finish
import com.rallazo.traveler.navigate
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PermissionDialog : EsDialogController() {

    private val permissionHelper by inject<PermissionHelper>()
    internal val key by inject<PermissionKey>()

    /**
     * Holds the latest poll from permissionClicked; onAttach disposes it before rechecking.
     */
    private var permissionCheckDisposable: Disposable? = null

    private val epoxyController = collectionEpoxyController<Permission> {
        PermissionModel_()
            .id(it.titleRes + it.descRes + it.iconRes)
            .permission(it)
            .onGrantClick {
                permissionClicked(it)
            }
            .onDenyClick {
                // Denying any one row ends the dialog with a false result, even when other rows
                // remain.
                travelerRouter.goBackWithResult(key.resultCode, false)
            }
            .addTo(this)
    }

    override fun onCreateDialog(savedViewState: Bundle?) = MaterialDialog(activity)
        .title(R.string.dialog_title_permissions)
        .customListAdapter(epoxyController.adapter)
        .negativeButton(R.string.action_cancel)

    override fun onAttach(view: View) {
        super.onAttach(view)

        // A poll left from an earlier grant click is cancelled, since the state is rechecked just
        // below.
        permissionCheckDisposable?.dispose()

        val neededPermissions = createPermissions()
            .filterNot { it.isGranted }

        // When everything is granted, either finish the activity or return true under
        // key.resultCode.
        if (neededPermissions.isEmpty()) {
            if (key.finishActivity) travelerRouter.finish()
            else travelerRouter.goBackWithResult(key.resultCode, true)
        } else {
            epoxyController.setData(neededPermissions)
        }
    }

    internal fun permissionClicked(permission: Permission) {
        // Checks isGranted every 100 ms; the first true relaunches the activity, and take(1) ends
        // the stream. It is also tied to destroy, so it stops when the controller is destroyed.
        permissionCheckDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
            .map { permission.isGranted }
            .filter { it }
            .take(1)
            .subscribe {
                // relaunch the activity's own intent once the permission is granted
                activity.startActivity(activity.intent)
            }
            .disposeBy(destroy)
        travelerRouter.navigate(IntentKey(permission.createIntent()))
    }

    private fun createPermissions(): List<Permission> = permissionHelper.getPermissions(key.permissions)

    /**
     * Sends a false result before default back handling, so a back press reports a cancel too.
     */
    override fun handleBack(): Boolean {
        travelerRouter.sendResult(key.resultCode, false)
        return super.handleBack()
    }

}
