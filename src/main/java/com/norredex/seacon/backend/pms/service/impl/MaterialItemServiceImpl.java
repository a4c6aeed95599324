/*
 * Serves material items: paging and drop-down queries that widen the ship filter to one ship plus
 * ship id 0 and then fill each item's remaining-on-board quantity (rob) from inventory, creation
 * with a generated material code, and batch and Excel imports. Update, delete and sync first write
 * to the database. They then hand the current row to a task executor, which sends it to the "base"
 * target through SendUtil while carrying over the caller's security context. getCategory walks a
 * three-level tree of type "material_item" to turn a category, and optionally a subcategory, into
 * dictionary options.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.lang.UUID;
import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.constants.Constants;
import com.norredex.seacon.backend.pms.dao.MaterialItemMapper;
import com.norredex.seacon.backend.pms.dto.MaterialItemDto;
import com.norredex.seacon.backend.pms.dto.MaterialItemImportDto;
import com.norredex.seacon.backend.pms.entity.MaterialItemEntity;
import com.norredex.seacon.backend.pms.entity.MaterialUnitEntity;
import com.norredex.seacon.backend.pms.enums.MaterialCodePrefixEnum;
import com.norredex.seacon.backend.pms.mapstruct.MaterialItemConverter;
import com.norredex.seacon.backend.pms.query.MaterialItemQuery;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.service.MaterialItemService;
import com.norredex.seacon.backend.pms.service.MaterialUnitService;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryVo;
import com.norredex.seacon.backend.pms.vo.MaterialItemVo;
import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.TreeService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.task.TaskExecutor;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 物料项信息表服务实现类
 *
 */
@Service
public class MaterialItemServiceImpl extends ServiceImpl<MaterialItemMapper, MaterialItemEntity> implements MaterialItemService {
    private static final Logger log = LoggerFactory.getLogger(MaterialItemServiceImpl.class);
    @Autowired
    private MaterialItemConverter converter;
    @Autowired
    private MaterialUnitService unitService;
    @Autowired
    private DictDataService dictService;
    @Autowired
    private ShipBaseInfoService shipService;
    @Autowired
    private TreeService treeService;
    @Autowired
    private SendUtil sendUtil;
    @Autowired
    private TaskExecutor taskExecutor;
    @Autowired
    private MaterialInventoryService materialInventoryService;

    /**
     * Parsed with Long.valueOf in getPage and getDropDownList, so it must be a numeric ship id or
     * those calls throw NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * 获取物料项信息表分页列表
     */
    @Override
    public IPage<MaterialItemVo> getPage(MaterialItemQuery queryParams) {
        // A null query returns null rather than an empty page.
        if(queryParams == null){
            return null;
        }

        // Fills the caller's shipIds list in place with the named ship, or the configured ship
        // when none is named, together with 0; the mapper query filters on that list.
        if(queryParams.getShipId() != null){
            queryParams.getShipIds().add(queryParams.getShipId());
            queryParams.getShipIds().add(0L);
        }else{
            queryParams.getShipIds().add(Long.valueOf(shipCode));
            queryParams.getShipIds().add(0L);
        }

        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        Page<MaterialItemVo> page = new Page<>(pageNum, pageSize);

        // The mapper fills the page's records and total; an empty result is returned unchanged
        // with no inventory lookup.
        IPage<MaterialItemVo> ret = baseMapper.getItemPage(page, queryParams);
        if(CollectionUtils.isEmpty(ret.getRecords())){
            return ret;
        }
        // Stock is looked up for the ship the query names, or for the ship configured in ship.code
        // when it names none.
        setRob(ret.getRecords(), queryParams.getShipId() != null ? queryParams.getShipId() : Long.valueOf(shipCode));

        // In an English context the unit name shown is replaced by the English unit name, after
        // rob has been filled.
        if(ContextUtil.isEnglish()){
            ret.getRecords().forEach(it -> {
                it.setUnitName(it.getUnitNameEn());
            });
        }

        return ret;
    }

    /**
     * 填充物资对应的rob
     *
     * @param itemList
     * @param shipId
     */
    private void setRob(List<MaterialItemVo> itemList, Long shipId) {
        // Items keep whatever rob they had when the list is empty or no ship is given; otherwise
        // every item starts at zero.
        if (CollectionUtils.isEmpty(itemList) || shipId == null) {
            return;
        }
        // 设置默认的 rob 值为 0
        itemList.forEach(it -> it.setRob(BigDecimal.ZERO));
        // 创建物料ID与物料项的映射关系
        Map<Long, MaterialItemVo> itemMap = itemList.stream()
                .collect(Collectors.toMap(MaterialItemVo::getId, it -> it));
        // 根据 shipId 和物料ID批量查询库存
        List<MaterialInventoryVo> inventoryVos = materialInventoryService.select(shipId,
                Arrays.asList(itemMap.keySet().toArray(new Long[0])));
        // 如果查询到库存数据，则更新对应物料项的库存值
        if (!CollectionUtils.isEmpty(inventoryVos)) {
            for (MaterialInventoryVo vo : inventoryVos) {
                // Each inventory row must name a requested item id. If two rows name the same
                // item, the later one wins. For example, items 5 and 7 with one row (7, 12.5)
                // leave item 5 at 0 and set item 7 to 12.5.
                itemMap.get(vo.getMaterialId()).setRob(vo.getQuantity());
            }
        }
    }


    /**
     * 批量保存物料项信息表
     */
    @Override
    public Integer batchInsert(List<MaterialItemDto> dataList) {
        // Goes straight to the mapper's batch insert without assigning ids or codes; the return
        // value is the mapper's count.
        List<MaterialItemEntity> data = converter.toEntity(dataList);
        return baseMapper.batchInsert(data);
    }

    @Override
    public MaterialItemVo getById(Long id) {
        // Null id and missing row both give null.
        if (id == null) {
            return null;
        }
        MaterialItemEntity entity = baseMapper.selectById(id);
        if (entity == null) {
            return null;
        }
        return converter.toVO(entity);
    }

    /**
     * 保存物料项信息表
     */
    @Override
    public MaterialItemEntity save(MaterialItemDto dto) {
        // shipId and category are required because setMaterialCode reads both; a missing one is
        // logged and returns null with nothing written.
        if(dto == null || dto.getShipId() == null || dto.getCategory() == null){
            log.error("save MaterialItemDto error, dto:{}", dto);
            return null;
        }

        // The id and creator are set on the DTO before conversion so that the entity carries them
        // into the insert.
        dto.setId(IdGenerator.getInstance().nextId());
        dto.setCreateBy(SecurityUtil.getUserId());
        MaterialItemEntity entity = converter.toEntity(dto);
        // The code depends on rows already stored, so it is computed just before the insert.
        setMaterialCode(entity);
        entity.setDataSource(Constants.DATA_SOURCE_SHIP);

        int ret = baseMapper.insert(entity);
        // A zero insert count is reported as null, like invalid input.
        if(ret == 0){
            log.error("save MaterialItemDto error, dto:{}", dto);
            return null;
        }

        return entity;
    }

    @Override
    public int sync(MaterialItemDto dto) {
        // A LambdaUpdateWrapper is used here only as a query condition; rows flagged as deleted
        // are not found and give 0.
        MaterialItemEntity entity = baseMapper.selectOne(
          new LambdaUpdateWrapper<MaterialItemEntity>()
                  .eq(MaterialItemEntity::getId, dto.getId())
                  .eq(MaterialItemEntity::getIsDeleted, 0));

        if(entity == null){
            return 0;
        }

        // The copy sent to base already has isSync = 1, matching the flag written below.
        MaterialItemDto itemDto = converter.toDTO(entity);
        itemDto.setIsSync(1);

        // The context is read on the calling thread and set on the executor thread, then cleared
        // in finally so a pooled thread does not keep this user.
        SecurityContext context = SecurityContextHolder.getContext();
        taskExecutor.execute(() -> {
            SecurityContextHolder.setContext(context);
            try {
                log.info("{} is sending add MaterialItemDto{} to ship end.", Thread.currentThread(), dto);
                sendToBase(itemDto);
            } finally {
                SecurityContextHolder.clearContext();
            }
        });

        // The flag is written right after the send is queued and does not wait for it, so the
        // returned row count says nothing about delivery.
        return baseMapper.update(null, new LambdaUpdateWrapper<MaterialItemEntity>()
                .eq(MaterialItemEntity::getId, dto.getId())
                .set(MaterialItemEntity::getIsSync, 1));
    }

    /**
     * 生成并填充物料编码
     *
     * @param entity
     */
    private void setMaterialCode(MaterialItemEntity entity) {
        // 获取船舶基本信息
        ShipBaseInfoVo shipInfo = shipService.getById(entity.getShipId());
        // A ship id with no ship record stops the save with a DataException.
        if (shipInfo == null) {
            throw new DataException("No ship info found!");
        }
        // 获取船舶短名称
        String shortName = shipInfo.getShortName();
        String prefix;
        // 如果物料分类为"1" 则按照这个规则拼接前缀
        if (entity.getCategory().equals("1")) {
            prefix = shortName + entity.getSection();
        } else {
            // 否则直接按照物料分类对应的前缀拼接
            prefix = shortName + MaterialCodePrefixEnum.getPrefix(entity.getCategory());
        }
        // 查询相同前缀的最新物料编码
        List<MaterialItemVo> itemList = baseMapper.getLatestCode(prefix, entity.getShipId());
        // With no earlier code, or a blank one, for this prefix and ship, numbering starts at
        // prefix + "0001".
        if (CollectionUtils.isEmpty(itemList) || StringUtils.isBlank(itemList.get(0).getCode())) {
            entity.setCode(prefix + "0001");
        } else {
            // 获取最新物料编码的数字部分并+1
            String code = itemList.get(0).getCode();
            // Takes the last four characters, so stored codes must be at least four long. For
            // example, "ABX0041" gives "0041"; if that converts to 41, the next code is "ABX0042".
            // %04d pads to four digits but does not cut longer numbers, so 10000 prints in full.
            String lastNum = code.substring(code.length() - 4);
            int nextNum = StringUtil.removeLeadingZeros(lastNum) + 1;
            entity.setCode(prefix + String.format("%04d", nextNum));
        }
    }

    /**
     * 更新物料项信息表
     */
    @Override
    public MaterialItemEntity update(MaterialItemDto dto) {
        // id and shipId are required; otherwise the call logs and returns null.
        if (dto == null || dto.getId() == null || dto.getShipId() == null) {
            log.error("update MaterialItemDto error, dto:{}", dto);
            return null;
        }
        dto.setUpdateBy(SecurityUtil.getUserId());
        MaterialItemEntity entity = converter.toEntity(dto);
        // Only the entity built from the DTO is written; the row is read back below so that the
        // full stored record is sent.
        int ret = baseMapper.updateById(entity);

        MaterialItemEntity currentItem = baseMapper.selectById(dto.getId());

        SecurityContext context = SecurityContextHolder.getContext();
        // The send is queued before the update count is checked, so it is queued even when no row
        // was updated.
        taskExecutor.execute(() -> {
            SecurityContextHolder.setContext(context);
            try {
                log.info("{} is sending update MaterialItemDto{} to ship end.", Thread.currentThread(), currentItem);
                sendToBase(converter.toDTO(currentItem));
            } finally {
                SecurityContextHolder.clearContext();
            }
        });

        // On success the converted DTO entity is returned, not the row read back.
        if (ret == 0) {
            log.error("update MaterialItemDto{} failed.", currentItem);
            return null;
        }
        return entity;
    }

    /**
     * 从Excel中导入物料项的基本信息
     *
     * @param file
     */
    @Override
    public void importData(MultipartFile file) {
        // try-with-resources closes the upload stream on both success and failure.
        try (InputStream inputStream = file.getInputStream()) {
            // 使用EasyExcel解析Excel文件内容
            List<MaterialItemImportDto> dataList = EasyExcel.read(inputStream)
                    .head(MaterialItemImportDto.class)
                    .headRowNumber(2)
                    .sheet().doReadSync(); // 解析数据

            // IMOs from all rows are resolved in one query and turned into an IMO-to-ship-id map;
            // a ship table holding the same IMO twice makes toMap throw.
            List<String> imoList = dataList.stream().map(MaterialItemImportDto::getImo).collect(Collectors.toList());
            List<ShipBaseInfoEntity> shipBaseInfoEntityList = shipService.getShipByImos(imoList);
            // 批量查询IMO对应的船舶Id
            Map<String, Long> shipMap = shipBaseInfoEntityList.stream().collect(Collectors.toMap(ShipBaseInfoEntity::getImo, ShipBaseInfoEntity::getId));


            // 查询字典中物料类别对应的key-value关系
            List<Option<String>> materialCategory = dictService.getDictDataList("material_category");
            // Each dictionary is keyed by its English label, so cells must hold the English labels
            // exactly; a label that appears twice in a dictionary makes toMap throw.
            Map<String, String> materialCategoryMap = materialCategory.stream()
                    .collect(Collectors.toMap(Option::getLabelEn, Option::getValue));

            //查询字典中物料子类别对应的key-value关系
            List<Option<String>> materialSubCategory = dictService.getDictDataList("material_sub_category");
            Map<String, String> materialSubCategoryMap = materialSubCategory.stream()
                    .collect(Collectors.toMap(Option::getLabelEn, Option::getValue));

            //查询字典中物料项key-value关系
            List<Option<String>> materialItems = dictService.getDictDataList("material_items");
            Map<String, String> materialItemsMap = materialItems.stream()
                    .collect(Collectors.toMap(Option::getLabelEn, Option::getValue));

            //查询单位名称对应的id
            List<MaterialUnitEntity> unitEntityList = unitService.list();
            //单位
            Map<String, Long> unitMap = unitEntityList.stream().filter(unit -> Integer.valueOf(1).equals(unit.getCategory()))
                    .collect(Collectors.toMap(MaterialUnitEntity::getName, MaterialUnitEntity::getId));

            //包装单位
            Map<String, Long> uomMap = unitEntityList.stream().filter(unit -> Integer.valueOf(2).equals(unit.getCategory()))
                    .collect(Collectors.toMap(MaterialUnitEntity::getName, MaterialUnitEntity::getId));
            // 将数据转换为实体对象
            List<MaterialItemEntity> itemList = dataList.stream().map(item -> {
                MaterialItemEntity entity = converter.importDtoToEntity(item);
                // An empty IMO leaves shipId null and is allowed, but a non-empty IMO with no ship
                // aborts the whole import.
                Long shipId = shipMap.get(item.getImo());
                if(StrUtil.isNotEmpty(item.getImo()) && Objects.isNull(shipId)){
                    throw new IllegalArgumentException("Vessel IMO error: " + item.getImo());
                }
                entity.setShipId(shipId);
                // Imported items get a random six-character alphanumeric code, not the
                // prefix-and-sequence code that save builds.
                entity.setCode(RandomStringUtils.randomAlphanumeric(6));
                // A label missing from its dictionary or unit map sets that field to null without
                // any error.
                entity.setCategory(materialCategoryMap.get(item.getItemCategory()));
                entity.setSubCategory(materialSubCategoryMap.get(item.getItemSubCategory()));
                entity.setSection(materialItemsMap.get(item.getSection()));
                entity.setUnit(unitMap.get(item.getUnitName()));
                entity.setPackingUmo(uomMap.get(item.getPackingUomName()));

                // Only the exact upper-case "YES" gives 1; "Yes", blank or null give 0.
                entity.setMdRequired("YES".equals(item.getMdRequiredStr()) ? 1 : 0);
                entity.setSdocRequired("YES".equals(item.getSdocRequiredStr()) ? 1 : 0);
                entity.setIsCritical("YES".equals(item.getCritical()) ? 1 : 0);
                entity.setIsPerishable("YES".equals(item.getPerishable()) ? 1 : 0);
                entity.setIsActive("YES".equals(item.getActive()) ? 1 : 0);
                return entity;
            }).collect(Collectors.toList());

            // All rows go in one batch after every row has been converted, so a conversion error
            // inserts nothing.
            this.baseMapper.batchInsert(itemList);
        } catch (Exception e) {
            // 记录异常信息
            log.error("导入数据失败: {}", e.getMessage(), e);
            // Any failure is logged with its stack trace and rethrown as a RuntimeException that
            // carries only the message.
            throw new RuntimeException("导入失败: " + e.getMessage());
        }
    }

    @Override
    public String deleteById(Long id) {
        // Errors come back as a message string; an empty string means success.
        if(id == null){
            return "Bad request!";
        }
        // Soft delete: the row stays and is flagged isDeleted = 1 together with the current user
        // as updater.
        update(new LambdaUpdateWrapper<MaterialItemEntity>()
                .eq(MaterialItemEntity::getId, id)
                .set(MaterialItemEntity::getIsDeleted, 1)
                .set(MaterialItemEntity::getUpdateBy, SecurityUtil.getUserId()));


        // Read back after the flag is set so that the record sent to base reflects the delete.
        MaterialItemEntity itemEntity = baseMapper.selectById(id);
        // 发送至岸基
        SecurityContext context = SecurityContextHolder.getContext();
        taskExecutor.execute(() -> {
            SecurityContextHolder.setContext(context);
            try {
                log.info("{} is sending delete MaterialItemDto{} to ship end.", Thread.currentThread(), itemEntity);
                sendToBase(converter.toDTO(itemEntity));
            } finally {
                SecurityContextHolder.clearContext();
            }
        });
        return "";
    }

    @Override
    public Map<Long, MaterialItemVo> getBatchItem(List<Long> ids, Long shipId) {
        // Missing ids or ship give null, not an empty map.
        if(CollectionUtils.isEmpty(ids) || shipId == null){
            return null;
        }
        // Matches items belonging to the given ship or to ship 0.
        List<Long> ships = new ArrayList<>();
        ships.add(0L);
        ships.add(shipId);
        List<MaterialItemVo> itemVoList = baseMapper.getBatchItem(ids, ships);
        // Keyed by item id; duplicate ids in the result would make toMap throw.
        return itemVoList.stream().collect(Collectors.toMap(MaterialItemVo::getId, it-> it));
    }

    @Override
    public List<MaterialItemVo> getBatchItem(List<Long> ids) {
        // Looks items up by id alone, with no ship filter.
        return baseMapper.getBatchByIds(ids);
    }

    @Override
    public List<MaterialItemVo> getDropDownList(MaterialItemQuery queryParams) {
        if(queryParams == null){
            return null;
        }

        // Same ship widening as getPage, applied to the caller's list.
        if(queryParams.getShipId() != null){
            queryParams.getShipIds().add(queryParams.getShipId());
            queryParams.getShipIds().add(0L);
        }else{
            queryParams.getShipIds().add(Long.valueOf(shipCode));
            queryParams.getShipIds().add(0L);
        }

        List<MaterialItemVo> ret =  baseMapper.getDropDownList(queryParams);
        // Unlike getPage, rob is filled only when the query names a ship; with the configured ship
        // fallback it is left as the mapper returned it.
        if(queryParams.getShipId() != null){
            setRob(ret, queryParams.getShipId());
        }
        return ret;
    }

    @Override
    public List<Option<String>> getCategory(MaterialItemQuery query) {
        // 如果查询条件为空或类别为空，则直接返回空列表
        if (query == null || StringUtils.isEmpty(query.getCategory())) {
            // A category is required; without one the result is an immutable empty list.
            return Collections.emptyList();
        }
        // 从TreeService中获取基于类型"material_item"的树数据
        List<TreeDto> treeList = treeService.queryListByType("material_item");
        if (CollectionUtils.isEmpty(treeList)) {
            // 如果树数据不存在，则抛出异常
            throw new DataException("No material cascade conf found!");
        }
        // 找到树中的根节点，作为第一层级的起点
        TreeDto parent = treeList.stream().filter(it -> it.getParentId().equals(0L)).findFirst().orElse(null);
        // 获取根节点下的第一层级子节点
        List<TreeDto> firstLevel = treeList.stream().filter(it -> it.getParentId().equals(parent.getId())).collect(Collectors.toList());
        // 在第一层级子节点中查找与查询条件类别匹配的节点
        TreeDto categoryLevel = firstLevel.stream().filter(it -> it.getBusinessKey().equals(query.getCategory())).findFirst().orElse(null);
        if (categoryLevel == null) {
            // 如果找不到匹配的类别节点，则返回空列表
            return Collections.emptyList();
        }
        // 获取类别节点下的第二层级子节点
        List<TreeDto> secondLevel = treeList.stream().filter(it -> it.getParentId().equals(categoryLevel.getId())).collect(Collectors.toList());
        // With no subcategory, the result lists the subcategory dictionary options whose values
        // are the business keys of the category node's children.
        if (StringUtils.isEmpty(query.getSubCategory())) {
            // 如果查询条件中的子类别为空，则返回类别下所有子类别的列表
            if (CollectionUtils.isEmpty(secondLevel)) {
                return Collections.emptyList();
            }
            List<String> busKey = secondLevel.stream().map(TreeDto::getBusinessKey).collect(Collectors.toList());
            // 获取所有子类别字典数据，并在其中查找匹配的子类别
            List<Option<String>> allSubs = dictService.getDictDataList("material_sub_category");
            return allSubs.stream().filter(it -> busKey.contains(it.getValue())).collect(Collectors.toList());
        }
        // 在第二层级子节点中查找与查询条件子类别匹配的节点
        TreeDto subCategoryLevel = secondLevel.stream().filter(it -> it.getBusinessKey().equals(query.getSubCategory())).findFirst().orElse(null);
        if (subCategoryLevel == null) {
            // 如果找不到匹配的子类别节点，则返回空列表
            return Collections.emptyList();
        }
        // 获取子类别节点下的第三层级子节点
        List<TreeDto> sectionLevel = treeList.stream().filter(it -> it.getParentId().equals(subCategoryLevel.getId())).collect(Collectors.toList());
        // A subcategory node with no sections gives an empty list.
        if (CollectionUtils.isEmpty(sectionLevel)) {
            // 如果找不到第三层级子节点，则返回空列表
            return Collections.emptyList();
        }
        // 获取所有物料项字典数据，并在其中查找与第三层级子节点匹配的项
        List<String> sectionKey = sectionLevel.stream().map(TreeDto::getBusinessKey).collect(Collectors.toList());
        List<Option<String>> allSections = dictService.getDictDataList("material_items");
        // Options keep the dictionary's order, not the tree's.
        return allSections.stream().filter(it -> sectionKey.contains(it.getValue())).collect(Collectors.toList());
    }

    /**
     * 发送至岸基
     *
     * @param itemDto
     */
    private void sendToBase(MaterialItemDto itemDto) {
        // Records without ship or id are logged and dropped without sending.
        if (itemDto == null || itemDto.getShipId() == null || itemDto.getId() == null) {
            log.error("itemDto is null, dto:{}", itemDto);
            return;
        }
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setTargetList(Collections.singletonList("base"));
        // The business id joins the item id and a fresh UUID, so each send gets a distinct id even
        // for the same item.
        dataTransDto.setBsId(itemDto.getId() + "_" + UUID.fastUUID());
        // "materialItem" is the message code under which the payload is sent.
        dataTransDto.setCode("materialItem");
        dataTransDto.setData(itemDto);
        sendUtil.sendMsg(dataTransDto);
    }


    @Override
    public List<MaterialItemVo> getBatchItemByIds(List<Long> ids, Long shipId) {
        // 根据物料ID批量获取物料项
        return baseMapper.getBatchByIds(ids);
    }

    @Override
    public MaterialItemVo getVoById(Long id, Long shipId) {
        List<MaterialItemVo> result = baseMapper.getBatchByIds(Collections.singletonList(id));
        // Exactly one match is required; zero or several throw a DataException with the localized
        // "data.not.found" message.
        if(result.size() == 1){
            return result.get(0);
        }
        throw new DataException(MessageUtil.getMessage("data.not.found"));
    }
}
