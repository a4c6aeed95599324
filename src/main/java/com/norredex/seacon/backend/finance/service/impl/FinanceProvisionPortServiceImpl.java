/*
 * Manages port provision records, each a monthly header for a ship, together with their file
 * attachments and inventory detail lines. Saving inserts the header, links attachments, and can
 * fetch an uploaded Excel file by its stored name to create detail lines that start with end equal
 * to begin and nothing consumed. Updating rewrites the header, replaces attachments when a file
 * list is sent, and returns recomputed totals; paging attaches files and totals to each record. A
 * carry-forward step copies last month's nonzero closing lines into new headers for the requested
 * month, and a summary converts closing amounts by rate and sums them.
 */
package com.norredex.seacon.backend.finance.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.excel.util.StringUtils;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.finance.dao.FinanceProvisionInventoryMapper;
import com.norredex.seacon.backend.finance.dao.FinanceProvisionPortMapper;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionInventoryImportDto;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionPortDto;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerAttachmentDto;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionInventoryEntity;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionPortEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceProvisionInventoryConverter;
import com.norredex.seacon.backend.finance.mapstruct.FinanceProvisionPortConverter;
import com.norredex.seacon.backend.finance.query.FinanceProvisionPortQuery;
import com.norredex.seacon.backend.finance.service.FinanceProvisionInventoryService;
import com.norredex.seacon.backend.finance.service.FinanceProvisionPortService;
import com.norredex.seacon.backend.finance.service.FinanceShipLedgerAttachmentService;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionInventoryVo;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionPortVo;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerAttachmentVo;
import com.norredex.seacon.backend.system.service.PhotoMessageService;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Description: 物料供应港口明细逻辑实现类 
 */
@Service
public class FinanceProvisionPortServiceImpl extends ServiceImpl<FinanceProvisionPortMapper, FinanceProvisionPortEntity> implements FinanceProvisionPortService {

    private static final Logger log = LoggerFactory.getLogger(FinanceProvisionPortServiceImpl.class);
    @Autowired
    private FinanceProvisionPortConverter converter;

    @Autowired
    private FinanceProvisionInventoryConverter inventoryConverter;

    /**
     * save converts this configured code with NumberUtils.toLong and uses it as the ship id of
     * each new header.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    private FinanceProvisionInventoryMapper inventoryMapper;

    /**
     * Used only for its Excel reader; detail rows are inserted through inventoryMapper directly.
     */
    @Autowired
    private FinanceProvisionInventoryService inventoryService;

    @Autowired
    private PhotoMessageService photoMessageService;

    @Autowired
    private FinanceShipLedgerAttachmentService attachmentService;

    @Override
    public FinanceProvisionPortVo getById(Long id) {
        // A null id gives null; otherwise the converter's result for the selected entity is
        // returned.
        if (id == null) {
            return null;
        }
        // 从数据库中查询数据
        FinanceProvisionPortEntity entity = baseMapper.selectById(id);
        // 将实体转换为VO
        FinanceProvisionPortVo vo = converter.toVO(entity);
        return vo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer save(FinanceProvisionPortDto dto) {
        // Unlike the inventory service, a null DTO yields 0 here, the same value as a failed
        // insert.
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return 0;
        }
        FinanceProvisionPortEntity entity = converter.toEntity(dto);
        // The ship id always comes from configuration, overwriting whatever the converter copied
        // from the DTO.
        entity.setShipId(NumberUtils.toLong(shipCode));
        // 保存港口主表信息
        int insert = baseMapper.insert(entity);
        // The insert has filled the generated id into the entity; attachments and inventory lines
        // below read it as their parent key.
        if (insert <= 0) {
            return 0;
        }
        if (StringUtil.isNotEmpty(dto.getFileList())) {
            List<FinanceShipLedgerAttachmentDto> attachmentList = dto.getFileList();
            // Attachments are bound to the new header's id and given file type "1", the same value
            // update assigns.
            attachmentList.forEach(item -> { item.setBusinessId(entity.getId()); item.setFileType("1"); });
            attachmentService.batchSaveAttachment(attachmentList);
        }
        // Without an Excel file name the work stops here, and the header and attachments stand on
        // their own.
        if (StringUtils.isBlank(dto.getFileName())) {
            return insert;
        }
        // 导入excel
        List<FinanceProvisionInventoryImportDto> importDataList;
        // try-with-resources closes the stream. Any failure here, including the not-found error
        // from openFileStream, is logged and rethrown as a template error; since rollbackFor
        // covers Exception, the header and attachment inserts above roll back with it.
        try (InputStream inputStream = openFileStream(dto.getFileName())) {
            importDataList = inventoryService.importExcel(inputStream);
        } catch (Exception e) {
            log.error("导入 Excel 失败，fileName={}", dto.getFileName(), e);
            throw new DataException("Please use the correct template.");
        }
        // An empty sheet is not an error: the header is kept with no detail lines.
        if (CollectionUtils.isEmpty(importDataList)) {
            return insert;
        }
        //库存明细数据
        List<FinanceProvisionInventoryEntity> insertList = importDataList.stream().map(item -> {
            FinanceProvisionInventoryEntity inventoryEntity = new FinanceProvisionInventoryEntity();
            // Properties with matching names are copied from the import row; currency comes from
            // the header DTO rather than the sheet.
            BeanUtils.copyProperties(item, inventoryEntity);
            inventoryEntity.setProvisionPortId(entity.getId());
            inventoryEntity.setCurrency(dto.getCurrency());
            // A fresh record has consumed nothing yet, so closing figures equal opening ones; e.g.
            // a row with begin quantity 10 and amount 50.00 is stored with end 10 and 50.00 and
            // consumed 0.
            inventoryEntity.setEndQuantity(inventoryEntity.getBeginQuantity());
            inventoryEntity.setEndTotalAmount(inventoryEntity.getBeginTotalAmount());
            inventoryEntity.setConsumedQuantity(BigDecimal.ZERO);
            inventoryEntity.setConsumedTotalAmount(BigDecimal.ZERO);
            return inventoryEntity;
        }).collect(Collectors.toList());
        inventoryMapper.insertBatch(insertList);
        // Returns the header insert count, not the number of detail lines.
        return insert;
    }

    /**
     * Resolves a stored file name to a URL through the photo message service and opens it; a blank
     * URL throws the localized data-not-found error. The caller owns and closes the returned
     * stream.
     */
    private InputStream openFileStream(String fileName) throws IOException {
        String fileUrl = photoMessageService.getUrlByName(fileName);
        if (StringUtils.isBlank(fileUrl)) {
            throw new DataException(MessageUtil.getMessage("data.not.found"));
        }
        return new URL(fileUrl).openStream();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public FinanceProvisionPortVo update(FinanceProvisionPortDto dto) {
        // A null DTO, a missing id or an update that touches no row all return null.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        FinanceProvisionPortEntity entity = converter.toEntity(dto);
        // 更新主表信息
        int i = baseMapper.updateById(entity);
        if (i <= 0) {
            return null;
        }
        // 更新附件信息
        if (Objects.nonNull(dto.getFileList())) {
            // A null file list leaves attachments untouched. A non-null list replaces them: every
            // existing attachment for this header is deleted one by one, then the new ones are
            // saved, so an empty list removes all attachments.
            List<FinanceShipLedgerAttachmentVo> list =
                    attachmentService.listByBusinessId(entity.getId());
            if (CollectionUtil.isNotEmpty(list)) {
                List<Long> ids = list.stream()
                        .map(FinanceShipLedgerAttachmentVo::getId)
                        .collect(Collectors.toList());

                ids.forEach(attachmentService::deleteById);
            }
            if (!dto.getFileList().isEmpty()) {
                List<FinanceShipLedgerAttachmentDto> attachmentList = dto.getFileList();
                attachmentList.forEach(item -> {
                    item.setBusinessId(entity.getId());
                    item.setFileType("1");
                });
                attachmentService.batchSaveAttachment(attachmentList);
            }
        }
        // The returned VO carries only the four totals, computed from the stored detail lines and
        // the rate on the converted entity; the header fields themselves are not filled in.
        List<FinanceProvisionInventoryVo> detailList = inventoryMapper.getDataList(entity.getId());
        return calculateTotals(entity.getRate(), detailList);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // Uses the inherited wrapper update: the header is flagged deleted and stamped with the
        // current user, and an empty string is returned whether or not a row matched.
        this.update(new LambdaUpdateWrapper<FinanceProvisionPortEntity>()
                .eq(FinanceProvisionPortEntity::getId, id)
                .set(FinanceProvisionPortEntity::getIsDeleted, 1)
                .set(FinanceProvisionPortEntity::getUpdateBy, SecurityUtil.getUserId()));
        return "";
    }

    @Override
    public IPage<FinanceProvisionPortVo> pageList(FinanceProvisionPortQuery param) {
        // Page number and size must be non-null, since they are unboxed and narrowed from Long to
        // int.
        Page<FinanceProvisionPortVo> page =
                new Page<>(param.getPageNum().intValue(), param.getPageSize().intValue());
        IPage<FinanceProvisionPortVo> pageResult = baseMapper.pageList(page, param);
        List<Long> businessIds = pageResult.getRecords().stream()
                .map(FinanceProvisionPortVo::getId)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // Attachments for the whole page come from one call and are grouped by business id instead
        // of one query per record; an empty page skips the call.
        Map<Long, List<FinanceShipLedgerAttachmentVo>> attachmentMap;
        if (!businessIds.isEmpty()) {
            List<FinanceShipLedgerAttachmentVo> allAttachments = attachmentService.listByBusinessIds(businessIds);
            attachmentMap = allAttachments.stream()
                    .collect(Collectors.groupingBy(FinanceShipLedgerAttachmentVo::getBusinessId, Collectors.toList()));
        } else {
            attachmentMap = new HashMap<>();
        }
        pageResult.getRecords().forEach(item -> {
            // Records with no attachments get an empty list rather than null.
            List<FinanceShipLedgerAttachmentVo> attachmentList = attachmentMap.getOrDefault(
                    item.getId(), new ArrayList<>()
            );
            item.setFileList(attachmentList);
            // 计算总金额
            FinanceProvisionPortVo totalVo = calculateTotals(item.getRate(), item.getDetailList());
            // Totals come from the detail list the paging query returned with each record,
            // converted with that record's own rate.
            item.setBeginTotalAmount(totalVo.getBeginTotalAmount()).setBeginTotalAmountUSD(totalVo.getBeginTotalAmountUSD()).
                    setEndTotalAmount(totalVo.getEndTotalAmount()).setEndTotalAmountUSD(totalVo.getEndTotalAmountUSD());
        });
        return pageResult;
    }

    /**
     * Sums opening and closing amounts over the detail lines, skipping null amounts, rounds each
     * sum to 2 decimals half-up, then divides by the rate to 2 decimals for the USD figures. A
     * null or empty list gives all zeros; a null rate counts as 1, while a zero rate makes divide
     * throw ArithmeticException. Example: begin amounts 100.005 and 50 sum to 150.005, rounded to
     * 150.01; with rate 7.2 the USD figure is 20.83.
     */
    private FinanceProvisionPortVo calculateTotals(BigDecimal rate, List<FinanceProvisionInventoryVo> detailList) {
        if(detailList == null || detailList.isEmpty()) {
            return new FinanceProvisionPortVo()
                    .setBeginTotalAmount(BigDecimal.ZERO)
                    .setBeginTotalAmountUSD(BigDecimal.ZERO)
                    .setEndTotalAmount(BigDecimal.ZERO)
                    .setEndTotalAmountUSD(BigDecimal.ZERO);
        }
        BigDecimal beginTotalAmount = detailList.stream()
                .map(FinanceProvisionInventoryVo::getBeginTotalAmount)
                .filter(Objects::nonNull)
                .reduce(BigDecimal.ZERO, BigDecimal::add)
                .setScale(2, RoundingMode.HALF_UP);

        BigDecimal endTotalAmount = detailList.stream()
                .map(FinanceProvisionInventoryVo::getEndTotalAmount)
                .filter(Objects::nonNull)
                .reduce(BigDecimal.ZERO, BigDecimal::add)
                .setScale(2, RoundingMode.HALF_UP);
        BigDecimal safeRate = Optional.ofNullable(rate)
                .orElse(BigDecimal.ONE);
        BigDecimal beginTotalAmountUSD = beginTotalAmount.divide(safeRate, 2, RoundingMode.HALF_UP);
        BigDecimal endTotalAmountUSD = endTotalAmount.divide(safeRate, 2, RoundingMode.HALF_UP);
        return new FinanceProvisionPortVo()
                .setBeginTotalAmount(beginTotalAmount)
                .setBeginTotalAmountUSD(beginTotalAmountUSD)
                .setEndTotalAmount(endTotalAmount)
                .setEndTotalAmountUSD(endTotalAmountUSD);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String importLastMonthInventory(FinanceProvisionPortDto dto) {
        // Year and month must be set and form a valid month, or YearMonth.of throws; a January
        // target looks back to December of the prior year.
        Integer year = dto.getYear();
        Integer month = dto.getMonth();
        YearMonth currentYm = YearMonth.of(year, month);
        YearMonth lastYm = currentYm.minusMonths(1);
        FinanceProvisionPortQuery query = new FinanceProvisionPortQuery();
        query.setShipId(dto.getShipId());
        query.setYear(lastYm.getYear());
        query.setMonth(lastYm.getMonthValue());
        // A negative page size makes MyBatis-Plus apply no limit, so every matching record of last
        // month comes back in one page.
        Page<FinanceProvisionPortVo> page = new Page<>(1, -1);
        IPage<FinanceProvisionPortVo> pageResult = baseMapper.pageList(page, query);
        List<FinanceProvisionPortVo> records = pageResult.getRecords();
        if (records.isEmpty()) {
            return "no last month balance found";
        }
        List<FinanceProvisionPortVo> newList = new ArrayList<>();
        for(FinanceProvisionPortVo item : records) {
            FinanceProvisionPortVo financeProvisionPortVo = new FinanceProvisionPortVo();
            // The copy keeps every header field, including the old id, which is cleared before
            // insert below.
            BeanUtils.copyProperties(item, financeProvisionPortVo);
            List<FinanceProvisionInventoryVo> detailList = item.getDetailList();
            List<FinanceProvisionInventoryVo> newDetailList = new ArrayList<>();
            // 过滤掉结束数量为0的物料
            for(FinanceProvisionInventoryVo detail : detailList) {
                // compareTo ignores scale, so 0 and 0.00 are both dropped; the detail list and
                // each end quantity must be non-null here.
                if(detail.getEndQuantity().compareTo(BigDecimal.ZERO) != 0) {
                    newDetailList.add(detail);
                }
            }
            // Headers whose lines all closed at zero are not carried over.
            if(!newDetailList.isEmpty()) {
                financeProvisionPortVo.setYear(year);
                financeProvisionPortVo.setMonth(month);
                financeProvisionPortVo.setIsLastMonthBalance(1);
                financeProvisionPortVo.setDetailList(newDetailList);
                newList.add(financeProvisionPortVo);
            }
        }
        if (newList.isEmpty()) {
            return "no valid balance to import";
        }
        // Carry-forward headers already made for this ship and month are removed with their detail
        // lines first, so running the import again replaces them instead of adding duplicates.
        List<FinanceProvisionPortEntity> portEntityList = baseMapper.selectList(new LambdaQueryWrapper<FinanceProvisionPortEntity>()
                .eq(FinanceProvisionPortEntity::getShipId, dto.getShipId())
                .eq(FinanceProvisionPortEntity::getYear, year)
                .eq(FinanceProvisionPortEntity::getMonth, month)
                .eq(FinanceProvisionPortEntity::getIsLastMonthBalance, 1)
                .eq(FinanceProvisionPortEntity::getIsDeleted, 0));
        if(!portEntityList.isEmpty()) {
            List<Long> ids = portEntityList.stream().map(FinanceProvisionPortEntity::getId).filter(Objects::nonNull).collect(Collectors.toList());
            baseMapper.deleteBatchIds(ids);

            inventoryMapper.deleteByProvisionPortIds(ids);
        }
        for(FinanceProvisionPortVo financeProvisionPortVo : newList) {
            FinanceProvisionPortEntity portEntity = new FinanceProvisionPortEntity();
            BeanUtils.copyProperties(financeProvisionPortVo, portEntity);
            // Clearing the copied id makes insert create a new row and fill in its generated id,
            // which the detail lines then use as their parent key.
            portEntity.setId(null);
            baseMapper.insert(portEntity);
            List<FinanceProvisionInventoryEntity> inventoryEntities = financeProvisionPortVo.getDetailList().stream().map(inventory -> {
                FinanceProvisionInventoryEntity inventoryEntity = new FinanceProvisionInventoryEntity();
                BeanUtils.copyProperties(inventory, inventoryEntity);
                inventoryEntity.setId(null);
                inventoryEntity.setProvisionPortId(portEntity.getId());
                // Last month's end quantity and amount become this month's begin; end starts equal
                // to begin and consumed restarts at zero.
                inventoryEntity.setBeginQuantity(inventory.getEndQuantity());
                inventoryEntity.setBeginTotalAmount(inventory.getEndTotalAmount());
                inventoryEntity.setEndQuantity(inventory.getEndQuantity());
                inventoryEntity.setEndTotalAmount(inventory.getEndTotalAmount());
                inventoryEntity.setConsumedQuantity(BigDecimal.ZERO);
                inventoryEntity.setConsumedTotalAmount(BigDecimal.ZERO);
                // Audit fields are set by hand, with the current user and the current time, for
                // each carried line.
                inventoryEntity.setCreateBy(SecurityUtil.getUserId());
                inventoryEntity.setCreateTime(LocalDateTime.now());
                inventoryEntity.setUpdateBy(SecurityUtil.getUserId());
                inventoryEntity.setUpdateTime(LocalDateTime.now());

                return inventoryEntity;
            }).collect(Collectors.toList());
            inventoryMapper.insertBatch(inventoryEntities);
        }
        // An empty string means success; the earlier returns are plain messages for the no-data
        // cases.
        return "";
    }

    @Override
    public Map<String, Object> summaryData(FinanceProvisionPortDto dto) {
        // Each row from the summary query must carry endTotalAmount and rate keys.
        List<Map<String, Object>> maps = baseMapper.selectSummaryData(dto);
        BigDecimal total = maps.stream().map(map -> {
            BigDecimal endTotalAmount = NumberUtils.toBigDecimal(map.get("endTotalAmount"));
            BigDecimal rate = NumberUtils.toBigDecimal(map.get("rate"));

            // Each row's closing amount is divided by its own rate to 6 decimals, and only the sum
            // is rounded to 2, so per-row rounding does not build up; e.g. 720/7.2 = 100.000000
            // and 100/3 = 33.333333 sum to 133.333333, reported as 133.33. A zero rate throws
            // ArithmeticException.
            return endTotalAmount.divide(rate, 6, RoundingMode.HALF_UP);
        }).reduce(BigDecimal.ZERO, BigDecimal::add);
        Map<String, Object> result = new HashMap<>();
        result.put("endTotalAmount", total.setScale(2, RoundingMode.HALF_UP));
        return result;
    }
}
