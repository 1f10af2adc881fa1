/*
 * Drives a run from choosing its variant through the preview, upload, share and history, with
 * signedIn run before each test. From SportTests, startRun sets up the run screen, walk feeds it
 * positions, pass advances time and end ends the run; data returns a view of the run screen by id.
 * Most checks compare what the run screen shows before and after such steps, or check whether
 * ending the run started the preview.
 */
package com.example.why.leadingperson.sport;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportActivity;
import com.example.why.leadingperson.activity.sport.MapPreviewActivity;
import com.example.why.leadingperson.activity.sport.MineSecendActivity;
import com.example.why.leadingperson.activity.sport.SportMethodActivity;
import com.example.why.leadingperson.activity.sport.StartGoActivity;
import com.example.why.leadingperson.activity.sport.TimeWaveActivity;
import com.example.why.leadingperson.bean.MessageEvent;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.openNext;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static com.example.why.leadingperson.sport.SportTests.at;
import static com.example.why.leadingperson.sport.SportTests.data;
import static com.example.why.leadingperson.sport.SportTests.end;
import static com.example.why.leadingperson.sport.SportTests.pass;
import static com.example.why.leadingperson.sport.SportTests.signedIn;
import static com.example.why.leadingperson.sport.SportTests.startRun;
import static com.example.why.leadingperson.sport.SportTests.walk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A run: choosing the variant, the countdown, recording from the phone's positions, the preview that
 * uploads and shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunTest {

    @Before
    public void setUp() throws Exception {
        signedIn();
    }

    /**
     * Text of a run-screen view, trimmed so numbers parse and compare.
     */
    private static String text(StartGoActivity go, int id) {
        return ((TextView) data(go, id)).getText().toString().trim();
    }

    @Test
    public void aVariantIsChosenAndTheCountdownOpensTheRun() {
        SportActivity sport = open(SportActivity.class, null);
        // Tab 1 is chosen before going on to the method list.
        tap(((ViewGroup) ((ViewGroup) sport.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        tap(sport, R.id.imgBtn_go);
        SportMethodActivity method = openNext(SportMethodActivity.class);
        RecyclerView list = method.findViewById(R.id.rec);
        // The method list has 11 rows. Tapping row 2 stores 3 in the static method field, one more
        // than the row index, and closes the list.
        assertEquals(11, rows(list));
        tap(row(list, 2));
        assertEquals(3, SportMethodActivity.method);
        assertTrue(method.isFinishing());
        TimeWaveActivity wave = openNext(TimeWaveActivity.class);
        // Four seconds let the countdown end, finish its screen and start the run screen.
        pass(4000);
        assertTrue(wave.isFinishing());
        assertEquals(StartGoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void positionsMoveDistanceAndPaceAndPausedOnesDoNotCount() throws Exception {
        StartGoActivity go = startRun();
        // The ongoing notification is captured before walking so its intent can be sent at the
        // end.
        Notification ongoing = shadowOf((NotificationManager) go.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // walk returns the latitude it reached, so the paused walk continues from there instead of
        // jumping back.
        double lat = walk(39.9, 20);
        String distance = text(go, R.id.tv_total_distance);
        // Twenty steps must add at least 0.05 to the distance. The pace must read as minutes 01 to
        // 09 with two-digit seconds, such as 07′45″.
        assertTrue(distance, Double.parseDouble(distance) >= 0.05);
        assertTrue(text(go, R.id.tv_speed).matches("0[1-9]′\\d\\d″"));
        assertTrue(Double.parseDouble(text(go, R.id.tv_laluli)) > 0);
        // btn_s pauses the run and shows layout1. Positions and time passing while paused must
        // leave both distance and timer unchanged.
        tap(data(go, R.id.btn_s));
        assertEquals(View.VISIBLE, data(go, R.id.layout1).getVisibility());
        String time = text(go, R.id.tv_time);
        walk(lat, 10);
        assertEquals(distance, text(go, R.id.tv_total_distance));
        assertEquals(time, text(go, R.id.tv_time));
        // btn_start resumes the run and shows layout3.
        tap(data(go, R.id.btn_start));
        assertEquals(View.VISIBLE, data(go, R.id.layout3).getVisibility());
        // the ongoing notification brings the run back
        ongoing.contentIntent.send();
        // The short pass lets the pending intent be delivered before the started activity is read.
        pass(100);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartGoActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void aFinishedRunIsPreviewedUploadedSharedAndInTheHistory() throws Exception {
        StartGoActivity go = startRun();
        // The posted reading, 128, becomes the maximum shown on the preview.
        EventBus.getDefault().post(new MessageEvent<Integer>(128, "hrValue")); // the wristband's reading
        walk(39.9, 20);
        String distance = text(go, R.id.tv_total_distance);
        tap(data(go, R.id.btn_s));
        // a hold that the page's scrolling takes over ends in a cancel, and doesn't end the run
        View ring = data(go, R.id.cov_count);
        // A down followed by a cancel on the ring, then more time than a hold needs, must start
        // nothing, so no preview intent appears.
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        pass(2500);
        assertNull(nextStarted());
        // Ending the run opens the preview, showing the same distance followed by the unit, and
        // finishes the run screen.
        end(go);
        MapPreviewActivity preview = openNext(MapPreviewActivity.class);
        assertEquals(distance + " 公里", ((TextView) preview.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("128", ((TextView) preview.findViewById(R.id.tv_max)).getText().toString());
        assertTrue(go.isFinishing());
        tap(preview, R.id.img_share);
        // The share popup appears after a delay, so time passes before the latest popup is read.
        pass(2100);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Sharing through this entry ends with the cancelled toast.
        tap(share.getContentView().findViewById(R.id.ll_weixin));
        waitForToast("分享已取消");
        // The type-1 history, once refreshed, holds exactly one row showing this run's distance.
        MineSecendActivity history = open(MineSecendActivity.class, new Intent().putExtra("type", 1));
        ((SmartRefreshLayout) history.findViewById(R.id.rf_layout)).autoRefresh();
        RecyclerView list = history.findViewById(R.id.rec);
        waitFor(() -> rows(list) == 1);
        assertEquals(distance, ((TextView) row(list, 0).findViewById(R.id.tv_distance)).getText().toString().trim());
    }

    @Test
    public void aRunTooShortToKeepAsksAndEndsWithoutARecord() throws Exception {
        StartGoActivity go = startRun();
        // Three steps are too short to keep, so ending asks first. Continue dismisses the question
        // and the run goes on.
        walk(39.9, 3);
        end(go);
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.tv_continue));
        assertTrue(!ask.isShowing() && !go.isFinishing());
        // Ending again and choosing end finishes the run without starting the preview, so nothing
        // is recorded.
        end(go);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
        assertTrue(go.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void withoutATerminalTheRunCannotBeSaved() throws Exception {
        // Blank user values leave the run screen without terminal data.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setUser("", "", "");
        // The position is set before the screen opens, and pass gives the screen time to start
        // before walking.
        at(39.9, 116.4);
        StartGoActivity go = open(StartGoActivity.class, null);
        pass(500);
        walk(39.9, 20);
        end(go);
        // Ending shows the cannot-save toast, finishes the screen and starts no preview.
        waitForToast("终端数据获取异常,无法保存数据");
        assertTrue(go.isFinishing());
        assertNull(nextStarted());
    }
}
