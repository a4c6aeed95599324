/*
 * Holds one port record for MyBatis-Plus persistence: names and codes, a location given both as
 * decimal coordinates and as degree, minute and direction parts, an active flag and a country
 * reference. Each plain getter and setter reads or writes one field, and the code never converts
 * between the two coordinate forms or between the country text and countryId. Callers must set
 * every form they need, because writing one leaves the other unchanged. Equality and the string
 * form come from this class's own fields only.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * MyBatis-Plus binds this class to the sys_port table, so each field below must match a column
 * under the library's column-naming rules, and renaming a field changes which column it reads and
 * writes.
 */
@TableName("sys_port")
@EqualsAndHashCode(callSuper = false)
public class PortEntity extends BaseEntity {
    private String code;
    private String port;
    private String country;
    private String airport;
    private String unLocode;
    /**
     * The decimal latitude and the latitudeDegree, latitudeMinutes and latitudeDirection parts are
     * stored independently, so setLatitude leaves the parts unchanged and a caller updating one
     * form must update the other too; the same holds for the longitude group.
     */
    private BigDecimal latitude;
    private Integer latitudeDegree;
    private BigDecimal latitudeMinutes;
    private String latitudeDirection;
    private BigDecimal longitude;
    private Integer longitudeDegree;
    private BigDecimal longitudeMinutes;
    private String longitudeDirection;
    /**
     * As a boxed Boolean, active can be null as well as true or false, so an unboxing test such as
     * if (port.getActive()) throws NullPointerException on a record whose flag was never set.
     */
    private Boolean active;
    /**
     * countryId sits beside the free-text country field with nothing here linking the two;
     * changing one leaves the other as it was.
     */
    private Long countryId;

    public String getCode() {
        return code;
    }

    public String getPort() {
        return port;
    }

    public String getCountry() {
        return country;
    }

    public String getAirport() {
        return airport;
    }

    public String getUnLocode() {
        return unLocode;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public Integer getLatitudeDegree() {
        return latitudeDegree;
    }

    public BigDecimal getLatitudeMinutes() {
        return latitudeMinutes;
    }

    public String getLatitudeDirection() {
        return latitudeDirection;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public Integer getLongitudeDegree() {
        return longitudeDegree;
    }

    public BigDecimal getLongitudeMinutes() {
        return longitudeMinutes;
    }

    public String getLongitudeDirection() {
        return longitudeDirection;
    }

    public Boolean getActive() {
        return active;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public void setUnLocode(String unLocode) {
        this.unLocode = unLocode;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeDegree(Integer latitudeDegree) {
        this.latitudeDegree = latitudeDegree;
    }

    public void setLatitudeMinutes(BigDecimal latitudeMinutes) {
        this.latitudeMinutes = latitudeMinutes;
    }

    public void setLatitudeDirection(String latitudeDirection) {
        this.latitudeDirection = latitudeDirection;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeDegree(Integer longitudeDegree) {
        this.longitudeDegree = longitudeDegree;
    }

    public void setLongitudeMinutes(BigDecimal longitudeMinutes) {
        this.longitudeMinutes = longitudeMinutes;
    }

    public void setLongitudeDirection(String longitudeDirection) {
        this.longitudeDirection = longitudeDirection;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    @Override
    public String toString() {
        // Builds the text through the getters and lists only this class's fields, so inherited
        // BaseEntity values never appear; a null field prints as the word null.
        return "PortEntity(code=" + this.getCode() + ", port=" + this.getPort() + ", country=" + this.getCountry() + ", airport=" + this.getAirport() + ", unLocode=" + this.getUnLocode() + ", latitude=" + this.getLatitude() + ", latitudeDegree=" + this.getLatitudeDegree() + ", latitudeMinutes=" + this.getLatitudeMinutes() + ", latitudeDirection=" + this.getLatitudeDirection() + ", longitude=" + this.getLongitude() + ", longitudeDegree=" + this.getLongitudeDegree() + ", longitudeMinutes=" + this.getLongitudeMinutes() + ", longitudeDirection=" + this.getLongitudeDirection() + ", active=" + this.getActive() + ", countryId=" + this.getCountryId() + ")";
    }
}
