/*
 * Holds one integer flag per exercise form action, and each flag starts at 0 unless it is set.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

@Data
public class ExerciseButtonPermissions {
    // 保存
    private Integer saveDate = 0;
    // 提交
    private Integer submit = 0;
    // 审核
    private Integer approve = 0;
    // 驳回
    private Integer reject = 0;
    // 导出
    private Integer export = 0;
}
