package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.nio.CharBuffer;

@SuppressLint("LogConditional")
public class DebugUtils {

  public static String getCallerLocation() {
    StackTraceElement e1 = new Throwable().getStackTrace()[1];

    String str = ".(" + e1.getFileName() + ":" + e1.getLineNumber() + ") " + e1.getMethodName() + "()";
    return str;
  }

  public static String getCallerFileLine() {
    StackTraceElement e1 = new Throwable().getStackTrace()[1];
    StringBuilder str = new StringBuilder(".(" + e1.getFileName() + ":" + e1.getLineNumber() + ")");

    return str.toString();
  }

  /**
   * get a nice name for the reference
   */
  public static String getResourceName(Context ctx, int id) {
    try {
      // An id of -1 maps to "UNKNOWN"; an id that cannot be looked up gives "?" followed by the
      // id.
      return (id != -1) ? ctx.getResources().getResourceEntryName(id) : "UNKNOWN";
    } catch (Exception e) {
    }
    return "?"+id;
  }

  /**
   * get a nice name for a view's id
   */
  public static String getViewResourceName(View view) {
    try {
      // A view without an id, or with an id not found in resources, falls through to "UNKNOWN".
      return view.getContext().getResources().getResourceEntryName(view.getId());
    } catch (Exception e) {

    }
    return "UNKNOWN";
  }

  /**
   * return the resource name for the id, without abbreviating it
   *
   * @return the name of the id
   */
  public static String getLayoutStateName(MotionLayout layout, int id) {
    return abbreviateResourceName(layout, id, -1);
  }

  /**
   * return an abbreviated name for the resource within the number of characters + or -1
   *
   * @param limit  numbers of character shorter or -1
   * @return a short version of the id name
   */
  public static String abbreviateResourceName(MotionLayout layout, int id, int limit) {
    if (id == -1) {
      return "UNDEFINED";
    }
    String name = layout.getContext().getResources().getResourceEntryName(id);

    if (limit != -1) {
      if (name.length() > limit) {
        // Drops vowels that follow a non-underscore, so "button_start" becomes "bttn_strt"; a
        // leading vowel or one right after "_" stays.
        name = name.replaceAll("([^_])[aeiou]+", "$1");
      }
      if (name.length() > limit) {
        int count = name.replaceAll("[^_]", "").length();
        if (count > 0) {
          int overcharacters = (name.length() - limit);
          int overcharactersperUnderscore = overcharacters / count;
          CharBuffer charBuffer = CharBuffer.allocate(overcharactersperUnderscore);
          // Removes the same number of characters before each underscore: "bttn_strt" with limit 7
          // loses 2 and becomes "bt_strt". A name with no underscore stays over the limit.
          name = name.replaceAll(charBuffer.toString().replace('\0', '.') + "_", "_");
        }
      }
    }

    return name;
  }

  public static void logStackTrace(String TAG, String msg, int length) {

    StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
    // Element 0 is this method, so at most length frames are logged, starting with the caller;
    // each line is indented one space further than the last.
    int n = Math.min(length, stackTraceElements.length - 1);
    String sep = " ";
    for (int i = 1; i <= n; i++) {
      StackTraceElement e1 = stackTraceElements[i];

      String str = ".(" + stackTraceElements[i].getFileName() + ":" + stackTraceElements[i].getLineNumber() + ") " + stackTraceElements[i].getMethodName();
      sep += " ";
      Log.v(TAG, msg + sep + str + sep);
    }
  }
}
