package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreCommunicateDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreDto;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseButtonPermissions;
import lombok.Data;

import java.util.List;

/**
 * @Description: 船舶陆地演练计划总结表
 */
@Data
public class ExerciseShipShoreQuery {

    /** 船舶陆地演练计划总结 */
    private ExerciseShipShoreDto exerciseShipShore;

    /** 附件表 */
    private List<ExerciseAttachmentDto> exerciseAttachment;

    /** 船岸沟通表 */
    private List<ExerciseShipShoreCommunicateDto> exerciseShipShoreCommunicate;

    /** 按钮权限 */
    private ExerciseButtonPermissions buttonPermissions;

}
