/*
 * Builds each device card when the pager asks for a position: instantiateItem inflates the layout,
 * bind fills in the texts and wires every click to the matching listener field, and the pager
 * tracks the card view itself as the page's key object. The listener fields are read inside the
 * click handlers, so a listener set after a card was built still receives that card's clicks.
 * Because getItemPosition reports every card as gone, each refresh makes the pager destroy and
 * rebuild all the cards it holds.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.LastRecordBean;
import com.philips.easykey.lock.bean.PhilipsDeviceBean;

import java.util.List;

/**
 * The home screen's device pager: one card per device (name, battery, lock and connection state,
 * last alarm or doorbell press) with the actions more, records, passwords, call, cloud storage and
 * arm-mode status.
 * It shows the list it is given; refresh() redraws every card after that list has changed.
 */
public class DeviceVpAdapter extends PagerAdapter {

    /**
     * Shared by the more, message, password and calling buttons; view is the tapped button and
     * position is the card's index at the time the card was bound.
     */
    public interface OnClickViewListener {
        void onClick(View view, PhilipsDeviceBean bean, int position);
    }

    public interface OnClickCloudStoragePackageListener {
        void onClick(PhilipsDeviceBean bean, int position);
    }

    /**
     * data is the alarm record or, when there is none, the doorbell record shown on the card.
     */
    public interface OnClickLastRecordListener {
        void onClick(Object data, PhilipsDeviceBean bean);
    }

    /**
     * value is the device's arm mode at the moment of the tap; view is the arm-mode icon.
     */
    public interface OnClickDutyListener {
        void onClick(ImageView view, int value, PhilipsDeviceBean bean);
    }

    private final Context context;
    private final int layoutResId;
    private final List<PhilipsDeviceBean> devices;
    /**
     * Each listener may stay null; its clicks are then ignored.
     */
    private OnClickViewListener moreListener;
    private OnClickViewListener messageListener;
    private OnClickViewListener passwordListener;
    private OnClickViewListener callingListener;
    private OnClickCloudStoragePackageListener cloudStorageListener;
    private OnClickLastRecordListener lastRecordListener;
    private OnClickDutyListener dutyListener;

    public DeviceVpAdapter(Context context, int layoutResId, List<PhilipsDeviceBean> devices) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The reference is stored as given, so changes to the caller's list reach the pager only
        // after refresh().
        this.devices = devices;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setOnClickMoreListener(OnClickViewListener listener) {
        moreListener = listener;
    }

    public void setOnClickMessageListener(OnClickViewListener listener) {
        messageListener = listener;
    }

    public void setOnClickPasswordListener(OnClickViewListener listener) {
        passwordListener = listener;
    }

    public void setOnClickCallingListener(OnClickViewListener listener) {
        callingListener = listener;
    }

    public void setOnClickCloudStoragePackageListener(OnClickCloudStoragePackageListener listener) {
        cloudStorageListener = listener;
    }

    public void setOnClickLastRecordListener(OnClickLastRecordListener listener) {
        lastRecordListener = listener;
    }

    public void setOnClickDutyListener(OnClickDutyListener listener) {
        dutyListener = listener;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card view itself, so a page's view and its key object are
        // the same instance.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every card is rebuilt on refresh, so a refiltered list never shows a stale card.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhilipsDeviceBean bean = devices.get(position);
        // attachToRoot is false so the card can be bound before it is added below.
        View card = LayoutInflater.from(context).inflate(layoutResId, container, false);
        bind(card, bean, position);
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the card that instantiateItem returned.
        container.removeView((View) object);
    }

    private void bind(View card, PhilipsDeviceBean bean, int position) {
        ((TextView) card.findViewById(R.id.tvDeviceName)).setText(bean.getDeviceName());
        ((TextView) card.findViewById(R.id.tvDeviceType)).setText(typeName(bean.getDeviceType()));
        // A Bluetooth lock's battery is -1 until the lock has been read: no figure until then.
        ((TextView) card.findViewById(R.id.tvPower)).setText(bean.getPower() < 0 ? "" : context.getString(R.string.start_battery_level, bean.getPower()));
        ((TextView) card.findViewById(R.id.tvLockState)).setText(stateText(bean));

        TextView lastRecord = card.findViewById(R.id.tvLastRecord);
        // When a device has both records, the alarm wins: it is both the text shown and what a tap
        // hands to the listener.
        Object record = bean.getAlarmRecordBean() != null ? bean.getAlarmRecordBean() : bean.getDoorbellRecordBean();
        lastRecord.setVisibility(record == null ? View.GONE : View.VISIBLE);
        if (bean.getAlarmRecordBean() != null) {
            // The record time is multiplied by 1000, so it is treated as seconds and formatted as
            // milliseconds in the device's timezone; a time of 90 becomes 90,000 ms.
            lastRecord.setText(TimeUtils.formatDateTimeWithSeconds(bean.getAlarmRecordBean().getTime() * 1000L, bean.getTimezone()) + " "
                    + LockRecordTextHelper.getAlarmNotificationTitle(bean.getAlarmRecordBean().getType(), context));
        } else if (bean.getDoorbellRecordBean() != null) {
            lastRecord.setText(TimeUtils.formatDateTimeWithSeconds(bean.getDoorbellRecordBean().getTime() * 1000L, bean.getTimezone()) + " "
                    + context.getString(R.string.philips_video_lock_door_bell));
        }
        // The handler is set even when the row is hidden; with no record it does nothing.
        lastRecord.setOnClickListener(v -> {
            if (lastRecordListener != null && record != null) {
                lastRecordListener.onClick(record, bean);
            }
        });

        View cloudStorage = card.findViewById(R.id.tvCloudStorage);
        // Shown only when the cloud-storage flag is exactly 1.
        cloudStorage.setVisibility(bean.getCloudStorage() == 1 ? View.VISIBLE : View.GONE);
        cloudStorage.setOnClickListener(v -> {
            if (cloudStorageListener != null) {
                cloudStorageListener.onClick(bean, position);
            }
        });

        ImageView duty = card.findViewById(R.id.ivDuty);
        // Drawn selected only for arm mode 1.
        duty.setSelected(bean.getArmMode() == 1);
        duty.setOnClickListener(v -> {
            if (dutyListener != null) {
                // The arm mode is read again at the tap, not taken from bind time.
                dutyListener.onClick(duty, bean.getArmMode(), bean);
            }
        });

        // position is captured at bind time; because refresh rebuilds every card, it stays in step
        // with the list.
        card.findViewById(R.id.ivMore).setOnClickListener(v -> notify(moreListener, v, bean, position));
        card.findViewById(R.id.tvMessage).setOnClickListener(v -> notify(messageListener, v, bean, position));
        card.findViewById(R.id.tvPassword).setOnClickListener(v -> notify(passwordListener, v, bean, position));
        card.findViewById(R.id.tvCalling).setOnClickListener(v -> notify(callingListener, v, bean, position));
    }

    private static void notify(OnClickViewListener listener, View view, PhilipsDeviceBean bean, int position) {
        if (listener != null) {
            listener.onClick(view, bean, position);
        }
    }

    /**
     * Any type other than the three lock types gets an empty label.
     */
    private String typeName(int type) {
        switch (type) {
            case MyApplication.TYPE_BLE_LOCK:
                return context.getString(R.string.start_type_ble_lock);
            case MyApplication.TYPE_WIFI_LOCK:
                return context.getString(R.string.start_type_wifi_lock);
            case MyApplication.TYPE_WIFI_VIDEO_LOCK:
                return context.getString(R.string.start_type_video_lock);
            default:
                return "";
        }
    }

    /** Bluetooth locks: connected or not; Wi-Fi locks: locked or unlocked (lock state 1 = locked). */
    private String stateText(PhilipsDeviceBean bean) {
        if (bean.getDeviceType() == MyApplication.TYPE_BLE_LOCK) {
            return context.getString(bean.isBleConnect() ? R.string.start_ble_connected : R.string.start_ble_not_connected);
        }
        // Only a non-empty serial together with lock state 1 shows as locked; an empty serial, any
        // other state, or any non-Bluetooth type not covered above falls through to unlocked.
        if (!TextUtils.isEmpty(bean.getWifiSn()) && bean.getLockState() == 1) {
            return context.getString(R.string.start_lock_locked);
        }
        return context.getString(R.string.start_lock_unlocked);
    }
}
