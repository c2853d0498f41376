// Stand-in for the Xposed framework API (de.robv.android.xposed, a host program that no registry
// serves): installing hooks and the Xposed log. Instead of patching the methods it keeps each hook
// (method and callback) in `hooks`, so what a module installed can be looked at and run.
package de.robv.android.xposed;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class XposedBridge {
    public static final List<Hook> hooks = new ArrayList<>();

    private XposedBridge() {
    }

    /** Hooks every method of hookClass itself named methodName, whatever its parameters. */
    public static void hookAllMethods(Class<?> hookClass, String methodName, XC_MethodHook callback) {
        // Xposed's hookAllMethods also returns the Unhook handles of the hooks; this one returns
        // nothing.
        for (Method method : hookClass.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                hooks.add(new Hook(method, callback));
            }
        }
    }

    public static void log(Throwable t) {
        Log.e("Xposed", Log.getStackTraceString(t));
    }

    public static final class Hook {
        public final Method method;
        public final XC_MethodHook callback;

        Hook(Method method, XC_MethodHook callback) {
            this.method = method;
            this.callback = callback;
        }

        /** Runs the callback as a call of the hooked method would. */
        public void run(XC_MethodHook.MethodHookParam param) throws Throwable {
            callback.beforeHookedMethod(param);
        }
    }
}
