/*
 * Maps this module's layout resources to their data-binding classes, and answers the reverse
 * lookups that the AndroidX data binding runtime asks of a DataBinderMapper. A layout resource id
 * is first turned into a small local number from 1 to 75 through layoutIds. getDataBinder then
 * switches on that number, checks the root view's tag against the one string expected for that
 * layout, and builds the matching binding, or throws when the tag is missing or different.
 * getLayoutId goes the other way, from a tag string to a resource id, and convertBrIdToString
 * turns a numeric binding variable id into its name. All tables are static, filled once in static
 * initializers, and only read afterwards.
 */
package com.alvatec.farmuser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.databinding.DialogLogoffBindingImpl;
import com.alvatec.farmuser.databinding.FragmentCreateGreenhouseBindingImpl;
import com.alvatec.farmuser.databinding.FragmentCreateGoodsBindingImpl;
import com.alvatec.farmuser.databinding.FragmentGoodsSetUnitBindingImpl;
import com.alvatec.farmuser.databinding.FragmentMachineDetailBindingImpl;
import com.alvatec.farmuser.databinding.ActivityVideoBindingImpl;
import com.alvatec.farmuser.databinding.DialogRecorderBindingImpl;
import com.alvatec.farmuser.databinding.FragmentAddDeviceBindingImpl;
import com.alvatec.farmuser.databinding.FragmentAddHarvestBindingImpl;
import com.alvatec.farmuser.databinding.FragmentChangeBundMobileBindingImpl;
import com.alvatec.farmuser.databinding.FragmentChangeLanguageBindingImpl;
import com.alvatec.farmuser.databinding.FragmentChangePasswordBindingImpl;
import com.alvatec.farmuser.databinding.FragmentChartDetailRefreshBindingImpl;
import com.alvatec.farmuser.databinding.FragmentCommonEditBindingImpl;
import com.alvatec.farmuser.databinding.FragmentCommonRegisterOrFindPswBindingImpl;
import com.alvatec.farmuser.databinding.FragmentCommonWebviewBindingImpl;
import com.alvatec.farmuser.databinding.FragmentCreateFarmBindingImpl;
import com.alvatec.farmuser.databinding.FragmentCreateMissionBindingImpl;
import com.alvatec.farmuser.databinding.FragmentCreateReportBindingImpl;
import com.alvatec.farmuser.databinding.FragmentDeviceBoardBindingImpl;
import com.alvatec.farmuser.databinding.FragmentDeviceListBindingImpl;
import com.alvatec.farmuser.databinding.FragmentEditBatchBindingImpl;
import com.alvatec.farmuser.databinding.FragmentEditOrCreateBoardBindingImpl;
import com.alvatec.farmuser.databinding.FragmentEditStaffBindingImpl;
import com.alvatec.farmuser.databinding.FragmentFarmDetailBindingImpl;
import com.alvatec.farmuser.databinding.FragmentFarmingTypeBindingImpl;
import com.alvatec.farmuser.databinding.FragmentGoodsDetailBindingImpl;
import com.alvatec.farmuser.databinding.FragmentGoodsListForRepositoryBindingImpl;
import com.alvatec.farmuser.databinding.FragmentGralleryBindingImpl;
import com.alvatec.farmuser.databinding.FragmentHarvestManageBindingImpl;
import com.alvatec.farmuser.databinding.FragmentHomeAddBtnsBindingImpl;
import com.alvatec.farmuser.databinding.FragmentHomeBoardBindingImpl;
import com.alvatec.farmuser.databinding.FragmentHomeFarmingBindingImpl;
import com.alvatec.farmuser.databinding.FragmentHomeMessageBindingImpl;
import com.alvatec.farmuser.databinding.FragmentHomeMoreBindingImpl;
import com.alvatec.farmuser.databinding.FragmentInOutRepositoryBindingImpl;
import com.alvatec.farmuser.databinding.FragmentInputCodeBindingImpl;
import com.alvatec.farmuser.databinding.FragmentInstructionsBindingImpl;
import com.alvatec.farmuser.databinding.FragmentIntroductionBindingImpl;
import com.alvatec.farmuser.databinding.FragmentLogoffBindingImpl;
import com.alvatec.farmuser.databinding.FragmentMainLoginBindingImpl;
import com.alvatec.farmuser.databinding.FragmentMissionBindingImpl;
import com.alvatec.farmuser.databinding.FragmentMissionDetailBindingImpl;
import com.alvatec.farmuser.databinding.FragmentMissionListWithoutTopBindingImpl;
import com.alvatec.farmuser.databinding.FragmentMyBoardListBindingImpl;
import com.alvatec.farmuser.databinding.FragmentNoticeMsgBindingImpl;
import com.alvatec.farmuser.databinding.FragmentQuickChannelBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectBatchBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectCommonBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectFarmBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectGreenBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectMachineBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectOtherBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectPlotBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectPlot2BindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectSpecificationBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectStaffBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSelectTypeValueBindingImpl;
import com.alvatec.farmuser.databinding.FragmentSetPasswordBindingImpl;
import com.alvatec.farmuser.databinding.FragmentStaffBindingImpl;
import com.alvatec.farmuser.databinding.FragmentStaffDetailBindingImpl;
import com.alvatec.farmuser.databinding.FragmentVideoListBindingImpl;
import com.alvatec.farmuser.databinding.FragmentWechatLoginBindingImpl;
import com.alvatec.farmuser.databinding.ItemCreateGoodsFootBindingImpl;
import com.alvatec.farmuser.databinding.ItemCreateGoodsHeadBindingImpl;
import com.alvatec.farmuser.databinding.ItemGoodsDetailHeadBindingImpl;
import com.alvatec.farmuser.databinding.ItemLeaderViewBindingImpl;
import com.alvatec.farmuser.databinding.ItemPlanWorkerBindingImpl;
import com.alvatec.farmuser.databinding.ItemViewFarmBindingImpl;
import com.alvatec.farmuser.databinding.ItemViewRepositoryGoodsBindingImpl;
import com.alvatec.farmuser.databinding.ItemViewStaffBindingImpl;
import com.alvatec.farmuser.databinding.ItemViewStoreGoodsBindingImpl;
import com.alvatec.farmuser.databinding.ItemViewTitleBindingImpl;
import com.alvatec.farmuser.databinding.ViewStaffDetailHeadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own, since every table is static and shared by all instances. A
 * layout id that is not in layoutIds makes getDataBinder return null instead of throwing, so
 * layouts from other modules pass through this mapper without effect. Adding a layout here means
 * touching four places that must agree: a new positive constant, a put in layoutIds, a case in the
 * switch, and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder treats 0 as "not this module's layout", so a constant with value 0 could never
   * be reached through the switch. The numbers only need to be distinct and positive; their order
   * has no effect on any lookup.
   */
  private static final int LAYOUT_ACTIVITYVIDEO = 1;

  /**
   * Numbers 1 to 74 follow the alphabetical order of the layout file names. For example,
   * dialog_logoff gets 2 and dialog_recorder gets 3, because "l" sorts before "r". This ordering
   * makes the list easy to scan but is not relied on by the code.
   */
  private static final int LAYOUT_DIALOGLOGOFF = 2;

  private static final int LAYOUT_DIALOGRECORDER = 3;

  private static final int LAYOUT_FRAGMENTADDDEVICE = 4;

  private static final int LAYOUT_FRAGMENTADDHARVEST = 5;

  private static final int LAYOUT_FRAGMENTCHANGEBUNDMOBILE = 6;

  private static final int LAYOUT_FRAGMENTCHANGELANGUAGE = 7;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 8;

  private static final int LAYOUT_FRAGMENTCHARTDETAILREFRESH = 9;

  private static final int LAYOUT_FRAGMENTCOMMONEDIT = 10;

  private static final int LAYOUT_FRAGMENTCOMMONREGISTERORFINDPSW = 11;

  private static final int LAYOUT_FRAGMENTCOMMONWEBVIEW = 12;

  private static final int LAYOUT_FRAGMENTCREATEFARM = 13;

  private static final int LAYOUT_FRAGMENTCREATEGOODS = 14;

  private static final int LAYOUT_FRAGMENTCREATEGREENHOUSE = 15;

  private static final int LAYOUT_FRAGMENTCREATEMISSION = 16;

  private static final int LAYOUT_FRAGMENTCREATEREPORT = 17;

  private static final int LAYOUT_FRAGMENTDEVICEBOARD = 18;

  private static final int LAYOUT_FRAGMENTDEVICELIST = 19;

  private static final int LAYOUT_FRAGMENTEDITBATCH = 20;

  private static final int LAYOUT_FRAGMENTEDITORCREATEBOARD = 21;

  private static final int LAYOUT_FRAGMENTEDITSTAFF = 22;

  private static final int LAYOUT_FRAGMENTFARMDETAIL = 23;

  private static final int LAYOUT_FRAGMENTFARMINGTYPE = 24;

  private static final int LAYOUT_FRAGMENTGOODSDETAIL = 25;

  private static final int LAYOUT_FRAGMENTGOODSLISTFORREPOSITORY = 26;

  private static final int LAYOUT_FRAGMENTGOODSSETUNIT = 27;

  private static final int LAYOUT_FRAGMENTGRALLERY = 28;

  private static final int LAYOUT_FRAGMENTHARVESTMANAGE = 29;

  private static final int LAYOUT_FRAGMENTHOMEADDBTNS = 30;

  private static final int LAYOUT_FRAGMENTHOMEBOARD = 31;

  /**
   * With underscores compared as characters, "farm_detail" (23) sorts before "farming_type" (24)
   * and "in_out_repository" (35) sorts before "input_code" (36). That is why these neighbours sit
   * where they do in the run.
   */
  private static final int LAYOUT_FRAGMENTHOMEFARMING = 32;

  private static final int LAYOUT_FRAGMENTHOMEMESSAGE = 33;

  private static final int LAYOUT_FRAGMENTHOMEMORE = 34;

  private static final int LAYOUT_FRAGMENTINOUTREPOSITORY = 35;

  private static final int LAYOUT_FRAGMENTINPUTCODE = 36;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONS = 37;

  private static final int LAYOUT_FRAGMENTINTRODUCTION = 38;

  private static final int LAYOUT_FRAGMENTLOGOFF = 39;

  private static final int LAYOUT_FRAGMENTMACHINEDETAIL = 40;

  private static final int LAYOUT_FRAGMENTMAINLOGIN = 41;

  private static final int LAYOUT_FRAGMENTMISSION = 42;

  private static final int LAYOUT_FRAGMENTMISSIONDETAIL = 43;

  private static final int LAYOUT_FRAGMENTMISSIONLISTWITHOUTTOP = 44;

  private static final int LAYOUT_FRAGMENTMYBOARDLIST = 45;

  private static final int LAYOUT_FRAGMENTNOTICEMSG = 46;

  private static final int LAYOUT_FRAGMENTQUICKCHANNEL = 47;

  private static final int LAYOUT_FRAGMENTSELECTBATCH = 48;

  private static final int LAYOUT_FRAGMENTSELECTCOMMON = 49;

  private static final int LAYOUT_FRAGMENTSELECTFARM = 50;

  private static final int LAYOUT_FRAGMENTSELECTGREEN = 51;

  private static final int LAYOUT_FRAGMENTSELECTMACHINE = 52;

  private static final int LAYOUT_FRAGMENTSELECTOTHER = 53;

  private static final int LAYOUT_FRAGMENTSELECTPLOT = 54;

  /**
   * The constant drops the underscores of fragment_select_plot_2. The tag string and resource name
   * both keep them, so searching for this layout by its file name finds the tag and R entry, not
   * this constant.
   */
  private static final int LAYOUT_FRAGMENTSELECTPLOT2 = 55;

  private static final int LAYOUT_FRAGMENTSELECTSPECIFICATION = 56;

  private static final int LAYOUT_FRAGMENTSELECTSTAFF = 57;

  private static final int LAYOUT_FRAGMENTSELECTTYPEVALUE = 58;

  private static final int LAYOUT_FRAGMENTSETPASSWORD = 59;

  private static final int LAYOUT_FRAGMENTSTAFF = 60;

  private static final int LAYOUT_FRAGMENTSTAFFDETAIL = 61;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 62;

  private static final int LAYOUT_FRAGMENTWECHATLOGIN = 63;

  private static final int LAYOUT_ITEMCREATEGOODSFOOT = 64;

  private static final int LAYOUT_ITEMCREATEGOODSHEAD = 65;

  private static final int LAYOUT_ITEMGOODSDETAILHEAD = 66;

  private static final int LAYOUT_ITEMLEADERVIEW = 67;

  private static final int LAYOUT_ITEMPLANWORKER = 68;

  private static final int LAYOUT_ITEMVIEWFARM = 69;

  private static final int LAYOUT_ITEMVIEWREPOSITORYGOODS = 70;

  private static final int LAYOUT_ITEMVIEWSTAFF = 71;

  private static final int LAYOUT_ITEMVIEWSTOREGOODS = 72;

  private static final int LAYOUT_ITEMVIEWTITLE = 73;

  private static final int LAYOUT_VIEWSTAFFDETAILHEAD = 74;

  /**
   * The value 75 sits after view_staff_detail_head (74), outside the alphabetical run. A further
   * layout can take any unused positive number; only distinctness and the value being above 0
   * matter to getDataBinder.
   */
  private static final int LAYOUT_LAYOUTGOODSINFOWAREHOUSE = 75;

  /**
   * Translates Android layout resource ids, which are large and scattered values, into the compact
   * local numbers above, so the switch in getDataBinder can branch on small constants. The 75 puts
   * below are all stored whatever the starting capacity, because put grows the backing arrays as
   * needed. The map is filled when DataBinderMapperImpl is first initialized and never changed
   * afterwards.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(74);

  static {
    // Example: after this put, layoutIds.get(R.layout.activity_video) yields 1, which selects the
    // first case of the switch. A resource id never put here yields 0.
    layoutIds.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    layoutIds.put(R.layout.dialog_logoff, LAYOUT_DIALOGLOGOFF);
    layoutIds.put(R.layout.dialog_recorder, LAYOUT_DIALOGRECORDER);
    layoutIds.put(R.layout.fragment_add_device, LAYOUT_FRAGMENTADDDEVICE);
    layoutIds.put(R.layout.fragment_add_harvest, LAYOUT_FRAGMENTADDHARVEST);
    layoutIds.put(R.layout.fragment_change_bund_mobile, LAYOUT_FRAGMENTCHANGEBUNDMOBILE);
    layoutIds.put(R.layout.fragment_change_language, LAYOUT_FRAGMENTCHANGELANGUAGE);
    layoutIds.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    layoutIds.put(R.layout.fragment_chart_detail_refresh, LAYOUT_FRAGMENTCHARTDETAILREFRESH);
    layoutIds.put(R.layout.fragment_common_edit, LAYOUT_FRAGMENTCOMMONEDIT);
    layoutIds.put(R.layout.fragment_common_register_or_find_psw, LAYOUT_FRAGMENTCOMMONREGISTERORFINDPSW);
    layoutIds.put(R.layout.fragment_common_webview, LAYOUT_FRAGMENTCOMMONWEBVIEW);
    layoutIds.put(R.layout.fragment_create_farm, LAYOUT_FRAGMENTCREATEFARM);
    layoutIds.put(R.layout.fragment_create_goods, LAYOUT_FRAGMENTCREATEGOODS);
    layoutIds.put(R.layout.fragment_create_greenhouse, LAYOUT_FRAGMENTCREATEGREENHOUSE);
    layoutIds.put(R.layout.fragment_create_mission, LAYOUT_FRAGMENTCREATEMISSION);
    layoutIds.put(R.layout.fragment_create_report, LAYOUT_FRAGMENTCREATEREPORT);
    layoutIds.put(R.layout.fragment_device_board, LAYOUT_FRAGMENTDEVICEBOARD);
    layoutIds.put(R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    layoutIds.put(R.layout.fragment_edit_batch, LAYOUT_FRAGMENTEDITBATCH);
    layoutIds.put(R.layout.fragment_edit_or_create_board, LAYOUT_FRAGMENTEDITORCREATEBOARD);
    layoutIds.put(R.layout.fragment_edit_staff, LAYOUT_FRAGMENTEDITSTAFF);
    layoutIds.put(R.layout.fragment_farm_detail, LAYOUT_FRAGMENTFARMDETAIL);
    layoutIds.put(R.layout.fragment_farming_type, LAYOUT_FRAGMENTFARMINGTYPE);
    layoutIds.put(R.layout.fragment_goods_detail, LAYOUT_FRAGMENTGOODSDETAIL);
    layoutIds.put(R.layout.fragment_goods_list_for_repository, LAYOUT_FRAGMENTGOODSLISTFORREPOSITORY);
    layoutIds.put(R.layout.fragment_goods_set_unit, LAYOUT_FRAGMENTGOODSSETUNIT);
    layoutIds.put(R.layout.fragment_grallery, LAYOUT_FRAGMENTGRALLERY);
    layoutIds.put(R.layout.fragment_harvest_manage, LAYOUT_FRAGMENTHARVESTMANAGE);
    layoutIds.put(R.layout.fragment_home_add_btns, LAYOUT_FRAGMENTHOMEADDBTNS);
    layoutIds.put(R.layout.fragment_home_board, LAYOUT_FRAGMENTHOMEBOARD);
    layoutIds.put(R.layout.fragment_home_farming, LAYOUT_FRAGMENTHOMEFARMING);
    layoutIds.put(R.layout.fragment_home_message, LAYOUT_FRAGMENTHOMEMESSAGE);
    layoutIds.put(R.layout.fragment_home_more, LAYOUT_FRAGMENTHOMEMORE);
    layoutIds.put(R.layout.fragment_in_out_repository, LAYOUT_FRAGMENTINOUTREPOSITORY);
    layoutIds.put(R.layout.fragment_input_code, LAYOUT_FRAGMENTINPUTCODE);
    layoutIds.put(R.layout.fragment_instructions, LAYOUT_FRAGMENTINSTRUCTIONS);
    layoutIds.put(R.layout.fragment_introduction, LAYOUT_FRAGMENTINTRODUCTION);
    layoutIds.put(R.layout.fragment_logoff, LAYOUT_FRAGMENTLOGOFF);
    layoutIds.put(R.layout.fragment_machine_detail, LAYOUT_FRAGMENTMACHINEDETAIL);
    layoutIds.put(R.layout.fragment_main_login, LAYOUT_FRAGMENTMAINLOGIN);
    layoutIds.put(R.layout.fragment_mission, LAYOUT_FRAGMENTMISSION);
    layoutIds.put(R.layout.fragment_mission_detail, LAYOUT_FRAGMENTMISSIONDETAIL);
    layoutIds.put(R.layout.fragment_mission_list_without_top, LAYOUT_FRAGMENTMISSIONLISTWITHOUTTOP);
    layoutIds.put(R.layout.fragment_my_board_list, LAYOUT_FRAGMENTMYBOARDLIST);
    layoutIds.put(R.layout.fragment_notice_msg, LAYOUT_FRAGMENTNOTICEMSG);
    layoutIds.put(R.layout.fragment_quick_channel, LAYOUT_FRAGMENTQUICKCHANNEL);
    layoutIds.put(R.layout.fragment_select_batch, LAYOUT_FRAGMENTSELECTBATCH);
    layoutIds.put(R.layout.fragment_select_common, LAYOUT_FRAGMENTSELECTCOMMON);
    layoutIds.put(R.layout.fragment_select_farm, LAYOUT_FRAGMENTSELECTFARM);
    layoutIds.put(R.layout.fragment_select_green, LAYOUT_FRAGMENTSELECTGREEN);
    layoutIds.put(R.layout.fragment_select_machine, LAYOUT_FRAGMENTSELECTMACHINE);
    layoutIds.put(R.layout.fragment_select_other, LAYOUT_FRAGMENTSELECTOTHER);
    layoutIds.put(R.layout.fragment_select_plot, LAYOUT_FRAGMENTSELECTPLOT);
    // The key is the resource for fragment_select_plot_2 and the value is 55. This entry is
    // separate from fragment_select_plot (54) even though the names share a prefix, so each layout
    // still gets its own binding class.
    layoutIds.put(R.layout.fragment_select_plot_2, LAYOUT_FRAGMENTSELECTPLOT2);
    layoutIds.put(R.layout.fragment_select_specification, LAYOUT_FRAGMENTSELECTSPECIFICATION);
    layoutIds.put(R.layout.fragment_select_staff, LAYOUT_FRAGMENTSELECTSTAFF);
    layoutIds.put(R.layout.fragment_select_type_value, LAYOUT_FRAGMENTSELECTTYPEVALUE);
    layoutIds.put(R.layout.fragment_set_password, LAYOUT_FRAGMENTSETPASSWORD);
    layoutIds.put(R.layout.fragment_staff, LAYOUT_FRAGMENTSTAFF);
    layoutIds.put(R.layout.fragment_staff_detail, LAYOUT_FRAGMENTSTAFFDETAIL);
    layoutIds.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    layoutIds.put(R.layout.fragment_wechat_login, LAYOUT_FRAGMENTWECHATLOGIN);
    layoutIds.put(R.layout.item_create_goods_foot, LAYOUT_ITEMCREATEGOODSFOOT);
    layoutIds.put(R.layout.item_create_goods_head, LAYOUT_ITEMCREATEGOODSHEAD);
    layoutIds.put(R.layout.item_goods_detail_head, LAYOUT_ITEMGOODSDETAILHEAD);
    layoutIds.put(R.layout.item_leader_view, LAYOUT_ITEMLEADERVIEW);
    layoutIds.put(R.layout.item_plan_worker, LAYOUT_ITEMPLANWORKER);
    layoutIds.put(R.layout.item_view_farm, LAYOUT_ITEMVIEWFARM);
    layoutIds.put(R.layout.item_view_repository_goods, LAYOUT_ITEMVIEWREPOSITORYGOODS);
    layoutIds.put(R.layout.item_view_staff, LAYOUT_ITEMVIEWSTAFF);
    layoutIds.put(R.layout.item_view_store_goods, LAYOUT_ITEMVIEWSTOREGOODS);
    layoutIds.put(R.layout.item_view_title, LAYOUT_ITEMVIEWTITLE);
    layoutIds.put(R.layout.view_staff_detail_head, LAYOUT_VIEWSTAFFDETAILHEAD);
    // The last put registers the warehouse goods layout under 75. Its case in the switch and its
    // entry in InnerLayoutIdLookup are written out of alphabetical order, but neither a switch nor
    // a HashMap depends on the order of their entries.
    layoutIds.put(R.layout.layout_goods_info_ware_house, LAYOUT_LAYOUTGOODSINFOWAREHOUSE);
  }

  /**
   * Builds the binding for a single-root layout. If layoutId is unknown here, the method returns
   * null. If the layout is known, it returns a new binding object tied to view, or throws when the
   * root's tag is missing or names a different layout. The component argument is passed unchanged
   * to the binding constructor and is not inspected here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout resource from outside this module gives 0 here, because SparseIntArray.get falls
    // back to 0 for a missing key.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only a positive local number means this module owns the layout. For 0, the tag is never read
    // and the method falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other
      // modules' layouts are never required to carry a tag by this method.
      final Object tag = view.getTag();
      // Without this check a missing tag would still fail, because "x".equals(null) is false and
      // the case would throw IllegalArgumentException with "Received: null". The explicit
      // RuntimeException separates a root with no tag at all from a root tagged for the wrong
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 75 cases either returns a new binding or throws. A positive local number
      // therefore never leaves the switch without a result, and no case falls through into the
      // next one.
      switch(localizedLayoutId) {
        // Traced example: a layoutId of R.layout.activity_video maps to 1 and lands here. A root
        // tagged "layout/activity_video_0" yields a new ActivityVideoBindingImpl. Any other tag,
        // such as "layout/dialog_logoff_0", throws with the message "The tag for activity_video is
        // invalid. Received: layout/dialog_logoff_0".
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        // The tag comparison uses the constant string's equals, so the tag object may be of any
        // type. A non-String tag, even one whose text matches, is never equal to the String and
        // ends in the exception below.
        case  LAYOUT_DIALOGLOGOFF: {
          if ("layout/dialog_logoff_0".equals(tag)) {
            return new DialogLogoffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_logoff is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECORDER: {
          if ("layout/dialog_recorder_0".equals(tag)) {
            return new DialogRecorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recorder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDEVICE: {
          if ("layout/fragment_add_device_0".equals(tag)) {
            return new FragmentAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDHARVEST: {
          if ("layout/fragment_add_harvest_0".equals(tag)) {
            return new FragmentAddHarvestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_harvest is invalid. Received: " + tag);
        }
        // The name "bund" is kept as it stands in the layout file, the tag, the constant and the
        // binding class. Renaming it in only one of those places would break this match.
        case  LAYOUT_FRAGMENTCHANGEBUNDMOBILE: {
          if ("layout/fragment_change_bund_mobile_0".equals(tag)) {
            return new FragmentChangeBundMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_bund_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGELANGUAGE: {
          if ("layout/fragment_change_language_0".equals(tag)) {
            return new FragmentChangeLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARTDETAILREFRESH: {
          if ("layout/fragment_chart_detail_refresh_0".equals(tag)) {
            return new FragmentChartDetailRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart_detail_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONEDIT: {
          if ("layout/fragment_common_edit_0".equals(tag)) {
            return new FragmentCommonEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_edit is invalid. Received: " + tag);
        }
        // The tag must match the full layout file name plus the "_0" suffix, character for
        // character. A shorter or differently cased tag, such as
        // "layout/fragment_common_register_0", goes to the exception branch rather than returning
        // a binding.
        case  LAYOUT_FRAGMENTCOMMONREGISTERORFINDPSW: {
          if ("layout/fragment_common_register_or_find_psw_0".equals(tag)) {
            return new FragmentCommonRegisterOrFindPswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_register_or_find_psw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONWEBVIEW: {
          if ("layout/fragment_common_webview_0".equals(tag)) {
            return new FragmentCommonWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEFARM: {
          if ("layout/fragment_create_farm_0".equals(tag)) {
            return new FragmentCreateFarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_farm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEGOODS: {
          if ("layout/fragment_create_goods_0".equals(tag)) {
            return new FragmentCreateGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEGREENHOUSE: {
          if ("layout/fragment_create_greenhouse_0".equals(tag)) {
            return new FragmentCreateGreenhouseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_greenhouse is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEMISSION: {
          if ("layout/fragment_create_mission_0".equals(tag)) {
            return new FragmentCreateMissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_mission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEREPORT: {
          if ("layout/fragment_create_report_0".equals(tag)) {
            return new FragmentCreateReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEBOARD: {
          if ("layout/fragment_device_board_0".equals(tag)) {
            return new FragmentDeviceBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICELIST: {
          if ("layout/fragment_device_list_0".equals(tag)) {
            return new FragmentDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITBATCH: {
          if ("layout/fragment_edit_batch_0".equals(tag)) {
            return new FragmentEditBatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_batch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITORCREATEBOARD: {
          if ("layout/fragment_edit_or_create_board_0".equals(tag)) {
            return new FragmentEditOrCreateBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_or_create_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITSTAFF: {
          if ("layout/fragment_edit_staff_0".equals(tag)) {
            return new FragmentEditStaffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_staff is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFARMDETAIL: {
          if ("layout/fragment_farm_detail_0".equals(tag)) {
            return new FragmentFarmDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_farm_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFARMINGTYPE: {
          if ("layout/fragment_farming_type_0".equals(tag)) {
            return new FragmentFarmingTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_farming_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSDETAIL: {
          if ("layout/fragment_goods_detail_0".equals(tag)) {
            return new FragmentGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSLISTFORREPOSITORY: {
          if ("layout/fragment_goods_list_for_repository_0".equals(tag)) {
            return new FragmentGoodsListForRepositoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_list_for_repository is invalid. Received: " + tag);
        }
        // The constant for fragment_goods_set_unit is 27 even though its import appears near the
        // top of the import block. Import order has no link to the numbering, which follows the
        // layout names.
        case  LAYOUT_FRAGMENTGOODSSETUNIT: {
          if ("layout/fragment_goods_set_unit_0".equals(tag)) {
            return new FragmentGoodsSetUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_set_unit is invalid. Received: " + tag);
        }
        // The spelling "grallery" is used as it stands in the constant, the tag string, the
        // message and the binding class name. All four must stay identical for the lookup to
        // succeed.
        case  LAYOUT_FRAGMENTGRALLERY: {
          if ("layout/fragment_grallery_0".equals(tag)) {
            return new FragmentGralleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHARVESTMANAGE: {
          if ("layout/fragment_harvest_manage_0".equals(tag)) {
            return new FragmentHarvestManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_harvest_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEADDBTNS: {
          if ("layout/fragment_home_add_btns_0".equals(tag)) {
            return new FragmentHomeAddBtnsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_add_btns is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBOARD: {
          if ("layout/fragment_home_board_0".equals(tag)) {
            return new FragmentHomeBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFARMING: {
          if ("layout/fragment_home_farming_0".equals(tag)) {
            return new FragmentHomeFarmingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_farming is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMESSAGE: {
          if ("layout/fragment_home_message_0".equals(tag)) {
            return new FragmentHomeMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMORE: {
          if ("layout/fragment_home_more_0".equals(tag)) {
            return new FragmentHomeMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINOUTREPOSITORY: {
          if ("layout/fragment_in_out_repository_0".equals(tag)) {
            return new FragmentInOutRepositoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_out_repository is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTCODE: {
          if ("layout/fragment_input_code_0".equals(tag)) {
            return new FragmentInputCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTRUCTIONS: {
          if ("layout/fragment_instructions_0".equals(tag)) {
            return new FragmentInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRODUCTION: {
          if ("layout/fragment_introduction_0".equals(tag)) {
            return new FragmentIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_introduction is invalid. Received: " + tag);
        }
        // fragment_logoff and dialog_logoff are distinct layouts with distinct numbers (39 and 2)
        // and distinct binding classes. A dialog_logoff root passed with the fragment_logoff
        // layout id fails here on its tag.
        case  LAYOUT_FRAGMENTLOGOFF: {
          if ("layout/fragment_logoff_0".equals(tag)) {
            return new FragmentLogoffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logoff is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMACHINEDETAIL: {
          if ("layout/fragment_machine_detail_0".equals(tag)) {
            return new FragmentMachineDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_machine_detail is invalid. Received: " + tag);
        }
        // Cases can be matched in any order. Java picks the case whose label equals
        // localizedLayoutId, so the position of a case in the source has no effect on which
        // binding is built.
        case  LAYOUT_FRAGMENTMAINLOGIN: {
          if ("layout/fragment_main_login_0".equals(tag)) {
            return new FragmentMainLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSION: {
          if ("layout/fragment_mission_0".equals(tag)) {
            return new FragmentMissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSIONDETAIL: {
          if ("layout/fragment_mission_detail_0".equals(tag)) {
            return new FragmentMissionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mission_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSIONLISTWITHOUTTOP: {
          if ("layout/fragment_mission_list_without_top_0".equals(tag)) {
            return new FragmentMissionListWithoutTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mission_list_without_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYBOARDLIST: {
          if ("layout/fragment_my_board_list_0".equals(tag)) {
            return new FragmentMyBoardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_board_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICEMSG: {
          if ("layout/fragment_notice_msg_0".equals(tag)) {
            return new FragmentNoticeMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUICKCHANNEL: {
          if ("layout/fragment_quick_channel_0".equals(tag)) {
            return new FragmentQuickChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quick_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTBATCH: {
          if ("layout/fragment_select_batch_0".equals(tag)) {
            return new FragmentSelectBatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_batch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOMMON: {
          if ("layout/fragment_select_common_0".equals(tag)) {
            return new FragmentSelectCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTFARM: {
          if ("layout/fragment_select_farm_0".equals(tag)) {
            return new FragmentSelectFarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_farm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTGREEN: {
          if ("layout/fragment_select_green_0".equals(tag)) {
            return new FragmentSelectGreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_green is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTMACHINE: {
          if ("layout/fragment_select_machine_0".equals(tag)) {
            return new FragmentSelectMachineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_machine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTOTHER: {
          if ("layout/fragment_select_other_0".equals(tag)) {
            return new FragmentSelectOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPLOT: {
          if ("layout/fragment_select_plot_0".equals(tag)) {
            return new FragmentSelectPlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_plot is invalid. Received: " + tag);
        }
        // Example: a layoutId of R.layout.fragment_select_plot_2 maps to 55. The expected tag
        // keeps both underscore groups, "layout/fragment_select_plot_2_0", while the class name
        // drops them. A root tagged for fragment_select_plot (54) throws here instead of building
        // the wrong binding.
        case  LAYOUT_FRAGMENTSELECTPLOT2: {
          if ("layout/fragment_select_plot_2_0".equals(tag)) {
            return new FragmentSelectPlot2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_plot_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSPECIFICATION: {
          if ("layout/fragment_select_specification_0".equals(tag)) {
            return new FragmentSelectSpecificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_specification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSTAFF: {
          if ("layout/fragment_select_staff_0".equals(tag)) {
            return new FragmentSelectStaffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_staff is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTTYPEVALUE: {
          if ("layout/fragment_select_type_value_0".equals(tag)) {
            return new FragmentSelectTypeValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_type_value is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPASSWORD: {
          if ("layout/fragment_set_password_0".equals(tag)) {
            return new FragmentSetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAFF: {
          if ("layout/fragment_staff_0".equals(tag)) {
            return new FragmentStaffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_staff is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAFFDETAIL: {
          if ("layout/fragment_staff_detail_0".equals(tag)) {
            return new FragmentStaffDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_staff_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLIST: {
          if ("layout/fragment_video_list_0".equals(tag)) {
            return new FragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
        }
        // Like every case, this one builds a fresh binding object on each call. Calling
        // getDataBinder twice for the same view returns two different instances, and nothing in
        // this class keeps a reference to either.
        case  LAYOUT_FRAGMENTWECHATLOGIN: {
          if ("layout/fragment_wechat_login_0".equals(tag)) {
            return new FragmentWechatLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wechat_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATEGOODSFOOT: {
          if ("layout/item_create_goods_foot_0".equals(tag)) {
            return new ItemCreateGoodsFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_goods_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATEGOODSHEAD: {
          if ("layout/item_create_goods_head_0".equals(tag)) {
            return new ItemCreateGoodsHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_goods_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSDETAILHEAD: {
          if ("layout/item_goods_detail_head_0".equals(tag)) {
            return new ItemGoodsDetailHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_detail_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEADERVIEW: {
          if ("layout/item_leader_view_0".equals(tag)) {
            return new ItemLeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leader_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANWORKER: {
          if ("layout/item_plan_worker_0".equals(tag)) {
            return new ItemPlanWorkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_worker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWFARM: {
          if ("layout/item_view_farm_0".equals(tag)) {
            return new ItemViewFarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_farm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWREPOSITORYGOODS: {
          if ("layout/item_view_repository_goods_0".equals(tag)) {
            return new ItemViewRepositoryGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_repository_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWSTAFF: {
          if ("layout/item_view_staff_0".equals(tag)) {
            return new ItemViewStaffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_staff is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWSTOREGOODS: {
          if ("layout/item_view_store_goods_0".equals(tag)) {
            return new ItemViewStoreGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_store_goods is invalid. Received: " + tag);
        }
        // This is the only binding class named with its full package instead of through an import,
        // which compiles to the same reference. Its case is placed between 72 and 73 but handles
        // local number 75.
        case  LAYOUT_LAYOUTGOODSINFOWAREHOUSE: {
          if ("layout/layout_goods_info_ware_house_0".equals(tag)) {
            return new com.alvatec.farmuser.databinding.LayoutGoodsInfoWareHouseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_info_ware_house is invalid. Received: " + tag);
        }
        // Local number 73 is handled after 75 in source order. A switch selects by label value, so
        // this placement changes nothing at runtime.
        case  LAYOUT_ITEMVIEWTITLE: {
          if ("layout/item_view_title_0".equals(tag)) {
            return new ItemViewTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_title is invalid. Received: " + tag);
        }
        // This is the last case, for number 74. After it, every number from 1 to 75 has its own
        // case, so a positive value from layoutIds never reaches the return below.
        case  LAYOUT_VIEWSTAFFDETAILHEAD: {
          if ("layout/view_staff_detail_head_0".equals(tag)) {
            return new ViewStaffDetailHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_staff_detail_head is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds had no entry for layoutId, meaning the resource is not one of
    // this module's 75 layouts. The caller receives null rather than an exception.
    return null;
  }

  /**
   * Multi-root variant, for layouts whose binding spans several root views. Its switch has no
   * cases, so for any input it either returns null or throws when the first view of a known layout
   * carries no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids a
    // NullPointerException or ArrayIndexOutOfBoundsException on that access.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view method. Unknown ids give 0 and skip the tag check
    // entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on the remaining roots are never read by this
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control passes straight through the switch to the null return,
      // whatever positive number it holds.
      switch(localizedLayoutId) {
      }
    }
    // Also reached for every id that is unknown to layoutIds, so callers get null both for foreign
    // layouts and for this module's own layouts.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag string such as
   * "layout/fragment_staff_0" back into R.layout.fragment_staff. Any tag not listed in
   * InnerLayoutIdLookup, including "layout/fragment_staff_1", yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but null is never stored, so this early return just gives
    // the same 0 result without touching the map or forcing InnerLayoutIdLookup to initialize.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its static initializer, so that HashMap is
    // built on the first getLayoutId call with a non-null tag, not when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is required because returning tmpVal directly would unbox it, and unboxing a
    // null Integer throws NullPointerException for every unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a numeric binding variable id. For example, 0 gives "_all", 57
   * gives "name", and 113 gives "wechatTap".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so an id of 114 or above, or a
    // negative id, yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned as is, with no fallback text. A caller must be ready for null whenever
    // the id is outside 0 to 113.
    return tmpVal;
  }

  /**
   * Returns the mappers of three other modules, so that their layouts and variable ids, which this
   * mapper answers with null or 0, can be resolved by their own tables. A new list and new mapper
   * objects are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below, so the list does not resize while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This is the AndroidX data binding base adapters mapper. The other two entries come from
    // libraries outside this module's package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.melsalin.adapter.DataBinderMapperImpl());
    result.add(new com.garvadex.source_view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a static nested class, its table is built only when convertBrIdToString first reads
   * sKeys, not when the outer class is initialized. Code that never asks for variable names never
   * builds it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 114 equals the number of entries, ids 0 through 113. Because the keys below
     * are put in increasing order, each put lands at the end of the sorted key array, so no
     * existing entries are shifted.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(114);

    static {
      // Key 0 is the name "_all", which makes 0 a real variable id here. This differs from the
      // layout tables, where 0 is kept free to mean "not found".
      sKeys.put(0, "_all");
      // Keys from 1 onward follow the alphabetical order of the names. For example, "action" is 1,
      // "add" is 2 and "addTap" is 3, so uppercase letters inside a name do not break the
      // sequence.
      sKeys.put(1, "action");
      sKeys.put(2, "add");
      sKeys.put(3, "addTap");
      sKeys.put(4, "alarmTap");
      sKeys.put(5, "area");
      sKeys.put(6, "areaTap");
      sKeys.put(7, "avatar");
      sKeys.put(8, "avatarTap");
      sKeys.put(9, "back");
      sKeys.put(10, "bottomTap");
      sKeys.put(11, "cam");
      sKeys.put(12, "cancel");
      sKeys.put(13, "cancelTap");
      sKeys.put(14, "choose");
      sKeys.put(15, "chooseRole");
      sKeys.put(16, "clear");
      sKeys.put(17, "clearBottomMargin");
      sKeys.put(18, "closeTap");
      sKeys.put(19, "cnTap");
      sKeys.put(20, "compileTap");
      sKeys.put(21, "contact");
      sKeys.put(22, "content");
      sKeys.put(23, "count");
      sKeys.put(24, "countryTap");
      sKeys.put(25, "data");
      sKeys.put(26, "deleteAvatarTap");
      sKeys.put(27, "editBoardTap");
      sKeys.put(28, "emailTap");
      sKeys.put(29, "empty");
      sKeys.put(30, "enTap");
      sKeys.put(31, "findPwdTap");
      sKeys.put(32, "finish");
      sKeys.put(33, "fullScreenTap");
      sKeys.put(34, "getCodeTap");
      sKeys.put(35, "goodsBatchTap");
      sKeys.put(36, "goodsCodeTap");
      sKeys.put(37, "goodsTypeTap");
      sKeys.put(38, "goodsUnitTap");
      sKeys.put(39, "harvestTap");
      sKeys.put(40, "hide");
      sKeys.put(41, "hideSubmit");
      sKeys.put(42, "imgTap");
      sKeys.put(43, "infoTap");
      sKeys.put(44, "jpTap");
      sKeys.put(45, "keeperTap");
      sKeys.put(46, "leftTap");
      sKeys.put(47, "loading");
      sKeys.put(48, "loginTap");
      sKeys.put(49, "machineTap");
      sKeys.put(50, "managerTap");
      sKeys.put(51, "memberTap");
      sKeys.put(52, "messageTap");
      sKeys.put(53, "mic");
      sKeys.put(54, "minusTap");
      sKeys.put(55, "missionTap");
      sKeys.put(56, "model");
      // An id outside this table, or a name used only by another module, is resolved here only if
      // it falls in 0 to 113. Ids are looked up by number alone, so the same number always maps to
      // the single name stored for it.
      sKeys.put(57, "name");
      sKeys.put(58, "nextTap");
      sKeys.put(59, "nickname");
      sKeys.put(60, "nongTap");
      sKeys.put(61, "phoneTap");
      sKeys.put(62, "photoTap");
      sKeys.put(63, "plotTap");
      sKeys.put(64, "refresh");
      sKeys.put(65, "regionTap");
      sKeys.put(66, "registerTap");
      sKeys.put(67, "repositoryTap");
      sKeys.put(68, "reverseTap");
      sKeys.put(69, "rightTap");
      sKeys.put(70, "roleName");
      sKeys.put(71, "save");
      sKeys.put(72, "saveTap");
      sKeys.put(73, "scan");
      sKeys.put(74, "scanTap");
      sKeys.put(75, "score");
      sKeys.put(76, "secondTap");
      sKeys.put(77, "select");
      sKeys.put(78, "selectGreenHouse");
      sKeys.put(79, "selectTap");
      sKeys.put(80, "selectTime");
      sKeys.put(81, "send");
      sKeys.put(82, "show");
      sKeys.put(83, "showAvatar");
      sKeys.put(84, "showChevron");
      sKeys.put(85, "showEdit");
      sKeys.put(86, "showLanguage");
      sKeys.put(87, "showLeader");
      sKeys.put(88, "showMission");
      sKeys.put(89, "showMsg");
      sKeys.put(90, "showOther");
      sKeys.put(91, "showPhone");
      sKeys.put(92, "showPicker");
      sKeys.put(93, "showRegister");
      sKeys.put(94, "showScore");
      sKeys.put(95, "showSelected");
      sKeys.put(96, "showSubTitle");
      sKeys.put(97, "showTab");
      sKeys.put(98, "showTerms");
      sKeys.put(99, "showTips");
      sKeys.put(100, "submit");
      sKeys.put(101, "submitMul");
      sKeys.put(102, "switchPhonePrefix");
      sKeys.put(103, "switchTap");
      sKeys.put(104, "systemTap");
      sKeys.put(105, "taskTap");
      sKeys.put(106, "thirdTap");
      sKeys.put(107, "tips");
      sKeys.put(108, "title");
      sKeys.put(109, "topTap");
      sKeys.put(110, "typeTap");
      sKeys.put(111, "uploadTap");
      sKeys.put(112, "videoTap");
      // This is the highest key, 113. A new variable name appended after it would need key 114 and
      // would make the capacity above too small to hold it without growth, though put still stores
      // it.
      sKeys.put(113, "wechatTap");
    }
  }

  /**
   * Static nested holder for the tag-to-resource map used by getLayoutId. Like InnerBrLookup, it
   * is initialized on first use. Its keys are the same tag strings that getDataBinder compares
   * against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with capacity 74 rounds its table up to 128 buckets, and with the default load
     * factor of 0.75 it resizes only past 96 entries. The 75 entries below therefore go in without
     * a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Each key is the exact tag text expected on the root view, and each value is the resource
      // id that layoutIds maps to a local number. A tag found here therefore leads, through
      // getLayoutId and layoutIds, to the same case that accepts that tag in getDataBinder.
      sKeys.put("layout/activity_video_0", com.alvatec.farmuser.R.layout.activity_video);
      sKeys.put("layout/dialog_logoff_0", com.alvatec.farmuser.R.layout.dialog_logoff);
      sKeys.put("layout/dialog_recorder_0", com.alvatec.farmuser.R.layout.dialog_recorder);
      sKeys.put("layout/fragment_add_device_0", com.alvatec.farmuser.R.layout.fragment_add_device);
      sKeys.put("layout/fragment_add_harvest_0", com.alvatec.farmuser.R.layout.fragment_add_harvest);
      sKeys.put("layout/fragment_change_bund_mobile_0", com.alvatec.farmuser.R.layout.fragment_change_bund_mobile);
      sKeys.put("layout/fragment_change_language_0", com.alvatec.farmuser.R.layout.fragment_change_language);
      sKeys.put("layout/fragment_change_password_0", com.alvatec.farmuser.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_chart_detail_refresh_0", com.alvatec.farmuser.R.layout.fragment_chart_detail_refresh);
      sKeys.put("layout/fragment_common_edit_0", com.alvatec.farmuser.R.layout.fragment_common_edit);
      sKeys.put("layout/fragment_common_register_or_find_psw_0", com.alvatec.farmuser.R.layout.fragment_common_register_or_find_psw);
      sKeys.put("layout/fragment_common_webview_0", com.alvatec.farmuser.R.layout.fragment_common_webview);
      sKeys.put("layout/fragment_create_farm_0", com.alvatec.farmuser.R.layout.fragment_create_farm);
      sKeys.put("layout/fragment_create_goods_0", com.alvatec.farmuser.R.layout.fragment_create_goods);
      sKeys.put("layout/fragment_create_greenhouse_0", com.alvatec.farmuser.R.layout.fragment_create_greenhouse);
      sKeys.put("layout/fragment_create_mission_0", com.alvatec.farmuser.R.layout.fragment_create_mission);
      sKeys.put("layout/fragment_create_report_0", com.alvatec.farmuser.R.layout.fragment_create_report);
      sKeys.put("layout/fragment_device_board_0", com.alvatec.farmuser.R.layout.fragment_device_board);
      sKeys.put("layout/fragment_device_list_0", com.alvatec.farmuser.R.layout.fragment_device_list);
      sKeys.put("layout/fragment_edit_batch_0", com.alvatec.farmuser.R.layout.fragment_edit_batch);
      sKeys.put("layout/fragment_edit_or_create_board_0", com.alvatec.farmuser.R.layout.fragment_edit_or_create_board);
      sKeys.put("layout/fragment_edit_staff_0", com.alvatec.farmuser.R.layout.fragment_edit_staff);
      sKeys.put("layout/fragment_farm_detail_0", com.alvatec.farmuser.R.layout.fragment_farm_detail);
      sKeys.put("layout/fragment_farming_type_0", com.alvatec.farmuser.R.layout.fragment_farming_type);
      sKeys.put("layout/fragment_goods_detail_0", com.alvatec.farmuser.R.layout.fragment_goods_detail);
      sKeys.put("layout/fragment_goods_list_for_repository_0", com.alvatec.farmuser.R.layout.fragment_goods_list_for_repository);
      sKeys.put("layout/fragment_goods_set_unit_0", com.alvatec.farmuser.R.layout.fragment_goods_set_unit);
      sKeys.put("layout/fragment_grallery_0", com.alvatec.farmuser.R.layout.fragment_grallery);
      sKeys.put("layout/fragment_harvest_manage_0", com.alvatec.farmuser.R.layout.fragment_harvest_manage);
      sKeys.put("layout/fragment_home_add_btns_0", com.alvatec.farmuser.R.layout.fragment_home_add_btns);
      sKeys.put("layout/fragment_home_board_0", com.alvatec.farmuser.R.layout.fragment_home_board);
      sKeys.put("layout/fragment_home_farming_0", com.alvatec.farmuser.R.layout.fragment_home_farming);
      sKeys.put("layout/fragment_home_message_0", com.alvatec.farmuser.R.layout.fragment_home_message);
      sKeys.put("layout/fragment_home_more_0", com.alvatec.farmuser.R.layout.fragment_home_more);
      sKeys.put("layout/fragment_in_out_repository_0", com.alvatec.farmuser.R.layout.fragment_in_out_repository);
      sKeys.put("layout/fragment_input_code_0", com.alvatec.farmuser.R.layout.fragment_input_code);
      sKeys.put("layout/fragment_instructions_0", com.alvatec.farmuser.R.layout.fragment_instructions);
      sKeys.put("layout/fragment_introduction_0", com.alvatec.farmuser.R.layout.fragment_introduction);
      sKeys.put("layout/fragment_logoff_0", com.alvatec.farmuser.R.layout.fragment_logoff);
      sKeys.put("layout/fragment_machine_detail_0", com.alvatec.farmuser.R.layout.fragment_machine_detail);
      sKeys.put("layout/fragment_main_login_0", com.alvatec.farmuser.R.layout.fragment_main_login);
      sKeys.put("layout/fragment_mission_0", com.alvatec.farmuser.R.layout.fragment_mission);
      sKeys.put("layout/fragment_mission_detail_0", com.alvatec.farmuser.R.layout.fragment_mission_detail);
      sKeys.put("layout/fragment_mission_list_without_top_0", com.alvatec.farmuser.R.layout.fragment_mission_list_without_top);
      sKeys.put("layout/fragment_my_board_list_0", com.alvatec.farmuser.R.layout.fragment_my_board_list);
      sKeys.put("layout/fragment_notice_msg_0", com.alvatec.farmuser.R.layout.fragment_notice_msg);
      sKeys.put("layout/fragment_quick_channel_0", com.alvatec.farmuser.R.layout.fragment_quick_channel);
      sKeys.put("layout/fragment_select_batch_0", com.alvatec.farmuser.R.layout.fragment_select_batch);
      sKeys.put("layout/fragment_select_common_0", com.alvatec.farmuser.R.layout.fragment_select_common);
      sKeys.put("layout/fragment_select_farm_0", com.alvatec.farmuser.R.layout.fragment_select_farm);
      sKeys.put("layout/fragment_select_green_0", com.alvatec.farmuser.R.layout.fragment_select_green);
      sKeys.put("layout/fragment_select_machine_0", com.alvatec.farmuser.R.layout.fragment_select_machine);
      sKeys.put("layout/fragment_select_other_0", com.alvatec.farmuser.R.layout.fragment_select_other);
      sKeys.put("layout/fragment_select_plot_0", com.alvatec.farmuser.R.layout.fragment_select_plot);
      // The key keeps the underscore before 2, so "layout/fragment_select_plot2_0" finds nothing
      // and getLayoutId returns 0 for it.
      sKeys.put("layout/fragment_select_plot_2_0", com.alvatec.farmuser.R.layout.fragment_select_plot_2);
      sKeys.put("layout/fragment_select_specification_0", com.alvatec.farmuser.R.layout.fragment_select_specification);
      sKeys.put("layout/fragment_select_staff_0", com.alvatec.farmuser.R.layout.fragment_select_staff);
      sKeys.put("layout/fragment_select_type_value_0", com.alvatec.farmuser.R.layout.fragment_select_type_value);
      sKeys.put("layout/fragment_set_password_0", com.alvatec.farmuser.R.layout.fragment_set_password);
      sKeys.put("layout/fragment_staff_0", com.alvatec.farmuser.R.layout.fragment_staff);
      sKeys.put("layout/fragment_staff_detail_0", com.alvatec.farmuser.R.layout.fragment_staff_detail);
      sKeys.put("layout/fragment_video_list_0", com.alvatec.farmuser.R.layout.fragment_video_list);
      sKeys.put("layout/fragment_wechat_login_0", com.alvatec.farmuser.R.layout.fragment_wechat_login);
      sKeys.put("layout/item_create_goods_foot_0", com.alvatec.farmuser.R.layout.item_create_goods_foot);
      sKeys.put("layout/item_create_goods_head_0", com.alvatec.farmuser.R.layout.item_create_goods_head);
      sKeys.put("layout/item_goods_detail_head_0", com.alvatec.farmuser.R.layout.item_goods_detail_head);
      sKeys.put("layout/item_leader_view_0", com.alvatec.farmuser.R.layout.item_leader_view);
      sKeys.put("layout/item_plan_worker_0", com.alvatec.farmuser.R.layout.item_plan_worker);
      sKeys.put("layout/item_view_farm_0", com.alvatec.farmuser.R.layout.item_view_farm);
      sKeys.put("layout/item_view_repository_goods_0", com.alvatec.farmuser.R.layout.item_view_repository_goods);
      sKeys.put("layout/item_view_staff_0", com.alvatec.farmuser.R.layout.item_view_staff);
      sKeys.put("layout/item_view_store_goods_0", com.alvatec.farmuser.R.layout.item_view_store_goods);
      sKeys.put("layout/item_view_title_0", com.alvatec.farmuser.R.layout.item_view_title);
      // This entry sits between item_view_title and view_staff_detail_head, unlike the
      // alphabetical placement of the others. Since HashMap lookup ignores insertion order, the
      // tag resolves the same as every other entry.
      sKeys.put("layout/layout_goods_info_ware_house_0", com.alvatec.farmuser.R.layout.layout_goods_info_ware_house);
      sKeys.put("layout/view_staff_detail_head_0", com.alvatec.farmuser.R.layout.view_staff_detail_head);
    }
  }
}
