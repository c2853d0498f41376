/*
 * Shows a dimmed full-screen clock and drops the system screen timeout to 0 while open, then puts
 * the earlier value back when destroyed. onCreate checks a permission first and finishes at once
 * without it. Otherwise it styles the window, refreshes the clock on every minute-tick broadcast,
 * closes on screen-off, screen-on or user-present broadcasts, and closes on a double tap. The old
 * timeout is saved in prefs before it is overwritten, and onDestroy restores it and resets the
 * saved value to 0, so a nonzero saved value means a timeout still waiting to be restored.
 */
package com.rallazo.pie.ui.shortentimeout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallazo.autodispose.AutoDispose;
import com.rallazo.autodispose.ScopeProvider;
import com.rallazo.essentials.ui.base.BaseActivity;
import com.rallazo.essentials.util.BroadcastFactory;
import com.rallazo.essentials.util.injection.InjectionHelper;
import com.rallazo.pie.R;
import com.rallazo.pie.data.prefs.PiePrefs;
import com.rallazo.pie.data.settings.SystemSettings;
import com.rallazo.pie.util.permission.PermissionHelper;
import com.rallazo.systemsettings.Setting;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class ShortenTimeoutActivity extends BaseActivity implements InjectionHelper.Injectable {
   /**
    * Injected dependencies. Every read goes through a null check that throws an
    * uninitialised-property exception, so they must be set before onCreate reaches them.
    */
   public BroadcastFactory broadcastFactory;
   private GestureDetector gestureDetector;
   /**
    * Lazily created map from a view id to the View found for it, filled by _$_findCachedViewById.
    */
   private HashMap _$_findViewCache;
   private final int layoutRes = R.layout.activity_shorten_timeout;
   public PermissionHelper permissionHelper;
   public PiePrefs prefs;
   public SystemSettings systemSettings;

   /**
    * Picks the 24-hour or 12-hour pattern from string resources according to the user's system
    * clock setting, then formats the current moment with that pattern in the default locale.
    */
   private final String getCurrentTime() {
      String timeFormat = this.getString(DateFormat.is24HourFormat((Context)this)
              ? R.string.pie_hour_format_24 : R.string.pie_hour_format_12);
      Intrinsics.checkExpressionValueIsNotNull((Object)timeFormat, "getString(resId)");
      SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat, Locale.getDefault());
      String time = dateFormat.format(new Date());
      Intrinsics.checkExpressionValueIsNotNull((Object)time, "SimpleDateFormat(string(\u2026Default()).format(Date())");
      return time;
   }

   /**
    * Static bridge that lets the anonymous mapper in onCreate call the private getCurrentTime.
    */
   public static final String access$getCurrentTime(ShortenTimeoutActivity activity) {
      return activity.getCurrentTime();
   }

   @Override
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(id);
      View view = cached;
      // On a miss it calls findViewById and stores the result even when that is null; a stored
      // null reads back as null, so such ids are searched again on the next call.
      if (cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   protected int getLayoutRes() {
      return this.layoutRes;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Passing 0, 0 turns off the enter animation. The same call comes before every finish below,
      // so the exit is not animated either.
      this.overridePendingTransition(0, 0);
      PermissionHelper permissionHelper = this.permissionHelper;
      if (permissionHelper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
      }

      // Without the permission nothing below runs: there are no subscriptions, no gesture detector
      // and no change to the timeout. onDestroy still runs after finish and restores any nonzero
      // value left in prefs.
      if (!permissionHelper.hasPermissions(32)) {
         this.overridePendingTransition(0, 0);
         this.finish();
      } else {
         Window window = this.getWindow();
         Intrinsics.checkExpressionValueIsNotNull((Object)window, "window");
         window.setStatusBarColor(-16777216);
         this.getWindow().addFlags(1024);
         window = this.getWindow();
         Intrinsics.checkExpressionValueIsNotNull((Object)window, "window");
         View decorView = window.getDecorView();
         Intrinsics.checkExpressionValueIsNotNull((Object)decorView, "decorView");
         decorView.setSystemUiVisibility(6146);
         window = this.getWindow();
         Intrinsics.checkExpressionValueIsNotNull((Object)window, "window");
         WindowManager.LayoutParams attributes = window.getAttributes();
         // 0.0 is the low end of the 0..1 range that window brightness accepts, so the window is
         // as dark as it can make itself. The attributes only take effect once they are written
         // back with setAttributes.
         attributes.screenBrightness = 0.0F;
         window = this.getWindow();
         Intrinsics.checkExpressionValueIsNotNull((Object)window, "window");
         window.setAttributes(attributes);
         BroadcastFactory broadcastFactory = this.broadcastFactory;
         if (broadcastFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("broadcastFactory");
         }

         // emit the current time right away and then on every minute tick
         Observable observable = broadcastFactory.create("android.intent.action.TIME_TICK").map((Function)IntentSink.INSTANCE).startWith(Unit.INSTANCE).map((Function)(new Function() {
            // Untyped entry point that casts to Unit and delegates. Both the startWith value and
            // each tick become a freshly formatted time; without startWith the text would stay
            // empty until the next minute boundary.
            @Override
            public Object apply(Object it) {
               return this.apply((Unit)it);
            }

            public final String apply(Unit it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               return ShortenTimeoutActivity.access$getCurrentTime(ShortenTimeoutActivity.this);
            }
         }));
         // The subscriber writes to a TextView, so delivery is moved to the main thread whatever
         // thread the broadcast observable emits on.
         Scheduler mainThread = AndroidSchedulers.mainThread();
         Intrinsics.checkExpressionValueIsNotNull(mainThread, "AndroidSchedulers.mainThread()");
         Disposable disposable = observable.observeOn(mainThread).subscribe((Consumer)(new Consumer<String>() {
            @Override
            public final void accept(String time) {
               TextView clockText = (TextView)ShortenTimeoutActivity.this._$_findCachedViewById(R.id.clock_text);
               Intrinsics.checkExpressionValueIsNotNull(clockText, "clock_text");
               clockText.setText((CharSequence)time);
            }
         }));
         Intrinsics.checkExpressionValueIsNotNull((Object)disposable, "broadcastFactory.create(\u2026 { clock_text.text = it }");
         // The subscription is registered with the activity's scope provider for disposal instead
         // of being kept in a field.
         AutoDispose.autoDispose(disposable, (ScopeProvider)this.getScopeProvider());
         broadcastFactory = this.broadcastFactory;
         if (broadcastFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("broadcastFactory");
         }

         // Any of these three broadcasts closes the activity; the intent's content is never read.
         observable = broadcastFactory.create("android.intent.action.SCREEN_OFF", "android.intent.action.SCREEN_ON", "android.intent.action.USER_PRESENT");
         mainThread = AndroidSchedulers.mainThread();
         Intrinsics.checkExpressionValueIsNotNull(mainThread, "AndroidSchedulers.mainThread()");
         disposable = observable.observeOn(mainThread).subscribe((Consumer)(new Consumer<Intent>() {
            @Override
            public final void accept(Intent intent) {
               ShortenTimeoutActivity activity = ShortenTimeoutActivity.this;
               activity.overridePendingTransition(0, 0);
               activity.finish();
            }
         }));
         Intrinsics.checkExpressionValueIsNotNull((Object)disposable, "broadcastFactory.create(\u2026nishWithoutTransition() }");
         AutoDispose.autoDispose(disposable, (ScopeProvider)this.getScopeProvider());
         // Assigned only in the permitted branch. onTouchEvent relies on isFinishing so that it
         // does not read this field after the early finish.
         this.gestureDetector = new GestureDetector((Context)this, (GestureDetector.OnGestureListener)(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
               Intrinsics.checkParameterIsNotNull(e, "e");
               Window window = ShortenTimeoutActivity.this.getWindow();
               Intrinsics.checkExpressionValueIsNotNull(window, "window");
               window.getDecorView().performHapticFeedback(1);
               ShortenTimeoutActivity activity = ShortenTimeoutActivity.this;
               activity.overridePendingTransition(0, 0);
               activity.finish();
               return true;
            }
         }));

         // Any Exception from reading or writing the system setting finishes the activity. If it
         // happens after the old value was cached, onDestroy still restores that value.
         try {
            SystemSettings systemSettings = this.systemSettings;
            if (systemSettings == null) {
               Intrinsics.throwUninitializedPropertyAccessException("systemSettings");
            }

            // Only a positive timeout is cached. Example: reading 30000 stores 30000, while
            // reading 0 leaves the cache as it is, so a value left from an earlier run is not
            // overwritten with 0.
            int timeout = ((Number)systemSettings.getScreenTimeout().get()).intValue();
            if (timeout > 0) {
               Throwable throwable = (Throwable)null;
               // The treeCount check skips building the log string when no logging tree is
               // planted.
               if (Timber.treeCount() > 0) {
                  Timber.d(throwable, "cache original timeout " + timeout);
               }

               PiePrefs prefs = this.prefs;
               if (prefs == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefs");
               }

               prefs.getCachedScreenTimeout().set(timeout);
            }

            Throwable throwable = (Throwable)null;
            if (Timber.treeCount() > 0) {
               Timber.d(throwable, "set timeout to 0");
            }

            systemSettings = this.systemSettings;
            if (systemSettings == null) {
               Intrinsics.throwUninitializedPropertyAccessException("systemSettings");
            }

            // Written after caching. Reversing the two steps would make the read return 0 and lose
            // the value to restore.
            systemSettings.getScreenTimeout().set(0);
         } catch (Exception exception) {
            this.overridePendingTransition(0, 0);
            this.finish();
         }

      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      PiePrefs prefs = this.prefs;
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      Integer screenTimeout = (Integer)prefs.getCachedScreenTimeout().get();
      // Restores only a positive cached value. Example: a cache of 30000 sets the system timeout
      // back to 30000, while a cache of 0 (nothing was cached) leaves the setting alone.
      if (Intrinsics.compare(screenTimeout, 0) > 0) {
         Throwable throwable = (Throwable)null;
         if (Timber.treeCount() > 0) {
            Timber.d(throwable, "restore screen timeout " + screenTimeout);
         }

         SystemSettings systemSettings = this.systemSettings;
         if (systemSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("systemSettings");
         }

         Setting<Integer> setting = systemSettings.getScreenTimeout();
         Intrinsics.checkExpressionValueIsNotNull(screenTimeout, "screenTimeout");
         setting.set(screenTimeout);
      }

      prefs = this.prefs;
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      // Cleared on every destroy so that a later instance does not restore a stale value.
      prefs.getCachedScreenTimeout().set(0);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      boolean handled;
      // A finishing activity ignores touches. This also covers the no-permission path, where
      // gestureDetector was never assigned.
      if (this.isFinishing()) {
         handled = false;
      } else {
         GestureDetector gestureDetector = this.gestureDetector;
         if (gestureDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
         }

         handled = gestureDetector.onTouchEvent(event);
      }

      return handled;
   }
}
