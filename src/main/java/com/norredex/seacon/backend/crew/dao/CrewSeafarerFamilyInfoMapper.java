package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerFamilyInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 船员家庭成员表 Mapper 接口
 * </p>
 *
 */
public interface CrewSeafarerFamilyInfoMapper extends BaseMapper<CrewSeafarerFamilyInfo> {

    /**
     * 批量保存或更新
     *
     * @param list 船员家庭信息集合
     */
    void batchSaveOrUpdate(@Param("list") List<CrewSeafarerFamilyInfo> list);
}
