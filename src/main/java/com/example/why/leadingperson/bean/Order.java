/*
 * Mutable record of one order: ids, payment values, contact and address text, and further display
 * fields. Callers either build it in one step through the 24-argument constructor, or start from
 * the empty constructor and fill fields through setters. Getters return the stored values
 * unchanged, so an unset String field reads as null and an unset number reads as zero. No method
 * checks, converts or derives a value, and each instance keeps only its own state.
 */
package com.example.why.leadingperson.bean;

public class Order {
    /**
     * Every int id defaults to 0 when it is never set, so this class alone cannot tell a real id
     * of 0 from a missing one.
     */
    private int order_id;
    /**
     * identity_id and evaluate_id are not parameters of the full constructor, so only their
     * setters fill them; otherwise they stay 0.
     */
    private  int identity_id;
    private  int evaluate_id;
    private int refund_id;
    private int user_id;
    private String order_sn;
    private String order_type;
    /**
     * A double stored exactly as passed in, with no rounding or scaling done here.
     */
    private double account;
    /**
     * ctime and pay_time are longs kept as given, with no unit conversion, whereas end_time
     * further down is held as a String.
     */
    private long ctime;
    private long pay_time;
    private String pay_code;
    private int pay_status;
    private String mark;
    private int accepter_id;
    private String accepter_phone;
    private String reservation_phone;
    private String address;
    private String note;

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public int getEvaluate_id() {
        return evaluate_id;
    }

    public void setEvaluate_id(int evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    public int getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(int refund_id) {
        this.refund_id = refund_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public double getAccount() {
        return account;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getAccepter_id() {
        return accepter_id;
    }

    public void setAccepter_id(int accepter_id) {
        this.accepter_id = accepter_id;
    }

    public String getAccepter_phone() {
        return accepter_phone;
    }

    public void setAccepter_phone(String accepter_phone) {
        this.accepter_phone = accepter_phone;
    }

    public String getReservation_phone() {
        return reservation_phone;
    }

    public void setReservation_phone(String reservation_phone) {
        this.reservation_phone = reservation_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * num and the fields read by the next accessors are declared below them, which Java allows
     * anywhere in a class body.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getAccepter_head_img() {
        return accepter_head_img;
    }

    public void setAccepter_head_img(String accepter_head_img) {
        this.accepter_head_img = accepter_head_img;
    }

    public String getAccepter_username() {
        return accepter_username;
    }

    public void setAccepter_username(String accepter_username) {
        this.accepter_username = accepter_username;
    }

    /**
     * Where these fields sit in the class has no effect on behaviour; only the constructor's
     * parameter order matters to callers.
     */
    private int num;
    private String unit;
    private int type_id;
    private String qr_code;
    private String accepter_head_img;
    private String accepter_username;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    private String identity;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    private String end_time;

    /**
     * The parameter order is not the field declaration order: refund_id comes last, after
     * end_time. identity_id, evaluate_id and recipe have no parameter and stay at 0 or null.
     * Positional calls must follow this exact order; for example, swapping accepter_phone and
     * reservation_phone, both Strings, still compiles but stores each value in the other field.
     */
    public Order(int order_id, int user_id, String order_sn, String order_type, double account, long ctime, long pay_time, String pay_code, int pay_status, String mark, int accepter_id, String accepter_phone, String reservation_phone, String address, String note, int num, String unit, int type_id, String qr_code, String accepter_head_img, String accepter_username, String identity, String end_time, int refund_id) {
        this.order_id = order_id;
        this.user_id = user_id;
        this.order_sn = order_sn;
        this.order_type = order_type;
        this.account = account;
        this.ctime = ctime;
        this.pay_time = pay_time;
        this.pay_code = pay_code;
        this.pay_status = pay_status;
        this.mark = mark;
        this.accepter_id = accepter_id;
        this.accepter_phone = accepter_phone;
        this.reservation_phone = reservation_phone;
        this.address = address;
        this.note = note;
        this.num = num;
        this.unit = unit;
        this.type_id = type_id;
        this.qr_code = qr_code;
        this.accepter_head_img = accepter_head_img;
        this.accepter_username = accepter_username;
        this.identity = identity;
        this.end_time = end_time;
        this.refund_id= refund_id;
    }

    /**
     * Leaves every field at its default: ints and longs 0, account 0.0, Strings null. Callers then
     * fill the fields through setters.
     */
    public Order() {
    }


    public String getRecipe() {
        return recipe;
    }

    public void setRecipe(String recipe) {
        this.recipe = recipe;
    }

    /**
     * Set only through setRecipe, because neither constructor takes it.
     */
    private String recipe;
}
