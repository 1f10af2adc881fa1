/*
 * Robolectric tests that drive the recruitment and job-wanted screens end to end, against the
 * server the app talks to. setUp gives every test a new signed-in account, and the helpers build
 * shared state from it. page() loads one tab's list on the recruitment screen, and makeResume()
 * saves a résumé's base info, which several flows require before they go ahead. Each test moves
 * from list to detail to editor screens. Where a real screen would receive onActivityResult, the
 * test hands the result back with receiveResult. The publishing test switches between two accounts
 * with passwordLogin.
 */
package com.example.why.leadingperson.recruit;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.RecruitAndJobWantedActivity;
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.activity.recruit.EditBaseInfoActivity;
import com.example.why.leadingperson.activity.recruit.EditEduExActivity;
import com.example.why.leadingperson.activity.recruit.EditRecruitCompanyInformationActivity;
import com.example.why.leadingperson.activity.recruit.EditRecruitJobDescriptionActivity;
import com.example.why.leadingperson.activity.recruit.EditWorkExActivity;
import com.example.why.leadingperson.activity.recruit.EduExActivity;
import com.example.why.leadingperson.activity.recruit.JobApplicationListActivity;
import com.example.why.leadingperson.activity.recruit.MyRecruitActivity;
import com.example.why.leadingperson.activity.recruit.MyResumeActivity;
import com.example.why.leadingperson.activity.recruit.PublishRecruitActivity;
import com.example.why.leadingperson.activity.recruit.RecruitDetailsActivity;
import com.example.why.leadingperson.activity.recruit.WorkExActivity;
import com.example.why.leadingperson.activity.requestjob.EditPublishedJobActivity;
import com.example.why.leadingperson.activity.requestjob.MyPublishedJobActivity;
import com.example.why.leadingperson.activity.requestjob.PublishJobActivity;
import com.example.why.leadingperson.activity.requestjob.RequestJobDetailsActivity;
import com.example.why.leadingperson.fragment.home.recruit.JobWantedFragment;
import com.example.why.leadingperson.fragment.home.recruit.RecruitFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.example.why.leadingperson.AppTests.assertSentOverHttps;
import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.openNext;
import static com.example.why.leadingperson.AppTests.passwordLogin;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.signIn;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recruitment and job wanted, through the app's own screens and the stub server: job posts and applying,
 * job seekers, job-wanted posts, my recruitment centre, publishing and editing a post, the résumé.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitTest {

    /**
     * Login identifier returned by signIn in setUp; the two-user test keeps it as the applicant's
     * account before signIn replaces the session with a second user.
     */
    private String me;

    /**
     * Runs before every test, so each test starts signed in as the account signIn returns.
     */
    @Before
    public void setUp() throws Exception {
        freshApp();
        me = signIn();
    }

    /**
     * Casts the view to TextView, so the id must name a TextView or subclass such as EditText or
     * Button; an id absent from the layout gives a null and a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The recruitment screen's page (0 job posts, 1 job seekers), its list loaded by a pull. */
    private static RecyclerView page(RecruitAndJobWantedActivity screen, int page) throws Exception {
        // Stays null if the screen holds no fragment of the wanted class, and then the cast on the
        // next statement throws.
        Fragment fragment = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Keeps the last fragment whose class matches the page: with fragments
            // [RecruitFragment, JobWantedFragment] and page 1, the loop ends holding the
            // JobWantedFragment.
            fragment = (page == 0 ? f instanceof RecruitFragment : f instanceof JobWantedFragment) ? f : fragment;
        }
        // Any page other than 0 is treated as the job-seeker tab; the refresh layout is read
        // straight from the fragment's field.
        SmartRefreshLayout refresh = page == 0 ? ((RecruitFragment) fragment).refreshLayout
                : ((JobWantedFragment) fragment).refreshLayout;
        // Starts the load the same way a pull does; the list stays empty until it runs.
        refresh.autoRefresh();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // More than one row is required because row 0 is a header, so this waits for at least one
        // real item.
        waitFor(() -> rows(list) > 1);
        return list;
    }

    /** Fills and saves the résumé's base info from MyResumeActivity, as its edit screen's pickers would. */
    private static MyResumeActivity makeResume(String name) throws Exception {
        MyResumeActivity resume = open(MyResumeActivity.class, null);
        tap(resume, R.id.tv_edit_base_info);
        EditBaseInfoActivity edit = openNext(EditBaseInfoActivity.class);
        // Plain fields are typed; the sex, education, work-years and birth pickers are TextViews
        // whose values are set directly, without opening their dialogs.
        type(edit, R.id.et_name, name);
        ((TextView) edit.findViewById(R.id.tv_sex)).setText("男");
        type(edit, R.id.et_phone, "13900009999");
        type(edit, R.id.et_email, "me@mail.example");
        ((TextView) edit.findViewById(R.id.tv_height_edu)).setText("本科");
        ((TextView) edit.findViewById(R.id.tv_work_years)).setText("1-3年");
        ((TextView) edit.findViewById(R.id.tv_birth)).setText("1992.06");
        // Saving sends the form; the editor finishes only after that, so the wait below also waits
        // for the save.
        tap(edit, R.id.tv_save);
        waitFor(edit::isFinishing);
        // The result is delivered by hand with RESULT_OK, as if the editor had returned it; the
        // name check that follows depends on the résumé screen reloading after this result.
        shadowOf(resume).receiveResult(new Intent(resume, EditBaseInfoActivity.class), Activity.RESULT_OK, null);
        // The new name on the résumé confirms that the save reached the server and was read back.
        waitFor(() -> text(resume, R.id.tv_my_name).equals(name));
        // Returned still open, so callers can go on to its work and education sections.
        return resume;
    }

    @Test
    public void applyingWithoutAResumeSendsMeToWriteOneThenApplies() throws Exception {
        // The "type" extra of 0 opens the job-post tab; the second test opens the screen with no
        // extra and still gets posts on page 0.
        RecruitAndJobWantedActivity screen = open(RecruitAndJobWantedActivity.class,
                new Intent().putExtra("type", 0));
        RecyclerView posts = page(screen, 0);
        // row 0 is the header: row 1 is the newest post
        tap(row(posts, 1));
        // The detail screen is the activity started by the row tap.
        RecruitDetailsActivity detail = openNext(RecruitDetailsActivity.class);
        // Apply is tapped only after the company field has loaded, so the tap acts on a loaded
        // post.
        waitFor(() -> text(detail, R.id.tv_company).length() > 0);
        tap(detail, R.id.btn_apply);
        waitForToast("请先完善简历");
        // With no résumé, applying starts the résumé screen instead of sending an application.
        assertEquals(MyResumeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Builds the résumé on its own screen while the detail screen stays open beneath, so the
        // next tap goes to that same detail.
        makeResume("王小明");
        tap(detail, R.id.btn_apply);
        waitForToast("申请成功");
        // After a successful application the same button becomes the recall button.
        assertEquals("撤回申请", text(detail, R.id.btn_apply));
        tap(detail, R.id.btn_apply);
        waitForToast("撤回成功");
        // Recalling sets the label back, so the button toggles between the two states.
        assertEquals("申请职位", text(detail, R.id.btn_apply));
    }

    @Test
    public void theApplyButtonOfARowAppliesToThatRowsPost() throws Exception {
        makeResume("王小明");
        RecruitAndJobWantedActivity screen = open(RecruitAndJobWantedActivity.class, null);
        RecyclerView posts = page(screen, 0);
        // Reads the title of row 2, the second post, so the applied list can be matched against it
        // later.
        String title = ((TextView) row(posts, 2).findViewById(R.id.tv_title)).getText().toString();
        tap(row(posts, 2).findViewById(R.id.btn_apply));
        // Applying from a row opens a confirmation popup, found as the application's latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.tv_apply));
        waitForToast("申请成功");
        // The row's button label changes in place once the application succeeds.
        waitFor(() -> "已申请".equals(((TextView) row(posts, 2).findViewById(R.id.btn_apply)).getText().toString()));

        // APPLY lists the posts the signed-in user has applied to.
        MyRecruitActivity mine = open(MyRecruitActivity.class, new Intent().putExtra("type", MyRecruitActivity.APPLY));
        RecyclerView applied = mine.findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        // Exactly one row, because this account has applied only to that post.
        waitFor(() -> rows(applied) == 1);
        assertEquals(title, ((TextView) row(applied, 0).findViewById(R.id.tv_title)).getText().toString());
        tap(row(applied, 0).findViewById(R.id.btn_recall));
        waitForToast("撤回成功");
        // Recalling from this list removes the row.
        waitFor(() -> rows(applied) == 0);
    }

    @Test
    public void aJobSeekerCanBeOpenedAndContacted() throws Exception {
        // Type 1 opens the job-seeker tab, which page() loads as page 1.
        RecruitAndJobWantedActivity screen = open(RecruitAndJobWantedActivity.class, new Intent().putExtra("type", 1));
        RecyclerView seekers = page(screen, 1);
        tap(row(seekers, 1));
        RequestJobDetailsActivity detail = openNext(RequestJobDetailsActivity.class);
        // The position line carries a fixed label prefix before the wanted job.
        assertTrue(text(detail, R.id.tv_position).startsWith("期望职位："));
        tap(detail, R.id.btn_contact);
        Intent chat = nextStarted();
        assertEquals(OnlineConsultingActivity.class.getName(), chat.getComponent().getClassName());
        // Contacting starts the chat screen with the seeker's phone number, expected to be 11
        // characters.
        assertEquals(11, chat.getStringExtra("phone").length());
    }

    @Test
    public void myJobWantedPostIsPublishedListedAndEdited() throws Exception {
        MyPublishedJobActivity mine = open(MyPublishedJobActivity.class, null);
        tap(mine, R.id.btn_publishJob);
        PublishJobActivity publish = openNext(PublishJobActivity.class);
        type(publish, R.id.et_position, "跑步教练");
        tap(publish, R.id.tv_save);
        // The first save is refused because the account has no résumé yet.
        waitForToast("请先完善简历");

        // The résumé is made while the publish screen stays open, and the form is then completed
        // on that same screen.
        makeResume("王小明");
        ((TextView) publish.findViewById(R.id.tv_salary)).setText("3000-5000");
        ((TextView) publish.findViewById(R.id.tv_nature)).setText("私营");
        ((TextView) publish.findViewById(R.id.scale)).setText("1-49人");
        type(publish, R.id.et_address, "北京市朝阳区");
        tap(publish, R.id.tv_save);
        waitFor(publish::isFinishing);
        // The new post appears in the list only after this result reaches the list screen.
        shadowOf(mine).receiveResult(new Intent(mine, PublishJobActivity.class), Activity.RESULT_OK, null);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);

        tap(row(list, 0));
        EditPublishedJobActivity edit = openNext(EditPublishedJobActivity.class);
        assertEquals("跑步教练", text(edit, R.id.et_position));
        // Clearing the address makes the edit incomplete, and the save is refused with a toast.
        type(edit, R.id.et_address, "");
        tap(edit, R.id.btn_save);
        waitForToast("请填写完整的求职信息");
        type(edit, R.id.et_address, "北京市海淀区");
        tap(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
    }

    @Test
    public void myPostIsPublishedEditedAndShowsItsApplicants() throws Exception {
        // The first account, kept as the applicant, needs a résumé before it can apply to the post
        // published below.
        makeResume("李四");
        String applicant = me;
        // A second signIn makes a new account, the post's owner, and switches the session to it.
        String owner = signIn();
        PublishRecruitActivity publish = open(PublishRecruitActivity.class, null);
        tap(publish, R.id.btn_publish);
        // An empty form is refused before anything is sent.
        waitForToast("请填写完整的招聘信息");
        type(publish, R.id.et_title, "招聘跑步教练");
        type(publish, R.id.et_position, "跑步教练");
        ((TextView) publish.findViewById(R.id.tv_salary)).setText("8000-10000");
        type(publish, R.id.et_count, "2");
        type(publish, R.id.et_corporate_name, "跑团俱乐部");
        tap(publish, R.id.btn_publish);
        waitFor(publish::isFinishing);

        // the applicant applies to the newest post, then its owner is back
        waitFor(passwordLogin(applicant, "secret")::isFinishing);
        // Back as the applicant: row 1 is the newest post, the one just published by the owner.
        RecyclerView all = page(open(RecruitAndJobWantedActivity.class, null), 0);
        tap(row(all, 1));
        RecruitDetailsActivity post = openNext(RecruitDetailsActivity.class);
        // The company name confirms that the newest post is the owner's.
        waitFor(() -> text(post, R.id.tv_company).equals("跑团俱乐部"));
        tap(post, R.id.btn_apply);
        waitForToast("申请成功");
        waitFor(passwordLogin(owner, "secret")::isFinishing);

        // PUBLISH lists the signed-in user's own posts; here exactly one.
        MyRecruitActivity mine = open(MyRecruitActivity.class, new Intent().putExtra("type", MyRecruitActivity.PUBLISH));
        RecyclerView posts = mine.findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> rows(posts) == 1);
        tap(row(posts, 0));
        RecruitDetailsActivity detail = openNext(RecruitDetailsActivity.class);
        waitFor(() -> text(detail, R.id.tv_company).equals("跑团俱乐部"));
        // Owner-only controls are visible on the owner's own post.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_owner).getVisibility());

        tap(detail, R.id.btn_edit_company);
        EditRecruitCompanyInformationActivity company = openNext(EditRecruitCompanyInformationActivity.class);
        type(company, R.id.et_corporate_name, "城市跑团");
        tap(company, R.id.tv_save);
        waitFor(company::isFinishing);
        tap(detail, R.id.btn_edit_job);
        EditRecruitJobDescriptionActivity job = openNext(EditRecruitJobDescriptionActivity.class);
        type(job, R.id.et_welfare, "装备补贴");
        tap(job, R.id.tv_save);
        waitFor(job::isFinishing);
        // One result, sent after both editors have finished, is enough: the wait below checks both
        // the company edit and the welfare edit on the reloaded detail.
        shadowOf(detail).receiveResult(new Intent(detail, EditRecruitJobDescriptionActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> text(detail, R.id.tv_company).equals("城市跑团") && text(detail, R.id.tv_welfare).equals("装备补贴"));

        tap(detail, R.id.btn_applicants);
        JobApplicationListActivity applicants = openNext(JobApplicationListActivity.class);
        RecyclerView people = applicants.findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) applicants.findViewById(R.id.refreshLayout)).autoRefresh();
        // One applicant, the first account.
        waitFor(() -> rows(people) == 1);
        tap(row(people, 0));
        MyResumeActivity resume = openNext(MyResumeActivity.class);
        // Tapping an applicant opens that person's résumé in the same résumé screen, filled with
        // the applicant's name.
        waitFor(() -> text(resume, R.id.tv_my_name).equals("李四"));
        assertEquals("李四的简历", text(resume, R.id.tv_title));
        // The title names the résumé's owner, and the edit link is hidden because the viewer is
        // not that owner.
        assertEquals(View.INVISIBLE, resume.findViewById(R.id.tv_edit_base_info).getVisibility());
    }

    @Test
    public void resumeWorkAndEducationAreAddedEditedAndDeletedWithTheirMonths() throws Exception {
        MyResumeActivity resume = makeResume("王小明");
        // The birth month entered as "1992.06" is shown with a dash as "1992-06".
        assertEquals("1992-06", text(resume, R.id.tv_birth_year));

        tap(resume, R.id.tv_edit_work);
        WorkExActivity work = openNext(WorkExActivity.class);
        tap(work, R.id.btn_addWorkEx);
        EditWorkExActivity add = openNext(EditWorkExActivity.class);
        type(add, R.id.et_name, "动力健身会所");
        type(add, R.id.et_position, "教练");
        ((TextView) add.findViewById(R.id.tv_induction_time)).setText("2015.03");
        ((TextView) add.findViewById(R.id.tv_departure_time)).setText("2019.11");
        tap(add, R.id.tv_save);
        waitFor(add::isFinishing);
        // As in makeResume, the list reloads only once the editor's result is delivered by hand.
        shadowOf(work).receiveResult(new Intent(work, EditWorkExActivity.class), Activity.RESULT_OK, null);
        RecyclerView jobs = work.findViewById(R.id.recycler_view);
        waitFor(() -> rows(jobs) == 1);
        // The row shows start and end months joined by " - ".
        assertEquals("2015.03 - 2019.11", ((TextView) row(jobs, 0).findViewById(R.id.tv_time)).getText().toString());

        tap(row(jobs, 0));
        EditWorkExActivity edit = openNext(EditWorkExActivity.class);
        // Opening a saved entry fills the editor with its stored months.
        assertEquals("2015.03", text(edit, R.id.tv_induction_time));
        assertEquals("2019.11", text(edit, R.id.tv_departure_time));
        tap(edit, R.id.btn_deleteWorkEx);
        // Deleting finishes the editor; the empty work list on the reopened résumé below confirms
        // that the delete reached the server.
        waitFor(edit::isFinishing);

        tap(resume, R.id.tv_edit_edu);
        EduExActivity edu = openNext(EduExActivity.class);
        tap(edu, R.id.btn_addEduEx);
        EditEduExActivity school = openNext(EditEduExActivity.class);
        tap(school, R.id.btn_save);
        // An empty education form is refused before any field is filled.
        waitForToast("请填写完整的信息");
        type(school, R.id.et_school, "北京体育大学");
        type(school, R.id.et_professional, "运动训练");
        ((TextView) school.findViewById(R.id.tv_entrance_time)).setText("2010.09");
        ((TextView) school.findViewById(R.id.tv_graduation_time)).setText("2014.07");
        tap(school, R.id.btn_save);
        waitFor(school::isFinishing);

        // No result is delivered for the education editor; a new résumé screen is opened instead,
        // so both lists come from a fresh load.
        MyResumeActivity again = open(MyResumeActivity.class, null);
        waitFor(() -> rows(again.findViewById(R.id.rv_edu)) == 1);
        assertEquals(0, rows(again.findViewById(R.id.rv_work)));
        assertEquals("2010.09 - 2014.07",
                ((TextView) row(again.findViewById(R.id.rv_edu), 0).findViewById(R.id.tv_time)).getText().toString());
        // Checked after the whole flow, covering every request the test made.
        assertSentOverHttps();
    }
}
