/*
 * Maps each crew rank to a Chinese rank name, a snake_case rank code and the file name of its
 * evaluation spreadsheet. Several ranks share one spreadsheet, so the mapping from rank to file is
 * many-to-one. Callers resolve a rank code with getByRankCode and read getFileName, or go from a
 * file name back with getByFileName; both scan in declaration order and return null when nothing
 * matches.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

public enum TankerCnEvaluateRankFileEnum {

    /**
     * 油化船长
     */
    MASTER("船长", "captain", "油化船长评价.xlsx"),
    /**
     * 油化大副
     */
    CHIEF_OFFICER("大副", "chief_officer", "油化大副评价.xlsx"),
    /**
     * 油化二副
     */
    SECOND_OFFICER("二副", "second_officer", "油化二副评价.xlsx"),
    /**
     * 油化三副
     */
    THIRD_OFFICER("三副", "third_officer", "油化三副评价.xlsx"),
    /**
     * 油化轮机长
     */
    CHIEF_ENGINEER("轮机长", "chief_engineer", "油化轮机长评价.xlsx"),
    /**
     * 油化大管轮
     */
    SECOND_ENGINEER("大管轮", "second_engineer", "油化大管轮评价.xlsx"),
    /**
     * 油化二管轮
     */
    THIRD_ENGINEER("二管轮", "third_engineer", "油化二管轮评价.xlsx"),
    /**
     * 油化三管轮
     */
    FOURTH_ENGINEER("三管轮", "fourth_engineer", "油化三管轮评价.xlsx"),
    /**
     * 油化电子电机员
     */
    ELECTRO_TECHNICAL_OFFICER("电子电机员", "electro_technical_officer", "油化电机员评价.xlsx"),
    /**
     * 油化电子技工
     */
    ELECTRIC_TECHNICAL_RATING("电子技工", "electric_technical_rating", "油化电机员评价.xlsx"),
    /**
     * 油化甲板实习生
     */
    DECK_CADET("甲板实习生", "deck_cadet", "油化甲板实习生评价.xlsx"),
    /**
     * 油化机舱实习生
     */
    ENGINE_CADET("机舱实习生", "engine_cadet", "油化机舱实习生评价.xlsx"),
    /**
     * 油化水手长
     */
    BOSUN("水手长", "bosun", "油化水手长评价.xlsx"),
    /**
     * 油化机工长
     */
    FIRST_MOTORMAN("机工长", "first_motorman", "油化机工长评价.xlsx"),
    /**
     * 油化泵匠
     */
    PUMP_MAN("泵匠", "pump_man", "油化泵匠评价.xlsx"),
    /**
     * 油化木匠
     */
    CARPENTER("木匠", "carpenter", "油化水手评价.xlsx"),
    /**
     * 油化水手
     */
    ABLE_SEAMAN("水手", "able_seaman", "油化水手评价.xlsx"),
    /**
     * 油化二水
     */
    ORDINARY_SEAMAN("二水", "ordinary_seaman", "油化水手评价.xlsx"),
    /**
     * 油化机工_加油工
     */
    MOTORMAN_OILER("机工_加油工", "motorman_oiler", "油化机工评价.xlsx"),
    /**
     * 油化二机
     */
    WIPPER("二机", "wipper", "油化机工评价.xlsx"),
    /**
     * 油化大厨
     */
    CHIEF_COOK("大厨", "chief_cook", "油化大厨评价.xlsx"),
    /**
     * 油化服务员
     */
    MESSBOY("服务员", "messboy", "油化服务生评价.xlsx"),
    /**
     * 油化高级值班证水手
     */
    ABLE_SEAFARER_DECK("高级值班证水手", "able_seafarer_deck", "油化水手评价.xlsx"),
    /**
     * 油化驾助
     */
    JUNIOR_OFFICER("驾助", "junior_officer", "油化甲板实习生评价.xlsx"),
    /**
     * 油化铜匠_电焊工
     */
    FITTER("铜匠_电焊工", "fitter", "油化机工评价.xlsx"),
    /**
     * 油化电机员
     */
    ELECTRICAL_ENGINEER("电机员", "electrical_engineer", "油化电机员评价.xlsx"),
    /**
     * 油化电工
     */
    ELECTRICAL_RATING("电工", "electrical_rating", "油化电机员评价.xlsx"),
    /**
     * 油化冷藏员
     */
    REFRIGER_MAN("冷藏员", "refriger_man", "油化机工评价.xlsx"),
    /**
     * 油化高级值班证机工
     */
    ABLE_SEAFARER_ENGINE("高证值班机工", "able_seafarer_engine", "油化机工评价.xlsx"),

    /**
     * The lone semicolon closes the constant list; new ranks go above it, each ending with a
     * comma.
     */
    ;

    private final String rankName;

    /**
     * 船员身份
     */
    @Getter
    private final String rankCode;

    /**
     * 模板名称
     */
    @Getter
    private final String fileName;

    TankerCnEvaluateRankFileEnum(String rankName, String rankCode, String fileName) {
        this.rankName = rankName;
        this.rankCode = rankCode;
        this.fileName = fileName;
    }

    /**
     * Matches the snake_case code exactly, so getByRankCode("pump_man") gives PUMP_MAN, while a
     * code in another case or null returns null.
     */
    public static TankerCnEvaluateRankFileEnum getByRankCode(String rankCode) {
        for (TankerCnEvaluateRankFileEnum status : values()) {
            if (status.getRankCode().equals(rankCode)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Because file names repeat, only the first constant declared with a given name is returned:
     * "油化水手评价.xlsx" gives CARPENTER, never ABLE_SEAMAN, and "油化机工评价.xlsx" gives MOTORMAN_OILER.
     * Reordering the constants changes these results.
     */
    public static TankerCnEvaluateRankFileEnum getByFileName(String fileName) {
        for (TankerCnEvaluateRankFileEnum status : values()) {
            if (status.getFileName().equals(fileName)) {
                return status;
            }
        }
        return null;
    }
}
