package com.norredex.seacon.backend.crew.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.crew.model.dto.CrewSeafarerBlacklistInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBlacklistInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 船员黑名单表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface CrewSeafarerBlacklistInfoMapper extends BaseDao<CrewSeafarerBlacklistInfo> {

    /**
     * 批量更新船员黑名单信息 （根据id）
     * @param params 船员黑名单更新参数
     */
    void updateCrewSeafarerBlackById(@Param("params") CrewSeafarerBlacklistInfoDto params);

    /**
     * 批量（物理）保存
     * @param list 集合
     */
    void batchInsert(@Param("list") List<CrewSeafarerBlacklistInfo> list);


    /**
     * 批量（物理）删除
     * @param list 集合
     */
    void batchDelete(@Param("list") List<CrewSeafarerBlacklistInfo> list,@Param("userId") String deleteUserId);

    /**
     * 批量更新或保存
     *
     * @param list 船员黑名单集合
     * @return 受影响的记录数
     */
    public Integer batchSaveOrUpdate(@Param("list") List<CrewSeafarerBlacklistInfo> list);



}
