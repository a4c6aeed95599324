/*
 * Declares the service for exercise and drill plan attachments. Writes take lists of DTOs, and
 * reads and deletes take a String id.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseAttachmentEntity;

import java.util.List;

/**
 * 演习/演练计划附件表(ExerciseAttachment)service接口
 *
 */
public interface ExerciseAttachmentService {


    boolean insert(List<ExerciseAttachmentDto> attachmentDtoList);


    boolean delete(String id);

    /**
     * Filters by id and by attType, so attachments of another type under the same id are left out.
     */
    List<ExerciseAttachmentEntity> selectList(String id, String attType);

    /**
     * Takes the same list shape as insert and reports the outcome as a boolean.
     */
    boolean saveOrUpdate(List<ExerciseAttachmentDto> attachmentDtoList);
}
