/*
 * Maps RtResourceEntity objects to the thirteen-column RT_RESOURCE_ENTITY table for greenDAO's
 * AbstractDao. The table has an INTEGER PRIMARY KEY _id, two INTEGER columns (CREATE_DATE,
 * VOTE_COUNT) and ten TEXT columns. createTable and dropTable manage the schema, bindValues writes
 * a row, and readKey with the two readEntity methods rebuild entities from a cursor. All of them
 * follow the Properties ordinals 0 to 12. A column added or moved must therefore change together
 * in the Properties list, the CREATE TABLE text, bindValues and both readEntity methods.
 */
package com.fenvitec.yadea.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RT_RESOURCE_ENTITY".
*/
public class RtResourceEntityDao extends AbstractDao<RtResourceEntity, Long> {

    public static final String TABLENAME = "RT_RESOURCE_ENTITY";

    /**
     * Properties of entity RtResourceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n maps to cursor column offset+n and statement bind index n+1. For example,
         * VoteCount at ordinal 12 is read at offset+12 and bound at 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property TrafficType = new Property(2, String.class, "trafficType", false, "TRAFFIC_TYPE");
        /**
         * accountId is kept as TEXT, not as a number, in both the entity and the column.
         */
        public final static Property AccountId = new Property(3, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property CreateDate = new Property(4, Long.class, "createDate", false, "CREATE_DATE");
        /**
         * Each media property is a single TEXT column, and this DAO stores and returns the string
         * as given without parsing it.
         */
        public final static Property Pics = new Property(5, String.class, "pics", false, "PICS");
        public final static Property Thumbnails = new Property(6, String.class, "thumbnails", false, "THUMBNAILS");
        public final static Property Orgpicname = new Property(7, String.class, "orgpicname", false, "ORGPICNAME");
        public final static Property Audios = new Property(8, String.class, "audios", false, "AUDIOS");
        public final static Property ShortVideo = new Property(9, String.class, "shortVideo", false, "SHORT_VIDEO");
        public final static Property FullVideo = new Property(10, String.class, "fullVideo", false, "FULL_VIDEO");
        public final static Property Location = new Property(11, String.class, "location", false, "LOCATION");
        public final static Property VoteCount = new Property(12, Long.class, "voteCount", false, "VOTE_COUNT");
    }


    public RtResourceEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RtResourceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, making the call harmless when the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'RT_RESOURCE_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'TRAFFIC_TYPE' TEXT," + // 2: trafficType
                "'ACCOUNT_ID' TEXT," + // 3: accountId
                "'CREATE_DATE' INTEGER," + // 4: createDate
                "'PICS' TEXT," + // 5: pics
                "'THUMBNAILS' TEXT," + // 6: thumbnails
                "'ORGPICNAME' TEXT," + // 7: orgpicname
                "'AUDIOS' TEXT," + // 8: audios
                "'SHORT_VIDEO' TEXT," + // 9: shortVideo
                "'FULL_VIDEO' TEXT," + // 10: fullVideo
                "'LOCATION' TEXT," + // 11: location
                "'VOTE_COUNT' INTEGER);"); // 12: voteCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS; without it, dropping an absent table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RT_RESOURCE_ENTITY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RtResourceEntity entity) {
        // Bindings persist on a prepared statement between executions. Clearing first ensures a
        // null field is written as NULL instead of a value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 NULL, and SQLite then chooses the INTEGER PRIMARY KEY value,
        // which updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String trafficType = entity.getTrafficType();
        if (trafficType != null) {
            stmt.bindString(3, trafficType);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(4, accountId);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            // createDate is bound as an integer, and the full Long range fits SQLite's 64-bit
            // INTEGER.
            stmt.bindLong(5, createDate);
        }
 
        String pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(6, pics);
        }
 
        String thumbnails = entity.getThumbnails();
        if (thumbnails != null) {
            stmt.bindString(7, thumbnails);
        }
 
        String orgpicname = entity.getOrgpicname();
        if (orgpicname != null) {
            stmt.bindString(8, orgpicname);
        }
 
        String audios = entity.getAudios();
        if (audios != null) {
            stmt.bindString(9, audios);
        }
 
        String shortVideo = entity.getShortVideo();
        if (shortVideo != null) {
            stmt.bindString(10, shortVideo);
        }
 
        String fullVideo = entity.getFullVideo();
        if (fullVideo != null) {
            stmt.bindString(11, fullVideo);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(12, location);
        }
 
        Long voteCount = entity.getVoteCount();
        if (voteCount != null) {
            // voteCount is the last column, at bind index 13. A null count is stored as NULL, not
            // 0, and read back as null.
            stmt.bindLong(13, voteCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, the first of this entity's columns at offset, and returns null when
        // _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RtResourceEntity readEntity(Cursor cursor, int offset) {
        // Passes thirteen values positionally to the RtResourceEntity constructor, so their order
        // must match its parameters. isNull guards each read because the primitive cursor getters
        // cannot return null; without it, a NULL VOTE_COUNT would arrive as a number.
        RtResourceEntity entity = new RtResourceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trafficType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accountId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pics
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnails
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgpicname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // audios
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shortVideo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fullVideo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // location
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // voteCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RtResourceEntity entity, int offset) {
        // Overwrites every field of an existing entity, including those whose column is NULL, so
        // no value from its earlier state survives the read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrafficType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPics(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrgpicname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAudios(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShortVideo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFullVideo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVoteCount(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    @Override
    protected Long updateKeyAfterInsert(RtResourceEntity entity, long rowId) {
        // The row id SQLite returned for the insert becomes the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RtResourceEntity entity) {
        // A null entity yields a null key rather than an exception.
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
