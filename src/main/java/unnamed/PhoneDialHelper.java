package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.philips.easykey.lock.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Hands a text (a temporary PIN with its note) on to be sent: as a text message, through the
 * system's share sheet, or to a WeChat chat (through the application's WeChat API).
 */
public class PhoneDialHelper {

    private static PhoneDialHelper instance;

    public static synchronized PhoneDialHelper getInstance() {
        if (instance == null) {
            instance = new PhoneDialHelper();
        }
        return instance;
    }

    /** Opens the messaging app with the text filled in. */
    public void shareSession(Context context, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Calls the number (the caller holds the CALL_PHONE permission). */
    public void dial(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Offers the text to any app that shares plain text. */
    public void shareToTimeline(String message, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** Sends the text to a WeChat chat; does nothing without the WeChat API. */
    public void shareToWechat(String message) {
        IWXAPI api = MyApplication.getInstance().getWxApi();
        if (api == null) {
            return;
        }
        WXTextObject text = new WXTextObject();
        text.text = message;
        WXMediaMessage media = new WXMediaMessage();
        media.mediaObject = text;
        media.description = message;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text" + System.currentTimeMillis();
        req.message = media;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
