/*
 * Supplies a database open helper by passing the given context and database name unchanged to
 * DaoMaster.OpenHelper.
 */
package com.example.why.leadingperson.activity.sport.database;

import android.content.Context;

import com.example.why.leadingperson.bean.DaoMaster;

public class ReleaseOpenHelper extends DaoMaster.OpenHelper {
    public ReleaseOpenHelper(Context context, String name) {
        super(context, name);
    }
}
