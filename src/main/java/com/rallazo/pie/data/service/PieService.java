/*
 * Runs as an accessibility service that starts or stops the pie controller and keeps a foreground
 * notification in step with two stored preferences. On create it registers itself in the static
 * companion, injects its dependencies and creates the notification channel. It then subscribes on
 * the main thread to the pie-enabled preference, the show-notification preference and three pie
 * broadcasts, and ties each subscription to the service scope. Broadcast handling only writes the
 * enabled preference; the controller is started or stopped in the subscription to that preference.
 * The companion shares the live instance, a bound flag and a behavior subject with the rest of the
 * app.
 */
package com.rallazo.pie.data.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import com.rallazo.autodispose.DisposableExt;
import com.rallazo.autodispose.ScopeProvider;
import com.rallazo.essentials.data.service.BaseAccessibilityService;
import com.rallazo.essentials.util.BroadcastFactory;
import com.rallazo.essentials.util.ext.IntentExt;
import com.rallazo.pie.R;
import com.rallazo.pie.controller.PieController;
import com.rallazo.pie.data.prefs.PiePrefs;
import com.rallazo.pie.ui.main.MainActivity;
import com.rallazo.pie.util.RecentAppsProvider;
import com.rallazo.pie.util.permission.PermissionHelper;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Accessibility service which turns the pie on and off and shows its foreground notification
 */
public final class PieService extends BaseAccessibilityService {

    /**
     * Single static holder for the shared state below; its constructor is private.
     */
    public static final Companion Companion = new Companion();

    /**
     * Set to true when an instance is bound and to false when it is unbound, so it follows the
     * service's lifetime, not the enabled preference.
     */
    private static boolean pieEnabled = false;
    /**
     * Live service, set at the start of onCreate and cleared in onDestroy; null while no service
     * runs.
     */
    private static PieService instance = null;
    /**
     * Emits each binding change and starts with false, so subscribers get a value even before any
     * service exists.
     */
    private static final BehaviorSubject<Boolean> stateSubject;

    static {
        BehaviorSubject<Boolean> subject = BehaviorSubject.createDefault(false);
        stateSubject = subject;
    }

    /**
     * These fields are filled by AndroidInjection.inject in onCreate and are null before that
     * call.
     */
    @Inject public PiePrefs prefs;
    @Inject public PieController pieController;
    @Inject public PermissionHelper permissionHelper;
    @Inject public BroadcastFactory broadcastFactory;
    @Inject public RecentAppsProvider recentAppsProvider;

    /**
     * Each accessibility event is passed to the recent-apps provider; nothing else is done with it
     * here.
     */
    @Override public void onAccessibilityEvent(AccessibilityEvent event) {
        recentAppsProvider.onAccessibilityEvent(event);
    }

    @Override public void onInterrupt() {}

    @Override public void onCreate() {
        // Registers this instance and emits true on the state subject before injection and
        // super.onCreate run.
        Companion.bindService(this);

        AndroidInjection.inject(this);
        super.onCreate();

        // Created before any subscription can post the notification, because on Android O and
        // later the channel must already exist.
        createNotificationChannel();

        Observable<Boolean> enabledFlow = prefs.getPieEnabled().asObservable();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // observeOn moves every emission to the main thread, so controller and notification calls
        // run there whichever thread writes the preference.
        Disposable enabledSubscription = enabledFlow.observeOn(mainThread).subscribe(
                new Consumer<Boolean>() {
                    @Override public final void accept(Boolean enabled) {
                        updatePieState(enabled);
                    }
                });
        // Disposed when the service scope ends; the other two subscriptions are handled the same
        // way.
        DisposableExt.autoDispose(enabledSubscription, (ScopeProvider) getScope());

        Observable<Boolean> notificationFlow = prefs.getShowForegroundNotification().asObservable();
        Scheduler mainThread2 = AndroidSchedulers.mainThread();
        Disposable notificationSubscription = notificationFlow.observeOn(mainThread2).subscribe(
                new Consumer<Boolean>() {
                    @Override public final void accept(Boolean enabled) {
                        updateNotification(enabled);
                    }
                });
        DisposableExt.autoDispose(notificationSubscription, (ScopeProvider) getScope());

        // Listens for the three pie actions and uses ActionExtractor to reduce each Intent to its
        // action string.
        Observable<String> actionFlow =
                broadcastFactory.create("com.rallazo.pie.TURN_PIE_ON", "com.rallazo.pie.TURN_PIE_OFF",
                        "com.rallazo.pie.TOGGLE_PIE").map(ActionExtractor.INSTANCE);
        Scheduler mainThread3 = AndroidSchedulers.mainThread();
        Disposable actionSubscription = actionFlow.observeOn(mainThread3).subscribe(
                new Consumer<String>() {
                    @Override public final void accept(String it) {
                        handleBroadcast(it);
                    }
                });
        DisposableExt.autoDispose(actionSubscription, (ScopeProvider) getScope());
    }

    @Override public void onDestroy() {
        // Stops the controller, then clears the static instance, which makes performAction a no-op
        // and emits false on the state subject.
        pieController.stop();

        Companion.bindService(null);
        super.onDestroy();
    }

    /**
     * Turns an action into a write of the enabled preference. Turning on and toggling need
     * permissions; without them a short toast is shown and the preference stays unchanged. Turning
     * off is never checked, and unknown actions have no effect.
     */
    private final void handleBroadcast(String action) {
        switch (action) {
            case "com.rallazo.pie.TURN_PIE_ON":
                if (permissionHelper.hasPermissions()) {
                    prefs.getPieEnabled().set(true);
                } else {
                    Toast toast = Toast.makeText(this, R.string.msg_missing_permissions, Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                break;
            case "com.rallazo.pie.TURN_PIE_OFF":
                prefs.getPieEnabled().set(false);
                break;
            case "com.rallazo.pie.TOGGLE_PIE":
                if (permissionHelper.hasPermissions()) {
                    // Flips the stored value: for example, a stored true becomes false.
                    prefs.getPieEnabled().set(!((boolean) prefs.getPieEnabled().get()));
                } else {
                    Toast toast = Toast.makeText(this, R.string.msg_missing_permissions, Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                break;
        }
    }

    /**
     * Runs for each emission of the enabled preference. The notification is rebuilt because its
     * text depends on this state. A sticky broadcast then carries the new state, so receivers that
     * register later still get the last value.
     */
    private final void updatePieState(boolean enabled) {
        if (enabled) {
            pieController.start();
        } else {
            pieController.stop();
        }
        boolean showNotification = prefs.getShowForegroundNotification().get();
        updateNotification(showNotification);

        Intent intent = new Intent("com.rallazo.pie.PIE_STATE_CHANGED");
        intent.putExtra("pie_enabled", enabled);
        sendStickyBroadcast(intent);
    }

    /**
     * Shows or removes the foreground notification. Tapping it opens MainActivity, and its action
     * button sends TOGGLE_PIE, the same action that onCreate listens for.
     */
    private final void updateNotification(boolean show) {
        if (show) {
            Context ctx = this;
            Function1<Intent, Unit> intentInit = IntentExt.defaultIntentInit();
            Intent mainIntent = new Intent(this, MainActivity.class);
            intentInit.invoke(mainIntent);
            // Request codes 0 and 1 keep the two pending intents apart; FLAG_UPDATE_CURRENT reuses
            // a matching one and replaces its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent toggleBroadcast = PendingIntent.getBroadcast(ctx, 1, new Intent("com.rallazo.pie.TOGGLE_PIE"), PendingIntent.FLAG_UPDATE_CURRENT);

            int text;
            // Reads the preference rather than the companion flag, so the text shows whether the
            // pie is on and not whether the service is bound.
            boolean pieEnabled = prefs.getPieEnabled().get();
            if (pieEnabled) {
                text = R.string.notif_text_foreground_pie_enabled;
            } else {
                text = R.string.notif_text_foreground_pie_disabled;
            }

            Notification notification = new NotificationCompat.Builder(ctx, "foreground_notification")
                    .setSmallIcon(R.drawable.ic_pie_logo)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(getString(R.string.notif_title_foreground))
                    .setContentText(getString(text))
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setShowWhen(false)
                    .addAction(0, getString(R.string.action_toggle_pie), toggleBroadcast)
                    .build();
            // Uses notification id 1, so repeated calls replace the shown notification instead of
            // adding another.
            startForeground(1, notification);
        } else {
            // Passing true also removes the notification.
            stopForeground(true);
        }
    }

    /**
     * The channel id must match the one given to the builder, and IMPORTANCE_MIN keeps it low
     * priority. Below Android O there are no channels and nothing is done.
     */
    private final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String nameRes = getString(R.string.notif_channel_name_foreground);
            NotificationChannel channel = new NotificationChannel("foreground_notification", nameRes,
                    NotificationManager.IMPORTANCE_MIN);
            NotificationManager manager = ContextCompat.getSystemService(this, NotificationManager.class);
            if (manager == null) throw new NullPointerException();
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Static access point that lets other code observe whether the service is bound and trigger
     * global actions through it.
     */
    public static final class Companion {

        private final PieService getService() {
            return instance;
        }

        public final BehaviorSubject<Boolean> getStateSubject() {
            return stateSubject;
        }

        /**
         * Performs an AccessibilityService global action on the live service; it is silently
         * ignored when no service is bound.
         */
        public final void performAction(int action) {
            PieService pieService = getService();
            if (pieService != null) {
                pieService.performGlobalAction(action);
            }
        }

        public final boolean isPieEnabled() {
            return pieEnabled;
        }

        /**
         * Updates the flag and the subject together, so isPieEnabled and subscribers always agree.
         */
        private final void updateEnabled(boolean enabled) {
            pieEnabled = enabled;
            stateSubject.onNext(enabled);
        }

        /**
         * Called with this on create and with null on destroy, so the flag is true exactly while
         * an instance is registered.
         */
        private final void bindService(PieService service) {
            instance = service;
            updateEnabled(service != null);
        }

        private Companion() {}
    }
}
