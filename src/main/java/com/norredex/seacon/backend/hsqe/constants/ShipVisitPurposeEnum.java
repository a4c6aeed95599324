/*
 * Visit purposes keyed by a string id "1" to "4", each with a Chinese and an English name, and a
 * lookup from id to constant.
 */
package com.norredex.seacon.backend.hsqe.constants;

public enum ShipVisitPurposeEnum {
    ROUTINE("1", "常规", "Routine"),

    REPAIR("2", "修理", "Repair"),

    ACCOMPANY("3", "协助外检", "Accompany 3rd party inspection"),

    OTHER("4", "其他", "Other");


    private final String id;
    private final String name;
    private final String nameEn;

    ShipVisitPurposeEnum(String id, String name, String nameEn) {
        this.id = id;
        this.name = name;
        this.nameEn = nameEn;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    /**
     *根据id获取
     *
     * @param id id
     */
    public static ShipVisitPurposeEnum getById(String id) {
        // Scans values() comparing id.equals(template.id), so a null id throws
        // NullPointerException. An unknown id such as "5" returns null, so callers must check the
        // result.
        ShipVisitPurposeEnum[] list = ShipVisitPurposeEnum.values();
        for (ShipVisitPurposeEnum template : list) {
            if (id.equals(template.id)) {
                return template;
            }
        }
        return null;
    }



}
