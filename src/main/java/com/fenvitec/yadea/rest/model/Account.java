/*
 * Holds one user account as public fields and is serializable through java.io, so it can be stored
 * or passed as a whole. Equality and hashing compare every field by value, and a null field
 * matches only another null.
 */
package com.fenvitec.yadea.rest.model;

import java.io.Serializable;

public class Account implements Serializable {
    public String id; // 用户id
    public String avatar; // 用户头像
    public String nickName;
    public String imId;
    public String imPwd;
    public String birthday;
    /**
     * Defaults to 0 when no value is set, and that 0 still takes part in equals and hashCode.
     */
    public int gender = 0;
    public String address;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() rather than instanceof, so a subclass instance never equals an Account.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Account that = (Account) o;

        // Fields are checked one at a time and the first mismatch short-circuits to false.
        // hashCode below mixes the same eight fields, so two equal accounts always hash alike.
        return gender == that.gender
                && (id != null ? id.equals(that.id) : that.id == null)
                && (avatar != null ? avatar.equals(that.avatar) : that.avatar == null)
                && (nickName != null ? nickName.equals(that.nickName) : that.nickName == null)
                && (imId != null ? imId.equals(that.imId) : that.imId == null)
                && (imPwd != null ? imPwd.equals(that.imPwd) : that.imPwd == null)
                && (birthday != null ? birthday.equals(that.birthday) : that.birthday == null)
                && (address != null ? address.equals(that.address) : that.address == null);
    }

    @Override
    public int hashCode() {
        // Example: with all fields null and gender 0, every step stays 31*0+0, so the hash is 0.
        // With only gender set to 1, the seventh step gives 1 and the last step gives 31*1+0 = 31.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + (imId != null ? imId.hashCode() : 0);
        result = 31 * result + (imPwd != null ? imPwd.hashCode() : 0);
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + gender;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }
}
