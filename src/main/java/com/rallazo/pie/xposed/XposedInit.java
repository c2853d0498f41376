/*
 * Xposed calls this entry once for each package loaded, and it chooses which hooks to install by
 * package name. The app's own package gets the running-check hook, the system package gets the
 * status bar panel hooks, and other packages are left untouched.
 */
package com.rallazo.pie.xposed;

import de.robv.android.xposed.XposedBridge;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

public final class XposedInit implements IXposedHookLoadPackage {

    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam params) {
        try {
            String packageName = params.packageName;
            // A null name is skipped, since a switch on a null String would throw.
            if (packageName != null) {
                switch (packageName) {
                    case PACKAGE_PIE:
                        RunningHooks.INSTANCE.hook(params);
                        break;
                    case PACKAGE_ANDROID:
                        StatusBarPanelHooks.INSTANCE.hook(params);
                        break;
                }
            }
        } catch (Exception e) {
            // Exceptions are logged here so they do not escape into the loading package.
            XposedBridge.log(e);
        }
    }

    private static final String PACKAGE_PIE = "com.rallazo.pie";
    /**
     * The system framework loads under this name.
     */
    private static final String PACKAGE_ANDROID = "android";
}
