package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalBaseDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalBaseEntity;
import com.norredex.seacon.backend.hsqe.model.query.ApprovalQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalBaseVo;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 审批模块信息(ApprovalBase)service接口
 *
 */
public interface ApprovalBaseService extends BaseService<ApprovalBaseEntity> {

    /**
     * 分页查询
     *
     * @param dto dto
     * @return list
     */
    IPage<ApprovalBaseVo> getPage(ApprovalQuery dto);

    /**
     * 审批模块信息
     *
     * @param id id
     * @return ApprovalBaseVo
     */
    ApprovalBaseVo getForm(Integer id);

    /**
     * 根据模块code获取审批信息
     *
     * @param code 模块code
     * @return ApprovalBaseVo
     */
    ApprovalBaseVo getByModule(String handleLevel, String code, String parentCode);

    /**
     * 添加
     *
     * @param approvalBaseDto dto
     * @return ResponseEntity
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    ResponseEntity add(ApprovalBaseDto approvalBaseDto);

    /**
     * 删除
     *
     * @param id id
     * @return ResponseEntity
     */
    ResponseEntity delete(Integer id);

    /**
     * 修改
     *
     * @param approvalBaseDto dto
     * @return ResponseEntity
     */
    ResponseEntity update(ApprovalBaseDto approvalBaseDto);
}
