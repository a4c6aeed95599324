/*
 * Stores and changes purchase attachment rows through MyBatis-Plus and its mapper, turning DTOs
 * into entities with the converter. Deletion is a soft delete; invalid input is answered with null
 * or a message string instead of an exception.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.pms.dao.PurchaseAttachmentMapper;
import com.norredex.seacon.backend.pms.dto.PurchaseAttachmentDto;
import com.norredex.seacon.backend.pms.entity.PurchaseAttachmentEntity;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseAttachmentConverter;
import com.norredex.seacon.backend.pms.service.PurchaseAttachmentService;
import com.norredex.seacon.backend.pms.vo.PurchaseAttachmentVo;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class PurchaseAttachmentServiceImpl extends ServiceImpl<PurchaseAttachmentMapper, PurchaseAttachmentEntity>
        implements PurchaseAttachmentService {
    @Autowired
    private PurchaseAttachmentConverter converter;
    @Override
    public Integer batchInsertOrUpdate(List<PurchaseAttachmentEntity> list) {

        return baseMapper.batchSaveOrUpdate(list);
    }

    @Override
    public List<PurchaseAttachmentVo> getList(Long reqId) {
        // A null request id yields null, not an empty list, so callers must check for it.
        if (reqId==null){
            return null;
        }
        return baseMapper.getList(reqId);
    }

    @Override
    public String deleteById(Long id){
        if (id==null){
            return "Bad request!";
        }
        // The row stays but is flagged deleted, with the current user as updater; the update's
        // result is ignored, so "" is returned even when no row has this id.
        update(new LambdaUpdateWrapper<PurchaseAttachmentEntity>()
                .eq(BaseAssignIDEntity::getId, id)
                .set(BaseAssignIDEntity::getIsDeleted, 1)
                .set(BaseAssignIDEntity::getUpdateBy, SecurityUtil.getUserId()));
        return "";
    }

    @Override
    public Integer update(PurchaseAttachmentDto dto) {
        // Updating by id needs an id; without one the DTO is logged and null returned with no
        // write.
        if(dto!=null && dto.getId()!=null){
            PurchaseAttachmentEntity entity = converter.toEntity(dto);
            return baseMapper.updateById(entity);
        }else{
            log.info("update PurchaseAttachmentDto error, dto:{}", dto);
            return null;
        }
    }

    @Override
    public Integer add(PurchaseAttachmentDto dto) {
        // A new attachment must name its request id; otherwise nothing is inserted and null is
        // returned.
        if(dto!=null && dto.getReqId()!=null){
            PurchaseAttachmentEntity entity = converter.toEntity(dto);
            return baseMapper.insert(entity);
        }else{
            log.info("add PurchaseAttachmentDto error, dto:{}", dto);
            return null;
        }
    }
}
