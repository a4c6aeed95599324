/*
 * Holds one row of ship master data: identifiers such as call sign, MMSI and IMO, hull dimensions
 * and tonnage, efficiency indexes, engine and equipment details, and environmental ratings. Class,
 * port of registry, flag state, shipyard, ship type and last year's CII rating are referenced by
 * Integer ids. The shipyard and the RightShip GHG rating are each held both as an id and as text.
 * Dates use three types: keelLayingDate is a Date and deliverDate a LocalDateTime, both written to
 * JSON with the pattern yyyy-MM-dd HH:mm:ss; manageDate is a LocalDate with no pattern; buildDate
 * is plain text.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;

/**
 * The table name binds the class to ship_base_info for MyBatis-Plus. Lombok's Data generates
 * accessors, toString, equals and hashCode. By Lombok's default, the generated equals and hashCode
 * compare only the fields declared here, so two entities that differ only in fields inherited from
 * BaseEntity count as equal.
 */
@TableName("ship_base_info")
@Data
public class ShipBaseInfoEntity extends BaseEntity {
    /**
     * 船名
     */
    private String shipName;

    /**
     * 英文名称
     */
    private String shipNameEn;

    /**
     * 曾用名
     */
    private String formerName;

    /**
     * 船舶简称
     */
    private String shortName;

    /**
     * 船号
     */
    private String shipCode;

    /**
     * 船舶呼号
     */
    private String callSign;

    /**
     * 水上移动通信业务标识码
     */
    private String mmsi;

    /**
     * 编号计划号(IMO)
     */
    private String imo;

    /**
     * 船级id
     */
    private Integer classId;

    /**
     * 船籍港id
     */
    private Integer portOfRegistryId;

    /**
     * 船旗国id
     */
    private Integer flagStateId;

    /**
     * 总吨
     */
    private Integer grossTonnage;

    /**
     * 净吨
     */
    private Integer netTonnage;

    /**
     * 船舶总长
     */
    private Double lengthOverall;

    /**
     * 宽
     */
    private Double beam;

    /**
     * 深
     */
    private Double depth;

    /**
     * 夏季满载吃水
     */
    private String summerDraft;

    /**
     * 开工时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date keelLayingDate;

    /**
     * 现有船舶能效指数
     */
    private String eexi;

    /**
     * 载重吨
     */
    private Integer deadweightTonnage;

    /**
     * 建造时间
     */
    private String buildDate;

    /**
     * 船厂id
     */
    private Integer shipyardId;

    /**
     * 新船能效设计指数
     */
    private String eedi;

    /**
     * 动态报告时间
     */
    private Integer dynamicReportDays;

    /**
     * 船舶类型id
     */
    private Integer shipTypeId;

    /**
     * 上一年CII评级id
     */
    private Integer lastYearCiiRatingId;

    /**
     * RightShip绿色评级指数EEBI
     */
    private String rightshipRating;

    /**
     * RightShip GHG评级ID
     */
    private String rightshipGhgRatingId;

    /**
     * 造船厂编号
     */
    private String builderNo;

    /**
     * 交付日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime deliverDate;

    /**
     * 运营公司
     */
    private String runningCompany;

    /**
     * 冰级
     */
    private String iceLevel;

    /**
     * 主机台数
     */
    private Integer mainLng;

    /**
     * 副机台数
     */
    private Integer viceLng;

    /**
     * 主输出功
     */
    private String mainPrm;

    /**
     * 定格功率
     */
    private String powerRating;

    /**
     * 副机型号及厂家
     */
    private String viceMachineInfo;

    /**
     * 副定格功率
     */
    private String vicePowerRating;

    /**
     * 起重设备基本信息
     */
    private String craneInfo;

    /**
     * 压载水处理装置基本信息
     */
    private String ballastInfo;

    /**
     * 通信状态
     */
    private Integer communicationState;

    /**
     * 主机型号及厂家
     */
    private String mainMachineInfo;

    /**
     * CII评级
     */
    private String ciiRating;

    /**
     * 管理日期
     */
    private LocalDate manageDate;

    /**
     * 船厂
     */
    private String shipyard;


    /**
     * RightShip GHG评级
     */
    private String rightshipGhg;
}
