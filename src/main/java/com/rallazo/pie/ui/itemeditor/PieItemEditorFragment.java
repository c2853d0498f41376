/*
 * Shows a pie item's click action and long-click action as two rows, each edited through a popup
 * menu. a(Bundle) passes the destination from the lazy delegate to the view model. a(View, Bundle)
 * then wires each row's menu to forward the chosen id to the view model, and feeds every PieItem
 * from the view model's item source to bindItem. bindItem records in hasLongClickAction whether a
 * long-click action exists, and the long-click menu reads that flag when it opens. Views come from
 * a per-id cache that l() clears.
 */
package com.rallazo.pie.ui.itemeditor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rallazo.autodispose.DisposableExtensions;
import com.rallazo.essentials.ui.base.BaseViewModelFragment;
import com.rallazo.essentials.ui.common.toolbar.ToolbarScreen;
import com.rallazo.pie.AppR;
import com.rallazo.pie.R;
import com.rallazo.pie.data.items.PieItem;
import com.rallazo.pie.ui.common.PieActionImageView;

import d.b.j_2;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PieItemEditorFragment extends BaseViewModelFragment<PieItemEditorViewModel> implements ToolbarScreen {

    static final KProperty[] destinationProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PieItemEditorFragment.class), "destination", "getDestination()Lcom/rallazo/pie/ui/itemeditor/PieItemEditorDestination;"))};
    private final int layoutRes;
    /**
     * Maps view ids to looked-up views; created on first use in findCachedViewById and emptied by
     * clearFindViewByIdCache.
     */
    private HashMap viewCache;
    // Whether the edited item currently has a long click action
    private boolean hasLongClickAction;
    private final Lazy destinationDelegate;

    public PieItemEditorFragment() {
        this.layoutRes = R.layout.fragment_pie_item_editor;
        this.destinationDelegate = DestinationDelegates.destination(this);
    }

    private PieItemEditorDestination getDestination() {
        return (PieItemEditorDestination) this.destinationDelegate.getValue();
    }

    @Override
    protected int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    @SuppressLint({"PrivateResource"})
    public void setupToolbar() {
        ToolbarScreen.DefaultImpls.setupToolbar(this);
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findCachedViewById(AppR.id.toolbar);
    }

    /**
     * Hands the screen's destination, including the item to edit, to the view model after the base
     * class's a(Bundle) has run.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        ((PieItemEditorViewModel) getViewModel()).setDestination(getDestination());
    }

    /**
     * Every row here comes from findCachedViewById, which returns null whenever E() does.
     */
    @Override
    @SuppressLint({"PrivateResource"})
    public void a(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.a(view, savedInstanceState);
        // The click row's trailing action button is hidden for good; bindItem only ever toggles
        // the one in the long-click row.
        View clickLayout = findCachedViewById(AppR.id.click_layout);
        ((ImageButton) clickLayout.findViewById(AppR.id.action_button)).setVisibility(View.GONE);
        clickLayout.setBackgroundColor(-1);
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PopupMenu popupMenu = new PopupMenu(PieItemEditorFragment.this.k_(), it);
                popupMenu.inflate(R.menu.item_editor_item);
                // Each click builds a new popup from the item_editor_item menu, and hiding the
                // clear-action entry leaves this row no way to clear its action.
                MenuItem findItem = popupMenu.getMenu().findItem(R.id.action_clear_action);
                Intrinsics.checkExpressionValueIsNotNull(findItem, "menu.findItem(R.id.action_clear_action)");
                findItem.setVisible(false);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(MenuItem it) {
                        // Forwards only the chosen item's id; returning true marks the click as
                        // handled.
                        PieItemEditorFragment.this.getViewModel().onClickMenuItemSelected(it.getItemId());
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // The long-click row's action button loses its image here, and bindItem shows or hides
        // that button depending on whether a long-click action exists.
        final View longClickLayout = findCachedViewById(AppR.id.long_click_layout);
        longClickLayout.setBackgroundColor(-1);
        ((ImageButton) longClickLayout.findViewById(AppR.id.action_button)).setImageDrawable(null);
        longClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PopupMenu popupMenu = new PopupMenu(PieItemEditorFragment.this.k_(), it);
                popupMenu.inflate(R.menu.item_editor_item);
                MenuItem findItem = popupMenu.getMenu().findItem(R.id.action_edit_icon);
                Intrinsics.checkExpressionValueIsNotNull(findItem, "menu.findItem(R.id.action_edit_icon)");
                // Read when the menu opens, so the edit-icon and clear entries follow the last
                // bound item; before any item is bound the flag is false and both stay hidden.
                findItem.setVisible(PieItemEditorFragment.this.hasLongClickAction);
                findItem = popupMenu.getMenu().findItem(R.id.action_clear_action);
                Intrinsics.checkExpressionValueIsNotNull(findItem, "menu.findItem(R.id.action_clear_action)");
                findItem.setVisible(PieItemEditorFragment.this.hasLongClickAction);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(MenuItem it) {
                        // Ids from this menu go to onLongClickMenuItemSelected, keeping them apart
                        // from the click row's even though both menus inflate the same resource.
                        PieItemEditorFragment.this.getViewModel().onLongClickMenuItemSelected(it.getItemId());
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // The item source is chained with the main-thread scheduler, and the Consumer passes each
        // PieItem it receives to bindItem.
        j_2<PieItem> item = ((PieItemEditorViewModel) getViewModel()).getItem();
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "AndroidSchedulers.mainThread()");

        Disposable subscribe = item.a(scheduler).d(new Consumer<PieItem>() {
            @Override
            public final void accept(PieItem it) {
                PieItemEditorFragment pieItemEditorFragment = PieItemEditorFragment.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                pieItemEditorFragment.bindItem(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "viewModel.item\n         \u2026ubscribe { bindItem(it) }");
        // The resulting Disposable goes to autoDispose with the fragment's scope provider instead
        // of being kept in a field.
        DisposableExtensions.autoDispose(subscribe, getScopeProvider());
    }

    /**
     * Fills the click row from getAction() every time. The long-click row is filled from
     * getLongClickAction() with its button shown, or, when that is null, gets a placeholder icon
     * and text with the button hidden.
     */
    private void bindItem(PieItem pieItem) {
        View clickLayout = findCachedViewById(AppR.id.click_layout);
        ((PieActionImageView) clickLayout.findViewById(AppR.id.icon)).setAction(pieItem.getAction());
        TextView textView = (TextView) clickLayout.findViewById(AppR.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "title");
        textView.setText(pieItem.getAction().getTitle());
        TextView textView2 = (TextView) clickLayout.findViewById(AppR.id.desc);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "desc");
        textView2.setText(pieItem.getAction().getDescription());

        View longClickLayout = findCachedViewById(AppR.id.long_click_layout);
        // Set before the branch so the long-click menu's edit and clear entries match this item
        // the next time it opens.
        this.hasLongClickAction = pieItem.getLongClickAction() != null;
        if (pieItem.getLongClickAction() != null) {
            ((PieActionImageView) longClickLayout.findViewById(AppR.id.icon)).setAction(pieItem.getLongClickAction());
            TextView textView3 = (TextView) longClickLayout.findViewById(AppR.id.title);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "title");
            textView3.setText(pieItem.getLongClickAction().getTitle());
            TextView textView4 = (TextView) longClickLayout.findViewById(AppR.id.desc);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "desc");
            textView4.setText(pieItem.getLongClickAction().getDescription());

            ImageButton imageButton = (ImageButton) longClickLayout.findViewById(AppR.id.action_button);
            Intrinsics.checkExpressionValueIsNotNull(imageButton, "action_button");
            imageButton.setVisibility(View.VISIBLE);
            // Returning here keeps the placeholder code below from overwriting the row just
            // filled.
            return;
        }
        // No long click action: show the "none" placeholder
        ((PieActionImageView) longClickLayout.findViewById(AppR.id.icon)).setImageResource(R.drawable.ic_remove);
        TextView title = (TextView) longClickLayout.findViewById(AppR.id.title);
        title.setText(R.string.pie_action_title_none);
        TextView desc = (TextView) longClickLayout.findViewById(AppR.id.desc);
        desc.setText(R.string.pie_action_desc_none);
        ImageButton actionButton = (ImageButton) longClickLayout.findViewById(AppR.id.action_button);
        Intrinsics.checkExpressionValueIsNotNull(actionButton, "action_button");
        actionButton.setVisibility(View.GONE);
    }

    @Override
    public int getTitleRes() {
        // An index above 0 gives the item editor title, while 0 or any negative index gives the
        // point editor title; index 3, for example, shows the item label.
        return getDestination().item().getIndex() > 0 ? R.string.screen_label_pie_item_editor : R.string.screen_label_pie_point_editor;
    }

    // Looks up views by id once and caches them until the view is destroyed
    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // On a miss the id is looked up under E(); if E() returns null nothing is cached and null
        // is returned, so a later call tries again. A null from findViewById is stored but reads
        // back as a miss, so it is retried too.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View E = E();
            if (E == null) {
                return null;
            }
            view = E.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Runs the base class's l() first and then empties the view cache, so views looked up earlier
     * are not handed out afterwards.
     */
    @Override
    public void l() {
        super.l();
        clearFindViewByIdCache();
    }

    /**
     * Does nothing when no lookup has ever created the map.
     */
    @Override
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
