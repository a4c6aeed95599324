/*
 * Pairs each job-order flow with a distinct department number and a sub-module code, and finds a
 * flow by either key. getByDepartment matches the stored number directly, while getByDepartmentNew
 * maps departments 0, 1 and 2 onto the three ship flows. isShipFlow tells those ship flows apart
 * by their sub-module codes.
 */
package com.norredex.seacon.backend.pms.enums;

public enum JobOrderFlowEnum {

    TOP(0, "top"),

    DECK(1, "deck"),

    ENGINE(2, "engine"),

    TOP_SHIP(3, "top_ship"),

    DECK_SHIP(4, "deck_ship"),

    ENGINE_SHIP(5, "engine_ship");

    private final Integer department;
    private final String subModuleCode;

    JobOrderFlowEnum(Integer department, String subModuleCode) {
        this.department = department;
        this.subModuleCode = subModuleCode;
    }

    /**
     * Matching is exact and case-sensitive, so "Deck" finds nothing and returns null.
     */
    public static JobOrderFlowEnum getBySubModuleCode(String subModuleCode) {
        if (subModuleCode == null) {
            return null;
        }
        for (JobOrderFlowEnum status : JobOrderFlowEnum.values()) {
            if (status.getSubModuleCode().equals(subModuleCode)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Each constant holds a different number, 0 to 5, so department 1 gives DECK and department 4
     * gives DECK_SHIP; anything else gives null.
     */
    public static JobOrderFlowEnum getByDepartment(Integer department){
        if (department == null) {
            return null;
        }
        for (JobOrderFlowEnum status : JobOrderFlowEnum.values()){
            if(status.getDepartment().equals(department)){
                return status;
            }
        }
        return null;
    }


    /**
     * Reads the department as 0 top, 1 deck, 2 engine and returns the ship variant. So
     * getByDepartmentNew(1) gives DECK_SHIP where getByDepartment(1) gives DECK, and any other
     * value, including 3 to 5, gives null.
     */
    public static JobOrderFlowEnum getByDepartmentNew(Integer department){
        if (department == null) {
            return null;
        }
        if(department == 0){
            return TOP_SHIP;
        }
        else if(department == 1){
            return DECK_SHIP;
        }
        else if(department == 2){
            return ENGINE_SHIP;
        }
        return null;
    }

    /**
     * A null argument returns false because the constants' codes are the receivers of equals. The
     * result is true only for top_ship, deck_ship and engine_ship.
     */
    public static Boolean isShipFlow(String subModuleCode){
        return TOP_SHIP.getSubModuleCode().equals(subModuleCode) ||
                DECK_SHIP.getSubModuleCode().equals(subModuleCode) ||
                ENGINE_SHIP.getSubModuleCode().equals(subModuleCode);
    }

    public Integer getDepartment() {
        return department;
    }

    public String getSubModuleCode() {
        return subModuleCode;
    }
}
