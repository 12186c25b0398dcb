/*
 * Connects the key-only GROUP_CHAT_DETAIL_EVENT table to KeyOnlyDao. TABLENAME goes to the
 * inherited static createTable and dropTable helpers, and newEntity supplies the object that the
 * inherited readEntity fills with the row's _id.
 */
package com.fenvitec.yadea.persistence;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GROUP_CHAT_DETAIL_EVENT".
*/
public class GroupChatDetailEventDao extends KeyOnlyDao<GroupChatDetailEvent> {

    public static final String TABLENAME = "GROUP_CHAT_DETAIL_EVENT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public GroupChatDetailEventDao(DaoConfig config) {
        super(config, null);
    }

    public GroupChatDetailEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected GroupChatDetailEvent newEntity() {
        // A new object per call keeps each loaded row in its own entity. KeyOnlyDao.readEntity
        // writes the key into whatever this returns.
        return new GroupChatDetailEvent();
    }
}
