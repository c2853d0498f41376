/*
 * Shows a preview of the icon being edited above a list with a size seek bar and a tint switch,
 * and sends changes from both to the view model. onViewCreated sets up the list and its preference
 * controller, then subscribes to the view model's icon stream. Each icon goes through bindIcon,
 * which resizes the preview, records size and tint in fields and rebuilds the preference models.
 * The builder reads those fields for its defaults, so bindIcon must write them before
 * requestModelBuild. Views come from a per-fragment id cache that is emptied in l().
 */
package com.rallazo.pie.ui.iconeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.rallazo.autodispose.DisposableExtensions;
import com.rallazo.epoxyprefs.PreferenceEpoxyController;
import com.rallazo.epoxyprefs.PreferenceItemDecoration;
import com.rallazo.epoxyprefs.PreferenceModel;
import com.rallazo.epoxyprefs.PreferenceModelExtensions;
import com.rallazo.epoxyprefs.SeekBarPreferenceModel;
import com.rallazo.epoxyprefs.SeekBarPreferenceModelExtensions;
import com.rallazo.epoxyprefs.SwitchPreferenceModel;
import com.rallazo.essentials.ui.base.BaseViewModelFragment;
import com.rallazo.essentials.ui.common.toolbar.ToolbarScreen;
import com.rallazo.essentials.util.ext.EpoxyExtensions;
import com.rallazo.pie.R;
import com.rallazo.pie.data.icon.PieIcon;
import com.rallazo.pie.ui.common.PieIconImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import java.util.HashMap;

/**
 * Edits a [PieIcon]
 */
public final class PieIconEditorFragment
  extends BaseViewModelFragment<PieIconEditorViewModel>
  implements ToolbarScreen {
  private final int layoutResId = R.layout.fragment_pie_icon_editor;
  private final int titleResId = R.string.screen_label_pie_icon_editor;
  /**
   * Size step of the last bound icon, read as the seek bar default on each model build; keeps its
   * initial value until the first icon arrives.
   */
  private int iconSize = 24;
  /**
   * Whether the last bound icon is tinted, read as the switch default; false until the first icon
   * is bound.
   */
  private boolean tintEnabled;
  /**
   * Set in onViewCreated; bindIcon dereferences it, so icons may only be bound after this
   * assignment, which the subscription order there ensures.
   */
  private PreferenceEpoxyController epoxyController;
  /**
   * Lazily created map from view id to found view.
   */
  private HashMap viewCache;

  /**
   * Applies an icon from the view model: shows it, sizes the preview by its step, records size and
   * tint, then rebuilds the preference models.
   */
  private void bindIcon(PieIcon icon) {
    ((PieIconImageView) findCachedViewById(R.id.pie_icon)).setIcon(icon);
    PieIconImageView iconView = (PieIconImageView) findCachedViewById(R.id.pie_icon);
    PieIconImageView iconView1 = (PieIconImageView) findCachedViewById(R.id.pie_icon);
    ViewGroup.LayoutParams layoutParams = iconView1.getLayoutParams();
    // icon size in dp for each size step
    float sizeDp;
    // Steps 1 to 4 map to 36, 48, 72 and 96 dp; any other step falls back to 48 dp, the same as
    // step 2.
    switch (icon.getSize()) {
    case 1:
      sizeDp = 36.0f;
      break;
    case 2:
      sizeDp = 48.0f;
      break;
    case 3:
      sizeDp = 72.0f;
      break;
    case 4:
      sizeDp = 96.0f;
      break;
    default:
      sizeDp = 48.0f;
    }

    // Converts dp to pixels with the system display metrics, not the fragment's context.
    Resources system = Resources.getSystem();
    DisplayMetrics displayMetrics = system.getDisplayMetrics();
    // The cast truncates: step 1 at density 2.625 gives 36 * 2.625 = 94.5, stored as 94 px for
    // both width and height.
    layoutParams.width = (int) (sizeDp * displayMetrics.density);
    layoutParams.height = (int) (sizeDp * displayMetrics.density);
    iconView.setLayoutParams(layoutParams);
    this.iconSize = icon.getSize();
    // a set 0x10000 flag means the icon is not tinted
    this.tintEnabled = !(( icon.getFlags() & 65536) == 65536);
    PreferenceEpoxyController controller = this.epoxyController;

    // Re-runs the builder lambda from onViewCreated so both preferences take the fields just
    // written as their defaults.
    controller.requestModelBuild();
  }


  @Override
  @SuppressLint( {"PrivateResource"})
  public void setupToolbar() {
    ToolbarScreen.DefaultImpls.setupToolbar(this);
  }

  @Override
  protected int getLayoutRes() {
    return this.layoutResId;
  }

  @Override
  public int getTitleRes() {
    return this.titleResId;
  }

  @Override
  public Toolbar getToolbar() {
    return (Toolbar) findCachedViewById(R.id.toolbar);
  }

  /**
   * Gives the view model the destination that PieIconEditorDestinationExtensions resolves for this
   * fragment.
   */
  @Override
  public void a(Bundle savedInstanceState) {
    super.a( savedInstanceState);
    getViewModel().setDestination(PieIconEditorDestinationExtensions.getDestination(this));
  }

  @Override
  @SuppressLint( {"PrivateResource"})
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated( view, savedInstanceState);
    RecyclerView prefsList = (RecyclerView) findCachedViewById(R.id.prefs_list);
    Context layoutContext = this.requireContext();
    prefsList.setLayoutManager(new LinearLayoutManager(layoutContext));
    RecyclerView decoratedPrefsList = (RecyclerView) findCachedViewById(R.id.prefs_list);
    Context decorationContext = this.requireContext();
    decoratedPrefsList.addItemDecoration(new PreferenceItemDecoration(decorationContext));
    RecyclerView controllerPrefsList = (RecyclerView) findCachedViewById(R.id.prefs_list);
    // Runs on every model build and adds the size seek bar and the tint switch, reading their
    // defaults from iconSize and tintEnabled.
    this.epoxyController = EpoxyExtensions.setupPreferenceController(controllerPrefsList,
      (PreferenceEpoxyController controller) -> {
        Context sizeContext = controller.getContext();
        SeekBarPreferenceModel.Builder iconSizePref = new SeekBarPreferenceModel.Builder(sizeContext);
        iconSizePref.defaultValue(Integer.valueOf(iconSize));
        iconSizePref.persistent(false);
        iconSizePref.key("pie_icon_size");
        PreferenceModelExtensions.summaryRes(iconSizePref, R.string.pref_summary_pie_icon_size);
        PreferenceModelExtensions.titleRes(iconSizePref, R.string.pref_title_pie_icon_size);
        iconSizePref.max(4);
        iconSizePref.min(1);
        // Labels steps 1 to 4 and throws for any other value, so the min and max set above must
        // stay within 1 to 4.
        SeekBarPreferenceModelExtensions.valueTextProvider(iconSizePref, (Integer size) -> {
          int textRes;
          switch (size) {
            case 1:
              textRes = R.string.pie_icon_size_small;
              break;
            case 2:
              textRes = R.string.pie_icon_size_normal;
              break;
            case 3:
              textRes = R.string.pie_icon_size_big;
              break;
            case 4:
              textRes = R.string.pie_icon_size_super_big;
              break;
            default:
              throw new IllegalArgumentException("unknown");
          }
          return ap().getString(textRes);
        });
        // Forwards the chosen step to the view model; the preview and iconSize change only when a
        // new icon reaches bindIcon.
        PreferenceModelExtensions.onChange(iconSizePref, (PreferenceModel preference, Object newValue) -> {
          getViewModel().iconSizeChanged(((Integer) newValue).intValue());
          return false;
        });
        iconSizePref.build().addTo(controller);

        Context tintContext = controller.getContext();
        SwitchPreferenceModel.Builder tintPref = new SwitchPreferenceModel.Builder(tintContext);
        tintPref.key("tint_pie_icon");
        tintPref.defaultValue(Boolean.valueOf(tintEnabled));
        tintPref.persistent(false);
        PreferenceModelExtensions.summaryRes(tintPref, R.string.pref_summary_tint_pie_icon);
        PreferenceModelExtensions.titleRes(tintPref, R.string.pref_title_tint_pie_icon);
        // No value is passed, so what a click does is left to the view model; tintEnabled changes
        // only through bindIcon.
        PreferenceModelExtensions.onClick(tintPref, (PreferenceModel preference) -> {
          getViewModel().tintClicked();
          return true;
        });
        tintPref.build().addTo(controller);
        return Unit.INSTANCE;
      });
    ((FloatingActionButton) findCachedViewById(R.id.fab))
      .setOnClickListener(clicked -> getViewModel().fabClicked());
    // Observed on the main thread because bindIcon changes views and layout params; the
    // subscription is disposed through the scope provider.
    Disposable disposable = getViewModel().getIcon()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(icon -> bindIcon(icon));
    DisposableExtensions.autoDispose(disposable, getScopeProvider());
  }

  @Override
  public void clearFindViewByIdCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  /**
   * Searches the root view once per id and caches the result. Returns null without caching when
   * there is no view yet; a null from findViewById is stored but looked up again next time.
   */
  @Override
  public View findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  /**
   * Detaches the list adapter while the cached view is still reachable, then runs the base l() and
   * empties the cache so stale views are not returned.
   */
  @Override
  public void l() {
    RecyclerView prefsList = (RecyclerView) findCachedViewById(R.id.prefs_list);
    prefsList.setAdapter(null);
    super.l();
    this.clearFindViewByIdCache();
  }

}
