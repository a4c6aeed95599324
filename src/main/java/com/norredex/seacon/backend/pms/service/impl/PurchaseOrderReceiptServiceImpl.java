/*
 * Manages purchase order receipts. It reads a receipt together with its evaluation and, for
 * spares, its equipment details. It updates receipts, soft-deletes them, pages them for display
 * and counts them by status for a pie chart. On submit, receipt state moves in a fixed order: the
 * row is marked delivered and reloaded, item receive quantities are filled and saved, and the
 * receipt is reported outward. The linked request is then closed, and stock is pushed on a
 * background thread into spare-parts or material inventory depending on the receipt category.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.buffer.UnitBuffer;
import com.norredex.seacon.backend.pms.dao.PurchaseOrderReceiptMapper;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryDetailsDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryStorageDto;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderEvaluationDto;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptDto;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptItemDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDetailsDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryStorageDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderEvaluationEntity;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptEntity;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptItemEntity;
import com.norredex.seacon.backend.pms.enums.PurchaseReceiptStatusEnum;
import com.norredex.seacon.backend.pms.enums.PurchaseReqStateEnum;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseOrderEvaluationConverter;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseOrderReceiptConverter;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseOrderReceiptItemConverter;
import com.norredex.seacon.backend.pms.query.PurchaseOrderQuery;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.service.PurchaseOrderEvaluationService;
import com.norredex.seacon.backend.pms.service.PurchaseOrderReceiptItemService;
import com.norredex.seacon.backend.pms.service.PurchaseOrderReceiptService;
import com.norredex.seacon.backend.pms.service.PurchaseRequestService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.vo.EquipmentDetailVo;
import com.norredex.seacon.backend.pms.vo.PieChartDataVo;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderEvaluationVo;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptVo;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.task.TaskExecutor;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 订单Receipt 服务实现类
 * </p>
 *
 */
@Service
public class PurchaseOrderReceiptServiceImpl extends ServiceImpl<PurchaseOrderReceiptMapper, PurchaseOrderReceiptEntity> implements PurchaseOrderReceiptService {
    private static final Logger log = LoggerFactory.getLogger(PurchaseOrderReceiptServiceImpl.class);
    @Autowired
    private PurchaseOrderReceiptConverter converter;
    @Autowired
    private PurchaseOrderEvaluationService evaluationService;
    @Autowired
    private PurchaseOrderReceiptItemService receiptItemService;
    @Autowired
    private PurchaseOrderReceiptItemConverter receiptItemConverter;
    @Autowired
    private PurchaseOrderEvaluationConverter evaluationConverter;
    @Autowired
    private SendUtil sendUtil;
    /**
     * Default ship id for getPage, parsed with Long.valueOf, so the property must hold a numeric
     * value or paging without a ship id throws NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;
    @Autowired
    private SparePartsInventoryService sparePartsInventoryService;
    @Autowired
    private MaterialInventoryService materialInventoryService;
    /**
     * Runs pushInventory after submit, so inventory storage happens off the request thread and
     * outside submit's transaction.
     */
    @Autowired
    private TaskExecutor taskExecutor;
    @Autowired
    private PurchaseRequestService requestService;
    @Autowired
    private MsgDefineService msgService;
    /**
     * Translates an item's order unit into a unit id; pushInventory reinitialises its map before
     * each run of lookups.
     */
    @Autowired
    private UnitBuffer unitBuffer;
    @Autowired
    private EquipmentDetailService equipmentDetailService;


    /**
     * Returns null for a null id but throws DataException when the id matches no row. Category "0"
     * rows get fixed spare display names, then the live (not deleted) evaluation and any spare
     * equipment details are attached.
     */
    @Override
    public PurchaseOrderReceiptVo getById(Long id) {
        if (id == null) {
            return null;
        }
        PurchaseOrderReceiptVo vo = baseMapper.selectOne(id);
        if (vo == null) {
            log.error("wrong receipt id:{}", id);
            throw new DataException(MessageUtil.getMessage("param.error"));
        }
        if (vo.getCategory().equals("0")) {
            vo.setCategoryName("备件");
            vo.setCategoryNameEn("SPARES");
        }
        // 设置进来评价
        PurchaseOrderEvaluationEntity evaluationEntity = evaluationService.getOne(new LambdaQueryWrapper<PurchaseOrderEvaluationEntity>()
                .eq(PurchaseOrderEvaluationEntity::getReceiptId, id)
                .eq(BaseEntity::getIsDeleted, 0));
        PurchaseOrderEvaluationVo evaluationVo = evaluationConverter.toVO(evaluationEntity);
        vo.setEvaluation(evaluationVo);

        setSpareEquipmentInfo(vo);
        return vo;
    }

    /**
     * Fills product name, equipment description and maker from the equipment record keyed by
     * product code, model, ship id and serial number. It only does this for category "0" when all
     * four keys are present and a record exists; otherwise the vo is left as the mapper returned
     * it.
     */
    private void setSpareEquipmentInfo(PurchaseOrderReceiptVo vo) {
        if (vo == null || !"0".equals(vo.getCategory())) {
            return;
        }
        if (vo.getShipId() == null || StringUtils.isBlank(vo.getProductCode()) || StringUtils.isBlank(vo.getModel()) || StringUtils.isBlank(vo.getSerialNumber())) {
            return;
        }
        EquipmentDetailVo equipmentDetailVo = equipmentDetailService.getOneByUniqueKey(vo.getProductCode(), vo.getModel(), vo.getShipId(), vo.getSerialNumber());
        if (equipmentDetailVo == null) {
            return;
        }
        vo.setProductName(equipmentDetailVo.getProductName());
        vo.setEquipmentDescription(equipmentDetailVo.getRemarks());
        vo.setMaker(equipmentDetailVo.getMaker());
    }

    /**
     * Returns the insert's affected-row count, or null when the dto is null.
     */
    @Override
    public Integer save(PurchaseOrderReceiptDto dto) {
        if (dto == null) {
            log.info("save data error, PurchaseOrderReceiptDto is null!");
            return null;
        }
        PurchaseOrderReceiptEntity entity = converter.toEntity(dto);
        return baseMapper.insert(entity);
    }

    /**
     * Transactional, so the receipt update, the item quantity update and the evaluation update
     * roll back together if any of them throws. Returns null for a missing dto or id, the
     * evaluation service's result when an evaluation is sent, else 1.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer update(PurchaseOrderReceiptDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        PurchaseOrderReceiptEntity entity = converter.toEntity(dto);
        // A blank delivery method is stored as "1", the same value submit forces onto the reported
        // dto.
        if (StringUtils.isBlank(entity.getDeliveryMethod())) {
            entity.setDeliveryMethod("1");
        }
        // Keeps receivedType and partialReceive consistent before the row is written, since submit
        // reads both to decide full or partial receipt.
        syncReceiveType(entity);
        baseMapper.updateById(entity);
        // Received type "2" sets every live item's receive quantity to its order quantity in one
        // SQL update, done in the database rather than per item.
        if ("2".equals(entity.getReceivedType())) {
            receiptItemService.update(new LambdaUpdateWrapper<PurchaseOrderReceiptItemEntity>()
                    .eq(PurchaseOrderReceiptItemEntity::getReceiptId, entity.getId())
                    .eq(BaseEntity::getIsDeleted, 0)
                    .setSql("receive_qty = order_qty"));
        }
        PurchaseOrderEvaluationDto evaluationDto = dto.getEvaluation();

        if (evaluationDto != null) {
            return evaluationService.update(evaluationDto);
        }
        return 1;
    }

    /**
     * Soft delete that sets isDeleted to 1 and stamps the current user and time. Returns "Bad
     * request!" for a null id and "" otherwise, even when no row matched.
     */
    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        this.update(new LambdaUpdateWrapper<PurchaseOrderReceiptEntity>().eq(BaseEntity::getId, id)
                .set(BaseEntity::getIsDeleted, 1)
                .set(BaseEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(BaseEntity::getUpdateTime, LocalDateTime.now()));
        return "";
    }

    /**
     * Returns null for null params and a fresh empty Page when no records match, so the caller
     * does not get the requested page number and size back in that case.
     */
    @Override
    public IPage<PurchaseOrderReceiptVo> getPage(PurchaseOrderQuery queryParams) {
        if (queryParams == null) {
            return null;
        }
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        // The query object is changed in place, so the caller sees the default ship id afterwards.
        if (queryParams.getShipId() == null) {
            queryParams.setShipId(Long.valueOf(shipCode));
        }
        Page<PurchaseOrderReceiptVo> page = new Page<>(pageNum, pageSize);
        IPage<PurchaseOrderReceiptVo> res = baseMapper.getReceiptPage(page, queryParams);
        if (CollectionUtils.isEmpty(res.getRecords())) {
            return new Page<>();
        }
        // Receipts whose submit status is 0 have not been received yet, so their receiver names
        // are cleared before display.
        res.getRecords().forEach(it -> {
            if (it.getSubmitStatus() != null && it.getSubmitStatus().equals(0)){
                it.setReceiver(null);
                it.setReceiverEn(null);
            }
        });
        setMultiLang(res.getRecords());
        return res;
    }

    /**
     * Works in place. When the request context is English, the Chinese creator and receiver names
     * are overwritten with their English fields; otherwise the list is untouched.
     */
    private void setMultiLang(List<PurchaseOrderReceiptVo> requestVoList) {
        if (CollectionUtils.isEmpty(requestVoList)) {
            return;
        }
        if (ContextUtil.isEnglish()) {
            for (PurchaseOrderReceiptVo vo : requestVoList) {
                vo.setCreateName(vo.getCreateNameEn());
                vo.setReceiver(vo.getReceiverEn());
            }
        }
    }

    /**
     * Syncs in both directions. With receivedType blank, partialReceive 0 gives "0", any other
     * non-null value such as 3 gives "1", and null changes nothing. With receivedType set, "0"
     * gives partialReceive 0, and any other value, including "2", gives 1.
     */
    private void syncReceiveType(PurchaseOrderReceiptEntity entity) {
        if (entity == null) {
            return;
        }
        if (StringUtils.isBlank(entity.getReceivedType())) {
            if (entity.getPartialReceive() != null) {
                entity.setReceivedType(entity.getPartialReceive() == 0 ? "0" : "1");
            }
            return;
        }
        entity.setPartialReceive("0".equals(entity.getReceivedType()) ? 0 : 1);
    }

    /**
     * Transactional for the database steps: status, item quantities and request closing. The
     * outward send and the background inventory push are not undone by a later rollback.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void submit(Long id) {
        if (id == null) {
            return;
        }
        // Marks the receipt delivered and records the current user as receiver before the reload,
        // so the reloaded receiverId is that user.
        this.update(new LambdaUpdateWrapper<PurchaseOrderReceiptEntity>()
                .eq(BaseEntity::getId, id)
                .set(PurchaseOrderReceiptEntity::getSubmitStatus, PurchaseReceiptStatusEnum.DELIVERED.getCode())
                .set(PurchaseOrderReceiptEntity::getReceiverId, SecurityUtil.getUserId())
                .set(BaseEntity::getUpdateTime, LocalDateTime.now())
        );

        // 组装receiptDto
        PurchaseOrderReceiptEntity receiptEntity = this.getOne(
                new LambdaQueryWrapper<PurchaseOrderReceiptEntity>()
                        .eq(BaseEntity::getId, id)
                        .select(PurchaseOrderReceiptEntity::getReceiveDate,
                                PurchaseOrderReceiptEntity::getReceivePort,
                                PurchaseOrderReceiptEntity::getPartialReceive,
                                PurchaseOrderReceiptEntity::getRemark,
                                PurchaseOrderReceiptEntity::getReceivedType,
                                PurchaseOrderReceiptEntity::getHandlingMethod,
                                PurchaseOrderReceiptEntity::getVarianceReceivingReason,
                                PurchaseOrderReceiptEntity::getVarianceReceivingReasonRemark,
                                PurchaseOrderReceiptEntity::getPortId,
                                PurchaseOrderReceiptEntity::getId,
                                PurchaseOrderReceiptEntity::getReceiptPaperPath,
                                BaseEntity::getUpdateBy,PurchaseOrderReceiptEntity::getCategory,
                                PurchaseOrderReceiptEntity ::getShipId,
                                PurchaseOrderReceiptEntity :: getOrderNo,
                                PurchaseOrderReceiptEntity :: getReqId,
                                PurchaseOrderReceiptEntity :: getReqNo,
                                PurchaseOrderReceiptEntity :: getReceiverId));

        // Only the selected columns are filled, so every other field of the entity and the dto
        // built from it stays null in the reported data.
        if (receiptEntity == null) {
            log.error("cannot find order receipt, id:{}", id);
            throw new DataException(MessageUtil.getMessage("param.error"));
        }
        PurchaseOrderReceiptDto receiptDto = converter.toDTO(receiptEntity);
        // The reported dto always carries delivery method "1", the current user as updater and no
        // creator, whatever the stored row holds.
        receiptDto.setDeliveryMethod("1");
        receiptDto.setUpdateBy(SecurityUtil.getUserId());
        receiptDto.setCreateBy(null);
        PurchaseOrderEvaluationEntity evaluationEntity = evaluationService.getOne(new LambdaQueryWrapper<PurchaseOrderEvaluationEntity>()
                .eq(PurchaseOrderEvaluationEntity::getReceiptId, id)
                .eq(BaseEntity::getIsDeleted, 0));
        receiptDto.setEvaluation(evaluationConverter.toDTO(evaluationEntity));
        // Items are loaded after the status update so their receive quantities can be completed
        // and sent in one list.
        List<PurchaseOrderReceiptItemDto> allReceiptItem = receiptItemService.getAllByReceiptId(id);
        // 部分收货逻辑是本次收货的key为null,使用收货数量为订单数量
        boolean isFullReceive = "0".equals(receiptEntity.getReceivedType())
                || (StringUtils.isBlank(receiptEntity.getReceivedType()) && (receiptEntity.getPartialReceive() == null || receiptEntity.getPartialReceive() == 0));
        // Full receipt means receivedType "0", or receivedType blank with partialReceive null or
        // 0; then every item gets receiveQty = orderQty. Otherwise only items with no receiveQty
        // get their order quantity: orderQty 10 with receiveQty null becomes 10, while receiveQty
        // 4 stays 4.
        allReceiptItem.forEach(item -> {
            if (isFullReceive || item.getReceiveQty() == null) {
                item.setReceiveQty(item.getOrderQty());
            }
        });
        // Writes the completed quantities back before sending, so stored and reported quantities
        // match.
        receiptItemService.updateBatchById(receiptItemConverter.toEntity(allReceiptItem));
        // The same item list feeds both the outward report and pushInventory.
        receiptDto.setItemList(allReceiptItem);
        // 报送数据并异步推库存
        sendSubmitData(receiptDto);
        // 关闭申请
        if (receiptDto.getReqId() != null) {
            // A receipt tied to a request closes that request as done.
            requestService.updateStatus(String.valueOf(receiptDto.getReqId()), PurchaseReqStateEnum.DONE.getState());
        }
        // The security context is captured on the request thread and installed on the executor
        // thread so code called from pushInventory sees the submitting user. It is cleared in
        // finally so a pooled thread does not keep that user for later tasks.
        SecurityContext context = SecurityContextHolder.getContext();
        taskExecutor.execute(() -> {
            SecurityContextHolder.setContext(context);
            try {
                log.info("{} is pushInventory of {}.", Thread.currentThread(), receiptDto);
                pushInventory(receiptDto);
            } finally {
                SecurityContextHolder.clearContext();
            }
        });
    }

    /**
     * Reports the receipt under code "receiptSubmit" to target "base", keyed by the receipt id.
     * The receipt paper path is added as a picture code when it is non-empty. The receipt's
     * pending message is then cleared under type 99.
     */
    private void sendSubmitData(PurchaseOrderReceiptDto receiptDto) {
        if (receiptDto == null || receiptDto.getId() == null) {
            return;
        }
        log.info("receiptSubmit receiptDto:{} is sending", JSON.toJSONString(receiptDto));
        // 报送数据
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("receiptSubmit");
        dataTransDto.setTargetList(Collections.singletonList("base"));
        dataTransDto.setBsId(String.valueOf(receiptDto.getId()));
        dataTransDto.setData(receiptDto);
        if (!StringUtils.isEmpty(receiptDto.getReceiptPaperPath())) {
            dataTransDto.getPicCodes().add(receiptDto.getReceiptPaperPath());
        }
        sendUtil.sendMsg(dataTransDto);
        // 设置已处理消息
        msgService.clearMsg(99L, String.valueOf(receiptDto.getId()));
    }

    /**
     * Public so it can also be called directly. It returns without storing when there are no
     * items. Each spare item makes one storage call with up to two detail rows, while a material
     * item makes a call only when its receive quantity is non-zero.
     */
    @Override
    public void pushInventory(PurchaseOrderReceiptDto receiptDto) {
        if (receiptDto == null || CollectionUtils.isEmpty(receiptDto.getItemList())) {
            log.error("pushInventory parameter error, receiptDto:{}", receiptDto);
            return;
        }
        // Reinitialises the unit map so the getUmoId lookups below use current unit data.
        unitBuffer.InitMap();
        for (PurchaseOrderReceiptItemDto item : receiptDto.getItemList()) {
            // 备件
            if (receiptDto.getCategory().equals("0")) {
                SparePartsInventoryStorageDto addDto = new SparePartsInventoryStorageDto();
                addDto.setShipId(receiptDto.getShipId());
                addDto.setPoNo(receiptDto.getOrderNo());
                addDto.setRequisitionNo(receiptDto.getReqNo());
                addDto.setItemId(item.getItemId());
                addDto.setUnitPrice(item.getDiscountUnitPrice());

                // 设置入库详情
                List<SparePartsInventoryDetailsDto> inventoryDetailsDtoList = new ArrayList<>();
                // Reconditioned quantity becomes an item type "1" detail and new stock becomes an
                // item type "0" detail; null or zero quantities are skipped. An item with
                // reconditionQty 2 and newStock 0 yields one detail of 2.
                if (item.getReconditionQty() != null && item.getReconditionQty().compareTo(BigDecimal.ZERO) != 0) {
                    SparePartsInventoryDetailsDto inventoryDetailsDto = new SparePartsInventoryDetailsDto();
                    inventoryDetailsDto.setQuantity(item.getReconditionQty());
                    inventoryDetailsDto.setBoxNo(item.getBoxLocationId());
                    inventoryDetailsDto.setOperationType("1");
                    inventoryDetailsDto.setShelfNo(item.getShelfLocationId());
                    inventoryDetailsDto.setItemType("1");
                    inventoryDetailsDto.setRoomNo(item.getRoomLocationId());
                    inventoryDetailsDto.setQuality(item.getQuality());
                    inventoryDetailsDtoList.add(inventoryDetailsDto);
                }
                if (item.getNewStock() != null && item.getNewStock().compareTo(BigDecimal.ZERO) != 0) {
                    SparePartsInventoryDetailsDto inventoryDetailsDto = new SparePartsInventoryDetailsDto();
                    inventoryDetailsDto.setQuantity(item.getNewStock());
                    inventoryDetailsDto.setBoxNo(item.getBoxLocationId());
                    inventoryDetailsDto.setOperationType("1");
                    inventoryDetailsDto.setShelfNo(item.getShelfLocationId());
                    inventoryDetailsDto.setItemType("0");
                    inventoryDetailsDto.setRoomNo(item.getRoomLocationId());
                    inventoryDetailsDto.setQuality(item.getQuality());
                    inventoryDetailsDtoList.add(inventoryDetailsDto);
                }
                // The storage call is made even when both quantities were skipped and the detail
                // list is empty.
                addDto.setDetails(inventoryDetailsDtoList);
                // 备件入库
                sparePartsInventoryService.sparePartsStorage(addDto);
            }
            // 物料
            else {
                MaterialInventoryStorageDto addDto = new MaterialInventoryStorageDto();
                addDto.setShipId(receiptDto.getShipId());
                addDto.setPoNo(receiptDto.getOrderNo());
                addDto.setRequisitionNo(receiptDto.getReqNo());
                addDto.setMaterialId(item.getItemId());
                addDto.setUnitPrice(item.getDiscountUnitPrice());
                addDto.setSpecification(item.getSpecification());
                addDto.setBrandManufacturer(item.getBrandManufacturer());
                // The order unit is stored as a unit id, so an order unit unknown to the buffer is
                // passed on as whatever getUmoId returns for it.
                addDto.setUnit(unitBuffer.getUmoId(item.getOrderUom()));
                addDto.setEdition(item.getReqEdition());
                // 设置入库详情
                if (item.getReceiveQty() != null && item.getReceiveQty().compareTo(BigDecimal.ZERO) != 0) {
                    MaterialInventoryDetailsDto inventoryDetailsDto = new MaterialInventoryDetailsDto();
                    inventoryDetailsDto.setQuantity(item.getReceiveQty());
                    inventoryDetailsDto.setBoxNo(item.getBoxLocationId());
                    inventoryDetailsDto.setInboundType("1");
                    inventoryDetailsDto.setShelfNo(item.getShelfLocationId());
                    inventoryDetailsDto.setRoomNo(item.getRoomLocationId());
                    addDto.setDetails(Arrays.asList(inventoryDetailsDto));
                    // 物料入库
                    materialInventoryService.materialStorage(addDto);
                }
            }
        }
    }

    /**
     * Both statuses are pre-filled with amount 0, and the LinkedHashMap keeps them in order:
     * pending receipt first, then delivered. Empty or null ship ids return these zeros without
     * querying. Query rows with a null or unlisted status are ignored. If the query returns only
     * delivered with 5, the result is pending 0 followed by delivered 5.
     */
    @Override
    public List<PieChartDataVo> getStatusPie(Set<Long> shipIds) {
        LinkedHashMap<Integer, PieChartDataVo> resultMap = new LinkedHashMap<>();
        // 初始化结果，status：count
        List<PurchaseReceiptStatusEnum> statusList = Arrays.asList(
                PurchaseReceiptStatusEnum.PENDING_RECEIPT,
                PurchaseReceiptStatusEnum.DELIVERED
        );
        for (PurchaseReceiptStatusEnum statusEnum : statusList) {
            PieChartDataVo item = new PieChartDataVo();
            item.setStatus(statusEnum.getCode());
            item.setStatusName(statusEnum.getDesc());
            item.setStatusNameEn(statusEnum.getDescEn());
            item.setAmount(0L);
            resultMap.put(item.getStatus(), item);
        }
        if (CollectionUtils.isEmpty(shipIds)) {
            return new ArrayList<>(resultMap.values());
        }
        List<Integer> statusValueList = statusList.stream().map(PurchaseReceiptStatusEnum::getCode).collect(Collectors.toList());
        List<PieChartDataVo> queryList = baseMapper.selectStatusPie(shipIds, statusValueList);
        for (PieChartDataVo item : queryList) {
            if (item.getStatus() == null) {
                continue;
            }
            if (resultMap.containsKey(item.getStatus())) {
                resultMap.get(item.getStatus())
                        .setAmount(item.getAmount());
            }
        }
        return new ArrayList<>(resultMap.values());
    }

}
