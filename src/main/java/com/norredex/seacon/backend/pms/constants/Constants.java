/*
 * Shared codes for purchase request numbering, ship source and department markers, item
 * categories, repair flow names and data sources.
 */
package com.norredex.seacon.backend.pms.constants;

/**
 * @Description 常量类
 * @ClassName Constants
 */

public class Constants {

    /**
     * The deck prefix here and the engine prefix below both begin with the same letter as
     * SOURCE_SHIP.
     */
    public static final String PURCHASE_REQ_NUM_PREFIX = "S-Deck-REQ";

    public static final String PURCHASE_REQ_ENGINE_PREFIX = "S-Engine-REQ";

    public static final String PURCHASE_NO_PREFIX_PR = "PR-";

    public static final String SOURCE_SHIP = "S";

    public static final String DEPT_DECK = "D";

    public static final String DEPT_ENGINE = "E";

    public static final String CATEGORY_SP = "SP";
    public static final String CATEGORY_ST = "ST";
    /**
     * Category codes are strings, so compare them with equals rather than ==.
     */
    public static final String SPARE_CATEGORY = "0";
    public static final String GENERAL_STORES_CATEGORY = "1";
    public static final String BOOK_CATEGORY = "4";

    public static final String REPAIR_CAPTAIN_FLOW = "fromCaptain";

    public static final String REPAIR_LEADER_FLOW = "fromLeader";

    /**
     * 数据来源 1-船端新增
     */
    public static final Integer DATA_SOURCE_SHIP = 1;

    /**
     * 数据来源 2-陆端添加
     */
    public static final Integer DATA_SOURCE_PORT = 2;

}
