package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Picks a date (date mode) or a time of day. The picked value goes to the OnTimeSelectListener as
 * (mode, year, month 1-12, day, hour, minute): mode 1 for a date, with hour and minute -1; mode 0
 * for a time, with year, month and day 0. The initial time is epoch seconds, or seconds since
 * midnight when below one day; 0 or less starts at the current time.
 */
public class TimePickerDialog {

    public interface OnTimeSelectListener {
        void onTimeSelected(int dateMode, int year, int month, int day, int hour, int minute);
    }

    private static final long ONE_DAY_SECONDS = 24 * 60 * 60;

    private String title;
    private boolean dateMode;
    private long time;
    private OnTimeSelectListener listener;
    public AlertDialog dialog;

    public void setTitle(String title) {
        this.title = title;
    }

    /** true picks a date, false a time of day. */
    public void setDateMode(boolean dateMode) {
        this.dateMode = dateMode;
    }

    /** Seconds: since the epoch, or since midnight when below one day. */
    public void setTime(long time) {
        this.time = time;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        Calendar calendar = Calendar.getInstance();
        int hourOfDay;
        int minute;
        if (time > 0 && time < ONE_DAY_SECONDS) {
            hourOfDay = (int) (time / 3600);
            minute = (int) (time % 3600 / 60);
        } else {
            if (time > 0) {
                calendar.setTimeInMillis(time * 1000L);
            }
            hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (dateMode) {
            DatePicker datePicker = new DatePicker(context);
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
            builder.setView(datePicker).setPositiveButton(android.R.string.ok, (d, which) -> {
                if (listener != null) {
                    listener.onTimeSelected(1, datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(), -1, -1);
                }
            });
        } else {
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(hourOfDay);
            timePicker.setMinute(minute);
            builder.setView(timePicker).setPositiveButton(android.R.string.ok, (d, which) -> {
                if (listener != null) {
                    listener.onTimeSelected(0, 0, 0, 0, timePicker.getHour(), timePicker.getMinute());
                }
            });
        }
        dialog = builder.setNegativeButton(android.R.string.cancel, null).show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
