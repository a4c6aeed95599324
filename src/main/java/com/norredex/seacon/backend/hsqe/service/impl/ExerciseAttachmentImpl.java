/*
 * Stores and looks up exercise attachment rows through MyBatis-Plus. Writes turn a DTO list into
 * entities with the converter and persist them in one batch call. Reads and deletes filter rows by
 * stored name, or by owning id plus attachment type. Methods keep no state between calls, so they
 * can run in any order.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.ExerciseAttachmentMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ExerciseAttachmentConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseAttachmentEntity;
import com.norredex.seacon.backend.hsqe.service.ExerciseAttachmentService;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.impl.PhotoMessageServiceImpl;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExerciseAttachmentImpl extends BaseServiceImpl<ExerciseAttachmentMapper, ExerciseAttachmentEntity> implements ExerciseAttachmentService {
    private static final Logger log = LoggerFactory.getLogger(ExerciseAttachmentImpl.class);

    @Autowired
    ExerciseAttachmentConverter exerciseAttachmentConverter;

    @Autowired
    ExerciseAttachmentMapper exerciseAttachmentMapper;

    /**
     * Turns a stored attachment name into a URL in selectList.
     */
    @Autowired
    PhotoMessageServiceImpl photoMessageService;

    @Autowired
    FileService fileService;

    /**
     * Converts the whole list first, then inserts every entity in a single saveBatch call; the
     * boolean is the batch result.
     */
    @Override
    public boolean insert(List<ExerciseAttachmentDto> achmentDto) {
        List<ExerciseAttachmentEntity> exerciseAttachmentEntities = exerciseAttachmentConverter.toEntity(achmentDto);
        return saveBatch(exerciseAttachmentEntities);
    }

    /**
     * Matches rows whose stored name equals the given path exactly. When nothing matches, status
     * stays true, so an unknown path still reports success. For example, two rows named "a.jpg"
     * are both removed in one removeBatchByIds call, and its result is returned.
     */
    @Override
    public boolean delete(String filepath) {
        boolean status = true;
        LambdaQueryWrapper<ExerciseAttachmentEntity> attachmentWrapper = new LambdaQueryWrapper<ExerciseAttachmentEntity>()
                .eq(ExerciseAttachmentEntity::getName, filepath);
        List<ExerciseAttachmentEntity> exerciseAttachmentEntities = exerciseAttachmentMapper.selectList(attachmentWrapper);
        if (exerciseAttachmentEntities.size() > 0) {
            status = removeBatchByIds(exerciseAttachmentEntities);
        }

        return status;
    }

    /**
     * A row must match both the attachment id and the attachment type to be selected. The returned
     * list comes from the last mapper call made with those same conditions.
     */
    @Override
    public List<ExerciseAttachmentEntity> selectList(String id, String attachmentType) {
        LambdaUpdateWrapper<ExerciseAttachmentEntity> attachmentwrapper = new LambdaUpdateWrapper<ExerciseAttachmentEntity>()
                .eq(ExerciseAttachmentEntity::getAttachmentId, id)
                .eq(ExerciseAttachmentEntity::getAttachmentType, attachmentType);
        List<ExerciseAttachmentEntity> attachmentEntityList = exerciseAttachmentMapper.selectList(attachmentwrapper);
        // Replaces each loaded row's name with the URL the photo message service resolves for it.
        attachmentEntityList.forEach(item -> {
           String urlByName = photoMessageService.getUrlByName(item.getName());
           item.setName(urlByName);
        });

        return exerciseAttachmentMapper.selectList(attachmentwrapper);
    }

    /**
     * Uses MyBatis-Plus saveOrUpdateBatch: an entity with no id is inserted, and one with an id is
     * updated if that row exists and inserted if it does not.
     */
    @Override
    public boolean saveOrUpdate(List<ExerciseAttachmentDto> exerciseAttachmentDto) {
        List<ExerciseAttachmentEntity> exerciseAttachmentEntities = exerciseAttachmentConverter.toEntity(exerciseAttachmentDto);
        return saveOrUpdateBatch(exerciseAttachmentEntities);
    }
}
