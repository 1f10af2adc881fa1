/*
 * Each constructor fills only its own fields and leaves the rest at Java defaults. There are no
 * setters, so fields cannot be changed after construction.
 */
package com.example.why.leadingperson.bean;

/** EventBus 事件: 标签 msg, 携带对象 obj, 附加整数 int_1, 或整数值 what (心率) */
public class MessageEvent<T> {
    private String msg;
    private T obj;
    private int int_1;
    private int what;

    public MessageEvent(String msg, T obj) {
        this.msg = msg;
        this.obj = obj;
    }

    public MessageEvent(String msg, T obj, int int_1) {
        this.msg = msg;
        this.obj = obj;
        this.int_1 = int_1;
    }

    /**
     * Leaves obj null and int_1 at 0, so readers must use the getters that match the constructor
     * that was called.
     */
    public MessageEvent(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public T getObj() {
        return obj;
    }

    public int getInt_1() {
        return int_1;
    }

    public int getWhat() {
        return what;
    }
}
