/*
 * String codes for inventory kinds, freeze states and spare item types, plus a lock duration and
 * two lock key prefixes.
 */
package com.norredex.seacon.backend.pms.constants;

public class InventoryConstants {
    /**
     * The values "0" and "1" recur in the freeze and item type codes below, so an equal string
     * does not mean the same kind.
     */
    public static final String INVENTORY_0 = "0";
    public static final String INVENTORY_1 = "1";
    public static final String INVENTORY_4 = "4";
    /**
     * The name suffix differs from the value: INVENTORY_2 holds "7" and INVENTORY_3 holds "8".
     */
    public static final String INVENTORY_2 = "7";
    public static final String INVENTORY_3 = "8";

    /**
     * 采购部库存
     */
    public static final String INVENTORY_10 = "10";

    /**
     * processing frozen 在途冻结
     */
    public static final String INVENTORY_FREEZE_1 = "1";
    /**
     * pre-use frozen 预使用冻结
     */
    public static final String INVENTORY_FREEZE_2 = "2";
    /**
     * using frozen 已使用冻结
     */
    public static final String INVENTORY_FREEZE_3 = "3";

    /**
     * 备件 0
     */
    public static final String SPARE_ITEM_TYPE_0 = "0";

    /**
     * 物料 1
     */
    public static final String SPARE_ITEM_TYPE_1 = "1";

    /**
     * 库存锁时间
     */
    public static final Long INVENTORY_LOCK_TIME = 10L;

    /**
     * 物料锁
     */
    public static final String MATERIAL_LOCK = "material:";
    /**
     * 备件锁
     */
    public static final String SPARE_PARTS_LOCK = "spareParts:";

}
