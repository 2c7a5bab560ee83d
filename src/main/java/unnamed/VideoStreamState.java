/*
 * Mutable state for one device's video stream: a fixed device id, a title that is always empty, a
 * numeric state, P2P info, a start and end time, and a connected flag that starts false.
 */
package unnamed;

import com.selsavex.lock.video.bean.VideoP2PInfo;

public class VideoStreamState {
    public final String deviceId;
    public final String title;
    public int state;
    public VideoP2PInfo p2pInfo;
    public long startTime;
    public long endTime;
    public boolean connected = false;

    public VideoStreamState(String deviceId) {
        this.deviceId = deviceId;
        this.title = "";
    }

    public int getState() {
        return state;
    }

    public VideoP2PInfo getP2pInfo() {
        return p2pInfo;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setP2pInfo(VideoP2PInfo p2pInfo) {
        this.p2pInfo = p2pInfo;
    }

    /**
     * Sets both ends of the range together; no check is made that start comes before end.
     */
    public void setTimeRange(long start, long end) {
        startTime = start;
        endTime = end;
    }
}
