/*
 * Holds fixed references to the views of a screen built around a circular progress widget, with a
 * status area of icons and text, several row layouts and a set of plain View lines. The
 * constructor passes the root and local field count to ViewDataBinding, then stores each supplied
 * view in a final field, so the references stay fixed for the binding's life. The class is
 * abstract and declares no bound variables; the views are supplied to the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.widget.PhilipsWifiVideoCircleProgress;

public abstract class WifiVideoCircleBinding extends ViewDataBinding {
  public final PhilipsWifiVideoCircleProgress circleProgress;

  /**
   * Supplied as a separate argument; the binding's root arrives apart from it through _root.
   */
  public final ConstraintLayout rootView;

  /**
   * Nested binding of an included title bar, not a plain view.
   */
  public final LayoutTitleBarBinding toolbar;

  public final ImageView vStatusIcon;

  public final ImageView vCircleIcon;

  public final ImageView vLineIcon;

  public final LinearLayout llStatus;

  public final LinearLayout llCloudStorage;

  public final LinearLayout llVologramBank;

  public final LinearLayout llRemoteLock;

  public final TextView tvStatus;

  public final TextView tvStatusCirc;

  public final TextView tvStatusVideo;

  public final TextView tvTitleLock;

  public final TextView tvContentUnlocked;

  /**
   * Typed only as View, so callers needing a specific widget API must cast.
   */
  public final View bottomLine;

  public final View bottomLineCloudStorage;

  public final View bottomLineVologramBank;

  public final View bottomLineRemoteLock;

  public final View bottomLineMember;

  public final View bottomLineStatusFunctionSet;

  public final View bottomLineAdminset;

  public final View bottomLineLockNet;

  public final View bottomLineStatusSafeSet;

  /**
   * The order must line up with the field assignments; nine View, five TextView and four
   * LinearLayout arguments share types, so a swap compiles but binds the wrong views.
   */
  public WifiVideoCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhilipsWifiVideoCircleProgress circleProgress, ConstraintLayout rootView,
      LayoutTitleBarBinding toolbar, ImageView vStatusIcon, ImageView vCircleIcon,
      ImageView vLineIcon, LinearLayout llStatus, LinearLayout llCloudStorage,
      LinearLayout llVologramBank, LinearLayout llRemoteLock, TextView tvStatus,
      TextView tvStatusCirc, TextView tvStatusVideo, TextView tvTitleLock,
      TextView tvContentUnlocked, View bottomLine, View bottomLineCloudStorage,
      View bottomLineVologramBank, View bottomLineRemoteLock, View bottomLineMember,
      View bottomLineStatusFunctionSet, View bottomLineAdminset, View bottomLineLockNet,
      View bottomLineStatusSafeSet) {
    // ViewDataBinding must be set up first, and each field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = circleProgress;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vStatusIcon = vStatusIcon;
    this.vCircleIcon = vCircleIcon;
    this.vLineIcon = vLineIcon;
    this.llStatus = llStatus;
    this.llCloudStorage = llCloudStorage;
    this.llVologramBank = llVologramBank;
    this.llRemoteLock = llRemoteLock;
    this.tvStatus = tvStatus;
    this.tvStatusCirc = tvStatusCirc;
    this.tvStatusVideo = tvStatusVideo;
    this.tvTitleLock = tvTitleLock;
    this.tvContentUnlocked = tvContentUnlocked;
    this.bottomLine = bottomLine;
    this.bottomLineCloudStorage = bottomLineCloudStorage;
    this.bottomLineVologramBank = bottomLineVologramBank;
    this.bottomLineRemoteLock = bottomLineRemoteLock;
    this.bottomLineMember = bottomLineMember;
    this.bottomLineStatusFunctionSet = bottomLineStatusFunctionSet;
    this.bottomLineAdminset = bottomLineAdminset;
    this.bottomLineLockNet = bottomLineLockNet;
    this.bottomLineStatusSafeSet = bottomLineStatusSafeSet;
  }
}
