/*
 * Common base for app dialog fragments, tying together router access, injectors, toolbar and title
 * defaults, and a lifecycle-bound auto-dispose scope. Most interface methods are routed to the
 * matching interface's DefaultImpls helper with this fragment passed in, so their behaviour is
 * defined there. onCreateView inflates a custom layout through a context wrapped with this
 * fragment as Injectable when getLayoutResId returns something other than -1. Otherwise it leaves
 * the dialog's view to the superclass.
 */
package com.rallazo.essentials.ui.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallazo.autodispose.AutoDisposeScope;
import com.rallazo.autodispose.arch.LifecycleScopes;
import com.rallazo.essentials.injection.HasInjectors;
import com.rallazo.essentials.injection.HasSupportFragmentInjectorWithFragment;
import com.rallazo.essentials.injection.HasViewInjectorWithView;
import com.rallazo.essentials.ui.common.HasTitle;
import com.rallazo.essentials.ui.common.toolbar.HasToolbar;
import com.rallazo.essentials.ui.traveler.HasRouter;
import com.rallazo.essentials.util.HasAutoDispose;
import com.rallazo.essentials.util.InjectingContextWrapper;
import com.rallazo.essentials.util.screen.HasTitleAndLayout;
import com.rallazo.injection.core.Injectable;
import com.rallazo.traveler.Router;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.HashMap;

public abstract class BaseDialogFragment extends AppCompatDialogFragment implements HasInjectors,
        HasSupportFragmentInjectorWithFragment, HasViewInjectorWithView, HasToolbar, HasTitle,
        HasRouter, HasTitleAndLayout, HasAutoDispose {

    public Router router;

    /**
     * Raw map that may never be created, which is why clearViewCache checks for null before
     * clearing.
     */
    private HashMap viewCache;

    public DispatchingAndroidInjector<Fragment> supportFragmentInjector;
    public DispatchingAndroidInjector<Fragment> getSupportFragmentInjectorField() {
        return this.supportFragmentInjector;
    }

    public DispatchingAndroidInjector<View> viewInjector;
    public DispatchingAndroidInjector<View> getViewInjectorField() {
        return this.viewInjector;
    }

    /**
     * Built once per instance during construction, from this fragment's own lifecycle.
     */
    private final AutoDisposeScope<Lifecycle.Event> autoDisposeScope =
            LifecycleScopes.fromLifecycle((LifecycleOwner) this);

    public final AutoDisposeScope<Lifecycle.Event> getAutoDisposeScope() {
        return autoDisposeScope;
    }

    private final int layoutResId;

    public BaseDialogFragment() {
        // The only constructor fixes the field to -1, so a subclass that wants its own layout
        // overrides getLayoutResId.
        layoutResId = -1;
    }

    // -1 means no custom layout; onCreateView then falls back to the default.
    protected int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public Context getActivityContext() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        FragmentActivity activity = this.requireActivity();
        return (Context) activity;
    }

    @Override
    public boolean hasToolbar() {
        return HasToolbar.DefaultImpls.hasToolbar(this);
    }

    @Override
    public CharSequence getTitle() {
        return HasTitle.DefaultImpls.getTitle(this);
    }

    @Override
    public int getTitleResource() {
        return HasTitle.DefaultImpls.getTitleResource(this);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public AndroidInjector supportFragmentInjector() {
        // Returns the field as it is, so a null field gives a null injector.
        return (AndroidInjector) this.getSupportFragmentInjectorField();
    }

    @Override
    public AndroidInjector viewInjector() {
        return (AndroidInjector) this.getViewInjectorField();
    }

    @Override
    public AndroidInjector<View> viewInjectorWithView() {
        return HasViewInjectorWithView.DefaultImpls.viewInjectorWithView(this);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjectorWithFragment() {
        return HasSupportFragmentInjectorWithFragment.DefaultImpls.supportFragmentInjectorWithFragment(this);
    }

    @Override
    public int getContentLayoutResId() {
        return HasTitleAndLayout.DefaultImpls.getContentLayoutResId(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view, dropping any entries kept for that
        // hierarchy.
        this.clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.getLayoutResId() != -1) {
            // requireContext throws IllegalStateException if no context is attached.
            Context context = this.requireContext();
            // The cloned inflater uses the wrapped context, so views inflated here see this
            // fragment as their Injectable. attachToRoot is false because the fragment manager,
            // not this method, adds the returned view.
            return inflater.cloneInContext((Context) (new InjectingContextWrapper(context, (Injectable) this)))
                    .inflate(this.getLayoutResId(), container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public Router getRouter() {
        // Plain public field; null until something assigns it.
        return this.router;
    }

    @Override
    public String getTitleText() {
        return HasTitleAndLayout.DefaultImpls.getTitleText(this);
    }
}
