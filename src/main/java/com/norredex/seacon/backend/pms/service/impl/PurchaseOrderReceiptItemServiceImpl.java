/*
 * Manages the line items of a purchase-order receipt and keeps stock in step with them. The update
 * and batchUpdate methods first snapshot the stored rows and then write the change. If any row
 * changed, they load the parent receipt and move the matching spare-parts or material inventory
 * entries to the new location. The snapshot must come before the write because the inventory
 * lookup relies on the old location and quantities. Deletions are soft, setting the isDeleted flag
 * with the current user and time, and queries built here filter on isDeleted = 0.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.pms.dao.PurchaseOrderReceiptItemMapper;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryDto;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptItemDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryEntity;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptItemEntity;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryEntity;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseOrderReceiptItemConverter;
import com.norredex.seacon.backend.pms.query.PurchaseOrderQuery;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.service.PurchaseOrderReceiptItemService;
import com.norredex.seacon.backend.pms.service.PurchaseOrderReceiptService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptItemVo;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptVo;
import com.norredex.seacon.backend.system.service.MsgDefineService;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 采购单接收详情 服务实现类
 * </p>
 *
 */
@Service
public class PurchaseOrderReceiptItemServiceImpl extends ServiceImpl<PurchaseOrderReceiptItemMapper, PurchaseOrderReceiptItemEntity> implements PurchaseOrderReceiptItemService {
    private static final Logger log = LoggerFactory.getLogger(PurchaseOrderReceiptItemServiceImpl.class);

    @Autowired
    private PurchaseOrderReceiptItemConverter converter;

    @Autowired
    private PurchaseOrderReceiptService purchaseOrderReceiptService;

    @Autowired
    private MsgDefineService msgService;

    @Autowired
    private SparePartsInventoryService sparePartsInventoryService;

    @Autowired
    private MaterialInventoryService materialInventoryService;

    /**
     * A null order id returns null rather than an empty list; otherwise the mapper's own query
     * returns DTOs directly, without the converter.
     */
    @Override
    public List<PurchaseOrderReceiptItemDto> getListByOrderId(Long orderId) {
        if (orderId == null) {
            return null;
        }
        return this.baseMapper.getReceiptItemFromOrder(orderId);
    }

    @Override
    public Integer save(PurchaseOrderReceiptItemDto dto) {
        // A null DTO is only logged and yields null; otherwise the insert's row count is returned.
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }
        PurchaseOrderReceiptItemEntity entity = converter.toEntity(dto);
        return this.baseMapper.insert(entity);
    }

    @Override
    public Integer update(PurchaseOrderReceiptItemDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        // 计算newStock
        if (dto.getNewStock() == null && dto.getReceiveQty() != null && dto.getReconditionQty() != null) {
            dto.setNewStock(dto.getReceiveQty().subtract(dto.getReconditionQty()));
        }

        // The stored row is read before the update so that handleAfterUpdate sees the previous
        // location and quantities, which it needs to find the existing inventory entry.
        PurchaseOrderReceiptItemEntity oldReceiptItem = this.baseMapper.selectById(dto.getId());
        PurchaseOrderReceiptItemEntity entity = converter.toEntity(dto);
        int count = this.baseMapper.updateById(entity);

        // Inventory is touched only when a row was actually updated; an id with no row yields
        // count 0, so the null old row is not dereferenced in that case.
        if (count > 0) {
            Long receiptId = oldReceiptItem.getReceiptId();
            PurchaseOrderReceiptVo receiptVo = purchaseOrderReceiptService.getById(receiptId);
            // 更新接收详情后, 库存需要操作
            handleAfterUpdate(receiptVo, Collections.singletonList(oldReceiptItem), dto);
        }
        return count;
    }

    /**
     * 更新接收详情后, 同步调整对应的库存
     * @param receiptVo 接收订单的信息,用于判断订单类别和订货方式
     * @param oldItems 接收订单中原有的数据
     * @param dto 更新的数据
     */
    private void handleAfterUpdate(PurchaseOrderReceiptVo receiptVo, List<PurchaseOrderReceiptItemEntity> oldItems, PurchaseOrderReceiptItemDto dto) {
        // There is nothing to adjust if the receipt cannot be found or no previous items were
        // captured.
        if (receiptVo == null || CollectionUtils.isEmpty(oldItems)) {
            return;
        }
        // 只有订货方式为"2"时才变更库存
        if (!"2".equals(receiptVo.getDeliveryMethod())) {
            return;
        }
        // 清除该接收订单相关的消息
        msgService.clearMsg(99L, String.valueOf(receiptVo.getId()));
        // 判断是备品类,还是物料类, 分别调用不同的库存更新功能
        boolean isSpare = "0".equals(receiptVo.getCategory());

        for (PurchaseOrderReceiptItemEntity oldItem : oldItems) {
            if (isSpare) {
                // 查询这条数据具体的库存数据
                SparePartsInventoryEntity entity = sparePartsInventoryService.lambdaQuery()
                        .eq(SparePartsInventoryEntity::getItemId, oldItem.getItemId())
                        .eq(SparePartsInventoryEntity::getRoomNo, oldItem.getRoomLocationId())
                        .eq(ObjectUtils.isNotNull(oldItem.getShelfLocationId()), SparePartsInventoryEntity::getShelfNo, oldItem.getShelfLocationId())
                        .eq(ObjectUtils.isNotNull(oldItem.getBoxLocationId()), SparePartsInventoryEntity::getBoxNo, oldItem.getBoxLocationId())
                        .eq(BaseAssignIDEntity::getIsDeleted, 0)
                        .last("limit 1")
                        .one();
                // The lookup matches item and room, adds shelf and box only when the old item has
                // them, ignores deleted rows and takes the first hit. A miss ends the whole call
                // with DataException.
                if (entity == null) {
                    throw new DataException("Inventory does not exist!");
                }
                // 更新到库存的数据
                SparePartsInventoryDto spareDto = new SparePartsInventoryDto();
                // The inventory entry keeps its id, item and ship, while room, shelf and box come
                // from the incoming DTO, so the stock follows the new location; in batchUpdate
                // that one location is applied to every item.
                spareDto.setId(entity.getId());
                spareDto.setItemId(entity.getItemId());
                spareDto.setShipId(entity.getShipId());
                // 位置信息用输入的新位置
                spareDto.setRoomNo(dto.getRoomLocationId());
                spareDto.setShelfNo(dto.getShelfLocationId());
                spareDto.setBoxNo(dto.getBoxLocationId());
                // 移动的数量: 正常的数量和待修的数量
                BigDecimal receiveQty = oldItem.getReceiveQty() == null ? BigDecimal.ZERO : oldItem.getReceiveQty();
                BigDecimal reconditionQty = oldItem.getReconditionQty() == null ? BigDecimal.ZERO : oldItem.getReconditionQty();
                BigDecimal newStock = oldItem.getNewStock();
                if (newStock == null) {
                    newStock = receiveQty.subtract(reconditionQty);
                }
                spareDto.setMoveNormalStock(newStock);
                spareDto.setMoveReconditionedStock(reconditionQty);
                sparePartsInventoryService.updateInventoryPartial(spareDto);
            } else {
                // 查询这条数据具体的库存数据
                MaterialInventoryEntity entity = materialInventoryService.lambdaQuery()
                        .eq(MaterialInventoryEntity::getMaterialId, oldItem.getItemId())
                        .eq(MaterialInventoryEntity::getRoomNo, oldItem.getRoomLocationId())
                        .eq(ObjectUtils.isNotNull(oldItem.getShelfLocationId()), MaterialInventoryEntity::getShelfNo, oldItem.getShelfLocationId())
                        .eq(ObjectUtils.isNotNull(oldItem.getBoxLocationId()), MaterialInventoryEntity::getBoxNo, oldItem.getBoxLocationId())
                        .eq(BaseAssignIDEntity::getIsDeleted, 0)
                        .last("limit 1")
                        .one();
                // Same lookup as the spare-parts branch, but the old item's itemId is matched
                // against materialId.
                if (entity == null) {
                    throw new DataException("Inventory does not exist!");
                }
                MaterialInventoryDto materialDto = new MaterialInventoryDto();
                materialDto.setId(entity.getId());
                materialDto.setMaterialId (entity.getMaterialId());
                materialDto.setShipId(entity.getShipId());
                // 位置信息用输入的新位置
                materialDto.setRoomNo(dto.getRoomLocationId());
                materialDto.setShelfNo(dto.getShelfLocationId());
                materialDto.setBoxNo(dto.getBoxLocationId());
                // 移动的数量 = 正常的数量
                BigDecimal receiveQty = oldItem.getReceiveQty() == null ? BigDecimal.ZERO : oldItem.getReceiveQty();
                BigDecimal reconditionQty = oldItem.getReconditionQty() == null ? BigDecimal.ZERO : oldItem.getReconditionQty();
                BigDecimal newStock = oldItem.getNewStock();
                if (newStock == null) {
                    newStock = receiveQty.subtract(reconditionQty);
                }
                materialDto.setMoveQuantity(newStock);
                materialInventoryService.updateInventoryPartial(materialDto);
            }
        }

    }


    @Override
    public Integer batchUpdate(PurchaseOrderReceiptItemDto dto) {
        // receiptId is required because it scopes the default id set and identifies the receipt
        // whose category and delivery method drive the inventory move.
        if (dto == null || dto.getReceiptId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }

        List<Long> ids;
        // Explicit ids take priority; otherwise the snapshot covers every non-deleted item of the
        // receipt.
        if (dto.getIds() != null && !dto.getIds().isEmpty()) {
            ids = dto.getIds();
        } else {
            List<Long> finalIds = this.baseMapper.selectList(new LambdaQueryWrapper<PurchaseOrderReceiptItemEntity>()
                    .eq(PurchaseOrderReceiptItemEntity::getReceiptId, dto.getReceiptId())
                    .eq(BaseEntity::getIsDeleted, 0)).stream().map(BaseEntity::getId).collect(Collectors.toList());
            ids = finalIds;
        }
        // The snapshot is taken before the write, for the same reason as in update.
        List<PurchaseOrderReceiptItemEntity> oldItems = this.baseMapper.selectBatchIds(ids);
        // The mapper statement receives the whole DTO, and its returned count decides whether
        // inventory is adjusted below.
        Integer count = this.baseMapper.batchUpdate(dto);

        if (count > 0) {
            PurchaseOrderReceiptVo receiptVo = purchaseOrderReceiptService.getById(dto.getReceiptId());
            // 更新接收详情后, 库存需要操作
            handleAfterUpdate(receiptVo, oldItems, dto);
        }
        return count;
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // Soft delete of one item that also stamps the update time. No inventory is adjusted here,
        // and the boolean result is ignored, so an unknown id still returns the empty success
        // string.
        this.update(new LambdaUpdateWrapper<PurchaseOrderReceiptItemEntity>()
                .eq(BaseEntity::getId, id)
                .set(BaseEntity::getIsDeleted, 1)
                .set(BaseEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(BaseEntity::getUpdateTime, LocalDateTime.now())
        );
        return "";
    }

    @Override
    public String batchDelete(List<Long> ids) {
        // A null or empty list is rejected up front, so the IN condition below always has at least
        // one id.
        if (CollectionUtils.isEmpty(ids)) {
            return "Bad request!";
        }
        this.update(new LambdaUpdateWrapper<PurchaseOrderReceiptItemEntity>()
                .in(BaseEntity::getId, ids)
                .set(BaseEntity::getIsDeleted, 1)
                .set(BaseEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(BaseEntity::getUpdateTime, LocalDateTime.now())
        );
        return "";
    }

    @Override
    public Integer batchInsertOrUpdate(List<PurchaseOrderReceiptItemEntity> list) {
        // Hands the list straight to the mapper's combined insert-or-update statement, with no
        // null check and no inventory adjustment.
        return this.baseMapper.batchSaveOrUpdate(list);
    }

    @Override
    public IPage<PurchaseOrderReceiptItemVo> getPage(PurchaseOrderQuery queryParams) {
        // A null query object throws DataException instead of returning null.
        if (queryParams == null) {
            throw new DataException("Wrong input parameter!");
        }

        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        queryParams.getKeyword();

        // MyBatis-Plus handles paging from pageNum and pageSize; all filtering is left to the
        // mapper query, which receives the full query object.
        Page<?> page = new Page<>(pageNum, pageSize);
        return this.baseMapper.getPage(page, queryParams);
    }

    @Override
    public List<PurchaseOrderReceiptItemDto> getAllByReceiptId(Long receiptId) {
        // Only non-deleted items of the receipt are returned, converted from entities to DTOs
        // through the converter.
        List<PurchaseOrderReceiptItemEntity> itemEntityList = this.list(new LambdaQueryWrapper<PurchaseOrderReceiptItemEntity>()
                .eq(PurchaseOrderReceiptItemEntity::getReceiptId, receiptId)
                .eq(PurchaseOrderReceiptItemEntity::getIsDeleted, 0));
        return converter.toDTO(itemEntityList);
    }
}
