/*
 * Settings screen for pie sizes. Once the view exists, it gives the list a vertical linear layout,
 * preference dividers and the seek-bar models that PreferenceScreenBuilder adds. Views are found
 * through a per-fragment id cache that is cleared when the view is destroyed, so lookups after
 * recreation reach the new hierarchy. The title comes from titleRes, and toolbar setup uses the
 * trait's default behaviour.
 */
package com.rallazo.pie.ui.size;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.rallazo.epoxyprefs.PreferenceDividerDecoration;
import com.rallazo.essentials.ui.base.BaseFragment;
import com.rallazo.essentials.ui.common.toolbar.ToolbarTrait;
import com.rallazo.essentials.util.ext.RecyclerViewExt;
import com.rallazo.pie.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PieSizeFragment extends BaseFragment implements ToolbarTrait {
   /**
    * Per-fragment map from a view id to its View. It is cleared in onDestroyView because the
    * cached views belong to a single view hierarchy.
    */
   private HashMap _$_findViewCache;
   private final int layoutRes = R.layout.fragment_list;
   private final int titleRes = R.string.screen_label_pie_size;

   @Override
   public Toolbar getToolbar() {
      return (Toolbar)this._$_findCachedViewById(R.id.toolbar);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      FastScrollRecyclerView list = (FastScrollRecyclerView)this._$_findCachedViewById(R.id.list);
      Intrinsics.checkExpressionValueIsNotNull(list, "list");
      Context context = this.requireContext();
      // The layout manager and the divider decoration are set before buildPreferences fills the
      // list.
      list.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(context)));
      ((FastScrollRecyclerView)this._$_findCachedViewById(R.id.list)).addItemDecoration((RecyclerView.ItemDecoration)(new PreferenceDividerDecoration(this.requireContext())));
      list = (FastScrollRecyclerView)this._$_findCachedViewById(R.id.list);
      Intrinsics.checkExpressionValueIsNotNull(list, "list");
      RecyclerViewExt.buildPreferences((RecyclerView)list, (Function1)PreferenceScreenBuilder.INSTANCE);
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   @Override
   public int getTitleRes() {
      return this.titleRes;
   }

   @Override
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         View rootView = this.getView();
         // With no root view, whether before creation or after destruction, the lookup returns
         // null and caches nothing.
         if (rootView == null) {
            return null;
         }

         view = rootView.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   protected int getLayoutRes() {
      return this.layoutRes;
   }

   @Override
   public void onDestroyView() {
      // Runs before the cache is cleared, so the cached list is still found when its adapter is
      // detached.
      FastScrollRecyclerView list = (FastScrollRecyclerView)this._$_findCachedViewById(R.id.list);
      Intrinsics.checkExpressionValueIsNotNull(list, "list");
      list.setAdapter((RecyclerView.Adapter)null);
      super.onDestroyView();
      // Clearing the cache last stops later lookups from returning views of the destroyed
      // hierarchy once the view is recreated.
      this._$_clearFindViewByIdCache();
   }

   @Override
   @SuppressLint({"PrivateResource"})
   public void setupToolbar() {
      ToolbarTrait.DefaultImpls.setupToolbar(this);
   }
}
