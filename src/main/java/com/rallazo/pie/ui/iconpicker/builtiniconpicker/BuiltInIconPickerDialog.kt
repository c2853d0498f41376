/*
 * Lists the ids from getAllDrawableResourceIds in a four-column grid inside a MaterialDialog and
 * returns the tapped one. Each id becomes one BuiltInIconModel, and a tap calls goBackWithResult
 * with the key's resultCode and the getNameForResource value for that id.
 */
package com.rallazo.pie.ui.iconpicker.builtiniconpicker

import android.app.Dialog
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.rallazo.epoxyktx.collectionEpoxyController
import com.rallazo.essentials.ui.base.EsDialogController
import com.rallazo.essentials.util.ext.goBackWithResult
import com.rallazo.injekt.get
import com.rallazo.pie.R
import com.rallazo.pie.util.ext.getAllDrawableResourceIds
import com.rallazo.pie.util.ext.getNameForResource

class BuiltInIconPickerDialog : EsDialogController() {

    override fun onCreateDialog(savedViewState: Bundle?): Dialog {
        val controller = collectionEpoxyController<Int> { iconRes ->
            builtInIcon {
                // The resource id doubles as the Epoxy model id, so the ids in the list need to be
                // distinct.
                id(iconRes)
                resId(iconRes)
                onClick { _ ->
                    travelerRouter.goBackWithResult(
                        get<BuiltInIconPickerKey>().resultCode, activity.getNameForResource(iconRes)
                    )
                }
            }
        }

        controller.setData(activity.getAllDrawableResourceIds())

        val iconPickerDialog = MaterialDialog(activity)
            .title(R.string.dialog_title_built_in_icon_picker)
            .customListAdapter(controller.adapter)

        // Must follow customListAdapter, which puts this RecyclerView into the dialog; the grid
        // manager replaces its layout with four columns.
        iconPickerDialog.window!!.findViewById<RecyclerView>(R.id.md_recyclerview_content).layoutManager =
            GridLayoutManager(activity, 4)

        return iconPickerDialog
            .negativeButton(R.string.action_cancel)
    }

}
