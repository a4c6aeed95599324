package com.norredex.seacon.backend.constants;

/**
 * BASE_ID is a three-character string, so compare it as text, not as a number.
 */
public interface ManagedFileConstant {

    /** 默认的vesselId */
    String BASE_ID = "000";

    /** 兜底目录 原类型：mou */
    String DFT_DIC_CODE = "mou";

    /**
     * Action codes are plain ints, and callers compare them by value.
     */
    interface ActionConstants {
        /** 动作-更新 replace */
        int UPDATE = 1;
        /** 动作-请求 */
        int REQUEST = 2;
        /** 动作-delete */
        int DEL = 3;
    }
}
