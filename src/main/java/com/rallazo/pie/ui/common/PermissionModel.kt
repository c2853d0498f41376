/*
 * Epoxy model for one permission row, binding its title, its description and the grant and deny
 * buttons.
 */
package com.rallazo.pie.ui.common

import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R
import com.rallazo.pie.util.permission.Permission

abstract class PermissionModel : SimpleEpoxyModel() {

    /**
     * All three lateinit fields must be set before bind, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permission: Permission

    lateinit var onGrantClick: () -> Unit
    lateinit var onDenyClick: () -> Unit

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)
        holder.containerView.findViewById<TextView>(R.id.permission_title).setText(permission.titleRes)
        holder.containerView.findViewById<TextView>(R.id.permission_desc).setText(permission.descRes)
        // Listeners are reset on every bind, so a recycled row calls its current model's
        // callbacks.
        holder.containerView.findViewById<MaterialButton>(R.id.grant_button).setOnClickListener { onGrantClick() }
        holder.containerView.findViewById<MaterialButton>(R.id.deny_button).setOnClickListener { onDenyClick() }
    }

}
