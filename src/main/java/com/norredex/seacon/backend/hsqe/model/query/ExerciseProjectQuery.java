package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

/**
 * @Description: 演练项目查询
 */
@Data
public class ExerciseProjectQuery extends BaseQueryParams {

    /** 演练类型 */
    private String exerciseType;

    /** 演练状态 */
    private String status;

    /** 部门 */
    private String groupName;

    /** 演练船舶类型 */
    private String exerciseVesselType;

    /** 演练项目名称 */
    private String exerciseProjectName;

}
