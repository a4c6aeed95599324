/*
 * Reads archived insurance versions. It pages them through a custom mapper query and loads one
 * version together with its archived attachments. The rows themselves are written by
 * InsuranceServiceImpl.updateVersion, which copies a live insurance and its attachments into the
 * history tables before replacing it.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.InsuranceHistoryMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InsuranceAttachmentHistoryConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InsuranceHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceAttachmentHistoryDto;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.InsuranceHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceHistoryVo;
import com.norredex.seacon.backend.hsqe.service.InsuranceAttachmentHistoryService;
import com.norredex.seacon.backend.hsqe.service.InsuranceHistoryService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InsuranceHistoryServiceImpl extends BaseServiceImpl<InsuranceHistoryMapper, InsuranceHistoryEntity> implements InsuranceHistoryService {

    private static final Logger log = LoggerFactory.getLogger(InsuranceHistoryServiceImpl.class);

    @Autowired
    private InsuranceHistoryMapper insuranceHistoryMapper;

    @Autowired
    private InsuranceHistoryConverter insuranceHistoryConverter;

    @Autowired
    private InsuranceAttachmentHistoryService attachmentHistoryService;

    @Autowired
    private InsuranceAttachmentHistoryConverter attachmentHistoryConverter;

    /**
     * 分页列出历史记录
     */
    @Override
    public IPage<InsuranceHistoryVo> pageList(InsuranceHistoryQuery query) {
        int pageNum = query.getPageNum();
        int pageSize = query.getPageSize();
        // Page number and size are taken from the query unchanged and handed to the mapper's own
        // paged SQL, which returns the filled page.
        Page<InsuranceHistoryVo> page = new Page<>(pageNum, pageSize);
        return insuranceHistoryMapper.pageList(page, query);
    }

    /**
     * 获取历史记录详情
     */
    @Override
    public InsuranceHistoryDto load(Long id) {
        InsuranceHistoryEntity entity = this.getById(id);
        if (entity == null) {
            // Returns null when no history row has this id.
            return null;
        }

        InsuranceHistoryDto dto = insuranceHistoryConverter.toDTO(entity);

        // 查询该保险记录的所有历史附件
        List<InsuranceAttachmentHistoryEntity> attachments =
            attachmentHistoryService.listByInsuranceId(entity.getInsuranceId());
        List<InsuranceAttachmentHistoryDto> attachmentDtoList =
            attachmentHistoryConverter.toDTO(attachments);
        dto.setAttachments(attachmentDtoList);

        return dto;
    }
}
