/*
 * Dismisses the keyguard, broadcasts the outcome with action
 * "com.rallazo.pie.UNLOCK_SCREEN_RESULT" and a boolean "success" extra, and then finishes. Callers
 * start it through unlock or Starter.start, which launch it in a new task and bump a static
 * counter that is sent as the "result_code" extra. On API 26 and up, onCreate asks KeyguardManager
 * to dismiss the keyguard and maps its success, cancel and error callbacks to true, false and
 * false. On older versions it sets the dismiss-keyguard window flag and waits for the first
 * screen-off, screen-on or user-present broadcast. Every path ends in finishWithResult, which
 * calls sendResult.
 */
package com.rallazo.pie.ui.common;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.rallazo.essentials.ui.base.EsActivity;
import com.rallazo.essentials.util.BroadcastFactory;
import com.rallazo.scopes.android.lifecycle.LifecycleKt;
import com.rallazo.scopes.rx.RxKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.HashMap;

/**
 * Dismisses the keyguard and broadcasts whether the screen got unlocked
 */
public final class UnlockScreenActivity extends EsActivity {

    public static final UnlockScreenActivity.Starter Companion = new UnlockScreenActivity.Starter();
    private static int resultCode;

    /**
     * Sends exactly one broadcast, then finishes, so receivers learn the result from the action
     * string and extra alone and never need a reference to this activity.
     */
    private final void sendResult(boolean success) {
        Timber.d("finish with result " + success);

        Intent intent = new Intent("com.rallazo.pie.UNLOCK_SCREEN_RESULT");
        intent.putExtra("success", success);
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager keyguardManager = ContextCompat.getSystemService(this, KeyguardManager.class);
            if (keyguardManager == null) {
                // Throws when the service is absent, so requestDismissKeyguard below is never
                // called on null.
                Intrinsics.throwNpe();
            }

            // This activity is passed as the one whose keyguard is dismissed; only
            // onDismissSucceeded reports true, while cancel and error both report false.
            keyguardManager.requestDismissKeyguard(this, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissSucceeded() {
                    super.onDismissSucceeded();
                    Timber.d("on dismiss success");

                    finishWithResult(UnlockScreenActivity.this, true);
                }

                @Override
                public void onDismissCancelled() {
                    super.onDismissCancelled();
                    Timber.d("on dismiss canceled");

                    finishWithResult(UnlockScreenActivity.this, false);
                }

                @Override
                public void onDismissError() {
                    super.onDismissError();
                    Timber.d("on dismiss error");

                    finishWithResult(UnlockScreenActivity.this, false);
                }
            });
        } else {
            // Older versions: let the window dismiss the keyguard and wait for the user to unlock
            Timber.d("add flags");

            // This flag only removes a non-secure keyguard; a secure one still needs the user,
            // which is why the code then waits for broadcasts.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            BroadcastFactory broadcastFactory = getComponent().get(
                    JvmClassMappingKt.getKotlinClass(BroadcastFactory.class), null, null);

            // The subscription is disposed when this activity is destroyed.
            RxKt.disposeBy(broadcastFactory.create(Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT).take(1L).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
                @Override
                public final void accept(Intent it) {
                    // Because of take(1), only the first matching broadcast decides the result:
                    // ACTION_USER_PRESENT gives true, and ACTION_SCREEN_OFF or ACTION_SCREEN_ON
                    // gives false.
                    finishWithResult(UnlockScreenActivity.this, Intrinsics.areEqual(it.getAction(), Intent.ACTION_USER_PRESENT));
                }
            }), LifecycleKt.getOnDestroy(this));
        }

    }

    /**
     * Caches each lookup by id in a map that is created on first use; a null from findViewById is
     * stored too, but the next call sees null and looks the view up again.
     */
    public View findCachedViewById(int id) {
        if (views == null) {
            views = new HashMap<>();
        }

        View view = views.get(id);
        if (view == null) {
            view = findViewById(id);
            views.put(id, view);
        }

        return view;
    }

    private HashMap<Integer, View> views;

    /**
     * Starts this activity, from any context.
     */
    public static void unlock(Context context) {
        Companion.start(context);
    }

    public static final class Starter {
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, UnlockScreenActivity.class);
            // Increments the counter before building the intent, so each start carries a new
            // value: the first start sends 1, the second sends 2.
            UnlockScreenActivity.setResultCode(UnlockScreenActivity.getResultCode() + 1);
            // Needed because context may not be an activity, for example a service or the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("result_code", UnlockScreenActivity.getResultCode());
            context.startActivity(intent);
        }

        private Starter() {
        }
    }

    public static final int getResultCode() {
        return resultCode;
    }

    public static final void setResultCode(int value) {
        resultCode = value;
    }

    /**
     * Shared exit for the keyguard callbacks and the broadcast consumer, which reach sendResult
     * through it.
     */
    public static final void finishWithResult(UnlockScreenActivity activity, boolean success) {
        activity.sendResult(success);
    }

}
