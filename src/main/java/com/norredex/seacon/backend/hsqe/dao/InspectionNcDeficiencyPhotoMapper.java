package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyPhotoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 不符合缺陷照片表 Mapper
 *
 */
@Mapper
public interface InspectionNcDeficiencyPhotoMapper extends BaseDao<InspectionNcDeficiencyPhotoEntity> {

    /**
     * 根据主表ID查询照片列表
     *
     * @param queryMap 查询条件
     * @return List<InspectionNcDeficiencyPhotoEntity> 照片列表
     */
    List<InspectionNcDeficiencyPhotoEntity> selectListByMainId(@Param("queryMap") InspectionNcDeficiencyPhotoEntity queryMap);
}
