/*
 * Declares the material inventory contract over MaterialInventoryEntity rows: paged and detail
 * listings, single and batch storage and outbound, freezing of stock for a destination, and edits,
 * saves and deletes of single rows. Outbound and freeze each come in two forms. One form returns a
 * boolean. The NoSend form returns the affected entities without sending them, and that list type
 * is exactly what sendEntities takes. A caller can therefore gather entities from several NoSend
 * calls and pass them to sendEntities afterward.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryStorageDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryEntity;
import com.norredex.seacon.backend.pms.query.MaterialInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.query.MaterialInventoryQuery;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryAppPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryDetailsPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryVo;

import java.util.List;

/**
 * Extends BaseService typed on MaterialInventoryEntity, so the generic operations declared there
 * act on inventory rows alongside the methods below.
 */
public interface MaterialInventoryService extends BaseService<MaterialInventoryEntity> {

    /**
     * 分页
     */
    IPage<MaterialInventoryPageVo> getPage(MaterialInventoryQuery query);


    /**
     * 材料入库
     */
    boolean materialStorage(MaterialInventoryStorageDto detailDtos);

    /**
     * 材料批量入库
     */
    boolean materialStorageList(List<MaterialInventoryStorageDto> detailDtos);

    /**
     * 材料出库
     */
    boolean materialOutbound(MaterialInventoryOutboundDto detailDtos);

    /**
     * 材料批量出库
     */
    boolean materialOutboundList(List<MaterialInventoryOutboundDto> detailDtos);

    /**
     * 冻结材料清单
     */
    boolean freezeMaterialList(List<MaterialInventoryOutboundDto> detailDtos, String destination);

    /**
     * 材料批量出库(不发送PMS)
     */
    List<MaterialInventoryEntity> materialOutboundListNoSend(List<MaterialInventoryOutboundDto> detailDtos);

    /**
     * 冻结材料清单（不发送PMS）
     */
    List<MaterialInventoryEntity>  freezeMaterialListNoSend(List<MaterialInventoryOutboundDto> detailDtos, String destination);

    /**
     * Returns inventory views selected by one current material property id together with a list of
     * material ids.
     */
    List<MaterialInventoryVo> select(Long currentMaterialPropertyId, List<Long> osMaterialIdList);

    /**
     * 库存详情清单-分页
     */
    IPage<MaterialInventoryDetailsPageVo> detailsPage(MaterialInventoryDetailsQuery query);

    /**
     * 库存详情清单-列表
     */
    List<MaterialInventoryDetailsPageVo> detailsList(MaterialInventoryDetailsQuery query);

    /**
     * 库存回显
     */
    MaterialInventoryVo selectInventory(MaterialInventoryDto dto);


    /**
     * Takes the full MaterialInventoryDto and reports success as a boolean.
     */
    boolean updateInventory(MaterialInventoryDto dto);

    /**
     * Has the same signature as updateInventory, but is the variant named for a partial update.
     */
    boolean updateInventoryPartial(MaterialInventoryDto dto);

    /**
     * 发送PMS
     * @param list
     */
    void sendEntities(List<MaterialInventoryEntity> list);

    /**
     * 回显
     */
    MaterialInventoryVo getByid(Long id);

    /**
     * 修改备注，提醒状态
     * @param dto
     */
    boolean updateByid(MaterialInventoryDto dto);

    /**
     * 保存
     * @param dto
     */
    boolean save(MaterialInventoryDto dto);

    /**
     * 删除
     * @param dto
     */
    boolean delete(MaterialInventoryDto dto);


    /**
     * App-side paging takes the same MaterialInventoryQuery as getPage plus a destination string,
     * and returns MaterialInventoryAppPageVo rows rather than MaterialInventoryPageVo.
     */
    IPage<MaterialInventoryAppPageVo> appList(MaterialInventoryQuery query,String destination);

    /**
     * Loads one app-side row by id together with a destination. isPart is a Long rather than a
     * boolean, so callers pass a numeric flag.
     */
    MaterialInventoryAppPageVo selectDetailsById(Long id, String destination, Long isPart);
}
