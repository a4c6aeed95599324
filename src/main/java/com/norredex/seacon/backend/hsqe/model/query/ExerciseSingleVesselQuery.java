package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseSingleVesselDto;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseButtonPermissions;
import lombok.Data;

import java.util.List;

/**
 * 单船演习智能生成 结果返回类
 */
@Data
public class ExerciseSingleVesselQuery {

    // 单船演习智能生成结果
    private ExerciseSingleVesselDto exerciseSingleVessel;
    // 附件
    private List<ExerciseAttachmentDto> exerciseAttachment;
    // 按钮权限
    private ExerciseButtonPermissions buttonPermissions;

}
