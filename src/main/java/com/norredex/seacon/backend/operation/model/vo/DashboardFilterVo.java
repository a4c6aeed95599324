/*
 * Bundles the lists used to filter a dashboard: views, ship entities, and two Option lists. Lombok
 * generates the accessors; docList and companyList start empty, while viewList and shipList stay
 * null until set.
 */
package com.norredex.seacon.backend.operation.model.vo;

import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class DashboardFilterVo {
    List<DashboardViewVo> viewList;
    List<ShipBaseInfoEntity> shipList;
    List<Option<Long>> docList = new ArrayList<>();
    List<Option<Integer>> companyList = new ArrayList<>();
}
