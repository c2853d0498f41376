/*
 * Installs one Xposed hook on every overload of two panel-expanding methods of the framework's
 * status-bar service. The service class is looked up through the class loader of the package being
 * loaded.
 */
package com.rallazo.pie.xposed;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/**
 * Hooks on the status-bar panels of the system framework. No code of the app says what these hooks
 * change, so they are installed on the panel methods and leave the calls as they are.
 */
public final class StatusBarPanelHooks {
    public static final StatusBarPanelHooks INSTANCE = new StatusBarPanelHooks();

    private StatusBarPanelHooks() {
    }

    /**
     * Throws when the framework's status-bar service cannot be found; XposedInit catches it.
     */
    public final void hook(XC_LoadPackage.LoadPackageParam params) throws ClassNotFoundException {
        // A ClassNotFoundException here leaves the method before any hook is installed.
        final Class<?> statusBarClass = params.classLoader.loadClass(CLASS_STATUS_BAR_SERVICE);

        // The hook overrides no callback, and one instance serves both method names.
        XC_MethodHook hook = new XC_MethodHook() {
        };

        // The two panels that the pie's notifications and quick settings actions open.
        XposedBridge.hookAllMethods(statusBarClass, "expandNotificationsPanel", hook);
        XposedBridge.hookAllMethods(statusBarClass, "expandSettingsPanel", hook);
    }

    private static final String CLASS_STATUS_BAR_SERVICE =
            "com.android.server.statusbar.StatusBarManagerService";
}
