/*
 * Works out the running operating system from the os.name system property and caches the answer in
 * a shared static field, so later calls skip the lookup.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class OperatingSystemDetector {

  public static OperatingSystem cachedPlatform;

  public static OperatingSystem getPlatform() {
    if (cachedPlatform != null) {
      return cachedPlatform;
    }
    // Set before the lookup so that if reading the property throws, later calls still return
    // DEFAULT.
    cachedPlatform = OperatingSystem.DEFAULT;
    String name = AccessController.doPrivileged(new PrivilegedAction<String>() {
      @Override
      public String run() {
        return System.getProperty("os.name");
      }
    });
    if (name != null) {
      name = name.toLowerCase();
      // The name is lowercased and matched by prefix in enum order; the first platform with a
      // matching prefix wins, and no match leaves DEFAULT.
      for (OperatingSystem platform : OperatingSystem.values()) {
        for (String prefix : platform.getPrefixes()) {
          if (name.startsWith(prefix)) {
            cachedPlatform = platform;
            return platform;
          }
        }
      }
    }
    cachedPlatform = OperatingSystem.DEFAULT;
    return cachedPlatform;
  }
}
