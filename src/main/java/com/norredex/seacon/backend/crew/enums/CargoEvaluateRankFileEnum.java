/*
 * Binds each crew rank to the assessment spreadsheet used to evaluate it, keyed by a lowercase
 * rank code. Callers find a rank's form with getByRankCode and then read getFileName, or go the
 * other way with getByFileName. Many ranks share one form: the deck officer and engineer forms
 * each cover three ranks, and every rank from the electro-technical officer down uses the ratings
 * form, so file names are not unique.
 */
package com.norredex.seacon.backend.crew.enums;

public enum CargoEvaluateRankFileEnum {
    MASTER("船长", "captain", "SSB0303 船长考核评定表 Master assessment form.xls"),
    CHIEF_OFFICER("大副", "chief_officer", "SSB0305 驾驶员考核表 Evaluation of  Deck Officer.xls"),
    SECOND_OFFICER("二副", "second_officer", "SSB0305 驾驶员考核表 Evaluation of  Deck Officer.xls"),
    THIRD_OFFICER("三副", "third_officer", "SSB0305 驾驶员考核表 Evaluation of  Deck Officer.xls"),
    CHIEF_ENGINEER("轮机长", "chief_engineer", "SSB0304 轮机长考核评定表  Chief engineer assessment form.xls"),
    SECOND_ENGINEER("大管轮", "second_engineer", "SSB0306 轮机员考核表 Evaluation of Engineer.xls"),
    THIRD_ENGINEER("二管轮", "third_engineer", "SSB0306 轮机员考核表 Evaluation of Engineer.xls"),
    FOURTH_ENGINEER("三管轮", "fourth_engineer", "SSB0306 轮机员考核表 Evaluation of Engineer.xls"),
    ELECTRO_TECHNICAL_OFFICER("电子电机员", "electro_technical_officer", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    ELECTRIC_TECHNICAL_RATING("电子技工", "electric_technical_rating", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    DECK_CADET("甲板实习生", "deck_cadet", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    ENGINE_CADET("机舱实习生", "engine_cadet", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    BOSUN("水手长", "bosun", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    FIRST_MOTORMAN("机工长", "first_motorman", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    PUMP_MAN("泵匠", "pump_man", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    CARPENTER("木匠", "carpenter", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    ABLE_SEAMAN("水手", "able_seaman", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    ORDINARY_SEAMAN("二水", "ordinary_seaman", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    MOTORMAN_OILER("机工_加油工", "motorman_oiler", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    WIPPER("二机", "wipper", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    CHIEF_COOK("大厨", "chief_cook", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    MESSBOY("服务员", "messboy", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    ABLE_SEAFARER_DECK("高级值班证水手","able_seafarer_deck","SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    JUNIOR_OFFICER("驾助", "junior_officer", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    FITTER("铜匠_电焊工", "fitter", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    ELECTRICAL_ENGINEER("电机员", "electrical_engineer", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    ELECTRICAL_RATING("电工", "electrical_rating", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    REFRIGER_MAN("冷藏员", "refriger_man", "SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    ABLE_SEAFARER_ENGINE("高证值班机工","able_seafarer_engine","SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    CRANE_OPERATOR("吊机手","crane_operator","SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    CHIEF_CRANE_OPERATOR("吊机长","chief_crane_operator","SSB0307 普通船员考核表 Evaluation of Ratings.xls"),
    /**
     * The trailing comma and lone semicolon let new ranks be appended one per line without
     * touching the line before.
     */
    ;

    private final String rankName;
    private final String rankCode;
    /**
     * Stored exactly as the form's file name, including any doubled spaces, so a lookup by name
     * must pass the identical string, as the matching constants in Constant do.
     */
    private final String fileName;

    CargoEvaluateRankFileEnum(String rankName, String rankCode, String fileName) {
        this.rankName = rankName;
        this.rankCode = rankCode;
        this.fileName = fileName;
    }

    public String getRankCode() {
        return rankCode;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns null for an unknown or null code, since each comparison is rankCode.equals(argument)
     * and nothing matches.
     */
    public static CargoEvaluateRankFileEnum getByRankCode(String rankCode) {
        for (CargoEvaluateRankFileEnum status : values()) {
            if (status.rankCode.equals(rankCode)) {
                return status;
            }
        }
        return null;
    }
    /**
     * Returns the first constant in declaration order whose file matches. For example,
     * Constant.CARGO_EVALUATION_OF_ENGINEER yields SECOND_ENGINEER and never THIRD_ENGINEER or
     * FOURTH_ENGINEER, and the ratings form always yields ELECTRO_TECHNICAL_OFFICER. Reordering
     * the constants changes these results.
     */
    public static CargoEvaluateRankFileEnum getByFileName (String fileName) {
        for (CargoEvaluateRankFileEnum status : values()) {
            if (status.fileName.equals(fileName)) {
                return status;
            }
        }
        return null;
    }
}
