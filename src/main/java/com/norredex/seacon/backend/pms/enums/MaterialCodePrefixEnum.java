/*
 * Maps a one-character material category string to the prefix used in material codes, with a
 * Chinese description for each category.
 */
package com.norredex.seacon.backend.pms.enums;

public enum MaterialCodePrefixEnum {

    WIREROPE("9","WIRE","钢丝绳"),
    MEDICINE("8","MEDI","药品"),
    ROPE("7","ROPE","缆绳"),
    LUB("5","LUB","滑油"),
    TCM("6","TCM","洗舱物料"),
    CHART("4","CHART","图书"),
    MP("2","MP","船用油漆"),
    MC("3","M/C","船用化学品")

    ;

    private final String category;
    private final String prefix;
    private final String desc;

    MaterialCodePrefixEnum(String category,String prefix, String desc) {
        this.category = category;
        this.prefix = prefix;
        this.desc = desc;
    }


    /**
     * Matches categories by string equality, so "3" gives "M/C". A null, "0", "1" or any other
     * unmatched category returns an empty string rather than null.
     */
    public static String getPrefix(String category) {
        for (MaterialCodePrefixEnum type : MaterialCodePrefixEnum.values()) {
            if (type.getCategory().equals(category)) {
                return type.prefix;
            }
        }
        return "";
    }


    public String getCategory() {
        return category;
    }

}
