/*
 * A separate activity class that reuses SendMsgActivity's behaviour without changes.
 */
package com.example.why.leadingperson.activity.healthPreserve;

import com.example.why.leadingperson.activity.SendMsgActivity;

public class MyOnlineServerActivity extends SendMsgActivity {
}
