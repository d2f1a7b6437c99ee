/*
 * Holds one row keyed by sn with two time columns. A written datetime comes back with its time of
 * day, while date comes back at midnight of the same day.
 */
package org.zalrimex.dao.ext.entity;

import java.util.Date;

public class Test {
    private Integer sn;

    private Date datetime;

    private Date date;

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
