/*
 * Connects the key-only FRIEND table to KeyOnlyDao. TABLENAME is passed to the inherited static
 * create and drop helpers, and newEntity gives KeyOnlyDao.readEntity a Friend to fill with the
 * row's _id.
 */
package com.fenvitec.yadea.persistence;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FRIEND".
*/
public class FriendDao extends KeyOnlyDao<Friend> {

    public static final String TABLENAME = "FRIEND";

    public static class Properties {
        /**
         * Ordinal 0 and column _id describe the only column KeyOnlyDao creates. That column is
         * bound at statement index 1 and read at cursor column offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public FriendDao(DaoConfig config) {
        super(config, null);
    }

    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Friend newEntity() {
        return new Friend();
    }
}
