/*
 * Lazily created singleton that hands out the MapPointsDao from the application's shared greenDAO
 * session.
 */
package com.example.why.leadingperson.activity.sport.database;

import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.MapPointsDao;

/**
 * 运动轨迹数据库：轨迹点存在 MapPoints 表里，使用应用的 greenDAO 会话
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private DatabaseManager() {
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /**
     * Fetched on every call rather than cached, so it always comes from the application's current
     * session.
     */
    public MapPointsDao getDao() {
        return MyApplication.getInstance().getDaoInstant().getMapPointsDao();
    }
}
