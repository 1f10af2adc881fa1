/*
 * A flat record for one job posting as shown in a list. It holds the ids, title, position, salary,
 * headcount, experience and education wanted, time posted, and the company's name, nature, scale
 * and industry. Unlike RecruitDetails, it does not implement Parcelable, so it cannot be put into
 * an Intent as it stands. It has no logic beyond getters and setters.
 */
package com.example.why.leadingperson.bean;

/** 一条招聘信息 */
public class Recruit {
    /**
     * rec_id identifies the posting and user_id identifies who posted it. Both default to 0 when
     * never set.
     */
    private int rec_id;
    private int user_id;
    private String title;
    private String position;
    private String salary;
    /**
     * count is an int, while salary and work_years are free text. Only count can be compared as a
     * number without parsing.
     */
    private int count;
    private String work_years;
    private String edu_req;
    private String add_time;
    private String name;
    private String nature;
    private String scale;
    private String industry;
    /**
     * is_my is an int flag rather than a boolean, so code that tests it must compare it against a
     * number.
     */
    private int is_my;
    /**
     * status is kept as an int and is not interpreted here.
     */
    private int status;

    public int getRec_id() {
        return rec_id;
    }

    public void setRec_id(int rec_id) {
        this.rec_id = rec_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getWork_years() {
        return work_years;
    }

    public void setWork_years(String work_years) {
        this.work_years = work_years;
    }

    public String getEdu_req() {
        return edu_req;
    }

    public void setEdu_req(String edu_req) {
        this.edu_req = edu_req;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getIs_my() {
        return is_my;
    }

    public void setIs_my(int is_my) {
        this.is_my = is_my;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
