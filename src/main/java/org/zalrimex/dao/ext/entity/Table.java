/*
 * Holds one row of a keyless place table: rows are told apart only by their column values, so
 * identical rows can repeat and every read or change goes through example filters such as name or
 * latitude.
 */
package org.zalrimex.dao.ext.entity;

public class Table {
    private String country;

    private Double latitude;

    private Double longitude;

    private String name;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
