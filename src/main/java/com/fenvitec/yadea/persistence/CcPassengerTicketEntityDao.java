/*
 * Same key-only layout as the other Cc DAOs, for CcPassengerTicketEntity. TABLENAME feeds the
 * inherited table helpers, and newEntity returns a fresh entity of this type.
 */
package com.fenvitec.yadea.persistence;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CC_PASSENGER_TICKET_ENTITY".
*/
public class CcPassengerTicketEntityDao extends KeyOnlyDao<CcPassengerTicketEntity> {

    public static final String TABLENAME = "CC_PASSENGER_TICKET_ENTITY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    /**
     * Passes a null DaoSession to the base class when built from a config alone.
     */
    public CcPassengerTicketEntityDao(DaoConfig config) {
        super(config, null);
    }

    public CcPassengerTicketEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    /**
     * Drops this DAO's table through the inherited helper, using TABLENAME.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected CcPassengerTicketEntity newEntity() {
        return new CcPassengerTicketEntity();
    }
}
