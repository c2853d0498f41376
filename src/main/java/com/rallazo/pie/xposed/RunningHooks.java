/*
 * Makes the app's own running check report true once the module is loaded into the app's process.
 * The hook entry loads that class, attaches a before-hook that sets the result early, and logs any
 * failure.
 */
package com.rallazo.pie.xposed;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

public final class RunningHooks {
    public static final RunningHooks INSTANCE = new RunningHooks();

    private RunningHooks() {
    }

    public final void hook(XC_LoadPackage.LoadPackageParam params) {
        try {
            // Loading through the package's class loader targets the copy of the class the app
            // actually runs, not the module's own copy.
            final Class<?> xposedUtilClass = params.classLoader.loadClass(CLASS_XPOSED_UTIL);

            // Replaces the method: the filter's value, true, is returned instead.
            XC_MethodHook hook = new XC_MethodHook() {
                @Override
                protected void beforeHookedMethod(MethodHookParam param) {
                    param.setResult(AlwaysTrueHookFilter.INSTANCE.invoke(param));
                }
            };

            // Every method with this name on the class is hooked, whatever its parameters.
            XposedBridge.hookAllMethods(xposedUtilClass,
                    "isXposedRunning", hook);
        } catch (Exception e) {
            // Failures are only logged, so the app keeps loading unhooked and the check stays
            // false.
            XposedBridge.log(e);
        }
    }

    /**
     * Must match the app's class name, or the load above throws and nothing is hooked.
     */
    private static final String CLASS_XPOSED_UTIL = "com.rallazo.pie.util.XposedUtil";
}
