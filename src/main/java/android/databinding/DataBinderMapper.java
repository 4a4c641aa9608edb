/*
 * Turns layout resource ids and root-view tags into generated binding objects, and numeric
 * binding-property ids into their names, for the data-binding runtime in this package. The
 * single-view getDataBinder switches on a layout id and hands the view and component to that
 * layout's generated static bind method. getLayoutId turns a tag string of the form
 * "layout/<name>_0" into the matching layout id, so a caller can read a root view's tag, resolve
 * it here, then pass the id back to getDataBinder. convertBrIdToString reads a static name table
 * in InnerBrLookup, where each name's array position is the id it answers to.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  /**
   * Package-visible compile-time constant fixed at 18; because it is static final with a literal
   * value, other classes in this package that read it get the value inlined.
   */
  final static int TARGET_MIN_SDK = 18;

  /**
   * Nothing to initialise: the class declares no instance fields, so every instance answers every
   * call identically.
   */
  public DataBinderMapper() {
  }

  /**
   * Maps a layout id to its generated binding by a single switch; each case delegates to the
   * binding class's static bind(view, bindingComponent), which does the work of wrapping the
   * already-inflated view. The layoutId is expected to come from getLayoutId or from the same
   * R.layout constants, and the view must be the root inflated from that layout for the binding to
   * match.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Switching on R.layout constants requires them to be compile-time constants in the app's R
    // class; any layout missing from this list falls out of the switch and gets null.
    switch(layoutId) {
                // Example: passing R.layout.activity_add_appointment returns
                // ActivityAddAppointmentBinding.bind(view, bindingComponent) and never reaches any
                // later case, since every case returns directly.
                case oijk.com.oijk.R.layout.activity_add_appointment:
                    return oijk.com.oijk.databinding.ActivityAddAppointmentBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_add_patient:
                    return oijk.com.oijk.databinding.ActivityAddPatientBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_add_patientdata:
                    return oijk.com.oijk.databinding.ActivityAddPatientdataBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_address:
                    return oijk.com.oijk.databinding.ActivityAddressBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_appointment:
                    return oijk.com.oijk.databinding.ActivityAppointmentBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_bluetooth_item:
                    return oijk.com.oijk.databinding.ActivityBluetoothItemBinding.bind(view, bindingComponent);
                // The bluetooth main, item, xt and xy layouts each have their own binding class; a
                // view from one must not be sent with another's id, because the chosen bind method
                // is decided purely by the id.
                case oijk.com.oijk.R.layout.activity_bluetooth_main:
                    return oijk.com.oijk.databinding.ActivityBluetoothMainBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_bluetooth_xt:
                    return oijk.com.oijk.databinding.ActivityBluetoothXtBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_bluetooth_xy:
                    return oijk.com.oijk.databinding.ActivityBluetoothXyBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_find_friend:
                    return oijk.com.oijk.databinding.ActivityFindFriendBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_friend_detail:
                    return oijk.com.oijk.databinding.ActivityFriendDetailBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_health_msg_item:
                    return oijk.com.oijk.databinding.ActivityHealthMsgItemBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_hitemmsg:
                    return oijk.com.oijk.databinding.ActivityHitemmsgBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_ill:
                    return oijk.com.oijk.databinding.ActivityIllBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_ill_detail:
                    return oijk.com.oijk.databinding.ActivityIllDetailBinding.bind(view, bindingComponent);
                // Fragment, menu and item layouts travel the same path as activity layouts; the
                // switch draws no distinction by the kind of screen, only by the id.
                case oijk.com.oijk.R.layout.activity_ill_fragment:
                    return oijk.com.oijk.databinding.ActivityIllFragmentBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_ill_left_menu:
                    return oijk.com.oijk.databinding.ActivityIllLeftMenuBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_login:
                    return oijk.com.oijk.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_main:
                    return oijk.com.oijk.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_me_edit:
                    return oijk.com.oijk.databinding.ActivityMeEditBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_medicinal:
                    return oijk.com.oijk.databinding.ActivityMedicinalBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_medicinal_search:
                    return oijk.com.oijk.databinding.ActivityMedicinalSearchBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_myappointment:
                    return oijk.com.oijk.databinding.ActivityMyappointmentBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_mycontact:
                    return oijk.com.oijk.databinding.ActivityMycontactBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_mypatient:
                    return oijk.com.oijk.databinding.ActivityMypatientBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_patient_details:
                    return oijk.com.oijk.databinding.ActivityPatientDetailsBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_register_detail:
                    return oijk.com.oijk.databinding.ActivityRegisterDetailBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_register_main:
                    return oijk.com.oijk.databinding.ActivityRegisterMainBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_register_phone:
                    return oijk.com.oijk.databinding.ActivityRegisterPhoneBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_register_success:
                    return oijk.com.oijk.databinding.ActivityRegisterSuccessBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_restpassword:
                    return oijk.com.oijk.databinding.ActivityRestpasswordBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_splash:
                    return oijk.com.oijk.databinding.ActivitySplashBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_sysmsg_item:
                    return oijk.com.oijk.databinding.ActivitySysmsgItemBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_visitor:
                    return oijk.com.oijk.databinding.ActivityVisitorBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.activity_visitor_main:
                    return oijk.com.oijk.databinding.ActivityVisitorMainBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.appointment_item:
                    return oijk.com.oijk.databinding.AppointmentItemBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.drug_item:
                    return oijk.com.oijk.databinding.DrugItemBinding.bind(view, bindingComponent);
                // Shared list-style layouts such as this single recycler layout are bound the same
                // way, each call producing a binding for the single view passed in.
                case oijk.com.oijk.R.layout.layout_single_recycler:
                    return oijk.com.oijk.databinding.LayoutSingleRecyclerBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.main_friend_fragment:
                    return oijk.com.oijk.databinding.MainFriendFragmentBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.main_home_fragment:
                    return oijk.com.oijk.databinding.MainHomeFragmentBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.main_me_fragment:
                    return oijk.com.oijk.databinding.MainMeFragmentBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.main_work_fragment:
                    return oijk.com.oijk.databinding.MainWorkFragmentBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.mypatient_item:
                    return oijk.com.oijk.databinding.MypatientItemBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.patient_details_item:
                    return oijk.com.oijk.databinding.PatientDetailsItemBinding.bind(view, bindingComponent);
                case oijk.com.oijk.R.layout.pull_to_load_footer:
                    return oijk.com.oijk.databinding.PullToLoadFooterBinding.bind(view, bindingComponent);
                // Last listed layout; ids not matched by any case, including 0 as returned by
                // getLayoutId for unknown tags, drop out of the switch.
                case oijk.com.oijk.R.layout.search:
                    return oijk.com.oijk.databinding.SearchBinding.bind(view, bindingComponent);
      }
    // Null signals "no binding for this layout id"; callers must check for it rather than assume
    // every layout has a binding.
    return null;
  }

  /**
   * Overload for a layout whose content spans several root views: it ignores its arguments and
   * returns null for every layout id, so none of the layouts above are bound through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Resolves a root view's tag string to a layout id, matching only the exact "layout/<name>_0"
   * forms listed below; anything else, including tags with a different suffix, yields 0.
   */
  int getLayoutId(String tag) {
    // Null tag short-circuits to 0 before hashCode is called, which would otherwise throw a
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Switching on the string's hash narrows the search to one case in a single jump instead of
    // comparing the tag against every known string in turn; String.hashCode is specified by the
    // Java platform, so the case labels stay valid across runtimes.
    final int code = tag.hashCode();
    // Each case label is the hash of the literal compared inside it; different strings can share a
    // hash, so the label alone only selects a candidate and the equals check below decides the
    // match.
    switch(code) {
            // Worked path: a tag "layout/patient_details_item_0" hashes to this label, passes the
            // equals check and returns R.layout.patient_details_item; a different string that
            // happened to share the hash would fail equals and break out.
            case -2132468832:
                if(tag.equals("layout/patient_details_item_0")) {
                    return oijk.com.oijk.R.layout.patient_details_item;
                }
                // Breaking instead of returning lets a hash match with the wrong text fall through
                // to the final return 0, so a collision never yields a wrong layout id.
                break;
            case -2118486898:
                if(tag.equals("layout/activity_register_phone_0")) {
                    return oijk.com.oijk.R.layout.activity_register_phone;
                }
                break;
            case -2116493380:
                if(tag.equals("layout/activity_medicinal_0")) {
                    return oijk.com.oijk.R.layout.activity_medicinal;
                }
                break;
            case -2048236422:
                if(tag.equals("layout/activity_address_0")) {
                    return oijk.com.oijk.R.layout.activity_address;
                }
                break;
            case -1876295080:
                if(tag.equals("layout/activity_friend_detail_0")) {
                    return oijk.com.oijk.R.layout.activity_friend_detail;
                }
                break;
            case -1816036764:
                if(tag.equals("layout/activity_sysmsg_item_0")) {
                    return oijk.com.oijk.R.layout.activity_sysmsg_item;
                }
                break;
            case -1684890021:
                if(tag.equals("layout/activity_register_main_0")) {
                    return oijk.com.oijk.R.layout.activity_register_main;
                }
                break;
            case -1652262545:
                if(tag.equals("layout/activity_ill_0")) {
                    return oijk.com.oijk.R.layout.activity_ill;
                }
                break;
            case -1561068679:
                if(tag.equals("layout/activity_myappointment_0")) {
                    return oijk.com.oijk.R.layout.activity_myappointment;
                }
                break;
            case -1519390690:
                if(tag.equals("layout/drug_item_0")) {
                    return oijk.com.oijk.R.layout.drug_item;
                }
                break;
            case -1502702302:
                if(tag.equals("layout/activity_hitemmsg_0")) {
                    return oijk.com.oijk.R.layout.activity_hitemmsg;
                }
                break;
            case -1354146489:
                if(tag.equals("layout/activity_add_appointment_0")) {
                    return oijk.com.oijk.R.layout.activity_add_appointment;
                }
                break;
            case -1159463778:
                // The search layout's tag follows the same "layout/<name>_0" shape as the others;
                // the match is case-sensitive, so "layout/Search_0" would not match.
                if(tag.equals("layout/search_0")) {
                    return oijk.com.oijk.R.layout.search;
                }
                break;
            case -1042233740:
                if(tag.equals("layout/activity_visitor_0")) {
                    return oijk.com.oijk.R.layout.activity_visitor;
                }
                break;
            case -1035993705:
                if(tag.equals("layout/activity_me_edit_0")) {
                    return oijk.com.oijk.R.layout.activity_me_edit;
                }
                break;
            case -896793542:
                if(tag.equals("layout/activity_mycontact_0")) {
                    return oijk.com.oijk.R.layout.activity_mycontact;
                }
                break;
            case -829250081:
                if(tag.equals("layout/activity_mypatient_0")) {
                    return oijk.com.oijk.R.layout.activity_mypatient;
                }
                break;
            case -440316778:
                if(tag.equals("layout/pull_to_load_footer_0")) {
                    return oijk.com.oijk.R.layout.pull_to_load_footer;
                }
                break;
            case -335931486:
                if(tag.equals("layout/activity_ill_fragment_0")) {
                    return oijk.com.oijk.R.layout.activity_ill_fragment;
                }
                break;
            case -318761465:
                if(tag.equals("layout/main_me_fragment_0")) {
                    return oijk.com.oijk.R.layout.main_me_fragment;
                }
                break;
            case -237232145:
                if(tag.equals("layout/activity_login_0")) {
                    return oijk.com.oijk.R.layout.activity_login;
                }
                break;
            case -46263545:
                if(tag.equals("layout/activity_ill_left_menu_0")) {
                    return oijk.com.oijk.R.layout.activity_ill_left_menu;
                }
                break;
            case 288518569:
                if(tag.equals("layout/appointment_item_0")) {
                    return oijk.com.oijk.R.layout.appointment_item;
                }
                break;
            case 373425655:
                if(tag.equals("layout/layout_single_recycler_0")) {
                    return oijk.com.oijk.R.layout.layout_single_recycler;
                }
                break;
            case 423753077:
                if(tag.equals("layout/activity_main_0")) {
                    return oijk.com.oijk.R.layout.activity_main;
                }
                break;
            case 479458021:
                if(tag.equals("layout/activity_appointment_0")) {
                    return oijk.com.oijk.R.layout.activity_appointment;
                }
                break;
            case 585156003:
                if(tag.equals("layout/activity_ill_detail_0")) {
                    return oijk.com.oijk.R.layout.activity_ill_detail;
                }
                break;
            case 941375937:
                if(tag.equals("layout/main_friend_fragment_0")) {
                    return oijk.com.oijk.R.layout.main_friend_fragment;
                }
                break;
            case 1076257459:
                if(tag.equals("layout/activity_register_detail_0")) {
                    return oijk.com.oijk.R.layout.activity_register_detail;
                }
                break;
            case 1099767469:
                if(tag.equals("layout/activity_add_patient_0")) {
                    return oijk.com.oijk.R.layout.activity_add_patient;
                }
                break;
            case 1309236622:
                if(tag.equals("layout/activity_patient_details_0")) {
                    return oijk.com.oijk.R.layout.activity_patient_details;
                }
                break;
            case 1335660911:
                if(tag.equals("layout/mypatient_item_0")) {
                    return oijk.com.oijk.R.layout.mypatient_item;
                }
                break;
            case 1348542891:
                if(tag.equals("layout/activity_restpassword_0")) {
                    return oijk.com.oijk.R.layout.activity_restpassword;
                }
                break;
            case 1573928931:
                if(tag.equals("layout/activity_splash_0")) {
                    return oijk.com.oijk.R.layout.activity_splash;
                }
                break;
            case 1649469600:
                if(tag.equals("layout/main_home_fragment_0")) {
                    return oijk.com.oijk.R.layout.main_home_fragment;
                }
                break;
            case 1700426317:
                if(tag.equals("layout/activity_medicinal_search_0")) {
                    return oijk.com.oijk.R.layout.activity_medicinal_search;
                }
                break;
            case 1811970538:
                if(tag.equals("layout/activity_find_friend_0")) {
                    return oijk.com.oijk.R.layout.activity_find_friend;
                }
                break;
            case 1858399703:
                if(tag.equals("layout/activity_add_patientdata_0")) {
                    return oijk.com.oijk.R.layout.activity_add_patientdata;
                }
                break;
            case 1899489050:
                if(tag.equals("layout/activity_health_msg_item_0")) {
                    return oijk.com.oijk.R.layout.activity_health_msg_item;
                }
                break;
            case 1923491363:
                if(tag.equals("layout/activity_register_success_0")) {
                    return oijk.com.oijk.R.layout.activity_register_success;
                }
                break;
            // The xt and xy bluetooth tags differ by one character and land on neighbouring but
            // distinct hashes; each still gets its own case and its own equals check.
            case 1977922025:
                if(tag.equals("layout/activity_bluetooth_xt_0")) {
                    return oijk.com.oijk.R.layout.activity_bluetooth_xt;
                }
                break;
            case 1977926830:
                if(tag.equals("layout/activity_bluetooth_xy_0")) {
                    return oijk.com.oijk.R.layout.activity_bluetooth_xy;
                }
                break;
            case 1978324288:
                if(tag.equals("layout/activity_bluetooth_item_0")) {
                    return oijk.com.oijk.R.layout.activity_bluetooth_item;
                }
                break;
            // Bluetooth main tag; like every case here it returns the R.layout constant that
            // getDataBinder switches on, keeping the two methods consistent as a pair.
            case 2075414118:
                if(tag.equals("layout/activity_bluetooth_main_0")) {
                    return oijk.com.oijk.R.layout.activity_bluetooth_main;
                }
                break;
            case 2095391534:
                if(tag.equals("layout/main_work_fragment_0")) {
                    return oijk.com.oijk.R.layout.main_work_fragment;
                }
                break;
            case 2101152614:
                if(tag.equals("layout/activity_visitor_main_0")) {
                    return oijk.com.oijk.R.layout.activity_visitor_main;
                }
                break;
        }
    // 0 marks "unknown tag"; passing it on to getDataBinder would hit no case and return null.
    return 0;
  }

  /**
   * Translates a binding-property id into its name by direct array indexing into
   * InnerBrLookup.sKeys; ids act as positions in that array.
   */
  String convertBrIdToString(int id) {
    // Bounds check rejects negative ids and ids at or past the array length; with the 47 names
    // below, valid ids run from 0 to 46, and 47 or -1 both return null rather than throwing
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Example: id 0 returns "_all", id 1 returns "address", id 46 returns "zhicheng".
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Separate holder class: under Java class-initialisation rules the sKeys array is built only
   * when InnerBrLookup is first touched, which here happens on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Name table for property ids, sorted by name with uppercase letters ordering before
     * lowercase; "createDate" and "createdate" are separate entries at positions 7 and 8 because
     * lookups are case-sensitive, and inserting or removing an entry shifts the id of every later
     * name.
     */
    static String[] sKeys = new String[]{
            "_all", 
            "address", 
            "appointment", 
            "areaCode", 
            "areaName", 
            "baseData", 
            "caption", 
            "createDate", 
            "createdate", 
            "crowd", 
            "department", 
            "description", 
            "drug", 
            "drugAdres", 
            "drugStoreName", 
            "drugStoreNo", 
            "editDoctor", 
            "factory", 
            "id", 
            "illid", 
            "illname", 
            "image", 
            "mAge", 
            "mBuwei", 
            "mSex", 
            "meDoctor", 
            "meHandler", 
            "message", 
            "messageContext", 
            "messageTitle", 
            "name", 
            "nikeName", 
            "patient", 
            "patientData", 
            "patientname", 
            "phone", 
            "pic", 
            "pinlun", 
            "sex", 
            "sexName", 
            "statuName", 
            "status", 
            "telephone", 
            "tngou", 
            "updatedate", 
            "ywmsg", 
            "zhicheng"};
  }
}
