/*
 * Inspection deficiency photo access, with one filtered list lookup.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyPhotoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 检查项目图片表 mapper
 * 
 *
 */
@Mapper
public interface InspectionDeficiencyPhotoMapper extends BaseDao<InspectionDeficiencyPhotoEntity> {
    
    /**
     * An entity instance serves as the filter; its fields are read in the SQL through queryMap.
     */
    List<InspectionDeficiencyPhotoEntity> selectListByMainId(@Param("queryMap") InspectionDeficiencyPhotoEntity queryMap);
    
}
