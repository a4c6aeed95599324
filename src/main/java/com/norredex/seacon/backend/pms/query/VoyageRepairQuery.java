package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * Query filter for voyage defect and repair records. Lombok generates the accessors, and chained
 * setters return this, so a filter can be built in one expression, as in new
 * VoyageRepairQuery().setShipId(id).setStatus(2). The generated equals and hashCode cover only the
 * fields declared here, not those inherited from BaseQueryParams. Each element of issueDate is
 * bound from request text in yyyy-MM-dd form, such as 2024-03-01, which is how the discovery date
 * range is supplied.
 */
@Data
@Accessors(chain = true)
public class VoyageRepairQuery extends BaseQueryParams {

    /**
     * 主键
     */
    private Long defectId;
    /**
     * 船舶编码
     */
    private Long shipId;
    /**
     * 缺陷编号
     */
    private String defectNo;
    /**
     * 缺陷所属部门：1 甲板 2 轮机 3 电子电气
     */
    private Integer sectionName;
    /**
     * 系统编号
     */
    private String equipmentCode;
    /**
     * 系统名字
     */
    private String equipmentName;
    /**
     * 设备厂家
     */
    private String equipmentMaker;
    /**
     * 设备型号
     */
    private String equipmentModel;
    /**
     * 设备序列号
     */
    private String equipmentSerial;
    /**
     * 缺陷内容简写
     */
    private String title;
    /**
     * 缺陷等级
     */
    private Integer level;
    /**
     * 类型：1 结构 2机械 3 电气 4甲板 5 轮机
     */
    private Integer category;
    /**
     * 发现日期区间
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private List<LocalDate> issueDate;
    /**
     * 缺陷描述
     */
    private String description;
    /**
     * 缺陷可能造成的危害/影响
     */
    private String consequence;
    /**
     * 缺陷根本原因
     */
    private String rootCause;
    /**
     * 纠正措施
     */
    private String correctAction;
    /**
     * 是否可以续航
     */
    private Integer isRun;
    /**
     * 是否影响备车
     */
    private Integer backupCondition;
    /**
     * 设备现状描述
     */
    private String equipmentRemark;
    /**
     * 是否需要备件
     */
    private Integer spareRequired;
    /**
     * 完成日期
     */
    private LocalDate completeDate;
    /**
     * 是否需要风险评估
     */
    private Integer riskAssessRequired;
    /**
     * 是否需要工作许可
     */
    private Integer workPermitRequired;
    /**
     * 特殊注意事项
     */
    private String remark;
    /**
     * 通知验船师：1 通知 2 不需要 3 其他 4 已完成
     */
    private Integer informClass;
    /**
     * 涉及到船级社则选择是：0 否 1 是
     */
    private Integer informFlag;
    /**
     * 是否需要岸基支援
     */
    private Integer serviceRequired;
    /**
     * 领导评语
     */
    private String reviewRemark;
    /**
     * 填报时间
     */
    private LocalDate reportDate;
    /**
     * 填报人
     */
    private Long reportBy;
    /**
     * 第一审核人
     */
    private Long currentApprover;
    /**
     * 第二审核人
     */
    private Long leaderId;
    /**
     * 第三审核人
     */
    private Long captainId;
    /**
     * 状态：1 提供 2 第一次审核 3 第二次审核 4 完成
     */
    private Integer status;
    /**
     * 船舶ID列表
     */
    private List<Long> ships;
    /**
     * 是否领导
     */
    private Integer isLeader;

}
