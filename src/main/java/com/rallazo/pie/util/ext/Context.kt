/*
 * Looks up drawable resources by name and finds the current process's name, which tells whether
 * code runs in the app's main process.
 */
package com.rallazo.pie.util.ext

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.rallazo.pie.R

fun Context.getNameForResource(@DrawableRes res: Int): String = resources.getResourceEntryName(res)

fun Context.getDrawableResourceForName(name: String) =
    resources.getIdentifier(name, "drawable", packageName)

/**
 * Reads every static field of R.drawable and keeps only the ids whose entry names start with ic_.
 */
fun Context.getAllDrawableResourceIds() =
    R.drawable::class.java.fields.map { it.getInt(null) }
        .filter { getNameForResource(it).startsWith("ic_") }

fun Context.isMainProcess() =
    processName() == packageName

fun Context.processName(): String {
    val pid = Process.myPid()
    val am = ContextCompat.getSystemService(this, ActivityManager::class.java)!!
    // first throws if no running process has this pid.
    return (am.runningAppProcesses ?: emptyList())
        .first { it.pid == pid }
        .processName
}
