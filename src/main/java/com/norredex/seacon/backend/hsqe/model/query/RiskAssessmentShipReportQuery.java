/*
 * Query parameters for reports generated on the ship side for risk assessment entries, held in a
 * Lombok bean with generated accessors and chained setters, on top of BaseQueryParams. Callers can
 * narrow by ids, status, ship, role, position on board, operation, department, staff member and
 * report number, and the period arrives as a list of strings.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * <p>
 * 船端生成词条报告参数
 * </p>
 *
 */
@Data
@Accessors(chain = true)
public class RiskAssessmentShipReportQuery extends BaseQueryParams {

    /**
     * Fixed serialization version; if this class is serialized, changing the value makes older
     * serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id
     */
    private Long id;
    /**
     * 用户id
     */
    private Long baseId;
    /**
     * 船端id
     */
    private Long shipId;
    /**
     * 衍生词条id
     */
    private Long projectId;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 船名
     */
    private String shipName;
    /**
     * 岗位
     */
    private String createRole;
    /**
     * 所在船位置
     */
    private String shipPosition;
    /**
     * 作业内容
     */
    private String operation;
    /**
     * Integer work type code, kept apart from operation, which holds the work content as text.
     */
    private Integer workType;
    /**
     * 时段
     */
    private List<String> createDate;
    /**
     * 单位
     */
    private Integer dept;
    /**
     * 工作人员
     */
    private String createBy;
    /**
     * 报告编号
     */
    private String reportNo;

}
