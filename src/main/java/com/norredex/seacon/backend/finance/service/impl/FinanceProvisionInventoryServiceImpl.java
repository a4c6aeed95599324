/*
 * Basic persistence for provision inventory detail rows: lookup by id, insert and update from a
 * DTO through the MapStruct converter, soft delete, and reading an Excel sheet into import DTOs.
 * The Excel reader only returns the parsed rows and writes nothing; the port service in this
 * document turns those rows into inventory entities and inserts them itself.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.finance.dao.FinanceProvisionInventoryMapper;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionInventoryDto;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionInventoryImportDto;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionInventoryEntity;
import com.norredex.seacon.backend.finance.listener.AnalysisValidReadListener;
import com.norredex.seacon.backend.finance.mapstruct.FinanceProvisionInventoryConverter;
import com.norredex.seacon.backend.finance.service.FinanceProvisionInventoryService;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionInventoryVo;

import java.io.InputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Description: 本船--库存明细逻辑实现类
 */
@Service
public class FinanceProvisionInventoryServiceImpl extends ServiceImpl<FinanceProvisionInventoryMapper, FinanceProvisionInventoryEntity>
        implements FinanceProvisionInventoryService {

    private static final Logger log = LoggerFactory.getLogger(FinanceProvisionInventoryServiceImpl.class);
    @Autowired
    private FinanceProvisionInventoryConverter converter;

    @Override
    public FinanceProvisionInventoryVo getById(Long id) {
        // A null id returns null without querying; otherwise the result is whatever the converter
        // makes of the selected entity, including when no row matches.
        if (id == null) {
            return null;
        }
        // 从数据库中查询数据
        FinanceProvisionInventoryEntity entity = baseMapper.selectById(id);
        // 将实体转换为VO
        FinanceProvisionInventoryVo vo = converter.toVO(entity);
        return vo;
    }

    @Override
    public Integer save(FinanceProvisionInventoryDto dto) {
        // A null DTO is logged and yields null rather than a row count, so callers must tell null
        // apart from 0.
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }
        FinanceProvisionInventoryEntity entity = converter.toEntity(dto);
        // Returns the inserted row count reported by the mapper.
        return baseMapper.insert(entity);
    }

    @Override
    public Integer update(FinanceProvisionInventoryDto dto) {
        // updateById targets the row by primary key, so a DTO without an id is refused and null
        // returned.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        FinanceProvisionInventoryEntity entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // This resolves to the inherited wrapper-based update, not the DTO overload above: it
        // flags the row as deleted and stamps the current user, leaving the row in the table. The
        // affected-row count is ignored, so an unknown id also returns an empty string.
        this.update(new LambdaUpdateWrapper<FinanceProvisionInventoryEntity>()
                .eq(FinanceProvisionInventoryEntity::getId, id)
                .set(FinanceProvisionInventoryEntity::getIsDeleted, 1)
                .set(FinanceProvisionInventoryEntity::getUpdateBy, SecurityUtil.getUserId()));
        return "";
    }

    @Override
    public List<FinanceProvisionInventoryImportDto> importExcel(InputStream inputStream) {
        // The same header row count goes to the listener and to the reader's headRowNumber, so
        // data starts on the second row.
        int headRowNum = 1;
        AnalysisValidReadListener<FinanceProvisionInventoryImportDto> listener =
                new AnalysisValidReadListener<>(FinanceProvisionInventoryImportDto.class, headRowNum);

        // sheet() with no arguments reads the first sheet, and doReadSync collects every data row
        // into the returned list before the method returns.
        List<FinanceProvisionInventoryImportDto> dataList =
                EasyExcel.read(inputStream, FinanceProvisionInventoryImportDto.class, listener)
                        .sheet()
                        .headRowNumber(headRowNum)
                        .doReadSync();
        return dataList;
    }
}
