package com.philips.easykey.lock;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests wait with: the main looper runs while the stand-ins answer on their own threads. */
public final class TestWait {

    private TestWait() {
    }

    /** Runs the main looper until done, or fails after the timeout. */
    public static void until(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Whether the view is laid out with a height and shows at least in part in its window. */
    public static boolean onScreen(View view) {
        return view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Taps the view as a user would: it has to be shown on its screen with a size first. */
    public static void tapShown(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue((view.getId() == View.NO_ID ? "the view" : view.getResources().getResourceEntryName(view.getId()))
                + " is not shown with a size", view.isShown() && onScreen(view));
        view.performClick();
    }

    /** The card of the home screen's device pager that shows text, or null. */
    public static View card(ViewGroup pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(text)) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The next activity the app started, waited for. */
    public static android.content.Intent nextStarted(long timeoutMillis) {
        android.content.Intent[] next = new android.content.Intent[1];
        until(() -> (next[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMillis);
        return next[0];
    }

    /** Waits for the next started activity, checks it is of the expected screen and opens it as the system would. */
    public static <T extends android.app.Activity> T next(Class<T> expected, long timeoutMillis) {
        android.content.Intent intent = nextStarted(timeoutMillis);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lays the list out on a phone-sized screen and taps its item at position. */
    public static void tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of the latest toast (also of toasts shown with their own view), or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            toast.getView().measure(0, 0);
            List<String> texts = new ArrayList<>();
            collect(toast.getView(), texts);
            text = String.join(" ", texts);
        }
        return text;
    }

    /** The texts of the dialogs now showing. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                texts.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
