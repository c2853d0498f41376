/*
 * Builds the PieAction descriptions behind pie-menu slots: a fixed catalogue keyed by strings such
 * as "#wifi#", plus per-item variants for apps, app shortcuts, key codes and launcher shortcuts.
 * createAction is the one place that defines each catalogue entry. The specialised builders call
 * it to get a base, then either reuse only its category or copy it whole, and extend the key by
 * appending data, often joined with "=:=". createActions runs every key in PieAction.KEYS through
 * createAction and drops entries whose SDK flags the running device does not meet. The store keeps
 * only a Context, and every call returns newly built objects.
 */
package com.rallazo.pie.data.action

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import com.rallazo.appshortcutscompat.AppShortcut
import com.rallazo.essentials.apps.AppInfo
import com.rallazo.essentials.util.ext.containsFlag
import com.rallazo.injekt.annotations.Factory
import com.rallazo.kommon.core.content.string
import com.rallazo.kommon.core.graphics.toBase64
import com.rallazo.pie.R
import com.rallazo.pie.data.action.PieAction.Companion.FLAG_UNLOCK_SCREEN
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_PERMISSION_ROOT
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_PERMISSION_WRITE_SETTINGS
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_SDK_LOLLIPOP_MR1
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_SDK_MARSHMALLOW
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_SDK_NOUGAT
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_SDK_NOUGAT_MR1
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_SDK_OREO
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_SDK_OREO_MR1
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.util.ext.getNameForResource

/**
 * Marked for the injekt factory binding; PieActionStore_Factory below constructs it with the
 * Context taken from the component.
 */
@Factory
class PieActionStore(private val context: Context) {

    /**
     * Each call builds a new PieAction and resolves titles, categories and icon names through the
     * Context at that moment, so the text follows the current resources. A key with no branch
     * below throws IllegalArgumentException, and that includes the parameterised keys such as
     * "#app#pkg"; only the bare catalogue keys are accepted.
     */
    fun createAction(key: String): PieAction {
        fun string(resId: Int) = context.string(resId)
        // Icons keep the name returned by getNameForResource rather than the numeric drawable id,
        // so stored icons refer to the resource by name.
        fun resName(resId: Int) = context.getNameForResource(resId)
        // Two-state icon map for the toggles (auto rotation, bluetooth, torch, wifi), keyed by
        // "#on#" and "#off#"; the state key picks which icon is shown.
        fun onOff(onIconRes: Int, offIconRes: Int) = mapOf(
                "#on#" to PieIcon(PieIcon.TYPE_RESOURCE, resName(onIconRes)),
                "#off#" to PieIcon(PieIcon.TYPE_RESOURCE, resName(offIconRes))
        )
        // Single-state icon map under the key "#none#"; the per-app, app-shortcut and
        // launcher-shortcut builders use the same key for their one icon.
        fun stateless(iconRes: Int) = mapOf("#none#" to PieIcon(PieIcon.TYPE_RESOURCE, resName(iconRes)))

        // Branches that pass no flags argument fall back to PieAction's default flags, so they
        // carry neither SDK nor permission requirements from this table. Flags that are combined
        // with "or" add their requirements together.
        return when (key) {
            "#app#" -> PieAction(
                    key = "#app#",
                    title = string(R.string.pie_action_title_app),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_apps),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#app_shortcut#" -> PieAction(
                    key = "#app_shortcut#",
                    title = string(R.string.pie_action_title_app_shortcut),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_apps),
                    flags = FLAG_REQUIRES_SDK_LOLLIPOP_MR1 or FLAG_UNLOCK_SCREEN
            )
            "#assistant#" -> PieAction(
                    key = "#assistant#",
                    title = string(R.string.pie_action_title_assistant),
                    category = string(R.string.pie_action_category_misc),
                    states = stateless(R.drawable.ic_google),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#auto_rotation#" -> PieAction(
                    key = "#auto_rotation#",
                    title = string(R.string.pie_action_title_auto_rotation),
                    category = string(R.string.pie_action_category_system_settings),
                    states = onOff(
                            R.drawable.ic_screen_rotation,
                            R.drawable.ic_screen_lock_rotation
                    ),
                    flags = FLAG_REQUIRES_PERMISSION_WRITE_SETTINGS
            )
            "#back#" -> PieAction(
                    key = "#back#",
                    title = string(R.string.pie_action_title_back),
                    category = string(R.string.pie_action_category_navigation),
                    states = stateless(R.drawable.ic_action_back),
                    flags = FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE
            )
            "#bluetooth#" -> PieAction(
                    key = "#bluetooth#",
                    title = string(R.string.pie_action_title_bluetooth),
                    category = string(R.string.pie_action_category_radios),
                    states = onOff(
                            R.drawable.ic_bluetooth,
                            R.drawable.ic_bluetooth_disabled
                    )
            )
            "#call_log#" -> PieAction(
                    key = "#call_log#",
                    title = string(R.string.pie_action_title_call_log),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_contact_phone),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#camera#" -> PieAction(
                    key = "#camera#",
                    title = string(R.string.pie_action_title_camera),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_photo_camera),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#contacts#" -> PieAction(
                    key = "#contacts#",
                    title = string(R.string.pie_action_title_contacts),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_contacts),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#dialer#" -> PieAction(
                    key = "#dialer#",
                    title = string(R.string.pie_action_title_dialer),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_dialpad),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#home#" -> PieAction(
                    key = "#home#",
                    title = string(R.string.pie_action_title_home),
                    category = string(R.string.pie_action_category_navigation),
                    states = stateless(R.drawable.ic_action_home),
                    flags = FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE
            )
            "#input_method#" -> PieAction(
                    key = "#input_method#",
                    title = string(R.string.pie_action_title_input_method),
                    category = string(R.string.pie_action_category_misc),
                    states = stateless(R.drawable.ic_keyboard_hide)
            )
            "#keycode#" -> PieAction(
                    key = "#keycode#",
                    title = string(R.string.pie_action_title_keycode),
                    category = string(R.string.pie_action_category_misc),
                    states = stateless(R.drawable.ic_keyboard),
                    flags = FLAG_REQUIRES_PERMISSION_ROOT
            )
            "#kill_foreground_app#" -> PieAction(
                    key = "#kill_foreground_app#",
                    title = string(R.string.pie_action_title_kill_foreground_app),
                    category = string(R.string.pie_action_category_misc),
                    states = stateless(R.drawable.ic_clear),
                    flags = FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE or FLAG_REQUIRES_PERMISSION_ROOT
            )
            "#last_app#" -> PieAction(
                    key = "#last_app#",
                    title = string(R.string.pie_action_title_last_app),
                    category = string(R.string.pie_action_category_navigation),
                    states = stateless(R.drawable.ic_repeat),
                    flags = FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE or FLAG_REQUIRES_SDK_NOUGAT or
                            FLAG_UNLOCK_SCREEN
            )
            "#lock_screen#" -> PieAction(
                    key = "#lock_screen#",
                    title = string(R.string.pie_action_title_lock_screen),
                    category = string(R.string.pie_action_category_misc),
                    states = stateless(R.drawable.ic_power_settings_new),
                    flags = when {
                        // This is decided on the device at call time: on P and newer, lock screen
                        // needs the accessibility service, while older releases need
                        // write-settings permission instead. A saved action therefore has to be
                        // rebuilt to pick up the right requirement.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE
                        else -> FLAG_REQUIRES_PERMISSION_WRITE_SETTINGS
                    }
            )
            "#menu#" -> PieAction(
                    key = "#menu#",
                    title = string(R.string.pie_action_title_menu),
                    category = string(R.string.pie_action_category_navigation),
                    states = stateless(R.drawable.ic_more_vert),
                    flags = FLAG_REQUIRES_PERMISSION_ROOT
            )
            "#new_event#" -> PieAction(
                    key = "#new_event#",
                    title = string(R.string.pie_action_title_new_event),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_event),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#notifications#" -> PieAction(
                    key = "#notifications#",
                    title = string(R.string.pie_action_title_notifications),
                    category = string(R.string.pie_action_category_navigation),
                    states = stateless(R.drawable.ic_notifications),
                    flags = FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE
            )
            "#power_dialog#" -> PieAction(
                    key = "#power_dialog#",
                    title = string(R.string.pie_action_title_power_dialog),
                    category = string(R.string.pie_action_category_navigation),
                    states = stateless(R.drawable.ic_power_settings),
                    flags = FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE
            )
            "#quick_settings#" -> PieAction(
                    key = "#quick_settings#",
                    title = string(R.string.pie_action_title_quick_settings),
                    category = string(R.string.pie_action_category_navigation),
                    states = stateless(R.drawable.ic_settings),
                    flags = FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE
            )
            "#recents#" -> PieAction(
                    key = "#recents#",
                    title = string(R.string.pie_action_title_recents),
                    category = string(R.string.pie_action_category_navigation),
                    states = stateless(R.drawable.ic_action_recents),
                    flags = FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE or FLAG_UNLOCK_SCREEN
            )
            "#screenshot#" -> PieAction(
                    key = "#screenshot#",
                    title = string(R.string.pie_action_title_screenshot),
                    category = string(R.string.pie_action_category_misc),
                    states = stateless(R.drawable.ic_photo_album),
                    flags = when {
                        // On devices older than P, screenshot gets FLAG_REQUIRES_SDK_LOLLIPOP_MR1,
                        // so createActions keeps it only on API 22 through 27 and drops it on API
                        // 21. On P and newer it needs the accessibility service instead.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE
                        else -> FLAG_REQUIRES_SDK_LOLLIPOP_MR1
                    }
            )
            "#search#" -> PieAction(
                    key = "#search#",
                    title = string(R.string.pie_action_title_search),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_search),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#send_email#" -> PieAction(
                    key = "#send_email#",
                    title = string(R.string.pie_action_title_send_email),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_email),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#set_alarm#" -> PieAction(
                    key = "#set_alarm#",
                    title = string(R.string.pie_action_title_set_alarm),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_alarm_add),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#set_timer#" -> PieAction(
                    key = "#set_timer#",
                    title = string(R.string.pie_action_title_set_timer),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_timer),
                    flags = FLAG_UNLOCK_SCREEN
            )
            "#shortcut#" -> PieAction(
                    key = "#shortcut#",
                    title = string(R.string.pie_action_title_shortcut),
                    category = string(R.string.pie_action_category_apps),
                    states = stateless(R.drawable.ic_content_cut)
            )
            "#split_screen#" -> PieAction(
                    key = "#split_screen#",
                    title = string(R.string.pie_action_title_split_screen),
                    category = string(R.string.pie_action_category_navigation),
                    states = stateless(R.drawable.ic_view_agenda),
                    flags = FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE or FLAG_REQUIRES_SDK_NOUGAT
            )
            "#torch#" -> PieAction(
                    key = "#torch#",
                    title = string(R.string.pie_action_title_torch),
                    category = string(R.string.pie_action_category_misc),
                    states = onOff(
                            R.drawable.ic_torch_on,
                            R.drawable.ic_torch_off
                    ),
                    flags = FLAG_REQUIRES_SDK_MARSHMALLOW
            )
            "#volume#" -> PieAction(
                    key = "#volume#",
                    title = string(R.string.pie_action_title_volume),
                    category = string(R.string.pie_action_category_misc),
                    states = stateless(R.drawable.ic_volume_up)
            )
            "#wifi#" -> PieAction(
                    key = "#wifi#",
                    title = string(R.string.pie_action_title_wifi),
                    category = string(R.string.pie_action_category_radios),
                    states = onOff(
                            R.drawable.ic_network_wifi,
                            R.drawable.ic_signal_wifi_off
                    )
            )
            "#weather#" -> PieAction(
                    key = "#weather#",
                    title = string(R.string.pie_action_title_weather),
                    category = string(R.string.pie_action_category_misc),
                    states = stateless(R.drawable.ic_weather_cloudy),
                    flags = FLAG_UNLOCK_SCREEN
            )
            else -> throw IllegalArgumentException("unknown key $key")
        }
    }

    /**
     * A negative level gives PieIcon.SIZE_DEFAULT; zero or above gives SIZE_BIG. The icon is of
     * app type, identified by package name, and is not tinted.
     */
    fun createAppAction(
            app: AppInfo,
            level: Int
    ): PieAction {
        // The generic "#app#" entry is built only so its localized category can be reused; its
        // title, icon and flags are all replaced.
        val base = createAction("#app#")
        // The key is "#app#" with the package name appended and no separator, e.g. package
        // "pkg.name" gives "#app#pkg.name". The title is the app's own name.
        return PieAction(
                key = "#app#${app.packageName}",
                title = app.appName,
                category = base.category,
                states = mapOf("#none#" to PieIcon(PieIcon.TYPE_APP, app.packageName,
                        if (level < 0) PieIcon.SIZE_DEFAULT else PieIcon.SIZE_BIG,
                        PieIcon.FLAG_DO_NOT_TINT)),
                flags = FLAG_UNLOCK_SCREEN
        )
    }

    /**
     * Produces one entry per app shortcut. A negative level gives SIZE_DEFAULT; any other level
     * gives SIZE_SUPER_BIG, a different large size from the one used for apps and launcher
     * shortcuts.
     */
    fun createAppShortcutAction(
            app: AppInfo,
            shortcut: AppShortcut,
            level: Int
    ): PieAction {
        // Only the category of the generic "#app_shortcut#" action is reused. Flags are set fresh
        // below to FLAG_UNLOCK_SCREEN alone.
        val base = createAction("#app_shortcut#")
        // The key joins three parts with "=:=", e.g. package "pkg.name" and shortcut id "compose"
        // give "#app_shortcut#=:=pkg.name=:=compose". The icon data repeats the last two parts,
        // and the title reads "AppName - shortLabel".
        return PieAction(
                key = "#app_shortcut#=:=${app.packageName}=:=${shortcut.id}",
                title = "${app.appName} - ${shortcut.shortLabel}",
                category = base.category,
                states = mapOf("#none#" to PieIcon(PieIcon.TYPE_APP_SHORTCUT,
                        "${app.packageName}=:=${shortcut.id}",
                        if (level < 0) PieIcon.SIZE_DEFAULT else PieIcon.SIZE_SUPER_BIG,
                        PieIcon.FLAG_DO_NOT_TINT)),
                flags = FLAG_UNLOCK_SCREEN
        )
    }

    /**
     * Only the key changes, e.g. "#keycode#=:=24". Title, category, icons and flags are kept
     * from the generic "#keycode#" action.
     */
    fun createKeycodeAction(keycode: Int): PieAction {
        val base = createAction("#keycode#")
        return base.copy(
                key = "#keycode#=:=$keycode"
        )
    }

    /**
     * Turns a legacy launcher shortcut result Intent into an action. The Intent must carry the
     * target intent and the name, plus either a bitmap icon or an icon resource; otherwise this
     * method throws.
     */
    fun createShortcutAction(data: Intent, level: Int): PieAction {
        val base = createAction("#shortcut#")
        val actualIntent = data.getParcelableExtra<Intent>("android.intent.extra.shortcut.INTENT")!!
        // The bitmap icon and the icon resource are both optional; the when below decides between
        // them.
        val bitmap = data.getParcelableExtra<Bitmap?>("android.intent.extra.shortcut.ICON")
        val parcelable = data.getParcelableExtra<Intent.ShortcutIconResource?>(
                "android.intent.extra.shortcut.ICON_RESOURCE"
        )
        val name = data.getStringExtra("android.intent.extra.shortcut.NAME")!!
        val icon: String
        // The bitmap wins when both are present. When neither is present, IllegalArgumentException
        // is thrown before any action is built.
        when {
            bitmap != null -> {
                // The bitmap is stored inline as a Base64 string, so the action needs no file or
                // resource to redraw it.
                icon = bitmap.toBase64()
            }
            parcelable != null -> {
                // A resource icon becomes package and resource name joined by "=:=", e.g.
                // "pkg.name=:=pkg.name:drawable/icon".
                icon = "${parcelable.packageName}=:=${parcelable.resourceName}"
            }
            else -> throw IllegalArgumentException()
        }
        // The key is "#shortcut#" followed by the target intent's toUri(0) form, so two shortcuts
        // with the same intent get the same key. Because no flags are passed, this action uses
        // PieAction's default flags, not the FLAG_UNLOCK_SCREEN set by the app builders.
        return PieAction(
                key = "#shortcut#${actualIntent.toUri(0)}",
                title = name,
                category = base.category,
                states = mapOf("#none#" to PieIcon(
                        PieIcon.TYPE_SHORTCUT,
                        icon,
                        if (level < 0) PieIcon.SIZE_DEFAULT else PieIcon.SIZE_BIG,
                        PieIcon.FLAG_DO_NOT_TINT
                ))
        )
    }

    /**
     * An action is kept only if, for every SDK flag it carries, the device is at that level or
     * newer. Permission flags are not checked here. For example, on API 23 torch (Marshmallow)
     * stays, while split screen and last app (Nougat) are dropped.
     */
    fun createActions(): List<PieAction> = createAllActions()
            // drop actions which need a newer api level than the device has
            .filter {
                (!it.flags.containsFlag(FLAG_REQUIRES_SDK_LOLLIPOP_MR1) ||
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) &&
                        (!it.flags.containsFlag(FLAG_REQUIRES_SDK_MARSHMALLOW) ||
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                        (!it.flags.containsFlag(FLAG_REQUIRES_SDK_NOUGAT) ||
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) &&
                        (!it.flags.containsFlag(FLAG_REQUIRES_SDK_NOUGAT_MR1) ||
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) &&
                        (!it.flags.containsFlag(FLAG_REQUIRES_SDK_OREO) ||
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) &&
                        (!it.flags.containsFlag(FLAG_REQUIRES_SDK_OREO_MR1) ||
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            }

    /**
     * Every key in PieAction.KEYS must have a branch in createAction. A single unmatched key makes
     * the whole list throw IllegalArgumentException instead of skipping that entry.
     */
    private fun createAllActions(): List<PieAction> = PieAction.KEYS
            .map { createAction(it) }

}
