/*
 * Manages the line items of a purchase requisition: paged and single reads, batch adds, updates
 * and soft deletes. Reads attach item details from the parent request's ship. A category of "0"
 * takes the spare-part path, and any other non-empty category takes the material path. Batch adds
 * and deletes keep the parent's item_num counter and the lines' indexNo sequence in step inside a
 * transaction. Adds and updates also back-fill empty brand, specification, sub-category or section
 * values on the material item master and then ask the item service to sync that item.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.constants.PurchaseCategoryApiEnum;
import com.norredex.seacon.backend.pms.dao.PurchaseDetailMapper;
import com.norredex.seacon.backend.pms.dto.MaterialItemDto;
import com.norredex.seacon.backend.pms.dto.PurchaseDetailDto;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.entity.MaterialItemEntity;
import com.norredex.seacon.backend.pms.entity.ProductSparePartEntity;
import com.norredex.seacon.backend.pms.entity.PurchaseDetailEntity;
import com.norredex.seacon.backend.pms.entity.PurchaseRequestEntity;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseDetailConverter;
import com.norredex.seacon.backend.pms.query.PurchaseDetailQuery;
import com.norredex.seacon.backend.pms.service.EquipmentSparePartService;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.service.MaterialItemService;
import com.norredex.seacon.backend.pms.service.PurchaseDetailService;
import com.norredex.seacon.backend.pms.service.PurchaseRequestService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.vo.EquipmentSparePartVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryVo;
import com.norredex.seacon.backend.pms.vo.MaterialItemVo;
import com.norredex.seacon.backend.pms.vo.PurchaseDetailVo;
import com.norredex.seacon.backend.pms.vo.PurchaseRequestVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryVo;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 采购申请单子表 服务实现类
 * </p>
 */
@Service
public class PurchaseDetailServiceImpl extends ServiceImpl<PurchaseDetailMapper, PurchaseDetailEntity> implements PurchaseDetailService {

    private static final Logger log = LoggerFactory.getLogger(PurchaseDetailServiceImpl.class);

    @Autowired
    private PurchaseRequestService requestService;

    @Autowired
    private MaterialItemService itemService;

    @Autowired
    private PurchaseDetailConverter converter;

    /**
     * Used for two things: attaching spare-part details to lines, and resolving part numbers for
     * error messages.
     */
    @Autowired
    private EquipmentSparePartService sparePartService;
    @Autowired
    private SparePartsInventoryService sparePartsInventoryService;

    @Autowired
    private MaterialInventoryService materialInventoryService;


    @Override
    public Integer batchInsertOrUpdate(List<PurchaseDetailEntity> list) {
        // Delegates to the mapper's batchSaveOrUpdate and returns the count it reports.
        return baseMapper.batchSaveOrUpdate(list);
    }

    @Override
    public IPage<PurchaseDetailVo> getPage(PurchaseDetailQuery queryParams) {
        // Returns null, not an empty page, when there is no query or no request id, so callers
        // must handle null.
        if (queryParams == null || queryParams.getReqId() == null) {
            return null;
        }
        // The parent request supplies the category and ship id that choose and scope the
        // enrichment below.
        PurchaseRequestVo requestVo = requestService.getById(queryParams.getReqId());

        int pageNum = queryParams.getPageNum();
        int pageSize =queryParams.getPageSize();
        Page<PurchaseDetailVo> page = new Page<>(pageNum, pageSize);
        IPage<PurchaseDetailVo> retPage = this.baseMapper.getDetailPage(page, queryParams);
        // With an empty category or no records, the page is returned early, so records skip both
        // item enrichment and the English unit-name swap.
        if (StringUtils.isEmpty(requestVo.getCategory()) || CollectionUtils.isEmpty(retPage.getRecords())) {
            return retPage;
        }
        // "0" selects spare-part details. Any other non-empty category selects material details.
        if (!"0".equals(requestVo.getCategory())) {
            setMaterialDetails(requestVo.getShipId(), retPage.getRecords());
        } else {
            setSpareDetails(requestVo.getShipId(), retPage.getRecords());
        }
        // Copies the English packing-unit and unit names over the default ones. Only this paged
        // read does this; getById does not.
        if (ContextUtil.isEnglish()) {
            retPage.getRecords().forEach(it -> {
                it.setPackingUmoName(it.getPackingUmoNameEn());
                it.setUmoName(it.getUmoNameEn());
            });
        }
        return retPage;
    }

    @Override
    public PurchaseDetailVo getById(Long id) {
        if (id == null) {
            throw new DataException("Bad parameter!");
        }
        // Unlike getPage, a bad id or a missing row raises DataException instead of returning
        // null.
        PurchaseDetailVo vo = baseMapper.getOne(id);
        if (vo == null) {
            throw new DataException("No data found!");
        }
        PurchaseRequestVo requestVo = requestService.getById(vo.getReqId());

        // Without a category the line is returned with no item or spare-part details attached.
        if (StringUtils.isEmpty(requestVo.getCategory())) {
            return vo;
        }

        if (!"0".equals(requestVo.getCategory())) {
            setMaterialDetails(requestVo.getShipId(), Collections.singletonList(vo));
        } else {
            setSpareDetails(requestVo.getShipId(), Collections.singletonList(vo));
        }
        return vo;
    }

    /**
     * Fetches all referenced items for the ship in one batch call and attaches each line's match.
     * A line whose item is not in the returned map gets a null item.
     */
    private void setMaterialDetails(Long shipId, List<PurchaseDetailVo> detailList) {
        if (shipId == null || CollectionUtils.isEmpty(detailList)) {
            log.error("setMaterialDetails wrong params!");
            return;
        }
        List<Long> itemList = detailList.stream().map(PurchaseDetailVo::getItemId).collect(Collectors.toList());
        Map<Long, MaterialItemVo> itemVoMap = itemService.getBatchItem(itemList, shipId);
        for (PurchaseDetailVo detailVo : detailList) {
            MaterialItemVo itemVo = itemVoMap.get(detailVo.getItemId());
            if (itemVo != null) {
                // Overwrites the item's specification with the line's own, so the attached item
                // shows the specification recorded on the requisition line.
                itemVo.setSpecification(detailVo.getSpecification());
            }
            detailVo.setItem(itemVo);
        }

    }

    /**
     * Same batch lookup as setMaterialDetails, but against spare parts and with no specification
     * override. Unmatched lines get a null spare item.
     */
    private void setSpareDetails(Long shipId, List<PurchaseDetailVo> detailList) {
        if (shipId == null || CollectionUtils.isEmpty(detailList)) {
            log.error("setSpareDetails wrong params!");
            return;
        }
        List<Long> itemList = detailList.stream().map(PurchaseDetailVo::getItemId).collect(Collectors.toList());
        Map<Long, EquipmentSparePartVo> itemVoMap = sparePartService.getBatchItem(itemList, shipId);
        for (PurchaseDetailVo detailVo : detailList) {
            detailVo.setSpareItem(itemVoMap.get(detailVo.getItemId()));
        }
    }

    /**
     * Reports failures as a message string and success as an empty string, without throwing.
     * Steps: decrement the parent counter, soft-delete the line, then close the gap in indexNo. An
     * exception rolls all three back together.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        PurchaseDetailEntity detailEntity = this.baseMapper.selectById(id);
        if (detailEntity == null) {
            log.error("purchase detail deleteById wrong, id:{}", id);
            return "No purchase item found!";
        }
        // The decrement is done in SQL, so the new count comes from the database value rather than
        // from a value read earlier.
        requestService.update(new LambdaUpdateWrapper<PurchaseRequestEntity>()
                .eq(PurchaseRequestEntity::getId, detailEntity.getReqId())
                .setSql("item_num = item_num - 1")
                .set(PurchaseRequestEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(PurchaseRequestEntity::getUpdateTime, new Date())
        );
        // Marks the row deleted (isDeleted = 1) instead of removing it. Other queries here filter
        // on isDeleted = 0.
        this.update(new LambdaUpdateWrapper<PurchaseDetailEntity>()
                .eq(PurchaseDetailEntity::getId, id)
                .set(PurchaseDetailEntity::getIsDeleted, 1)
                .set(PurchaseDetailEntity::getUpdateBy, SecurityUtil.getUserId())
        );

        // The mapper renumbers the request's remaining lines relative to the removed index. This
        // only happens when the deleted line had an index.
        if (detailEntity.getIndexNo() != null) {
            this.baseMapper.updateIndexNo(detailEntity.getReqId(), detailEntity.getIndexNo());
        }

        return StringUtils.EMPTY;
    }

    @Override
    public Integer update(PurchaseDetailDto dto) {
        // A missing dto or id is logged and returns null instead of a row count.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }

        // If the manufacturer is empty, it defaults to the brand.
        if (!StringUtils.isEmpty(dto.getBrand()) && StringUtils.isEmpty(dto.getBrandManufacturer())) {
            dto.setBrandManufacturer(dto.getBrand());
        }
        PurchaseDetailEntity entity = converter.toEntity(dto);
        // The item master back-fill runs before the line row is written. The return value is the
        // row count from updateById.
        updateMaterialValue(dto);
        return this.baseMapper.updateById(entity);
    }

    /**
     * Fills item master fields only when the master value is blank; sub-category is the exception
     * and is overwritten whenever given. Common fields and lubricant fields go in two separate
     * updates, and each successful update triggers a sync of that item id. Example: dto brand "B"
     * with a blank master brand, and dto specification "S" with master specification "T". Only
     * brand is set, because specification is already filled.
     */
    private void updateMaterialValue(PurchaseDetailDto dto) {
        if (dto == null || dto.getItemId() == null) {
            return;
        }
        Long itemId = dto.getItemId();
        boolean hasBrand = StringUtil.isNotBlank(dto.getBrand());
        boolean hasSpec = StringUtil.isNotBlank(dto.getSpecification());
        boolean hasSubCategory = StringUtil.isNotBlank(dto.getSubCategory());
        boolean hasSection = StringUtil.isNotBlank(dto.getSection());
        // Nothing to back-fill, so the master read is skipped.
        if (!hasBrand && !hasSpec && !hasSubCategory && !hasSection) {
            return;
        }

        // A missing master item ends the back-fill silently.
        MaterialItemVo db = itemService.getById(itemId);
        if (db == null) {
            return;
        }

        // True only if brand or specification is given and the matching master field is blank.
        boolean needUpdateCommon = (hasBrand && StringUtil.isBlank(db.getBrand()))
                || (hasSpec && StringUtil.isBlank(db.getSpecification()));
        // 使用 OR 语义
        boolean needUpdateLub = hasSubCategory || (hasSection && StringUtil.isBlank(db.getSection()));

        if (needUpdateCommon) {
            // The category filter limits brand and specification back-fill to the four listed
            // categories. An item of any other category, or a deleted one, matches no row, so
            // update returns false and no sync runs.
            LambdaUpdateWrapper<MaterialItemEntity> wrapper = Wrappers.lambdaUpdate();
            wrapper.eq(MaterialItemEntity::getId, itemId)
                    .in(MaterialItemEntity::getCategory,
                            Arrays.asList(
                                    PurchaseCategoryApiEnum.MARINE_CHEMICALS.getValue(),
                                    PurchaseCategoryApiEnum.LUBRICANT.getValue(),
                                    PurchaseCategoryApiEnum.MARINE_PAINT.getValue(),
                                    PurchaseCategoryApiEnum.TANK_CLEANING_CHEMICALS.getValue()
                            )
                    )
                    .eq(MaterialItemEntity::getIsDeleted, 0);
            // The same conditions as needUpdateCommon are checked again, so only the blank fields
            // are set. At least one of them is set whenever this block runs.
            if (hasBrand && StringUtil.isBlank(db.getBrand())) {
                wrapper.set(MaterialItemEntity::getBrand, dto.getBrand());
            }
            if (hasSpec && StringUtil.isBlank(db.getSpecification())) {
                wrapper.set(MaterialItemEntity::getSpecification, dto.getSpecification());
            }
            // Sync is requested only when a row actually changed.
            boolean update = itemService.update(wrapper);
            if (update) {
                MaterialItemDto materialItemDto = new MaterialItemDto();
                materialItemDto.setId(itemId);
                itemService.sync(materialItemDto);
            }
        }

        if (needUpdateLub) {
            // Applies only to live LUBRICANT items. For other categories the update matches
            // nothing and sync is skipped.
            LambdaUpdateWrapper<MaterialItemEntity> wrapper = Wrappers.lambdaUpdate();
            wrapper.eq(MaterialItemEntity::getId, itemId)
                    .eq(MaterialItemEntity::getCategory, PurchaseCategoryApiEnum.LUBRICANT.getValue())
                    .eq(MaterialItemEntity::getIsDeleted, 0);
            // Sub-category is written even when the master already has a value. Section is written
            // only when the master section is blank.
            if (hasSubCategory) {
                wrapper.set(MaterialItemEntity::getSubCategory, dto.getSubCategory());
            }
            if (hasSection && StringUtil.isBlank(db.getSection())) {
                wrapper.set(MaterialItemEntity::getSection, dto.getSection());
            }
            boolean update = itemService.update(wrapper);
            if (update) {
                MaterialItemDto materialItemDto = new MaterialItemDto();
                materialItemDto.setId(itemId);
                itemService.sync(materialItemDto);
            }
        }

    }

    /**
     * Validation runs in this order: required ids, a single request id, no repeats within the
     * batch, no clash with existing live lines. After that, indexes are assigned, lines are saved,
     * and the parent is updated. Any DataException rolls the transaction back, and the return
     * value is the number of lines inserted.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer addBatch(List<PurchaseDetailDto> dtoList) {
        if (CollectionUtils.isEmpty(dtoList)) {
            return 0;
        }
        for (PurchaseDetailDto dto : dtoList) {
            // Every line needs both a request id and an item id before any other check runs.
            if (dto.getReqId() == null || dto.getItemId() == null) {
                log.info("addBatch PurchaseDetailDto error, dto:{}", dto);
                throw new DataException("Invalid purchase item!");
            }
        }
        // The first line's request id is the reference every other line must match.
        Long reqId = dtoList.get(0).getReqId();
        for (PurchaseDetailDto dto : dtoList) {
            if (!reqId.equals(dto.getReqId())) {
                throw new DataException("All items must belong to the same requisition!");
            }
        }
        List<Long> itemIds = dtoList.stream()
                .map(PurchaseDetailDto::getItemId)
                .collect(Collectors.toList());
        // HashSet.add returns false for repeats. LinkedHashSet keeps repeated ids in first-seen
        // order and lists each only once. Example: item ids [5, 7, 5, 5] give the duplicates {5}.
        Set<Long> distinctItemIds = new HashSet<>();
        Set<Long> dupItemIds = new LinkedHashSet<>();
        for (Long itemId : itemIds) {
            if (!distinctItemIds.add(itemId)) {
                dupItemIds.add(itemId);
            }
        }
        if (!dupItemIds.isEmpty()) {
            // Lines with blank codes are left out, and the first code wins for an id.
            // joinItemCodes then looks up a code for any id left without one.
            Map<Long, String> batchCodeMap = dtoList.stream()
                    .filter(d -> d.getItemCode() != null && !d.getItemCode().trim().isEmpty())
                    .collect(Collectors.toMap(
                            PurchaseDetailDto::getItemId,
                            PurchaseDetailDto::getItemCode,
                            (a, b) -> a
                    ));
            throw new DataException("Duplicate purchase item in batch: " + joinItemCodes(dupItemIds, batchCodeMap) + "!");
        }

        // Only live lines count as clashes, so an item whose line was soft-deleted can be added
        // again.
        List<PurchaseDetailEntity> existDetails = this.list(new LambdaQueryWrapper<PurchaseDetailEntity>()
                .eq(PurchaseDetailEntity::getReqId, reqId)
                .in(PurchaseDetailEntity::getItemId, itemIds)
                .eq(PurchaseDetailEntity::getIsDeleted, 0));
        if (!existDetails.isEmpty()) {
            Map<Long, String> existCodeMap = existDetails.stream()
                    .filter(d -> d.getItemCode() != null && !d.getItemCode().trim().isEmpty())
                    .collect(Collectors.toMap(
                            PurchaseDetailEntity::getItemId,
                            PurchaseDetailEntity::getItemCode,
                            (a, b) -> a
                    ));
            Set<Long> existItemIds = existDetails.stream()
                    .map(PurchaseDetailEntity::getItemId)
                    .collect(Collectors.toSet());
            throw new DataException("Some purchase items already exist: " + joinItemCodes(existItemIds, existCodeMap) + "!");
        }

        // Reads only the highest indexNo among the request's live lines.
        PurchaseDetailEntity latestOne = this.baseMapper.selectOne(new LambdaQueryWrapper<PurchaseDetailEntity>()
                .eq(PurchaseDetailEntity::getReqId, reqId)
                .eq(PurchaseDetailEntity::getIsDeleted, 0)
                .orderByDesc(PurchaseDetailEntity::getIndexNo)
                .last("limit 1")
                .select(PurchaseDetailEntity::getIndexNo));
        // Numbering continues after the current maximum. Example: live indexes 1–3 plus two new
        // lines give 4 and 5. With no live lines it starts at 1.
        int indexNo = latestOne == null ? 1 : latestOne.getIndexNo() + 1;

        List<PurchaseDetailEntity> entities = new ArrayList<>();
        // The header serial number is read once and used for every line that lacks its own.
        String headerSerialNo = getHeaderSerialNo(reqId);
        for (PurchaseDetailDto dto : dtoList) {
            if (!StringUtils.isEmpty(dto.getBrand()) && StringUtils.isEmpty(dto.getBrandManufacturer())) {
                dto.setBrandManufacturer(dto.getBrand());
            }
            // If no approved quantity is given, it defaults to the requested quantity.
            if (dto.getApproveQuantity() == null) {
                dto.setApproveQuantity(dto.getReqQuantity());
            }
            if (StringUtils.isEmpty(dto.getSerialNumber())) {
                dto.setSerialNumber(headerSerialNo);
            }
            PurchaseDetailEntity entity = converter.toEntity(dto);
            // Consecutive indexes are assigned in input-list order.
            entity.setIndexNo(indexNo++);
            // Fills the on-board quantity before saving. Each call reads the parent request again.
            setRob(entity);
            entities.add(entity);
            // Master back-fill happens per line, before saveBatch, within the same transaction.
            updateMaterialValue(dto);
        }

        this.saveBatch(entities);

        PurchaseDetailDto first = dtoList.get(0);
        // The counter grows by the batch size in SQL. Ship id and category come from the first dto
        // and are written only when present, because set(condition, …) skips its column when the
        // condition is false.
        requestService.update(new LambdaUpdateWrapper<PurchaseRequestEntity>()
                .eq(PurchaseRequestEntity::getId, reqId)
                .setSql("item_num = item_num + " + entities.size())
                .set(first.getShipId() != null, PurchaseRequestEntity::getShipId, first.getShipId())
                .set(PurchaseRequestEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(!StringUtils.isEmpty(first.getCategory()), PurchaseRequestEntity::getCategory, first.getCategory())
                .set(PurchaseRequestEntity::getUpdateTime, new Date())
        );
        return entities.size();
    }

    /**
     * Builds a comma-separated list with no spaces. A blank code, or a code that passes
     * isSnowflakeCode, is replaced by a looked-up code.
     */
    private String joinItemCodes(Collection<Long> itemIds, Map<Long, String> codeMap) {
        return itemIds.stream()
                .map(id -> {
                    String itemCode = codeMap.get(id);
                    if (itemCode == null || itemCode.trim().isEmpty() || isSnowflakeCode(itemCode)) {
                        itemCode = materialCodeOrId(id);
                    }
                    return itemCode;
                })
                .collect(Collectors.joining(","));
    }

    /**
     * Returns true only for a trimmed string of at least 16 characters that are all digits.
     * Example: a 16-digit string gives true, a 15-digit string gives false, and a 20-character
     * string with one letter gives false.
     */
    private boolean isSnowflakeCode(String itemCode) {
        String trimmed = itemCode.trim();
        if (trimmed.length() < 16) {
            return false;
        }
        for (int i = 0; i < trimmed.length(); i++) {
            if (!Character.isDigit(trimmed.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lookup order: spare-part part numbers, then the material item code, then the id itself. A
     * null id gives "".
     */
    private String materialCodeOrId(Long itemId) {
        if (itemId == null) {
            return "";
        }
        // When spare parts exist for the id, their answer is final, even if every part number is
        // blank.
        List<EquipmentSparePartEntity> spares = sparePartService.getBatchByItemIds(Collections.singletonList(itemId));
        if (CollectionUtils.isNotEmpty(spares)) {
            return firstNonBlankOrId(
                    spares.stream()
                            .map(ProductSparePartEntity::getPartNumber)
                            .collect(Collectors.toList()),
                    itemId
            );
        }
        // Only a non-blank material code is used; otherwise the numeric id is returned.
        MaterialItemVo item = itemService.getById(itemId);
        if (item != null && item.getCode() != null && !item.getCode().trim().isEmpty()) {
            return item.getCode();
        }
        return String.valueOf(itemId);
    }

    /**
     * Returns the first non-blank part number in list order, or the id as a string when there is
     * none.
     */
    private String firstNonBlankOrId(List<String> partNumbers, Long itemId) {
        return partNumbers.stream()
                .filter(code -> code != null && !code.trim().isEmpty())
                .findFirst()
                .orElse(String.valueOf(itemId));
    }

    private String getHeaderSerialNo(Long reqId) {
        if (reqId == null) {
            return null;
        }
        // Selects only the serial number column. Returns null when the request is missing.
        PurchaseRequestEntity requestEntity = requestService.getOne(new LambdaQueryWrapper<PurchaseRequestEntity>()
                .eq(PurchaseRequestEntity::getId, reqId)
                .select(PurchaseRequestEntity::getSerialNumber));
        return requestEntity == null ? null : requestEntity.getSerialNumber();
    }

    /**
     * Sets rob from ship inventory, choosing the source by the request category. A null or other
     * category that is not "0" uses material inventory. rob stays unset when the request or the
     * inventory rows are missing.
     */
    private void setRob(PurchaseDetailEntity detail) {
        if (detail == null || detail.getReqId() == null) {
            return;
        }
        PurchaseRequestEntity requestEntity = requestService.getOne(
                new LambdaQueryWrapper<PurchaseRequestEntity>().eq(PurchaseRequestEntity::getId, detail.getReqId()));
        if (requestEntity == null) {
            return;
        }
        if (!"0".equals(requestEntity.getCategory())) {
            List<MaterialInventoryVo> inventoryVos = materialInventoryService.select(
                    requestEntity.getShipId(), Arrays.asList(detail.getItemId()));
            if (!CollectionUtils.isEmpty(inventoryVos)) {
                // When several inventory rows come back, only the first row's quantity is used.
                detail.setRob(inventoryVos.get(0).getQuantity());
            }
        } else {
            List<SparePartsInventoryVo> inventoryVos = sparePartsInventoryService.selectOne(
                    requestEntity.getShipId(), Arrays.asList(detail.getItemId()));
            if (!CollectionUtils.isEmpty(inventoryVos)) {
                // The spare-part path reads the inventory's rob field instead of its quantity.
                detail.setRob(inventoryVos.get(0).getRob());
            }
        }
    }

    @Override
    public List<PurchaseDetailEntity> listByReqId(Long reqId) {
        // Lists only live lines. The query sets no order.
        return lambdaQuery()
                .eq(PurchaseDetailEntity::getReqId, reqId)
                .eq(PurchaseDetailEntity::getIsDeleted, 0)
                .list();
    }
}
