package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.OilSpecialAuditDto;
import com.norredex.seacon.backend.hsqe.model.entity.OilSpecialAuditEntity;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;

/**
 * 油水分离器特殊审计服务接口
 *
 */
public interface OilSpecialAuditService extends IService<OilSpecialAuditEntity> {

    /**
     * 分页查询
     *
     * @param dto 查询条件
     * @return 分页结果
     */
    IPage<OilSpecialAuditEntity> queryAllByPage(OilSpecialAuditDto dto);

    /**
     * 查询多条数据
     *
     * @param dto 查询条件
     * @return 对象列表
     */
    List<OilSpecialAuditEntity> queryAll(OilSpecialAuditDto dto);

    /**
     * 查询单条数据
     * @param dto
     * @return
     * @throws IllegalAccessException
     */
    OilSpecialAuditEntity queryOne(OilSpecialAuditDto dto) throws IllegalAccessException;

    /**
     * 添加数据
     *
     * @param dto 实例对象
     * @return 是否成功
     */
    boolean insert(OilSpecialAuditDto dto) throws BusinessException;

    /**
     * 修改数据
     *
     * @param dto 实例对象
     * @return 是否成功
     */
    boolean update(OilSpecialAuditDto dto);

    /**
     * 审批
     * @param oilSpecialAuditDto
     * @return
     */
    boolean approval(OilSpecialAuditDto oilSpecialAuditDto) throws BusinessException;

    /**
     * 提交
     * @param dto
     * @return
     */
    boolean submitProcess(OilSpecialAuditDto dto);

    /**
     * 驳回不给删除生管审核
     * @param dto
     * @return
     */
    boolean returnApproval(OilSpecialAuditDto dto);
}
