/*
 * Helpers shared by the store and mall Robolectric tests. They open whichever activity the app
 * last started, answer gallery pick requests through Gallery, and tap dialog buttons, list rows
 * and tabs. They also retry a submit until no refusal toast appears and find the lists inside view
 * pager pages. State is shared only through Robolectric's static records of started activities,
 * dialogs and toasts. That is why toasts are reset before each tap whose outcome is read from
 * them.
 */
package com.example.why.leadingperson.stores;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.why.leadingperson.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import phone.Gallery;

import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.tapItem;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the store and mall tests share: started screens, gallery picks, dialogs, seeded users, the pages of a pager and their tabs. */
final class StoreTests {

    /**
     * The path is relative, so it resolves only when the tests run with the module directory as
     * the working directory.
     */
    static final File PHOTO = new File("src/main/res/mipmap-xxhdpi/ff1.png");

    private StoreTests() {
    }

    /** The last started activity of that class (other starts before it are passed over), created and resumed. */
    static <T extends Activity> T opened(Class<T> cls) {
        return started(cls).get();
    }

    /**
     * Unlike opened, this returns the controller, so a test can drive the activity's later
     * lifecycle steps itself.
     */
    static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        Intent found = null;
        // Drains the whole started-activity queue, keeping the last match; e.g. starts A, B, C, B2
        // with cls = B give B2. Later calls see only starts made after this one.
        for (Intent i; (i = nextStarted()) != null; ) {
            found = i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()) ? i : found;
        }
        assertNotNull(cls.getSimpleName() + " was not started", found);
        // setup() runs the activity through create, start and resume with the found intent, extras
        // included.
        return Robolectric.buildActivity(cls, found).setup();
    }

    /** Taps the view and answers the gallery pick it starts with the gallery's newest picture. */
    static void pick(Activity activity, int id) throws Exception {
        tap(activity, id);
        answerPick(activity);
    }

    static void answerPick(Activity activity) throws Exception {
        // Pops the pick request the tap recorded, so a second pick is answered separately.
        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Intent answer = Gallery.answer(activity, asked.intent);
        // receiveResult finds the request code stored with that intent and calls onActivityResult
        // with Gallery's code and answer.
        shadowOf(activity).receiveResult(asked.intent, Gallery.resultCode(answer), answer);
    }

    /** Taps the positive button of the dialog on top. */
    static void confirmDialog() {
        // android.R.id.button1 is the id AlertDialog gives its positive button.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** Picks row n of the city picker. */
    static void pickCity(int n) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list is looked up by android.R.id.list, so the latest dialog must hold a list with
        // that id.
        ListView list = dialog.findViewById(android.R.id.list);
        tapItem(list, n);
    }

    /** Taps the button until the form stops refusing with those toasts (an upload still running), then waits for the screen to close. */
    static void submitOnceUploaded(Activity activity, int button, String... notYet) throws Exception {
        waitFor(() -> {
            // Cleared before every try so a refusal toast from an earlier attempt does not count
            // again.
            ShadowToast.reset();
            tap(activity, button);
            // refused only if one of those toasts was shown: an upload finishing meanwhile shows its own
            for (String refusal : notYet) {
                if (ShadowToast.showedToast(refusal)) {
                    return false;
                }
            }
            return true;
        });
        // Success means the activity called finish(), not that it was destroyed.
        waitFor(activity::isFinishing);
    }

    /** Taps tab n of the screen's tab strip, as a finger brings up that page. */
    static void tapTab(Activity activity, int n) {
        TabLayout tabs = activity.findViewById(R.id.tl_tabs);
        // Child 0 of the TabLayout is taken as the strip holding one view per tab, so n counts
        // tabs from 0.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(n));
    }

    /** The list of page n of the activity's view pager. */
    static RecyclerView page(FragmentActivity activity, int n, int listId) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>". The
        // result is null until page n has been created and has a view.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + n);
        return f == null || f.getView() == null ? null : f.getView().findViewById(listId);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the app has started another activity. */
    static void waitForStart() throws Exception {
        // peek leaves the intent queued, so a following opened or started call still finds it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    static void upload(Activity activity, int id) throws Exception {
        // Clears the toasts recorded so far before the pick, so only toasts from this upload
        // remain.
        ShadowToast.reset();
        pick(activity, id);
        waitForToast("上传成功 ");
    }
}
