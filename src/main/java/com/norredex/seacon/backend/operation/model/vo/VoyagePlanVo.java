package com.norredex.seacon.backend.operation.model.vo;

import com.norredex.seacon.backend.operation.model.entity.VoyagePlanEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 航次计划VO
 * </p>
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class VoyagePlanVo extends VoyagePlanEntity {

}
