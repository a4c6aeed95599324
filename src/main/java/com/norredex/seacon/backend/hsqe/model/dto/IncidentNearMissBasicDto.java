package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissBasicEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 事件/未遂基本信息传输对象
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class IncidentNearMissBasicDto extends IncidentNearMissBasicEntity {
    /**
     * 船舶名称
     */
    private String shipName;
    /**
     * 填报人姓名
     */
    private String reportedBy;
}
