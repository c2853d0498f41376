/*
 * Dialog fragment that offers to install the hide-nav-bar app. c builds a material-dialogs dialog
 * with a title, content text, OK and Cancel labels and a listener; that listener navigates to
 * HideNavBarPlayStorePageDestination.instance. l runs the superclass teardown and then clears the
 * view cache.
 */
package com.rallazo.pie.ui.common;

import android.app.Dialog;
import android.os.Bundle;

import com.rallazo.essentials.ui.base.BaseDialogFragment;
import com.rallazo.pie.R;

import java.util.HashMap;

public final class InstallHideNavBarDialog extends BaseDialogFragment {

    /**
     * Emptied by at; nothing in this class adds entries to it.
     */
    private HashMap viewCache2;

    @Override
    public void at() {
        if (viewCache2 != null) {
            viewCache2.clear();
        }
    }

    @Override
    public Dialog c(Bundle savedInstanceState) {
        // The listener ignores both of its arguments, so every action it is registered for
        // navigates in the same way.
        com.afollestad.materialdialogs.f_2 dialog = new com.afollestad.materialdialogs.f_2.a_2(k_()).a(R.string.dialog_title_install_hide_nav_bar).b(R.string.dialog_content_install_hide_nav_bar).c(R.string.action_ok).e(R.string.action_cancel).a((com.afollestad.materialdialogs.f_2.j) new com.afollestad.materialdialogs.f_2.j() {
            @Override
            public final void a(com.afollestad.materialdialogs.f_2 materialDialog, com.afollestad.materialdialogs.b_2 action) {
                e.e.b.i_2.b(materialDialog, "<anonymous parameter 0>");
                e.e.b.i_2.b(action, "<anonymous parameter 1>");
                // The shared instance is used because the destination has no state; its route
                // factory turns it into a view intent for the store page.
                com.rallazo.traveler.h_2.a(InstallHideNavBarDialog.this.q(), HideNavBarPlayStorePageDestination.instance, null, 2, null);
            }
        }).b();
        e.e.b.i_2.a(dialog, "MaterialDialog.Builder(r\u2026n) }\n            .build()");
        return dialog;
    }

    /**
     * The superclass teardown runs first, and only then does at clear the cache.
     */
    @Override
    public void l() {
        super.l();
        at();
    }
}
