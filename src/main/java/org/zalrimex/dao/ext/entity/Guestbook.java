/*
 * Holds one guestbook row for the guestbook mapper, with wrapper types throughout so that null can
 * mark a column as absent. Selective insert and update skip null fields, while plain insert and
 * updateByPrimaryKey write them as nulls.
 */
package org.zalrimex.dao.ext.entity;

import java.util.Date;

public class Guestbook {
    /**
     * Primary key; when left null, insertSelective leaves it out and the database supplies a
     * value, whereas plain insert writes the null and fails.
     */
    private Integer sn;

    private String account;

    private String title;

    private String content;

    private Date modifyDate;

    /**
     * Boolean rather than boolean, so a selective update can leave the flag as stored and
     * updateByPrimaryKey can clear it to null.
     */
    private Boolean isDelete;

    private Boolean isTop;

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }
}
