/*
 * Builds one LikeGtpDao and one CacheGtpDao for a single session, each from a private copy of the
 * DaoConfig the master registered, so identity caches are never shared between sessions. Both DAOs
 * are registered by entity class, which lets greenDAO's generic session methods find the DAO for a
 * CachedGtp or CacheGtp object.
 */
package com.callenia.mguitar.dbmaster;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.callenia.mguitar.ads.entity.CachedGtp;
import com.callenia.mguitar.ads.entity.CacheGtp;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig likeGtpDaoConfig;
    private final DaoConfig cacheGtpDaoConfig;

    private final LikeGtpDao likeGtpDao;
    private final CacheGtpDao cacheGtpDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session its own config, and initIdentityScope then attaches a fresh
        // cache of the requested type. An unregistered class makes get return null, and this line
        // then throws.
        likeGtpDaoConfig = daoConfigMap.get(LikeGtpDao.class).clone();
        likeGtpDaoConfig.initIdentityScope(type);

        cacheGtpDaoConfig = daoConfigMap.get(CacheGtpDao.class).clone();
        cacheGtpDaoConfig.initIdentityScope(type);

        likeGtpDao = new LikeGtpDao(likeGtpDaoConfig, this);
        cacheGtpDao = new CacheGtpDao(cacheGtpDaoConfig, this);

        // LikeGtpDao stores CachedGtp entities, so it is registered under that class.
        registerDao(CachedGtp.class, likeGtpDao);
        registerDao(CacheGtp.class, cacheGtpDao);
    }

    public void clear() {
        // Empties both identity caches so later loads read the database again; entities already
        // handed out keep their values.
        likeGtpDaoConfig.clearIdentityScope();
        cacheGtpDaoConfig.clearIdentityScope();
    }

    public LikeGtpDao getLikeGtpDao() {
        return likeGtpDao;
    }

    public CacheGtpDao getCacheGtpDao() {
        return cacheGtpDao;
    }

}
