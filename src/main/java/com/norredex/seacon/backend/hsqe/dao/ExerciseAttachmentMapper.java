package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseAttachmentEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 演练附件表 mapper
 * 
 *
 */
@Mapper
public interface ExerciseAttachmentMapper extends BaseDao<ExerciseAttachmentEntity> {}
