/*
 * Carries the filter values for a planner search: a plan week range, a year, ship, port and
 * document ids, an inspection type with sub-type ids, statuses and a single id. It also holds the
 * caller's audit sub-category permissions. Lombok's @Data supplies the accessors, equals, hashCode
 * and toString.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import lombok.Data;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@Data
public class PlannerQuery extends BaseQueryParams {
    /**
     * 当前用户船舶审核二级分类权限
     */
    List<ShipAuditTypeEntity> permissions = new ArrayList<>();




    /**
     * 计划星期的开始
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    LocalDate startPlanDate;
    /**
     * 计划星期的结束
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    LocalDate endPlanDate;

    private Integer planYear;

    private Long shipId;

    private Long portId;

    private Long docId;



    /**
     * 检查类型
     */

    private Long inspectionTypeId;

    /**
     * Unlike permissions, these lists start as null when they are not supplied.
     */
    private List<Long> subTypeIds;

    /**
     * 状态
     */
    private List<Integer> currentStatus;

    private Long id;

}
