/*
 * MyBatis-Plus row mapping for hsqe_accident_detail, one wide row of voyage, weather, injury,
 * property and environment details; Lombok adds accessors, chaining setters, and equals/hashCode
 * including inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_accident_detail table (accident detail).
 */
@TableName("hsqe_accident_detail")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AccidentDetailEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long accidentId;
    private String cargoName;
    /**
     * Measurements such as cargoWeight, sailDraft, happenedSpeed and crewNumber are Strings, so
     * units and formats are whatever the caller stores.
     */
    private String cargoWeight;
    private String loadCondition;
    private String sailDraft;
    private String windDirection;
    private String seaCondition;
    private String tide;
    private String visibleRange;
    private String watchCrewId;
    private String happenedSpeed;
    /**
     * Each Integer is-flag (isFlood, isPollute, isReportLocal, isInjury, isDamageProperty,
     * isInfluenceEnvironment) is followed by String detail fields; nothing here ties a detail to
     * its flag.
     */
    private Integer isFlood;
    private String floodCondition;
    private Integer isPollute;
    private String pollutionCondition;
    private Integer isReportLocal;
    private String authorities;
    private String crewNumber;
    private String picName;
    private Integer isInjury;
    private String fatalityCondition;
    private String emergencyInjury;
    private String losslessWorkCase;
    private String absenceDayCase;
    private Integer isDamageProperty;
    private String damageEquipment;
    /**
     * Estimated costs are Strings too, so any sum must parse them first.
     */
    private String propertyEstimateCost;
    private Integer isInfluenceEnvironment;
    private String pollutionCategoryQuantity;
    private String environmentEstimateCost;
    private String environmentOurDamage;
    private String environmentOppositeContact;
    private String environmentOppositeDamage;
    private String accidentDescription;
    private String immediateAction;
    private String drugTestResult;
    private String evaluateProcedureReview;
    private Integer sort;
}
