/*
 * Shows a Quick Settings tile that reflects and toggles the pieEnabled preference. While the tile
 * is listening, it subscribes to the preference's observable and redraws the tile for each value.
 * The subscription is tied to listeningScope, so it ends when listening stops. A tap only flips
 * the stored value, and the redraw comes back through that same subscription.
 */
package com.rallazo.pie.data.service

import android.graphics.drawable.Icon
import android.service.quicksettings.Tile
import com.rallazo.essentials.data.base.EsTileService
import com.rallazo.injekt.inject
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.R
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.scopes.rx.disposeBy

class PieQuickSettingsTileService : EsTileService() {

    private val prefs: Prefs by inject()

    override fun onStartListening() {
        super.onStartListening()
        val disposable = prefs.pieEnabled.observable
            .subscribe {
                updateTile(it)
            }

        disposable.disposeBy(listeningScope)
    }

    override fun onClick() {
        super.onClick()
        prefs.pieEnabled.set(!prefs.pieEnabled.get())
    }

    private fun updateTile(enabled: Boolean) {
        // qsTile is null while the tile is not bound, and the update is then skipped.
        qsTile?.apply {
            val icon =
                if (enabled) R.drawable.ic_pie_logo
                else R.drawable.ic_pie_disabled
            state = if (enabled) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
            setIcon(Icon.createWithResource(this@PieQuickSettingsTileService, icon))
            updateTile()
        }
    }

}
