/*
 * Crew promotion review statuses, with two sets in one enum: ship-side statuses have values "1" to
 * "4" and shore-side statuses have values "1" to "7". Each has a string value, a Chinese label and
 * an English label. Because the two sets reuse the same values, one value alone does not say which
 * side it belongs to.
 */
package com.norredex.seacon.backend.constants;

import org.apache.commons.lang.StringUtils;

public enum PromotionStatusEnum {

    /** 船端：待提交 */
    SHIP_TO_BE_SUBMITTED("1", "待提交", "To be submitted"),

    /** 船端：待审核 */
    SHIP_PENDING_REVIEW("2", "待审核", "Pending Review"),

    /** 船端：审核通过 */
    SHIP_APPROVED("3", "审核通过", "Approved"),

    /** 船端：审核不通过 */
    SHIP_NOT_APPROVED("4", "审核不通过", "Not Approved"),

    /** 岸端：待提交 */
    SHORE_TO_BE_SUBMITTED("1", "待提交", "To be submitted"),

    /** 岸端：待船员主管审核 */
    SHORE_PENDING_CREW_SUPT_REVIEW("2", "待船员主管审核", "Pending Crew Supt. Review"),

    /** 岸端：待海务主管审核 */
    SHORE_PENDING_MARINE_SUPT_REVIEW("3", "待海务主管审核", "Pending Marine Supt. Review"),

    /** 岸端：待机务主管审核 */
    SHORE_PENDING_TECH_SUPT_REVIEW("4", "待机务主管审核", "Pending Tech. Supt. Review"),

    /** 岸端：待DPA审核 */
    SHORE_PENDING_DPA_REVIEW("5", "待DPA审核", "Pending DPA Review"),

    /** 岸端：审核通过 */
    SHORE_APPROVED("6", "审核通过", "Approved"),

    /** 岸端：审核退回 */
    SHORE_RETURNED("7", "审核不通过", "Returned"),

    ;

    /**
     * Not unique across the enum; for example "1" appears once on each side.
     */
    private final String value;
    private final String label;
    private final String labelEn;

    PromotionStatusEnum(String value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelEn() {
        return labelEn;
    }

    /**
     * The scan follows declaration order, so "1" to "4" always return the ship-side constant; e.g.
     * "2" gives SHIP_PENDING_REVIEW and never SHORE_PENDING_CREW_SUPT_REVIEW. Only "5" to "7"
     * reach shore-side constants.
     */
    public static PromotionStatusEnum getByCode(String value) {
        // Null and empty strings return null at once, before the scan.
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        for (PromotionStatusEnum role : values()) {
            if (role.getValue().equals(value)) {
                return role;
            }
        }
        return null;
    }
}
