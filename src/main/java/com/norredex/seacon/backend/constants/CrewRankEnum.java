/*
 * Crew and shore-staff ranks, each with a Chinese name, an English name, an English short form and
 * a lowercase code. Four static lookups each scan the constants in declaration order, compare one
 * field with case-sensitive equals, and return the first match or null. Every field is set from a
 * non-null literal, so a null argument matches nothing and gives null rather than an exception.
 */
package com.norredex.seacon.backend.constants;

/**
 * 船员岗位
 */
public enum CrewRankEnum {

    /**
     * For the five shore-side posts, the short form repeats a lowercase code instead of an
     * abbreviation such as C/O.
     */
    MARINE_MANAGER("海务经理", "Marine Manager", "marine_manager", "marine_manager"),

    MARINE_SUPERINTENDENT("海务主管", "Marine Superintendent ", "marine_superintendent", "marine_superintendent"),
    CREW_SUPERINTENDENT("船员主管", "crew_superintendent", "crew_superintendent", "crew_superintendent"),
    TECHNICAL_MANAGE("机务经理", "technical_manage", "rtechnical_manager", "technical_manager"),
    TECHNICAL_SUPERINTENDENT("机务主管", "technical_superintendent", "technical_superintendent","technical_superintendent"),

    /**
     * The constant is named MASTER but its code is "captain", which is the same string as
     * RoleColumnEnum.CAPTAIN's roleCode; lookups by code must use "captain".
     */
    MASTER("船长", "Captain", "Master", "captain"),

    CHIEF_OFFICER("大副", "Chief Officer", "C/O", "chief_officer"),
    SECOND_OFFICER("二副", "Second Officer", "2/O", "second_officer"),
    THIRD_OFFICER("三副", "Third Officer", "3/O", "third_officer"),
    CHIEF_ENGINEER("轮机长", "Chief Engineer", "C/E", "chief_engineer"),
    SECOND_ENGINEER("大管轮", "Second Engineer", "2/E", "second_engineer"),
    THIRD_ENGINEER("二管轮", "Third Engineer", "3/E", "third_engineer"),
    FOURTH_ENGINEER("三管轮", "fourth_engineer", "4/E", "fourth_engineer"),
    ELECTRO_TECHNICAL_OFFICER("电子电机员", "Electro-Technical Officer", "ETO", "electro_technical_officer"),
    ELECTRIC_TECHNICAL_RATING("电子技工", "Electric-technical Rating", "ETR", "electric_technical_rating"),

    DECK_CADET("甲板实习生", "Deck Cadet", "D/C", "deck_cadet"),
    ENGINE_CADET("机舱实习生", "Engine Cadet", "E/C", "engine_cadet"),
    BOSUN("水手长", "Bosun", "BSN", "bosun"),
    FIRST_MOTORMAN("机工长", "No.1 motorman", "No.1", "first_motorman"),

    PUMP_MAN("泵匠", "Pump Man", "P/M", "pump_man"),
    CARPENTER("木匠", "Carpenter", "CARP", "carpenter"),
    ABLE_SEAMAN("水手",  "Able Seaman", "A/B", "able_seaman"),
    ORDINARY_SEAMAN("二水", "Ordinary Seaman", "O/S", "ordinary_seaman"),
    MOTORMAN_OILER("机工_加油工", "Motorman  Oiler", "OLR", "motorman_oiler"),
    WIPPER("二机", "Wipper", "Wipper", "wipper"),
    CHIEF_COOK("大厨",  "Chief Cook", "CCK", "chief_cook"),
    MESSBOY("服务员",  "Messboy", "MSB", "messboy"),

    ABLE_SEAFARER_DECK("高级值班证水手",  "Able Seafarer Deck", "ASD", "able_seafarer_deck"),
    JUNIOR_OFFICER("驾助",  "Junior Officer", "J/O", "junior_officer"),
    FITTER("铜匠_电焊工",  "Fitter", "Fitter", "fitter"),
    ELECTRICAL_ENGINEER("电机员",  "Electrical Engineer", "EE", "electrical_engineer"),
    ELECTRICAL_RATING("电工",  "Electrical Rating", "ER", "electrical_rating"),
    REFRIGER_MAN("冷藏员",  "Refriger Man", "Refriger Man", "refriger_man"),
    ABLE_SEAFARER_ENGINE("高证值班机工",  "Able Seafarer Engine", "ASE", "able_seafarer_engine"),
    ;

    /** 中文全称 */
    private final String label;

    /** 英文全称 */
    private final String labelEn;

    /** 英文简称 */
    private final String shortLabelEn;

    /** 简码：用于程序判断 */
    private final String code;

    CrewRankEnum(String label, String labelEn, String shortLabelEn, String code) {
        this.label = label;
        this.labelEn = labelEn;
        this.shortLabelEn = shortLabelEn;
        this.code= code;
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
     * 通过中文全称查询
     */
    public static CrewRankEnum getByLabel(String label) {
        // Linear scan over a new values() array. An unknown label falls through to null, so
        // callers must check for null before using the result.
        for (CrewRankEnum status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 通过英文全称查询
     */
    public static CrewRankEnum getByLabelEn(String labelEn) {
        // Matching is exact, including case and spacing; "chief officer" in lower case does not
        // find CHIEF_OFFICER.
        for (CrewRankEnum status : values()) {
            if (status.labelEn.equals(labelEn)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 通过英文简称查询
     */
    public static CrewRankEnum getByShortLabelEn(String shortLabelEn) {
        // Example: "C/O" returns CHIEF_OFFICER, while "c/o" returns null because equals is
        // case-sensitive.
        for (CrewRankEnum status : values()) {
            if (status.shortLabelEn.equals(shortLabelEn)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 通过简码查询
     */
    public static CrewRankEnum getByCode(String code) {
        // Example: getByCode("captain") returns MASTER. Codes are distinct across the constants,
        // so at most one constant can match.
        for (CrewRankEnum status : values()) {
            if (status.code.equals(code)) {
                return status;
            }
        }
        return null;
    }
}
