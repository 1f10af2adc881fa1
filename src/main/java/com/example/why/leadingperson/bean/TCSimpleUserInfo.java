/*
 * Bare holder for a live-room viewer's id and nickname as public fields, with no accessors or
 * checks.
 */
package com.example.why.leadingperson.bean;

/** 进入直播间的观众: 用户 id 和昵称 */
public class TCSimpleUserInfo {
    public String userid;
    public String nickname;
}
