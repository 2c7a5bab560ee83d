/*
 * Turns a millisecond duration into clock text, mm:ss below one hour and h:mm:ss from one hour on,
 * zero-padding minutes and seconds but never hours; for example 3725000 ms gives 1:02:05.
 */
package unnamed;

public class DurationFormatter<T> extends BasePresenter<Object> {
    public String formatDuration(long duration) {
        // Integer division drops leftover milliseconds, so 1999 ms counts as one second.
        int sec = (int) (duration / 1000L);
        int seconds = sec % 60;
        int min = sec / 60 % 60;
        int h = (sec / 60) / 60;
        String secondsText;
        if (seconds == 0) {
            secondsText = "00";
        } else if (seconds <= 0 || seconds >= 10) {
            secondsText = seconds + "";
        } else {
            secondsText = "0" + seconds;
        }
        String minutesText = "00";
        if (min != 0) {
            if (min <= 0 || min >= 10) {
                minutesText = min + "";
            } else {
                minutesText = "0" + min;
            }
        }
        return h > 0 ? String.format("%s:%s:%s", h + "", minutesText, secondsText) : String.format("%s:%s", minutesText, secondsText);
    }
}
