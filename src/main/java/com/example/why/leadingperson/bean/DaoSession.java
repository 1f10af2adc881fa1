// Written as greenDAO's generator writes it (the generated file is missing from the first commit).
package com.example.why.leadingperson.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatDaoConfig;
    private final DaoConfig mapPointsDaoConfig;

    private final ChatDao chatDao;
    private final MapPointsDao mapPointsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session clones the config so it gets its own identity scope; sharing the master's
        // config would share cached entities across sessions.
        chatDaoConfig = daoConfigMap.get(ChatDao.class).clone();
        chatDaoConfig.initIdentityScope(type);

        mapPointsDaoConfig = daoConfigMap.get(MapPointsDao.class).clone();
        mapPointsDaoConfig.initIdentityScope(type);

        chatDao = new ChatDao(chatDaoConfig, this);
        mapPointsDao = new MapPointsDao(mapPointsDaoConfig, this);

        // Maps each entity class to its DAO so the generic methods of AbstractDaoSession can route
        // an entity to the right table.
        registerDao(Chat.class, chatDao);
        registerDao(MapPoints.class, mapPointsDao);
    }

    public void clear() {
        // Empties both identity caches, so later loads read fresh rows instead of objects cached
        // earlier in this session.
        chatDaoConfig.clearIdentityScope();
        mapPointsDaoConfig.clearIdentityScope();
    }

    public ChatDao getChatDao() {
        return chatDao;
    }

    public MapPointsDao getMapPointsDao() {
        return mapPointsDao;
    }

}
