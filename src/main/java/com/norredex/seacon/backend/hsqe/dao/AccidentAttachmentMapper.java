package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentAttachmentEntity;

/**
 * 事故infoTable8
 *
 */
public interface AccidentAttachmentMapper extends BaseMapper<AccidentAttachmentEntity> {
}
