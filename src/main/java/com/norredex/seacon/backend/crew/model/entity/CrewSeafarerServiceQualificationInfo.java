/*
 * Maps one row of the crew_seafarer_service_qualification_info table to a MyBatis-Plus entity,
 * recording one seafarer's period of service on one vessel under one contract: the employing
 * company, the vessel's particulars, the duty held, and the boarding and leaving dates, ports and
 * dispatch or shift batches that bound the period. Each field is bound to its column by an
 * explicit @TableField name, so renaming a Java field leaves the column unchanged, while editing
 * the name string changes which column is read and written. Lombok generates the getters and
 * setters. Because equals and hashCode are generated with callSuper set to false, two instances
 * compare only on the fields declared here and ignore whatever BaseEntity holds. Tonnage, TEU,
 * length, horsepower and construction time are kept as text, so callers must parse them before any
 * arithmetic or date logic, while boarding dates are LocalDate and the on-board duration is an
 * Integer.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDate;

/**
 * 船员服务资质信息
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@TableName("crew_seafarer_service_qualification_info")
public class CrewSeafarerServiceQualificationInfo extends BaseEntity {

    /**
     * Java serialization checks this value when an instance is read back, so keeping it fixed at 1
     * lets data written before a compatible field change still load, while changing it makes
     * earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 合同id
     */
    @TableField("contract_id")
    private Long contractId;

    /**
     * 船员id
     */
    @TableField("seafarer_id")
    private Long seafarerId;

    /**
     * 公司名称
     */
    @TableField("comp_name")
    private String compName;

    /**
     * 公司英文名称
     */
    @TableField("comp_name_en")
    private String compNameEn;

    /**
     * 船舶imo
     */
    @TableField("imo")
    private String imo;

    /**
     * 船舶id
     */
    @TableField("vessel_id")
    private Long vesselId;

    /**
     * 船舶名称
     */
    @TableField("vessel_name")
    private String vesselName;

    /**
     * 船舶类型
     */
    @TableField("vessel_type")
    private String vesselType;

    /**
     * 船舶长度
     */
    @TableField("vessel_length")
    private String vesselLength;

    /**
     * 船舶国籍
     */
    @TableField("vessel_flag_key")
    private String vesselFlagKey;

    /**
     * 职务id
     */
    @TableField("duty_id")
    private Long dutyId;

    /**
     * 航行区域
     */
    @TableField("navigating_area_key")
    private String navigatingAreaKey;

    /**
     * TEU
     */
    @TableField("teu")
    private String teu;

    /**
     * 总吨
     */
    @TableField("gross_ton")
    private String grossTon;

    /**
     * 载重吨
     */
    @TableField("load_ton")
    private String loadTon;

    /**
     * 建造时间
     */
    @TableField("construction_time")
    private String constructionTime;

    /**
     * 主机型号
     */
    @TableField("host_model")
    private String hostModel;

    /**
     * 主机马力
     */
    @TableField("horsepower")
    private String horsepower;

    /**
     * 关联上船的派遣批次
     */
    @TableField("on_plan_detail_batch_no")
    private String onPlanDetailBatchNo;

    /**
     * 上船对应的派遣批次线
     */
    @TableField("on_plan_detail_batch_no_line")
    private String onPlanDetailBatchNoLine;

    /**
     * 上船日期
     */
    @TableField("on_board_date")
    private LocalDate onBoardDate;

    /**
     * 关联下船的派遣批次
     */
    @TableField("down_plan_detail_batch_no")
    private String downPlanDetailBatchNo;

    /**
     * 下船对应的派遣批次线
     */
    @TableField("down_plan_detail_batch_no_line")
    private String downPlanDetailBatchNoLine;

    /**
     * 下船日期
     */
    @TableField("down_board_date")
    private LocalDate downBoardDate;

    /**
     * 上船港口
     */
    @TableField("on_board_place")
    private String onBoardPlace;

    /**
     * 上船港口英文名称
     */
    @TableField("on_board_place_en")
    private String onBoardPlaceEn;

    /**
     * 下船港口
     */
    @TableField("down_board_place")
    private String downBoardPlace;

    /**
     * 下船原因
     */
    @TableField("down_board_reason_key")
    private String downBoardReasonKey;

    /**
     * 下船港口英文名称
     */
    @TableField("down_board_place_en")
    private String downBoardPlaceEn;

    /**
     * 上船时长
     */
    @TableField("on_board_time")
    private Integer onBoardTime;

    /**
     * 用户国籍
     */
    @TableField("user_nationality")
    private String userNationality;

    /**
     * 公司国籍
     */
    @TableField("comp_nationality_key")
    private String compNationalityKey;

    /**
     * 备注
     */
    @TableField("remark")
    private String remark;

    /**
     * 结束标志
     */
    @TableField("end_flag")
    private String endFlag;

    /**
     * 晋升标志
     */
    @TableField("promotion_flag")
    private String promotionFlag;

    /**
     * 调配人员id
     */
    @TableField("allocation_staff_id")
    private Long allocationStaffId;

    /**
     * 内部标志
     */
    @TableField("internal_flag")
    private Long internalFlag;

    /**
     * 船名英文名称
     */
    @TableField("vessel_name_en")
    private String vesselNameEn;

    /**
     * 上船调期批次
     */
    @TableField("on_shifts_plan_batch_no")
    private String onShiftsPlanBatchNo;

    /**
     * 下船调期批次
     */
    @TableField("down_shifts_plan_batch_no")
    private String downShiftsPlanBatchNo;

}
