/*
 * Relief-request file links: BaseMapper CRUD plus one query that lists file view objects by a
 * contract id, which the SQL sees as contractId.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefFileRelationVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CrewRequestReliefFileRelationMapper extends BaseMapper<CrewRequestReliefFileRelation> {
    /**
     * 查询文件信息详情
     * @param contractId
     * @return
     */
    List<CrewRequestReliefFileRelationVo> findFileByContractId(@Param("contractId") Long contractId);
}
