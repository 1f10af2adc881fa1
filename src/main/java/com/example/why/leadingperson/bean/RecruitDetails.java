/*
 * Carries the company and job description of one posting, keyed by rec_id, from screen to screen
 * as a Parcelable. writeToParcel flattens the ten fields into a Parcel in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order to rebuild a
 * copy. Keeping the write order and the read order identical is the rule any change must preserve.
 */
package com.example.why.leadingperson.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 招聘详情中的公司信息与职位描述(经 Intent 传给编辑页面) */
public class RecruitDetails implements Parcelable {
    private int rec_id;
    private String name;
    private String nature;
    private String scale;
    private String industry;
    private String company_address;
    private String introduce;
    private String duty;
    private String office;
    private String welfare;

    public int getRec_id() {
        return rec_id;
    }

    public void setRec_id(int rec_id) {
        this.rec_id = rec_id;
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

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default constructor.
     * Without this one, code that creates an empty RecruitDetails would not compile.
     */
    public RecruitDetails() {
    }

    /**
     * Reads one int and then nine strings, in exactly the order writeToParcel wrote them. A Parcel
     * stores no field names, so any mismatch silently shifts values into the wrong fields.
     */
    protected RecruitDetails(Parcel in) {
        rec_id = in.readInt();
        name = in.readString();
        nature = in.readString();
        scale = in.readString();
        industry = in.readString();
        company_address = in.readString();
        introduce = in.readString();
        duty = in.readString();
        office = in.readString();
        welfare = in.readString();
    }

    /**
     * Writes rec_id first and then the nine strings. A new field must be added at the same
     * position here and in the Parcel constructor. A null string written here is read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rec_id);
        dest.writeString(name);
        dest.writeString(nature);
        dest.writeString(scale);
        dest.writeString(industry);
        dest.writeString(company_address);
        dest.writeString(introduce);
        dest.writeString(duty);
        dest.writeString(office);
        dest.writeString(welfare);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances. newArray
     * only allocates an array of the requested size, filled with nulls.
     */
    public static final Creator<RecruitDetails> CREATOR = new Creator<RecruitDetails>() {
        @Override
        public RecruitDetails createFromParcel(Parcel in) {
            return new RecruitDetails(in);
        }

        @Override
        public RecruitDetails[] newArray(int size) {
            return new RecruitDetails[size];
        }
    };
}
