/*
 * Carries one group's page data, including nested lists of activities (ActBean), courses (CouBean)
 * and experts (ExpertBean), and lets the whole tree pass between Android components as a Parcel.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor reads them back in
 * that same order. Nested lists are written element by element through each nested class's own
 * writeToParcel and rebuilt through its CREATOR. Getters and setters only store or return fields,
 * and nothing checks that the count fields match the sizes of the lists.
 */
package com.example.why.leadingperson.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** 团队(运动小组/工作室)主页的信息, 含活动 act、课程 cou、专家 experts */
public class GroupDetails implements Parcelable {
    /**
     * Fields and parcel order must stay in step. A new field needs a write in writeToParcel and a
     * read at the same position in the Parcel constructor, or every later value shifts.
     */
    private int group_id;
    private String name;
    private String cover;
    private String slogan;
    private String address;
    /**
     * longitude and latitudu are strings, not numbers, so any map or distance use needs a parse.
     * latitudu keeps that spelling in its field, getter, setter and parcel calls.
     */
    private String longitude;
    private String latitudu;
    private int cat_id;
    private int user_id;
    private int type;
    private int is_studio;
    private int is_chain;
    private String business_time;
    private String area;
    private int contain_num;
    private String brand_logo;
    private String brand_content;
    /**
     * Lists such as this stay null until set. writeStringList writes a length of -1 for null, and
     * createStringArrayList returns null for that, so null survives the parcel round trip instead
     * of becoming an empty list.
     */
    private List<String> brand_img;
    private int status;
    private int add_time;
    private int photo_show;
    private String cat_name;
    private int count;
    private String share_url;
    private List<String> head_img;
    /**
     * course, activity and experts_num are ints kept apart from cou, act and experts. Nothing here
     * keeps them equal to the list sizes, so a count of 5 can travel with a list of 2.
     */
    private int course;
    private List<CouBean> cou;
    private int activity;
    private List<ActBean> act;
    private int experts_num;
    private List<ExpertBean> experts;
    /**
     * telephone is parceled right after the experts list; its position, not its name, decides
     * which value it receives on read.
     */
    private String telephone;
    private int notice;
    private int dynamic;
    private String notice_content;
    private int photo;
    /**
     * photo_cover is a string list while photo is an int; they are parceled as separate entries,
     * and nothing links one to the other.
     */
    private List<String> photo_cover;
    private int is_boss;
    /**
     * is_boss and join are ints, not booleans, so any int value round-trips through the parcel,
     * not only 0 or 1.
     */
    private int join;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitudu() {
        return latitudu;
    }

    public void setLatitudu(String latitudu) {
        this.latitudu = latitudu;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_studio() {
        return is_studio;
    }

    public void setIs_studio(int is_studio) {
        this.is_studio = is_studio;
    }

    public int getIs_chain() {
        return is_chain;
    }

    public void setIs_chain(int is_chain) {
        this.is_chain = is_chain;
    }

    public String getBusiness_time() {
        return business_time;
    }

    public void setBusiness_time(String business_time) {
        this.business_time = business_time;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getContain_num() {
        return contain_num;
    }

    public void setContain_num(int contain_num) {
        this.contain_num = contain_num;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getBrand_content() {
        return brand_content;
    }

    public void setBrand_content(String brand_content) {
        this.brand_content = brand_content;
    }

    public List<String> getBrand_img() {
        return brand_img;
    }

    public void setBrand_img(List<String> brand_img) {
        this.brand_img = brand_img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getPhoto_show() {
        return photo_show;
    }

    public void setPhoto_show(int photo_show) {
        this.photo_show = photo_show;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<String> getHead_img() {
        return head_img;
    }

    public void setHead_img(List<String> head_img) {
        this.head_img = head_img;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public List<CouBean> getCou() {
        return cou;
    }

    public void setCou(List<CouBean> cou) {
        this.cou = cou;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public List<ActBean> getAct() {
        return act;
    }

    public void setAct(List<ActBean> act) {
        this.act = act;
    }

    public int getExperts_num() {
        return experts_num;
    }

    public void setExperts_num(int experts_num) {
        this.experts_num = experts_num;
    }

    public List<ExpertBean> getExperts() {
        return experts;
    }

    public void setExperts(List<ExpertBean> experts) {
        this.experts = experts;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getDynamic() {
        return dynamic;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public List<String> getPhoto_cover() {
        return photo_cover;
    }

    public void setPhoto_cover(List<String> photo_cover) {
        this.photo_cover = photo_cover;
    }

    public int getIs_boss() {
        return is_boss;
    }

    public void setIs_boss(int is_boss) {
        this.is_boss = is_boss;
    }

    public int getJoin() {
        return join;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    /**
     * Leaves ints at 0 and strings and lists null, for code that builds the object empty and fills
     * it through setters.
     */
    public GroupDetails() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A Parcel holds raw values with no field
     * names, so a read out of place takes another field's bytes. For example, swapping the reads
     * of name and cover would quietly give name the cover string.
     */
    protected GroupDetails(Parcel in) {
        group_id = in.readInt();
        name = in.readString();
        cover = in.readString();
        slogan = in.readString();
        address = in.readString();
        longitude = in.readString();
        latitudu = in.readString();
        cat_id = in.readInt();
        user_id = in.readInt();
        type = in.readInt();
        is_studio = in.readInt();
        is_chain = in.readInt();
        business_time = in.readString();
        area = in.readString();
        contain_num = in.readInt();
        brand_logo = in.readString();
        brand_content = in.readString();
        // Returns a new ArrayList, or null when a null list was written.
        brand_img = in.createStringArrayList();
        status = in.readInt();
        add_time = in.readInt();
        photo_show = in.readInt();
        cat_name = in.readString();
        count = in.readInt();
        share_url = in.readString();
        head_img = in.createStringArrayList();
        course = in.readInt();
        // Each nested list is rebuilt with the element class's CREATOR, which must read the same
        // layout that the element's writeToParcel wrote.
        cou = in.createTypedArrayList(CouBean.CREATOR);
        activity = in.readInt();
        act = in.createTypedArrayList(ActBean.CREATOR);
        experts_num = in.readInt();
        experts = in.createTypedArrayList(ExpertBean.CREATOR);
        telephone = in.readString();
        notice = in.readInt();
        dynamic = in.readInt();
        notice_content = in.readString();
        photo = in.readInt();
        photo_cover = in.createStringArrayList();
        is_boss = in.readInt();
        // join must remain the last read for as long as it is the last write.
        join = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(group_id);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(slogan);
        dest.writeString(address);
        dest.writeString(longitude);
        dest.writeString(latitudu);
        dest.writeInt(cat_id);
        dest.writeInt(user_id);
        dest.writeInt(type);
        dest.writeInt(is_studio);
        dest.writeInt(is_chain);
        dest.writeString(business_time);
        dest.writeString(area);
        dest.writeInt(contain_num);
        dest.writeString(brand_logo);
        dest.writeString(brand_content);
        // A string list is written as its length followed by each string; a null list writes only
        // the length -1.
        dest.writeStringList(brand_img);
        dest.writeInt(status);
        dest.writeInt(add_time);
        dest.writeInt(photo_show);
        dest.writeString(cat_name);
        dest.writeInt(count);
        dest.writeString(share_url);
        dest.writeStringList(head_img);
        dest.writeInt(course);
        // writeTypedList writes the list size and then calls each element's writeToParcel in turn;
        // a null list writes -1, which is read back as null.
        dest.writeTypedList(cou);
        dest.writeInt(activity);
        // act lies between activity and experts_num, so on read the ActBean CREATOR must consume
        // exactly the bytes each ActBean wrote, or experts_num and everything after it is misread.
        dest.writeTypedList(act);
        dest.writeInt(experts_num);
        dest.writeTypedList(experts);
        dest.writeString(telephone);
        dest.writeInt(notice);
        dest.writeInt(dynamic);
        dest.writeString(notice_content);
        dest.writeInt(photo);
        dest.writeStringList(photo_cover);
        dest.writeInt(is_boss);
        dest.writeInt(join);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only case that needs the
        // CONTENTS_FILE_DESCRIPTOR bit.
        return 0;
    }

    /**
     * Android looks up a public static final field named CREATOR when it unparcels this class by
     * name, so its name and modifiers must stay as they are. createFromParcel hands all reading to
     * the Parcel constructor.
     */
    public static final Creator<GroupDetails> CREATOR = new Creator<GroupDetails>() {
        @Override
        public GroupDetails createFromParcel(Parcel in) {
            return new GroupDetails(in);
        }

        @Override
        public GroupDetails[] newArray(int size) {
            // Only allocates an array of nulls of the given size for the framework to fill.
            return new GroupDetails[size];
        }
    };

    /** 团队的一个活动 */
    public static class ActBean implements Parcelable {
        /**
         * ActBean parcels its sixteen fields in declaration order, from activity_id through
         * head_img, with the same write/read pairing rule as the outer class.
         */
        private int activity_id;
        private String name;
        private String cover;
        private int cat_id;
        /**
         * A double, so summing 0.1 and 0.2 gives 0.30000000000000004. Money totals built from this
         * need rounding, although writeDouble and readDouble carry the value across the parcel
         * exactly.
         */
        private double price;
        private String address;
        /**
         * The four time fields are plain strings with no parsing, so their format is whatever was
         * set, and any range check needs the caller to parse them.
         */
        private String scope_start_time;
        private String scope_end_time;
        private String specific_start_time;
        private String specific_end_time;
        private int group_id;
        private int status;
        private String cat_name;
        private String group_name;
        private int count;
        /**
         * head_img here is a list of strings, unlike the single head_img string in ExpertBean.
         */
        private List<String> head_img;

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getCat_id() {
            return cat_id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getScope_start_time() {
            return scope_start_time;
        }

        public void setScope_start_time(String scope_start_time) {
            this.scope_start_time = scope_start_time;
        }

        public String getScope_end_time() {
            return scope_end_time;
        }

        public void setScope_end_time(String scope_end_time) {
            this.scope_end_time = scope_end_time;
        }

        public String getSpecific_start_time() {
            return specific_start_time;
        }

        public void setSpecific_start_time(String specific_start_time) {
            this.specific_start_time = specific_start_time;
        }

        public String getSpecific_end_time() {
            return specific_end_time;
        }

        public void setSpecific_end_time(String specific_end_time) {
            this.specific_end_time = specific_end_time;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<String> getHead_img() {
            return head_img;
        }

        public void setHead_img(List<String> head_img) {
            this.head_img = head_img;
        }

        /**
         * Kept beside the Parcel constructor so an ActBean can also be built empty and filled by
         * setters.
         */
        public ActBean() {
        }

        /**
         * Reads must follow writeToParcel one for one. The outer createTypedArrayList calls this
         * once per element from one shared Parcel, so a mismatch here corrupts every later
         * activity and the outer fields after act.
         */
        protected ActBean(Parcel in) {
            activity_id = in.readInt();
            name = in.readString();
            cover = in.readString();
            cat_id = in.readInt();
            // Pairs with writeDouble's eight bytes; a readInt here would take only four and shift
            // every later read.
            price = in.readDouble();
            address = in.readString();
            scope_start_time = in.readString();
            scope_end_time = in.readString();
            specific_start_time = in.readString();
            specific_end_time = in.readString();
            group_id = in.readInt();
            status = in.readInt();
            cat_name = in.readString();
            group_name = in.readString();
            count = in.readInt();
            // The last read for each activity; the next activity's activity_id follows directly in
            // the parcel.
            head_img = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(activity_id);
            dest.writeString(name);
            dest.writeString(cover);
            dest.writeInt(cat_id);
            dest.writeDouble(price);
            dest.writeString(address);
            dest.writeString(scope_start_time);
            dest.writeString(scope_end_time);
            dest.writeString(specific_start_time);
            dest.writeString(specific_end_time);
            dest.writeInt(group_id);
            dest.writeInt(status);
            dest.writeString(cat_name);
            dest.writeString(group_name);
            dest.writeInt(count);
            dest.writeStringList(head_img);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed by the outer Parcel constructor to createTypedArrayList to rebuild act, so it
         * must stay public static final.
         */
        public static final Creator<ActBean> CREATOR = new Creator<ActBean>() {
            @Override
            public ActBean createFromParcel(Parcel in) {
                return new ActBean(in);
            }

            @Override
            public ActBean[] newArray(int size) {
                return new ActBean[size];
            }
        };
    }

    /** 团队的一门课程 */
    public static class CouBean implements Parcelable {
        /**
         * CouBean has ActBean's layout minus cat_id and cat_name, so the two are not
         * interchangeable on a Parcel. Reading a course with ActBean's CREATOR would misalign from
         * the fourth value, taking an int where a double was written.
         */
        private int course_id;
        private String name;
        private String cover;
        /**
         * Same double rule as ActBean's price: exact across the parcel, but binary rounding in
         * arithmetic.
         */
        private double price;
        private String address;
        private String scope_start_time;
        private String scope_end_time;
        private String specific_start_time;
        private String specific_end_time;
        private int group_id;
        private int status;
        private String group_name;
        private int count;
        /**
         * Null until set; written with writeStringList, so a null list comes back null.
         */
        private List<String> head_img;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getScope_start_time() {
            return scope_start_time;
        }

        public void setScope_start_time(String scope_start_time) {
            this.scope_start_time = scope_start_time;
        }

        public String getScope_end_time() {
            return scope_end_time;
        }

        public void setScope_end_time(String scope_end_time) {
            this.scope_end_time = scope_end_time;
        }

        public String getSpecific_start_time() {
            return specific_start_time;
        }

        public void setSpecific_start_time(String specific_start_time) {
            this.specific_start_time = specific_start_time;
        }

        public String getSpecific_end_time() {
            return specific_end_time;
        }

        public void setSpecific_end_time(String specific_end_time) {
            this.specific_end_time = specific_end_time;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<String> getHead_img() {
            return head_img;
        }

        public void setHead_img(List<String> head_img) {
            this.head_img = head_img;
        }

        public CouBean() {
        }

        /**
         * Reads the fourteen fields in the order writeToParcel writes them; the double price sits
         * between cover and address in both.
         */
        protected CouBean(Parcel in) {
            course_id = in.readInt();
            name = in.readString();
            cover = in.readString();
            price = in.readDouble();
            address = in.readString();
            scope_start_time = in.readString();
            scope_end_time = in.readString();
            specific_start_time = in.readString();
            specific_end_time = in.readString();
            group_id = in.readInt();
            status = in.readInt();
            group_name = in.readString();
            count = in.readInt();
            head_img = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(course_id);
            dest.writeString(name);
            dest.writeString(cover);
            dest.writeDouble(price);
            dest.writeString(address);
            dest.writeString(scope_start_time);
            dest.writeString(scope_end_time);
            dest.writeString(specific_start_time);
            dest.writeString(specific_end_time);
            dest.writeInt(group_id);
            dest.writeInt(status);
            dest.writeString(group_name);
            dest.writeInt(count);
            dest.writeStringList(head_img);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed by the outer Parcel constructor to createTypedArrayList to rebuild cou.
         */
        public static final Creator<CouBean> CREATOR = new Creator<CouBean>() {
            @Override
            public CouBean createFromParcel(Parcel in) {
                return new CouBean(in);
            }

            @Override
            public CouBean[] newArray(int size) {
                return new CouBean[size];
            }
        };
    }

    /** 工作室的一位专家 */
    public static class ExpertBean implements Parcelable {
        /**
         * Five fields, ints first and then strings, parceled in that order. This type has its own
         * field set, such as real_name and identity, separate from the Expert class and its
         * username.
         */
        private int id;
        private int user_id;
        /**
         * A single string here, not a list as in ActBean and CouBean.
         */
        private String head_img;
        private String real_name;
        private String identity;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public ExpertBean() {
        }

        /**
         * Reads id and user_id, then the three strings, matching writeToParcel. experts comes just
         * before telephone in the outer parcel, so an error here shifts telephone and everything
         * after it.
         */
        protected ExpertBean(Parcel in) {
            id = in.readInt();
            user_id = in.readInt();
            head_img = in.readString();
            real_name = in.readString();
            identity = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(user_id);
            dest.writeString(head_img);
            dest.writeString(real_name);
            dest.writeString(identity);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer Parcel constructor's createTypedArrayList to rebuild experts.
         */
        public static final Creator<ExpertBean> CREATOR = new Creator<ExpertBean>() {
            @Override
            public ExpertBean createFromParcel(Parcel in) {
                return new ExpertBean(in);
            }

            @Override
            public ExpertBean[] newArray(int size) {
                return new ExpertBean[size];
            }
        };
    }
}
