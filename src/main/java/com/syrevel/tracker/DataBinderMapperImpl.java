/*
 * Tells the data binding library which binding class to build for each of the app's 42 layouts,
 * and translates between layout tags, resource ids and binding variable names. getDataBinder maps
 * a resource id through layoutIds to a local id from 1 to 42. It then requires the root view's tag
 * to equal the single string expected for that layout, and constructs the matching binding or
 * throws. LayoutTags maps the other way, from tag to resource id, and InnerBrLookup maps a
 * variable id to its name. collectDependencies returns two further mappers: the base adapters
 * mapper and the com.syrevel.trackef mapper.
 */
package com.syrevel.tracker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.phonetracker.location.share.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AboutBinding;
import app.binding.ActionBinding;
import app.binding.ActivityInstructionsFriendLocationBinding;
import app.binding.AddFriendsBinding2;
import app.binding.AddFriendsBinding3;
import app.binding.AreaManageBinding2;
import app.binding.AuthorityManageBindingImpl;
import app.binding.BackTitleBinding;
import app.binding.CodeDialogBindingImpl;
import app.binding.DialogBinding;
import app.binding.DialogInputActionBinding;
import app.binding.EditDialogImplBinding;
import app.binding.FeedBackBinding;
import app.binding.FriendLocation2Binding;
import app.binding.FriendsMapBinding;
import app.binding.InstructionsBinding;
import app.binding.InstructionsMyLocationBinding;
import app.binding.LocationCodeBinding;
import app.binding.LottieProBinding;
import app.binding.MapControlBinding;
import app.binding.MapTypeLayoutBinding;
import app.binding.MeSettingsBinding;
import app.binding.MyActivityBinding2;
import app.binding.MyActivityBindingImpl;
import app.binding.MyItemBinding;
import app.binding.RatingDialogBindingImpl;
import app.binding.RecyclerViewBinding;
import app.binding.ScanIconBinding;
import app.binding.ScannerBinding;
import app.binding.SettingsBinding2;
import app.binding.SettingsDialogBinding;
import app.binding.SetAreaBinding2;
import app.binding.ShareLocationBinding;
import app.binding.TitleTriangleBinding;
import app.binding.ToolbarListBinding;
import app.binding.ToolbarRecyclerBinding;
import app.binding.UpdateStatusBinding;
import app.binding.WeatherBinding;
import app.binding.WeatherBinding2;
import app.binding.WeatherSettingsBinding;
import app.binding.WeatherToolbarBinding;
import app.binding.WebViewPageBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as "not one of these layouts". The values must stay distinct, since each
   * one is a case label in the getDataBinder switch and Java rejects duplicate labels.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDFRIENDS = 2;

  private static final int LAYOUT_ACTIVITYAREAMANAGE = 3;

  private static final int LAYOUT_ACTIVITYAUTHORITYMANAGE = 4;

  private static final int LAYOUT_ACTIVITYDEMO = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYFRIENDSMAP = 7;

  private static final int LAYOUT_ACTIVITYHISTORYWAY = 8;

  private static final int LAYOUT_ACTIVITYINSTRUCTIONS = 9;

  private static final int LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION = 10;

  private static final int LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION2 = 11;

  private static final int LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION = 12;

  private static final int LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION2 = 13;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 14;

  private static final int LAYOUT_ACTIVITYLOCATIONSHARE = 15;

  private static final int LAYOUT_ACTIVITYME = 16;

  private static final int LAYOUT_ACTIVITYSETAREA = 17;

  private static final int LAYOUT_ACTIVITYUPDATE = 18;

  private static final int LAYOUT_ACTIVITYWEATHER = 19;

  private static final int LAYOUT_ACTIVITYWEATHERALERTS = 20;

  private static final int LAYOUT_ACTIVITYWEATHERALERTSDETAIL = 21;

  private static final int LAYOUT_ACTIVITYWEB = 22;

  /**
   * The constants run 1 to 42 without gaps, and each constant has exactly one case in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYZXINGLAYOUT = 23;

  private static final int LAYOUT_DIALOGLOADING = 24;

  private static final int LAYOUT_DIALOGNOTIFICATIONTEST = 25;

  private static final int LAYOUT_FRAGMENTDELETEPLACE = 26;

  private static final int LAYOUT_FRAGMENTDIALOGADDLOCATIONCODE = 27;

  private static final int LAYOUT_FRAGMENTDIALOGAPPSCORE = 28;

  private static final int LAYOUT_FRAGMENTDIALOGBATTERY = 29;

  private static final int LAYOUT_FRAGMENTDIALOGINVITATIONCODE = 30;

  private static final int LAYOUT_FRAGMENTDIALOGMAPTYPE = 31;

  private static final int LAYOUT_FRAGMENTDIALOGRENAME = 32;

  private static final int LAYOUT_INCLUDEAPPSETTING = 33;

  private static final int LAYOUT_INCLUDEMAPADDFRIENDS = 34;

  private static final int LAYOUT_INCLUDEMAPFUN = 35;

  private static final int LAYOUT_INCLUDEMYINFO = 36;

  private static final int LAYOUT_INCLUDEPUSH = 37;

  private static final int LAYOUT_INCLUDETOOLBAR = 38;

  private static final int LAYOUT_INCLUDEWEATHER = 39;

  private static final int LAYOUT_INCLUDEWEATHERBTN = 40;

  private static final int LAYOUT_POPCHOOSEFRIEND = 41;

  private static final int LAYOUT_POPMAPCOMTIP = 42;

  // Maps layout resource ids to the local indices used in getDataBinder
  public static final SparseIntArray layoutIds;

  static {
    // The capacity of 42 equals the number of puts below. A layout added here also needs a new
    // constant, a switch case in getDataBinder and a LayoutTags entry. Without the case,
    // getDataBinder returns null for it; without the LayoutTags entry, getLayoutId returns 0 for
    // its tag.
    final int tempInt = 42;
    layoutIds = new SparseIntArray(tempInt);
    // Example: R.layout.activity_about maps to 1, so getDataBinder enters the LAYOUT_ACTIVITYABOUT
    // case for that resource id.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_add_friends, LAYOUT_ACTIVITYADDFRIENDS);
    layoutIds.put(R.layout.activity_area_manage, LAYOUT_ACTIVITYAREAMANAGE);
    layoutIds.put(R.layout.activity_authority_manage, LAYOUT_ACTIVITYAUTHORITYMANAGE);
    layoutIds.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    layoutIds.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_friends_map, LAYOUT_ACTIVITYFRIENDSMAP);
    layoutIds.put(R.layout.activity_history_way, LAYOUT_ACTIVITYHISTORYWAY);
    layoutIds.put(R.layout.activity_instructions, LAYOUT_ACTIVITYINSTRUCTIONS);
    layoutIds.put(R.layout.activity_instructions_friend_location, LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION);
    layoutIds.put(R.layout.activity_instructions_friend_location2, LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION2);
    layoutIds.put(R.layout.activity_instructions_my_location, LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION);
    layoutIds.put(R.layout.activity_instructions_my_location2, LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION2);
    layoutIds.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    layoutIds.put(R.layout.activity_location_share, LAYOUT_ACTIVITYLOCATIONSHARE);
    layoutIds.put(R.layout.activity_me, LAYOUT_ACTIVITYME);
    layoutIds.put(R.layout.activity_set_area, LAYOUT_ACTIVITYSETAREA);
    layoutIds.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    layoutIds.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    layoutIds.put(R.layout.activity_weather_alerts, LAYOUT_ACTIVITYWEATHERALERTS);
    layoutIds.put(R.layout.activity_weather_alerts_detail, LAYOUT_ACTIVITYWEATHERALERTSDETAIL);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.activity_zxing_layout, LAYOUT_ACTIVITYZXINGLAYOUT);
    layoutIds.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    layoutIds.put(R.layout.dialog_notification_test, LAYOUT_DIALOGNOTIFICATIONTEST);
    layoutIds.put(R.layout.fragment_delete_place, LAYOUT_FRAGMENTDELETEPLACE);
    layoutIds.put(R.layout.fragment_dialog_add_location_code, LAYOUT_FRAGMENTDIALOGADDLOCATIONCODE);
    layoutIds.put(R.layout.fragment_dialog_app_score, LAYOUT_FRAGMENTDIALOGAPPSCORE);
    layoutIds.put(R.layout.fragment_dialog_battery, LAYOUT_FRAGMENTDIALOGBATTERY);
    layoutIds.put(R.layout.fragment_dialog_invitation_code, LAYOUT_FRAGMENTDIALOGINVITATIONCODE);
    layoutIds.put(R.layout.fragment_dialog_map_type, LAYOUT_FRAGMENTDIALOGMAPTYPE);
    layoutIds.put(R.layout.fragment_dialog_rename, LAYOUT_FRAGMENTDIALOGRENAME);
    layoutIds.put(R.layout.include_app_setting, LAYOUT_INCLUDEAPPSETTING);
    layoutIds.put(R.layout.include_map_add_friends, LAYOUT_INCLUDEMAPADDFRIENDS);
    layoutIds.put(R.layout.include_map_fun, LAYOUT_INCLUDEMAPFUN);
    layoutIds.put(R.layout.include_my_info, LAYOUT_INCLUDEMYINFO);
    layoutIds.put(R.layout.include_push, LAYOUT_INCLUDEPUSH);
    layoutIds.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    layoutIds.put(R.layout.include_weather, LAYOUT_INCLUDEWEATHER);
    layoutIds.put(R.layout.include_weather_btn, LAYOUT_INCLUDEWEATHERBTN);
    layoutIds.put(R.layout.pop_choose_friend, LAYOUT_POPCHOOSEFRIEND);
    layoutIds.put(R.layout.pop_map_com_tip, LAYOUT_POPMAPCOMTIP);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below, which are returned in the order they
    // are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // In the tables shown, the com.syrevel.trackef mapper registers no layouts, so it yields null
    // from getDataBinder and 0 from getLayoutId for every input.
    result.add(new com.syrevel.trackef.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The resource id becomes a local id, the view's tag
   * must be non-null, and the tag must then equal the exact string expected for that layout before
   * the binding is constructed from the view and component. A resource id absent from layoutIds
   * gives 0, and the method returns null without reading the tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_me gives 16, which selects LAYOUT_ACTIVITYME. An unregistered id
    // gives 0 and goes straight to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be one of these layouts, so views from other
      // layouts never need a tag here.
      final Object tag = view.getTag();
      // For a mapped layout a missing tag is an error, reported as a plain RuntimeException rather
      // than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 42 cases either returns a binding or throws. The tag is compared by calling
      // equals on the constant string, so a tag that is not a String fails the match and reaches
      // the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The match is exact, suffix included: a tag of "layout/activity_about_1" would not
          // match and would throw below.
          if ("layout/activity_about_0".equals(tag)) {
            return new AboutBinding(view, component);
          }
          // This line is reached when the resource id says activity_about but the view's tag says
          // something else. The received tag is included in the message.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDFRIENDS: {
          if ("layout/activity_add_friends_0".equals(tag)) {
            return new AddFriendsBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_add_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAREAMANAGE: {
          if ("layout/activity_area_manage_0".equals(tag)) {
            return new AreaManageBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_area_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHORITYMANAGE: {
          if ("layout/activity_authority_manage_0".equals(tag)) {
            return new AuthorityManageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_authority_manage is invalid. Received: " + tag);
        }
        // activity_demo is bound by ScanIconBinding. The binding class is picked only in this
        // case, so replacing it means editing this line and no table.
        case  LAYOUT_ACTIVITYDEMO: {
          if ("layout/activity_demo_0".equals(tag)) {
            return new ScanIconBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new FeedBackBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDSMAP: {
          if ("layout/activity_friends_map_0".equals(tag)) {
            return new FriendsMapBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_friends_map is invalid. Received: " + tag);
        }
        // activity_history_way is bound by MapControlBinding, and the pairing exists only in this
        // case.
        case  LAYOUT_ACTIVITYHISTORYWAY: {
          if ("layout/activity_history_way_0".equals(tag)) {
            return new MapControlBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_history_way is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTRUCTIONS: {
          if ("layout/activity_instructions_0".equals(tag)) {
            return new InstructionsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION: {
          if ("layout/activity_instructions_friend_location_0".equals(tag)) {
            return new ActivityInstructionsFriendLocationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_instructions_friend_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION2: {
          if ("layout/activity_instructions_friend_location2_0".equals(tag)) {
            return new FriendLocation2Binding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_instructions_friend_location2 is invalid. Received: " + tag);
        }
        // The two my_location layouts have separate local ids (12 and 13) and separate tags. This
        // one builds InstructionsMyLocationBinding, and the next builds LocationCodeBinding.
        case  LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION: {
          if ("layout/activity_instructions_my_location_0".equals(tag)) {
            return new InstructionsMyLocationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_instructions_my_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION2: {
          if ("layout/activity_instructions_my_location2_0".equals(tag)) {
            return new LocationCodeBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_instructions_my_location2 is invalid. Received: " + tag);
        }
        // activity_language and activity_weather are bound by different classes,
        // ToolbarRecyclerBinding here and ToolbarListBinding in LAYOUT_ACTIVITYWEATHER.
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ToolbarRecyclerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONSHARE: {
          if ("layout/activity_location_share_0".equals(tag)) {
            return new ShareLocationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_location_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYME: {
          if ("layout/activity_me_0".equals(tag)) {
            return new MyActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETAREA: {
          if ("layout/activity_set_area_0".equals(tag)) {
            return new SetAreaBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_set_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATE: {
          if ("layout/activity_update_0".equals(tag)) {
            return new UpdateStatusBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHER: {
          if ("layout/activity_weather_0".equals(tag)) {
            return new ToolbarListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHERALERTS: {
          if ("layout/activity_weather_alerts_0".equals(tag)) {
            return new WeatherToolbarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_weather_alerts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHERALERTSDETAIL: {
          if ("layout/activity_weather_alerts_detail_0".equals(tag)) {
            return new WeatherBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_weather_alerts_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebViewPageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZXINGLAYOUT: {
          if ("layout/activity_zxing_layout_0".equals(tag)) {
            return new ScannerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_zxing_layout is invalid. Received: " + tag);
        }
        // Dialog layouts follow the same rule as activities: the root view of dialog_loading must
        // carry "layout/dialog_loading_0", or this case throws.
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new LottieProBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONTEST: {
          if ("layout/dialog_notification_test_0".equals(tag)) {
            return new WeatherSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_test is invalid. Received: " + tag);
        }
        // fragment_delete_place is bound by DialogBinding, which is chosen only here.
        case  LAYOUT_FRAGMENTDELETEPLACE: {
          if ("layout/fragment_delete_place_0".equals(tag)) {
            return new DialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_place is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGADDLOCATIONCODE: {
          if ("layout/fragment_dialog_add_location_code_0".equals(tag)) {
            return new CodeDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_add_location_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGAPPSCORE: {
          if ("layout/fragment_dialog_app_score_0".equals(tag)) {
            return new RatingDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_app_score is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGBATTERY: {
          if ("layout/fragment_dialog_battery_0".equals(tag)) {
            return new SettingsDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGINVITATIONCODE: {
          if ("layout/fragment_dialog_invitation_code_0".equals(tag)) {
            return new DialogInputActionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGMAPTYPE: {
          if ("layout/fragment_dialog_map_type_0".equals(tag)) {
            return new MapTypeLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_map_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRENAME: {
          if ("layout/fragment_dialog_rename_0".equals(tag)) {
            return new EditDialogImplBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_rename is invalid. Received: " + tag);
        }
        // Layouts whose names begin with include_ go through the same single-view path. Their root
        // view must carry its own "_0" tag just like an activity layout.
        case  LAYOUT_INCLUDEAPPSETTING: {
          if ("layout/include_app_setting_0".equals(tag)) {
            return new MeSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for include_app_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMAPADDFRIENDS: {
          if ("layout/include_map_add_friends_0".equals(tag)) {
            return new AddFriendsBinding3(view, component);
          }
          throw new IllegalArgumentException("The tag for include_map_add_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMAPFUN: {
          if ("layout/include_map_fun_0".equals(tag)) {
            return new SettingsBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for include_map_fun is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMYINFO: {
          if ("layout/include_my_info_0".equals(tag)) {
            return new MyActivityBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for include_my_info is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPUSH: {
          if ("layout/include_push_0".equals(tag)) {
            return new MyItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for include_push is invalid. Received: " + tag);
        }
        // include_toolbar is bound by BackTitleBinding under the same exact-tag rule.
        case  LAYOUT_INCLUDETOOLBAR: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new BackTitleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWEATHER: {
          if ("layout/include_weather_0".equals(tag)) {
            return new WeatherBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for include_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWEATHERBTN: {
          if ("layout/include_weather_btn_0".equals(tag)) {
            return new ActionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for include_weather_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCHOOSEFRIEND: {
          if ("layout/pop_choose_friend_0".equals(tag)) {
            return new RecyclerViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for pop_choose_friend is invalid. Received: " + tag);
        }
        // This is the last case, local id 42. A layout given id 43 would need a case added after
        // this one, or getDataBinder would return null for it.
        case  LAYOUT_POPMAPCOMTIP: {
          if ("layout/pop_map_com_tip_0".equals(tag)) {
            return new TitleTriangleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for pop_map_com_tip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from layoutIds, because every mapped id is handled by
    // a case that returns or throws.
    return null;
  }

  /**
   * Handles layouts bound from several root views. It returns null for an empty array, and
   * otherwise reads the tag of the first view only, throwing if that tag is null for a mapped
   * layout. It never constructs a binding, so every call either returns null or throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first because reading views[0] on an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id. For example,
   * "layout/activity_web_0" gives R.layout.activity_web, while a null or unregistered tag gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    // HashMap.get returns null for an unknown tag. Null is turned into 0 here, because unboxing it
    // into the int result would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads InnerBrLookup.sKeys to turn a binding variable id into its name. Ids 0 to 18 resolve,
   * for example 13 gives "title". Any other id, including negatives, gives null because
   * SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 19 equals the number of entries, ids 0 through 18, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 maps to "_all", the one entry the trackef mapper also holds; ids 1 to 18 appear only
      // in this mapper.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "handler");
      sKeys.put(3, "address");
      sKeys.put(4, "adapter");
      sKeys.put(5, "listener");
      sKeys.put(6, "mapPresenter");
      sKeys.put(7, "visible");
      sKeys.put(8, "layoutManager");
      sKeys.put(9, "distance");
      sKeys.put(10, "showFirstSection");
      sKeys.put(11, "showImage");
      sKeys.put(12, "showThirdSection");
      sKeys.put(13, "title");
      sKeys.put(14, "content");
      sKeys.put(15, "actionViewModel");
      sKeys.put(16, "model");
      sKeys.put(17, "showSecondSection");
      sKeys.put(18, "viewModel");
    }
  }

  // Maps layout tags to their layout resource ids
  public static final class LayoutTags {
    /**
     * Filled once when LayoutTags is initialized and read afterwards only by getLayoutId. Lookups
     * use exact String equality, so case and the "_0" suffix both matter.
     */
    public static final HashMap<String, Integer> layoutTags;

    static {
      // There are 42 entries, one per layout. Each key is the same string that getDataBinder
      // compares for that layout, and each value is the resource id that layoutIds maps to the
      // matching local id.
      final int tempInt = 42;
      HashMap<String, Integer> tempLayoutTags = new HashMap<String, Integer>(tempInt);
      // Example: "layout/activity_about_0" gives R.layout.activity_about, which layoutIds turns
      // into 1.
      tempLayoutTags.put("layout/activity_about_0", R.layout.activity_about);
      tempLayoutTags.put("layout/activity_add_friends_0", R.layout.activity_add_friends);
      tempLayoutTags.put("layout/activity_area_manage_0", R.layout.activity_area_manage);
      tempLayoutTags.put("layout/activity_authority_manage_0", R.layout.activity_authority_manage);
      tempLayoutTags.put("layout/activity_demo_0", R.layout.activity_demo);
      tempLayoutTags.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      tempLayoutTags.put("layout/activity_friends_map_0", R.layout.activity_friends_map);
      tempLayoutTags.put("layout/activity_history_way_0", R.layout.activity_history_way);
      tempLayoutTags.put("layout/activity_instructions_0", R.layout.activity_instructions);
      tempLayoutTags.put("layout/activity_instructions_friend_location_0", R.layout.activity_instructions_friend_location);
      tempLayoutTags.put("layout/activity_instructions_friend_location2_0", R.layout.activity_instructions_friend_location2);
      tempLayoutTags.put("layout/activity_instructions_my_location_0", R.layout.activity_instructions_my_location);
      tempLayoutTags.put("layout/activity_instructions_my_location2_0", R.layout.activity_instructions_my_location2);
      tempLayoutTags.put("layout/activity_language_0", R.layout.activity_language);
      tempLayoutTags.put("layout/activity_location_share_0", R.layout.activity_location_share);
      tempLayoutTags.put("layout/activity_me_0", R.layout.activity_me);
      tempLayoutTags.put("layout/activity_set_area_0", R.layout.activity_set_area);
      tempLayoutTags.put("layout/activity_update_0", R.layout.activity_update);
      tempLayoutTags.put("layout/activity_weather_0", R.layout.activity_weather);
      tempLayoutTags.put("layout/activity_weather_alerts_0", R.layout.activity_weather_alerts);
      tempLayoutTags.put("layout/activity_weather_alerts_detail_0", R.layout.activity_weather_alerts_detail);
      tempLayoutTags.put("layout/activity_web_0", R.layout.activity_web);
      tempLayoutTags.put("layout/activity_zxing_layout_0", R.layout.activity_zxing_layout);
      tempLayoutTags.put("layout/dialog_loading_0", R.layout.dialog_loading);
      tempLayoutTags.put("layout/dialog_notification_test_0", R.layout.dialog_notification_test);
      tempLayoutTags.put("layout/fragment_delete_place_0", R.layout.fragment_delete_place);
      tempLayoutTags.put("layout/fragment_dialog_add_location_code_0", R.layout.fragment_dialog_add_location_code);
      tempLayoutTags.put("layout/fragment_dialog_app_score_0", R.layout.fragment_dialog_app_score);
      tempLayoutTags.put("layout/fragment_dialog_battery_0", R.layout.fragment_dialog_battery);
      tempLayoutTags.put("layout/fragment_dialog_invitation_code_0", R.layout.fragment_dialog_invitation_code);
      tempLayoutTags.put("layout/fragment_dialog_map_type_0", R.layout.fragment_dialog_map_type);
      tempLayoutTags.put("layout/fragment_dialog_rename_0", R.layout.fragment_dialog_rename);
      tempLayoutTags.put("layout/include_app_setting_0", R.layout.include_app_setting);
      tempLayoutTags.put("layout/include_map_add_friends_0", R.layout.include_map_add_friends);
      tempLayoutTags.put("layout/include_map_fun_0", R.layout.include_map_fun);
      tempLayoutTags.put("layout/include_my_info_0", R.layout.include_my_info);
      tempLayoutTags.put("layout/include_push_0", R.layout.include_push);
      tempLayoutTags.put("layout/include_toolbar_0", R.layout.include_toolbar);
      tempLayoutTags.put("layout/include_weather_0", R.layout.include_weather);
      tempLayoutTags.put("layout/include_weather_btn_0", R.layout.include_weather_btn);
      tempLayoutTags.put("layout/pop_choose_friend_0", R.layout.pop_choose_friend);
      tempLayoutTags.put("layout/pop_map_com_tip_0", R.layout.pop_map_com_tip);
      // The field is assigned only after all 42 puts, so anything reading layoutTags after class
      // initialization sees the complete table.
      layoutTags = tempLayoutTags;
    }
  }
}
