/*
 * Models a user's resume: MyResume pairs a ResumeBean with a UserBean, and ResumeBean nests lists
 * of ExBean and EduBean. ResumeBean, ExBean and EduBean implement Android's Parcelable, so they
 * can be written into a Parcel, for example as Intent extras. Each one writes its fields in a
 * fixed order and rebuilds itself through a Parcel constructor that reads them back in that same
 * order; Android reaches that constructor through the class's static CREATOR. MyResume and
 * UserBean are plain holders and are not parcelable, so only the resume part can travel this way.
 */
package com.example.why.leadingperson.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** 我的简历: 简历 resume (含教育 edu、工作经历 ex) 与用户 user */
public class MyResume {
    /**
     * MyResume itself cannot be parcelled. To pass a resume, send the ResumeBean; the user part
     * has to be carried some other way.
     */
    private ResumeBean resume;
    private UserBean user;

    public ResumeBean getResume() {
        return resume;
    }

    public void setResume(ResumeBean resume) {
        this.resume = resume;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /** 简历基本信息 */
    public static class ResumeBean implements Parcelable {
        /**
         * Declaration order is mirrored exactly by writeToParcel and the Parcel constructor, so a
         * new field must be added at the same position in both.
         */
        private int resume_id;
        private int user_id;
        private String real_name;
        private int sex_id;
        private String phone;
        private String e_mail;
        private String school;
        private String work_years;
        /**
         * birth is a long, unlike work_years, which is a String. Both pass through the Parcel
         * unchanged.
         */
        private long birth;
        /**
         * ex and edu may be null. writeTypedList writes a null list as a marker, and
         * createTypedArrayList turns that marker back into null, so null survives a round trip.
         */
        private List<ExBean> ex;
        private List<EduBean> edu;

        public int getResume_id() {
            return resume_id;
        }

        public void setResume_id(int resume_id) {
            this.resume_id = resume_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getE_mail() {
            return e_mail;
        }

        public void setE_mail(String e_mail) {
            this.e_mail = e_mail;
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

        public long getBirth() {
            return birth;
        }

        public void setBirth(long birth) {
            this.birth = birth;
        }

        public List<ExBean> getEx() {
            return ex;
        }

        public void setEx(List<ExBean> ex) {
            this.ex = ex;
        }

        public List<EduBean> getEdu() {
            return edu;
        }

        public void setEdu(List<EduBean> edu) {
            this.edu = edu;
        }

        /**
         * Lets an instance be built empty and filled through setters; the Parcel constructor below
         * is the only other way to create one.
         */
        public ResumeBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field on
         * one side only makes every later read take the wrong value; for example, swapping phone
         * and e_mail on the write side reads each into the other here.
         */
        protected ResumeBean(Parcel in) {
            resume_id = in.readInt();
            user_id = in.readInt();
            real_name = in.readString();
            sex_id = in.readInt();
            phone = in.readString();
            e_mail = in.readString();
            school = in.readString();
            work_years = in.readString();
            birth = in.readLong();
            // Each list entry is rebuilt through ExBean.CREATOR or EduBean.CREATOR, so the nested
            // classes must also keep their own read and write in step.
            ex = in.createTypedArrayList(ExBean.CREATOR);
            edu = in.createTypedArrayList(EduBean.CREATOR);
        }

        /**
         * Writes every field for the Parcel constructor to read back, with the lists last, ex
         * before edu, to match the reads. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(resume_id);
            dest.writeInt(user_id);
            dest.writeString(real_name);
            dest.writeInt(sex_id);
            dest.writeString(phone);
            dest.writeString(e_mail);
            dest.writeString(school);
            dest.writeString(work_years);
            dest.writeLong(birth);
            dest.writeTypedList(ex);
            dest.writeTypedList(edu);
        }

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR field by name when unparceling, so it must stay
         * public static final and keep this name. newArray only allocates an empty array of the
         * requested size.
         */
        public static final Creator<ResumeBean> CREATOR = new Creator<ResumeBean>() {
            @Override
            public ResumeBean createFromParcel(Parcel in) {
                return new ResumeBean(in);
            }

            @Override
            public ResumeBean[] newArray(int size) {
                return new ResumeBean[size];
            }
        };

        /** 一段教育经历 */
        public static class EduBean implements Parcelable {
            /**
             * Parcelled in declaration order: two ints, two strings, two longs, then one string.
             * writeToParcel and the Parcel constructor both follow that order.
             */
            private int edu_id;
            private int resume_id;
            private String school_name;
            private String professional;
            /**
             * entrance_time and graduation_time are longs, and nothing here checks that graduation
             * comes after entrance.
             */
            private long entrance_time;
            private long graduation_time;
            private String edu_ex;

            public int getEdu_id() {
                return edu_id;
            }

            public void setEdu_id(int edu_id) {
                this.edu_id = edu_id;
            }

            public int getResume_id() {
                return resume_id;
            }

            public void setResume_id(int resume_id) {
                this.resume_id = resume_id;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getProfessional() {
                return professional;
            }

            public void setProfessional(String professional) {
                this.professional = professional;
            }

            public long getEntrance_time() {
                return entrance_time;
            }

            public void setEntrance_time(long entrance_time) {
                this.entrance_time = entrance_time;
            }

            public long getGraduation_time() {
                return graduation_time;
            }

            public void setGraduation_time(long graduation_time) {
                this.graduation_time = graduation_time;
            }

            public String getEdu_ex() {
                return edu_ex;
            }

            public void setEdu_ex(String edu_ex) {
                this.edu_ex = edu_ex;
            }

            /**
             * Empty constructor for building an entry before filling it through setters.
             */
            public EduBean() {
            }

            /**
             * Must read in the same order writeToParcel uses; any mismatch shifts every field that
             * follows.
             */
            protected EduBean(Parcel in) {
                edu_id = in.readInt();
                resume_id = in.readInt();
                school_name = in.readString();
                professional = in.readString();
                entrance_time = in.readLong();
                graduation_time = in.readLong();
                edu_ex = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(edu_id);
                dest.writeInt(resume_id);
                dest.writeString(school_name);
                dest.writeString(professional);
                dest.writeLong(entrance_time);
                dest.writeLong(graduation_time);
                dest.writeString(edu_ex);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * ResumeBean's Parcel constructor uses this through createTypedArrayList to rebuild
             * each education entry.
             */
            public static final Creator<EduBean> CREATOR = new Creator<EduBean>() {
                @Override
                public EduBean createFromParcel(Parcel in) {
                    return new EduBean(in);
                }

                @Override
                public EduBean[] newArray(int size) {
                    return new EduBean[size];
                }
            };
        }

        /** 一段工作经历 */
        public static class ExBean implements Parcelable {
            /**
             * Parcelled in the same shape as EduBean: two ints, two strings, two longs, then one
             * string, in declaration order.
             */
            private int ex_id;
            private int resume_id;
            private String company;
            private String position;
            /**
             * induction_time and departure_time are longs, with no ordering check between them.
             */
            private long induction_time;
            private long departure_time;
            private String content;

            public int getEx_id() {
                return ex_id;
            }

            public void setEx_id(int ex_id) {
                this.ex_id = ex_id;
            }

            public int getResume_id() {
                return resume_id;
            }

            public void setResume_id(int resume_id) {
                this.resume_id = resume_id;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public long getInduction_time() {
                return induction_time;
            }

            public void setInduction_time(long induction_time) {
                this.induction_time = induction_time;
            }

            public long getDeparture_time() {
                return departure_time;
            }

            public void setDeparture_time(long departure_time) {
                this.departure_time = departure_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public ExBean() {
            }

            /**
             * Mirrors writeToParcel field for field, so the two must always be changed together.
             */
            protected ExBean(Parcel in) {
                ex_id = in.readInt();
                resume_id = in.readInt();
                company = in.readString();
                position = in.readString();
                induction_time = in.readLong();
                departure_time = in.readLong();
                content = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(ex_id);
                dest.writeInt(resume_id);
                dest.writeString(company);
                dest.writeString(position);
                dest.writeLong(induction_time);
                dest.writeLong(departure_time);
                dest.writeString(content);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * ResumeBean's Parcel constructor relies on this CREATOR to rebuild every
             * work-experience entry in the ex list.
             */
            public static final Creator<ExBean> CREATOR = new Creator<ExBean>() {
                @Override
                public ExBean createFromParcel(Parcel in) {
                    return new ExBean(in);
                }

                @Override
                public ExBean[] newArray(int size) {
                    return new ExBean[size];
                }
            };
        }
    }

    /** 简历所属用户 */
    public static class UserBean {
        /**
         * UserBean has no Parcelable support, so it cannot be written to a Parcel as it stands.
         */
        private String head_img;
        private String user_name;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
