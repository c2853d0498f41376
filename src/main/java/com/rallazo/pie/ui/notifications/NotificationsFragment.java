/*
 * Shows the notification settings as a preference list in a fast-scroll RecyclerView.
 * onViewCreated gives the list a linear layout and a divider decoration. It then passes
 * setupPreferences a builder that adds a display switch, followed by count, ongoing, priority,
 * grouping and blacklist entries that are each tied to that switch. Turning the switch on is
 * intercepted: when isGranted(2) is false, the change is refused and the router opens a
 * PermissionDestination. After the list is built, the stored display flag is forced off if that
 * check fails. Views are found through a per-fragment cache that onDestroyView empties.
 */
package com.rallazo.pie.ui.notifications;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.rallazo.epoxyprefs.AbstractListPreference;
import com.rallazo.epoxyprefs.CheckboxPreference;
import com.rallazo.epoxyprefs.ListPreference;
import com.rallazo.epoxyprefs.ListPreferenceExtensions;
import com.rallazo.epoxyprefs.Preference;
import com.rallazo.epoxyprefs.PreferenceBuilderExtensions;
import com.rallazo.epoxyprefs.PreferenceDividerDecoration;
import com.rallazo.epoxyprefs.PreferenceEpoxyController;
import com.rallazo.epoxyprefs.SeekBarPreference;
import com.rallazo.epoxyprefs.SwitchPreference;
import com.rallazo.epoxyprefs.SwitchPreferenceExtensions;
import com.rallazo.essentials.ui.base.BaseFragment;
import com.rallazo.essentials.ui.common.toolbar.ToolbarScreen;
import com.rallazo.essentials.util.ext.RecyclerViewExtensions;
import com.rallazo.pie.R;
import com.rallazo.pie.data.prefs.PiePrefs;
import com.rallazo.pie.ui.common.PermissionDestination;
import com.rallazo.pie.ui.notificationblacklist.NotificationBlacklistDestination;
import com.rallazo.pie.util.permission.PermissionHelper;
import com.rallazo.traveler.RouterExtensions;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class NotificationsFragment
  extends BaseFragment
  implements ToolbarScreen
{
  /**
   * Maps view ids to views found under getView(). It is created on the first lookup and emptied by
   * clearFindViewByIdCache, so views from a destroyed hierarchy are not handed out again.
   */
  private HashMap viewCache;
  /**
   * Read by the display switch's change listener and by onViewCreated. It must be set before the
   * view is created, because onViewCreated calls isGranted on it with no null check.
   */
  public PermissionHelper permissionHelper;
  /**
   * Its display notifications flag is set to false in onViewCreated whenever the permission check
   * fails.
   */
  public PiePrefs prefs;
  /**
   * Returned by getLayoutRes. The views looked up by R.id.toolbar and R.id.list are expected to be
   * inside this layout.
   */
  private final int layoutRes = R.layout.fragment_list;
  private final int titleRes = R.string.screen_label_notifications;
  
  public NotificationsFragment() {}
  
  @Override
  public Toolbar getToolbar()
  {
    // The cast assumes R.id.toolbar is a Toolbar. Like findCachedViewById, this returns null while
    // the fragment has no view.
    return (Toolbar)findCachedViewById(R.id.toolbar);
  }
  
  @Override
  @SuppressLint({"PrivateResource"})
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    FastScrollRecyclerView list = (FastScrollRecyclerView)findCachedViewById(R.id.list);
    Context context = requireContext();
    // A LinearLayoutManager built from a context alone is vertical, so the preferences stack one
    // per row.
    RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)new LinearLayoutManager(context);
    list.setLayoutManager(layoutManager);
    // Every lookup after the first comes from viewCache, so this is the same list instance.
    list = (FastScrollRecyclerView)findCachedViewById(R.id.list);
    Context decorationContext = requireContext();
    RecyclerView.ItemDecoration decoration = (RecyclerView.ItemDecoration)new PreferenceDividerDecoration(decorationContext);
    list.addItemDecoration(decoration);
    list = (FastScrollRecyclerView)findCachedViewById(R.id.list);
    // The builder block passed to setupPreferences. It receives the PreferenceEpoxyController and
    // adds one model after another, so the order of the code here is the order of the rows.
    final class PreferenceBuilder extends Lambda implements Function1
    {
      PreferenceBuilder()
      {
        super(1);
      }
      
      @Override
      public Object invoke(Object o)
      {
        // Casts the argument, runs the typed invoke, and returns Unit as the Function1 contract
        // expects.
        invoke((PreferenceEpoxyController)o);
        return Unit.INSTANCE;
      }
      
      public final void invoke(PreferenceEpoxyController controller)
      {
        final class DisplayNotificationsBuilder extends Lambda implements Function1
        {
          DisplayNotificationsBuilder()
          {
            super(1);
          }
          
          @Override
          public Object invoke(Object o)
          {
            invoke((SwitchPreference.Builder)o);
            return Unit.INSTANCE;
          }
          
          public final void invoke(SwitchPreference.Builder builder)
          {
            // Every later entry names this key in its dependency call, so renaming it means
            // changing all six of those calls.
            builder.key("display_notifications");
            Preference.Builder preferenceBuilder = (Preference.Builder)builder;
            PreferenceBuilderExtensions.summaryRes(preferenceBuilder, R.string.pref_summary_display_notifications);
            PreferenceBuilderExtensions.titleRes(preferenceBuilder, R.string.pref_title_display_notifications);
            final class DisplayNotificationsChangeListener extends Lambda implements Function2
            {
              DisplayNotificationsChangeListener()
              {
                super(2);
              }
              
              @Override
              public Object invoke(Object o, Object o1)
              {
                return invoke((Preference)o, o1);
              }
              
              /**
               * Returning true lets the new value through. Only switching on while isGranted(2) is
               * false is rejected, so switching off never needs the permission.
               */
              public final boolean invoke(Preference preference, Object newValue)
              {
                // Enabling needs the permission first, so ask for it instead of saving the change
                if ((Boolean)newValue && !NotificationsFragment.this.getPermissionHelper().isGranted(2))
                {
                  // Opens the permission screen through the router. Because false is returned
                  // next, the switch keeps its old value.
                  RouterExtensions.navigate(NotificationsFragment.this.getRouter(), new PermissionDestination(2, false, 2, null), null, 2, null);
                  return false;
                }
                return true;
              }
            }
            PreferenceBuilderExtensions.onChange(preferenceBuilder, (Function2)new DisplayNotificationsChangeListener());
          }
        }
        SwitchPreferenceExtensions.switchPreference(controller, (Function1)new DisplayNotificationsBuilder());
        EpoxyController epoxyController = (EpoxyController)controller;
        
        Context maxNotificationsContext = controller.getContext();
        SeekBarPreference.Builder maxNotifications = new SeekBarPreference.Builder(maxNotificationsContext);
        // The seek bar runs from 1 to 9 with 7 preselected. The default has to stay inside the min
        // and max set below.
        maxNotifications.defaultValue(Integer.valueOf(7));
        maxNotifications.key("max_notifications");
        Preference.Builder maxNotificationsPreference = (Preference.Builder)maxNotifications;
        // Like each entry below, this one depends on display_notifications being true, so these
        // settings follow the switch.
        PreferenceBuilderExtensions.dependency(maxNotificationsPreference, "display_notifications", Boolean.valueOf(true));
        PreferenceBuilderExtensions.summaryRes(maxNotificationsPreference, R.string.pref_summary_max_notifications);
        PreferenceBuilderExtensions.titleRes(maxNotificationsPreference, R.string.pref_title_max_notifications);
        maxNotifications.max(9);
        maxNotifications.min(1);
        maxNotifications.buildSeekBar().addTo(epoxyController);
        
        Context onGoingContext = controller.getContext();
        CheckboxPreference.Builder onGoing = new CheckboxPreference.Builder(onGoingContext);
        onGoing.defaultValue(Boolean.valueOf(true));
        onGoing.key("show_on_going_notifications");
        Preference.Builder onGoingPreference = (Preference.Builder)onGoing;
        PreferenceBuilderExtensions.dependency(onGoingPreference, "display_notifications", Boolean.valueOf(true));
        PreferenceBuilderExtensions.summaryRes(onGoingPreference, R.string.pref_summary_show_on_going_notifications);
        PreferenceBuilderExtensions.titleRes(onGoingPreference, R.string.pref_title_show_on_going_notifications);
        onGoing.buildCheckbox().addTo(epoxyController);
        
        Context priorityMinContext = controller.getContext();
        ListPreference.Builder priorityMin = new ListPreference.Builder(priorityMinContext);
        AbstractListPreference.Builder priorityMinList = (AbstractListPreference.Builder)priorityMin;
        ListPreferenceExtensions.entries(priorityMinList, R.array.entries_notifications_priority);
        ListPreferenceExtensions.entryValues(priorityMinList, R.array.values_notifications_priority);
        // Defaults are stored as strings and have to match one of the values in
        // R.array.values_notifications_priority. The minimum defaults to "-2" here and the maximum
        // below defaults to "2".
        priorityMin.defaultValue((Object)"-2");
        priorityMin.key("notifications_priority_min");
        Preference.Builder priorityMinPreference = (Preference.Builder)priorityMin;
        PreferenceBuilderExtensions.dependency(priorityMinPreference, "display_notifications", Boolean.valueOf(true));
        PreferenceBuilderExtensions.summaryRes(priorityMinPreference, R.string.pref_summary_notifications_priority_min);
        PreferenceBuilderExtensions.titleRes(priorityMinPreference, R.string.pref_title_notifications_priority_min);
        priorityMin.buildList().addTo(epoxyController);
        
        Context priorityMaxContext = controller.getContext();
        ListPreference.Builder priorityMax = new ListPreference.Builder(priorityMaxContext);
        AbstractListPreference.Builder priorityMaxList = (AbstractListPreference.Builder)priorityMax;
        ListPreferenceExtensions.entries(priorityMaxList, R.array.entries_notifications_priority);
        ListPreferenceExtensions.entryValues(priorityMaxList, R.array.values_notifications_priority);
        priorityMax.defaultValue((Object)"2");
        priorityMax.key("notifications_priority_max");
        Preference.Builder priorityMaxPreference = (Preference.Builder)priorityMax;
        PreferenceBuilderExtensions.dependency(priorityMaxPreference, "display_notifications", Boolean.valueOf(true));
        PreferenceBuilderExtensions.summaryRes(priorityMaxPreference, R.string.pref_summary_notifications_priority_max);
        PreferenceBuilderExtensions.titleRes(priorityMaxPreference, R.string.pref_title_notifications_priority_max);
        priorityMax.buildList().addTo(epoxyController);
        
        Context groupPolicyContext = controller.getContext();
        ListPreference.Builder groupPolicy = new ListPreference.Builder(groupPolicyContext);
        AbstractListPreference.Builder groupPolicyList = (AbstractListPreference.Builder)groupPolicy;
        ListPreferenceExtensions.entries(groupPolicyList, R.array.entries_notifications_group_policy);
        ListPreferenceExtensions.entryValues(groupPolicyList, R.array.values_notifications_group_policy);
        // "summary" has to be one of the values in R.array.values_notifications_group_policy.
        groupPolicy.defaultValue((Object)"summary");
        groupPolicy.key("notifications_group_policy");
        Preference.Builder groupPolicyPreference = (Preference.Builder)groupPolicy;
        PreferenceBuilderExtensions.dependency(groupPolicyPreference, "display_notifications", Boolean.valueOf(true));
        PreferenceBuilderExtensions.summaryRes(groupPolicyPreference, R.string.pref_summary_notifications_group_policy);
        PreferenceBuilderExtensions.titleRes(groupPolicyPreference, R.string.pref_title_notifications_group_policy);
        groupPolicy.buildList().addTo(epoxyController);
        
        Context blacklistContext = controller.getContext();
        Preference.Builder blacklist = new Preference.Builder(blacklistContext);
        blacklist.key("notification_blacklist");
        PreferenceBuilderExtensions.dependency(blacklist, "display_notifications", Boolean.valueOf(true));
        PreferenceBuilderExtensions.summaryRes(blacklist, R.string.pref_summary_notification_blacklist);
        PreferenceBuilderExtensions.titleRes(blacklist, R.string.pref_title_notification_blacklist);
        // Clicking this entry navigates to the notification blacklist screen.
        NotificationsFragment.this.navigateOnClick(blacklist, NotificationBlacklistDestination.INSTANCE);
        blacklist.build().addTo(epoxyController);
      }
    }
    PreferenceBuilder preferenceBuilder = new PreferenceBuilder();
    Function1 builder = (Function1)preferenceBuilder;
    // Attaches the list of models built by the block above to the RecyclerView.
    RecyclerViewExtensions.setupPreferences((RecyclerView)list, builder);
    PermissionHelper helper = permissionHelper;
    // This runs on every view creation, after the list is set up, so a stored true flag is reset
    // whenever the permission is not held.
    boolean granted = helper.isGranted(2);
    // Without the permission the feature stays switched off
    if (!granted)
    {
      PiePrefs piePrefs = prefs;
      piePrefs.getDisplayNotifications().set(Boolean.valueOf(false));
    }
  }
  
  @Override
  public void clearFindViewByIdCache()
  {
    if (viewCache != null) {
      viewCache.clear();
    }
  }
  
  public final PermissionHelper getPermissionHelper()
  {
    PermissionHelper helper = permissionHelper;
    return helper;
  }
  
  @Override
  public int getTitleRes()
  {
    return titleRes;
  }
  
  @Override
  public View findCachedViewById(int id)
  {
    if (viewCache == null)
    {
      viewCache = new HashMap();
    }
    View view = (View)viewCache.get(Integer.valueOf(id));
    if (view == null)
    {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      Integer key = Integer.valueOf(id);
      viewCache.put(key, view);
    }
    return view;
  }
  
  @Override
  protected int getLayoutRes()
  {
    return layoutRes;
  }
  
  @Override
  public void onDestroyView()
  {
    // The list is fetched before super.onDestroyView, while the cache still holds it. Its adapter
    // is then cleared so the RecyclerView lets go of it before the view hierarchy is torn down.
    View listView = (View)findCachedViewById(R.id.list);
    ((FastScrollRecyclerView)listView).setAdapter(null);
    super.onDestroyView();
    // Cleared after super, so the next view created for this fragment gets fresh lookups rather
    // than views from the destroyed one.
    clearFindViewByIdCache();
  }
  
  @Override
  @SuppressLint({"PrivateResource"})
  public void setupToolbar()
  {
    // Delegates to the shared ToolbarScreen implementation.
    ToolbarScreen.DefaultImpls.setupToolbar(this);
  }
}
