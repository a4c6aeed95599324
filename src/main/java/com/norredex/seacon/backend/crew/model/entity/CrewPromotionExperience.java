/*
 * Maps one row of crew_promotion_experience, a single stretch of sea service linked to a promotion
 * application through promotionId. Lombok generates the accessors, and chained accessors let
 * setters return this. Time on board is held as a String and is not worked out here from the two
 * dates.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.time.LocalDate;

/**
 * With callSuper = false, equals and hashCode compare only the fields declared in this class and
 * ignore inherited ones.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@TableName("crew_promotion_experience")
public class CrewPromotionExperience extends BaseAssignIDEntity {
    /** 晋升申请ID */
    private Long promotionId;

    /** 船舶ID */
    private Long vesselId;

    /** 船员职务ID */
    private Long rankId;

    /** 船舶类型 */
    private String vesselType;

    /** 航行区域 */
    private String tradeArea;

    /** 签到日期 */
    private LocalDate signOnDate;

    /** 签离日期 */
    private LocalDate signOffDate;

    /** 在船时间 */
    private String onBoardTime;

    /** 船舶名称 */
    private String vesselName;

    /** 船舶英文名称 */
    private String vesselNameEn;
}
