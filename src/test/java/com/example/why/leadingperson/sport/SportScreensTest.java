/*
 * Robolectric tests of the sport screens that surround a run. They cover the per-type distance
 * totals, the paged history and its record view, and setting a target that the run screen then
 * shows. They also cover heart-rate limits kept across a restart, the wristband search and a
 * measurement reaching an open run, and the sign-up list. Records are added through
 * SportTests.addLog on the stub server before a screen opens. Runs are opened with
 * SportTests.startRun and read through SportTests.data, which looks up views in the run's data
 * fragment.
 */
package com.example.why.leadingperson.sport;

import android.content.DialogInterface;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportActivity;
import com.example.why.leadingperson.activity.sport.ChangeAimDeailNewActivity;
import com.example.why.leadingperson.activity.sport.ConnectionActivity;
import com.example.why.leadingperson.activity.sport.HeartRateActivity;
import com.example.why.leadingperson.activity.sport.MapPreviewActivity;
import com.example.why.leadingperson.activity.sport.MineActivity;
import com.example.why.leadingperson.activity.sport.MineSecendActivity;
import com.example.why.leadingperson.activity.sport.MyBleWrapperCallback;
import com.example.why.leadingperson.activity.sport.SignUpEventActivity;
import com.example.why.leadingperson.activity.sport.StartGoActivity;
import com.example.why.leadingperson.activity.sport.StartGoAimActivity;
import com.example.why.leadingperson.activity.sport.WristbandActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import static com.example.why.leadingperson.AppTests.assertSentOverHttps;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.openNext;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static com.example.why.leadingperson.sport.SportTests.addLog;
import static com.example.why.leadingperson.sport.SportTests.data;
import static com.example.why.leadingperson.sport.SportTests.pass;
import static com.example.why.leadingperson.sport.SportTests.signedIn;
import static com.example.why.leadingperson.sport.SportTests.startRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sport screens around a run: the overview, the history, the target, the heart-rate limits, the
 * wristband and the sign-up list.
 */
@RunWith(RobolectricTestRunner.class)
public class SportScreensTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh app, a cleared EventBus default instance, reset SportActivity and
        // SportMethodActivity statics and a newly signed-in user.
        signedIn();
    }

    private static String text(View v) {
        // Trims the text, so padding spaces around numbers shown on screen do not affect the
        // comparisons.
        return ((TextView) v).getText().toString().trim();
    }

    @Test
    public void theOverviewTotalsEachType() throws Exception {
        // The two type-1 logs add up to 1.2 + 0.55 = 1.75, and that total is what the first tab
        // shows.
        addLog(1, "1.2");
        addLog(1, "0.55");
        addLog(3, "8.4");
        SportActivity sport = open(SportActivity.class, null);
        waitFor(() -> text(sport.findViewById(R.id.tv_num_km)).equals("1.75"));
        // Tab child 2 selects type 3, whose single log of 8.4 is shown with two decimals as
        // "8.40".
        tap(((ViewGroup) ((ViewGroup) sport.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2));
        assertEquals("骑行总公里", text(sport.findViewById(R.id.tv_des_num)));
        waitFor(() -> text(sport.findViewById(R.id.tv_num_km)).equals("8.40"));
        assertSentOverHttps();
    }

    @Test
    public void theHistoryOfATypeGoesByPagesAndOpensARecord() throws Exception {
        // Adds 11 type-2 logs, with distances "1.1" to "1.11", and one type-1 log. That makes 12
        // in the overall count, 11 walks, and a newest walk of "1.11".
        for (int i = 1; i <= 11; i++) {
            addLog(2, "1." + i);
        }
        addLog(1, "3.0");
        MineActivity mine = open(MineActivity.class, null);
        waitFor(() -> text(mine.findViewById(R.id.tv_run_times)).equals("12次运动"));
        tap(mine, R.id.ll_walk);
        MineSecendActivity walks = openNext(MineSecendActivity.class);
        SmartRefreshLayout refresh = walks.findViewById(R.id.rf_layout);
        RecyclerView list = walks.findViewById(R.id.rec);
        refresh.autoRefresh();
        // The first page holds 10 rows, and the newest walk is listed first.
        waitFor(() -> rows(list) == 10);
        assertEquals("累计徒步11次", text(walks.findViewById(R.id.tv_3)));
        assertEquals("1.11", text(row(list, 0).findViewById(R.id.tv_distance)));
        pass(1000); // the refresh closes
        refresh.autoLoadMore();
        // Loading more adds the eleventh walk.
        waitFor(() -> rows(list) == 11);
        tap(row(list, 0));
        MapPreviewActivity record = openNext(MapPreviewActivity.class);
        assertEquals("徒步", text(record.findViewById(R.id.tv_title)));
        // The record view appends " 公里" to the distance and titles the record by its type.
        assertEquals("1.11 公里", text(record.findViewById(R.id.tv_distance)));
        assertSentOverHttps();
    }

    @Test
    public void aTargetIsSetAndTheRunCountsAgainstIt() throws Exception {
        open(SportActivity.class, null);
        // Row 7 of the target list is the custom entry. Tapping it with an empty field must be
        // refused with a toast.
        ChangeAimDeailNewActivity aims = open(ChangeAimDeailNewActivity.class, new Intent().putExtra("sign", 0));
        RecyclerView list = aims.findViewById(R.id.rec);
        View custom = row(list, 7);
        tap(custom);
        waitForToast("请输入目标");
        ((EditText) custom.findViewById(R.id.et_define)).setText("3.5");
        tap(custom);
        // The target is stored only once the confirmation dialog's positive button is tapped, and
        // that also closes the list.
        tap(latest().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(aims.isFinishing());
        // The target screen and the run screen both read the saved 3.5, and the run shows it in
        // kilometres.
        assertEquals("3.5", text(open(StartGoAimActivity.class, null).findViewById(R.id.tv_aim)));
        StartGoActivity go = startRun();
        assertEquals("3.5公里", text(data(go, R.id.tv_length)));
    }

    @Test
    public void heartRateLimitsAreKeptAfterARestart() {
        // Built with a controller so this instance can be destroyed explicitly. A second instance
        // then proves that the values were stored rather than held in memory.
        ActivityController<HeartRateActivity> first = Robolectric.buildActivity(HeartRateActivity.class).setup();
        HeartRateActivity limits = first.get();
        tap(limits, R.id.ll_upper);
        // The upper limit is typed into the first text field found in the dialog's view tree.
        field(latest().getWindow().getDecorView()).setText("150");
        tap(latest().getButton(DialogInterface.BUTTON_POSITIVE));
        tap(limits, R.id.ll_lower);
        tap(latest().getButton(DialogInterface.BUTTON_POSITIVE)); // nothing typed: kept as it was
        tap(limits, R.id.switch_warning); // the warning is on until switched off
        first.pause().stop().destroy();
        HeartRateActivity again = open(HeartRateActivity.class, null);
        assertEquals("150次/分钟", text(again.findViewById(R.id.tv_upper)));
        // 60 is the lower limit in effect when nothing was typed.
        assertEquals("60次/分钟", text(again.findViewById(R.id.tv_lower)));
        assertFalse(((Switch) again.findViewById(R.id.switch_warning)).isChecked());
    }

    /**
     * Casts to the support AlertDialog, so a dialog of any other class fails the test here.
     */
    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The first text field in a dialog. */
    private static EditText field(View v) {
        // Searches the children depth-first before checking the view itself, and returns the first
        // EditText found, or null if there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = field(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof EditText ? (EditText) v : null;
    }

    @Test
    public void theWristbandIsNotFoundAndAMeasurementShowsOnTheRun() throws Exception {
        // No Bluetooth device exists under Robolectric, so the connection screen reports that none
        // was found.
        tap(open(WristbandActivity.class, null), R.id.ll_polar_oh1);
        assertEquals("未发现设备", text(openNext(ConnectionActivity.class).findViewById(R.id.tv_status)));
        StartGoActivity go = startRun();
        // A new callback is created directly, and the measurements it is given must reach the run
        // screen that is already open.
        MyBleWrapperCallback band = new MyBleWrapperCallback();
        // With flag byte 0x00, the heart rate is the single byte that follows, so 72 is shown and
        // the heart-data block becomes visible.
        band.onChanged(null, measurement(0x00, 72));
        assertEquals("72", text(data(go, R.id.tv_heart)));
        assertEquals(View.VISIBLE, data(go, R.id.ll_heart_data).getVisibility());
        // Flag 0x19 sets bits 0, 3 and 4. The two bytes 0x2c and 0x01 are then read little-endian
        // as 0x012c = 300, and the energy and RR bytes follow.
        band.onChanged(null, measurement(0x19, 0x2c, 0x01, 0x10, 0x00, 0x00, 0x04)); // uint16 300, energy, RR
        assertEquals("300", text(data(go, R.id.tv_heart)));
        // Flag 0x01 asks for a 16-bit value but only one byte follows, so the earlier 300 stays on
        // screen.
        band.onChanged(null, measurement(0x01, 0x50)); // uint16 cut short: ignored
        assertEquals("300", text(data(go, R.id.tv_heart)));
    }

    /**
     * Uses the standard Heart Rate Measurement characteristic UUID with no properties or
     * permissions. Each int is narrowed to a byte, so values above 127 wrap to negative bytes.
     */
    private static BluetoothGattCharacteristic measurement(int... bytes) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(
                UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"), 0, 0);
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        c.setValue(value);
        return c;
    }

    @Test
    public void theSignUpListShowsItsRow() {
        SignUpEventActivity signUp = open(SignUpEventActivity.class, null);
        // Checks the adapter's row count and the RecyclerView's laid-out children, so the one row
        // must be both present and drawn.
        assertEquals(1, rows(signUp.findViewById(R.id.rec)));
        assertEquals(1, ((RecyclerView) signUp.findViewById(R.id.rec)).getChildCount());
    }
}
