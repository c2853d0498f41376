/*
 * Exposes four system-level integer settings from one shared KSettings instance as typed Setting
 * properties, created once per application scope; three of them pass 1 as their default.
 */
package com.rallazo.pie.data.settings

import com.rallazo.injekt.annotations.Single
import com.rallazo.ksettings.KSettings
import com.rallazo.ksettings.Setting

@Single(scopeName = "application_scope")
class Settings(settings: KSettings) {
  val autoRotation: Setting<Int> =
    settings.int("accelerometer_rotation", Setting.Type.SYSTEM, 1)
  val hapticFeedback: Setting<Int> =
    settings.int("haptic_feedback_enabled", Setting.Type.SYSTEM, 1)
  /**
   * Unlike its three siblings, this one is declared without a default value.
   */
  val screenOffTimeout: Setting<Int> =
    settings.int("screen_off_timeout", Setting.Type.SYSTEM)
  val soundEffects: Setting<Int> =
    settings.int("sound_effects_enabled", Setting.Type.SYSTEM, 1)
}
