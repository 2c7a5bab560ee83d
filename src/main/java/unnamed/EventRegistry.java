package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Event hub of one video session: the player posts its numbered events here (onPlayEvent) and
 * every VideoController registered under a name gets them.
 */
public class EventRegistry implements PlayEventCallback {
    public final Map<String, VideoController> controllers = new LinkedHashMap<>();

    public void register(String name, VideoController controller) {
        controllers.put(name, controller);
    }

    @Override
    public void onPlayEvent(int what, String msg) {
        for (VideoController controller : controllers.values()) {
            controller.onPlayerEvent(what, msg);
        }
    }
}
