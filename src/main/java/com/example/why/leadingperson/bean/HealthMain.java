/*
 * Carries the full profile of one health service provider as a single reply returns it: personal
 * details, identity images, six upload slots, service prices and settings, and the groups the
 * provider belongs to. Each field is read and written only through its own plain getter and
 * setter, with no validation, so a missing key leaves an int or double at 0 and a String or List
 * at null. The nested group entries are separate objects, reached only through the groups list.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 健康服务者(专家身份)主页的信息, 含所在团队 groups */
public class HealthMain {
    /**
     * id and user_id are separate numbers and nothing here ties one to the other, so a lookup must
     * use whichever one the target call expects.
     */
    private int id;
    private int user_id;
    private String real_name;
    /**
     * sex_id is a String here, while Identity and JobAppBean hold their sex_id as int, so code
     * that copies values between these beans must convert them and handle text that is not a
     * number.
     */
    private String sex_id;
    private String phone;
    private String birth;
    private String id_card;
    /**
     * id_img1 and id_img2 are two fixed slots rather than a list, and either one may be null on
     * its own.
     */
    private String id_img1;
    private String id_img2;
    private String people_img;
    private int identity_id;
    private String qualification;
    private String hobby;
    /**
     * upload1 to upload6 are six fixed slots, not a list, so code that shows them must check each
     * one for null separately; a seventh slot would need a new field with its own getter and
     * setter.
     */
    private String upload1;
    private String upload2;
    private String upload3;
    private String upload4;
    private String upload5;
    private String upload6;
    private String introduce;
    private int status;
    /**
     * add_time is an int here, unlike the String add_time in GroupDynamic and JobAppBean, so any
     * formatting must start from a number, and the value cannot go above 2147483647, while
     * LiveCurriculum keeps its start_time as long.
     */
    private int add_time;
    /**
     * site, certificate and groups are lists that stay null when the reply leaves them out, so
     * callers must check for null before taking their size or looping over them.
     */
    private List<String> site;
    private String service_ads;
    /**
     * Both prices are doubles, so binary rounding applies: 0.1 plus 0.2 gives 0.30000000000000004,
     * which is why display code should format them to a fixed number of decimals instead of
     * printing them raw.
     */
    private double consulting_price;
    private double service_price;
    /**
     * type_door, type_order and order_num are plain ints with no range checks here; whatever
     * meaning particular values carry lives in the code that reads them.
     */
    private int type_door;
    private int type_order;
    private int order_num;
    private String head_img;
    private String identity;
    private int evaluation;
    private List<String> certificate;
    private List<GroupsBean> groups;
    /**
     * is_me is an int, not a boolean, so callers compare it to a number.
     */
    private int is_me;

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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex_id() {
        return sex_id;
    }

    public void setSex_id(String sex_id) {
        this.sex_id = sex_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_img1() {
        return id_img1;
    }

    public void setId_img1(String id_img1) {
        this.id_img1 = id_img1;
    }

    public String getId_img2() {
        return id_img2;
    }

    public void setId_img2(String id_img2) {
        this.id_img2 = id_img2;
    }

    public String getPeople_img() {
        return people_img;
    }

    public void setPeople_img(String people_img) {
        this.people_img = people_img;
    }

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getUpload1() {
        return upload1;
    }

    public void setUpload1(String upload1) {
        this.upload1 = upload1;
    }

    public String getUpload2() {
        return upload2;
    }

    public void setUpload2(String upload2) {
        this.upload2 = upload2;
    }

    public String getUpload3() {
        return upload3;
    }

    public void setUpload3(String upload3) {
        this.upload3 = upload3;
    }

    public String getUpload4() {
        return upload4;
    }

    public void setUpload4(String upload4) {
        this.upload4 = upload4;
    }

    public String getUpload5() {
        return upload5;
    }

    public void setUpload5(String upload5) {
        this.upload5 = upload5;
    }

    public String getUpload6() {
        return upload6;
    }

    public void setUpload6(String upload6) {
        this.upload6 = upload6;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public List<String> getSite() {
        return site;
    }

    public void setSite(List<String> site) {
        this.site = site;
    }

    public String getService_ads() {
        return service_ads;
    }

    public void setService_ads(String service_ads) {
        this.service_ads = service_ads;
    }

    public double getConsulting_price() {
        return consulting_price;
    }

    public void setConsulting_price(double consulting_price) {
        this.consulting_price = consulting_price;
    }

    public double getService_price() {
        return service_price;
    }

    public void setService_price(double service_price) {
        this.service_price = service_price;
    }

    public int getType_door() {
        return type_door;
    }

    public void setType_door(int type_door) {
        this.type_door = type_door;
    }

    public int getType_order() {
        return type_order;
    }

    public void setType_order(int type_order) {
        this.type_order = type_order;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public List<String> getCertificate() {
        return certificate;
    }

    public void setCertificate(List<String> certificate) {
        this.certificate = certificate;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public int getIs_me() {
        return is_me;
    }

    public void setIs_me(int is_me) {
        this.is_me = is_me;
    }

    /** 该专家所在的一个团队 */
    public static class GroupsBean {
        /**
         * cat_id and cat_name are stored side by side and are never checked against each other
         * here.
         */
        private int group_id;
        private String name;
        private String cover;
        private int cat_id;
        private int is_chain;
        /**
         * count is a plain int that defaults to 0 when the key is missing, so a 0 cannot tell an
         * empty group apart from an absent value.
         */
        private int count;
        private String cat_name;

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

        public int getCat_id() {
            return cat_id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public int getIs_chain() {
            return is_chain;
        }

        public void setIs_chain(int is_chain) {
            this.is_chain = is_chain;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }
}
