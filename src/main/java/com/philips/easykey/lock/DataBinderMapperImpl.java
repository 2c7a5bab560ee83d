/*
 * Maps this module's data-bound layouts to their binding classes, so an inflated root view can be
 * wrapped in a typed binding object. A layout resource id is first turned into a local number from
 * 1 to 120 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then splits those numbers into blocks
 * of 50 and hands each block to one of three switch methods, and the chosen switch checks the root
 * view's tag string before it builds the binding. getLayoutId works the other way, from a tag
 * string to a layout resource id, using the sKeys table in InnerLayoutIdLookup. Both tables are
 * filled once by static initialisers and are only read afterwards, while collectDependencies
 * returns four further mappers for layouts this class does not cover.
 */
package com.philips.easykey.lock;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountAbnormalityBinding;
import unnamed.ActivityVideoBinding;
import unnamed.AddApDeviceBinding;
import unnamed.AddCardBinding;
import unnamed.AddMqttFaceBinding;
import unnamed.AddMqttFingerprintBinding;
import unnamed.AddPasswordBinding;
import unnamed.AdminLockBinding;
import unnamed.AdminPasswordBinding;
import unnamed.AdminPwdBinding;
import unnamed.AgreementBinding;
import unnamed.AlbumDetailBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.BfBluetoothChangeAdminBinding;
import unnamed.BfBluetoothCheckAdminPasswordBinding;
import unnamed.BfBluetoothResultBinding;
import unnamed.BfBluetoothScanBinding;
import unnamed.BluetoothAddFingerprintBinding;
import unnamed.BluetoothAddPasswordBinding;
import unnamed.BluetoothCheckModelBinding;
import unnamed.BluetoothFingerprintBinding;
import unnamed.BluetoothLanguageBinding;
import unnamed.BluetoothLockModelBinding;
import unnamed.BluetoothNicknameModifyBinding;
import unnamed.BluetoothPasswordResultBinding;
import unnamed.BluetoothPasswordTypeBinding;
import unnamed.BluetoothSettingBinding;
import unnamed.BluetoothTemporaryBinding;
import unnamed.BluetoothTimePasswordBinding;
import unnamed.CancellationCodeTwoBinding;
import unnamed.CancellationSureThreeBinding;
import unnamed.ChangeAdminPasswordBinding;
import unnamed.CheckAdminPwdBinding;
import unnamed.CheckAdminPwdFailBinding;
import unnamed.CheckTaskBinding;
import unnamed.CloudVideoPlayBackBinding2;
import unnamed.ComplianceItemBinding;
import unnamed.CycleCodeBinding;
import unnamed.CyclePasswordAddBinding;
import unnamed.CyclePasswordModifyBinding;
import unnamed.CyclePasswordRepeatBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.DeviceIllustrateBinding;
import unnamed.DeviceSnBinding;
import unnamed.DistrustWarnBinding;
import unnamed.ExtrusionLogoutBinding;
import unnamed.FingerprintModifyBinding;
import unnamed.FingerprintSyncBinding;
import unnamed.InputAdminPwdBinding;
import unnamed.InputBinding;
import unnamed.InputButtonBinding;
import unnamed.InputSsidFragmentBinding;
import unnamed.InputSsidPwdBinding;
import unnamed.InventoryTransshipmentBinding;
import unnamed.IotLockTipsOneBinding;
import unnamed.IotLockTipsTwoBinding;
import unnamed.ItemTypeBinding;
import unnamed.JavascriptCallNativeBinding;
import unnamed.LanguageItemBinding;
import unnamed.LayoutBinding;
import unnamed.LayoutTitleBarBinding;
import unnamed.LogFileBinding;
import unnamed.ModifyAdminDialogBinding;
import unnamed.ModifyCardBinding;
import unnamed.ModifyPwdBinding;
import unnamed.MqttAddPwdBinding;
import unnamed.MqttAddPwdResultBinding;
import unnamed.MqttCyclePwdBinding2;
import unnamed.MqttPasswordBinding;
import unnamed.OperatingTipBinding;
import unnamed.OperationLogBinding;
import unnamed.OperationLogItemBinding;
import unnamed.PasswordErrorBinding;
import unnamed.PasswordListBinding2;
import unnamed.PasswordListItemBinding;
import unnamed.PasswordTypeSelectBinding;
import unnamed.PermissionsBinding;
import unnamed.PersonalInfoBinding;
import unnamed.PhilipsBluetoothDeviceInfoBinding;
import unnamed.PopLockMainStatusBinding;
import unnamed.RepeatBinding;
import unnamed.ResetAdminPwdBinding;
import unnamed.ScanApFailBinding;
import unnamed.ScanDeviceApBinding;
import unnamed.SecretKeyListBinding;
import unnamed.SettingsItemBinding;
import unnamed.ShopifyOrderIdInputBinding;
import unnamed.ShowBigQrCodeBinding;
import unnamed.SimpleTextBinding;
import unnamed.TaskBinding;
import unnamed.TaskBinding2;
import unnamed.TaskGuideBinding;
import unnamed.TaskStepBinding;
import unnamed.TempPasswordDetailBinding;
import unnamed.TerminalDetailBinding;
import unnamed.TerminalDeviceBinding;
import unnamed.TerminalManagementItemBinding;
import unnamed.ThreeConnectBinding;
import unnamed.ThirdInfoListBinding;
import unnamed.TimePasswordAddBinding;
import unnamed.TimePasswordItemBinding;
import unnamed.TimePasswordModifyBinding;
import unnamed.TimePasswordResultBinding;
import unnamed.TimePwdAddBinding;
import unnamed.Task1WifiInfoBinding;
import unnamed.Task2AdminModelBinding;
import unnamed.Task3QrCodeBinding;
import unnamed.Task5ResultBinding;
import unnamed.TitleBarBinding;
import unnamed.TwoScanBinding;
import unnamed.UnbindDeviceBinding;
import unnamed.UpdateNicknameBinding;
import unnamed.VerifyUnbindBinding;
import unnamed.VideoCallBinding;
import unnamed.VoiceItemBinding;
import unnamed.VoiceSelectBinding;
import unnamed.VolumeSettingBinding;
import unnamed.WebPageBinding;
import unnamed.WebViewBinding2;
import unnamed.WifiItemBinding;
import unnamed.WifiNetworkBinding;
import unnamed.WifiProgressBinding;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case inside the switch method whose block of 50 holds that
 * constant, and a tag entry in InnerLayoutIdLookup.sKeys. The compiler checks none of these links.
 * If one is left out, that layout quietly ends in a null binding or a 0 layout id instead of
 * raising an error, so adding or removing a layout means touching all four together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads 0 as a layout this mapper does not own, so a real layout numbered 0
   * could never be told apart from a miss. The values run from 1 to 120 with no gaps and in the
   * same order as the puts and the switch cases. That order keeps the divide-by-50 grouping in
   * getDataBinder in line with how the cases are split across the three switch methods.
   */
  private static final int LAYOUT_ACTIVITYMQTTPASSWORD = 1;

  /**
   * The constants are private, so only this class's lookup table and switches use them. Outside
   * code sees only the resulting numbers, through the public INTERNAL_LAYOUT_ID_LOOKUP table, and
   * cannot refer to a layout by these names.
   */
  private static final int LAYOUT_ACTIVITYPASSWORDLIST = 2;

  private static final int LAYOUT_ACTIVITYPHILIPSACCOUNTABNORMALITY = 3;

  private static final int LAYOUT_ACTIVITYPHILIPSADDMQTTFACE = 4;

  private static final int LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHADMINERROR = 5;

  private static final int LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHCHANGEADMIN = 6;

  private static final int LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHCHECKADMINPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHRESULT = 8;

  private static final int LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHSCAN = 9;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHADDFINGERPRINT = 10;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHADDFINGERPRINTRESULT = 11;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHADDPASSWORD = 12;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHCHECKMODEL = 13;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORD = 14;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDADD = 15;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDMODIFY = 16;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDREPEAT = 17;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDRESULT = 18;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHDEVICEINFO = 19;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHFINGERPRINT = 20;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHLANGUAGE = 21;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHLOCKMODEL = 22;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHNICKNAMEMODIFY = 23;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHPASSWORD = 24;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHPASSWORDRESULT = 25;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHPASSWORDTYPE = 26;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHSETTING = 27;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHTACTICSPASSWORD = 28;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHTEMPORARY = 29;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHTEMPORARYLIST = 30;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORD = 31;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORDADD = 32;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORDMODIFY = 33;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORDRESULT = 34;

  private static final int LAYOUT_ACTIVITYPHILIPSBLUETOOTHVOLUME = 35;

  private static final int LAYOUT_ACTIVITYPHILIPSCANCELLATIONCODETWO = 36;

  private static final int LAYOUT_ACTIVITYPHILIPSCANCELLATIONONE = 37;

  private static final int LAYOUT_ACTIVITYPHILIPSCANCELLATIONSURETHREE = 38;

  private static final int LAYOUT_ACTIVITYPHILIPSCANCELLATIONTHIRDLOGIN = 39;

  private static final int LAYOUT_ACTIVITYPHILIPSCLOUDVIDEOPLAYBACK = 40;

  private static final int LAYOUT_ACTIVITYPHILIPSCOMPLIANCEPERMISSIONS = 41;

  private static final int LAYOUT_ACTIVITYPHILIPSINVENTORYTRANSSHIPMENT = 42;

  private static final int LAYOUT_ACTIVITYPHILIPSIOTLOCKLIVEVIDEO = 43;

  private static final int LAYOUT_ACTIVITYPHILIPSIOTLOCKALBUMDETAIL = 44;

  private static final int LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK1WIFIINFO = 45;

  private static final int LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK2ADMINMODEL = 46;

  private static final int LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK3QRCODE = 47;

  private static final int LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK4ADMINPASSWORD = 48;

  private static final int LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK5RESULT = 49;

  /**
   * 50 is the last number served by internalGetViewDataBinding0, because getDataBinder computes
   * (50 - 1) / 50 = 0 with integer division. If a new constant were inserted earlier and
   * everything after it renumbered, this layout would become 51 and get index 1. Its case would
   * then have to move into internalGetViewDataBinding1, or the lookup would return null without
   * any error.
   */
  private static final int LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK6FORGETADMIN = 50;

  /**
   * 51 opens the second block, because (51 - 1) / 50 = 1. Every constant from here up to 100 must
   * have its case inside internalGetViewDataBinding1, not in the first or third switch method.
   */
  private static final int LAYOUT_ACTIVITYPHILIPSJAVASCRIPTCALLNATIVE = 51;

  private static final int LAYOUT_ACTIVITYPHILIPSJAVASCRIPTOFFICIAL = 52;

  private static final int LAYOUT_ACTIVITYPHILIPSLOGHELP = 53;

  private static final int LAYOUT_ACTIVITYPHILIPSMQTTCYCLEPASSWORDADD = 54;

  private static final int LAYOUT_ACTIVITYPHILIPSMQTTNICKNAMEMODIFY = 55;

  private static final int LAYOUT_ACTIVITYPHILIPSMQTTTIMEPASSWORD = 56;

  private static final int LAYOUT_ACTIVITYPHILIPSOPERATIONLOG = 57;

  private static final int LAYOUT_ACTIVITYPHILIPSPERSONALINFO = 58;

  private static final int LAYOUT_ACTIVITYPHILIPSSHOPIFYORDERIDINPUT = 59;

  private static final int LAYOUT_ACTIVITYPHILIPSTERMINALDETAIL = 60;

  private static final int LAYOUT_ACTIVITYPHILIPSTERMINALMANAGEMENT = 61;

  private static final int LAYOUT_ACTIVITYPHILIPSTHIRDINFOLIST = 62;

  private static final int LAYOUT_ACTIVITYPHILIPSTHIRDSDKLIST = 63;

  private static final int LAYOUT_ACTIVITYPHILIPSWIFIBLECHANGADMINPASSWORD = 64;

  private static final int LAYOUT_ACTIVITYPHILIPSWIFIBLEEIGHTBINDRESULT = 65;

  private static final int LAYOUT_ACTIVITYPHILIPSWIFIBLEFIVECHECKADMIN = 66;

  private static final int LAYOUT_ACTIVITYPHILIPSWIFIBLEFOURINPUTADMIN = 67;

  private static final int LAYOUT_ACTIVITYPHILIPSWIFIBLEONEADMIN = 68;

  private static final int LAYOUT_ACTIVITYPHILIPSWIFIBLESEVENSENDPASSWORD = 69;

  private static final int LAYOUT_ACTIVITYPHILIPSWIFIBLESIXINFO = 70;

  private static final int LAYOUT_ACTIVITYPHILIPSWIFIBLETHREECONNECT = 71;

  private static final int LAYOUT_ACTIVITYPHILIPSWIFIBLETWOSCAN = 72;

  /**
   * The constants follow the alphabetical order of the layout names, from the activity_ group
   * through adapter_, ap_add_, dialog_ and the rest, ending with pop_lock_main_status. The
   * numbering follows that order. So a new layout placed in alphabetical position in the middle
   * shifts every later number by one, and it can push the layouts that sit at 50 and 100 across a
   * block boundary.
   */
  private static final int LAYOUT_ACTIVITYSECRETKEYLIST = 73;

  private static final int LAYOUT_ADAPTERLANGUAGESET = 74;

  private static final int LAYOUT_ADAPTERLOGINFO = 75;

  private static final int LAYOUT_ADAPTEROPERATIONLOG = 76;

  private static final int LAYOUT_ADAPTERPHILIPSBFBLUETOOTHPASSWORD = 77;

  private static final int LAYOUT_ADAPTERPHILIPSBFBLUETOOTHTIMEPASSWORD = 78;

  private static final int LAYOUT_ADAPTERPHILIPSBFREPEAT = 79;

  private static final int LAYOUT_ADAPTERPHILIPSCOMPLIANCEPERMISSIONS = 80;

  private static final int LAYOUT_ADAPTERPHILIPSSCANBLUETOOTHRESULT = 81;

  private static final int LAYOUT_ADAPTERTERMINALMANAGEMENT = 82;

  private static final int LAYOUT_ADAPTERWIFIBLESCANRESULT = 83;

  private static final int LAYOUT_APADDDIALOGADMINPWDERROR = 84;

  private static final int LAYOUT_APADDDIALOGMODIFYADMINDIALOG = 85;

  private static final int LAYOUT_APADDINPUTSSIDFRAGMENT = 86;

  private static final int LAYOUT_APADDMAINACTIVITY = 87;

  private static final int LAYOUT_APADDRESETADMINPWD = 88;

  private static final int LAYOUT_APADDSTEP1 = 89;

  private static final int LAYOUT_APADDSTEP2SCANAPFAIL = 90;

  private static final int LAYOUT_APADDSTEP2SCANDEVICEAP = 91;

  private static final int LAYOUT_APADDSTEP3INPUTADMINPWD = 92;

  private static final int LAYOUT_APADDSTEP4CHECKADMINPWD = 93;

  private static final int LAYOUT_APADDSTEP4CHECKADMINPWDFAIL = 94;

  private static final int LAYOUT_APADDSTEP5INPUTSSIDPWD = 95;

  private static final int LAYOUT_APADDSTEP6CHECKSSIDPWD = 96;

  private static final int LAYOUT_APADDSTEP6CHECKSSIDPWDFAIL = 97;

  private static final int LAYOUT_APADDSTEP7UPDATENICKNAME = 98;

  private static final int LAYOUT_DIALOGDISTRUSTWARN = 99;

  /**
   * 100 is the top of the second block, since (100 - 1) / 50 = 1 under integer division. The next
   * value, 101, already lands in index 2 and belongs to the third switch method.
   */
  private static final int LAYOUT_DIALOGEXTRUSIONLOGOUT = 100;

  /**
   * 101 begins the third block, served by internalGetViewDataBinding2 because (101 - 1) / 50 = 2.
   * That block has room up to 150. A 151st layout would give index 3, and getDataBinder has no
   * branch for it, so it would return null without building anything.
   */
  private static final int LAYOUT_DIALOGPASSWORDTYPESELECT = 101;

  private static final int LAYOUT_DIALOGPHILIPSSHOWBIGQRCODE = 102;

  private static final int LAYOUT_DIALOGSTATEMENTTERM = 103;

  private static final int LAYOUT_DIALOGTERMINALDEVICE = 104;

  private static final int LAYOUT_DIALOGVOICESELECT = 105;

  private static final int LAYOUT_FRAGMENTPHILIPSIOTLOCKTIPSONE = 106;

  private static final int LAYOUT_FRAGMENTPHILIPSIOTLOCKTIPSTWO = 107;

  private static final int LAYOUT_ITEMPASSWORDTYPESELECT = 108;

  private static final int LAYOUT_ITEMVOICESELECT = 109;

  private static final int LAYOUT_LAYOUTTITLEBAR = 110;

  private static final int LAYOUT_LOADH5ACTIVITY = 111;

  private static final int LAYOUT_PASSWORDLISTITME = 112;

  private static final int LAYOUT_PHILIPSADDCARDACTIVITY = 113;

  private static final int LAYOUT_PHILIPSADDFINGERPRINTACTIVITY = 114;

  private static final int LAYOUT_PHILIPSMODIFYCARDACTIVITY = 115;

  private static final int LAYOUT_PHILIPSMODIFYFINGERPRINTACTIVITY = 116;

  private static final int LAYOUT_PHILIPSMODIFYPWDACTIVITY = 117;

  private static final int LAYOUT_PHILIPSMQTTADDPWDACTIVITY = 118;

  private static final int LAYOUT_PHILIPSMQTTADDPWDRESULTACTIVITY = 119;

  /**
   * 120 is the highest number and equals the number of layouts this mapper knows. That is why both
   * lookup tables are created with 120 as their starting size. (120 - 1) / 50 = 2 sends this
   * layout to the last switch method.
   */
  private static final int LAYOUT_POPLOCKMAINSTATUS = 120;

  /**
   * Turns an Android layout resource id into the local 1 to 120 number used by the switch methods.
   * It is public and static, but it is only written by the static block below, which runs once
   * when the class is initialised, before any method here can be called. The 120 passed to the
   * constructor is an initial capacity, and the array grows if more keys are added. A key that is
   * missing reads back as 0, which the dispatchers treat as a layout owned by someone else.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(120);

  static {
    // The keys are R.layout values, whose actual numbers are assigned by the resource build and
    // are not written in this file. Only the local numbers on the right are fixed here. A put
    // whose key is already present replaces the earlier local number, so each layout resource must
    // appear only once in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mqtt_password, LAYOUT_ACTIVITYMQTTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_list, LAYOUT_ACTIVITYPASSWORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_account_abnormality, LAYOUT_ACTIVITYPHILIPSACCOUNTABNORMALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_add_mqtt_face, LAYOUT_ACTIVITYPHILIPSADDMQTTFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bfbluetooth_admin_error, LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHADMINERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bfbluetooth_change_admin, LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHCHANGEADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bfbluetooth_check_admin_password, LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHCHECKADMINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bfbluetooth_result, LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bfbluetooth_scan, LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_add_fingerprint, LAYOUT_ACTIVITYPHILIPSBLUETOOTHADDFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_add_fingerprint_result, LAYOUT_ACTIVITYPHILIPSBLUETOOTHADDFINGERPRINTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_add_password, LAYOUT_ACTIVITYPHILIPSBLUETOOTHADDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_check_model, LAYOUT_ACTIVITYPHILIPSBLUETOOTHCHECKMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_cycle_password, LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_cycle_password_add, LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_cycle_password_modify, LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_cycle_password_repeat, LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDREPEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_cycle_password_result, LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_device_info, LAYOUT_ACTIVITYPHILIPSBLUETOOTHDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_fingerprint, LAYOUT_ACTIVITYPHILIPSBLUETOOTHFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_language, LAYOUT_ACTIVITYPHILIPSBLUETOOTHLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_lock_model, LAYOUT_ACTIVITYPHILIPSBLUETOOTHLOCKMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_nickname_modify, LAYOUT_ACTIVITYPHILIPSBLUETOOTHNICKNAMEMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_password, LAYOUT_ACTIVITYPHILIPSBLUETOOTHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_password_result, LAYOUT_ACTIVITYPHILIPSBLUETOOTHPASSWORDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_password_type, LAYOUT_ACTIVITYPHILIPSBLUETOOTHPASSWORDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_setting, LAYOUT_ACTIVITYPHILIPSBLUETOOTHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_tactics_password, LAYOUT_ACTIVITYPHILIPSBLUETOOTHTACTICSPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_temporary, LAYOUT_ACTIVITYPHILIPSBLUETOOTHTEMPORARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_temporary_list, LAYOUT_ACTIVITYPHILIPSBLUETOOTHTEMPORARYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_time_password, LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_time_password_add, LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_time_password_modify, LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORDMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_time_password_result, LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_bluetooth_volume, LAYOUT_ACTIVITYPHILIPSBLUETOOTHVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_cancellation_code_two, LAYOUT_ACTIVITYPHILIPSCANCELLATIONCODETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_cancellation_one, LAYOUT_ACTIVITYPHILIPSCANCELLATIONONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_cancellation_sure_three, LAYOUT_ACTIVITYPHILIPSCANCELLATIONSURETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_cancellation_third_login, LAYOUT_ACTIVITYPHILIPSCANCELLATIONTHIRDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_cloud_video_play_back, LAYOUT_ACTIVITYPHILIPSCLOUDVIDEOPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_compliance_permissions, LAYOUT_ACTIVITYPHILIPSCOMPLIANCEPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_inventory_transshipment, LAYOUT_ACTIVITYPHILIPSINVENTORYTRANSSHIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_iot_lock_live_video, LAYOUT_ACTIVITYPHILIPSIOTLOCKLIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_iotlock_album_detail, LAYOUT_ACTIVITYPHILIPSIOTLOCKALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_iotlock_task1_wifi_info, LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK1WIFIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_iotlock_task2_admin_model, LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK2ADMINMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_iotlock_task3_qr_code, LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK3QRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_iotlock_task4_admin_password, LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK4ADMINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_iotlock_task5_result, LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK5RESULT);
    // This entry maps to 50, the last local number that getDataBinder routes to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_iotlock_task6_forget_admin, LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK6FORGETADMIN);
    // From here on the local numbers are 51 and above. Every layout registered from this entry
    // through the dialog_extrusion_logout entry is therefore resolved by
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_javascript_call_native, LAYOUT_ACTIVITYPHILIPSJAVASCRIPTCALLNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_javascript_official, LAYOUT_ACTIVITYPHILIPSJAVASCRIPTOFFICIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_log_help, LAYOUT_ACTIVITYPHILIPSLOGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_mqtt_cycle_password_add, LAYOUT_ACTIVITYPHILIPSMQTTCYCLEPASSWORDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_mqtt_nickname_modify, LAYOUT_ACTIVITYPHILIPSMQTTNICKNAMEMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_mqtt_time_password, LAYOUT_ACTIVITYPHILIPSMQTTTIMEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_operation_log, LAYOUT_ACTIVITYPHILIPSOPERATIONLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_personal_info, LAYOUT_ACTIVITYPHILIPSPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_shopify_order_id_input, LAYOUT_ACTIVITYPHILIPSSHOPIFYORDERIDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_terminal_detail, LAYOUT_ACTIVITYPHILIPSTERMINALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_terminal_management, LAYOUT_ACTIVITYPHILIPSTERMINALMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_third_info_list, LAYOUT_ACTIVITYPHILIPSTHIRDINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_third_sdk_list, LAYOUT_ACTIVITYPHILIPSTHIRDSDKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_wifi_ble_chang_admin_password, LAYOUT_ACTIVITYPHILIPSWIFIBLECHANGADMINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_wifi_ble_eight_bind_result, LAYOUT_ACTIVITYPHILIPSWIFIBLEEIGHTBINDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_wifi_ble_five_check_admin, LAYOUT_ACTIVITYPHILIPSWIFIBLEFIVECHECKADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_wifi_ble_four_input_admin, LAYOUT_ACTIVITYPHILIPSWIFIBLEFOURINPUTADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_wifi_ble_one_admin, LAYOUT_ACTIVITYPHILIPSWIFIBLEONEADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_wifi_ble_seven_send_password, LAYOUT_ACTIVITYPHILIPSWIFIBLESEVENSENDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_wifi_ble_six_info, LAYOUT_ACTIVITYPHILIPSWIFIBLESIXINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_wifi_ble_three_connect, LAYOUT_ACTIVITYPHILIPSWIFIBLETHREECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_philips_wifi_ble_two_scan, LAYOUT_ACTIVITYPHILIPSWIFIBLETWOSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secretkey_list, LAYOUT_ACTIVITYSECRETKEYLIST);
    // The adapter_ entries continue the numbering at 74 through 83, still inside the second block.
    // Their bindings therefore come from internalGetViewDataBinding1, like the activity_ layouts
    // just above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_language_set, LAYOUT_ADAPTERLANGUAGESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_log_info, LAYOUT_ADAPTERLOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_operation_log, LAYOUT_ADAPTEROPERATIONLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_philips_bf_bluetooth_password, LAYOUT_ADAPTERPHILIPSBFBLUETOOTHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_philips_bf_bluetooth_time_password, LAYOUT_ADAPTERPHILIPSBFBLUETOOTHTIMEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_philips_bf_repeat, LAYOUT_ADAPTERPHILIPSBFREPEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_philips_compliance_permissions, LAYOUT_ADAPTERPHILIPSCOMPLIANCEPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_philips_scan_bluetooth_result, LAYOUT_ADAPTERPHILIPSSCANBLUETOOTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_terminal_management, LAYOUT_ADAPTERTERMINALMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_wifi_ble_scan_result, LAYOUT_ADAPTERWIFIBLESCANRESULT);
    // The ap_add_ entries take 84 through 98. All of them give (n - 1) / 50 = 1, so they stay in
    // the second switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_dialog_admin_pwd_error, LAYOUT_APADDDIALOGADMINPWDERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_dialog_modify_admin_dialog, LAYOUT_APADDDIALOGMODIFYADMINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_input_ssid_fragment, LAYOUT_APADDINPUTSSIDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_main_activity, LAYOUT_APADDMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_reset_admin_pwd, LAYOUT_APADDRESETADMINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_step_1, LAYOUT_APADDSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_step_2_scan_ap_fail, LAYOUT_APADDSTEP2SCANAPFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_step_2_scan_device_ap, LAYOUT_APADDSTEP2SCANDEVICEAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_step_3_input_admin_pwd, LAYOUT_APADDSTEP3INPUTADMINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_step_4_check_admin_pwd, LAYOUT_APADDSTEP4CHECKADMINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_step_4_check_admin_pwd_fail, LAYOUT_APADDSTEP4CHECKADMINPWDFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_step_5_input_ssid_pwd, LAYOUT_APADDSTEP5INPUTSSIDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_step_6_check_ssid_pwd, LAYOUT_APADDSTEP6CHECKSSIDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_step_6_check_ssid_pwd_fail, LAYOUT_APADDSTEP6CHECKSSIDPWDFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap_add_step_7_update_nickname, LAYOUT_APADDSTEP7UPDATENICKNAME);
    // The two dialog entries here get 99 and 100 and close the second block. The next dialog
    // layout is the first to move into the third switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_distrust_warn, LAYOUT_DIALOGDISTRUSTWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_extrusion_logout, LAYOUT_DIALOGEXTRUSIONLOGOUT);
    // dialog_password_type_select maps to 101, the first number of the third block. It and every
    // entry after it are resolved by internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_password_type_select, LAYOUT_DIALOGPASSWORDTYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_philips_show_big_qr_code, LAYOUT_DIALOGPHILIPSSHOWBIGQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_statement_term, LAYOUT_DIALOGSTATEMENTTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_terminal_device, LAYOUT_DIALOGTERMINALDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_select, LAYOUT_DIALOGVOICESELECT);
    // The two fragment_ entries map to 106 and 107 and share the third switch method with the
    // dialog and item layouts around them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_philips_iot_lock_tips_one, LAYOUT_FRAGMENTPHILIPSIOTLOCKTIPSONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_philips_iot_lock_tips_two, LAYOUT_FRAGMENTPHILIPSIOTLOCKTIPSTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_password_type_select, LAYOUT_ITEMPASSWORDTYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_select, LAYOUT_ITEMVOICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_h5_activity, LAYOUT_LOADH5ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_list_itme, LAYOUT_PASSWORDLISTITME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.philips_add_card_activity, LAYOUT_PHILIPSADDCARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.philips_add_fingerprint_activity, LAYOUT_PHILIPSADDFINGERPRINTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.philips_modify_card_activity, LAYOUT_PHILIPSMODIFYCARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.philips_modify_fingerprint_activity, LAYOUT_PHILIPSMODIFYFINGERPRINTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.philips_modify_pwd_activity, LAYOUT_PHILIPSMODIFYPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.philips_mqtt_add_pwd_activity, LAYOUT_PHILIPSMQTTADDPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.philips_mqtt_add_pwd_result_activity, LAYOUT_PHILIPSMQTTADDPWDRESULTACTIVITY);
    // Final entry, mapping to 120. After this block the table holds one key per LAYOUT_ constant,
    // 120 in all, because every R.layout field names a different layout resource and so has its
    // own id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_lock_main_status, LAYOUT_POPLOCKMAINSTATUS);
  }

  /**
   * Returns the mappers of the libraries and modules whose layouts this application also uses. The
   * androidx data-binding runtime consults these mappers along with this one, so a layout id
   * missing from INTERNAL_LAYOUT_ID_LOOKUP can still be answered by one of them rather than giving
   * up.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call and sized for exactly the four mappers added below. Each
    // caller gets its own list, so changing it does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx base-adapters mapper comes first. The list is returned in the order the entries
    // are added, and each entry is a new instance created on this call rather than one shared
    // between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.selsavex.lock.base.DataBinderMapperImpl());
    // The last of the four dependencies. Because the list is returned straight after this add, a
    // caller always receives exactly four mappers and never an empty list.
    result.add(new com.philips.easykey.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. The layout id becomes a local number, the
   * root view must carry a tag, and the local number picks which of the three switch methods
   * builds the binding. Worked example: R.layout.pop_lock_main_status maps to 120, and (120 - 1) /
   * 50 = 2, so internalGetViewDataBinding2 checks that the tag equals
   * layout/pop_lock_main_status_0 and returns a new PopLockMainStatusBinding. Any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put into the table, such as one that belongs to a dependency
    // mapper, comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers go on. A 0 from an unknown layout skips every check, including the tag
    // check, and the method returns null, which leaves the layout to the other mappers.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's. The switch
      // methods then compare it with one fixed string per layout to confirm the view matches that
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails here with a clear message. Without this
        // check, the switch methods would compare null with their string, fail the match, and
        // throw a less direct IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Numbers 1 to 50 give index 0. For example, local number 1, activity_mqtt_password, gives
      // (1 - 1) / 50 = 0 and is resolved by the first switch.
      if (methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Numbers 51 to 100 give index 1. For example, 75 gives 74 / 50 = 1.
      if (methodIndex == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      // Numbers 101 to 150 give index 2. Only 101 to 120 are assigned, so those are the only
      // values that switch has cases for.
      if (methodIndex == 2) {
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown layouts and for any index with no branch. Null means this mapper built
    // no binding, and the exceptions above are raised only for layouts it does own.
    return null;
  }

  /**
   * Handles layouts whose root is made of several views rather than one. It returns null for a
   * null or empty array. For a known layout it requires the first view to have a tag. None of the
   * 120 layouts has a branch here that builds a binding, so every path that does not throw ends in
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so a null or zero-length array returns null instead of
    // throwing NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method. An unknown layout id gives 0 and goes
    // straight to the null return, skipping the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read here; the tags on the other views in the array are never
      // looked at.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, just as the single-view method does for
      // a root view with a missing tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view is tagged, since no
    // layout in this mapper is built from several root views.
    return null;
  }

  /**
   * Reverse lookup for when only a tag string is at hand. It returns the layout resource id stored
   * for that tag in InnerLayoutIdLookup.sKeys, or 0 when the tag is null or not listed. Example:
   * layout/dialog_voice_select_0 gives R.layout.dialog_voice_select, while
   * layout/dialog_voice_select without the trailing _0 gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered at once with 0. HashMap would accept a null key, but sKeys holds none, so
    // the lookup would also end in the same 0 through the miss path below.
    if (tag == null) {
      return 0;
    }
    // The match is exact and case-sensitive, as String.equals and String.hashCode define it. The
    // tag is not trimmed, and no prefix or suffix is added or removed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned into 0
    // before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds bindings for local numbers 1 to 50. Each case compares the tag with the one string that
   * layout's root must carry. A match returns a new binding over the given component and view; a
   * mismatch throws IllegalArgumentException naming the layout and the tag received. Numbers
   * outside 1 to 50 match no case and return null. The method is public, so a direct caller can
   * pass a null tag; equals then returns false and the exception message ends with null.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is keyed on the private LAYOUT_ constants. If two constants shared a value inside
    // one method, the compiler would reject the duplicate case label. That only catches clashes
    // within one method, not across the three.
    switch (internalId) {
      // Every case has the same shape, with the literal string as the receiver of equals. A tag
      // that is not a String, such as an Integer, simply fails the comparison instead of causing
      // ClassCastException.
      case  LAYOUT_ACTIVITYMQTTPASSWORD: {
        // The expected tag is the layout name with a layout/ prefix and a _0 suffix. It matches
        // the key stored for the same layout in InnerLayoutIdLookup.sKeys exactly.
        if ("layout/activity_mqtt_password_0".equals(tag)) {
          // Each successful call builds a new binding object. Nothing is cached, so two calls for
          // the same view give two separate instances.
          return new MqttPasswordBinding(component, view);
        }
        // The message adds the tag through string concatenation, which calls its toString, so it
        // shows whatever object the view was actually tagged with.
        throw new IllegalArgumentException("The tag for activity_mqtt_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDLIST: {
        if ("layout/activity_password_list_0".equals(tag)) {
          return new PasswordListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSACCOUNTABNORMALITY: {
        if ("layout/activity_philips_account_abnormality_0".equals(tag)) {
          return new AccountAbnormalityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_account_abnormality is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSADDMQTTFACE: {
        if ("layout/activity_philips_add_mqtt_face_0".equals(tag)) {
          return new AddMqttFaceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_add_mqtt_face is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHADMINERROR: {
        if ("layout/activity_philips_bfbluetooth_admin_error_0".equals(tag)) {
          return new TaskBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bfbluetooth_admin_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHCHANGEADMIN: {
        if ("layout/activity_philips_bfbluetooth_change_admin_0".equals(tag)) {
          return new BfBluetoothChangeAdminBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bfbluetooth_change_admin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHCHECKADMINPASSWORD: {
        if ("layout/activity_philips_bfbluetooth_check_admin_password_0".equals(tag)) {
          return new BfBluetoothCheckAdminPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bfbluetooth_check_admin_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHRESULT: {
        if ("layout/activity_philips_bfbluetooth_result_0".equals(tag)) {
          return new BfBluetoothResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bfbluetooth_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBFBLUETOOTHSCAN: {
        if ("layout/activity_philips_bfbluetooth_scan_0".equals(tag)) {
          return new BfBluetoothScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bfbluetooth_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHADDFINGERPRINT: {
        if ("layout/activity_philips_bluetooth_add_fingerprint_0".equals(tag)) {
          return new BluetoothAddFingerprintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_add_fingerprint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHADDFINGERPRINTRESULT: {
        if ("layout/activity_philips_bluetooth_add_fingerprint_result_0".equals(tag)) {
          return new AddPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_add_fingerprint_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHADDPASSWORD: {
        if ("layout/activity_philips_bluetooth_add_password_0".equals(tag)) {
          return new BluetoothAddPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_add_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHCHECKMODEL: {
        if ("layout/activity_philips_bluetooth_check_model_0".equals(tag)) {
          return new BluetoothCheckModelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_check_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORD: {
        if ("layout/activity_philips_bluetooth_cycle_password_0".equals(tag)) {
          return new CycleCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_cycle_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDADD: {
        if ("layout/activity_philips_bluetooth_cycle_password_add_0".equals(tag)) {
          return new CyclePasswordAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_cycle_password_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDMODIFY: {
        if ("layout/activity_philips_bluetooth_cycle_password_modify_0".equals(tag)) {
          return new CyclePasswordModifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_cycle_password_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDREPEAT: {
        if ("layout/activity_philips_bluetooth_cycle_password_repeat_0".equals(tag)) {
          return new CyclePasswordRepeatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_cycle_password_repeat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHCYCLEPASSWORDRESULT: {
        if ("layout/activity_philips_bluetooth_cycle_password_result_0".equals(tag)) {
          return new InputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_cycle_password_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHDEVICEINFO: {
        if ("layout/activity_philips_bluetooth_device_info_0".equals(tag)) {
          return new PhilipsBluetoothDeviceInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHFINGERPRINT: {
        if ("layout/activity_philips_bluetooth_fingerprint_0".equals(tag)) {
          return new BluetoothFingerprintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_fingerprint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHLANGUAGE: {
        if ("layout/activity_philips_bluetooth_language_0".equals(tag)) {
          return new BluetoothLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHLOCKMODEL: {
        if ("layout/activity_philips_bluetooth_lock_model_0".equals(tag)) {
          return new BluetoothLockModelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_lock_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHNICKNAMEMODIFY: {
        if ("layout/activity_philips_bluetooth_nickname_modify_0".equals(tag)) {
          return new BluetoothNicknameModifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_nickname_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHPASSWORD: {
        if ("layout/activity_philips_bluetooth_password_0".equals(tag)) {
          return new FingerprintSyncBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHPASSWORDRESULT: {
        if ("layout/activity_philips_bluetooth_password_result_0".equals(tag)) {
          return new BluetoothPasswordResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_password_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHPASSWORDTYPE: {
        if ("layout/activity_philips_bluetooth_password_type_0".equals(tag)) {
          return new BluetoothPasswordTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_password_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHSETTING: {
        if ("layout/activity_philips_bluetooth_setting_0".equals(tag)) {
          return new BluetoothSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHTACTICSPASSWORD: {
        if ("layout/activity_philips_bluetooth_tactics_password_0".equals(tag)) {
          return new TempPasswordDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_tactics_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHTEMPORARY: {
        if ("layout/activity_philips_bluetooth_temporary_0".equals(tag)) {
          return new BluetoothTemporaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_temporary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHTEMPORARYLIST: {
        if ("layout/activity_philips_bluetooth_temporary_list_0".equals(tag)) {
          return new ActivityVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_temporary_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORD: {
        if ("layout/activity_philips_bluetooth_time_password_0".equals(tag)) {
          return new BluetoothTimePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_time_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORDADD: {
        if ("layout/activity_philips_bluetooth_time_password_add_0".equals(tag)) {
          return new TimePasswordAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_time_password_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORDMODIFY: {
        if ("layout/activity_philips_bluetooth_time_password_modify_0".equals(tag)) {
          return new TimePasswordModifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_time_password_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHTIMEPASSWORDRESULT: {
        if ("layout/activity_philips_bluetooth_time_password_result_0".equals(tag)) {
          return new TimePasswordResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_time_password_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSBLUETOOTHVOLUME: {
        if ("layout/activity_philips_bluetooth_volume_0".equals(tag)) {
          return new VolumeSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_bluetooth_volume is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSCANCELLATIONCODETWO: {
        if ("layout/activity_philips_cancellation_code_two_0".equals(tag)) {
          return new CancellationCodeTwoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_cancellation_code_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSCANCELLATIONONE: {
        if ("layout/activity_philips_cancellation_one_0".equals(tag)) {
          return new UnbindDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_cancellation_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSCANCELLATIONSURETHREE: {
        if ("layout/activity_philips_cancellation_sure_three_0".equals(tag)) {
          return new CancellationSureThreeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_cancellation_sure_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSCANCELLATIONTHIRDLOGIN: {
        if ("layout/activity_philips_cancellation_third_login_0".equals(tag)) {
          return new VerifyUnbindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_cancellation_third_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSCLOUDVIDEOPLAYBACK: {
        if ("layout/activity_philips_cloud_video_play_back_0".equals(tag)) {
          return new CloudVideoPlayBackBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_cloud_video_play_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSCOMPLIANCEPERMISSIONS: {
        if ("layout/activity_philips_compliance_permissions_0".equals(tag)) {
          return new PermissionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_compliance_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSINVENTORYTRANSSHIPMENT: {
        if ("layout/activity_philips_inventory_transshipment_0".equals(tag)) {
          return new InventoryTransshipmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_inventory_transshipment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSIOTLOCKLIVEVIDEO: {
        if ("layout/activity_philips_iot_lock_live_video_0".equals(tag)) {
          return new VideoCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_iot_lock_live_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSIOTLOCKALBUMDETAIL: {
        if ("layout/activity_philips_iotlock_album_detail_0".equals(tag)) {
          return new AlbumDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_iotlock_album_detail is invalid. Received: " + tag);
      }
      // The tag string for each layout appears twice in this class, here and in sKeys, and the
      // layout name appears a third time in the exception message. Renaming a layout means
      // updating all three, along with the R.layout reference in both tables.
      case  LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK1WIFIINFO: {
        if ("layout/activity_philips_iotlock_task1_wifi_info_0".equals(tag)) {
          return new Task1WifiInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_iotlock_task1_wifi_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK2ADMINMODEL: {
        if ("layout/activity_philips_iotlock_task2_admin_model_0".equals(tag)) {
          return new Task2AdminModelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_iotlock_task2_admin_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK3QRCODE: {
        if ("layout/activity_philips_iotlock_task3_qr_code_0".equals(tag)) {
          return new Task3QrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_iotlock_task3_qr_code is invalid. Received: " + tag);
      }
      // The tag comparison is the only check. The view's contents are not inspected, so any view
      // carrying this exact tag is accepted and wrapped, whatever it was actually inflated from.
      case  LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK4ADMINPASSWORD: {
        if ("layout/activity_philips_iotlock_task4_admin_password_0".equals(tag)) {
          return new AdminPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_iotlock_task4_admin_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK5RESULT: {
        if ("layout/activity_philips_iotlock_task5_result_0".equals(tag)) {
          return new Task5ResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_iotlock_task5_result is invalid. Received: " + tag);
      }
      // Case 50 is the last one this method can serve. A mismatched tag here still throws even
      // though 50 is a valid local number, because the number and the tag are checked separately.
      case  LAYOUT_ACTIVITYPHILIPSIOTLOCKTASK6FORGETADMIN: {
        if ("layout/activity_philips_iotlock_task6_forget_admin_0".equals(tag)) {
          return new TaskStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_iotlock_task6_forget_admin is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not one of 1 to 50. Each case ends in a return or a throw,
    // so no case falls through into the next one.
    return null;
  }

  /**
   * Same pattern as the first switch method, for local numbers 51 to 100; any other number returns
   * null. Worked example: dialog_extrusion_logout is number 100, getDataBinder computes 99 / 50 =
   * 1, and this method accepts it only when the tag is layout/dialog_extrusion_logout_0.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases are laid out in the same order as the constants, from 51 up to 100. Which case
    // runs depends only on the constant's value, so their order within the method has no effect on
    // behaviour, as long as each stays in the method for its block.
    switch (internalId) {
      // First case of this block. If getDataBinder passed 51 here and this case were missing, the
      // switch would drop to the final null return without throwing.
      case  LAYOUT_ACTIVITYPHILIPSJAVASCRIPTCALLNATIVE: {
        if ("layout/activity_philips_javascript_call_native_0".equals(tag)) {
          return new JavascriptCallNativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_javascript_call_native is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSJAVASCRIPTOFFICIAL: {
        if ("layout/activity_philips_javascript_official_0".equals(tag)) {
          return new TitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_javascript_official is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSLOGHELP: {
        if ("layout/activity_philips_log_help_0".equals(tag)) {
          return new LogFileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_log_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSMQTTCYCLEPASSWORDADD: {
        if ("layout/activity_philips_mqtt_cycle_password_add_0".equals(tag)) {
          return new MqttCyclePwdBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_mqtt_cycle_password_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSMQTTNICKNAMEMODIFY: {
        if ("layout/activity_philips_mqtt_nickname_modify_0".equals(tag)) {
          return new InputButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_mqtt_nickname_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSMQTTTIMEPASSWORD: {
        if ("layout/activity_philips_mqtt_time_password_0".equals(tag)) {
          return new TimePwdAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_mqtt_time_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSOPERATIONLOG: {
        if ("layout/activity_philips_operation_log_0".equals(tag)) {
          return new OperationLogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_operation_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSPERSONALINFO: {
        if ("layout/activity_philips_personal_info_0".equals(tag)) {
          return new PersonalInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSSHOPIFYORDERIDINPUT: {
        if ("layout/activity_philips_shopify_order_id_input_0".equals(tag)) {
          return new ShopifyOrderIdInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_shopify_order_id_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSTERMINALDETAIL: {
        if ("layout/activity_philips_terminal_detail_0".equals(tag)) {
          return new TerminalDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_terminal_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSTERMINALMANAGEMENT: {
        if ("layout/activity_philips_terminal_management_0".equals(tag)) {
          return new DeviceIllustrateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_terminal_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSTHIRDINFOLIST: {
        if ("layout/activity_philips_third_info_list_0".equals(tag)) {
          return new ThirdInfoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_third_info_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSTHIRDSDKLIST: {
        if ("layout/activity_philips_third_sdk_list_0".equals(tag)) {
          return new WebPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_third_sdk_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSWIFIBLECHANGADMINPASSWORD: {
        if ("layout/activity_philips_wifi_ble_chang_admin_password_0".equals(tag)) {
          return new ChangeAdminPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_wifi_ble_chang_admin_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSWIFIBLEEIGHTBINDRESULT: {
        if ("layout/activity_philips_wifi_ble_eight_bind_result_0".equals(tag)) {
          return new TaskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_wifi_ble_eight_bind_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSWIFIBLEFIVECHECKADMIN: {
        if ("layout/activity_philips_wifi_ble_five_check_admin_0".equals(tag)) {
          return new AdminLockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_wifi_ble_five_check_admin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSWIFIBLEFOURINPUTADMIN: {
        if ("layout/activity_philips_wifi_ble_four_input_admin_0".equals(tag)) {
          return new AdminPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_wifi_ble_four_input_admin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSWIFIBLEONEADMIN: {
        if ("layout/activity_philips_wifi_ble_one_admin_0".equals(tag)) {
          return new CheckTaskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_wifi_ble_one_admin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSWIFIBLESEVENSENDPASSWORD: {
        if ("layout/activity_philips_wifi_ble_seven_send_password_0".equals(tag)) {
          return new WifiProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_wifi_ble_seven_send_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSWIFIBLESIXINFO: {
        if ("layout/activity_philips_wifi_ble_six_info_0".equals(tag)) {
          return new WifiNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_wifi_ble_six_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSWIFIBLETHREECONNECT: {
        if ("layout/activity_philips_wifi_ble_three_connect_0".equals(tag)) {
          return new ThreeConnectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_wifi_ble_three_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHILIPSWIFIBLETWOSCAN: {
        if ("layout/activity_philips_wifi_ble_two_scan_0".equals(tag)) {
          return new TwoScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_philips_wifi_ble_two_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECRETKEYLIST: {
        if ("layout/activity_secretkey_list_0".equals(tag)) {
          return new SecretKeyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secretkey_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLANGUAGESET: {
        if ("layout/adapter_language_set_0".equals(tag)) {
          return new LanguageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_language_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLOGINFO: {
        if ("layout/adapter_log_info_0".equals(tag)) {
          return new SimpleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_log_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEROPERATIONLOG: {
        if ("layout/adapter_operation_log_0".equals(tag)) {
          return new OperationLogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_operation_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPHILIPSBFBLUETOOTHPASSWORD: {
        if ("layout/adapter_philips_bf_bluetooth_password_0".equals(tag)) {
          return new WifiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_philips_bf_bluetooth_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPHILIPSBFBLUETOOTHTIMEPASSWORD: {
        if ("layout/adapter_philips_bf_bluetooth_time_password_0".equals(tag)) {
          return new TimePasswordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_philips_bf_bluetooth_time_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPHILIPSBFREPEAT: {
        if ("layout/adapter_philips_bf_repeat_0".equals(tag)) {
          return new RepeatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_philips_bf_repeat is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPHILIPSCOMPLIANCEPERMISSIONS: {
        if ("layout/adapter_philips_compliance_permissions_0".equals(tag)) {
          return new ComplianceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_philips_compliance_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPHILIPSSCANBLUETOOTHRESULT: {
        if ("layout/adapter_philips_scan_bluetooth_result_0".equals(tag)) {
          return new DeviceSnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_philips_scan_bluetooth_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTERMINALMANAGEMENT: {
        if ("layout/adapter_terminal_management_0".equals(tag)) {
          return new TerminalManagementItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_terminal_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERWIFIBLESCANRESULT: {
        if ("layout/adapter_wifi_ble_scan_result_0".equals(tag)) {
          return new SettingsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_wifi_ble_scan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDDIALOGADMINPWDERROR: {
        if ("layout/ap_add_dialog_admin_pwd_error_0".equals(tag)) {
          return new PasswordErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_dialog_admin_pwd_error is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDDIALOGMODIFYADMINDIALOG: {
        if ("layout/ap_add_dialog_modify_admin_dialog_0".equals(tag)) {
          return new ModifyAdminDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_dialog_modify_admin_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDINPUTSSIDFRAGMENT: {
        if ("layout/ap_add_input_ssid_fragment_0".equals(tag)) {
          return new InputSsidFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_input_ssid_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDMAINACTIVITY: {
        if ("layout/ap_add_main_activity_0".equals(tag)) {
          return new LayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDRESETADMINPWD: {
        if ("layout/ap_add_reset_admin_pwd_0".equals(tag)) {
          return new ResetAdminPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_reset_admin_pwd is invalid. Received: " + tag);
      }
      // This tag shows how the suffix is added to the full layout name even when the name already
      // ends in a digit: ap_add_step_1 becomes layout/ap_add_step_1_0, not layout/ap_add_step_10.
      case  LAYOUT_APADDSTEP1: {
        if ("layout/ap_add_step_1_0".equals(tag)) {
          return new TaskGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDSTEP2SCANAPFAIL: {
        if ("layout/ap_add_step_2_scan_ap_fail_0".equals(tag)) {
          return new ScanApFailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_step_2_scan_ap_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDSTEP2SCANDEVICEAP: {
        if ("layout/ap_add_step_2_scan_device_ap_0".equals(tag)) {
          return new ScanDeviceApBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_step_2_scan_device_ap is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDSTEP3INPUTADMINPWD: {
        if ("layout/ap_add_step_3_input_admin_pwd_0".equals(tag)) {
          return new InputAdminPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_step_3_input_admin_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDSTEP4CHECKADMINPWD: {
        if ("layout/ap_add_step_4_check_admin_pwd_0".equals(tag)) {
          return new CheckAdminPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_step_4_check_admin_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDSTEP4CHECKADMINPWDFAIL: {
        if ("layout/ap_add_step_4_check_admin_pwd_fail_0".equals(tag)) {
          return new CheckAdminPwdFailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_step_4_check_admin_pwd_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDSTEP5INPUTSSIDPWD: {
        if ("layout/ap_add_step_5_input_ssid_pwd_0".equals(tag)) {
          return new InputSsidPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_step_5_input_ssid_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDSTEP6CHECKSSIDPWD: {
        if ("layout/ap_add_step_6_check_ssid_pwd_0".equals(tag)) {
          return new AddApDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_step_6_check_ssid_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDSTEP6CHECKSSIDPWDFAIL: {
        if ("layout/ap_add_step_6_check_ssid_pwd_fail_0".equals(tag)) {
          return new OperatingTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_step_6_check_ssid_pwd_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_APADDSTEP7UPDATENICKNAME: {
        if ("layout/ap_add_step_7_update_nickname_0".equals(tag)) {
          return new UpdateNicknameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ap_add_step_7_update_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDISTRUSTWARN: {
        if ("layout/dialog_distrust_warn_0".equals(tag)) {
          return new DistrustWarnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_distrust_warn is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXTRUSIONLOGOUT: {
        if ("layout/dialog_extrusion_logout_0".equals(tag)) {
          return new ExtrusionLogoutBinding(component, view);
        }
        // Number 100, the top of this method's block. A mismatched tag here throws
        // IllegalArgumentException instead of falling through to null.
        throw new IllegalArgumentException("The tag for dialog_extrusion_logout is invalid. Received: " + tag);
      }
    }
    // Returned for any number outside 51 to 100, including numbers from the other two blocks when
    // this method is called directly.
    return null;
  }

  /**
   * Third switch method, covering local numbers 101 to 120, the last values assigned. Its block
   * could hold up to 150 before getDataBinder would need a fourth branch. Any other number returns
   * null.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Twenty cases live here, from dialog_password_type_select at 101 to pop_lock_main_status at
    // 120.
    switch (internalId) {
      case  LAYOUT_DIALOGPASSWORDTYPESELECT: {
        if ("layout/dialog_password_type_select_0".equals(tag)) {
          return new PasswordTypeSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_password_type_select is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPHILIPSSHOWBIGQRCODE: {
        if ("layout/dialog_philips_show_big_qr_code_0".equals(tag)) {
          return new ShowBigQrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_philips_show_big_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTATEMENTTERM: {
        if ("layout/dialog_statement_term_0".equals(tag)) {
          return new AgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_statement_term is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTERMINALDEVICE: {
        if ("layout/dialog_terminal_device_0".equals(tag)) {
          return new TerminalDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_terminal_device is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVOICESELECT: {
        if ("layout/dialog_voice_select_0".equals(tag)) {
          return new VoiceSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHILIPSIOTLOCKTIPSONE: {
        if ("layout/fragment_philips_iot_lock_tips_one_0".equals(tag)) {
          return new IotLockTipsOneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_philips_iot_lock_tips_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHILIPSIOTLOCKTIPSTWO: {
        if ("layout/fragment_philips_iot_lock_tips_two_0".equals(tag)) {
          return new IotLockTipsTwoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_philips_iot_lock_tips_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPASSWORDTYPESELECT: {
        if ("layout/item_password_type_select_0".equals(tag)) {
          return new ItemTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_password_type_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOICESELECT: {
        if ("layout/item_voice_select_0".equals(tag)) {
          return new VoiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_select is invalid. Received: " + tag);
      }
      // Full trace: R.layout.layout_title_bar maps to 110, and (110 - 1) / 50 = 2, so
      // getDataBinder calls this method, which requires the tag layout/layout_title_bar_0 before
      // building LayoutTitleBarBinding.
      case  LAYOUT_LAYOUTTITLEBAR: {
        if ("layout/layout_title_bar_0".equals(tag)) {
          return new LayoutTitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADH5ACTIVITY: {
        if ("layout/load_h5_activity_0".equals(tag)) {
          return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for load_h5_activity is invalid. Received: " + tag);
      }
      // The tag string must spell the layout name exactly as the R.layout field does. Any
      // difference between the two makes this case throw for a view that was inflated correctly.
      case  LAYOUT_PASSWORDLISTITME: {
        if ("layout/password_list_itme_0".equals(tag)) {
          return new PasswordListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for password_list_itme is invalid. Received: " + tag);
      }
      case  LAYOUT_PHILIPSADDCARDACTIVITY: {
        if ("layout/philips_add_card_activity_0".equals(tag)) {
          return new AddCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for philips_add_card_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PHILIPSADDFINGERPRINTACTIVITY: {
        if ("layout/philips_add_fingerprint_activity_0".equals(tag)) {
          return new AddMqttFingerprintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for philips_add_fingerprint_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PHILIPSMODIFYCARDACTIVITY: {
        if ("layout/philips_modify_card_activity_0".equals(tag)) {
          return new ModifyCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for philips_modify_card_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PHILIPSMODIFYFINGERPRINTACTIVITY: {
        if ("layout/philips_modify_fingerprint_activity_0".equals(tag)) {
          return new FingerprintModifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for philips_modify_fingerprint_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PHILIPSMODIFYPWDACTIVITY: {
        if ("layout/philips_modify_pwd_activity_0".equals(tag)) {
          return new ModifyPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for philips_modify_pwd_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PHILIPSMQTTADDPWDACTIVITY: {
        if ("layout/philips_mqtt_add_pwd_activity_0".equals(tag)) {
          return new MqttAddPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for philips_mqtt_add_pwd_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PHILIPSMQTTADDPWDRESULTACTIVITY: {
        if ("layout/philips_mqtt_add_pwd_result_activity_0".equals(tag)) {
          return new MqttAddPwdResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for philips_mqtt_add_pwd_result_activity is invalid. Received: " + tag);
      }
      // Last case, number 120. No higher local number exists in this mapper.
      case  LAYOUT_POPLOCKMAINSTATUS: {
        if ("layout/pop_lock_main_status_0".equals(tag)) {
          return new PopLockMainStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_lock_main_status is invalid. Received: " + tag);
      }
    }
    // Also reached when this method is called directly with a number from the first two blocks,
    // for example 1 or 100.
    return null;
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. Because it is a separate nested class, its
   * static block runs the first time sKeys is read, not when the outer class loads. The 120 string
   * keys are therefore built only if getLayoutId, or other code reading sKeys, is actually used.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The keys are the exact tag strings checked in the switch methods. The values are R.layout
     * ids, the same ids that serve as keys of INTERNAL_LAYOUT_ID_LOOKUP, so a tag can be turned
     * into a layout id here and then into a local number there. The 120 is only a starting
     * capacity, and the map resizes itself as entries are added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(120);

    static {
      // Each put must use the same string as the matching case in the switch methods. If the two
      // disagree, getLayoutId and getDataBinder accept different tags for the same layout, and a
      // tag that resolves here can still be rejected when the binding is built.
      sKeys.put("layout/activity_mqtt_password_0", R.layout.activity_mqtt_password);
      sKeys.put("layout/activity_password_list_0", R.layout.activity_password_list);
      sKeys.put("layout/activity_philips_account_abnormality_0", R.layout.activity_philips_account_abnormality);
      sKeys.put("layout/activity_philips_add_mqtt_face_0", R.layout.activity_philips_add_mqtt_face);
      sKeys.put("layout/activity_philips_bfbluetooth_admin_error_0", R.layout.activity_philips_bfbluetooth_admin_error);
      sKeys.put("layout/activity_philips_bfbluetooth_change_admin_0", R.layout.activity_philips_bfbluetooth_change_admin);
      sKeys.put("layout/activity_philips_bfbluetooth_check_admin_password_0", R.layout.activity_philips_bfbluetooth_check_admin_password);
      sKeys.put("layout/activity_philips_bfbluetooth_result_0", R.layout.activity_philips_bfbluetooth_result);
      sKeys.put("layout/activity_philips_bfbluetooth_scan_0", R.layout.activity_philips_bfbluetooth_scan);
      sKeys.put("layout/activity_philips_bluetooth_add_fingerprint_0", R.layout.activity_philips_bluetooth_add_fingerprint);
      sKeys.put("layout/activity_philips_bluetooth_add_fingerprint_result_0", R.layout.activity_philips_bluetooth_add_fingerprint_result);
      sKeys.put("layout/activity_philips_bluetooth_add_password_0", R.layout.activity_philips_bluetooth_add_password);
      sKeys.put("layout/activity_philips_bluetooth_check_model_0", R.layout.activity_philips_bluetooth_check_model);
      sKeys.put("layout/activity_philips_bluetooth_cycle_password_0", R.layout.activity_philips_bluetooth_cycle_password);
      sKeys.put("layout/activity_philips_bluetooth_cycle_password_add_0", R.layout.activity_philips_bluetooth_cycle_password_add);
      sKeys.put("layout/activity_philips_bluetooth_cycle_password_modify_0", R.layout.activity_philips_bluetooth_cycle_password_modify);
      sKeys.put("layout/activity_philips_bluetooth_cycle_password_repeat_0", R.layout.activity_philips_bluetooth_cycle_password_repeat);
      sKeys.put("layout/activity_philips_bluetooth_cycle_password_result_0", R.layout.activity_philips_bluetooth_cycle_password_result);
      sKeys.put("layout/activity_philips_bluetooth_device_info_0", R.layout.activity_philips_bluetooth_device_info);
      sKeys.put("layout/activity_philips_bluetooth_fingerprint_0", R.layout.activity_philips_bluetooth_fingerprint);
      sKeys.put("layout/activity_philips_bluetooth_language_0", R.layout.activity_philips_bluetooth_language);
      sKeys.put("layout/activity_philips_bluetooth_lock_model_0", R.layout.activity_philips_bluetooth_lock_model);
      sKeys.put("layout/activity_philips_bluetooth_nickname_modify_0", R.layout.activity_philips_bluetooth_nickname_modify);
      sKeys.put("layout/activity_philips_bluetooth_password_0", R.layout.activity_philips_bluetooth_password);
      sKeys.put("layout/activity_philips_bluetooth_password_result_0", R.layout.activity_philips_bluetooth_password_result);
      sKeys.put("layout/activity_philips_bluetooth_password_type_0", R.layout.activity_philips_bluetooth_password_type);
      sKeys.put("layout/activity_philips_bluetooth_setting_0", R.layout.activity_philips_bluetooth_setting);
      sKeys.put("layout/activity_philips_bluetooth_tactics_password_0", R.layout.activity_philips_bluetooth_tactics_password);
      sKeys.put("layout/activity_philips_bluetooth_temporary_0", R.layout.activity_philips_bluetooth_temporary);
      sKeys.put("layout/activity_philips_bluetooth_temporary_list_0", R.layout.activity_philips_bluetooth_temporary_list);
      sKeys.put("layout/activity_philips_bluetooth_time_password_0", R.layout.activity_philips_bluetooth_time_password);
      sKeys.put("layout/activity_philips_bluetooth_time_password_add_0", R.layout.activity_philips_bluetooth_time_password_add);
      sKeys.put("layout/activity_philips_bluetooth_time_password_modify_0", R.layout.activity_philips_bluetooth_time_password_modify);
      sKeys.put("layout/activity_philips_bluetooth_time_password_result_0", R.layout.activity_philips_bluetooth_time_password_result);
      sKeys.put("layout/activity_philips_bluetooth_volume_0", R.layout.activity_philips_bluetooth_volume);
      sKeys.put("layout/activity_philips_cancellation_code_two_0", R.layout.activity_philips_cancellation_code_two);
      sKeys.put("layout/activity_philips_cancellation_one_0", R.layout.activity_philips_cancellation_one);
      sKeys.put("layout/activity_philips_cancellation_sure_three_0", R.layout.activity_philips_cancellation_sure_three);
      sKeys.put("layout/activity_philips_cancellation_third_login_0", R.layout.activity_philips_cancellation_third_login);
      sKeys.put("layout/activity_philips_cloud_video_play_back_0", R.layout.activity_philips_cloud_video_play_back);
      sKeys.put("layout/activity_philips_compliance_permissions_0", R.layout.activity_philips_compliance_permissions);
      sKeys.put("layout/activity_philips_inventory_transshipment_0", R.layout.activity_philips_inventory_transshipment);
      sKeys.put("layout/activity_philips_iot_lock_live_video_0", R.layout.activity_philips_iot_lock_live_video);
      sKeys.put("layout/activity_philips_iotlock_album_detail_0", R.layout.activity_philips_iotlock_album_detail);
      sKeys.put("layout/activity_philips_iotlock_task1_wifi_info_0", R.layout.activity_philips_iotlock_task1_wifi_info);
      sKeys.put("layout/activity_philips_iotlock_task2_admin_model_0", R.layout.activity_philips_iotlock_task2_admin_model);
      sKeys.put("layout/activity_philips_iotlock_task3_qr_code_0", R.layout.activity_philips_iotlock_task3_qr_code);
      sKeys.put("layout/activity_philips_iotlock_task4_admin_password_0", R.layout.activity_philips_iotlock_task4_admin_password);
      sKeys.put("layout/activity_philips_iotlock_task5_result_0", R.layout.activity_philips_iotlock_task5_result);
      sKeys.put("layout/activity_philips_iotlock_task6_forget_admin_0", R.layout.activity_philips_iotlock_task6_forget_admin);
      sKeys.put("layout/activity_philips_javascript_call_native_0", R.layout.activity_philips_javascript_call_native);
      sKeys.put("layout/activity_philips_javascript_official_0", R.layout.activity_philips_javascript_official);
      sKeys.put("layout/activity_philips_log_help_0", R.layout.activity_philips_log_help);
      sKeys.put("layout/activity_philips_mqtt_cycle_password_add_0", R.layout.activity_philips_mqtt_cycle_password_add);
      sKeys.put("layout/activity_philips_mqtt_nickname_modify_0", R.layout.activity_philips_mqtt_nickname_modify);
      sKeys.put("layout/activity_philips_mqtt_time_password_0", R.layout.activity_philips_mqtt_time_password);
      sKeys.put("layout/activity_philips_operation_log_0", R.layout.activity_philips_operation_log);
      sKeys.put("layout/activity_philips_personal_info_0", R.layout.activity_philips_personal_info);
      sKeys.put("layout/activity_philips_shopify_order_id_input_0", R.layout.activity_philips_shopify_order_id_input);
      sKeys.put("layout/activity_philips_terminal_detail_0", R.layout.activity_philips_terminal_detail);
      sKeys.put("layout/activity_philips_terminal_management_0", R.layout.activity_philips_terminal_management);
      sKeys.put("layout/activity_philips_third_info_list_0", R.layout.activity_philips_third_info_list);
      sKeys.put("layout/activity_philips_third_sdk_list_0", R.layout.activity_philips_third_sdk_list);
      sKeys.put("layout/activity_philips_wifi_ble_chang_admin_password_0", R.layout.activity_philips_wifi_ble_chang_admin_password);
      sKeys.put("layout/activity_philips_wifi_ble_eight_bind_result_0", R.layout.activity_philips_wifi_ble_eight_bind_result);
      sKeys.put("layout/activity_philips_wifi_ble_five_check_admin_0", R.layout.activity_philips_wifi_ble_five_check_admin);
      sKeys.put("layout/activity_philips_wifi_ble_four_input_admin_0", R.layout.activity_philips_wifi_ble_four_input_admin);
      sKeys.put("layout/activity_philips_wifi_ble_one_admin_0", R.layout.activity_philips_wifi_ble_one_admin);
      sKeys.put("layout/activity_philips_wifi_ble_seven_send_password_0", R.layout.activity_philips_wifi_ble_seven_send_password);
      sKeys.put("layout/activity_philips_wifi_ble_six_info_0", R.layout.activity_philips_wifi_ble_six_info);
      sKeys.put("layout/activity_philips_wifi_ble_three_connect_0", R.layout.activity_philips_wifi_ble_three_connect);
      sKeys.put("layout/activity_philips_wifi_ble_two_scan_0", R.layout.activity_philips_wifi_ble_two_scan);
      sKeys.put("layout/activity_secretkey_list_0", R.layout.activity_secretkey_list);
      sKeys.put("layout/adapter_language_set_0", R.layout.adapter_language_set);
      sKeys.put("layout/adapter_log_info_0", R.layout.adapter_log_info);
      sKeys.put("layout/adapter_operation_log_0", R.layout.adapter_operation_log);
      sKeys.put("layout/adapter_philips_bf_bluetooth_password_0", R.layout.adapter_philips_bf_bluetooth_password);
      sKeys.put("layout/adapter_philips_bf_bluetooth_time_password_0", R.layout.adapter_philips_bf_bluetooth_time_password);
      sKeys.put("layout/adapter_philips_bf_repeat_0", R.layout.adapter_philips_bf_repeat);
      sKeys.put("layout/adapter_philips_compliance_permissions_0", R.layout.adapter_philips_compliance_permissions);
      sKeys.put("layout/adapter_philips_scan_bluetooth_result_0", R.layout.adapter_philips_scan_bluetooth_result);
      sKeys.put("layout/adapter_terminal_management_0", R.layout.adapter_terminal_management);
      sKeys.put("layout/adapter_wifi_ble_scan_result_0", R.layout.adapter_wifi_ble_scan_result);
      sKeys.put("layout/ap_add_dialog_admin_pwd_error_0", R.layout.ap_add_dialog_admin_pwd_error);
      sKeys.put("layout/ap_add_dialog_modify_admin_dialog_0", R.layout.ap_add_dialog_modify_admin_dialog);
      sKeys.put("layout/ap_add_input_ssid_fragment_0", R.layout.ap_add_input_ssid_fragment);
      sKeys.put("layout/ap_add_main_activity_0", R.layout.ap_add_main_activity);
      sKeys.put("layout/ap_add_reset_admin_pwd_0", R.layout.ap_add_reset_admin_pwd);
      sKeys.put("layout/ap_add_step_1_0", R.layout.ap_add_step_1);
      sKeys.put("layout/ap_add_step_2_scan_ap_fail_0", R.layout.ap_add_step_2_scan_ap_fail);
      sKeys.put("layout/ap_add_step_2_scan_device_ap_0", R.layout.ap_add_step_2_scan_device_ap);
      sKeys.put("layout/ap_add_step_3_input_admin_pwd_0", R.layout.ap_add_step_3_input_admin_pwd);
      sKeys.put("layout/ap_add_step_4_check_admin_pwd_0", R.layout.ap_add_step_4_check_admin_pwd);
      sKeys.put("layout/ap_add_step_4_check_admin_pwd_fail_0", R.layout.ap_add_step_4_check_admin_pwd_fail);
      sKeys.put("layout/ap_add_step_5_input_ssid_pwd_0", R.layout.ap_add_step_5_input_ssid_pwd);
      sKeys.put("layout/ap_add_step_6_check_ssid_pwd_0", R.layout.ap_add_step_6_check_ssid_pwd);
      sKeys.put("layout/ap_add_step_6_check_ssid_pwd_fail_0", R.layout.ap_add_step_6_check_ssid_pwd_fail);
      sKeys.put("layout/ap_add_step_7_update_nickname_0", R.layout.ap_add_step_7_update_nickname);
      sKeys.put("layout/dialog_distrust_warn_0", R.layout.dialog_distrust_warn);
      sKeys.put("layout/dialog_extrusion_logout_0", R.layout.dialog_extrusion_logout);
      sKeys.put("layout/dialog_password_type_select_0", R.layout.dialog_password_type_select);
      sKeys.put("layout/dialog_philips_show_big_qr_code_0", R.layout.dialog_philips_show_big_qr_code);
      sKeys.put("layout/dialog_statement_term_0", R.layout.dialog_statement_term);
      sKeys.put("layout/dialog_terminal_device_0", R.layout.dialog_terminal_device);
      sKeys.put("layout/dialog_voice_select_0", R.layout.dialog_voice_select);
      sKeys.put("layout/fragment_philips_iot_lock_tips_one_0", R.layout.fragment_philips_iot_lock_tips_one);
      sKeys.put("layout/fragment_philips_iot_lock_tips_two_0", R.layout.fragment_philips_iot_lock_tips_two);
      sKeys.put("layout/item_password_type_select_0", R.layout.item_password_type_select);
      sKeys.put("layout/item_voice_select_0", R.layout.item_voice_select);
      sKeys.put("layout/layout_title_bar_0", R.layout.layout_title_bar);
      sKeys.put("layout/load_h5_activity_0", R.layout.load_h5_activity);
      sKeys.put("layout/password_list_itme_0", R.layout.password_list_itme);
      sKeys.put("layout/philips_add_card_activity_0", R.layout.philips_add_card_activity);
      sKeys.put("layout/philips_add_fingerprint_activity_0", R.layout.philips_add_fingerprint_activity);
      sKeys.put("layout/philips_modify_card_activity_0", R.layout.philips_modify_card_activity);
      sKeys.put("layout/philips_modify_fingerprint_activity_0", R.layout.philips_modify_fingerprint_activity);
      sKeys.put("layout/philips_modify_pwd_activity_0", R.layout.philips_modify_pwd_activity);
      sKeys.put("layout/philips_mqtt_add_pwd_activity_0", R.layout.philips_mqtt_add_pwd_activity);
      sKeys.put("layout/philips_mqtt_add_pwd_result_activity_0", R.layout.philips_mqtt_add_pwd_result_activity);
      // Last of 120 puts, one per layout, with every key different, so sKeys ends with 120
      // entries. It mirrors INTERNAL_LAYOUT_ID_LOOKUP, starting from the tag string instead of
      // from the local number.
      sKeys.put("layout/pop_lock_main_status_0", R.layout.pop_lock_main_status);
    }
  }
}
