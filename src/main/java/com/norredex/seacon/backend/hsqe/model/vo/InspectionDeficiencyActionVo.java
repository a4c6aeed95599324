package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDateTime;

/**
 * 缺陷纠正措施与预防措施回填。
 * <p>
 * 此处只暴露 10 个字段（deficiencyId + 9 个回填字段）。
 */
@Data
@NoArgsConstructor
public class InspectionDeficiencyActionVo {
    /**
     * 所属缺陷 ID。
     */
    private Long deficiencyId;

    /**
     * 纠正方式（{@code correctActionType}）。
     */
    private String correctActionType;

    /**
     * 整改完成日期。
     */
    private LocalDateTime rectifyTime;

    /**
     * 纠正措施描述。
     */
    private String correctActionDescription;

    /**
     * 纠正措施审批意见。
     */
    private String correctActionReview;

    /**
     * 纠正结果（整改效果）。
     */
    private String correctActionResult;

    /**
     * 纠正措施审批评语。
     */
    private String correctActionComment;

    /**
     * 处理情况。
     */
    private String disposalSituation;

    /**
     * 预防措施方式。
     */
    private String preventActionMethod;

    /**
     * 预防措施描述。
     */
    private String preventActionDescription;
}
