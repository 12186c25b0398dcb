/*
 * A serializable holder for one resource record. It stores a title, a type, an account id, a
 * creation time, several media references, a location and a vote count, all as nullable boxed
 * fields with plain getters and setters. No field is validated or parsed. The media fields are
 * single Strings, so any list they contain stays in whatever text form the caller stores. The full
 * constructor fixes a positional order that every caller must follow.
 */
package com.fenvitec.yadea.persistence;

import java.io.Serializable;

public class RtResourceEntity implements Serializable{

    /**
     * Nullable key. The empty constructor leaves it null, and nothing here assigns one.
     */
    private Long id;
    private String title;
    private String trafficType;
    private String accountId;
    /**
     * Boxed Long, so an unknown date is null rather than 0. The code fixes no unit.
     */
    private Long createDate;
    /**
     * Each media field is one String, even where its name is plural. This class does no splitting
     * or joining.
     */
    private String pics;
    private String thumbnails;
    private String orgpicname;
    private String audios;
    private String shortVideo;
    private String fullVideo;
    private String location;
    /**
     * Boxed, so null (no count stored) differs from 0. Unboxing a null, for example with long n =
     * getVoteCount(), throws NullPointerException.
     */
    private Long voteCount;

    public RtResourceEntity() {
    }

    public RtResourceEntity(Long id) {
        this.id = id;
    }

    /**
     * The arguments are positional, and many neighbours are Strings. Swapping pics and thumbnails,
     * or shortVideo and fullVideo, at a call site would compile but store values in the wrong
     * fields.
     */
    public RtResourceEntity(Long id, String title, String trafficType, String accountId, Long createDate, String pics, String thumbnails, String orgpicname, String audios, String shortVideo, String fullVideo, String location, Long voteCount) {
        this.id = id;
        this.title = title;
        this.trafficType = trafficType;
        this.accountId = accountId;
        this.createDate = createDate;
        this.pics = pics;
        this.thumbnails = thumbnails;
        this.orgpicname = orgpicname;
        this.audios = audios;
        this.shortVideo = shortVideo;
        this.fullVideo = fullVideo;
        this.location = location;
        this.voteCount = voteCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrafficType() {
        return trafficType;
    }

    public void setTrafficType(String trafficType) {
        this.trafficType = trafficType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getOrgpicname() {
        return orgpicname;
    }

    public void setOrgpicname(String orgpicname) {
        this.orgpicname = orgpicname;
    }

    public String getAudios() {
        return audios;
    }

    public void setAudios(String audios) {
        this.audios = audios;
    }

    public String getShortVideo() {
        return shortVideo;
    }

    public void setShortVideo(String shortVideo) {
        this.shortVideo = shortVideo;
    }

    public String getFullVideo() {
        return fullVideo;
    }

    public void setFullVideo(String fullVideo) {
        this.fullVideo = fullVideo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Long getVoteCount() {
        return voteCount;
    }

    /**
     * Plain assignment with no range check, so negative or null counts are kept as given.
     */
    public void setVoteCount(Long voteCount) {
        this.voteCount = voteCount;
    }

}
