// Written as greenDAO's generator writes it (the generated file is missing from the first commit).
package com.example.why.leadingperson.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A locally stored chat partner, keyed in practice by the partner's phone number. endTime is the
 * time the consultation ends, as "yyyy-MM-dd HH:mm:ss", or "forever" for a chat that never closes.
 *
 * The constructors and accessors below are the ones greenDAO's generator adds to an entity. They
 * carry {@code @Generated} without a hash, which greenDAO's docs describe as "may be replaced by the
 * generator", because they were written by hand rather than generated.
 */
@Entity
public class Chat {

    @Id
    private Long id;

    private String userPhone;

    private String endTime;

    @Generated
    public Chat(Long id, String userPhone, String endTime) {
        this.id = id;
        this.userPhone = userPhone;
        this.endTime = endTime;
    }

    @Generated
    public Chat() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
