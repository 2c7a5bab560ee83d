package unnamed;

import android.content.Context;
import android.os.UserManager;

public class UserUnlockChecker {

  /** Returns whether or not the user has unlocked the device since boot. */
  public static boolean isUnlocked(Context context) {
    return UserUnlockChecker.Api24Helper.isUserUnlocked2(context);
  }

  public static class Api24Helper {
    public static boolean isUserUnlocked2(Context context) {
      // Needs API 24, where UserManager.isUserUnlocked was added; nothing here checks the SDK
      // level.
      return context.getSystemService(UserManager.class).isUserUnlocked();
    }
  }

}
