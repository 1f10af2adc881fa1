/*
 * Reuses the member list screen for courses by setting a new title, id key and request address
 * before onCreate runs.
 */
package com.example.why.leadingperson.activity.Activityregistration;

/**
 * 课程成员：课程发布者查看报名者（姓名、电话）
 */
public class CurriculumUserListActivity extends ActiveUserListActivity {

    public CurriculumUserListActivity() {
        title = "课程成员";
        idKey = "course_id";
        url = "https://api.server.example/Home/sports/course_user_list";
    }
}
