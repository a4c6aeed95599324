package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBasicInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 船员基本信息表 Mapper 接口
 *
 */
public interface CrewSeafarerBasicInfoMapper extends BaseMapper<CrewSeafarerBasicInfo> {

    /**
     * 批量逻辑删除船员基本信息
     *
     * @param idList 船员ID集合
     * @param deleteUserId 删除用户ID
     */
    void deleteBatchByIds(@Param("list") List<Long> idList,@Param("userId") String deleteUserId);

    /**
     * 批量保存或更新
     *
     * @param list 批量保存或更新
     */
    public void batchSaveOrUpdate(@Param("list") List<CrewSeafarerBasicInfo> list);

}
