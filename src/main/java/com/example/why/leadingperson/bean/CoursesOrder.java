/*
 * Extends Order with three display strings: the course cover, the course name and the group name.
 * All other order fields come from Order as it stands.
 */
package com.example.why.leadingperson.bean;

/** 健身课程订单：订单的各项，加上课程的封面、名称和所属运动团 */
public class CoursesOrder extends Order {
    private String cover;
    private String name;
    private String group_name;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
