/*
 * Maps one ship's crew record to the sys_ship_crew_info table through MyBatis-Plus: a ship id and
 * one Integer value per rank from captain down to fourth engineer. Each getter and setter touches
 * only its own field, with no checks, so any Integer or null is accepted. Setters return void, so
 * unlike ShipAuditTypeEntity they cannot be chained.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;

/**
 * MyBatis-Plus binds this class to sys_ship_crew_info, so field names must keep matching that
 * table's columns under the library's naming rules.
 */
@TableName("sys_ship_crew_info")
@EqualsAndHashCode(callSuper = false)
public class ShipCrewEntity extends BaseEntity {
    /**
     * shipId is an Integer here while ShipAuditTypeEntity holds shipId as a Long, so passing an id
     * between them needs an explicit conversion.
     */
    private Integer shipId;
    /**
     * Every rank field is a boxed Integer that stays null until set, so code reading it into an
     * int must check for null first or risk a NullPointerException.
     */
    private Integer captain;
    private Integer chiefOfficer;
    private Integer secondOfficer;
    private Integer thirdOfficer;
    private Integer chiefEngineer;
    private Integer secondEngineer;
    private Integer thirdEngineer;
    private Integer fourthEngineer;
    public Integer getShipId() {
        return shipId;
    }
    public Integer getCaptain() {
        return captain;
    }
    public Integer getChiefOfficer() {
        return chiefOfficer;
    }
    public Integer getSecondOfficer() {
        return secondOfficer;
    }
    public Integer getThirdOfficer() {
        return thirdOfficer;
    }
    public Integer getChiefEngineer() {
        return chiefEngineer;
    }
    public Integer getSecondEngineer() {
        return secondEngineer;
    }
    public Integer getThirdEngineer() {
        return thirdEngineer;
    }
    public Integer getFourthEngineer() {
        return fourthEngineer;
    }
    /**
     * Setters return void, so each one must be called as its own statement.
     */
    public void setShipId(Integer shipId) {
        this.shipId = shipId;
    }
    public void setCaptain(Integer captain) {
        this.captain = captain;
    }
    public void setChiefOfficer(Integer chiefOfficer) {
        this.chiefOfficer = chiefOfficer;
    }
    public void setSecondOfficer(Integer secondOfficer) {
        this.secondOfficer = secondOfficer;
    }
    public void setThirdOfficer(Integer thirdOfficer) {
        this.thirdOfficer = thirdOfficer;
    }
    public void setChiefEngineer(Integer chiefEngineer) {
        this.chiefEngineer = chiefEngineer;
    }
    public void setSecondEngineer(Integer secondEngineer) {
        this.secondEngineer = secondEngineer;
    }
    public void setThirdEngineer(Integer thirdEngineer) {
        this.thirdEngineer = thirdEngineer;
    }
    public void setFourthEngineer(Integer fourthEngineer) {
        this.fourthEngineer = fourthEngineer;
    }

    @Override
    public String toString() {
        // Prints the nine declared fields through their getters; inherited BaseEntity values are
        // not shown.
        return "ShipCrewEntity(shipId=" + this.getShipId() + ", captain=" + this.getCaptain() + ", chiefOfficer=" + this.getChiefOfficer() + ", secondOfficer=" + this.getSecondOfficer() + ", thirdOfficer=" + this.getThirdOfficer() + ", chiefEngineer=" + this.getChiefEngineer() + ", secondEngineer=" + this.getSecondEngineer() + ", thirdEngineer=" + this.getThirdEngineer() + ", fourthEngineer=" + this.getFourthEngineer() + ")";
    }
}
