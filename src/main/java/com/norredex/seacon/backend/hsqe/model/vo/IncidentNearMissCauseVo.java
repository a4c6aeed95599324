package com.norredex.seacon.backend.hsqe.model.vo;

import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissCauseEntity;
import lombok.Data;

/**
 * @description: IncidentNearMissCauseVo 事件因果分析
**/

@Data
public class IncidentNearMissCauseVo extends IncidentNearMissCauseEntity {

}
