/*
 * Maps RtBlacklistEntity objects to the two-column RT_BLACKLIST_ENTITY table, an INTEGER PRIMARY
 * KEY _id plus a TEXT BLOCK_USER. bindValues writes id and blockUser at statement indices 1 and 2.
 * The readEntity pair reads them back from cursor columns offset and offset+1. An insert without
 * an id receives SQLite's row id through updateKeyAfterInsert.
 */
package com.fenvitec.yadea.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RT_BLACKLIST_ENTITY".
*/
public class RtBlacklistEntityDao extends AbstractDao<RtBlacklistEntity, Long> {

    public static final String TABLENAME = "RT_BLACKLIST_ENTITY";

    /**
     * Properties of entity RtBlacklistEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * BLOCK_USER has no UNIQUE constraint, so inserting the same blockUser twice gives two
         * rows with different _id values.
         */
        public final static Property BlockUser = new Property(1, String.class, "blockUser", false, "BLOCK_USER");
    }


    public RtBlacklistEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RtBlacklistEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'RT_BLACKLIST_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BLOCK_USER' TEXT);"); // 1: blockUser
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RT_BLACKLIST_ENTITY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RtBlacklistEntity entity) {
        // Clearing first makes an unset field bind as NULL instead of keeping the previous
        // entity's value on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String blockUser = entity.getBlockUser();
        if (blockUser != null) {
            // A null blockUser stays unbound and is stored as NULL. readEntity turns it back into
            // null, not an empty string.
            stmt.bindString(2, blockUser);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at cursor column offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RtBlacklistEntity readEntity(Cursor cursor, int offset) {
        // Built through a two-argument constructor in id, blockUser order, matching the column
        // offsets.
        RtBlacklistEntity entity = new RtBlacklistEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // blockUser
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RtBlacklistEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBlockUser(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected Long updateKeyAfterInsert(RtBlacklistEntity entity, long rowId) {
        // The row id from the insert becomes the entity's id, so a later update of the same object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RtBlacklistEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
