package com.norredex.seacon.backend.operation.model.vo;

import com.norredex.seacon.backend.operation.model.entity.VoyagePortCallInfoEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 航次挂靠港信息VO
 * </p>
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class VoyagePortCallInfoVo extends VoyagePortCallInfoEntity {

}
