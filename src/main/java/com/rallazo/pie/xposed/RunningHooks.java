package com.rallazo.pie.xposed;

import com.rallazo.i.a_2;
import com.rallazo.i.b_2;
import com.rallazo.i.c_2;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

public final class RunningHooks {
    public static final RunningHooks INSTANCE = new RunningHooks();

    private RunningHooks() {
    }

    public final void hook(XC_LoadPackage.LoadPackageParam params) {
        try {
            final Class<?> xposedUtilClass = c_2.a(params.classLoader, CLASS_XPOSED_UTIL);

            b_2 hook = new b_2();
            hook.b(AlwaysTrueHookFilter.INSTANCE);

            // Hooks every method named isXposedRunning, whatever its parameters.
            XposedBridge.hookAllMethods(xposedUtilClass,
                    "isXposedRunning", hook.a());
        } catch (Exception e) {
            a_2.a(e);
        }
    }

    /**
     * Must match XposedUtil's full class name, or the class lookup fails.
     */
    private static final String CLASS_XPOSED_UTIL = "com.rallazo.pie.util.XposedUtil";
}
