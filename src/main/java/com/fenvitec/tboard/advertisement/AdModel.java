/*
 * Holds one stored advertisement, made of an id, a picture location, a link and the number of
 * plays left. Equality and hashing cover all four fields. Conversion to and from JSON goes through
 * Gson with null fields kept.
 */
package com.fenvitec.tboard.advertisement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class AdModel implements Serializable {
    public String id;
    public String bitmap;
    public String linkUri;
    /**
     * Plays left. AdShowActivity shows the ad only while this is above zero, and each show lowers
     * it by one through AdvertiseManager.
     */
    public int playCount;

    public AdModel(String mId, String mBitmap, String mLinkUri, int mPlayCount) {
        this.id = mId;
        this.bitmap = mBitmap;
        this.linkUri = mLinkUri;
        this.playCount = mPlayCount;
    }

    /**
     * Checks playCount first, then id, bitmap and linkUri. Two nulls count as equal; a null
     * against a non-null does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdModel advertisement = (AdModel) o;
        if (this.playCount != advertisement.playCount) {
            return false;
        }
        if (this.id != null) {
            if (!this.id.equals(advertisement.id)) {
                return false;
            }
        } else if (advertisement.id != null) {
            return false;
        }
        if (this.bitmap != null) {
            if (!this.bitmap.equals(advertisement.bitmap)) {
                return false;
            }
        } else if (advertisement.bitmap != null) {
            return false;
        }
        boolean sameLink = true;
        if (this.linkUri != null) {
            sameLink = this.linkUri.equals(advertisement.linkUri);
        } else if (advertisement.linkUri != null) {
            sameLink = false;
        }
        return sameLink;
    }

    @Override
    public int hashCode() {
        int linkHash;
        // Fields go in the order id, bitmap, linkUri, playCount with multiplier 31, and null
        // counts as 0, so equal objects hash alike. Example: all strings null and playCount 3 give
        // ((0*31+0)*31+0)*31+3 = 3.
        int result = (((this.id != null ? this.id.hashCode() : 0) * 31) + (this.bitmap != null ? this.bitmap.hashCode() : 0)) * 31;
        if (this.linkUri != null) {
            linkHash = this.linkUri.hashCode();
        } else {
            linkHash = 0;
        }
        return ((result + linkHash) * 31) + this.playCount;
    }

    @Override
    public String toString() {
        // serializeNulls writes null fields as explicit JSON nulls, so the output always lists all
        // four fields.
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

    /**
     * Reads JSON such as toString writes. Gson fills the public fields by name and leaves any
     * missing ones null or zero.
     */
    public static AdModel parse(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        return (AdModel) gson.fromJson(json, AdModel.class);
    }
}
