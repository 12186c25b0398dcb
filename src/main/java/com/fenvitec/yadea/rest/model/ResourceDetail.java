/*
 * Detail view of a resource: title, Location, account id, traffic type, pictures, a creation date
 * held as text, and audio links.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceDetail {
    @SerializedName("title")
    public String         mTitle;
    @SerializedName("location")
    public Location       mLocation;
    @SerializedName("accountId")
    public String         mAccountId;
    @SerializedName("trafficType")
    public String         mTrafficType;
    /**
     * The key here is pic, singular, while RtResource uses pics, and createDate is a String here
     * but a Long in RtResource.
     */
    @SerializedName("pic")
    public List<Picture> mPics;
    @SerializedName("createDate")
    public String         mCreateDate;
    @SerializedName("audio")
    public List<Audio> mAudio;

}
