/*
 * Keeps a local DAO-backed table of geofence models. readdLbsList replaces the rows wholesale,
 * updateTriggerTime stamps matching rows with the current time, and loadAll reads them back. Each
 * public data method first calls ensureOpen, so after close the next call reopens the database and
 * rebuilds the DaoMaster, session and DAO. When the debug setting is on, the writes end with
 * loadAll, which logs each row's location id, trigger time and name.
 */
package com.torlanix.o2oshop.geofence.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.data.model.o2o.DaoMaster;
import com.torlanix.data.model.o2o.DaoSession;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;
import com.torlanix.data.model.o2o.O2OLBSGeoModelDao;
import com.torlanix.helper.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GeoModelCache {

    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    /**
     * openDatabase reassigns this, so a caller using it directly should call ensureOpen first, as
     * the public methods do.
     */
    public O2OLBSGeoModelDao lbsDao;
    private Context context;

    public GeoModelCache(Context context) {
        this.context = context;
        openDatabase();
    }

    private void openDatabase() {
        // Opens the database named "dao-db" through the helper, which is built on the application
        // context rather than the context that was passed in.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "dao-db", null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        lbsDao = daoSession.getO2OLBSGeoModelDao();
    }

    public final List<O2OLBSGeoModel> loadAll() {
        ensureOpen();
        List<O2OLBSGeoModel> lbsList = lbsDao.queryBuilder().build().list();
        if(ResourceProxy.getInstance().getSettings().debugMode) {
            for (O2OLBSGeoModel geo : lbsList) {
                AppUtils.logCaller(geo.getLocationId() + " " + geo.getTriggerTime() + " " + geo.getGeoName());
            }
        }
        return lbsList;
    }

    public final void updateTriggerTime(List<O2OLBSGeoModel> enterList) {
        AppUtils.logCaller("updateTriggerTime");
        ensureOpen();
        // The timestamp is taken once, so every row updated in this call gets the same millisecond
        // value.
        long newTriggerTime = new Date().getTime();
        if(enterList.size() > 0) {
            for (Integer selectedLbsId : collectLbsIds(enterList)) {
                // One id may match several rows, and each id's rows are updated in a single
                // transaction.
                List<O2OLBSGeoModel> lbsList = lbsDao.queryBuilder().where(O2OLBSGeoModelDao.Properties.LbsId.eq(selectedLbsId)).build().list();
                for (O2OLBSGeoModel geo : lbsList) {
                    geo.setTriggerTime(newTriggerTime);
                }
                lbsDao.updateInTx(lbsList);
            }
            if(ResourceProxy.getInstance().getSettings().debugMode) {
                loadAll();
            }
        }
    }

    private List<Integer> collectLbsIds(List<O2OLBSGeoModel> enterList) {
        ensureOpen();
        List<Integer> selectedLbsIds = new ArrayList<>();
        for (O2OLBSGeoModel enterGeo : enterList) {
            // The first model's id is always collected; later ids are added only when
            // containsOther returns true.
            if (selectedLbsIds.size() == 0) {
                selectedLbsIds.add(enterGeo.getLbsId());
            } else {
                if (containsOther(selectedLbsIds, enterGeo.getLbsId())) {
                    selectedLbsIds.add(enterGeo.getLbsId());
                }
            }
        }
        return selectedLbsIds;
    }

    // Returns true as soon as any collected id is not the same Integer as lbsId
    private boolean containsOther(List<Integer> selectedLbsIds, Integer lbsId) {
        ensureOpen();
        for (Integer selectedLBSId : selectedLbsIds) {
            if (lbsId != selectedLBSId) {
                return true;
            }
        }
        return false;
    }

    public final void readdLbsList(List<O2OLBSGeoModel> newLbsList) {
        AppUtils.logCaller("readdLBSList");
        ensureOpen();
        if(newLbsList.size() > 0) {
            // Trigger times must be copied before deleteAll below clears the rows they are read
            // from. A model whose LbsId already had a row keeps that row's time, and a new one
            // starts at 0.
            for(O2OLBSGeoModel geo : newLbsList) {
                List<O2OLBSGeoModel> theSameLbsList = lbsDao.queryBuilder().where(O2OLBSGeoModelDao.Properties.LbsId.eq(geo.getLbsId())).build().list();
                if(theSameLbsList.size() > 0) {
                    geo.setTriggerTime(theSameLbsList.get(0).getTriggerTime());
                } else {
                    geo.setTriggerTime(0L);
                }
            }
            // Stored rows that are absent from newLbsList are gone afterwards. An empty newLbsList
            // never gets here, so the table stays untouched.
            lbsDao.deleteAll();
            lbsDao.insertOrReplaceInTx(newLbsList);
            if(ResourceProxy.getInstance().getSettings().debugMode) {
                loadAll();
            }
        }
    }

    public void ensureOpen() {
        if(database == null || !database.isOpen()) {
            openDatabase();
        }
    }

    /**
     * Only the connection is closed; the DAO objects stay assigned, and ensureOpen reopens the
     * database on the next use.
     */
    public final void close() {
        if(database != null && database.isOpen()) {
            database.close();
        }
    }
}
