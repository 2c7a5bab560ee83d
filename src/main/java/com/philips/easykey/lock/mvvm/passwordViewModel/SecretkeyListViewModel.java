/*
 * Holds the live state for a lock's key list screen and turns a key's numeric validity type and
 * credential kind into a display label. The key list, a result message and the lock serial are
 * exposed as LiveData fields that this class only declares. getDescription is a pure lookup that
 * reads string resources from the passed Context and shares no state with those fields.
 */
package com.philips.easykey.lock.mvvm.passwordViewModel;

import android.content.Context;
import android.text.TextUtils;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
public class SecretkeyListViewModel extends BaseMqttPwdViewModel {
    public MutableLiveData<List<WiFiLockMqttPassword.PwdListBean>> pwdListLive= new MutableLiveData<>();


    public MutableLiveData<String> resultLive = new MutableLiveData<>();

    /** The serial of the lock whose keys are listed. */
    public MutableLiveData<String> wifiSnLiveData = new MutableLiveData<>();

    /**
     * Builds the label by appending a validity resource chosen by type (0, 1 or 5) and then a
     * credential resource chosen by pwdType, with no separator between the two. For example, type
     * 5 with pwdType "fingerprint" yields the cycle string followed by the finger string. Each
     * branch repeats the same three type cases, so a new credential kind needs a whole new branch.
     */
    public String getDescription(int type, String pwdType, Context context) {
        StringBuffer buffer = new StringBuffer();
        // TextUtils.equals compares null safely, so a null or unrecognised pwdType skips every
        // branch.
        if(TextUtils.equals(pwdType, "password")){
            switch (type) {
                case 0: //永久
                    buffer.append(context.getString(R.string.permanent));
                    buffer.append(context.getString(R.string.philips_iot_video_pin_code));
                    break;
                case 1: //限时
                    buffer.append(context.getString(R.string.timeliness));
                    buffer.append(context.getString(R.string.philips_iot_video_pin_code));
                    break;
                case 5: //周期
                    buffer.append(context.getString(R.string.cycle));
                    buffer.append(context.getString(R.string.philips_iot_video_pin_code));
                    break;
            }
        }else  if(TextUtils.equals(pwdType, "fingerprint")){
            switch (type) {
                case 0: //永久
                    buffer.append(context.getString(R.string.permanent));
                    buffer.append(context.getString(R.string.finger));
                    break;
                case 1: //限时
                    buffer.append(context.getString(R.string.timeliness));
                    buffer.append(context.getString(R.string.finger));
                    break;
                case 5: //周期
                    buffer.append(context.getString(R.string.cycle));
                    buffer.append(context.getString(R.string.finger));
                    break;
            }
        }else  if(TextUtils.equals(pwdType, "card")){
            switch (type) {
                case 0: //永久
                    buffer.append(context.getString(R.string.permanent));
                    buffer.append(context.getString(R.string.philips_rfid));
                    break;
                case 1: //限时
                    buffer.append(context.getString(R.string.timeliness));
                    buffer.append(context.getString(R.string.philips_rfid));
                    break;
                case 5: //周期
                    buffer.append(context.getString(R.string.cycle));
                    buffer.append(context.getString(R.string.philips_rfid));
                    break;
            }
        }else  if(TextUtils.equals(pwdType, "face")){
            switch (type) {
                case 0: //永久
                    buffer.append(context.getString(R.string.permanent));
                    buffer.append(context.getString(R.string.philips_iot_video_face));
                    break;
                case 1: //限时

                    buffer.append(context.getString(R.string.timeliness));
                    buffer.append(context.getString(R.string.philips_iot_video_face));
                    break;
                case 5: //周期
                    buffer.append(context.getString(R.string.cycle));
                    buffer.append(context.getString(R.string.philips_iot_video_face));
                    break;
            }
        }

        // Returns an empty string when pwdType matches no branch or when type is anything other
        // than 0, 1 or 5, such as 2.
        return buffer.toString();
    }
}
