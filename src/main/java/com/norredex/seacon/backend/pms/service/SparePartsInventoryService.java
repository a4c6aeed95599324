/*
 * Declares the spare-parts inventory service over SparePartsInventoryEntity, extending
 * BaseService. It groups inbound storage and outbound issue (each in single and list form, with
 * freeze variants that take a status string), paged and list queries over stock and transaction
 * records, id-based and DTO-based persistence, and entity writes paired by name with alarm
 * creation. The two NoSend outbound methods return entity lists whose element type is exactly what
 * sendEntities accepts, so their output can be passed straight to it.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryStorageDto;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryEntity;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryQuery;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryAppPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryDetailsPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryVo;

import java.util.List;

/**
 * <p>
 * 备件库存 服务类
 * </p>
 */
public interface SparePartsInventoryService extends BaseService<SparePartsInventoryEntity> {

    /**
     * Stores one storage DTO and reports the outcome only as a boolean; the list form below takes
     * many DTOs in a single call.
     */
    boolean sparePartsStorage(SparePartsInventoryStorageDto dataDto);

    boolean sparePartsStorageList(List<SparePartsInventoryStorageDto> dataDto);

    /**
     * Single-DTO outbound counterpart of sparePartsStorage, also with a boolean result; the list
     * form follows.
     */
    boolean sparePartsOutbound(SparePartsInventoryOutboundDto dataDto);

    boolean sparePartsOutboundList(List<SparePartsInventoryOutboundDto> dataDto);

    /**
     * List outbound variant that also takes a status string; the signature accepts any string
     * value.
     */
    boolean freezeSparePartsOutboundList(List<SparePartsInventoryOutboundDto> dataDto , String status);

    /**
     * Same input as sparePartsOutboundList, but returns List<SparePartsInventoryEntity> instead of
     * a boolean, which matches the parameter type of sendEntities.
     */
    List<SparePartsInventoryEntity> sparePartsOutboundListNoSend(List<SparePartsInventoryOutboundDto> dataDto);

    /**
     * Status-taking counterpart of the method above, with the same entity-list result.
     */
    List<SparePartsInventoryEntity> freezeSparePartsOutboundListNoSend(List<SparePartsInventoryOutboundDto> dataDto , String status);

    /**
     * 精确查找单条数据
     * @param detailsId 消耗备件详情id
     * @param houseLocIdList 产权id
     */
    List<SparePartsInventoryVo> selectOne(Long detailsId, List<Long> houseLocIdList);

    /**
     * 分页查询库房全部备件
     * @param sparePartsInventoryQuery 通用分页入参
     * @return 出参
     */
    IPage<SparePartsInventoryPageVo> getPage(SparePartsInventoryQuery sparePartsInventoryQuery);

    /**
     * 库房查询备件交易记录,用流水表展示
     * @param sparePartsInventoryDetailsQuery 查询条件
     * @return 分页数据
     */
    IPage<SparePartsInventoryDetailsPageVo> detailsPage(SparePartsInventoryDetailsQuery sparePartsInventoryDetailsQuery);


    /**
     * 库房查询备件交易记录,用不分页list展示
     * @param sparePartsInventoryDetailsQuery 查询条件
     * @return List数据
     */
    List<SparePartsInventoryDetailsPageVo> detailsList(SparePartsInventoryDetailsQuery sparePartsInventoryDetailsQuery);

    /**
     * 查询单条库存
     * @param sparePartsInventoryDto 备件入库dto
     * @return 库存条目
     */
    SparePartsInventoryVo selectInventory(SparePartsInventoryDto sparePartsInventoryDto);

    /**
     * 修改库存
     */
    boolean updateInventory(SparePartsInventoryDto dto);

    /**
     * 修改库存仅修改字符串属性
     */
    boolean updateInventoryPartial(SparePartsInventoryDto dto);

    /**
     * 传入备件实体脏数据，计算库存出的数量
     * @param entityList 脏数据列表
     */
    void sendEntities(List<SparePartsInventoryEntity> entityList);

    /**
     * Fetches one SparePartsInventoryVo by Long id; the name is spelled getByid and callers must
     * use it as written.
     */
    SparePartsInventoryVo getByid(Long id);

    boolean updateByid(SparePartsInventoryDto sparePartsInventoryDto);

    /**
     * save and delete take the inventory DTO, while the alarm methods below take entities.
     */
    boolean save(SparePartsInventoryDto sparePartsInventoryDto);

    boolean delete(SparePartsInventoryDto sparePartsInventoryDto);

    /**
     * Single-entity save named as also creating an alarm; the next three methods are the update,
     * batch save-or-update and batch update forms.
     */
    boolean saveAndCreateAlarm(SparePartsInventoryEntity entity);

    boolean updateByIdAndCreateAlarm(SparePartsInventoryEntity entity);

    boolean saveOrUpdateBatchAndCreateAlarm(List<SparePartsInventoryEntity> entityList);

    boolean updateBatchByIdAndCreateAlarm(List<SparePartsInventoryEntity> entityList);

    /**
     * App paging takes a token string in addition to the query that getPage uses; getAppInfo below
     * takes the same token with an id.
     */
    IPage<SparePartsInventoryAppPageVo> getAppPage(SparePartsInventoryQuery sparePartsInventoryQuery, String token);

    /**
     * 获取App扫码的基本信息
     * @param id 设备id
     * @param token 用户账户信息
     * @return SparePartsInventoryAppPageVo
     */
    SparePartsInventoryAppPageVo getAppInfo(Long id, String token);
}
