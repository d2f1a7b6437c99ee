/*
 * Holds one account row as plain bean fields that the account mapper writes and reads back column
 * for column. Every field is a nullable wrapper or reference, so the selective mapper calls can
 * treat null as a column to leave out.
 */
package org.zalrimex.dao.ext.entity;

import java.util.Date;

public class Account {
    /**
     * Primary key: the ByPrimaryKey mapper calls match rows on it, and a key no row has finds null
     * and changes zero rows.
     */
    private String id;

    private String passward;

    private String salt;

    private Integer status;

    private Integer wrongTime;

    /**
     * Comes back equal to what was written, seconds included, so the column keeps the time of day.
     */
    private Date lastLoginTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassward() {
        return passward;
    }

    public void setPassward(String passward) {
        this.passward = passward;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getWrongTime() {
        return wrongTime;
    }

    public void setWrongTime(Integer wrongTime) {
        this.wrongTime = wrongTime;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
