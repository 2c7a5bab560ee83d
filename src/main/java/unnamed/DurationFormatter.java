package unnamed;

public class DurationFormatter<T> extends BasePresenter<Object> {
    /**
     * Milliseconds to clock text. 3725000 gives "1:02:05" and 65000 gives "01:05"; hours are shown
     * only when above zero and are not padded.
     */
    public String formatDuration(long duration) {
        int sec = (int) (duration / 1000L);
        int sec2 = sec % 60;
        int min = sec / 60 % 60;
        int h = (sec / 60) / 60;
        String h2;
        if (sec2 == 0) {
            h2 = "00";
        } else if (sec2 <= 0 || sec2 >= 10) {
            h2 = sec2 + "";
        } else {
            h2 = "0" + sec2;
        }
        String min2 = "00";
        if (min != 0) {
            if (min <= 0 || min >= 10) {
                min2 = min + "";
            } else {
                min2 = "0" + min;
            }
        }
        return h > 0 ? String.format("%s:%s:%s", h + "", min2, h2) : String.format("%s:%s", min2, h2);
    }
}
