/*
 * Provides create, read, update, delete and listing operations for ship-ledger attachment records
 * on top of MyBatis-Plus ServiceImpl, which supplies baseMapper and saveBatch. Incoming DTOs are
 * turned into entities by the injected converter before being written. Reads return view objects,
 * either converted from a single entity or produced directly by the mapper's own pageList,
 * selectByBusinessId and selectByBusinessIds queries. Most methods answer null or empty input with
 * a neutral value (null, 0, an empty list or an error string) before any database call.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.finance.dao.FinanceShipLedgerAttachmentMapper;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerAttachmentDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerAttachmentEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceShipLedgerAttachmentConverter;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerAttachmentQuery;
import com.norredex.seacon.backend.finance.service.FinanceShipLedgerAttachmentService;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerAttachmentVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 船舶台账附件 服务实现类
 * </p>
 *
 */
@Service
public class FinanceShipLedgerAttachmentServiceImpl extends ServiceImpl<FinanceShipLedgerAttachmentMapper, FinanceShipLedgerAttachmentEntity> implements FinanceShipLedgerAttachmentService {

    private static final Logger log = LoggerFactory.getLogger(FinanceShipLedgerAttachmentServiceImpl.class);

    @Autowired
    private FinanceShipLedgerAttachmentConverter converter;

    @Override
    public FinanceShipLedgerAttachmentVo getById(Long id) {
        if(id == null) {
            return null;
        }
        FinanceShipLedgerAttachmentEntity entity = this.baseMapper.selectById(id);
        // selectById yields null when no row has this id, and that result goes to the converter
        // unchanged.
        return converter.toVO(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer save(FinanceShipLedgerAttachmentDto dto) {
        if(dto == null) {
            // A null dto is logged and reported as 0 rows inserted.
            log.info("save data error, dto:{}", dto);
            return 0;
        }
        FinanceShipLedgerAttachmentEntity entity = converter.toEntity(dto);
        // Returns the affected-row count from insert; rollbackFor = Exception.class makes checked
        // exceptions roll the transaction back as well.
        return this.baseMapper.insert(entity);
    }

    @Override
    public FinanceShipLedgerAttachmentVo update(FinanceShipLedgerAttachmentDto dto) {
        // An id is required because updateById matches the row by primary key.
        if(dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        FinanceShipLedgerAttachmentEntity entity = converter.toEntity(dto);
        int i = this.baseMapper.updateById(entity);
        // Zero affected rows means no row had this id, so null is returned instead of a view.
        if(i <= 0){
            return null;
        }
        // The view is built from the converted entity that was sent, not re-read from the database
        // after the update.
        return converter.toVO(entity);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // The result of deleteById is not checked, so the empty string is returned whether or not
        // a row existed.
        this.baseMapper.deleteById(id);
        return "";
    }

    @Override
    public IPage<FinanceShipLedgerAttachmentVo> pageList(FinanceShipLedgerAttachmentQuery param) {
        // param must not be null, since its page number and size are read here without a check.
        Page page = new Page(param.getPageNum(), param.getPageSize());
        return this.baseMapper.pageList(page, param);
    }

    @Override
    public List<FinanceShipLedgerAttachmentVo> listByBusinessId(Long businessId) {
        if (businessId == null) {
            return new ArrayList<>();
        }
        return this.baseMapper.selectByBusinessId(businessId);
    }

    @Override
    public List<FinanceShipLedgerAttachmentVo> listByBusinessIds(List<Long> businessIds) {
        if (businessIds == null || businessIds.isEmpty()) {
            return new ArrayList<>();
        }
        return this.baseMapper.selectByBusinessIds(businessIds);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer batchSaveAttachment(List<FinanceShipLedgerAttachmentDto> dtoList) {
        if (dtoList == null || dtoList.isEmpty()) {
            log.info("batchSave data error, dtoList is empty");
            return 0;
        }
        // Entities that the converter maps to null are dropped, so the count can be below
        // dtoList's size; for example, 5 DTOs with one converting to null give 4.
        List<FinanceShipLedgerAttachmentEntity> entityList = dtoList.stream()
                .map(dto -> converter.toEntity(dto))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // The boolean from saveBatch is ignored; the method reports the number of entities
        // submitted.
        saveBatch(entityList);
        return entityList.size();
    }

}
