package com.norredex.common.core.constant;

/**
 * System-wide constants.
 */
public class SystemConstants {

    /** Parent id of the top-level nodes of a tree (menus, categories). */
    public static final Long ROOT_NODE_ID = 0L;

    private SystemConstants() {
    }
}
