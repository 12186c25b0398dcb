/*
 * Shared integer constants: three update/add codes and four link ids that FollowUsActivity passes
 * to YadeaLinkActivity.
 */
package com.fenvitec.yadea.my;

public class MySettings {
    /**
     * The three values are distinct, so they can be told apart by simple equality.
     */
    public static final int UPDATE_PROFILE        = 101;
    public static final int UPDATE_VEHICLE        = 102;
    public static final int ADD_VEHICLE           = 103;

    // Yadea Links
    public static final int LINK_AFTER_SALE_SERVICE          = 1;
    /**
     * Link ids 1 to 4 select which page YadeaLinkActivity.newIntent is given from
     * FollowUsActivity.
     */
    public static final int LINK_MALL                        = 2;
    public static final int LINK_ELECTROMBILE                = 3;
    public static final int LINK_CONTACT_US                  = 4;
}
