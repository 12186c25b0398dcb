/*
 * Serializable media resource: id, traffic type, title, owner, Location, creation time, play and
 * vote counts, picture and audio lists, a votable flag, two video links, an extra orgpicname list
 * and thumbnails. equals and hashCode both use the same thirteen fields, so equal objects hash
 * alike. orgpicname and thumbnails are left out of both, so two resources that differ only there
 * compare equal.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.model.Orgpicname;

import java.io.Serializable;
import java.util.List;

public class RtResource implements Serializable {
    @SerializedName("id")
    public              String          id;
    @SerializedName("trafficType")
    public              String          trafficType;
    @SerializedName("title")
    public              String          title;
    @SerializedName("accountId")
    public              String          accountId;
    @SerializedName("location")
    public              Location        location;
    @SerializedName("createDate")
    public              Long            createDate;
    /**
     * The JSON key is lowercase playcount, though the field is named playCount.
     */
    @SerializedName("playcount")
    public              Long            playCount;
    @SerializedName("voteCount")
    public              Long            voteCount;
    @SerializedName("pics")
    public              List<Picture>   pics;
    @SerializedName("audios")
    public              List<Audio>     audios;
    @SerializedName("votable")
    public              boolean         votable;
    @SerializedName("shortVideo")
    public              String          shortVideo;
    @SerializedName("fullVideo")
    public              String          fullVideo;
    /**
     * This field has no SerializedName, so Gson uses the key orgpicname.
     */
    public              List<Orgpicname> orgpicname;
    @SerializedName("thumbnails")
    public              List<Picture>   thumbnails;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass check means an instance of a subclass never equals an RtResource.
        if (o == null || getClass() != o.getClass())
            return false;

        RtResource that = (RtResource) o;

        // The primitive votable is compared first with != because it cannot be null.
        if (votable != that.votable)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (trafficType != null ? !trafficType.equals(that.trafficType) : that.trafficType != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null)
            return false;
        // Location does not override equals, so locations are compared by reference, and two
        // parsed copies of the same position are not equal.
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        if (createDate != null ? !createDate.equals(that.createDate) : that.createDate != null)
            return false;
        if (playCount != null ? !playCount.equals(that.playCount) : that.playCount != null)
            return false;
        if (voteCount != null ? !voteCount.equals(that.voteCount) : that.voteCount != null)
            return false;
        // List.equals compares elements in order using the equals of Picture and Audio, and
        // neither class overrides it, so elements match only when they are the same instances.
        if (pics != null ? !pics.equals(that.pics) : that.pics != null)
            return false;
        if (audios != null ? !audios.equals(that.audios) : that.audios != null)
            return false;
        if (shortVideo != null ? !shortVideo.equals(that.shortVideo) : that.shortVideo != null)
            return false;
        return fullVideo != null ? fullVideo.equals(that.fullVideo) : that.fullVideo == null;

    }

    @Override
    public int hashCode() {
        // Example: with every reference null and votable true, the result stays 0 up to votable,
        // then goes to 1, then 31 after shortVideo, then 961 after fullVideo.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (trafficType != null ? trafficType.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        // Location has no hashCode override, so this term is an identity hash, which stays
        // consistent with the reference comparison in equals.
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (createDate != null ? createDate.hashCode() : 0);
        result = 31 * result + (playCount != null ? playCount.hashCode() : 0);
        result = 31 * result + (voteCount != null ? voteCount.hashCode() : 0);
        result = 31 * result + (pics != null ? pics.hashCode() : 0);
        result = 31 * result + (audios != null ? audios.hashCode() : 0);
        // votable adds 1 when true and 0 when false.
        result = 31 * result + (votable ? 1 : 0);
        result = 31 * result + (shortVideo != null ? shortVideo.hashCode() : 0);
        result = 31 * result + (fullVideo != null ? fullVideo.hashCode() : 0);
        return result;
    }
}
