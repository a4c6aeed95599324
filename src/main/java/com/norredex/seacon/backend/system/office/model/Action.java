package com.norredex.seacon.backend.system.office.model;

/**
 * 操作类型
 */
public enum Action {
    /**
     * 编辑
     */
    edit,

    /**
     * 审阅
     */
    review,

    /**
     * 只能查看
     */
    view,

    /**
     * 工具栏最小化隐藏
     */
    embedded,

    /**
     * 过滤
     */
    filter,

    /**
     *  可添加和删除的注释
     */
    comment,

    /**
     * 聊天
     */
    chat,

    /**
     * 填充表单
     */
    fillForms,

    /**
     * 限制
     */
    blockcontent
}
