/*
 * Maps the key-only TRACKS table for greenDAO: it hands the table name to the shared create and
 * drop helpers of KeyOnlyDao and supplies a fresh Tracks whenever an entity object is needed.
 */
package com.fenvitec.yadea.persistence;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TRACKS".
*/
public class TracksDao extends KeyOnlyDao<Tracks> {

    public static final String TABLENAME = "TRACKS";

    public static class Properties {
        /**
         * Column 0 is the primary key, stored as "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TracksDao(DaoConfig config) {
        super(config, null);
    }

    public TracksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Tracks newEntity() {
        return new Tracks();
    }
}
