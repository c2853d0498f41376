// Stand-in for the Xposed framework API (de.robv.android.xposed, a host program that no registry
// serves): the callback of a hooked method. Xposed runs beforeHookedMethod when the method is
// called; a result set there is returned instead of running the method. This stand-in intercepts
// no calls: XposedBridge.Hook.run runs the callback.
package de.robv.android.xposed;

public abstract class XC_MethodHook {
    /**
     * Xposed also has afterHookedMethod; this stub has only the before callback.
     */
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    public static final class MethodHookParam {
        private Object result;

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }
    }
}
