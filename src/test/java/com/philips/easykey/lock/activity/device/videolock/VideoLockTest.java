package com.philips.easykey.lock.activity.device.videolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.StartHarness;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.device.wifilock.PhilipsWifiLockRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.LockCloudStandIn;
import standin.LockMqttStandIn;
import standin.LockP2pStandIn;
import standin.LockVideoStandIn;
import unnamed.VideoFileUtils;
import unnamed.DuressAlarmAdapter;
import unnamed.IotVideoP2pClient;
import unnamed.SpUtils;
import unnamed.LockRecordTextHelper;
import unnamed.TextureVideoPlayer;

/**
 * The Wi-Fi video lock, opened as the home list opens it: its live video plays the
 * stand-in camera's stream, its Talkback reaches the camera and a recording stays in the album;
 * its nickname goes to the cloud stand-in and comes back on its page
 * (an empty one gets the screen's own message and no request); the language chosen on its page
 * reaches the lock and shows on the row (one the lock refuses does not; a refused screen time ends
 * as failed). With cloud storage (issue
 * 29) the last alarm on its home card and a record of its records list play the clip its camera
 * recorded, an expired one gives the expired dialog; without, neither takes the cloud path.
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
        StartHarness.hostMedia();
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
        ActivityController<PhilipsIotLockLiveVideoActivity> controller = openLive();
        assertTrue(controller.get().viewModel.getP2pClient().isConnected());
        // Under the video: the screenshot, which saves what the video shows, and the album, which opens the lock's album.
        TestWait.tapShown(controller.get().binding.ivScreenshot);
        assertEquals(controller.get().getString(R.string.philips_activity_calling_screenshot_bitmap_save), controller.get().binding.tvSaveTip.getText().toString());
        assertEquals(1, VideoFileUtils.getMediaDir(app, SN).listFiles((dir, name) -> name.endsWith(".png")).length);
        TestWait.tapShown(controller.get().binding.ivAlbum);
        assertEquals(SN, TestWait.next(PhilipsWifiVideoLockAlbumActivity.class, 10_000).getIntent().getStringExtra("wifiSn"));
        controller.get().finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void talkReachesTheCameraAndAFiveSecondRecordingStaysInTheAlbum() {
        // From the main screen: the lock's card opens its page, whose row opens the live video.
        detail = pageFromMain();
        ActivityController<PhilipsIotLockLiveVideoActivity> controller = openLive();
        PhilipsIotLockLiveVideoActivity live = controller.get();
        // Talkback, once the phone lets the app use its microphone: the talk reaches the lock's camera.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String camera = IotVideoP2pClient.getInstance().deviceId;
        long heard = LockVideoStandIn.getTalkBytes(camera);
        TestWait.tapShown(live.binding.ivTalkback);
        TestWait.until(() -> LockVideoStandIn.getTalkBytes(camera) > heard, 10_000);
        TestWait.tapShown(live.binding.ivRecord);
        long end = System.currentTimeMillis() + 5_500;
        TestWait.until(() -> System.currentTimeMillis() > end, 10_000);
        TestWait.tapShown(live.binding.ivRecord);
        TestWait.until(() -> live.getString(R.string.philips_iot_video_video_save).contentEquals(live.binding.tvSaveTip.getText()), 10_000);
        live.finish();
        controller.pause().stop().destroy();

        row(R.string.philips_video_lock_album).performClick();
        PhilipsWifiVideoLockAlbumActivity album = TestWait.next(PhilipsWifiVideoLockAlbumActivity.class, 10_000);
        assertEquals(1, album.files.size());
        assertTrue(album.isVideo(album.files.get(0)));

        // the recording plays in the album's detail through TextureVideoPlayer (ExoPlayer): prepared, with its 5 seconds.
        TestWait.tap(album.recyclerView, 0);
        PhilipsWifiVideoLockAlbumDetailActivity video = TestWait.next(PhilipsWifiVideoLockAlbumDetailActivity.class, 10_000);
        assertTrue(video.player.player instanceof TextureVideoPlayer);
        TestWait.until(() -> video.player.getDuration() >= 5000, 30_000);
        // turned as the live video was, so the recording shows as it was seen
        assertFalse(((TextureView) video.findViewById(R.id.video_view)).getTransform(null).isIdentity());
        video.finish();
    }

    @Test
    public void lastAlarmOnTheHomeCardPlaysItsClip() {
        LockMqttStandIn.sendAlarm(uid, SN, 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String alarm = LockRecordTextHelper.getAlarmNotificationTitle(4, main);
        View[] card = new View[1];
        TestWait.until(() -> (card[0] = TestWait.card(main.homeDeviceFragment.devicePager, "Front door")) != null
                && TestWait.texts(card[0]).stream().anyMatch(text -> text.endsWith(" " + alarm)), 10_000);
        card[0].findViewById(R.id.tvLastRecord).performClick();
        playsTheClip();
    }

    /** In the native graphics mode, as the start command runs, where ExoPlayer sets the frame rate of the host's surface. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecordOfTheRecordsListNamesItsKeyAndPlaysItsClip() {
        // A duress alarm, with the PIN the door was opened with.
        LockMqttStandIn.sendAlarm(uid, SN, 2, 0, 7);
        RecyclerView list = records();
        TestWait.tap(list, 0);
        assertEquals(detail.getString(R.string.philips_wifi_video_lock_alarm_type_2_0, detail.getString(R.string.philips_iot_video_pin_code) + " 07"),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
        playsTheClip();
    }

    @Test
    public void aRecordWhoseStorageExpiredGivesTheExpiredDialog() {
        long expiry = System.currentTimeMillis() / 1000 + 2;
        LockCloudStandIn.setCloudStorage(SN, true, expiry);
        LockMqttStandIn.sendAlarm(uid, SN, 4);
        TestWait.until(() -> System.currentTimeMillis() / 1000 >= expiry, 5_000);
        TestWait.tap(records(), 0);
        TestWait.until(() -> TestWait.dialogTexts().contains(detail.getString(R.string.philips_oversea_cloud_video_expire)), 10_000);
    }

    @Test
    public void aLockWithoutCloudStorageTakesTheOtherPath() {
        LockCloudStandIn.setCloudStorage(SN, false, 0);
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getWifiLockInfoBySn(SN).getCloudStorage() == 0, 10_000);
        LockMqttStandIn.sendAlarm(uid, SN, 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] card = new View[1];
        TestWait.until(() -> (card[0] = TestWait.card(main.homeDeviceFragment.devicePager, "Front door")) != null
                && LockCloudStandIn.getRequests().contains("POST philips/wifi/operation/list"), 10_000);
        // No cloud-storage button and no last alarm on the card; a record opens no cloud video.
        assertFalse(card[0].findViewById(R.id.tvCloudStorage).isShown());
        assertFalse(LockCloudStandIn.getRequests().contains("POST philips/wifi/doorbellAndAlarm/listOne"));
        RecyclerView list = records();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started so far
        }
        TestWait.tap(list, 0);
        // The cloud path would ask the cloud to sign the clip or open its activation page: give it time.
        long settled = System.currentTimeMillis() + 2000;
        TestWait.until(() -> System.currentTimeMillis() >= settled, 5_000);
        assertFalse(LockCloudStandIn.getRequests().contains("POST philips/video/generateSignedVideoURL"));
        // Without a clip of its own on the phone, the record opens no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The lock's records screen as its home card opens it, once its list shows the alarm the lock sent. */
    RecyclerView records() {
        Activity records = Robolectric.buildActivity(PhilipsWifiLockRecordActivity.class, new Intent().putExtra("wifiSn", SN)).setup().get();
        RecyclerView list = records.findViewById(R.id.recycleview);
        TestWait.until(() -> list.getAdapter().getItemCount() == 1, 10_000);
        return list;
    }

    /** The cloud playback screen the app opens plays the clip the camera recorded: its seek bar spans the clip. */
    void playsTheClip() {
        PhilipsCloudVideoPlayBackActivity playback = TestWait.next(PhilipsCloudVideoPlayBackActivity.class, 10_000);
        SeekBar seekBar = playback.findViewById(R.id.duration_seek_bar);
        TestWait.until(() -> String.format("00:%02d", LockVideoStandIn.CLIP_SECONDS).equals(playback.viewModel.durationText.getValue())
                && Math.abs(seekBar.getMax() - LockVideoStandIn.CLIP_SECONDS * 1000) <= 100, 30_000);
        playback.finish();
    }

    @Test
    public void aWifiLockAndAVideoLockDeletedFromTheirPageLeaveTheCloudAndTheMainScreen() throws Exception {
        LockCloudStandIn.addWifiLock(TestSession.ACCOUNT, "WF0000000099", "Back door");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        for (String deleted : new String[]{"Back door", "Front door"}) {
            View[] card = new View[1];
            TestWait.until(() -> (card[0] = TestWait.card(main.homeDeviceFragment.devicePager, deleted)) != null, 10_000);
            card[0].findViewById(R.id.ivMore).performClick();
            PhilipsWifiVideoLockDetailActivity page = TestWait.next(PhilipsWifiVideoLockDetailActivity.class, 3000);
            TestWait.tapShown(page.findViewById(R.id.btn_delete));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
            TestWait.until(() -> page.getString(R.string.delete_success).equals(TestWait.toast()), 10_000);
            Intent back = TestWait.nextStarted(3000);
            assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
            assertTrue(page.isFinishing());
            // One main screen (singleTask): the system hands the intent to the open one, which reloads its
            // list; no second one opens above it, so Back cannot bring back one that still lists the lock.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
            home.pause().newIntent(back).resume();
            TestWait.until(() -> TestWait.card(main.homeDeviceFragment.devicePager, deleted) == null, 10_000);
            if (deleted.equals("Back door")) {
                // The other lock stays, in the cloud and on the main screen.
                assertEquals(SN, LockCloudStandIn.getWifiLocks(uid).get(0).get("wifiSN").getAsString());
                assertEquals(1, LockCloudStandIn.getWifiLocks(uid).size());
            }
        }
        assertTrue(LockCloudStandIn.getWifiLocks(uid).isEmpty());
        // Each as its kind: the Wi-Fi lock as a Wi-Fi lock, the video lock as a video lock.
        assertTrue(LockCloudStandIn.getRequests().containsAll(java.util.Arrays.asList("POST wifi/device/unbind", "POST wifi/vedio/unbind")));
    }

    @Test
    public void timeZoneRowShowsTheLocksZone() {
        assertTrue(TestWait.texts(row(R.string.philips_video_lock_time_zone))
                .contains(LockCloudStandIn.getWifiLocks(uid).get(0).get("timeZone").getAsString()));
    }

    /** Opens the live video from the page's row; returns once the player renders the lock's stream. */
    ActivityController<PhilipsIotLockLiveVideoActivity> openLive() {
        row(R.string.philips_video_lock_live_video).performClick();
        Intent intent = TestWait.nextStarted(10_000);
        assertEquals(PhilipsIotLockLiveVideoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PhilipsIotLockLiveVideoActivity> controller = Robolectric.buildActivity(PhilipsIotLockLiveVideoActivity.class, intent).setup();
        PhilipsIotLockLiveVideoActivity live = controller.get();
        // The player shows the first picture of the stream the P2P link brought (8102): the screen shows the video panel.
        TestWait.until(() -> live.viewModel.getP2pClient().isPlaying() && live.binding.videoLayout.isShown(), 30_000);
        return controller;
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

    @Test
    public void wanderingRowsShowTheValuesJustSet() {
        pick(R.string.philips_video_lock_wandering_time, PhilipsWifiVideoLockWanderingJudgeTimeActivity.class, R.id.rl_judge_time_4);
        TestWait.until(() -> TestWait.texts(row(R.string.philips_video_lock_wandering_time)).contains("40s"), 10_000);
        pick(R.string.philips_video_lock_pir_sensitivity, PhilipsWifiVideoLockWanderingPIRSensitivityActivity.class, R.id.rl_sensitivity_1);
        TestWait.until(() -> TestWait.texts(row(R.string.philips_video_lock_pir_sensitivity)).contains("90"), 10_000);
        assertEquals(detail.getString(R.string.set_success), TestWait.toast());
    }

    @Test
    public void aScreenTimeTheLockRefusesEndsAsFailed() {
        LockMqttStandIn.setReplyCode(500);
        row(R.string.philips_video_lock_screen_duration).performClick();
        Activity screen = Robolectric.buildActivity(PhilipsWifiVideoScreenDurationActivity.class, TestWait.nextStarted(10_000)).setup().get();
        TestWait.tapShown(screen.findViewById(R.id.rl_screen_light_duration));
        TestWait.tapShown(screen.findViewById(R.id.rl_screen_light_duration_10s));
        screen.findViewById(R.id.back).performClick();
        TestWait.until(screen::isFinishing, 15_000);
        assertEquals(screen.getString(R.string.modify_failed), TestWait.toast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void languageChosenOnThePageReachesTheLockAndShowsOnTheRow() {
        String english = detail.getString(R.string.philips_english);
        LockMqttStandIn.setReplyCode(500);
        chooseLanguage(english);
        TestWait.until(() -> detail.getString(R.string.set_failed).equals(TestWait.toast()), 10_000);
        assertFalse(TestWait.texts(row(R.string.philips_video_lock_language)).contains(english));

        LockMqttStandIn.setReplyCode(200);
        chooseLanguage(english);
        TestWait.until(() -> TestWait.texts(row(R.string.philips_video_lock_language)).contains(english), 10_000);
        assertEquals("en", LockMqttStandIn.getLockState(SN).get("language").getAsString());
    }

    /** Taps the language row and the named language in its choice. */
    void chooseLanguage(String name) {
        row(R.string.philips_video_lock_language).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        int item = 0;
        while (!name.equals(String.valueOf(choice.getListView().getAdapter().getItem(item)))) {
            item++;
        }
        shadowOf(choice).clickOnItem(item);
    }

    /** Opens the row's picker, taps the option, goes back and hands the result to the page. */
    void pick(int label, Class<? extends Activity> screen, int option) {
        row(label).performClick();
        Intent intent = TestWait.nextStarted(10_000);
        Activity picker = Robolectric.buildActivity(screen, intent).setup().get();
        picker.findViewById(option).performClick();
        picker.findViewById(R.id.back).performClick();
        shadowOf(detail).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * The lock's page as the main screen opens it: its card's More, tapped as shown. A refreshed list
     * rebuilds its cards, so More is looked up and tapped in one step of the main looper.
     */
    static PhilipsWifiVideoLockDetailActivity pageFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] more = new View[1];
        TestWait.until(() -> {
            View card = TestWait.card(main.homeDeviceFragment.devicePager, "Front door");
            more[0] = card == null ? null : card.findViewById(R.id.ivMore);
            return more[0] != null && more[0].isShown() && TestWait.onScreen(more[0]);
        }, 10_000);
        more[0].performClick();
        return TestWait.next(PhilipsWifiVideoLockDetailActivity.class, 3000);
    }

    /** The page's row labelled with the text of label. */
    View row(int label) {
        return row(detail, label);
    }

    static View row(Activity page, int label) {
        ViewGroup items = page.findViewById(R.id.ll_video_lock_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (TestWait.texts(items.getChildAt(i)).contains(page.getString(label))) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + page.getString(label));
    }

    @Test
    public void aVersionRowOfTheDeviceInfoOffersItsPartsNewerFirmware() {
        LockCloudStandIn.releaseFirmware(app.getWifiLockInfoBySn(SN).getProductModel(), 9, "1.0.1");
        PhilipsWifiVideoLockDetailActivity page = pageFromMain();
        View infoRow = row(page, R.string.philips_video_lock_device_info);
        // scrolled to in the page's list, as a user would
        infoRow.requestRectangleOnScreen(new Rect(0, 0, infoRow.getWidth(), infoRow.getHeight()), true);
        TestWait.tapShown(infoRow);
        PhilipsWifiVideoLockDeviceInfoActivity info = TestWait.next(PhilipsWifiVideoLockDeviceInfoActivity.class, 3000);
        // The cloud's list of newer parts marks the screen; its row shows the installed version.
        TestWait.until(() -> info.screenUpdateIcon.getVisibility() == View.VISIBLE, 10_000);
        assertEquals("1.0.0", info.screenVersionText.getText().toString());
        // the model of the lock's product in the device list, and its camera's name in its P2P triple
        assertEquals("V500 video", info.deviceModelText.getText().toString());
        assertEquals(SN, info.videoSerialText.getText().toString());
        TestWait.tapShown(info.findViewById(R.id.rl_screen_version));
        String offer = String.join(" ", TestWait.dialogTexts());
        assertTrue(offer, offer.contains("1.0.0") && offer.contains("1.0.1"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // The update goes to the cloud, which then holds the screen's new version.
        TestWait.until(() -> "1.0.1".equals(LockCloudStandIn.getWifiLocks(uid).get(0).get("screen_version").getAsString()), 10_000);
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
