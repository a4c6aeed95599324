/*
 * Holds the detailed fields of one accident report as a plain mutable value object, with Long ids,
 * Integer flags coded 0 or 1, and free-text strings for conditions, costs and narratives; Lombok
 * supplies every accessor.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

@Data
public class AccidentDetailVo {
    private Long id;
    private Long accidentId;
    
    private String cargoName;           // 货物名称
    private String cargoWeight;         // 货物重量
    private String loadCondition;       // 装载情况
    private String sailDraft;           // 航行吃水
    private String windDirection;       // 风向
    private String seaCondition;        // 海面情况
    private String tide;                // 潮汐
    private String visibleRange;        // 能见度
    /**
     * Kept as a String, unlike the Long ids above.
     */
    private String watchCrewId;         // 当值船员id
    private String watchCrewName;       // 当值船员
    private String watchCrewNameEn;     // 当值船员（外）
    private String happenedSpeed;       // 在其发生事故时速度
    
    /**
     * Each Integer flag starts as null until set, a state apart from 0 and 1, and unboxing a null
     * flag to int would throw.
     */
    private Integer isFlood;            // 是否进海水（0未1是）
    private String floodCondition;      // 浸海水情况

    private Integer isPollute;          // 是否造成污染（0未1是）
    private String pollutionCondition;  // 污染情况(泄露油类情况)

    private Integer isReportLocal;          // 是否向当地有关机构报告
    private String authorities;             // 主管机关
    private String crewNumber;              // 岗位船员人数
    private String picName;
    private Integer isInjury;               // 有无人员伤亡（0否1是）
    private String fatalityCondition;       // 人员伤亡情况
    private String emergencyInjury;         // 急救情况
    
    private String losslessWorkCase;        // 无损失工作日事例
    private String absenceDayCase;          // 缺勤日事例
    private Integer isDamageProperty;       // 有无财产损失（0否1是）
    private String damageEquipment;         // 损坏设备
    /**
     * Costs are stored as text, so nothing here checks that they are numeric.
     */
    private String propertyEstimateCost;    // 财产估算费用
    private Integer isInfluenceEnvironment; // 有无环境影响（0否1是）
    private String pollutionCategoryQuantity;
    private String environmentEstimateCost;
    private String environmentOurDamage;
    private String environmentOppositeContact;
    private String environmentOppositeDamage;

    private String accidentDescription;  // 事故经过及诱发可能性事故的其它因素的描述
    private String immediateAction;      // 事故应急行动
    private String drugTestResult;       // 药物测试结果 
    private String evaluateProcedureReview;  // 评价现有程序复查结果
    private Integer sort; 
}
