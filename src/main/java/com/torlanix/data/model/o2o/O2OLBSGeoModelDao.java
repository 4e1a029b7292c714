/*
 * Maps O2OLBSGeoModel to one SQLite table for greenDAO. createTable and dropTable issue the DDL,
 * the two bindValues overloads copy an entity into an insert or update statement, and the
 * readEntity overloads turn a cursor row back into an entity. Column order is the same everywhere:
 * the Properties ordinal, the DDL order, the bind index minus one and the cursor offset. The key
 * is the autoincrement _id, which is written back into the entity after the insert so that later
 * updates and deletes find the row.
 */
package com.torlanix.data.model.o2o;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the table "O2_OLBSGEO_MODEL" (greenDAO): one row per stored geofence of a store location.
 */
public class O2OLBSGeoModelDao extends AbstractDao<O2OLBSGeoModel, Long> {

    public static final String TABLENAME = "O2_OLBSGEO_MODEL";

    /** The table's columns. */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the field name, whether it is the
         * primary key, and the column name; the ordinal equals the cursor offset and the bind
         * index minus one, for example Radius has ordinal 6 and is bound at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LbsId = new Property(1, Integer.class, "lbsId", false, "LBS_ID");
        public final static Property LocationId = new Property(2, long.class, "locationId", false, "LOCATION_ID");
        public final static Property GeoName = new Property(3, String.class, "geoName", false, "GEO_NAME");
        public final static Property Latitude = new Property(4, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, String.class, "longitude", false, "LONGITUDE");
        public final static Property Radius = new Property(6, float.class, "radius", false, "RADIUS");
        public final static Property TransitionType = new Property(7, int.class, "transitionType", false, "TRANSITION_TYPE");
        public final static Property ExpirationDuration = new Property(8, long.class, "expirationDuration", false, "EXPIRATION_DURATION");
        public final static Property TriggerTime = new Property(9, long.class, "triggerTime", false, "TRIGGER_TIME");
    }

    public O2OLBSGeoModelDao(DaoConfig config) {
        super(config);
    }

    public O2OLBSGeoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing when the table already exists;
        // DaoMaster.OpenHelper passes false, so a new file always runs a plain CREATE.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for nullable Java types (Long, Integer, String) allow NULL, while columns for
        // primitives are NOT NULL, which holds because a primitive always binds a value.
        db.execSQL("CREATE TABLE " + constraint + "\"O2_OLBSGEO_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LBS_ID\" INTEGER," +
                "\"LOCATION_ID\" INTEGER NOT NULL ," +
                "\"GEO_NAME\" TEXT," +
                "\"LATITUDE\" TEXT," +
                "\"LONGITUDE\" TEXT," +
                "\"RADIUS\" REAL NOT NULL ," +
                "\"TRANSITION_TYPE\" INTEGER NOT NULL ," +
                "\"EXPIRATION_DURATION\" INTEGER NOT NULL ," +
                "\"TRIGGER_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error;
        // DevOpenHelper passes true.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"O2_OLBSGEO_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, O2OLBSGeoModel entity) {
        // Clearing comes first because a statement can be reused: a null field skips its bind, and
        // without the clear the slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, that is NULL, so AUTOINCREMENT picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer lbsId = entity.getLbsId();
        if (lbsId != null) {
            stmt.bindLong(2, lbsId);
        }
        // Primitive fields are always bound; a value of 0 is stored as 0, never as NULL.
        stmt.bindLong(3, entity.getLocationId());
        String geoName = entity.getGeoName();
        if (geoName != null) {
            stmt.bindString(4, geoName);
        }
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(5, latitude);
        }
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(6, longitude);
        }
        // Widens the float radius to double for the REAL column; for example 150.5f is bound as
        // 150.5.
        stmt.bindDouble(7, entity.getRadius());
        stmt.bindLong(8, entity.getTransitionType());
        stmt.bindLong(9, entity.getExpirationDuration());
        stmt.bindLong(10, entity.getTriggerTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, O2OLBSGeoModel entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on a raw SQLiteStatement;
        // a change to one overload must be made in the other as well.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer lbsId = entity.getLbsId();
        if (lbsId != null) {
            stmt.bindLong(2, lbsId);
        }
        stmt.bindLong(3, entity.getLocationId());
        String geoName = entity.getGeoName();
        if (geoName != null) {
            stmt.bindString(4, geoName);
        }
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(5, latitude);
        }
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(6, longitude);
        }
        stmt.bindDouble(7, entity.getRadius());
        stmt.bindLong(8, entity.getTransitionType());
        stmt.bindLong(9, entity.getExpirationDuration());
        stmt.bindLong(10, entity.getTriggerTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the _id column; a NULL key reads as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public O2OLBSGeoModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order; with offset 0, for example, cursor column 6 is
        // the radius. The isNull checks keep nullable columns null, and primitive columns are read
        // directly.
        return new O2OLBSGeoModel(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getFloat(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getLong(offset + 8),
                cursor.getLong(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, O2OLBSGeoModel entity, int offset) {
        // Refills an existing entity instead of allocating a new one, using the same offsets as
        // the constructor path.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLbsId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLocationId(cursor.getLong(offset + 2));
        entity.setGeoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRadius(cursor.getFloat(offset + 6));
        entity.setTransitionType(cursor.getInt(offset + 7));
        entity.setExpirationDuration(cursor.getLong(offset + 8));
        entity.setTriggerTime(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(O2OLBSGeoModel entity, long rowId) {
        // Writes the new row id into the entity, so hasKey becomes true and a later update or
        // delete targets this row; the first insert into an empty table, for example, gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(O2OLBSGeoModel entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(O2OLBSGeoModel entity) {
        // Expects a non-null entity; returns true once an id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
