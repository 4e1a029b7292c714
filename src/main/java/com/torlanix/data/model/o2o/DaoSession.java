/*
 * Builds the only DAO of this cache for one session and registers it under O2OLBSGeoModel, so
 * generic session calls on that entity reach this DAO.
 */
package com.torlanix.data.model.o2o;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * A session on the o2o cache (greenDAO): hands out the geofence model DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final O2OLBSGeoModelDao o2OLBSGeoModelDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Clones the config so that the identity scope set next belongs to this session only, and
        // the master's shared config is left as it was.
        DaoConfig o2OLBSGeoModelDaoConfig = daoConfigMap.get(O2OLBSGeoModelDao.class).clone();
        o2OLBSGeoModelDaoConfig.initIdentityScope(type);
        o2OLBSGeoModelDao = new O2OLBSGeoModelDao(o2OLBSGeoModelDaoConfig, this);
        registerDao(O2OLBSGeoModel.class, o2OLBSGeoModelDao);
    }

    public O2OLBSGeoModelDao getO2OLBSGeoModelDao() {
        return o2OLBSGeoModelDao;
    }
}
