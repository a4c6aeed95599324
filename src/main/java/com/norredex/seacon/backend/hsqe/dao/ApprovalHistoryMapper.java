/*
 * Reads and writes approval history rows. None of these methods carries a SQL annotation, so
 * MyBatis binds each one to a mapper XML statement with the same id, and each @Param name is what
 * that SQL refers to.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalHistoryVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 审核表 历史表
 *
 */
@Mapper
public interface ApprovalHistoryMapper extends BaseDao<ApprovalHistoryEntity> {

    /**
     * 查询审核历史
     *
     * @param busId
     */
    public List<ApprovalHistoryVo> getHistoryList(@Param("busId") String busId, @Param("flowId") Long flowId, @Param("isApp") Integer isApp);

    /**
     * 获取实例审核信息
     *
     * @param busId
     * @return List<ApprovalHistoryVo>
     */
    List<ApprovalHistoryVo> listModuleApproveHistory(@Param("busId") String busId, @Param("flowId") Long flowId);

    /**
     * Takes the same busId and flowId as listModuleApproveHistory but is bound to its own separate
     * statement.
     */
    List<ApprovalHistoryVo> listModuleApproveHistoryForTrans(@Param("busId") String busId, @Param("flowId") Long flowId);

    /**
     * 批量保存或更新审核历史
     *
     * @param list
     */
    Integer batchSaveOrUpdate(@Param("list") List<ApprovalHistoryEntity> list);

    /**
     * Accepts several business ids at once under the name busIds, and returns the matching history
     * entities rather than view objects.
     */
    public List<ApprovalHistoryEntity> getCurrentApprovalStep(@Param("busIds") List<String> busIds);
}
