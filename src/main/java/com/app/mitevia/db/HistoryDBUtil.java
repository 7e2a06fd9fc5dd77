/*
 * Wraps the greenDAO history DAO behind a lazily created singleton that deletes, pages, inserts
 * and looks up HistoryDataBean rows. Each getInstance call refreshes the shared DaoSession from
 * the application, so callers must go through getInstance before using any other method. Most
 * failures are caught and logged under the tag "download"; getHistoryAll returns null and
 * insertHistory returns -1 instead.
 */
package com.app.mitevia.db;

import android.util.Log;

import com.f0208.mitevia.application.MyApplication;
import com.app.mitevia.db.greendao.DaoSession;
import com.app.mitevia.db.greendao.HistoryDataBeanDao;

import java.util.List;

/**
 * @Function: 数据管理功能类
 */
public class HistoryDBUtil {

    private static HistoryDBUtil dbUtil = null;
    private static DaoSession mDaoSession = null;
    public static String DATA_BASE_NAME = "mitevia_hisotry";

    private HistoryDBUtil() {
    }

    public static HistoryDBUtil getInstance() {
        if (dbUtil == null) {
            dbUtil = new HistoryDBUtil();
        }
        // Reassigned on every call, not only the first, so the instance works with whatever
        // session the application holds at that moment.
        mDaoSession = MyApplication.getDaoSession();
        return dbUtil;
    }

    /**
     * @Function: 删除所有
     */
    public void deleteAll() {
        try {
            mDaoSession.getHistoryDataBeanDao().deleteAll();
        } catch (Exception e) {

            Log.e("download", e.getMessage() + "");
        }
    }

    /**
     * @Function: 根据ID删除数据
     */
    public void deleteRaw(String id) {
        try {
            // Only the first matching row is deleted; an empty result deletes nothing.
            List<HistoryDataBean> delete = mDaoSession.getHistoryDataBeanDao().queryBuilder().where(HistoryDataBeanDao.Properties.Id.eq(id)).list();
            if (delete != null && delete.size() > 0) {
                mDaoSession.getHistoryDataBeanDao().delete(delete.get(0));
            }
        } catch (Exception e) {
            Log.e("download", e.getMessage() + "");
        }

    }

    /**
     * @Function: 根据视频名删除数据
     */
    public void deleteRawbyName(String videoName) {
        try {
            List<HistoryDataBean> delete = mDaoSession.getHistoryDataBeanDao().queryBuilder().where(HistoryDataBeanDao.Properties.VideoName.eq(videoName)).list();
            if (delete != null && delete.size() > 0) {
                mDaoSession.getHistoryDataBeanDao().delete(delete.get(0));
            }
        } catch (Exception e) {
            Log.e("download", e.getMessage() + "");
        }

    }

    /**
     * 分页获取历史记录，按时间倒序
     *
     * @return 历史记录列表，出错时返回 null
     */
    public List<HistoryDataBean> getHistoryAll(int limit, int page) {

        try {
            // page is 1-based: with limit 10, page 1 gives offset 0 and page 3 gives offset 20,
            // and rows come newest first by times.
            List<HistoryDataBean> list = mDaoSession.getHistoryDataBeanDao().queryBuilder().offset((page - 1) * limit).limit(limit).orderDesc(HistoryDataBeanDao.Properties.Times).list();
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @Function: 插入数据
     */
    public long insertHistory(HistoryDataBean typeBean) {
        try {
            // Before inserting, one earlier row with the same videoId and then one with the same
            // videoName are removed, so watching a video again replaces its previous entry instead
            // of adding a second one.
            List<HistoryDataBean> delete = mDaoSession.getHistoryDataBeanDao().queryBuilder().where(HistoryDataBeanDao.Properties.VideoId.eq(typeBean.getVideoId())).list();
            if (delete != null && delete.size() > 0) {
                deleteRaw(delete.get(0).getId() + "");
            }
            List<HistoryDataBean> deleteByname = mDaoSession.getHistoryDataBeanDao().queryBuilder().where(HistoryDataBeanDao.Properties.VideoName.eq(typeBean.getVideoName())).list();
            if (deleteByname != null && deleteByname.size() > 0) {
                deleteRawbyName(typeBean.getVideoName());
            }
            // Returns the new row id, which greenDAO also writes back into typeBean; -1 signals an
            // exception in the lookups or the insert.
            return mDaoSession.getHistoryDataBeanDao().insert(typeBean);
        } catch (Exception e) {
            Log.e("download", e.getMessage() + "");
            return -1;
        }
    }

    /**
     * @Function: 根据ID 查询数据
     */
    public HistoryDataBean queryRaw(int id) {
        try {
            // The int id is compared against the long _id column; no match and an error both yield
            // null.
            List<HistoryDataBean> raw = mDaoSession.getHistoryDataBeanDao().queryBuilder().where(HistoryDataBeanDao.Properties.Id.eq(id)).list();
            if (raw != null && raw.size() > 0) {
                return raw.get(0);
            }
        } catch (Exception e) {
            Log.e("download", e.getMessage() + "");
        }

        return null;
    }
}
