/*
 * Holds one approval step as three strings: level, role id and update time.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

@Data
public class ExerciseShorePlanApprovalVo {

    private String currentLevel;

    private String approvalRoleId;

    private String updateTime;
}
