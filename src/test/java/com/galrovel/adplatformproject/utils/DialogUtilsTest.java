/*
 * Drives each DialogUtils dialog on a Robolectric activity: it shows the dialog, reads texts and
 * images from the latest dialog, clicks its views and records in calls which DialogCallBack or
 * OnClickCallback method fired. latest() idles the main looper before every lookup, so posted show
 * and dismiss work has run. close() clears the activity's system UI flags before a closing click,
 * so the later check proves the dialog put the immersive flags back. The last test checks that a
 * destroyed activity gets null and no dialog.
 */
package com.galrovel.adplatformproject.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovel.adplatformproject.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    /**
     * The exact flag set the activity window must carry again after a dialog closes; close()
     * compares with equality, so a missing or extra flag fails.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_FULLSCREEN;

    /**
     * Both callbacks and each test's own OnClickCallback append here, so the order of clicks
     * across several dialogs is checked as one list; JUnit builds a new instance per test, so it
     * starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogCallBack callBack = new DialogCallBack() {
        @Override public void confirmClick() { calls.add("confirm"); }
        @Override public void cancelClick() { calls.add("cancel"); }
    };
    private Activity activity;
    private String appName;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and visible, so it has a window
        // that dialogs can attach to and a decor view for close().
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        appName = activity.getString(R.string.app_name);
    }

    private static Dialog latest() {
        // Runs pending main-looper tasks, so a show or dismiss posted by the code under test has
        // taken effect before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(int id) {
        return ((TextView) latest().findViewById(id)).getText().toString();
    }

    /** Clicks a view that must be on screen with a size, and returns whether the dialog stayed open. */
    private static boolean click(int id) {
        Dialog dialog = latest();
        View view = dialog.findViewById(id);
        // Refuses to click a view that is hidden or laid out at zero size, which performClick
        // alone would still accept.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // The dialog is looked up again after idling, so a dismiss posted by the click is seen and
        // isShowing() tells whether the click closed it.
        return latest().isShowing();
    }

    /** Clicks a view that closes the dialog, and checks that the activity is fullscreen again. */
    private void close(int id) {
        // With the flags cleared first, the equality check can only pass if closing the dialog set
        // them again.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        assertFalse(click(id));
        assertEquals(IMMERSIVE, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void protocolDialogShowsTheAppNameAndReportsEveryClick() {
        OnClickCallback onClick = new OnClickCallback() {
            @Override public void confirmClick() { calls.add("confirm"); }
            @Override public void cancelClick() { calls.add("cancel"); }
            @Override public void protocolClick() { calls.add("protocol"); }
            @Override public void privacyClick() { calls.add("privacy"); }
        };
        DialogUtils.showProtocolDialog(activity, onClick);
        assertTrue(text(R.id.text).contains(appName));
        // The two link clicks leave the dialog open and only ok closes it, so the dialog is shown
        // a second time before return can be clicked.
        assertTrue(click(R.id.YongHu));
        assertTrue(click(R.id.YinSi));
        assertFalse(click(R.id.but_ok));
        DialogUtils.showProtocolDialog(activity, onClick);
        assertFalse(click(R.id.but_return));
        assertEquals(List.of("protocol", "privacy", "confirm", "cancel"), calls);
    }

    @Test
    public void ageTipShowsTheAppNameAndEitherButtonCloses() {
        DialogUtils.showAgeTip(activity);
        assertTrue(text(R.id.message).contains(appName));
        assertFalse(click(R.id.positive_button));
        DialogUtils.showAgeTip(activity);
        assertFalse(click(R.id.negative_button));
    }

    @Test
    public void tipDialogNextStepConfirms() {
        DialogUtils.showTipDialog(activity, callBack);
        close(R.id.ivNextStep);
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void successDialogBackHomeFinishesTheActivity() {
        DialogUtils.showSuccessDialog(activity);
        close(R.id.ivBackHome);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void findSuccessShowsTheTimeAndNextConfirms() {
        // Passing 4 and expecting "5s" shows the displayed time is one more than the argument.
        DialogUtils.showFindSuccessDialog(activity, true, 4, callBack);
        assertEquals("5s", text(R.id.tvTime));
        ImageView icon = latest().findViewById(R.id.ivBgIcon);
        // The shadow records which resource the drawable came from, telling find_success apart
        // from find_failed.
        assertEquals(R.mipmap.find_success, shadowOf(icon.getDrawable()).getCreatedFromResId());
        close(R.id.ivNext);
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void findFailedHidesNextAndTimeAndResetCancels() {
        DialogUtils.showFindSuccessDialog(activity, false, 4, callBack);
        Dialog dialog = latest();
        // A failed find uses GONE, not INVISIBLE, for both the next button and the time.
        assertEquals(View.GONE, dialog.findViewById(R.id.ivNext).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvTime).getVisibility());
        ImageView icon = dialog.findViewById(R.id.ivBgIcon);
        assertEquals(R.mipmap.find_failed, shadowOf(icon.getDrawable()).getCreatedFromResId());
        close(R.id.ivReset);
        assertEquals(List.of("cancel"), calls);
    }

    @Test
    public void answerTipShowsTheAnswerAndKnowCloses() {
        DialogUtils.showAnswerTipDialog(activity, "the blue door");
        assertEquals("the blue door", text(R.id.tvTipAnswer));
        close(R.id.ivKnow);
    }

    @Test
    public void redPacketPulsesAndReportsOpenAndNoAd() {
        DialogUtils.showRedPareDialog(activity, callBack);
        Animation animation = latest().findViewById(R.id.ivRedHb).getAnimation();
        // Started but not ended means the pulse is running when the dialog appears; the infinite
        // repeat count keeps it from ever ending.
        assertTrue(animation.hasStarted() && !animation.hasEnded());
        assertEquals(Animation.INFINITE, animation.getRepeatCount());
        close(R.id.ivOpenAd);
        // Opening the ad closes the first dialog, so a second one is needed to click the no-ad
        // text.
        DialogUtils.showRedPareDialog(activity, callBack);
        close(R.id.tvNoShowAd);
        assertEquals(List.of("confirm", "cancel"), calls);
    }

    @Test
    public void acceptDialogShowsTheGoldAndAcceptConfirms() {
        DialogUtils.showAcceptDialog(activity, 250, callBack);
        assertEquals("250", text(R.id.tvGoldCount));
        close(R.id.ivAcceptBtn);
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void stepDialogImageConfirms() {
        DialogUtils.showStepDialog(activity, callBack);
        close(R.id.ivImg);
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void destroyedActivityGetsNoDialog() {
        // destroy() ends the activity before any dialog is requested; each show method must then
        // return null, and the final assert proves none was shown either.
        activity = Robolectric.buildActivity(Activity.class).setup().destroy().get();
        assertNull(DialogUtils.showSuccessDialog(activity));
        assertNull(DialogUtils.showAnswerTipDialog(activity, "x"));
        assertNull(DialogUtils.showRedPareDialog(activity, callBack));
        assertNull(DialogUtils.showAcceptDialog(activity, 1, callBack));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
