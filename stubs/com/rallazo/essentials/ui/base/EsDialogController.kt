// Stand-in for the maker's essentials library (not served): a controller shown as a Dialog while
// it is attached; dismissing the dialog goes back.
package com.rallazo.essentials.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallazo.traveler.goBack

abstract class EsDialogController : EsController() {

    private var dialog: Dialog? = null

    abstract fun onCreateDialog(savedViewState: Bundle?): Dialog

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        dialog = onCreateDialog(savedViewState).apply {
            setOnDismissListener { if (dialog === this) handleBack() }
        }
        return View(container.context)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        dialog?.show()
    }

    override fun onDetach(view: View) {
        dialog?.hide()
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        dialog?.let {
            dialog = null
            it.dismiss()
        }
        super.onDestroyView(view)
    }

    override fun handleBack(): Boolean {
        travelerRouter.goBack()
        return true
    }
}
