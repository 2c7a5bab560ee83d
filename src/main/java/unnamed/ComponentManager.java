/*
 * Keeps a process-wide list of TypedFormatter instances, each created by reflection from a
 * registered class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ComponentManager {
    public static volatile ComponentManager instance;
    public List<TypedFormatter> components = new ArrayList<>();

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static ComponentManager getInstance() {
        if (instance == null) {
            synchronized (ComponentManager.class) {
                if (instance == null) {
                    instance = new ComponentManager();
                }
            }
        }
        return instance;
    }

    public synchronized void registerComponents(Class<? extends TypedFormatter>... clz) {
        // Each instance is inserted at index 0, so registering A and then B gives [B, A]. A class
        // whose construction throws is printed and skipped.
        for (Class<? extends TypedFormatter> aClz : clz) {
            try {
                components.add(0, aClz.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<TypedFormatter> getComponents() {
        return components;
    }
}
