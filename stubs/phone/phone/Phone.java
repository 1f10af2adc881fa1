/*
 * Stand-in for a phone: a console that runs the app under Robolectric and lets a script use it as a
 * user would, printing each command and what came of it, so a run reads like a user's session.
 *
 *   mvn -q test -Dtest=Phone -Dphone=FILE        (FILE defaults to stubs/phone/start.txt)
 *
 * It grants every permission the manifest asks for, then runs FILE: one command a line, `#` comments
 * and blank lines skipped. An ID is the name of an R.id (the app's, else android's: `button1`), or a
 * shown text in quotes ("男", for options a screen builds without ids);
 * ID@N is the Nth (from 0) of the shown views with that id, when several are on screen. A view in a
 * window beneath a shown dialog is refused, as the finger meets the dialog; a popup lets it through.
 *   launch                       start the manifest's launcher activity, as the home screen does
 *   start Class [extras…]        start a declared activity (simple or full name); extras are
 *                                key=text  key:int=5  key:long=5  key:double=1.5  key:bool=true
 *   tap ID                       click that view in the front window (top dialog or popup first)
 *   text ID words…               type the rest of the line (may be empty) into that EditText (ID -:
 *                                the first one without an id, as `show` lists it);
 *                                {sms} in it stands for the code of the last SMS read with `sms`
 *   submit ID                    press the keyboard's action key (search, done…) in that EditText
 *   item ID N                    click row N (from 0) of that RecyclerView or ListView, or tab N of a tab strip
 *   pull ID [up]                 drag that view down with a finger (pull to refresh), or up (load more,
 *                                after flinging its list to the end)
 *   pull ID left|right PX        drag that view sideways by PX pixels (a ruler, a slider)
 *   hold ID [s]                  press that view with a finger for s seconds (2), then lift it
 *   back                         press the back key
 *   wait [s]                     let network replies and the main looper run until quiet (at most s, 5)
 *   gps LAT LNG [CITY]           put the phone at that place (LocationManager, Geocoder)
 *   show                         print the front screen: activity, dialog, texts and hints, new toast
 *   sms MOBILE                   print the last SMS the stub SMS gateway sent to that number
 *   shot FILE.png                save a screenshot of the front screen
 *   photo FILE                   put a picture into the phone's gallery: the album screen lists it, and
 *                                a pick or camera intent is answered with the newest one
 * After each command it follows navigation as Android would: started activities are created and
 * resumed, finished ones destroyed and their results delivered to the caller; then the front windows
 * draw their frames as a phone's display does, so that a turning pager comes to rest on its page.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = PhoneGeocoder.class, qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {

    private static final int CREATED = 0, RESUMED = 1, PAUSED = 2, STOPPED = 3;

    /** One activity on the back stack. */
    private static final class Screen {
        ActivityController<? extends Activity> ctl;
        Activity act;
        Screen caller;                                  // set when started for a result
        Intent request;
        int requestCode;
        int state = CREATED;
        final List<Screen> results = new ArrayList<>(); // finished children whose result is due
    }

    private final List<Screen> screens = new ArrayList<>();
    private Application app;
    private Screen shownFront;
    private int toastsSeen;
    private String lastShownToast;

    @Test
    public void run() throws Exception {
        String file = System.getProperty("phone", "").trim().isEmpty() ? "stubs/phone/start.txt"
                : System.getProperty("phone").trim();
        app = RuntimeEnvironment.getApplication();
        String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(perms == null ? new String[0] : perms);
        Gallery.install();
        System.out.println("(phone: " + (perms == null ? 0 : perms.length) + " permissions granted; " + file + ")");
        for (String raw : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                command(line, line.split("\\s+"));
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                say("!! usage: see the command list at the top of Phone.java");
            } catch (Throwable t) {
                crash(t);
            }
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                follow();
                frames();
                follow();
                int toasts = shadowOf(app).getShownToasts().size();
                if (toasts > toastsSeen) {
                    say("toast: " + ShadowToast.getTextOfLatestToast());
                }
                toastsSeen = toasts;
            } catch (Throwable t) {
                crash(t);
            }
        }
    }

    private void command(String line, String[] w) throws Exception {
        String rest = line.substring(w[0].length()).trim();
        View v;
        switch (w[0]) {
            case "launch":
                // The home screen brings the app's existing task to the front, but launch here
                // always creates another instance of the launcher activity on top of the stack.
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(app.getPackageName());
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
                if (found.isEmpty()) {
                    say("!! the manifest has no launcher activity");
                } else {
                    open(main.setClassName(app.getPackageName(), found.get(0).activityInfo.name)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
                }
                break;
            case "start": start(w); break;
            case "tap":
                if ((v = find(w[1])) != null && !v.isEnabled()) {
                    say("!! " + w[1] + " is disabled");
                } else if (v != null && !fingerOn(v).performClick() && (v.isClickable() || !tapListRow(v))
                        && !(v instanceof Checkable)) {
                    say("(nothing happens: no click listener on " + w[1] + ")");
                }
                break;
            case "text":
                if ((v = w[1].equals("-") ? unnamedField() : find(w[1])) instanceof TextView) {
                    // The whole text is set in one setText call rather than typed. A TextWatcher
                    // sees one change, where a phone's keyboard commits the text piece by piece.
                    v.requestFocus();
                    ((TextView) v).setText(rest.substring(w[1].length()).trim().replace("{sms}", lastCode));
                } else if (v != null) {
                    say("!! " + w[1] + " is a " + v.getClass().getSimpleName() + ", not a text field");
                }
                break;
            case "item": item(w[1], Integer.parseInt(w[2])); break;
            case "back": back(); break;
            case "wait": waitQuiet(w.length > 1 ? Double.parseDouble(w[1]) : 5); break;
            case "gps":
                gps(Double.parseDouble(w[1]), Double.parseDouble(w[2]), w.length > 3 ? rest.split("\\s+", 3)[2] : null);
                break;
            case "show": show(); break;
            case "sms": sms(w[1]); break;
            case "shot": shot(rest); break;
            case "photo": say("(" + Gallery.add(new File(rest)).getName() + " is in the phone's gallery)"); break;
            case "submit":
                if ((v = find(w[1])) instanceof TextView) {
                    int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                    ((TextView) v).onEditorAction(action == 0 ? EditorInfo.IME_ACTION_DONE : action);
                }
                break;
            case "pull":
                if ((v = find(w[1])) != null) {
                    float side = w.length > 3 ? Float.parseFloat(w[3]) * (w[2].equals("left") ? -1 : 1) : 0;
                    pull(v, side, side != 0 ? 0 : w.length > 2 && w[2].equals("up") ? -600 : 600);
                }
                break;
            case "hold":
                if ((v = find(w[1])) != null) {
                    hold(v, w.length > 2 ? Double.parseDouble(w[2]) : 2);
                }
                break;
            default:
                say("!! unknown command " + w[0] + " (launch start tap text item back wait gps show sms shot photo pull hold)");
        }
    }

    // ---------------------------------------------------------------- navigation

    private void start(String[] w) throws Exception {
        ActivityInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        Intent intent = null;
        for (ActivityInfo a : declared == null ? new ActivityInfo[0] : declared) {
            if (a.name.equals(w[1]) || a.name.endsWith("." + w[1])) {
                intent = new Intent().setClassName(app.getPackageName(), a.name);
            }
        }
        if (intent == null) {
            say("!! no activity " + w[1] + " in the manifest");
            return;
        }
        for (int i = 2; i < w.length; i++) {
            String[] kv = w[i].split("=", 2), key = kv[0].split(":", 2);
            switch (key.length > 1 ? key[1] : "") {
                case "int": intent.putExtra(key[0], Integer.parseInt(kv[1])); break;
                case "long": intent.putExtra(key[0], Long.parseLong(kv[1])); break;
                case "double": intent.putExtra(key[0], Double.parseDouble(kv[1])); break;
                case "bool": intent.putExtra(key[0], Boolean.parseBoolean(kv[1])); break;
                default: intent.putExtra(key[0], kv[1]);
            }
        }
        open(intent, -1);
    }

    /** Starts an activity as the system would: the front one pauses, the new one resumes, the old stops. */
    private void open(Intent intent, int requestCode) {
        ComponentName cn = intent.getComponent();
        ResolveInfo ri = cn != null ? null : app.getPackageManager().resolveActivity(intent, 0);
        cn = ri != null ? new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name) : cn;
        if ((cn == null || !cn.getPackageName().equals(app.getPackageName())) && Gallery.answers(intent)
                && requestCode >= 0 && front() != null) {
            answerFromGallery(intent);
            return;
        }
        // When no activity of the app is named, Android would open the other app, or make
        // startActivity throw ActivityNotFoundException if nothing resolves. Here only a line is
        // printed, and the calling activity stays resumed.
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            say("(the app asks the system for " + intent.toUri(0) + ": nothing on this phone answers)");
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(cn.getClassName(), true, getClass().getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            say("!! " + cn.getClassName() + " is declared but not in the build");
            return;
        }
        Screen s = new Screen();
        s.caller = requestCode >= 0 ? front() : null;
        s.request = intent;
        s.requestCode = requestCode;
        // Launch modes, FLAG_ACTIVITY_SINGLE_TOP and new-task handling are not modelled. A
        // CLEAR_TOP start finishes the earlier instance and creates a new one, even where Android
        // would hand the intent to the existing instance through onNewIntent.
        int flags = intent.getFlags(), clearFrom = screens.size();
        for (int i = screens.size() - 1; i >= 0; i--) {
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0
                    || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && screens.get(i).act.getClass() == cls) {
                clearFrom = i;
            }
        }
        for (Screen o : screens) {
            if (screens.indexOf(o) >= clearFrom) {
                o.act.finish();
            }
            if (o.state == RESUMED) {
                o.ctl.pause();
                o.state = PAUSED;
            }
        }
        s.ctl = Robolectric.buildActivity(cls, intent);
        s.act = s.ctl.get();
        screens.add(s);
        try {
            s.ctl.create();
            if (!s.act.isFinishing()) {
                s.ctl.start().postCreate(null).resume().postResume().visible().topActivityResumed(true)
                        .windowFocusChanged(true);
                s.state = RESUMED;
            }
        } catch (RuntimeException e) {
            screens.remove(s); // the screen crashed: gone, as after a crash dialog
            throw e;
        }
        for (Screen o : screens) {
            if (o.state == PAUSED && !o.act.isFinishing() && s.state == RESUMED) {
                o.ctl.saveInstanceState(new Bundle()).stop();
                o.state = STOPPED;
            }
        }
    }

    /** The gallery or camera app opens, hands back its newest picture (or nothing) and closes. */
    private void answerFromGallery(Intent intent) {
        Screen caller = front();
        Intent answer;
        try {
            answer = Gallery.answer(app, intent);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        say(answer == null ? "(the gallery is empty: the picker is cancelled)"
                : "(the " + (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) ? "camera" : "gallery")
                + " answers with " + answer.getData() + ")");
        // The caller is only paused and resumed. On a phone the full-screen gallery or camera
        // would also stop it, so code in onStop, onRestart and onSaveInstanceState does not run
        // for this round trip.
        caller.ctl.pause();
        shadowOf(caller.act).receiveResult(intent, Gallery.resultCode(answer), answer);
        caller.ctl.resume().postResume().topActivityResumed(true);
    }

    /** The most recent activity not finished. */
    private Screen front() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).act.isFinishing()) {
                return screens.get(i);
            }
        }
        return null;
    }

    /** Starts what the app started, ends what it finished, until nothing changes. */
    private void follow() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<IntentForResult> started = new ArrayList<>();
            for (IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                started.add(0, r);
            }
            shadowOf(app).clearNextStartedActivities();
            for (IntentForResult r : started) {
                open(r.intent, r.requestCode);
            }
            List<Screen> dying = new ArrayList<>();
            for (Screen s : screens) {
                if (s.act.isFinishing()) {
                    dying.add(0, s);
                    if (s.state == RESUMED) {
                        s.ctl.pause();
                        s.state = PAUSED;
                    }
                    if (s.caller != null) {
                        s.caller.results.add(s);
                    }
                }
            }
            Screen top = front();
            boolean raised = top != null && top.state != RESUMED;
            if (raised) { // back to an activity: onRestart, onStart, onActivityResult, onResume
                if (top.state == STOPPED) {
                    top.ctl.restart();
                }
                for (Screen child : top.results) {
                    ShadowActivity c = shadowOf(child.act);
                    shadowOf(top.act).receiveResult(child.request, c.getResultCode(), c.getResultIntent());
                }
                top.results.clear();
                top.ctl.resume().postResume().topActivityResumed(true).windowFocusChanged(true);
                top.state = RESUMED;
            }
            for (Screen s : dying) {
                if (s.state == PAUSED) {
                    s.ctl.stop();
                }
                s.ctl.destroy();
                screens.remove(s);
                say("(finished " + s.act.getClass().getSimpleName() + ")");
            }
            if (started.isEmpty() && dying.isEmpty() && !raised) {
                break;
            }
        }
        if (front() != shownFront) {
            shownFront = front();
            say("→ now on " + (shownFront == null ? "the home screen (no screen of the app is left)"
                    : shownFront.act.getClass().getSimpleName()));
        }
    }

    // ---------------------------------------------------------------- windows and views

    /** The front activity's windows, top first: its shown dialogs and popups, then the activity itself. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        Screen f = front();
        if (f == null || f.act.getWindow().peekDecorView() == null) {
            return out;
        }
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = all.size() - 1; i >= 0; i--) {
            View v = all.get(i);
            Context c = v.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == f.act && v != f.act.getWindow().peekDecorView() && v.getVisibility() == View.VISIBLE
                    && v.isAttachedToWindow()) {
                out.add(v);
            }
        }
        out.add(f.act.getWindow().peekDecorView());
        return out;
    }

    private String windowName(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                return "dialog " + (d.getClass().getSimpleName().isEmpty() ? d.getClass().getName()
                        : d.getClass().getSimpleName());
            }
        }
        return root.getClass().getSimpleName().contains("Popup") ? "popup window" : "window " + root;
    }

    private String idName(View v) {
        int id = v.getId(), pkg = id >>> 24;
        try {
            return id == View.NO_ID || pkg != 0x7f && pkg != 0x01 ? null
                    : (pkg == 0x01 ? "android:" : "") + app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A finger on the row: the row itself if it listens for clicks, else the first part of it that does. */
    public static boolean tapRow(View row) {
        if (row.hasOnClickListeners() || !(row instanceof ViewGroup)) {
            return row.performClick();
        }
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (tapRow(((ViewGroup) row).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A finger put on the middle of the view and drawn dx, dy px (600 down or up for a pull), in steps, then
     * lifted. Pulling up, the finger first flings the view's list or scroll view to its end, as load-more needs.
     */
    private void pull(View v, float dx, float dy) {
        for (int i = 0; dy < 0 && dx == 0 && i < 100 && toEnd(v); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        // The events go straight to the view instead of through its window's root, so parents
        // never get to intercept the gesture as they would on a phone. The coordinates are in the
        // view's own space.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a finger on the view clicks: the view if it listens, else the nearest parent that listens or is clickable. */
    private static View fingerOn(View v) {
        View target = v;
        while (!target.hasOnClickListeners() && !(target != v && target.isClickable()) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target.hasOnClickListeners() || target.isClickable() ? target : v;
    }

    /** A tap that no view took: the row of a list that holds v is clicked, as item does; false if v is in no list. */
    private static boolean tapListRow(View v) {
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int n = list.getPositionForView(row);
                return list.performItemClick(row, n, list.getItemIdAtPosition(n));
            }
        }
        return false;
    }

    /** Scrolls the first list or scroll view in v that can go further down by a screen; false if none can. */
    private static boolean toEnd(View v) {
        if (v.canScrollVertically(1)) {
            v.scrollBy(0, Math.max(v.getHeight(), 1));
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (toEnd(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** A finger held on the middle of the view while the device's time runs on, then lifted. */
    private void hold(View v, double seconds) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(String name) {
        int nth = name.contains("@") ? Integer.parseInt(name.substring(name.indexOf('@') + 1)) : 0;
        name = name.contains("@") ? name.substring(0, name.indexOf('@')) : name;
        String entry = name.replaceFirst("^android:", "");
        String label = name.matches("\".*\"") ? name.substring(1, name.length() - 1) : null;
        int id = name.startsWith("android:") || label != null ? 0 : app.getResources().getIdentifier(entry, "id", app.getPackageName());
        id = id != 0 || label != null ? id : app.getResources().getIdentifier(entry, "id", "android");
        List<View> wins = windows();
        for (View root : id == 0 && label == null ? new ArrayList<View>() : wins) {
            List<View> hits = new ArrayList<>();
            findAll(root, id, label, hits);
            View v = null;
            int seen = 0;
            for (View hit : hits) { // on the screen first, as before
                v = v == null && hit.getGlobalVisibleRect(new Rect()) && seen++ == nth ? hit : v;
            }
            seen = 0;
            for (int i = 0; v == null && i < hits.size(); i++) { // then as a finger scrolls to it
                v = scrollIntoSight(hits.get(i)) && seen++ == nth ? hits.get(i) : null;
            }
            if (v == null && !hits.isEmpty() && nth < hits.size()) {
                say("!! " + name + " is off the screen and no scrolling brings it there");
                return null;
            }
            if (v != null) {
                if (underDialog(wins, root, name)) {
                    return null;
                }
                if (root != wins.get(0)) {
                    say("(" + name + " is under the " + windowName(wins.get(0)) + ")");
                }
                return v;
            }
        }
        say(id == 0 && label == null ? "!! no id named " + name : "!! no shown view " + name + " on this screen");
        return null;
    }

    /** A finger meets a shown dialog over the view's window: says so and answers true. Popups let it through. */
    private boolean underDialog(List<View> wins, View root, String name) {
        for (View over : wins.subList(0, wins.indexOf(root))) {
            if (windowName(over).startsWith("dialog ")) {
                say("!! " + name + " is under the " + windowName(over) + ": the finger meets the dialog");
                return true;
            }
        }
        return false;
    }

    /** The first shown text field without an id (shown as "-"), top window first. */
    private View unnamedField() {
        List<View> wins = windows();
        for (View root : wins) {
            List<View> hits = new ArrayList<>();
            findAll(root, View.NO_ID, null, hits);
            for (View hit : hits) {
                if (hit instanceof EditText) {
                    return underDialog(wins, root, "-") ? null : hit;
                }
            }
        }
        say("!! no text field without an id on this screen");
        return null;
    }

    private static void findAll(View v, int id, String label, List<View> out) {
        if ((label == null ? v.getId() == id : v instanceof TextView && label.contentEquals(((TextView) v).getText()))
                && v.isShown()) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE
                && i < ((ViewGroup) v).getChildCount(); i++) {
            findAll(((ViewGroup) v).getChildAt(i), id, label, out);
        }
    }

    /** Scrolls the view's scrolling parents (scroll views, lists) until it is on the screen; false if it can't be. */
    private static boolean scrollIntoSight(View v) {
        if (!v.getGlobalVisibleRect(new Rect())) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return v.getGlobalVisibleRect(new Rect());
    }

    // ---------------------------------------------------------------- commands

    /** The row of tabs of a tab strip (a HorizontalScrollView holding one row), or null. */
    private static ViewGroup tabs(View v) {
        return v instanceof HorizontalScrollView && ((ViewGroup) v).getChildAt(0) instanceof LinearLayout
                ? (ViewGroup) ((ViewGroup) v).getChildAt(0) : null;
    }

    private void item(String name, int n) {
        View v = find(name);
        int count = v instanceof RecyclerView ? (((RecyclerView) v).getAdapter() == null ? 0
                : ((RecyclerView) v).getAdapter().getItemCount())
                : v instanceof AdapterView ? ((AdapterView<?>) v).getCount()
                : v instanceof TabLayout ? ((TabLayout) v).getTabCount()
                : tabs(v) != null ? tabs(v).getChildCount() : -1;
        if (v != null && count < 0) {
            say("!! " + name + " is a " + v.getClass().getSimpleName() + ", not a list");
        } else if (v != null && (n < 0 || n >= count)) {
            say("!! " + name + " has " + count + " rows");
        } else if (v instanceof TabLayout) {
            ((TabLayout) v).getTabAt(n).select();
        } else if (v instanceof RecyclerView) { // bring the row into view and lay it out
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(n);
            int w = rv.getWidth() > 0 ? rv.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
            int h = rv.getHeight() > 0 ? rv.getHeight() : app.getResources().getDisplayMetrics().heightPixels;
            rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                say("!! row " + n + " of " + name + " is not laid out");
            } else if (!tapRow(holder.itemView)) {
                say("(nothing happens: no click listener on row " + n + ")");
            }
        } else if (tabs(v) != null) {
            tabs(v).getChildAt(n).performClick();
        } else if (v != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            View row = list.getChildAt(n - list.getFirstVisiblePosition());
            row = row != null ? row : list.getAdapter().getView(n, null, list);
            if (!list.performItemClick(row, n, list.getItemIdAtPosition(n))) {
                say("(nothing happens: no item click listener on " + name + ")");
            }
        }
    }

    /** The back key goes to the top window: a dialog cancels (if cancelable), an activity goes back. */
    private void back() {
        List<View> wins = windows();
        if (wins.isEmpty()) {
            say("!! no screen to go back from");
            return;
        }
        View root = wins.get(0);
        long t = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        if (wins.size() > 1 && root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE) {
            say("(the " + windowName(root) + " stays open)");
        }
    }

    /** Device time runs with real time, until the main looper and OkHttp have been idle for 400 ms. */
    private void waitQuiet(double seconds) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis(), quietSince = start, now = start;
        while (now - quietSince < 400 && now - start < seconds * 1000) {
            Thread.sleep(50);
            looper.idleFor(Duration.ofMillis(50));
            follow();
            now = System.currentTimeMillis();
            boolean http = false; // OkHttp 3.12 names a dispatcher thread "OkHttp http://…" while it runs a call
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                http |= thread.getName().startsWith("OkHttp http");
            }
            quietSince = !looper.isIdle() || http ? now : quietSince;
        }
        say(now - quietSince >= 400 ? String.format("(quiet after %.1f s)", (now - start) / 1000.0)
                : String.format("(still busy after %.1f s)", seconds));
    }

    private void gps(double lat, double lng, String city) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager lm = shadowOf(manager);
        if (!manager.isLocationEnabled()) {
            lm.setLocationEnabled(true);
        }
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            if (!manager.isProviderEnabled(provider)) {
                lm.setProviderEnabled(provider, true);
            }
            lm.setLastKnownLocation(provider, l);
            lm.simulateLocation(l);
        }
        PhoneGeocoder.set(lat, lng, city);
        say("(the phone is at " + lat + ", " + lng + (city == null ? "" : " in " + city) + ")");
    }

    private void show() {
        Screen f = front();
        say(f == null ? "home screen (no screen of the app)" : "screen " + f.act.getClass().getSimpleName());
        List<View> wins = windows();
        for (View root : wins) {
            if (root != f.act.getWindow().peekDecorView()) {
                say("  " + windowName(root) + (root == wins.get(0) ? " (on top)" : ""));
            } else if (wins.size() > 1) {
                say("  under it:");
            }
            show(root);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastShownToast)) {
            say("  toast: " + toast);
        }
        lastShownToast = toast;
    }

    /** Each shown text (with its hint), list and clickable view with an id, in layout order. */
    private void show(View v) {
        if (!v.isShown()) {
            return;
        }
        String name = idName(v) == null ? "-" : idName(v), type = "  " + v.getClass().getSimpleName() + "  ";
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = String.valueOf(tv.getText()).replace("\n", "\\n"), hint = tv.getHint() == null ? ""
                    : "  hint \"" + tv.getHint() + "\"";
            text = tv.getTransformationMethod() instanceof PasswordTransformationMethod ? text.replaceAll(".", "•") : text;
            if (!text.isEmpty() || !hint.isEmpty() || v.getId() != View.NO_ID) {
                say("    " + name + type + "\"" + text + "\"" + hint + (v.isEnabled() ? "" : "  (disabled)"));
            }
        } else if (v instanceof RecyclerView || v instanceof AdapterView) {
            say("    " + name + type + (v instanceof AdapterView ? ((AdapterView<?>) v).getCount()
                    : ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount())
                    + " rows");
        } else if (v.getId() != View.NO_ID && v.isClickable()) {
            say("    " + name + type + "(tap)");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            show(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The code in the last SMS read, which a script types as {sms}. */
    private String lastCode = "";

    /** The phone's inbox: the stub SMS gateway's outbox for that number, newest last. */
    private void sms(String mobile) throws Exception {
        String body;
        try (InputStream in = new URL("http://sms.example/outbox?mobile=" + URLEncoder.encode(mobile, "UTF-8"))
                .openStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            body = sc.hasNext() ? sc.next() : "{}";
        }
        JSONArray data = new JSONObject(body).optJSONArray("data");
        lastCode = data == null || data.length() == 0 ? "" : data.getJSONObject(data.length() - 1).optString("code");
        say(data == null || data.length() == 0 ? "(no SMS for " + mobile + ")"
                : "SMS to " + mobile + ": " + data.getJSONObject(data.length() - 1).optString("text"));
    }

    /** The front activity's window with its dialogs and popups drawn over it where the window manager puts them. */
    private Bitmap draw() {
        List<View> wins = windows();
        if (wins.isEmpty()) {
            return null;
        }
        // Only the app's own windows are drawn, without the status bar or navigation bar. Dialogs
        // and popups are placed by gravity and offset alone, without the insets a phone's window
        // manager applies.
        View base = wins.get(wins.size() - 1);
        int w = base.getWidth() > 0 ? base.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
        int h = base.getHeight() > 0 ? base.getHeight() : app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = wins.size() - 1; i >= 0; i--) {
            View root = wins.get(i);
            Rect at = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (root != base && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, root.getWidth(),
                        root.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** Frames 16 ms apart, as a phone draws them, while a window asks for another (a pager turning), 1 s at most. */
    private void frames() {
        // Frames come only after a command, at most 60 of them (about 1 s of device time), whereas
        // a phone's display keeps drawing for as long as a window asks.
        for (int i = 0; i < 60 && (i == 0 || windows().stream().anyMatch(View::isDirty)); i++) {
            draw();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void shot(String file) throws Exception {
        Bitmap bitmap = draw();
        if (bitmap == null) {
            say("!! nothing on the screen");
            return;
        }
        File out = new File(file).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        say("(saved " + file + ", " + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    // ---------------------------------------------------------------- output

    /** What a crash dialog would hide: the exception, its root cause, and the first frames of the app. */
    private static void crash(Throwable t) {
        // On a phone an uncaught exception ends the app's process. Here the script goes on with
        // whatever state the app was left in, except that a screen whose start threw has already
        // been taken off the stack.
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        say("!! " + t + (root != t ? "\n     caused by " + root : ""));
        int shown = 0;
        for (StackTraceElement e : root.getStackTrace()) {
            if (shown < 6 && !e.getClassName().matches("(org\\.robolectric|org\\.junit|java|jdk|sun|phone\\.Phone)\\..*")) {
                say("     at " + e);
                shown++;
            }
        }
    }

    private static void say(String s) {
        System.out.println("  " + s);
    }
}
