package com.philips.easykey.lock.activity.device.videolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.LockCloudStandIn;
import standin.LockP2pStandIn;
import standin.LockVideoStandIn;
import unnamed.DuressAlarmAdapter;
import unnamed.SpUtils;

/**
 * The Wi-Fi video lock (issue 11), opened as the home list opens it: its live video plays the
 * stand-in camera's stream; its nickname goes to the cloud stand-in and comes back on its page
 * (an empty one gets the screen's own message and no request).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLockTest {

    static final String SN = "WF0000000011";

    final MyApplication app = MyApplication.getInstance();
    String uid;
    ActivityController<PhilipsWifiVideoLockDetailActivity> detailController;
    PhilipsWifiVideoLockDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        uid = TestSession.signIn();
        LockCloudStandIn.addVideoLock(TestSession.ACCOUNT, SN, "Front door");
        TestSession.connectMqtt();
        TestSession.online();
        LockP2pStandIn.start();
        LockVideoStandIn.start();
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getWifiLockInfoBySn(SN) != null, 10_000);
        detailController = Robolectric.buildActivity(PhilipsWifiVideoLockDetailActivity.class, new Intent().putExtra("wifiSn", SN)).setup();
        detail = detailController.get();
    }

    @After
    public void tearDown() throws Exception {
        LockVideoStandIn.stop();
        LockP2pStandIn.stop();
        TestSession.end();
    }

    @Test
    public void liveVideoPlaysTheLocksStream() {
        row(R.string.philips_video_lock_live_video).performClick();
        Intent intent = TestWait.nextStarted(10_000);
        assertEquals(PhilipsIotLockLiveVideoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PhilipsIotLockLiveVideoActivity> controller = Robolectric.buildActivity(PhilipsIotLockLiveVideoActivity.class, intent).setup();
        PhilipsIotLockLiveVideoActivity live = controller.get();
        // 8103: the player started rendering the stream the P2P link brought.
        TestWait.until(() -> live.viewModel.getP2pClient().isPlaying()
                && Integer.valueOf(8103).equals(live.viewModel.eventCode.getValue()), 30_000);
        assertTrue(live.viewModel.getP2pClient().isConnected());
        live.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void nicknameGoesToTheCloudAndComesBackOnThePage() {
        row(R.string.philips_video_lock_nickname).performClick();
        Intent intent = TestWait.nextStarted(10_000);
        Activity nickname = Robolectric.buildActivity(PhilipsWifiVideoLockNickNameActivity.class, intent).setup().get();
        int requests = LockCloudStandIn.getRequests().size();
        nickname.findViewById(R.id.confirm).performClick();
        TestWait.until(() -> nickname.getString(R.string.input_device_name).equals(TestWait.toast()), 5_000);
        assertEquals(requests, LockCloudStandIn.getRequests().size());

        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("Back door");
        nickname.findViewById(R.id.confirm).performClick();
        TestWait.until(nickname::isFinishing, 10_000);
        assertEquals("Back door", LockCloudStandIn.getWifiLocks(uid).get(0).get("lockNickname").getAsString());
        shadowOf(detail).receiveResult(intent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());

        // The page shows the name the cloud's device list now gives.
        TestWait.until(() -> "Back door".equals(app.getWifiLockInfoBySn(SN).getLockNickname()), 10_000);
        detailController.pause().resume();
        assertTrue(TestWait.texts(detail.getWindow().getDecorView()).contains("Back door"));
        assertTrue(TestWait.texts(detail.findViewById(R.id.title_text)).contains("Back door"));
    }

    /** The page's row labelled with the text of label. */
    View row(int label) {
        ViewGroup items = detail.findViewById(R.id.ll_video_lock_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (TestWait.texts(items.getChildAt(i)).contains(detail.getString(label))) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + detail.getString(label));
    }

    @Test
    public void duressReceiverOfAPasswordIsKeptByTheCloud() {
        LockCloudStandIn.registerUser("13900000000", "secret9");
        LockCloudStandIn.addWifiKey(SN, "pwdList", 1, 0);
        Activity alarm = Robolectric.buildActivity(PhilipsWifiVideoLockDuressAlarmActivity.class, new Intent().putExtra("wifiSn", SN)).setup().get();
        RecyclerView list = alarm.findViewById(R.id.recycler);
        TestWait.until(() -> list.getAdapter().getItemCount() == 1, 10_000);
        TestWait.tap(list, 0);
        Activity receiver = TestWait.next(PhilipsWifiVideoLockSettingDuressAlarmReceiverActivity.class, 5000);
        ((EditText) receiver.findViewById(R.id.et_receiver)).setText("13900000000");
        receiver.findViewById(R.id.confirm).performClick();
        TestWait.until(receiver::isFinishing, 10_000);
        // The receiver screen keeps the cloud's list after the change; the alarm screen shows it.
        TestWait.until(() -> ((String) SpUtils.get("WifiLockPasswordList" + SN, "")).contains("pwdDuressSwitch\":1"), 10_000);

        Activity reopened = Robolectric.buildActivity(PhilipsWifiVideoLockDuressAlarmActivity.class, new Intent().putExtra("wifiSn", SN)).setup().get();
        DuressAlarmAdapter shown = (DuressAlarmAdapter) ((RecyclerView) reopened.findViewById(R.id.recycler)).getAdapter();
        assertEquals(1, shown.getItem(0).getPwdDuressSwitch());
        assertTrue(shown.getItem(0).getDuressAlarmAccount().endsWith("13900000000"));
    }
}
