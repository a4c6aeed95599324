/*
 * Reads, creates, updates and soft-deletes attachments of voyage repairs. Saving an attachment of
 * type 2 also marks the related defect done through the repair service. It then sends the saved
 * entity and its attachment path through the message sender with code voyageReport and target
 * base. Each method treats null input in its own way: reads return null, save throws
 * DataException, update returns null, and delete returns an error string.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.pms.dao.VoyageRepairAttachmentMapper;
import com.norredex.seacon.backend.pms.dto.VoyageRepairAttachmentDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairAttachmentEntity;
import com.norredex.seacon.backend.pms.mapstruct.VoyageRepairAttachmentConverter;
import com.norredex.seacon.backend.pms.service.VoyageRepairAttachmentService;
import com.norredex.seacon.backend.pms.service.VoyageRepairService;
import com.norredex.seacon.backend.pms.vo.VoyageRepairAttachmentVo;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VoyageRepairAttachmentServiceImpl extends ServiceImpl<VoyageRepairAttachmentMapper, VoyageRepairAttachmentEntity> implements VoyageRepairAttachmentService {
    private static final Logger log = LoggerFactory.getLogger(VoyageRepairAttachmentServiceImpl.class);

    @Autowired
    private VoyageRepairAttachmentConverter converter;

    @Autowired
    private SendUtil sendUtil;

    @Autowired
    private VoyageRepairService repairService;

    @Override
    public List<VoyageRepairAttachmentVo> getList(Long repairId) {
        if (repairId == null) {
            // A null repair id yields null rather than an empty list, so callers must check for
            // null.
            return null;
        }
        return baseMapper.getList(repairId);
    }

    @Override
    public VoyageRepairAttachmentVo getById(Long id) {
        if (id == null) {
            return null;
        }

        VoyageRepairAttachmentEntity entity = baseMapper.selectById(id);

        return converter.toVO(entity);
    }

    @Override
    public Integer save(VoyageRepairAttachmentDto dto) {
        // The defect id is required because a type 2 save passes it to setDone.
        if (dto == null || dto.getDefectId() == null) {
            log.info("save data error, dto:{}", dto);
            throw new DataException("Bad parameters!");
        }

        VoyageRepairAttachmentEntity entity = converter.toEntity(dto);

        // The insert runs first so the generated id is on the entity before it is used as the
        // message business id.
        Integer ret = baseMapper.insert(entity);
        // Comparing through a null check and equals avoids unboxing a null type; only type 2
        // triggers the follow-up steps.
        if (entity.getType() != null && entity.getType().equals(2)) {
            repairService.setDone(dto.getDefectId());

            DataTransDto dataTransDto = new DataTransDto();
            dataTransDto.setCode("voyageReport");
            dataTransDto.setTargetList(Arrays.asList("base"));
            // The business id is the string form of the id the insert just produced.
            dataTransDto.setBsId(String.valueOf(entity.getId()));
            dataTransDto.setData(entity);

            //pic
            dataTransDto.getPicCodes().add(entity.getAttachPath());
            // The message goes out only after both the insert and setDone have returned, so an
            // exception from either means nothing is sent.
            sendUtil.sendMsg(dataTransDto);
        }

        // The insert row count is returned whether or not the type 2 branch ran.
        return ret;
    }

    @Override
    public Integer update(VoyageRepairAttachmentDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            // A missing id returns null instead of throwing, unlike save.
            return null;
        }

        VoyageRepairAttachmentEntity entity = converter.toEntity(dto);

        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            // bad request
            return "Bad request!";
        }

        // The result of this update is ignored, so a missing id still ends in the success value
        // below.
        this.update(new LambdaUpdateWrapper<VoyageRepairAttachmentEntity>()
                .eq(VoyageRepairAttachmentEntity::getId, id)
                .set(VoyageRepairAttachmentEntity::getIsDeleted, 1)
                .set(VoyageRepairAttachmentEntity::getUpdateBy, SecurityUtil.getUserId()));

        // An empty string signals success; a non-empty string is the error message for a null id.
        return "";
    }
}
