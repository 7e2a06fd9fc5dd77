/*
 * Holds the single HistoryDataBeanDao for one database connection, built from a per-session copy
 * of its DaoConfig and registered with the base session so generic entity calls reach it.
 */
package com.app.mitevia.db.greendao;

import com.app.mitevia.db.HistoryDataBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyDataBeanDaoConfig;

    private final HistoryDataBeanDao historyDataBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the config shared in
        // daoConfigMap.
        historyDataBeanDaoConfig = daoConfigMap.get(HistoryDataBeanDao.class).clone();
        historyDataBeanDaoConfig.initIdentityScope(type);

        historyDataBeanDao = new HistoryDataBeanDao(historyDataBeanDaoConfig, this);

        registerDao(HistoryDataBean.class, historyDataBeanDao);
    }
    
    /**
     * Drops cached entities, so later queries read fresh rows from the database.
     */
    public void clear() {
        historyDataBeanDaoConfig.clearIdentityScope();
    }

    public HistoryDataBeanDao getHistoryDataBeanDao() {
        return historyDataBeanDao;
    }

}
