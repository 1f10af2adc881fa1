/*
 * Drives a sports group's content through its screens. Each test gets a fresh app, a gallery with
 * one picture and a newly registered, signed-in user. It then seeds groups or albums through
 * Fixtures and works the screens with the AppTests taps and waits. A screen started by a tap is
 * opened from its recorded intent. Results return through handBack or, for the album list, by
 * pausing and resuming it. Groups 1, 2 and 6 and posts 2001 and 2002 must already exist on the
 * server; every other group, post and album is made by the test that uses it.
 */
package com.example.why.leadingperson.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.ActiveDetailsActivity;
import com.example.why.leadingperson.activity.SportsGroupMainActivity;
import com.example.why.leadingperson.activity.health.CharacteristicServiceListActivity;
import com.example.why.leadingperson.activity.health.StudioGroupMainActivity;
import com.example.why.leadingperson.activity.portsgroup.AblumPhotoListActivity;
import com.example.why.leadingperson.activity.portsgroup.CreateAblumActivity;
import com.example.why.leadingperson.activity.portsgroup.DynamicDetaisActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupAlbumListActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupAllActiveListActivity;
import com.example.why.leadingperson.activity.portsgroup.GroupDynamicActivity;
import com.example.why.leadingperson.activity.portsgroup.PinpaiActivity;
import com.example.why.leadingperson.activity.portsgroup.PublicationDynamicsActivity;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import phone.Gallery;

import static com.example.why.leadingperson.AppTests.assertSentOverHttps;
import static com.example.why.leadingperson.AppTests.freshApp;
import static com.example.why.leadingperson.AppTests.nextStarted;
import static com.example.why.leadingperson.AppTests.open;
import static com.example.why.leadingperson.AppTests.openNext;
import static com.example.why.leadingperson.AppTests.row;
import static com.example.why.leadingperson.AppTests.rows;
import static com.example.why.leadingperson.AppTests.signIn;
import static com.example.why.leadingperson.AppTests.tap;
import static com.example.why.leadingperson.AppTests.type;
import static com.example.why.leadingperson.AppTests.waitFor;
import static com.example.why.leadingperson.AppTests.waitForToast;
import static com.example.why.leadingperson.activities.Fixtures.handBack;
import static com.example.why.leadingperson.activities.Fixtures.ownGroup;
import static com.example.why.leadingperson.activities.Fixtures.pickPicture;
import static com.example.why.leadingperson.activities.Fixtures.post;
import static com.example.why.leadingperson.activities.Fixtures.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a sports group holds: its feed, its albums, all its activities, a studio's brand page and the
 * group's courses, through the app's own screens and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupContentTest {

    /**
     * freshApp resets the preferences singleton before signIn stores the new user's token; the
     * gallery picture is what pickPicture and the album test select.
     */
    @Before
    public void setUp() throws Exception {
        freshApp();
        Gallery.install();
        Gallery.add(Fixtures.PICTURE);
        signIn();
    }

    /**
     * Intent carrying group_id, the key the group screens read; callers may add more extras to it,
     * as the studio services test does.
     */
    private static Intent group(int id) {
        return new Intent().putExtra("group_id", id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aMemberPostsToTheFeedLikesAndDeletesThePost() throws Exception {
        // The feed belongs to a group the user has just created and is the only member of.
        GroupDynamicActivity feed = open(GroupDynamicActivity.class, group(ownGroup()));
        // tv_sumbit opens the publishing screen; its intent is kept for handBack.
        tap(feed, R.id.tv_sumbit);
        Intent started = nextStarted();
        PublicationDynamicsActivity publish = open(PublicationDynamicsActivity.class, started);
        type(publish, R.id.et_content, "第一次团跑");
        tap(publish, R.id.btn_publish);
        waitFor(publish::isFinishing);
        // The feed is checked for the new post only after it gets the publisher's result.
        handBack(feed, started, publish);
        RecyclerView posts = feed.findViewById(R.id.recyclerView);
        waitFor(() -> rows(posts) == 1);
        assertEquals("第一次团跑", text(row(posts, 0), R.id.tv_content));
        // The refresh header must close first so the row's buttons are on screen for tap.
        settle();
        tap(row(posts, 0).findViewById(R.id.tv_like));
        // rows is checked first so that text is never read from a row a reload has taken away,
        // which row would return as null.
        waitFor(() -> rows(posts) == 1 && text(row(posts, 0), R.id.tv_like).equals("已赞"));
        settle();
        tap(row(posts, 0).findViewById(R.id.tv_delete));
        waitFor(() -> rows(posts) == 0);
    }

    @Test
    public void aPostShowsItsRepliesAndTakesOneThatItsWriterDeletes() throws Exception {
        DynamicDetaisActivity post = open(DynamicDetaisActivity.class, new Intent().putExtra("dynamic_id", 2001));
        RecyclerView list = post.findViewById(R.id.recyclerView);
        // Three rows: row 0 shows the post's own text and the others are existing replies.
        waitFor(() -> rows(list) == 3);
        assertEquals("今天晨跑10公里，天气很好！", text(row(list, 0), R.id.tv_content));
        // A reply by another user shows no delete button.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_delete).getVisibility());
        settle();
        TextView reply = post.findViewById(R.id.et_content);
        reply.setText("一起！");
        // Sends the reply as the keyboard's send key would, through the field's editor action.
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> rows(list) == 4);
        // The new reply is appended as the last row, with a delete button for its writer.
        assertEquals("一起！", text(row(list, 3), R.id.tv_content));
        settle();
        tap(row(list, 3).findViewById(R.id.tv_delete));
        waitFor(() -> rows(list) == 3);
    }

    @Test
    public void postsNeedContentAndMembershipAndRepliesNeedText() throws Exception {
        PublicationDynamicsActivity publish = open(PublicationDynamicsActivity.class, group(2));
        tap(publish, R.id.btn_publish);
        waitForToast("请输入动态内容");
        type(publish, R.id.et_content, "路过");
        tap(publish, R.id.btn_publish);
        // The user has not joined seeded group 2, so a post with text is refused with this toast.
        waitForToast("请先加入该团");

        DynamicDetaisActivity post = open(DynamicDetaisActivity.class, new Intent().putExtra("dynamic_id", 2002));
        ((TextView) post.findViewById(R.id.et_content)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("请输入回复内容");
    }

    @Test
    public void anAlbumIsCreatedWithItsCoverAndTakesPhotosFromTheGallery() throws Exception {
        // Kept as a controller so the list screen can be paused and resumed later, which is how it
        // shows the new album.
        ActivityController<GroupAlbumListActivity> albums = Robolectric.buildActivity(GroupAlbumListActivity.class,
                group(ownGroup())).setup();
        tap(albums.get(), R.id.tv_create_album);
        CreateAblumActivity create = openNext(CreateAblumActivity.class);
        tap(create, R.id.ll_add_photo);
        // Picks the album's cover from the gallery before the name check.
        pickPicture();
        tap(create, R.id.tv_submit);
        // With a cover but no name, submit is refused.
        waitForToast("请输入相册名称");
        type(create, R.id.et_name, "团跑合影");
        tap(create, R.id.tv_submit);
        waitFor(create::isFinishing);
        // Cycling the list through pause and resume makes it load again; no result is handed back
        // here.
        albums.pause().resume();
        RecyclerView list = albums.get().findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        assertEquals("团跑合影", text(row(list, 0), R.id.tv_name));

        tap(row(list, 0));
        AblumPhotoListActivity photos = openNext(AblumPhotoListActivity.class);
        RecyclerView grid = photos.findViewById(R.id.recycler_view);
        // One cell before any photo is added: the add cell.
        waitFor(() -> rows(grid) == 1);
        // the only cell is the add cell
        tap(row(grid, 0));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select_from_album));
        AlbumActivity gallery = openNext(AlbumActivity.class);
        RecyclerView pictures = gallery.findViewById(R.id.recycler_view);
        waitFor(() -> rows(pictures) > 1);
        // This album screen takes a picture by ticking its check box and confirming with the
        // finish menu item, not by tapping the row as pickPicture does.
        tap(row(pictures, 1).findViewById(R.id.check_box));
        tap(gallery, R.id.album_menu_finish);
        // Two cells: the uploaded photo and the add cell.
        waitFor(() -> rows(grid) == 2);
        assertSentOverHttps();
    }

    @Test
    public void editingAnAlbumReopensTheListOfItsGroupAndDeletingRemovesIt() throws Exception {
        int group = ownGroup();
        // Seeds one album in the new group under the old name, with the picture as its cover.
        post("/Home/sports/add_album", true, "group_id", String.valueOf(group), "name", "旧名字");
        GroupAlbumListActivity albums = open(GroupAlbumListActivity.class, group(group));
        RecyclerView list = albums.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        tap(row(list, 0));
        AblumPhotoListActivity photos = openNext(AblumPhotoListActivity.class);
        tap(photos, R.id.tv_manager);
        // The manager popup's edit entry opens CreateAblumActivity for this album.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_edit_album));
        CreateAblumActivity edit = openNext(CreateAblumActivity.class);
        type(edit, R.id.et_name, "新名字");
        tap(edit, R.id.tv_submit);
        waitFor(edit::isFinishing);
        // Saving the edit finishes the form and starts the group's album list again with the same
        // group_id.
        Intent reopened = nextStarted();
        assertEquals(group, reopened.getIntExtra("group_id", 0));
        RecyclerView again = open(GroupAlbumListActivity.class, reopened).findViewById(R.id.recyclerView);
        waitFor(() -> rows(again) == 1 && text(row(again, 0), R.id.tv_name).equals("新名字"));

        // A copy of the edit form's intent reopens the form for the same album, this time to
        // delete it.
        CreateAblumActivity delete = open(CreateAblumActivity.class, new Intent(edit.getIntent()));
        tap(delete, R.id.btn_delete_album);
        waitForToast("删除成功");
        // The server's album list for the group is queried directly and must be empty.
        assertEquals(0, post("/Home/sports/album_list", false, "group_id", String.valueOf(group))
                .getJSONObject("data").getJSONArray("album").length());
    }

    @Test
    public void aGroupListsAllItsActivitiesAndOpensOne() throws Exception {
        GroupAllActiveListActivity all = open(GroupAllActiveListActivity.class, group(2));
        // A refresh is started through the screen's refreshLayout before waiting for the group's
        // two activities.
        all.refreshLayout.autoRefresh();
        RecyclerView list = all.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        assertEquals("夜跑打卡挑战", text(row(list, 0), R.id.tv_name));
        tap(row(list, 1).findViewById(R.id.ll_content));
        // Tapping the second row's content opens that activity's details with its id in
        // activity_id.
        assertEquals(1, openNext(ActiveDetailsActivity.class).getIntent().getIntExtra("activity_id", 0));
        assertSentOverHttps();
    }

    @Test
    public void aStudioOpensItsBrandPage() throws Exception {
        StudioGroupMainActivity studio = open(StudioGroupMainActivity.class, group(1));
        TextView brand = studio.findViewById(R.id.tv_pipai_name);
        // The brand name appears once the studio's data loads, and ll_pinpai is tapped only after
        // that.
        waitFor(() -> brand.getText().length() > 0);
        tap(studio, R.id.ll_pinpai);
        RecyclerView page = openNext(PinpaiActivity.class).findViewById(R.id.recyclerView);
        // the header with the logo, name and text, then the two brand pictures
        assertEquals(3, rows(page));
        assertEquals("乐动健身连锁品牌，提供团课、私教和体测服务。", text(row(page, 0), R.id.tv_content));
    }

    @Test
    public void aGroupListsItsCourses() throws Exception {
        SportsGroupMainActivity main = open(SportsGroupMainActivity.class, group(2));
        TextView courses = main.findViewById(R.id.tv_group_cou_title);
        // The heading shows the course count once the group loads; tapping it opens the course
        // list.
        waitFor(() -> courses.getText().toString().equals("团课程(1)"));
        tap(courses);
        CharacteristicServiceListActivity list = openNext(CharacteristicServiceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rows) == 1);
        assertEquals("团课程", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("马拉松备赛课", text(row(rows, 0), R.id.tv_name));
    }

    @Test
    public void aHealthStudioListsServicesAndAGroupWithoutCoursesSaysSo() throws Exception {
        // Opened for group 6 with the cat_id and is_studio extras, the same list screen shows one
        // row under the title 特色服务.
        CharacteristicServiceListActivity services = open(CharacteristicServiceListActivity.class,
                group(6).putExtra("cat_id", 6).putExtra("is_studio", 1));
        waitFor(() -> rows(services.findViewById(R.id.recyclerView)) == 1);
        assertEquals("特色服务", ((TextView) services.findViewById(R.id.tv_title)).getText().toString());

        // A new group with no courses shows tv_empty reading 暂无内容 instead of rows.
        CharacteristicServiceListActivity none = open(CharacteristicServiceListActivity.class, group(ownGroup()));
        TextView empty = none.findViewById(R.id.tv_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无内容", empty.getText().toString());
    }
}
