/*
 * Shared constants used across the backend: URL scheme prefixes, a menu key prefix, language and
 * OS tags, Office file suffixes, dictionary type keys for crew data and promotion review statuses,
 * and one SMS template number.
 */
package com.norredex.seacon.backend.constants;

public class Constants {
    /** http */
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
    public static final String PREFIX_MENU = "common.menu.";

    /** lang */
    public static final String EN_US = "en";
    /**
     * The English tag is a bare language code while the Chinese tag also carries a region, so
     * callers must match each value exactly as written.
     */
    public static final String ZH_CN = "zh_CN";
    public static final String TEMPLATE_KEY = "template_code";

    /** OS */
    public static final String WIN = "win";
    public static final String MAC = "mac";

    /** office文件suffix */
    public static final String EXCEL_SUFFIX = "xlsx";
    /**
     * Both suffixes have no leading dot, so a caller checking a file name must add the dot or
     * strip it itself.
     */
    public static final String WORD_SUFFIX = "docx";

    /** doc_specific */
    public static final String DOC_SPECIFIC = "doc_specific";

    /** crew navigation area */
    public static final String CREW_NAVIGATION_AREA = "navigation_area";

    /** crew vessel type */
    public static final String CREW_VESSEL_TYPE = "ship_type";

    /** 船员提职：船端审核状态 */
    public static final String CREW_PROMOTION_SHIP_SIDE_STATUS = "promotion_ship_side_status";

    /** 船员提职：岸端审核状态 */
    public static final String CREW_PROMOTION_SHORE_SIDE_STATUS = "promotion_shore_side_status";

    /** 短信模板：取消 */
    public static final Integer SMS_TEMPLATE_CANCEL = 2;

}
