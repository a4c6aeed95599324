package com.norredex.seacon.backend.pms.constants;

/**
 * @ClassName PurchaseConstants
 * @Description 到货表记录常量类
 */

public class PurchaseConstants {
    /**
     * 收货类型 1-船上接收
     */
    public static final String VESSEL_RECEIVED = "1";

    /**
     * 2：登机
     */
    public static final String SIGN_ON_BEHALF = "2";

    /**
     * Holds the same "2" as SIGN_ON_BEHALF, so the value alone cannot tell them apart.
     */
    public static final String RECEIVED_TYPE_VARIANCE = "2";
}
