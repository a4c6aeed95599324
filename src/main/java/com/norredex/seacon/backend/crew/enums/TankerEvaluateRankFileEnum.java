/*
 * Maps each tanker crew rank to a display name, a rank code and the evaluation spreadsheet used
 * for that rank, and resolves a constant from either the code or the file name by a linear scan
 * over values(). Several ranks share one spreadsheet, so each rank code leads to one file, but one
 * file can belong to many ranks.
 */
package com.norredex.seacon.backend.crew.enums;

public enum TankerEvaluateRankFileEnum {
    MASTER("船长","captain", "油化船长评价.xlsx"),
    CHIEF_OFFICER("大副","chief_officer", "油化大副评价.xlsx"),
    SECOND_OFFICER("二副","second_officer", "油化二副评价.xlsx"),
    THIRD_OFFICER("三副","third_officer", "油化三副评价.xlsx"),
    CHIEF_ENGINEER("轮机长","chief_engineer", "油化轮机长评价.xlsx"),
    SECOND_ENGINEER("大管轮","second_engineer", "油化大管轮评价.xlsx"),
    THIRD_ENGINEER("二管轮","third_engineer", "油化二管轮评价.xlsx"),
    FOURTH_ENGINEER("三管轮","fourth_engineer", "油化三管轮评价.xlsx"),
    ELECTRO_TECHNICAL_OFFICER("电子电机员","electro_technical_officer", "油化电机员评价.xlsx"),
    ELECTRIC_TECHNICAL_RATING("电子技工", "electric_technical_rating","油化电机员评价.xlsx"),
    DECK_CADET("甲板实习生", "deck_cadet","油化甲板实习生评价.xlsx"),
    ENGINE_CADET("机舱实习生", "engine_cadet","油化机舱实习生评价.xlsx"),
    BOSUN("水手长", "bosun","油化水手长评价.xlsx"),
    FIRST_MOTORMAN("机工长", "first_motorman","油化机工长评价.xlsx"),
    PUMP_MAN("泵匠", "pump_man","油化泵匠评价.xlsx"),
    CARPENTER("木匠", "carpenter","油化水手评价.xlsx"),
    ABLE_SEAMAN("水手", "able_seaman","油化水手评价.xlsx"),
    ORDINARY_SEAMAN("二水", "ordinary_seaman","油化水手评价.xlsx"),
    MOTORMAN_OILER("机工_加油工", "motorman_oiler","油化机工评价.xlsx"),
    WIPPER("二机", "wipper","油化机工评价.xlsx"),
    CHIEF_COOK("大厨","chief_cook", "油化大厨评价.xlsx"),
    MESSBOY("服务员", "messboy","油化服务生评价.xlsx"),
    ABLE_SEAFARER_DECK("高级值班证水手", "able_seafarer_deck","油化水手评价.xlsx"),
    JUNIOR_OFFICER("驾助", "junior_officer","油化甲板实习生评价.xlsx"),
    FITTER("铜匠_电焊工", "fitter","油化机工评价.xlsx"),
    ELECTRICAL_ENGINEER("电机员", "electrical_engineer","油化电机员评价.xlsx"),
    ELECTRICAL_RATING("电工", "electrical_rating","油化电机员评价.xlsx"),
    REFRIGER_MAN("冷藏员", "refriger_man","油化机工评价.xlsx"),
    ABLE_SEAFARER_ENGINE("高证值班机工", "able_seafarer_engine","油化机工评价.xlsx");

    private final String rankName;
    private final String rankCode;
    private final String fileName;

    TankerEvaluateRankFileEnum(String rankName, String rankCode, String fileName){
        this.rankName = rankName;
        this.rankCode = rankCode;
        this.fileName = fileName;
    }

    public String getRankCode(){
        return rankCode;
    }
    public String getFileName(){return fileName;}
    /**
     * Returns the constant whose rank code equals the argument exactly, with case counting, or
     * null when none matches; a null argument also yields null because equals is called on the
     * stored code, not on the argument.
     */
    public static TankerEvaluateRankFileEnum getByRankCode(String rankCode) {
        for (TankerEvaluateRankFileEnum status : TankerEvaluateRankFileEnum.values()) {
            if (status.rankCode.equals(rankCode)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Scans in declaration order and returns the first match, so a shared file resolves to the
     * earliest rank that uses it: 油化水手评价.xlsx gives CARPENTER, not ABLE_SEAMAN, and 油化机工评价.xlsx
     * gives MOTORMAN_OILER. An unknown name returns null.
     */
    public static TankerEvaluateRankFileEnum getByFileName(String fileName) {
        for (TankerEvaluateRankFileEnum status : TankerEvaluateRankFileEnum.values()) {
            if (status.fileName.equals(fileName)) {
                return status;
            }
        }
        return null;
    }
}
