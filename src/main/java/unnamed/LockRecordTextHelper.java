/*
 * Turns numeric lock operation and alarm codes into localized text. Some methods return plain
 * strings for notification titles and bodies. Others write a string, and usually a drawable, into
 * a caller's TextView and ImageView for a record row. Each method branches on the record type,
 * then on its source, password type or event code, and for per-user credentials on the user or
 * password number, where values such as 250 to 255 choose fixed wordings instead of a name. Names
 * come from the GetPasswordResult that MyApplication returns for a device SN, from the record's
 * own nickname fields, or else from a label plus a two-digit number. The methods keep no state
 * between calls, and the view setters touch views, so they belong on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.BluetoothAlarmRecordBean;
import com.philips.easykey.lock.publiclibrary.bean.BluetoothLockOperationRecordBean;
import com.philips.easykey.lock.publiclibrary.bean.ForeverPassword;
import com.philips.easykey.lock.publiclibrary.bean.ProductInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockOperationRecord;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;
import com.philips.easykey.lock.publiclibrary.ble.bean.OperationLockRecord;
import com.philips.easykey.lock.publiclibrary.http.result.GetPasswordResult;

import java.util.List;

/**
 * Holds only static members, so callers use it without an instance. Many branches in the view
 * setters write nothing when no case matches. A recycled row then keeps the text and image it
 * showed before, so a caller reusing views must expect that.
 */
public class LockRecordTextHelper
{

    /**
     * Picks a title from type, source, code and num, starting from the app name so that any
     * combination without a match still gets a usable title. Example: type 2, num 254, source 1,
     * code 4 gives the 2_1_4 title. The same input with code 7 keeps the app name, while source 2
     * or 3 with code 7 lands in their else branches and gets the _0 title.
     */
    public static String getRecordNotificationTitle(int type, int source, int code, int num, Context context)
    {
        String title = context.getString(R.string.app_name);
        if (type == 1) {
            // For type 1, num is ignored entirely. Source 1 has a single title, and source 2 is
            // split by code below.
            if (source == 1) {
                title = context.getString(R.string.record_notification_title_1_1);
            } else if (source == 2) {
                // Codes 8, 0, 3, 4, 7, 10 and 11 all resolve to the same 1_2 title. Any other code
                // under source 2, for example 18, keeps the app name even though
                // getRecordNotificationContent has a body for 18.
                if (code == 8) {
                    title = context.getString(R.string.record_notification_title_1_2);
                } else if (code == 0) {
                    title = context.getString(R.string.record_notification_title_1_2);
                } else if (code == 3) {
                    title = context.getString(R.string.record_notification_title_1_2);
                } else if (code == 4) {
                    title = context.getString(R.string.record_notification_title_1_2);
                } else if (code == 7) {
                    title = context.getString(R.string.record_notification_title_1_2);
                } else if (code == 10) {
                    title = context.getString(R.string.record_notification_title_1_2);
                } else if (code == 11) {
                    title = context.getString(R.string.record_notification_title_1_2);
                }
            }
        } else if (type == 2) {
            // Type 2 titles exist only for num 254. Any other num, e.g. 3, leaves the app name
            // whatever the source and code are, and getRecordNotificationContent applies the same
            // num test for its type 2 bodies.
            if (num == 254) {
                if (source == 1) {
                    if (code == 4) {
                        title = context.getString(R.string.record_notification_title_2_1_4);
                    } else if (code == 0) {
                        title = context.getString(R.string.record_notification_title_2_1_0);
                    }
                } else if (source == 2) {
                    if (code == 4) {
                        title = context.getString(R.string.record_notification_title_2_2_4);
                    } else {
                        title = context.getString(R.string.record_notification_title_2_2_0);
                    }
                } else if (source == 3) {
                    if (code == 4) {
                        title = context.getString(R.string.record_notification_title_2_3_4);
                    } else {
                        title = context.getString(R.string.record_notification_title_2_3_0);
                    }
                }
            }
        }
        else if (type == 3) {
            // Type 3 uses one title regardless of source, code and num. Its body still varies by
            // source in getRecordNotificationContent.
            title = context.getString(R.string.record_notification_title_3);
        }
        return title;
    }

    /**
     * Builds the body text that goes with getRecordNotificationTitle. It starts empty, and a
     * combination with no match returns "". Each "content +" prefix adds nothing, because content
     * is still empty at every assignment.
     */
    public static String getRecordNotificationContent(String deviceSn, int type, int source, int code, int num, Context context)
    {
        String content = "";
        if (type == 1) {
            if (source == 1) {
                content = content + context.getString(R.string.record_notification_content_1_1);
            } else if (source == 2) {
                if (code == 8) {
                    content = content + context.getString(R.string.record_notification_content_1_2_8);
                } else if (code == 0) {
                    // Codes 0, 4 and 18 each look up the lock by deviceSn so the text can name it.
                    // When the lookup returns null, the branch falls back to a generic resource
                    // that takes no nickname argument.
                    WifiLockInfo wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(deviceSn);
                    // num 254 selects one format string and any other num another. Both take the
                    // lock nickname as their single argument through String.format, so each chosen
                    // resource must contain exactly the placeholder that call supplies.
                    if (num == 254) {
                        if (wifiLockInfo != null) {
                            content = String.format(context.getString(R.string.philips_operation_record_1_0_254), wifiLockInfo.getLockNickname());
                        } else {
                            content = content + context.getString(R.string.record_notification_content_1_2_0);
                        }
                    } else {
                        if (wifiLockInfo != null) {
                            content = String.format(context.getString(R.string.philips_operation_record_1_0_000), wifiLockInfo.getLockNickname());
                        } else {
                            content = content + context.getString(R.string.philips_password_open_the_door);
                        }
                    }
                } else if (code == 3) {
                    // Codes 3, 7, 10 and 11 need no lock lookup and map straight to one fixed body
                    // each, independent of num.
                    content = content + context.getString(R.string.record_notification_content_1_2_3);
                } else if (code == 4) {
                    WifiLockInfo wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(deviceSn);
                    if (num == 254) {
                        if (wifiLockInfo != null) {
                            content = String.format(context.getString(R.string.philips_operation_record_1_4_254), wifiLockInfo.getLockNickname());
                        } else {
                            content = content + context.getString(R.string.record_notification_content_1_2_4);
                        }
                    } else {
                        if (wifiLockInfo != null) {
                            content = String.format(context.getString(R.string.philips_operation_record_1_4_000), wifiLockInfo.getLockNickname());
                        } else {
                            content = content + context.getString(R.string.philips_fingerprint_open_the_door);
                        }
                    }
                } else if (code == 7) {
                    content = content + context.getString(R.string.record_notification_content_1_2_7);
                } else if (code == 10) {
                    content = content + context.getString(R.string.record_notification_content_1_2_10);
                } else if (code == 11) {
                    content = content + context.getString(R.string.record_notification_content_1_2_11);
                } else if (code == 18) {
                    // Code 18 follows the same lookup-and-format pattern as codes 0 and 4 but with
                    // its own strings. The title method has no code 18 case, so this pair produces
                    // the app-name title above this specific body.
                    WifiLockInfo wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(deviceSn);
                    if (num == 254) {
                        if (wifiLockInfo != null) {
                            content = String.format(context.getString(R.string.philips_finger_vein_operation_record_open), wifiLockInfo.getLockNickname());
                        } else {
                            content = content + context.getString(R.string.philips_finger_vein_record_open_lock);
                        }
                    } else {
                        if (wifiLockInfo != null) {
                            content = String.format(context.getString(R.string.philips_finger_vein_operation_record_1_0_000), wifiLockInfo.getLockNickname());
                        } else {
                            content = content + context.getString(R.string.philips_finger_vein_open_the_door);
                        }
                    }
                }
            }
        } else if (type == 2) {
            // Mirrors the type 2 branch of getRecordNotificationTitle so that title and body
            // agree. Only num 254 yields text, source 1 needs code 4 or 0, and sources 2 and 3
            // send every code other than 4 to their _0 body.
            if (num == 254) {
                if (source == 1) {
                    if (code == 4) {
                        content = content + context.getString(R.string.record_notification_content_2_1_4);
                    } else if (code == 0) {
                        content = content + context.getString(R.string.record_notification_content_2_1_0);
                    }
                } else if (source == 2) {
                    if (code == 4) {
                        content = content + context.getString(R.string.record_notification_content_2_2_4);
                    } else {
                        content = content + context.getString(R.string.record_notification_content_2_2_0);
                    }
                } else if (source == 3) {
                    if (code == 4) {
                        content = content + context.getString(R.string.record_notification_content_2_3_4);
                    } else {
                        content = content + context.getString(R.string.record_notification_content_2_3_0);
                    }
                }
            }
        } else if (type == 3) {
            // Type 3 bodies depend only on source, from 3 through 8. Sources 1, 2 or anything
            // above 8 return an empty body under the fixed type 3 title.
            if (source == 3) {
                content = content + context.getString(R.string.record_notification_content_3_3);
            } else if (source == 4) {
                content = content + context.getString(R.string.record_notification_content_3_4);
            } else if (source == 5) {
                content = content + context.getString(R.string.record_notification_content_3_5);
            } else if (source == 6) {
                content = content + context.getString(R.string.record_notification_content_3_6);
            } else if (source == 7) {
                content = content + context.getString(R.string.record_notification_content_3_7);
            } else if (source == 8) {
                content = content + context.getString(R.string.record_notification_content_3_8);
            }
        }
        return content;
    }

    /**
     * Looks up an alarm title by exact equality on type and returns "" for any value not listed.
     * Because the test is ==, the combined value 96 (64 + 32) has its own entry, while another sum
     * such as 48 (32 + 16) matches nothing and yields an empty title.
     */
    public static String getAlarmNotificationTitle(int type, Context context)
    {
        String title = "";
        if (type == 1) {
            title = title + context.getString(R.string.alarm_notification_title_1);
        } else if (type == 2) {
            title = title + context.getString(R.string.alarm_notification_title_2);
        } else if (type == 3) {
            title = title + context.getString(R.string.alarm_notification_title_3);
        } else if (type == 4) {
            title = title + context.getString(R.string.alarm_notification_title_4);
        } else if (type == 8) {
            title = title + context.getString(R.string.alarm_notification_title_8);
        } else if (type == 16) {
            title = title + context.getString(R.string.alarm_notification_title_16);
        } else if (type == 32) {
            title = title + context.getString(R.string.alarm_notification_title_32);
        } else if (type == 64) {
            title = title + context.getString(R.string.alarm_notification_title_64);
        } else if (type == 96) {
            title = title + context.getString(R.string.alarm_notification_title_96);
        } else if (type == 112) {
            title = title + context.getString(R.string.alarm_notification_content_112);
        } else if (type == 128) {
            title = title + context.getString(R.string.alarm_notification_title_128);
        }
        return title;
    }

    /**
     * Body counterpart of getAlarmNotificationTitle. It takes the same eleven type values (1, 2,
     * 3, 4, 8, 16, 32, 64, 96, 112, 128) and returns "" for all others. The text for 96 is the
     * same resource getVideoAlarmTypeText returns for event code 96.
     */
    public static String getAlarmNotificationContent(int type, Context context)
    {
        String content = "";
        if (type == 1) {
            content = content + context.getString(R.string.alarm_notification_content_1);
        } else if (type == 2) {
            content = content + context.getString(R.string.alarm_notification_content_2);
        } else if (type == 3) {
            content = content + context.getString(R.string.alarm_notification_content_3);
        } else if (type == 4) {
            content = content + context.getString(R.string.alarm_notification_content_4);
        } else if (type == 8) {
            content = content + context.getString(R.string.alarm_notification_content_8);
        } else if (type == 16) {
            content = content + context.getString(R.string.alarm_notification_content_16);
        } else if (type == 32) {
            content = content + context.getString(R.string.alarm_notification_content_32);
        } else if (type == 64) {
            content = content + context.getString(R.string.alarm_notification_content_64);
        } else if (type == 96) {
            content = content + context.getString(R.string.philips_wifi_video_lock_alarm_type_96);
        } else if (type == 112) {
            content = content + context.getString(R.string.alarm_notification_content_112);
        } else if (type == 128) {
            content = content + context.getString(R.string.alarm_notification_content_128);
        }
        return content;
    }

    /**
     * Holds 1, 2, 4, 8, 16, 32, 64 and 128, computed with Math.pow on doubles and cast back to
     * int, which is exact at these small exponents. The same values appear as single alarm types
     * in getAlarmNotificationTitle and getAlarmNotificationContent.
     */
    public static int[] powersOfTwo = {
        (int) Math.pow(2, 0),
        (int) Math.pow(2, 1),
        (int) Math.pow(2, 2),
        (int) Math.pow(2, 3),
        (int) Math.pow(2, 4),
        (int) Math.pow(2, 5),
        (int) Math.pow(2, 6),
        (int) Math.pow(2, 7),
    };

    /**
     * Fills one row for a Bluetooth lock record. It fetches the device's stored credential lists
     * by SN, resolves a nickname once through getUserNickname, and then branches on event type,
     * source and code. icon is dereferenced without a null check, so both views must be non-null.
     * Unlike setBluetoothOperationView, this variant also renders fingerprint unlocks and names
     * the user in add and delete entries.
     */
    public static void setOperationRecordView(ImageView icon, TextView txt, BluetoothLockOperationRecordBean recordBean)
    {
        Context context = txt.getContext();
        GetPasswordResult getPasswordResult = MyApplication.getInstance().getPasswordResults(recordBean.getDeviceSN());

        String userNickname;
        Log.e("fff", "    Source:" + recordBean.getEventSource());
        // getUserNickname only searches for sources 0, 3 and 4 and returns "" otherwise. For the
        // app, indoor and source-255 branches below, the name is computed but never shown.
        userNickname = getUserNickname(recordBean, getPasswordResult);

        if (recordBean.getEventType() == 1) {
            switch (recordBean.getEventSource()) {
                case 0:
                    //密码
                    if (recordBean.getEventCode() == 2) {
                        // User number 254 takes the administrator wording, which has no number.
                        // Other users get their nickname when one resolved; otherwise the PIN
                        // label is joined directly to a two-digit number, so 7 becomes label +
                        // "07" and 12 stays "12", with no space, unlike setWifiOperationView.
                        if (recordBean.getUserNum() == 254) {
                            txt.setText(context.getString(R.string.philips_operation_record_1_0_254_no_num));
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_administrator_password));
                        } else {
                            if (!TextUtils.isEmpty(userNickname)) {
                                txt.setText(context.getString(R.string.philips_operation_record_1_0_000,
                                        userNickname));
                                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_password));

                            } else {

                                if (recordBean.getUserNum() > 9) {
                                    txt.setText(context.getString(R.string.philips_operation_record_1_0_000,
                                            context.getString(R.string.philips_iot_video_pin_code) + String.valueOf(recordBean.getUserNum())));
                                } else {
                                    txt.setText(context.getString(R.string.philips_operation_record_1_0_000,
                                            context.getString(R.string.philips_iot_video_pin_code) + "0" + recordBean.getUserNum()));
                                }
                                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_password));
                            }
                        }
                    }
                    break;
                case 4:
                    //指纹
                    if (recordBean.getUserNum() == 254) {
                        txt.setText(context.getString(R.string.philips_operation_record_open_by_admin_finger));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_admin_fingerprint));

                    } else {
                        if (!TextUtils.isEmpty(userNickname)) {
                            txt.setText(context.getString(R.string.philips_operation_record_1_4_000,
                                    userNickname));
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_fingerprint));
                        } else {
                            String paddedNum = "";
                            if (recordBean.getUserNum() > 9) {
                                paddedNum = String.valueOf(recordBean.getUserNum());
                            } else {
                                paddedNum = "0" + recordBean.getUserNum();
                            }
                            txt.setText(context.getString(R.string.philips_operation_record_1_4_000,
                                    context.getString(R.string.finger) + paddedNum));
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_fingerprint));

                        }
                    }

                    break;
                case 8:
                    //APP
                    if (recordBean.getEventCode() == 2) {
                        txt.setText(context.getString(R.string.philips_en_use_app_open_lock));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_indoor_door_opening_select));
                    }
                    break;
                case 9:
                    //APP 的开锁和关锁
                    if (recordBean.getEventCode() == 2 || recordBean.getEventCode() == 9) {
                        txt.setText(context.getString(R.string.philips_operation_record_1_9_000));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_indoor_door_opening_select));
                    }
                    if (recordBean.getEventCode() == 8) {
                        txt.setText(context.getString(R.string.philips_operation_record_2_00_000));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_lock_the_door_select));
                    }
                    break;

                case 10:
                    // Source 10 maps only code 2, to the indoor-open text.
                    if (recordBean.getEventCode() == 2) {
                        txt.setText(context.getString(R.string.indoor_open));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_indoor_door_opening_select));
                    }
                    break;
                case 255:
                    // Source 255 shows the same locking text that source 9 uses for code 8 when
                    // the code is 1, and the auto-mode text when the code is 10. Both use the lock
                    // icon.
                    if (recordBean.getEventCode() == 1) {
                        txt.setText(context.getString(R.string.philips_operation_record_2_00_000));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_lock_the_door_select));
                    }
                    if (recordBean.getEventCode() == 10) {
                        txt.setText(context.getString(R.string.wifi_video_lock_auto_mode));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_lock_the_door_select));
                    }
                    break;
                default:
                    break;
            }
        }

        // A separate if rather than else-if, but the event type holds one value, so at most one of
        // the type 1, 2 and 4 blocks does anything.
        if (recordBean.getEventType() == 2) {
            switch (recordBean.getEventSource()) {
                case 0:
                    //密码
                    switch (recordBean.getEventCode()) {
                        case 1:
                            txt.setText(context.getString(R.string.philips_operation_record_5_0_254));
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_administrator_password));
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(userNickname)) {
                                txt.setText(context.getString(R.string.philips_bf_bluetooth_add,
                                        userNickname));
                            } else {
                                String paddedNum = "";
                                if (recordBean.getUserNum() > 9) {
                                    paddedNum = String.valueOf(recordBean.getUserNum());
                                } else {
                                    paddedNum = "0" + recordBean.getUserNum();
                                }
                                txt.setText(context.getString(R.string.philips_bf_bluetooth_add,
                                        context.getString(R.string.philips_iot_video_pin_code) + paddedNum));
                            }
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_add_password));
                            break;
                        case 3:
                            // User 255 on code 3 takes a dedicated fixed text instead of a name.
                            // The delete icon below is set on every path through code 3.
                            if (recordBean.getUserNum() == 255) {
                                txt.setText(context.getString(R.string.philips_operation_record_4_0_255));
                            } else {
                                if (!TextUtils.isEmpty(userNickname)) {
                                    txt.setText(context.getString(R.string.philips_bf_bluetooth_delete,
                                            userNickname));
                                } else {
                                    String paddedNum = "";
                                    if (recordBean.getUserNum() > 9) {
                                        paddedNum = String.valueOf(recordBean.getUserNum());
                                    } else {
                                        paddedNum = "0" + recordBean.getUserNum();
                                    }
                                    txt.setText(context.getString(R.string.philips_bf_bluetooth_delete,
                                            context.getString(R.string.philips_iot_video_pin_code) + paddedNum));
                                }
                            }
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_del));
                            break;
                    }
                    break;
                case 4:
                    //指纹
                    switch (recordBean.getEventCode()) {
                        // Fingerprint management mirrors the keypad block with the finger label in
                        // place of the PIN label. Code 2 with user 254 and code 3 with user 255
                        // take fixed texts instead of a name, and any other code writes nothing
                        // here.
                        case 1:
                            txt.setText(context.getString(R.string.philips_operation_record_15_0));
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_admin_fingerprint));
                            break;
                        case 2:
                            if (recordBean.getUserNum() == 254) {
                                txt.setText(context.getString(R.string.philips_operation_record_16_0));
                            } else {
                                if (!TextUtils.isEmpty(userNickname)) {
                                    txt.setText(context.getString(R.string.philips_bf_bluetooth_add,
                                            userNickname));
                                } else {
                                    String paddedNum = "";
                                    if (recordBean.getUserNum() > 9) {
                                        paddedNum = String.valueOf(recordBean.getUserNum());
                                    } else {
                                        paddedNum = "0" + recordBean.getUserNum();
                                    }
                                    txt.setText(context.getString(R.string.philips_bf_bluetooth_add,
                                            context.getString(R.string.finger) + paddedNum));
                                }
                            }
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_add_password));
                            break;
                        case 3:
                            if (recordBean.getUserNum() == 255) {
                                txt.setText(context.getString(R.string.philips_operation_record_4_4_255));
                            } else {
                                if (!TextUtils.isEmpty(userNickname)) {
                                    txt.setText(context.getString(R.string.philips_bf_bluetooth_delete,
                                            userNickname));
                                } else {
                                    String paddedNum = "";
                                    if (recordBean.getUserNum() > 9) {
                                        paddedNum = String.valueOf(recordBean.getUserNum());
                                    } else {
                                        paddedNum = "0" + recordBean.getUserNum();
                                    }
                                    txt.setText(context.getString(R.string.philips_bf_bluetooth_delete,
                                            context.getString(R.string.finger) + paddedNum));
                                }
                            }
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_del));
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Checked after the source switch, so code 15 replaces whatever the switch wrote, for
            // every source, with the restore-factory text and icon.
            if (recordBean.getEventCode() == 15) {
                txt.setText(context.getString(R.string.philips_operation_record_19_0));
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_restore_factory));
            }
        }
        if (recordBean.getEventType() == 4) {
            recordBean.getEventCode();
        }
    }

    /**
     * Writes the alarm text for a Bluetooth alarm record according to its warning type. Only types
     * 1, 16, 32 and 64 set both text and icon from resources. The other listed types set a fixed
     * literal and leave the icon as it was, and types not listed change nothing.
     */
    public static void setAlarmRecordView(ImageView icon, TextView txt, BluetoothAlarmRecordBean recordBean, String userNickname)
    {
        Context context = txt.getContext();
        switch (recordBean.getWarningType()) {
            case 1:
                txt.setText(context.getString(R.string.philips_wifi_ble_lock_fail_five));
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_home_locked_alarm));
                break;
            case 2:
                txt.setText("劫持报警");
                break;
            case 3:
                txt.setText("三次错误");
                break;
            case 4:
                txt.setText("撬锁报警");
                break;
            case 8:
                txt.setText("机械钥匙报警");
                break;
            case 16:
                txt.setText(context.getString(R.string.philips_wifi_ble_no_power));
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_home_power_alarm));
                break;
            case 32:
                txt.setText(context.getString(R.string.philips_wifi_ble_locking_tongue));
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_aram_error));
                break;
            case 64:
                txt.setText(context.getString(R.string.philips_wifi_ble_deployment_triggered));
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_aram_study));
                break;
            case 65:
                txt.setText("锁体堵转报警");
                break;
            case 80:
                txt.setText("徘徊报警");
                break;
            case 96:
                txt.setText("门铃报警");
                break;
            case 112:
                txt.setText("PIR报警");
                break;
        }
    }

    /**
     * Renders one Wi-Fi lock operation record into a row. It first derives a two-digit number
     * string and a nickname, then switches on the record type and, for types 1, 3, 4 and 12, on
     * the password type. Every icon write is guarded, so icon may be null and only the text is
     * set. Names come only from fields on the record itself, never from the device's credential
     * lists.
     */
    public static void setWifiOperationView(ImageView icon, TextView txt, WifiLockOperationRecord operationRecord, String userNickname)
    {
        Context context = txt.getContext();
        String padding;
        // Numbers up to 9 get a leading zero, so 5 renders "05" and 23 renders "23". Special codes
        // such as 250 or 254 pass through unchanged wherever num is used.
        if (operationRecord.getPwdNum() > 9) {
            padding = "";
        } else {
            padding = "0";
        }
        String num = padding + operationRecord.getPwdNum();
        // The record's password nickname wins over its user nickname. When both are empty the
        // value stays "", and the unlock branches below each supply a type-specific label, while
        // the add, delete and change branches do not.
        String nickname = "";
        if (!TextUtils.isEmpty(operationRecord.getPwdNickname())) {
            nickname = operationRecord.getPwdNickname();
        } else if (!TextUtils.isEmpty(operationRecord.getUserNickname())) {
            nickname = operationRecord.getUserNickname();
        }
        switch (operationRecord.getType()) {
            case 1:
                switch (operationRecord.getPwdType()) {
                    case 0:
                        // For keypad unlocks an empty nickname becomes the PIN label, a space and
                        // the padded number, e.g. "<label> 07". The value is written back into
                        // nickname, so the default branch below formats that string.
                        if (TextUtils.isEmpty(nickname)) {
                            nickname = context.getString(R.string.philips_iot_video_pin_code) + " " + num;
                        }
                        // Numbers 250, 252, 253 and 254 each get a fixed wording and icon. Only
                        // 253 and the default case insert the name, so a nickname on a 250, 252 or
                        // 254 record is never shown.
                        switch (operationRecord.getPwdNum()) {
                            case 250:
                                txt.setText(R.string.philips_operation_record_1_0_250);
                                if (icon != null) {
                                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_temporary_password));
                                }
                                break;
                            case 252:
                                txt.setText(R.string.philips_operation_record_1_0_252);
                                if (icon != null) {
                                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_admin_temporary_password));
                                }
                                break;
                            case 253:
                                txt.setText(context.getString(R.string.philips_operation_record_1_0_253, nickname));
                                if (icon != null) {
                                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_one_time_password));
                                }
                                break;
                            case 254:
                                txt.setText(context.getString(R.string.philips_operation_record_1_0_254_no_num));
                                if (icon != null) {
                                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_administrator_password));
                                }
                                break;
                            default:
                                txt.setText(context.getString(R.string.philips_operation_record_1_0_000, nickname));
                                if (icon != null) {
                                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_password));
                                }
                                break;
                        }
                        break;
                    case 3:
                        // Card unlocks use one format string with either the nickname or the card
                        // label plus space plus padded number. Unlike the keypad branch, the label
                        // is not stored back into nickname.
                        if (TextUtils.isEmpty(nickname)) {
                            txt.setText(context.getString(R.string.philips_operation_record_1_3, context.getString(R.string.philips_rfid) + " " + num));
                        } else {
                            txt.setText(context.getString(R.string.philips_operation_record_1_3, nickname));
                        }
                        if (icon != null) {
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_card));
                        }
                        break;
                    case 4:
                        if (TextUtils.isEmpty(nickname)) {
                            // Fills nickname before the admin test below, so the resulting name is
                            // passed even to the admin format used for numbers 0 and 254.
                            nickname = context.getString(R.string.finger) + " " + num;
                        }
                        // the product whose pid matches the first three characters of the Wi-Fi SN decides the admin fingerprint handling
                        boolean isNewAdminLock = false;
                        // The loop stops at the first product whose pid matches, and with no match
                        // isNewAdminLock stays false. getWifiSN() must return at least three
                        // characters for substring(0, 3) to succeed.
                        for (ProductInfo p : MyApplication.getInstance().getProductInfos()) {
                            if (TextUtils.equals(p.getPid(), operationRecord.getWifiSN().substring(0, 3))) {
                                isNewAdminLock = p.getAdminFingerprintCode() == 1;
                                break;
                            }
                        }
                        // Any number other than 0 and 254 is an ordinary fingerprint. Number 0
                        // counts as ordinary only when the matched product has admin fingerprint
                        // code 1; otherwise 0, like 254, gets the admin fingerprint text and icon.
                        // Example: pwdNum 0 on an SN whose first three characters match no product
                        // shows the admin wording.
                        if (operationRecord.getPwdNum() != 254 && operationRecord.getPwdNum() != 0) {
                            txt.setText(context.getString(R.string.philips_operation_record_1_4_000, nickname));
                            if (icon != null) {
                                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_fingerprint));
                            }
                        } else if (operationRecord.getPwdNum() == 0 && isNewAdminLock) {
                            txt.setText(context.getString(R.string.philips_operation_record_1_4_000, nickname));
                            if (icon != null) {
                                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_fingerprint));
                            }
                        } else {
                            txt.setText(context.getString(R.string.philips_operation_record_1_4_254, nickname));
                            if (icon != null) {
                                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_admin_fingerprint));
                            }
                        }
                        break;
                    case 7:
                        if (TextUtils.isEmpty(nickname)) {
                            // Face unlocks use the same fallback as keypad unlocks with the face
                            // label, e.g. "<face label> 04" when the record has no nickname.
                            nickname = context.getString(R.string.philips_iot_video_face) + " " + num;
                        }
                        txt.setText(context.getString(R.string.philips_iot_video__operation_record_face, nickname));
                        if (icon != null) {
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_face_record_open_lock));
                        }
                        break;
                    case 8:
                        // Password type 8 reads getUserNickname() directly, bypassing the
                        // pwdNickname preference computed above, and it may pass null or "" into
                        // the format.
                        txt.setText(context.getString(R.string.philips_operation_record_1_8_000, operationRecord.getUserNickname()));
                        if (icon != null) {
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_phone));
                        }
                        break;
                    case 9:
                        // Password types 9, 10, 11 and 17 each show one fixed text with the same
                        // open-lock icon and ignore number and nickname.
                        txt.setText(context.getString(R.string.philips_operation_record_1_9_000));
                        if (icon != null) {
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_open_lock_the_door));
                        }
                        break;
                    case 10:
                        txt.setText(context.getString(R.string.philips_operation_record_1_10_000));
                        if (icon != null) {
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_open_lock_the_door));
                        }
                        break;
                    case 11:
                        txt.setText(context.getString(R.string.philips_operation_record_1_11_000));
                        if (icon != null) {
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_open_lock_the_door));
                        }
                        break;
                    case 17:
                        txt.setText(context.getString(R.string.philips_tmall_opne_lock));
                        if (icon != null) {
                            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_open_lock_the_door));
                        }
                        break;
                    case 18:
                        if (TextUtils.isEmpty(nickname)) {
                            // Finger vein unlocks: number 254 shows a fixed admin text with no
                            // name, and other numbers show the nickname or the vein label plus
                            // padded number, each with its own icon.
                            nickname = context.getString(R.string.philips_finger_vein) + " " + num;
                        }
                        if (operationRecord.getPwdNum() == 254) {
                            txt.setText(context.getString(R.string.philips_finger_vein_operation_admin_open));
                            if (icon != null) {
                                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_adim_vein_open));
                            }
                        } else {
                            txt.setText(context.getString(R.string.philips_finger_vein_operation_record_1_0_000, nickname));
                            if (icon != null) {
                                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_vein_open));
                            }
                        }
                        break;
                }
                break;
            case 2:
                // Type 2 ignores password type, number and nickname and always shows the same
                // fixed text and icon.
                txt.setText(context.getString(R.string.philips_operation_record_2_00_000));
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_indoor_door_close));
                }
                break;
            case 3:
                // The icon is set before the password-type switch, so an unlisted password type
                // still changes the icon but leaves the previous text in place.
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_add_password));
                }
                switch (operationRecord.getPwdType()) {
                    case 0:
                        // Keypad additions: 254 and 252 have fixed wordings, and any other number
                        // is inserted as the padded string, e.g. 4 gives "04". No nickname is used
                        // when adding.
                        if (operationRecord.getPwdNum() == 254) {
                            txt.setText(context.getString(R.string.philips_operation_record_3_0_254));
                        } else if (operationRecord.getPwdNum() == 252) {
                            txt.setText(R.string.add_once_times_pwd);
                        } else {
                            txt.setText(context.getString(R.string.philips_operation_record_3_0_000, num));
                        }
                        break;
                    case 3:
                        txt.setText(context.getString(R.string.philips_operation_record_3_3_000, num));
                        break;
                    case 4:
                        // Fingerprint additions with number 254 reuse the same text that record
                        // type 16 shows. Other numbers format the padded number into the
                        // fingerprint-add string.
                        if (operationRecord.getPwdNum() == 254) {
                            txt.setText(context.getString(R.string.philips_operation_record_16_0));
                        } else {
                            txt.setText(context.getString(R.string.philips_operation_record_3_4_000, num));
                        }
                        break;
                    case 7:
                        txt.setText(context.getString(R.string.philips_operation_record_3_7_000, num));
                        break;
                    case 18:
                        if (operationRecord.getPwdNum() == 254) {
                            txt.setText(context.getString(R.string.philips_finger_vein_operation_record_16_0));
                        } else {
                            txt.setText(context.getString(R.string.philips_finger_vein_operation_record_3_4_000, num));
                        }
                        break;
                }
                break;
            case 4:
                // Follows the same icon-first order as type 3. Within each password type, 255 is
                // tested first, then 254 where it applies, then 252 for keypad only. Remaining
                // numbers use the shared delete format with the nickname or, when it is empty, a
                // type-specific format with the padded number.
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_del));
                }
                switch (operationRecord.getPwdType()) {
                    case 0:
                        if (operationRecord.getPwdNum() == 255) {
                            txt.setText(context.getString(R.string.philips_operation_record_4_0_255));
                        } else if (operationRecord.getPwdNum() == 254) {
                            txt.setText(context.getString(R.string.philips_operation_record_4_0_254));
                        } else {
                            if (operationRecord.getPwdNum() == 252) {
                                txt.setText(R.string.delete_once_times_pwd);
                            } else {
                                if (TextUtils.isEmpty(nickname)) {
                                    // The nickname can be empty here because no label fallback
                                    // runs for type 4 records, which is why this padded-number
                                    // format exists as the alternative.
                                    txt.setText(context.getString(R.string.philips_operation_record_4_0_000, num));
                                } else {
                                    txt.setText(context.getString(R.string.philips_bf_bluetooth_delete,
                                            nickname));
                                }
                            }
                        }
                        break;
                    case 3:
                        if (operationRecord.getPwdNum() == 255) {
                            txt.setText(context.getString(R.string.philips_operation_record_4_3_255));
                        } else {
                            if (TextUtils.isEmpty(nickname)) {
                                txt.setText(context.getString(R.string.philips_operation_record_4_3_000, num));
                            } else {
                                txt.setText(context.getString(R.string.philips_bf_bluetooth_delete,
                                        nickname));
                            }
                        }
                        break;
                    case 4:
                        if (operationRecord.getPwdNum() == 255) {
                            txt.setText(context.getString(R.string.philips_operation_record_4_4_255));
                        } else {
                            if (operationRecord.getPwdNum() == 254) {
                                txt.setText(context.getString(R.string.philips_operation_record_4_4_254));
                            } else {
                                if (TextUtils.isEmpty(nickname)) {
                                    txt.setText(context.getString(R.string.philips_operation_record_4_4_000, num));
                                } else {
                                    txt.setText(context.getString(R.string.philips_bf_bluetooth_delete,
                                            nickname));
                                }
                            }
                        }
                        break;
                    case 7:
                        if (operationRecord.getPwdNum() == 255) {
                            txt.setText(context.getString(R.string.philips_operation_record_4_7_255));
                        } else {
                            if (TextUtils.isEmpty(nickname)) {
                                txt.setText(context.getString(R.string.philips_operation_record_4_7_000, num));
                            } else {
                                txt.setText(context.getString(R.string.philips_bf_bluetooth_delete,
                                        nickname));
                            }
                        }
                        break;
                    case 18:
                        if (operationRecord.getPwdNum() == 255) {
                            // Finger vein deletions follow the fingerprint pattern: 255, then 254,
                            // then nickname or padded number, with finger-vein-specific strings.
                            txt.setText(context.getString(R.string.philips_finger_vein_operation_record_4_4_255));
                        } else {
                            if (operationRecord.getPwdNum() == 254) {
                                txt.setText(context.getString(R.string.philips_finger_vein_operation_record_4_4_254));
                            } else {
                                if (TextUtils.isEmpty(nickname)) {
                                    txt.setText(context.getString(R.string.philips_finger_vein_operation_record_4_4_000, num));
                                } else {
                                    txt.setText(context.getString(R.string.philips_bf_bluetooth_delete,
                                            nickname));
                                }
                            }
                        }
                        break;
                }
                break;
            case 5:
                txt.setText(context.getString(R.string.philips_operation_record_5_0_254));
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_administrator_password));
                }
                break;
            case 6:
                txt.setText(context.getString(R.string.philips_operation_record_6_0));
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_automatic_mode));
                }
                break;
            case 7:
                txt.setText(context.getString(R.string.philips_operation_record_7_0));
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_manual_mode));
                }
                break;
            case 8:
                txt.setText(context.getString(R.string.philips_operation_record_8_0));
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_dual_authentication_mode));
                }
                break;
            case 9:
                txt.setText(context.getString(R.string.philips_operation_record_9_0));
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_dual_authentication_mode));
                }
                break;
            case 10:
                txt.setText(context.getString(R.string.philips_iot_video_indoor_locking));
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_anti_lock));
                }
                break;
            case 11:
                txt.setText(context.getString(R.string.philips_operation_record_11_0));
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_deploy_troops_for_defence));
                }
                break;
            case 12:
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_change));
                }
                // Change records pass both the padded number and the nickname. The nickname may be
                // "" because type 12 has no label fallback, so each format string must read
                // acceptably with an empty second argument.
                switch (operationRecord.getPwdType()) {
                    case 0:
                        txt.setText(context.getString(R.string.philips_operation_record_12_0, num, nickname));
                        break;
                    case 3:
                        txt.setText(context.getString(R.string.philips_operation_record_12_3, num, nickname));
                        break;
                    case 4:
                        txt.setText(context.getString(R.string.philips_operation_record_12_4, num, nickname));
                        break;
                    case 7:
                        txt.setText(context.getString(R.string.philips_operation_record_12_7, num, nickname));
                        break;
                    case 18:
                        txt.setText(context.getString(R.string.philips_finger_vein_operation_record_12_4, num, nickname));
                        break;
                }
                break;
            case 13:
                // BidiFormatter.unicodeWrap with the LTR heuristic isolates the shared user's
                // nickname, or their account when the nickname is empty. The inserted value then
                // keeps its own left-to-right order and does not reorder the surrounding sentence
                // in a right-to-left locale.
                txt.setText(context.getString(R.string.philips_operation_record_13_0,
                        BidiFormatter.getInstance().unicodeWrap(
                                !TextUtils.isEmpty(operationRecord.getShareUserNickname()) ? operationRecord.getShareUserNickname() : operationRecord.getShareAccount()
                                , TextDirectionHeuristics.LTR)));
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_equipment_sharing));
                }
                break;
            case 14:
                // Type 14 wraps the same nickname-or-account value the same way, with a different
                // format string and the delete icon.
                txt.setText(context.getString(R.string.philips_operation_record_14_254,
                        BidiFormatter.getInstance().unicodeWrap(
                                !TextUtils.isEmpty(operationRecord.getShareUserNickname()) ? operationRecord.getShareUserNickname() : operationRecord.getShareAccount()
                                , TextDirectionHeuristics.LTR)));
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_del));
                }
                break;
            case 15:
                // Types 15 to 21 each map to one fixed text and icon. The texts for 15 and 16 are
                // the same resources used on the fingerprint paths of setOperationRecordView and
                // of type 3 here.
                txt.setText(R.string.philips_operation_record_15_0);
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_admin_fingerprint));
                }
                break;
            case 16:
                txt.setText(R.string.philips_operation_record_16_0);
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_add_password));
                }
                break;
            case 17:
                txt.setText(R.string.philips_operation_record_17_0);
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_open_energy_conservation));
                }
                break;
            case 18:
                txt.setText(R.string.philips_operation_record_18_0);
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_close_energy_conservation));
                }
                break;
            case 19:
                txt.setText(R.string.philips_operation_record_19_0);
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_restore_factory));
                }
                break;
            case 20:
                txt.setText(R.string.philips_iot_video_indoor_locking);
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_indoor_closer));
                }
                break;
            case 21:
                txt.setText(R.string.philips_iot_video_indoor_unlocking);
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_indoor_open));
                }
                break;
            // Types 22, 23 and 24 return without touching either view, so a recycled row keeps
            // whatever text and icon it had before.
            case 22:
            case 23:
            case 24:
                break;
            case 25:
                // Types 25 and 26 pair finger vein texts with the admin fingerprint icon and the
                // add icon respectively.
                txt.setText(R.string.philips_finger_vein_operation_record_15_0);
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_admin_fingerprint));
                }
                break;
            case 26:
                txt.setText(R.string.philips_finger_vein_operation_record_16_0);
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_add_password));
                }
                break;
            default:
                // Any type not listed, including 0 or negative values, shows the unknown-operation
                // text and icon instead of leaving the row unchanged.
                txt.setText(R.string.philips_iot_video_unknow_operation);
                if (icon != null) {
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_unknow_operation));
                }
                break;
        }
    }

    public static String getUserNickname(BluetoothLockOperationRecordBean operationRecordBean, GetPasswordResult getPasswordResult)
    {
        // Resolves a display nickname for a Bluetooth record from the device's stored credentials.
        // The user number is padded to two digits and compared as a string with each entry's num,
        // so user 5 matches "05" but not "5". Source 0 searches permanent then temporary
        // passwords, source 4 fingerprints and source 3 cards. The first match returns at once,
        // and no match or a null result gives "".
        String userNickname = "";
        String paddedNum = "";
        if (operationRecordBean.getUserNum() > 9) {
            paddedNum = String.valueOf(operationRecordBean.getUserNum());
        } else {
            paddedNum = "0" + operationRecordBean.getUserNum();
        }

        // Each block repeats the null and size checks, so a missing data object or list simply
        // skips to the next block instead of failing.
        if (getPasswordResult != null &&
                operationRecordBean.getEventSource() == 0 && getPasswordResult.getData() != null && getPasswordResult.getData().getPwdList() != null
                && getPasswordResult.getData().getPwdList().size() > 0) {
            for (ForeverPassword p : getPasswordResult.getData().getPwdList()) {
                if (TextUtils.equals(paddedNum, p.getNum())) {
                    userNickname = p.getNickName();
                    return userNickname;
                }
            }
        }

        // Temporary passwords are consulted only when no permanent password matched, because a
        // match in the block above has already returned.
        if (getPasswordResult != null &&
                operationRecordBean.getEventSource() == 0 && getPasswordResult.getData() != null && getPasswordResult.getData().getTempPwdList() != null
                && getPasswordResult.getData().getTempPwdList().size() > 0) {
            for (GetPasswordResult.DataBean.TempPassword p : getPasswordResult.getData().getTempPwdList()) {
                if (TextUtils.equals(paddedNum, p.getNum())) {
                    userNickname = p.getNickName();
                    return userNickname;
                }
            }
        }


        if (getPasswordResult != null && operationRecordBean.getEventSource() == 4 && getPasswordResult.getData() != null &&
                getPasswordResult.getData().getFingerprintList() != null && getPasswordResult.getData().getFingerprintList().size() > 0) {
            for (GetPasswordResult.DataBean.Fingerprint p : getPasswordResult.getData().getFingerprintList()) {
                if (TextUtils.equals(paddedNum, p.getNum())) {
                    userNickname = p.getNickName();
                    return userNickname;
                }
            }
        }

        if (getPasswordResult != null && operationRecordBean.getEventSource() == 3 && getPasswordResult.getData() != null &&
                getPasswordResult.getData().getCardList() != null && getPasswordResult.getData().getCardList().size() > 0) {
            for (GetPasswordResult.DataBean.Card p : getPasswordResult.getData().getCardList()) {
                if (TextUtils.equals(paddedNum, p.getNum())) {
                    userNickname = p.getNickName();
                    return userNickname;
                }
            }
        }
        return userNickname;
    }


    /**
     * A simpler variant of setOperationRecordView. For keypad unlocks it names the user through
     * getOperatorName, and for type 2 it switches on the event code alone, showing generic admin,
     * add, delete and restore texts without names. It has no fingerprint unlock case and, like the
     * other Bluetooth setter, uses both views without null checks.
     */
    public static void setBluetoothOperationView(ImageView icon, TextView txt, BluetoothLockOperationRecordBean recordBean)
    {
        Context context = txt.getContext();
        if (recordBean.getEventType() == 1) {
            switch (recordBean.getEventSource()) {
                case 0:
                    //密码
                    GetPasswordResult getPasswordResult = MyApplication.getInstance().getPasswordResults(recordBean.getDeviceSN());
                    // Copies the Bluetooth bean into an OperationLockRecord, with the event time
                    // converted to a string, since getOperatorName takes that type. The lookup
                    // runs for every keypad code, but the result is shown only for code 2.
                    String name = getOperatorName(new OperationLockRecord(recordBean.getEventType(), recordBean.getEventSource(), recordBean.getEventCode(), recordBean.getUserNum(), String.valueOf(recordBean.getEventTime()), recordBean.getUid()), getPasswordResult);

                    if (recordBean.getEventCode() == 2) {
                        // For type 1, getOperatorName returns a padded number or "App" unless a
                        // matched entry's nickname replaced it. The generic open text therefore
                        // appears when that matched nickname is empty or null.
                        if (TextUtils.isEmpty(name)) {
                            txt.setText(context.getString(R.string.philips_en_open_door));
                        } else {
                            txt.setText(context.getString(R.string.philips_operation_record_1_0_000, name));
                        }
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_password));
                    }
                    break;
                case 8:
                    //APP
                    if (recordBean.getEventCode() == 2) {
                        txt.setText(context.getString(R.string.philips_en_use_app_open_lock));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_indoor_door_opening_select));
                    }
                    break;
                case 9:
                    //APP 的开锁和关锁
                    if (recordBean.getEventCode() == 2 || recordBean.getEventCode() == 9) {
                        txt.setText(context.getString(R.string.philips_operation_record_1_9_000));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_indoor_door_opening_select));
                    }
                    if (recordBean.getEventCode() == 8) {
                        txt.setText(context.getString(R.string.philips_operation_record_2_00_000));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_lock_the_door_select));
                    }
                    break;

                case 10:
                    if (recordBean.getEventCode() == 2) {
                        txt.setText(context.getString(R.string.indoor_open));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_indoor_door_opening_select));
                    }
                    break;
                case 255:
                    if (recordBean.getEventCode() == 1) {
                        txt.setText(context.getString(R.string.philips_operation_record_2_00_000));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_lock_the_door_select));
                    }
                    if (recordBean.getEventCode() == 10) {
                        txt.setText(context.getString(R.string.wifi_video_lock_auto_mode));
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_lock_the_door_select));
                    }
                    break;
                default:
                    break;
            }
        }

        if (recordBean.getEventType() == 2) {
            // Type 2 ignores source and user number. Codes other than 1, 2, 3 and 15 leave the row
            // unchanged.
            switch (recordBean.getEventCode()) {
                case 1:
                    txt.setText(context.getString(R.string.philips_en_administration_password));
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_administrator_password));
                    break;
                case 2:
                    txt.setText(context.getString(R.string.add_password));
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_add_password));
                    break;
                case 3:
                    txt.setText(context.getString(R.string.delete_password));
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_icon_del));
                    break;
                case 15:
                    txt.setText(context.getString(R.string.philips_operation_record_19_0));
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.philips_messagerecord_icon_restore_factory));
                    break;
            }
        }


        if (recordBean.getEventType() == 4) {
            recordBean.getEventCode();
        }
    }

    /**
     * 获取操作记录内容
     */
    public static String getOperatorName(OperationLockRecord lockRecord, GetPasswordResult result)
    {
        // Builds a name for an operation record. Type 1 records get a nickname from the credential
        // list for their source, type 2 records get the description of their event code, and every
        // other type returns the default computed below.
        int eventTypeFlag = lockRecord.getEventType();
        int eventSource = lockRecord.getEventSource();
        int eventCode = lockRecord.getEventCode();
        int typeNumber = lockRecord.getUserNum();
        String name;
        // User number 103 becomes the literal "App" and any other number its two-digit form, e.g.
        // 8 gives "08". This default survives whenever no list entry matches.
        if (typeNumber == 103) {
            name = "App";
        } else {
            name = lockRecord.getUserNum() > 9 ? lockRecord.getUserNum() + "" : "0" + lockRecord.getUserNum();
        }


        //开锁记录
        if (1 == eventTypeFlag) {
            switch (eventSource) {
                case 0:
                    // Unlike getUserNickname, numbers are compared as integers after parsing, so
                    // "5" and "05" both match user 5. The loops don't break, so the last match
                    // wins and a temporary password overrides a permanent one with the same
                    // number. Each num must parse as a decimal int, or parseInt throws
                    // NumberFormatException.
                    if (result != null && result.getData() != null && result.getData().getPwdList() != null) {
                        //密码
                        List<ForeverPassword> nicNameList = result.getData().getPwdList();
                        for (ForeverPassword bean : nicNameList) {
                            if (Integer.parseInt(bean.getNum()) == typeNumber) {
                                name = bean.getNickName();
                            }
                        }
                        List<GetPasswordResult.DataBean.TempPassword> tempnicNameList = result.getData().getTempPwdList();
                        for (GetPasswordResult.DataBean.TempPassword bean : tempnicNameList) {
                            if (Integer.parseInt(bean.getNum()) == typeNumber) {
                                name = bean.getNickName();
                            }
                        }
                    }
                    break;
                case 3:
                    // Cards use the same integer matching against the card list. Any source other
                    // than 0, 3 and 4 keeps the default name.
                    if (result != null && result.getData() != null && result.getData().getCardList() != null) {
                        //磁卡
                        List<GetPasswordResult.DataBean.Card> cardList = result.getData().getCardList();
                        for (GetPasswordResult.DataBean.Card bean : cardList) {
                            if (Integer.parseInt(bean.getNum()) == typeNumber) {
                                name = bean.getNickName();
                            }
                        }
                    }
                    break;
                case 4:
                    if (result != null && result.getData() != null && result.getData().getFingerprintList() != null) {
                        //指纹
                        List<GetPasswordResult.DataBean.Fingerprint> fingerList = result.getData().getFingerprintList();
                        for (GetPasswordResult.DataBean.Fingerprint bean : fingerList) {
                            if (Integer.parseInt(bean.getNum()) == typeNumber) {
                                name = bean.getNickName();
                            }
                        }
                    }
                    break;
            }
        }

        // For type 2 the user-based name is discarded and the event-code description returned
        // instead, e.g. code 7 gives the add-finger text.
        if (2 == eventTypeFlag) {
            name = getOperationName(eventCode);
        }

        return name;
    }


    public static String getOperationName(int eventCode)
    {
        // Maps a management event code to a description, read through MyApplication's context
        // rather than a caller-supplied one. Codes 0 to 8 and 11 to 15 are listed, and 9, 10 and
        // any other value fall to one fixed literal.
        String name;
        switch (eventCode) {
            case 0:
                name = MyApplication.getInstance().getString(R.string.retain);
                break;
            case 1:
                name = MyApplication.getInstance().getString(R.string.modify_manager_password);
                break;
            case 2:
                name = MyApplication.getInstance().getString(R.string.add_password);
                break;
            case 3:
                name = MyApplication.getInstance().getString(R.string.delete_password);
                break;
            case 4:
                name = MyApplication.getInstance().getString(R.string.modify_password);
                break;
            case 5:
                name = MyApplication.getInstance().getString(R.string.card_add);
                break;
            case 6:
                name = MyApplication.getInstance().getString(R.string.card_delete);
                break;
            case 7:
                name = MyApplication.getInstance().getString(R.string.add_finger);
                break;
            case 8:
                name = MyApplication.getInstance().getString(R.string.delete_finger);
                break;
            case 11:
                name = MyApplication.getInstance().getString(R.string.face_add);
                break;
            case 12:
                name = MyApplication.getInstance().getString(R.string.face_delete);
                break;
            case 13:
                name = MyApplication.getInstance().getString(R.string.vana_add);
                break;
            case 14:
                name = MyApplication.getInstance().getString(R.string.vana_delete);
                break;
            case 15:
                name = MyApplication.getInstance().getString(R.string.philips_operation_record_19_0);
                break;
            default:
                name = "不确定";
                break;
        }

        return name;
    }

    public static String getVideoAlarmTypeText(int eventCode, Context context)
    {
        // Only event code 96 produces text, the same resource getAlarmNotificationContent uses for
        // type 96. Every other code returns "".
        String text = "";
        if (eventCode == 96) {
            text = text + context.getString(R.string.philips_wifi_video_lock_alarm_type_96);
        }
        return text;
    }

    public static void setVideoAlarmText(TextView txtView, int warningType, int pwdType, String name, WifiVideoLockAlarmRecord record)
    {
        // Pads the record's password number, e.g. 3 gives "03". It is used only in warning type 2
        // when neither the record nor the caller supplies a name.
        String paddedNum = (record.getPwdNum() > 9 ? "" : "0") + record.getPwdNum();
        // Only warning type 2 uses pwdType and name. The other listed types set fixed resources,
        // and unlisted types leave the view as it was.
        if (warningType == 1) {
            txtView.setText(R.string.philips_wifi_ble_lock_fail_five);
        } else if (warningType == 2) {
            // The name is chosen in this order: the record's pwdNickname, then the caller's name,
            // then a label, a space and the padded number. pwdType 4 uses the finger label, 18 the
            // finger-vein label and any other value the PIN label, each with its own format
            // string.
            if (pwdType == 4) {
                if (TextUtils.isEmpty(record.getPwdNickname())) {
                    if (TextUtils.isEmpty(name)) {
                        name = txtView.getContext().getString(
                                R.string.finger) + " " + paddedNum;
                    }
                } else {
                    name = record.getPwdNickname();
                }
                txtView.setText(txtView.getContext().getString(
                        R.string.philips_wifi_video_lock_alarm_type_2_4, name));
            }
            else if (pwdType == 18) {
                if (TextUtils.isEmpty(record.getPwdNickname())) {
                    if (TextUtils.isEmpty(name)) {
                        name = txtView.getContext().getString(
                                R.string.philips_finger_vein) + " " + paddedNum;
                    }
                } else {
                    name = record.getPwdNickname();
                }

                txtView.setText(txtView.getContext().getString(
                        R.string.philips_finger_vein_lock_alarm_type_2_4, name));
            }
            else {
                if (TextUtils.isEmpty(record.getPwdNickname())) {
                    if (TextUtils.isEmpty(name)) {
                        name = txtView.getContext().getString(
                                R.string.philips_iot_video_pin_code) + " " + paddedNum;
                    }
                } else {
                    name = record.getPwdNickname();
                }
                txtView.setText(txtView.getContext().getString(
                        R.string.philips_wifi_video_lock_alarm_type_2_0, name));
            }
        } else if (warningType == 3) {
            // Warning type 3 shows the same text as type 1.
            txtView.setText(R.string.philips_wifi_ble_lock_fail_five);
        } else if (warningType == 4) {
            txtView.setText(R.string.philips_wifi_ble_lock_anti_prying);
        } else if (warningType == 8) {
            txtView.setText(R.string.philips_wifi_video_lock_alarm_type_8);
        } else if (warningType == 16) {
            txtView.setText(R.string.philips_wifi_ble_no_power);
        } else if (warningType == 32) {
            txtView.setText(R.string.philips_wifi_ble_locking_tongue);
        } else if (warningType == 64) {
            txtView.setText(R.string.philips_wifi_ble_deployment_triggered);
        } else if (warningType == 112) {
            // getText returns the resource as a CharSequence, so any styling spans it carries
            // reach the TextView intact.
            txtView.setText(txtView.getContext().getText(
                    R.string.philips_iot_video_people_outside));
        }
    }
}
