/*
 * Describes one job seeker's posting. It holds the wanted position, salary, company nature and
 * scale, the address and time posted, plus the seeker's photo, phone, name, sex_id, years, school
 * and work experience. It is Parcelable so a whole record can be handed to another screen.
 * writeToParcel writes sixteen values in field order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.example.why.leadingperson.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 一条求职信息 */
public class RequestJob implements Parcelable {
    /**
     * req_id keys the posting and user_id the seeker who made it.
     */
    private int req_id;
    private int user_id;
    private String position;
    private String salary;
    private String nature;
    private String scale;
    private String address;
    private String add_time;
    private String head_img;
    private String phone;
    private String real_name;
    /**
     * sex_id is a numeric code, and its values are not defined in this class.
     */
    private int sex_id;
    /**
     * years is an int while work_years is text. They are separate fields and must not be swapped
     * when writing or reading the Parcel.
     */
    private int years;
    private String school;
    private String work_years;
    /**
     * is_my is an int flag, written and read as an int like the other four ints.
     */
    private int is_my;

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getSex_id() {
        return sex_id;
    }

    public void setSex_id(int sex_id) {
        this.sex_id = sex_id;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getWork_years() {
        return work_years;
    }

    public void setWork_years(String work_years) {
        this.work_years = work_years;
    }

    public int getIs_my() {
        return is_my;
    }

    public void setIs_my(int is_my) {
        this.is_my = is_my;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default constructor.
     * Without this one, code that creates an empty RequestJob would not compile.
     */
    public RequestJob() {
    }

    /**
     * Reads the sixteen values in write order: two ints, nine strings, two ints, two strings, then
     * one int. A Parcel stores no names or types. Swapping two strings here silently swaps their
     * values, and reading a string where an int was written corrupts every value after it.
     */
    protected RequestJob(Parcel in) {
        req_id = in.readInt();
        user_id = in.readInt();
        position = in.readString();
        salary = in.readString();
        nature = in.readString();
        scale = in.readString();
        address = in.readString();
        add_time = in.readString();
        head_img = in.readString();
        phone = in.readString();
        real_name = in.readString();
        sex_id = in.readInt();
        years = in.readInt();
        school = in.readString();
        work_years = in.readString();
        is_my = in.readInt();
    }

    /**
     * Writes the fields in the same sequence the constructor reads them, so a new field must go in
     * the matching place in both. Strings may be null and are copied as they are.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(req_id);
        dest.writeInt(user_id);
        dest.writeString(position);
        dest.writeString(salary);
        dest.writeString(nature);
        dest.writeString(scale);
        dest.writeString(address);
        dest.writeString(add_time);
        dest.writeString(head_img);
        dest.writeString(phone);
        dest.writeString(real_name);
        dest.writeInt(sex_id);
        dest.writeInt(years);
        dest.writeString(school);
        dest.writeString(work_years);
        dest.writeInt(is_my);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The framework finds this field by its exact name. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates an array of nulls of the given size.
     */
    public static final Creator<RequestJob> CREATOR = new Creator<RequestJob>() {
        @Override
        public RequestJob createFromParcel(Parcel in) {
            return new RequestJob(in);
        }

        @Override
        public RequestJob[] newArray(int size) {
            return new RequestJob[size];
        }
    };
}
