/*
 * Defines the fixed set of crew ranks, from shore management roles through officers, engineers,
 * cadets and ratings. Each rank carries a Chinese label, an English label, a short English label
 * and a snake_case code. Four static lookups turn any one of those strings back into a constant.
 * Each lookup scans the constants in declaration order and returns null when nothing matches.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * 职级
 */
public enum CrewRank {

    /**
     * For these first five constants the short English label and the code are the same string.
     * getByShortLabelEn("marine_manager") and getByCode("marine_manager") therefore both resolve
     * to MARINE_MANAGER.
     */
    MARINE_MANAGER("海务经理", "Marine Manager", "marine_manager", "marine_manager"),
    MARINE_SUPERINTENDENT("海务主管", "Marine Superintendent ", "marine_superintendent", "marine_superintendent"),
    CREW_SUPERINTENDENT("船员主管", "crew_superintendent", "crew_superintendent", "crew_superintendent"),
    TECHNICAL_MANAGE("机务经理", "technical_manage","technical_manage", "technical_manage"),
    TECHNICAL_SUPERINTENDENT("机务主管", "technical_superintendent", "technical_superintendent", "technical_superintendent"),

    /**
     * The code here is "captain" while the short label is "Master", so getByCode("master") returns
     * null and getByShortLabelEn("Master") returns MASTER.
     */
    MASTER("船长", "Captain", "Master", "captain"),
    CHIEF_OFFICER("大副", "Chief Officer", "C/O", "chief_officer"),
    SECOND_OFFICER("二副", "Second Officer", "2/O", "second_officer"),
    THIRD_OFFICER("三副", "Third Officer","3/O", "third_officer"),

    CHIEF_ENGINEER("轮机长", "Chief Engineer", "C/E", "chief_engineer"),
    SECOND_ENGINEER("大管轮", "Second Engineer","2/E", "second_engineer"),
    THIRD_ENGINEER("二管轮", "Third Engineer","3/E", "third_engineer"),
    FOURTH_ENGINEER("三管轮", "fourth_engineer","4/E", "fourth_engineer"),
    ELECTRO_TECHNICAL_OFFICER("电子电机员", "Electro-Technical Officer", "ETO", "electro_technical_officer"),
    ELECTRIC_TECHNICAL_RATING("电子技工", "Electric-technical Rating", "ETR", "electric_technical_rating"),

    DECK_CADET("甲板实习生", "Deck Cadet", "D/C", "deck_cadet"),
    ENGINE_CADET("机舱实习生", "Engine Cadet","E/C", "engine_cadet"),
    BOSUN("水手长", "Bosun","BSN", "bosun"),
    FIRST_MOTORMAN("机工长", "No.1 motorman", "No.1", "first_motorman"),

    PUMP_MAN("泵匠", "Pump Man","P/M", "pump_man"),
    CARPENTER("木匠", "Carpenter","CARP", "carpenter"),
    ABLE_SEAMAN("水手", "Able Seaman","A/B", "able_seaman"),
    ORDINARY_SEAMAN("二水", "Ordinary Seaman", "O/S", "ordinary_seaman"),
    MOTORMAN_OILER("机工_加油工", "Motorman  Oiler", "OLR", "motorman_oiler"),
    WIPPER("二机", "Wipper", "Wipper", "wipper"),
    CHIEF_COOK("大厨", "Chief Cook", "CCK", "chief_cook"),
    MESSBOY("服务员", "Messboy", "MSB", "messboy"),

    ABLE_SEAFARER_DECK("高级值班证水手", "Able Seafarer Deck", "ASD", "able_seafarer_deck"),
    JUNIOR_OFFICER("驾助", "Junior Officer", "J/O", "junior_officer"),
    FITTER("铜匠_电焊工", "Fitter","Fitter", "fitter"),
    ELECTRICAL_ENGINEER("电机员", "Electrical Engineer","EE", "electrical_engineer"),
    ELECTRICAL_RATING("电工", "Electrical Rating","ER", "electrical_rating"),
    REFRIGER_MAN("冷藏员", "Refriger Man", "Refriger Man", "refriger_man"),
    ABLE_SEAFARER_ENGINE("高证值班机工", "Able Seafarer Engine", "ASE", "able_seafarer_engine"),
    CRANE_OPERATOR("吊机手", "Crane Operator", "CRO", "crane_operator"),
    CHIEF_CRANE_OPERATOR("吊机长", "Chief Crane Operator", "CCO", "chief_crane_operator");

    /**
     * Chinese display label, matched exactly by getByLabel.
     */
    private final String label;
    private final String labelEn;
    /**
     * Abbreviated English form such as "C/O" or "ETO", matched by getByShortLabelEn.
     */
    private final String shortLabelEn;
    /**
     * Snake_case key matched by getByCode, for example "chief_officer" resolves to CHIEF_OFFICER.
     */
    private final String code;

    CrewRank(String label, String labelEn, String shortLabelEn, String code) {
        this.label = label;
        this.labelEn = labelEn;
        this.shortLabelEn = shortLabelEn;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelEn() {
        return labelEn;
    }

    public String getShortLabelEn() {
        return shortLabelEn;
    }

    public String getCode() {
        return code;
    }

    /**
     * 通过label获取CrewRank枚举
     *
     * @param label 标签
     * @return CrewRank枚举
     */
    public static CrewRank getByLabel(String label) {
        // The scan walks values() in declaration order and returns the first constant whose label
        // equals the argument. The comparison is exact and case-sensitive. A null or unknown
        // argument falls through to null, because equals(null) is false, so callers must
        // null-check the result.
        for (CrewRank status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 通过labelEn获取CrewRank枚举
     *
     * @param labelEn 标签英文
     * @return CrewRank枚举
     */
    public static CrewRank getByLabelEn(String labelEn) {
        // Same scan on the English label, for example getByLabelEn("Chief Officer") gives
        // CHIEF_OFFICER while "chief officer" gives null.
        for (CrewRank status : values()) {
            if (status.labelEn.equals(labelEn)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 通过shortLabelEn获取CrewRank枚举
     *
     * @param shortLabelEn shortLabelEn
     * @return CrewRank枚举
     */
    public static CrewRank getByShortLabelEn(String shortLabelEn) {
        // Same scan on the short label: "C/O" gives CHIEF_OFFICER, but "c/o" gives null.
        for (CrewRank status : values()) {
            if (status.shortLabelEn.equals(shortLabelEn)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 通过code获取CrewRank枚举
     *
     * @param code code
     * @return CrewRank枚举
     */
    public static CrewRank getByCode(String code) {
        // Same scan on the code, so getByCode("bosun") returns BOSUN.
        for (CrewRank status : values()) {
            if (status.code.equals(code)) {
                return status;
            }
        }
        return null;
    }

}
