/*
 * A note attached to a resource, mapped from JSON by Gson. Equality compares all six fields by
 * value, so two notes with the same noteId but a different lastModified are not equal.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class RtResourceNote {
    @SerializedName("noteId")
    public String noteId;

    @SerializedName("accountId")
    public String accountId;

    @SerializedName("resId")
    public String resId;

    @SerializedName("message")
    public String message;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("lastModified")
    public long lastModified;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() keeps a subclass instance from ever equalling a plain note, which keeps
        // equals consistent with hashCode's field set.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RtResourceNote that = (RtResourceNote) o;
        return createTime == that.createTime
                && lastModified == that.lastModified
                && (noteId != null ? noteId.equals(that.noteId) : that.noteId == null)
                && (resId != null ? resId.equals(that.resId) : that.resId == null)
                && (accountId != null ? accountId.equals(that.accountId) : that.accountId == null)
                && (message != null ? message.equals(that.message) : that.message == null);
    }

    @Override
    public int hashCode() {
        int result = noteId != null ? noteId.hashCode() : 0;
        result = 31 * result + (resId != null ? resId.hashCode() : 0);
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        // Folds the 64-bit long into an int by xoring its high and low halves. For createTime =
        // 1L<<32, the high half 1 xor the low half 0 gives 1.
        result = 31 * result + (int) (createTime ^ (createTime >>> 32));
        result = 31 * result + (int) (lastModified ^ (lastModified >>> 32));
        return result;
    }
}
