/*
 * Fluent setter interface that configures a PermissionModel_ list row: its Epoxy id, layout, the
 * Permission it presents, grant and deny callbacks, click handlers and bind, unbind and visibility
 * listeners; each setter returns the builder so calls chain.
 */
package com.rallazo.pie.ui.common;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder;
import com.rallazo.pie.util.permission.Permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builder for a {@link PermissionModel}.
 */
public interface PermissionModelBuilder {

    /**
     * Epoxy matches rows across rebuilds by id, so each permission row needs a stable id distinct
     * from its siblings.
     */
    PermissionModelBuilder id(long id);

    PermissionModelBuilder id(long id1, long id2);

    PermissionModelBuilder id(CharSequence key);

    PermissionModelBuilder id(CharSequence key, long id);

    PermissionModelBuilder id(CharSequence key, CharSequence... otherKeys);

    PermissionModelBuilder id(Number... ids);

    /**
     * Layout to use for this model.
     */
    PermissionModelBuilder layout(int layoutRes);

    PermissionModelBuilder permission(Permission permission);

    /**
     * From Java, these no-argument Kotlin lambdas must return Unit.INSTANCE.
     */
    PermissionModelBuilder onGrantClick(Function0<Unit> onGrant);

    PermissionModelBuilder onDenyClick(Function0<Unit> onDeny);

    PermissionModelBuilder onClick(Function1<? super View, Unit> onClick);

    /**
     * The callback receives the clicked View and returns a Boolean.
     */
    PermissionModelBuilder onLongClick(Function1<? super View, Boolean> onLongClick);

    /**
     * Listener called after the model has been bound.
     */
    PermissionModelBuilder onBind(final OnModelBoundListener<PermissionModel_, EsEpoxyHolder> listener);

    /**
     * Listener called after the model has been unbound.
     */
    PermissionModelBuilder onUnbind(final OnModelUnboundListener<PermissionModel_, EsEpoxyHolder> listener);

    /**
     * Epoxy delivers visibility callbacks only while a visibility tracker is attached to the
     * RecyclerView.
     */
    PermissionModelBuilder onVisibilityStateChanged(final OnModelVisibilityStateChangedListener<PermissionModel_, EsEpoxyHolder> listener);

    PermissionModelBuilder onVisibilityChanged(final OnModelVisibilityChangedListener<PermissionModel_, EsEpoxyHolder> listener);

    /**
     * Lets the row choose its span count in a grid layout.
     */
    PermissionModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
