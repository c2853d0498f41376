/*
 * Grouping choices for notificationsGroupPolicy, which Prefs defaults to SUMMARY; each constant
 * carries a string value.
 */
package com.rallazo.pie.data.prefs

import com.rallazo.essentials.util.PrefValueHolder

enum class NotificationGroupPolicy(override val value: String) : PrefValueHolder<String> {
    BOTH("both"),
    MEMBERS("members"),
    SUMMARY("summary")
}
