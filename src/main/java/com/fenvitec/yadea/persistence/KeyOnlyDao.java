/*
 * Shares one greenDAO mapping among tables whose only column is an INTEGER PRIMARY KEY '_id'.
 * Subclasses pass their table name to the static createTable and dropTable helpers and implement
 * newEntity. Reading runs readEntity(cursor, offset), then newEntity, then readEntity(cursor,
 * entity, offset), which calls readKey. An insert binds the id, or leaves it NULL so SQLite picks
 * the row id, which updateKeyAfterInsert writes back into the entity.
 */
package com.fenvitec.yadea.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for a table of the schema that holds only its key ('_id'); each subclass names its table
 * and makes its entity.
 */
public abstract class KeyOnlyDao<T extends KeyOnlyEntity> extends AbstractDao<T, Long> {

    /**
     * The constructor is package-private, so subclasses must live in this package. The subclasses'
     * one-argument constructors pass a null session here.
     */
    KeyOnlyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static void createTable(SQLiteDatabase db, boolean ifNotExists, String table) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'" + table + "' ('_id' INTEGER PRIMARY KEY );");
    }

    static void dropTable(SQLiteDatabase db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + table + "'");
    }

    protected abstract T newEntity();

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        // Clearing first leaves _id NULL when the entity has no id, instead of keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(T entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
