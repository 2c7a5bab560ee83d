/*
 * A dialog styled with R.style.MyDialog that shows its layout and forwards connect and cancel taps
 * to a WifiNotConnectListener. The click handlers are attached in onCreate, and the listener is
 * read at tap time, so it can be set before or after the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.philips.easykey.lock.R;

public class WifiNotConnectDialog extends Dialog {

    /**
     * Null until setOnWifiNotConnectListener is called; until then, taps do nothing.
     */
    public WifiNotConnectListener onConfirmListener;

    public WifiNotConnectDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public interface WifiNotConnectListener {
        void onConfirm();
        void cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_dialog_wifi_not_connect);
        // tvConnect maps to onConfirm and tvCancel maps to cancel; neither handler dismisses the
        // dialog itself.
        findViewById(R.id.tvConnect).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.tvCancel).setOnClickListener(this::onCancelClick);
    }

    public final void onConfirmClick(View v) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }

    public final void onCancelClick(View v) {
        if (onConfirmListener != null) {
            onConfirmListener.cancel();
        }
    }

    public void setOnWifiNotConnectListener(WifiNotConnectListener listener) {
        this.onConfirmListener = listener;
    }
}
