package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.PurchaseDetailDto;
import com.norredex.seacon.backend.pms.dto.PurchaseRequestDto;
import com.norredex.seacon.backend.pms.entity.PurchaseRequestEntity;
import com.norredex.seacon.backend.pms.query.PurchaseRequestQuery;
import com.norredex.seacon.backend.pms.vo.PieChartDataVo;
import com.norredex.seacon.backend.pms.vo.PurchaseFlowStatusVo;
import com.norredex.seacon.backend.pms.vo.PurchaseRequestVo;

import java.util.List;
import java.util.Set;

import org.springframework.transaction.annotation.Transactional;

public interface PurchaseRequestService extends BaseService<PurchaseRequestEntity> {

    /**
     生成单号
     */
    PurchaseRequestVo generateReq();

    /**
     * 创建请购单
     * @param purchaseRequestDto 添加采购申请订单
     * @return 操作结果
     */
    String addPurchaseRequest(PurchaseRequestDto purchaseRequestDto);

    /**
     * 修改请购单
     *
     * @param req 修改采购订单
     */
    PurchaseRequestVo updatePurchaseRequest(PurchaseRequestDto req);


    /**
     * 分页查询请购单
     * @param query 分页查询请购单
     */
    IPage<PurchaseRequestVo> getPage(PurchaseRequestQuery query);


    /**
     * 根据id查询请购单
     * req 主单id
     * */
    PurchaseRequestVo getById(Long req);


    /**
     * 删除
     * @param req
     */
    String deleteById(Long req);


    /**
     * 拷贝旧的单据，并生成新的。
     */
    @Transactional(rollbackFor = Exception.class)
    String copyFromOldReq(PurchaseRequestDto purchaseRequestDto);

    /**
     * Takes only a remark and an Integer status, with no request id.
     */
    boolean updateStatus(String remark, Integer status);

    /**
     * Looks up requests by an item id together with osShipId, and returns a list.
     */
    List<PurchaseRequestVo> getByItemId(Long itemId,Long osShipId);

    /**
     * 获取采购流程状态
     * @param req 请购单ID
     */
    List<PurchaseFlowStatusVo> getPurchaseFlowStatus(Long req);

    /**
     * 请购单状态饼图统计
     * @param ids 仓库ID集合
     */
    List<PieChartDataVo> getStatusPie(Set<Long> ids);

    /**
     * 采购取消处理
     * @param purchaseRequestId 请购单ID
     * @param cancelReason 取消原因
     * @return 操作结果
     */
    @Transactional(rollbackFor = Exception.class)
    String cancelPurchase(Long purchaseRequestId, String cancelReason);

    /**
     * 重新采购处理
     * @param id 请购单ID
     * @return 操作结果
     */
    @Transactional(rollbackFor = Exception.class)
    String reprocure(Long id);

    /**
     * 延迟采购处理
     * @param purchaseRequestId 请购单ID
     * @param delayReason 延迟原因
     * @return 操作结果
     */
    @Transactional(rollbackFor = Exception.class)
    String delayPurchase(Long purchaseRequestId, String delayReason);

    /**
     * 请购单追加明细
     * @param purchaseRequestId 请购单ID
     * @param additionalDetails 追加的明细列表
     * @return 操作结果
     */
    @Transactional(rollbackFor = Exception.class)
    String appendDetail(Long purchaseRequestId, List<PurchaseDetailDto> additionalDetails);
}
