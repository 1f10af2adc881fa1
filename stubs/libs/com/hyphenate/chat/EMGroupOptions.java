/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMGroupOptions (com.hyphenate.chat), a cloud IM
 * service that gets a plain in-memory stand-in here. A group is public (listed and open to join)
 * when style is EMGroupStylePublicOpenJoin; left null, it is private to the members it was created
 * with. maxUsers defaults to 200, as in the real SDK.
 */
package com.hyphenate.chat;

public class EMGroupOptions {

    public EMGroupManager.EMGroupStyle style;
    public int maxUsers = 200;
}
