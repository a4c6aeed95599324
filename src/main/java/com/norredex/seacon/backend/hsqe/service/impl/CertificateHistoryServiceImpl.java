/*
 * Serves certificate history rows, with a paged query that attaches each snapshot's files to its
 * row. The page comes from the mapper first. Then every history-attachment row for that page's ids
 * is fetched in one query, grouped by history id and assigned back to each record. Single lookup
 * and insert convert a DTO to an entity and use the inherited MyBatis-Plus helpers.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.dao.CertificateHistoryAttachmentMapper;
import com.norredex.seacon.backend.hsqe.dao.CertificateHistoryMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.CertificateHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryAttachmentVo;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryVo;
import com.norredex.seacon.backend.hsqe.service.CertificateHistoryService;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *  (CertificateHistory)表服务实现类
 */
@Service
public class CertificateHistoryServiceImpl extends ServiceImpl<CertificateHistoryMapper, CertificateHistoryEntity> implements CertificateHistoryService {
    @Autowired
    private CertificateHistoryMapper certificateHistoryMapper;
    @Autowired
    private CertificateHistoryAttachmentMapper certificateHistoryAttachmentMapper;
    @Autowired
    private CertificateHistoryConverter actionConverter;

    /**
     * 分页查询
     *
     * @param queryMap
     * @return
     */
    @Override
    public IPage<CertificateHistoryVo> queryAllByPage(CertificateHistoryQuery queryMap) {
        Page page = new Page(queryMap.getPageNum(), queryMap.getPageSize());
        // The mapper fills this page object, so the records enriched below are the same objects
        // the caller gets back.
        IPage<CertificateHistoryVo> resultPage = certificateHistoryMapper.selectAllByPage(page, queryMap);
        List<CertificateHistoryVo> records = resultPage.getRecords();
        // An empty page returns at once, which skips the attachment query that would otherwise run
        // with an empty id list.
        if (records.isEmpty()){
            return resultPage;
        }
        List<Long> historyIds = records.stream().map(CertificateHistoryVo::getId).collect(Collectors.toList());
        CertificateHistoryAttachmentDto attachmentDto = new CertificateHistoryAttachmentDto();
        attachmentDto.setCertificateHistoryIds(historyIds);
        // One query for the whole page, not one per history row.
        List<CertificateHistoryAttachmentVo> attachmentList = certificateHistoryAttachmentMapper.selectAll(attachmentDto);
        Map<Long, List<CertificateHistoryAttachmentVo>> historyIdMap = attachmentList.stream()
                .collect(Collectors.groupingBy(CertificateHistoryAttachmentVo::getCertificateHistoryId));
        // A record with no files gets an empty list instead of null.
        records.forEach(record -> record.setHistoryAttachmentList(historyIdMap.getOrDefault(record.getId(), Collections.emptyList())));
        return resultPage;
    }

    @Override
    public CertificateHistoryEntity queryOne(CertificateHistoryDto certificateHistoryDto) {
        CertificateHistoryEntity entity = actionConverter.toEntity(certificateHistoryDto);
        // getOne on the built filter throws if several history rows match.
        return getOne(QueryWapperUtils.createQueryWapper(entity));
    }

    @Override
    public boolean insert(CertificateHistoryDto certificateHistoryDto) {
        CertificateHistoryEntity entity = actionConverter.toEntity(certificateHistoryDto);
        // A plain save of the converted entity, without the certificate update or file snapshot
        // that attachment changes perform.
        return this.save(entity);
    }
}
