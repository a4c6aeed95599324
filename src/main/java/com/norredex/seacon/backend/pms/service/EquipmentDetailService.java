package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentBaseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.query.ProductDetailQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentDetailVo;
import com.norredex.seacon.backend.pms.vo.EquipmentMappedVesselsVo;
import com.norredex.seacon.backend.pms.vo.EquipmentTreeVo;

import java.util.List;

/**
 * 船舶设备清单 Service
 */
public interface EquipmentDetailService extends BaseService<EquipmentDetailEntity> {

    /**
     * Key order here is productCode, operationType, shipId, serialNumber, unlike the shipId-first
     * methods below. Three of the four are Strings, so swapped positions still compile; check the
     * order at each call. getEntityByUniqueKey takes the same keys and returns the entity instead
     * of a view.
     */
    EquipmentDetailVo getOneByUniqueKey(String productCode, String operationType, Long shipId, String serialNumber);

    /**
     * 查询指定设备
     *
     * @param productCode   设备编码
     * @param operationType 型号
     * @param shipId        船舶id
     * @param serialNumber  序列号
     * @return 设备，可能为空
     */
    EquipmentDetailEntity getEntityByUniqueKey(String productCode, String operationType, Long shipId, String serialNumber);

    List<EquipmentDetailEntity> getByCode(Long shipId, String code);

    /**
     * shipId comes first here, and the second key is named model where other methods call it
     * operationType.
     */
    List<EquipmentDetailEntity> getByParent(Long shipId, String code, String model, String serialNumber);

    /**
     * 根据父编码查询子设备，可用于查询同层级其他节点
     */
    List<EquipmentDetailEntity> getByParentCodes(Long shipId, List<String> code, String model);

    /**
     * Same key order as getOneByUniqueKey, with operatorName appended last.
     */
    Boolean deleteByProductCode(String productCode, String operationType, Long shipId, String serialNumber,
                                String operatorName);

    Boolean batchInsert(List<EquipmentDetailEntity> equipmentList);

    Boolean batchInsertAndSetState(List<EquipmentDetailEntity> entityList);

    Boolean add(EquipmentDetailEntity equipmentDetail);

    Boolean addAndSetState(EquipmentDetailEntity equipmentDetail);

    Integer batchUpdateSelective(List<EquipmentDetailEntity> equipmentDetails);

    /**
     * update is overloaded on EquipmentDetailEntity and EquipmentDetailUpdateDto. A bare null
     * argument is ambiguous and needs a cast.
     */
    Boolean update(EquipmentDetailEntity equipmentDetail);

    Boolean updateParentSerialNumber(EquipmentDetailUpdateDto equipmentDetail);

    Boolean updateAndSetState(EquipmentDetailUpdateDto equipmentDetail);

    Boolean update(EquipmentDetailUpdateDto equipmentDetail);

    IPage<EquipmentMappedVesselsVo> queryMappedVesselsPage(ProductDetailQuery query);

    List<EquipmentDetailEntity> getByParentCode(Long shipId, String parentCode);

    EquipmentDetailEntity getByEquipmentId(Long equipmentId);

    /**
     * 根据produceCOde以及操作类型查询设备列表
     *
     * @param shipId        查询船的id
     * @param produceCode   查询产品类型的编码,模糊查询
     * @param operationType 查询设备的类型
     * @return 查询条件对应的设备列表
     */
    List<EquipmentDetailEntity> getByModel(Long shipId, String operationType, String produceCode);

    /**
     * 获取所有子节点，包括自身（该方法为递归）
     *
     * @param equipmentDetailEntity 需要查询的设备
     * @return 包括设备（子节点）的树形列表
     */
    List<EquipmentDetailEntity> getAllChildren(EquipmentDetailEntity equipmentDetailEntity);

    /**
     * 获取所有子节点（该方法为递归）
     *
     * @param shipId        船舶 id
     * @param productCode   设备编码
     * @param model         型号
     * @param serialNumber  序列号
     * @return 包括设备（子节点）的树形列表
     */
    List<EquipmentDetailEntity> getAllChildren(Long shipId, String productCode, String model, String serialNumber);


    /**
     * 判断 设备有无父级
     * 若有 则称该设备为树分支 加入列表（其余单独存在的支节点通过判断存在父级情况进行删除）
     * 末增加deleteIds w
     *
     * @return 1 删除的操作 : 1.判断末增加删除  2.末增加对应的对象 添加delete
     */
    List<EquipmentDetailEntity> findTopLevelSeparately(List<EquipmentDetailEntity> equipmentDetailEntities);

    /**
     * 判断 设备有无子级
     * 若无 则该设备为一个树分支 添加到列表 同层级后位置替换
     *
     * @return 2.替换的操作 : 2.设置独立支线位置 对相同层级位置的设备排序
     */
    List<EquipmentDetailEntity> getChildrenBranch(List<EquipmentDetailEntity> equipmentDetailList, EquipmentDetailEntity equipmentDetail);

    List<EquipmentDetailEntity> getChildrenBranch(Long shipId, String productCode, String model, String serialNumber);

    void updateCounter(EquipmentDetailEntity equipmentDetailEntity);

    List<EquipmentDetailEntity> getByLikeProductName(Long shipId, String productName);

    List<EquipmentDetailEntity> getByNameAndParentCode(Long shipId, String productName, String parentCode);

    /**
     * Looks up several equipments in one call, one per EquipmentBaseEntity in the list.
     */
    List<EquipmentDetailEntity> getListByUniqueKey(List<EquipmentBaseEntity> baseEntities);

    /**
     * 根据唯一索引获取父级树（递归）
     *
     * @param shipId        船舶id
     * @param code          设备编码
     * @param operationType 操作类型
     * @param serialNumber  序列号
     * @return 树列表（第一项是根节点）
     */
    List<EquipmentTreeVo> getParentBranchList(Long shipId, String code, String operationType, String serialNumber);

    /**
     * 根据唯一索引获取所有子节点（递归）
     *
     * @param shipId        船舶id
     * @param code          设备编码
     * @param operationType 操作类型
     * @param serialNumber  序列号
     * @return 树列表（第一项是根节点）
     */
    List<EquipmentBaseEntity> getAllChildrenForQuery(Long shipId, String code, String operationType, String serialNumber);

    EquipmentDetailEntity getByAppEquipmentId(Long equipmentId);

    List<EquipmentDetailEntity> getByAppLikeProductName(Long shipId, String productName);
}
