package com.norredex.seacon.backend.operation.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 看板视图与看板模块的关联配置. A row without userId is the view's default, a row with one is
 * that user's own choice.
 */
@Data
@Accessors(chain = true)
@TableName("oper_dashboard_config")
public class DashboardConfigEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.AUTO)
    private Long id;

    /** 用户ID，为空时表示视图默认配置 */
    private Long userId;

    /** 视图编码 */
    private String viewCode;

    /** 看板模块ID */
    private Long dashboardId;

    /** 排序 */
    private Integer orderNum;

    /** 是否选中（1 是，0 否） */
    private Integer isSelected;

    private LocalDateTime createTime;
}
