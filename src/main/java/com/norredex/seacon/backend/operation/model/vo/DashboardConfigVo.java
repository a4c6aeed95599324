/*
 * Returns one dashboard module link of a view, with the same fields as DashboardConfigEntity
 * except orderNum.
 */
package com.norredex.seacon.backend.operation.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class DashboardConfigVo implements Serializable {
    private Long id;
    private Long userId;
    private String viewCode;
    private Long dashboardId;
    private LocalDateTime createTime;
    private Integer isSelected;
}
