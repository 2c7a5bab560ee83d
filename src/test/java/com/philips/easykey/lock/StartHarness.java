package com.philips.easykey.lock;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import standin.H264Ts;
import standin.LockCloudStandIn;
import unnamed.SpUtils;
import standin.LockMqttStandIn;
import standin.BleLockStandIn;
import standin.LockApStandIn;
import standin.LockP2pStandIn;
import standin.LockVideoStandIn;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as the system would, with the stand-ins of stubs/standin running: the manifest's launcher activity (or the
 * activity named by -Dstart.activity, e.g. .activity.MainActivity), then every activity the app
 * starts in turn. For each screen reached it writes target/screens/NN-Name.png (native graphics,
 * shown dialogs drawn over it) and NN-Name.txt (its visible texts, dialogs and last toast).
 * On the login screen it signs in with -Dstart.account / -Dstart.password when they are given
 * (or the environment variables START_ACTIVITY, START_ACCOUNT, START_PASSWORD). -Dstart.tap (START_TAP)
 * names views to tap in turn on the screens (and their dialogs) after login, as a user would: a view id (iv_detail_setting;
 * one that takes no taps leaves them to the view holding it that does),
 * a shown text (the row or button that holds it, "Live video") or id@text (the id nearest that text,
 * "ivMore@Gate camera"), id=text (types the text into that field) or swipe@text (swipes the text into
 * view, its pager's page or scrolled to, snapped); a tap that starts no screen is
 * snapped again (a dialog it opened), or, where it closed the screen, the screen below it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHarness {

    private static final File OUT = new File("target/screens");
    private static final int MAX_SCREENS = 12;
    private int shot;

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        startStandIns();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = firstIntent(app);
        java.util.Deque<String> taps = new java.util.ArrayDeque<>();
        if (prop("start.tap") != null) {
            taps.addAll(java.util.Arrays.asList(prop("start.tap").split(",")));
        }
        Activity activity = null;
        java.util.Deque<Activity> below = new java.util.ArrayDeque<>(); // the screens under the shown one
        java.util.Map<Activity, Intent> startedBy = new java.util.HashMap<>();
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            Activity next = launch(intent);
            if (activity != null && activity != next && !activity.isFinishing()) {
                below.push(activity);
            }
            while (below.contains(next)) { // a singleTask screen brought to the front clears those above it
                below.pop();
            }
            startedBy.put(next, intent);
            activity = next;
            snap(activity);
            if (activity.getClass().getSimpleName().equals("PhilipsLoginActivity") && prop("start.account") != null) {
                ((EditText) activity.findViewById(R.id.et_account)).setText(prop("start.account"));
                ((EditText) activity.findViewById(R.id.et_password)).setText(prop("start.password") == null ? "" : prop("start.password"));
                activity.findViewById(R.id.btn_login).performClick();
                intent = waitForNextActivity(app, 15_000);
                snap(activity);
            } else if (!taps.isEmpty() && MyApplication.getInstance().isLoggedIn()) {
                intent = null;
                while (intent == null && !taps.isEmpty()) {
                    View target = null;
                    String[] typed = taps.peek().split("=", 2); // id=text types the text into that field
                    for (long end = System.currentTimeMillis() + 15_000; target == null && System.currentTimeMillis() < end; ) {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                        target = typed[0].startsWith("swipe@") ? swipeTo(activity, typed[0].substring(6)) : target(activity, typed[0]);
                        // Real time passes too, as in the other waits, so the stand-ins answer before the screen's timers run out.
                        Thread.sleep(50);
                    }
                    if (target == null) {
                        throw new IllegalStateException("nothing to tap for " + taps.peek() + " on " + activity.getClass().getSimpleName());
                    }
                    taps.remove();
                    if (typed[0].startsWith("swipe@")) {
                        snap(activity);
                        continue;
                    }
                    if (typed.length == 2) {
                        ((TextView) target).setText(typed[1]);
                        continue;
                    }
                    target.performClick();
                    intent = waitForNextActivity(app, 10_000);
                    if (intent == null && activity.isFinishing() && !below.isEmpty()) {
                        // back on the screen below, which gets the result the finished one set when it started it for one
                        Activity finished = activity;
                        activity = below.pop();
                        try {
                            shadowOf(activity).receiveResult(startedBy.get(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                        } catch (RuntimeException notStartedForResult) {
                        }
                    }
                    if (intent == null) {
                        snap(activity);
                    }
                }
            } else {
                intent = waitForNextActivity(app, 5_000);
            }
        }
    }

    /**
     * The lock cloud (HTTP) and its MQTT side from stubs/, with the app pointed at them. The cloud
     * knows the account -Dstart.account with the password -Dstart.known-password (default: the one
     * typed, -Dstart.password) and a Wi-Fi lock, a video lock and the Bluetooth lock stand-in bound to it; the P2P,
     * video, access-point and Bluetooth lock stand-ins run as well, and the phone is on a Wi-Fi network.
     */
    private static void startStandIns() throws IOException {
        SpUtils.put(LockCloudStandIn.ADDRESS_SETTING, LockCloudStandIn.start(0));
        LockMqttStandIn.start();
        LockP2pStandIn.start();
        LockVideoStandIn.start();
        hostMedia();
        TestSession.online();
        LockApStandIn.start();
        BleLockStandIn.install();
        LockCloudStandIn.registerLockKey(BleLockStandIn.SN, BleLockStandIn.PWD1);
        LockCloudStandIn.registerLockInfo(BleLockStandIn.SN, BleLockStandIn.SYSTEM_ID, "0x20");
        String account = prop("start.account");
        if (account != null) {
            String known = prop("start.known-password") != null ? prop("start.known-password") : prop("start.password");
            String uid = LockCloudStandIn.registerUser(account, known == null ? "" : known);
            LockCloudStandIn.addWifiLock(account, "WF0123456789", "Front door");
            LockCloudStandIn.addVideoLock(account, "WV0123456789", "Gate camera");
            LockCloudStandIn.addBleLock(account, BleLockStandIn.SN, BleLockStandIn.MAC, BleLockStandIn.PWD2);
            if (prop("start.alarm") != null) {
                // the video lock sends an alarm: its code, and the type and number of the key it names
                int[] alarm = java.util.Arrays.stream((prop("start.alarm") + ":0:0").split(":")).mapToInt(Integer::parseInt).toArray();
                LockMqttStandIn.sendAlarm(uid, "WV0123456789", alarm[0], alarm[1], alarm[2]);
            }
        }
    }

    /**
     * What the host gives the players under Robolectric's media shadows: an H.264 decoder for
     * ExoPlayer (passing the samples through and showing each frame's picture, H264Ts, on the
     * surface it was configured with, as a phone's decoder does), and the duration of each
     * recording the camera stand-in ends, readable through MediaMetadataRetriever.
     */
    public static void hostMedia() {
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel62;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, LockVideoStandIn.WIDTH, LockVideoStandIn.HEIGHT))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        ShadowMediaCodec.addDecoder("host.avc.decoder", new ShadowMediaCodec.CodecConfig(100_000, 100_000, new ShadowMediaCodec.CodecConfig.Codec() {
            private Surface surface;

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                this.surface = surface;
            }

            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                byte[] frame = new byte[in.remaining()];
                in.get(frame);
                out.put(frame);
                byte[] jpeg = H264Ts.picture(frame, 0);
                Bitmap picture = jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                if (picture != null && surface != null && surface.isValid()) {
                    try {
                        Canvas canvas = surface.lockCanvas(null);
                        canvas.drawBitmap(picture, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                        surface.unlockCanvasAndPost(canvas);
                    } catch (RuntimeException e) {
                        // the player let the surface go meanwhile
                    }
                }
            }
        }));
        IjkMediaPlayer.recordListener = (path, ms) ->
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
    }

    /** -Dstart.x, else the environment variable START_X. */
    private static String prop(String name) {
        String value = System.getProperty(name);
        return value != null ? value : System.getenv(name.toUpperCase().replace('.', '_'));
    }

    /** The launcher intent of the manifest, or the activity named by -Dstart.activity. */
    private static Intent firstIntent(Application app) {
        String name = prop("start.activity");
        if (name == null || name.isEmpty()) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                throw new IllegalStateException("no launcher activity in the manifest");
            }
            return launch;
        }
        String className = name.startsWith(".") ? app.getPackageName() + name : name;
        return new Intent().setComponent(new ComponentName(app.getPackageName(), className));
    }

    private final java.util.Map<String, org.robolectric.android.controller.ActivityController<? extends Activity>> singleTask = new java.util.HashMap<>();

    /** Starts the intent's activity; one the manifest makes singleTask and still open gets the intent, as the system hands it on, and reloads. */
    private Activity launch(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        org.robolectric.android.controller.ActivityController<? extends Activity> open = singleTask.get(name);
        if (open != null && !open.get().isFinishing()) {
            open.pause().newIntent(intent).resume();
            for (int i = 0; i < 10; i++) { // what it reloads comes back
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                Thread.sleep(50);
            }
            return open.get();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        org.robolectric.android.controller.ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent).setup();
        if (started.get().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            singleTask.put(name, started);
        }
        return started.get();
    }

    /** The shown view a -Dstart.tap step names (an id, a text or id@text) in a shown dialog, else on the screen, or null. */
    private static View target(Activity activity, String step) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() && dialog.getWindow() != null ? target(activity, dialog.getWindow().getDecorView(), step) : null;
            if (found != null) {
                return found;
            }
        }
        return target(activity, activity.getWindow().getDecorView(), step);
    }

    private static View target(Activity activity, View root, String step) {
        String[] parts = step.trim().split("@", 2);
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        if (parts.length == 1 && id != 0) {
            View view = root.findViewById(id);
            // a view that takes no taps leaves them to the nearest view holding it that does, as a touch does
            while (view != null && view.isShown() && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view != null && view.isShown() ? view : null;
        }
        View view = withText(root, parts[parts.length - 1]);
        while (view != null && (parts.length == 1 ? !view.isClickable() : view.findViewById(id) == null)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view == null || parts.length == 1 ? view : view.findViewById(id);
    }

    /** The shown text, brought into view as a user's swipe does (its pager's page, or scrolled to), or null. */
    private static View swipeTo(Activity activity, String text) {
        View shown = withText(activity.getWindow().getDecorView(), text);
        View page = shown;
        while (page != null && !(page.getParent() instanceof androidx.viewpager.widget.ViewPager)) {
            page = page.getParent() instanceof View ? (View) page.getParent() : null;
        }
        if (page != null) {
            ((androidx.viewpager.widget.ViewPager) page.getParent()).setCurrentItem(page.getLeft() / page.getWidth(), false);
        } else if (shown != null) {
            shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
        }
        return shown;
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (and lets background requests finish) until an activity is started. */
    private static Intent waitForNextActivity(Application app, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private void snap(Activity activity) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<String> texts = new ArrayList<>();
        draw(activity.getWindow().getDecorView(), canvas, width, height, false);
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                canvas.drawColor(0x66000000);
                View decor = dialog.getWindow().getDecorView();
                draw(decor, canvas, width, height, true);
                texts.add("[dialog]");
                collectTexts(decor, texts);
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            texts.add("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        String name = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
        try (FileOutputStream png = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8")) {
            texts.forEach(txt::println);
        }
    }

    /** Lays the view out at the screen size (a dialog at its own height, centred) and draws it. */
    private static void draw(View view, Canvas canvas, int width, int height, boolean centred) {
        int heightSpec = centred ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(centred ? width * 85 / 100 : width, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int save = canvas.save();
        if (centred) {
            canvas.translate((width - view.getMeasuredWidth()) / 2f, (height - view.getMeasuredHeight()) / 2f);
        }
        view.draw(canvas);
        canvas.restoreToCount(save);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.length() > 0) {
                boolean secret = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                texts.add(secret ? "********" : text.toString());
            } else if (textView.getHint() != null) {
                texts.add("(" + textView.getHint() + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
