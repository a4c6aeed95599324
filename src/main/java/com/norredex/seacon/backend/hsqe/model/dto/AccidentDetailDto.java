/*
 * A Lombok data holder for one accident's detail record, covering cargo and sea conditions,
 * flooding, pollution, crew injuries, property and environmental damage, and narrative and review
 * text, with generated accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

@Data
public class AccidentDetailDto {

    private Long id;

    private Long accidentId;

    private String cargoName;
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
     * Yes/no style fields like this one are nullable Integer values rather than booleans, so an
     * unset value stays null, and no allowed range is enforced here.
     */
    private Integer isFlood;
    private String floodCondition;
    private Integer isPollute;
    private String pollutionCondition;
    //本地机构上报
    private Integer isReportLocal;
    private String authorities;

    // 船员信息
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
     * Cost estimates are free text, so any numeric parsing happens elsewhere.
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
