// Stand-in for the Xposed framework API (de.robv.android.xposed, a host program that no registry
// serves): the module entry point that Xposed calls for each package it loads.
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

/**
 * Xposed's interface also extends IXposedMod; this one doesn't.
 */
public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam params) throws Throwable;
}
