/*
 * Screen that lists pie colors and lets the user recolor one of them. When the view is created it
 * gives the list a LinearLayoutManager and an Epoxy controller built from ColorBinder, then
 * subscribes to the view model's colors stream, so each emitted list reaches the controller
 * through ColorsObserver. selectColor stores the color in selectedColor and opens a
 * ColorChooserDialog; a(ColorChooserDialog, int) later passes that stored color and the chosen int
 * to updateColor. The lazily resolved destination is handed to the view model in a(Bundle), and
 * its key is returned by ar.
 */
package com.rallazo.pie.ui.colorseditor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.airbnb.epoxy.TypedEpoxyController;
import com.rallazo.essentials.ui.base.BaseViewModelFragment;
import com.rallazo.pie.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import d.b.j_2;

import e.e.b.j;
import e.e.b.m;
import e.e.b.o;
import e.s;

import java.util.HashMap;
import java.util.List;

public final class PieColorsEditorFragment extends BaseViewModelFragment<PieColorsEditorViewModel> implements ColorChooserDialog.b_2, com.rallazo.essentials.ui.common.b.a_2 {

    static final e.g.e_2[] destinationDelegates = new e.g.e_2[]{(e.g.e_2) o.a(new m(o.a(PieColorsEditorFragment.class), "destination", "getDestination()Lcom/rallazo/pie/ui/colorseditor/PieColorsEditorDestination;"))};

    private final int layoutRes;
    /**
     * Lazy holder created by DestinationDelegates.destination; getDestination2 reads the
     * destination from it through a().
     */
    private final e.c_2 destinationLazy;
    /**
     * The color whose picker was last opened. It is set only by selectColor and is never reset, so
     * a later callback still updates the last selected color. While it is null, the callback does
     * nothing.
     */
    private PieColor selectedColor;
    /**
     * Maps view ids to views found by d. The map is created on the first lookup and emptied by al,
     * so lookups made after the layout is torn down search again.
     */
    private HashMap viewIdCache;

    public PieColorsEditorFragment() {
        this.layoutRes = R.layout.fragment_list;
        this.destinationLazy = DestinationDelegates.destination(this);
    }

    private PieColorsEditorDestination getDestination2() {
        e.c_2 destinationLazy = this.destinationLazy;
        e.g.e_2 delegate = destinationDelegates[0];
        return (PieColorsEditorDestination) destinationLazy.a();
    }

    @Override
    public void al() {
        if (viewIdCache != null) {
            viewIdCache.clear();
        }
    }

    /**
     * The destination is resolved through the lazy holder on first use, so this can be called only
     * once the delegate can supply it.
     */
    public String getDestinationKey() {
        return getDestination2().getKey();
    }

    @Override
    public Toolbar a() {
        Toolbar toolbar = (Toolbar) d(R.id.toolbar);
        return toolbar;
    }

    @Override
    public CharSequence ar() {
        return (CharSequence) getDestinationKey();
    }

    /**
     * Returns the cached view for id, or finds it under the root returned by E() and caches it.
     * When E() returns null, the method returns null and caches nothing, so a later call retries.
     * A null result from findViewById is stored, but get then returns null, so the search is
     * repeated on every call.
     */
    @Override
    public View d(int id) {
        View view;
        if (viewIdCache == null) {
            viewIdCache = new HashMap();
        }
        view = (View) viewIdCache.get(id);
        if (view == null) {
            View root = E();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
                viewIdCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected int i() {
        return layoutRes;
    }

    /**
     * Clears the list's adapter first, then runs the superclass teardown, then al empties the
     * view-id cache so later d calls do not return views from the old layout.
     */
    @Override
    public void l() {
        FastScrollRecyclerView list = (FastScrollRecyclerView) d(R.id.list);
        e.e.b.i_2.a((Object) list, "list");
        list.setAdapter((RecyclerView.a_2) null);
        super.l();
        al();
    }

    /**
     * Gives the view model the destination after the superclass step; the colors stream subscribed
     * in a(View, Bundle) comes from this same view model.
     */
    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        PieColorsEditorViewModel viewModel = (PieColorsEditorViewModel) an();
        PieColorsEditorDestination destination = getDestination2();
        viewModel.setDestination(destination);
    }

    @Override
    @SuppressLint(value = {"PrivateResource"})
    public void a(View view, Bundle bundle) {
        e.e.b.i_2.b(view, "view");
        super.a(view, bundle);
        FastScrollRecyclerView list = (FastScrollRecyclerView) d(R.id.list);
        e.e.b.i_2.a((Object) list, "list");
        // A RecyclerView lays out no items until it has a layout manager; LinearLayoutManager
        // defaults to a vertical list.
        list.setLayoutManager((RecyclerView.i_2) new LinearLayoutManager(k_()));
        FastScrollRecyclerView list3 = (FastScrollRecyclerView) d(R.id.list);
        e.e.b.i_2.a((Object) list3, "list");
        // The helper receives the list and a ColorBinder; ColorBinder.bind adds one
        // ColorEpoxyModel for each color it is given.
        TypedEpoxyController typedEpoxyController = com.rallazo.essentials.util.ext.e_2.a((RecyclerView) list3, (e.e.a.m) new ColorBinder());
        j_2<List<PieColor>> colors = ((PieColorsEditorViewModel) an()).getColors();
        d.b.o mainThread = d.b.a.b.a_2.a();
        e.e.b.i_2.a((Object) mainThread, "AndroidSchedulers.mainThread()");
        // The colors stream is combined with the mainThread scheduler, and each emitted list is
        // delivered to a ColorsObserver, which calls setData on this controller.
        d.b.b.b_2 disposable = colors.a(mainThread).d((d.b.d.e_2) new ColorsObserver(typedEpoxyController));
        e.e.b.i_2.a((Object) disposable, "viewModel.colors\n       \u2026yController.setData(it) }");
        com.rallazo.autodispose.d_2.a(disposable, (com.rallazo.autodispose.j) h());
    }

    /**
     * Leaves selectedColor and the view model unchanged.
     */
    @Override
    public void a(ColorChooserDialog dialog) {
        e.e.b.i_2.b(dialog, "dialog");
    }

    @Override
    public void a(ColorChooserDialog dialog, int newColor) {
        e.e.b.i_2.b(dialog, "dialog");
        // Example: after selectColor(c), a callback with newColor 0xFF0000FF calls updateColor(c,
        // 0xFF0000FF). If no color was selected, the value is dropped.
        PieColor selected = this.selectedColor;
        if (selected != null) {
            ((PieColorsEditorViewModel) an()).updateColor(selected, newColor);
        }
    }

    @Override
    @SuppressLint(value = {"PrivateResource"})
    public void o_() {
        com.rallazo.essentials.ui.common.b.a_2.a_3.a(this);
    }

    /**
     * Stores the color before showing the dialog, so the later callback knows which entry to
     * update; the dialog builder is given color.getColor() and the dialog_title_color_picker
     * title.
     */
    public final void selectColor(PieColor color) {
        e.e.b.i_2.b(color, "color");
        this.selectedColor = color;
        new ColorChooserDialog.a_2(k_(), R.string.dialog_title_color_picker).a(color.getColor()).a(x());
    }

    /**
     * Two-argument function given to the controller helper. a casts its arguments to a controller
     * and a PieColor, runs bind, and returns s.a.
     */
    final class ColorBinder extends j implements e.e.a.m {

        ColorBinder() {
            super(2);
        }

        @Override
        public Object a(Object controller, Object color) {
            bind((com.airbnb.epoxy.j) controller, (PieColor) color);
            return s.a;
        }

        public final void bind(com.airbnb.epoxy.j controller, PieColor color) {
            e.e.b.i_2.b(controller, "$receiver");
            e.e.b.i_2.b(color, "it");
            // Each color becomes a new ColorEpoxyModel that is given the color type's enum name,
            // the color itself and the outer fragment; model.a is then called with the controller.
            ColorEpoxyModel model = new ColorEpoxyModel();
            ColorEpoxyModelBuilder builder = (ColorEpoxyModelBuilder) model;
            builder.b((CharSequence) color.getType().name());
            builder.color(color);
            builder.fragment(PieColorsEditorFragment.this);
            model.a(controller);
        }
    }

}
