/*
 * Folder queries for documents: a filtered list of view objects, a count of ship folders, and the
 * direct children of a folder id.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentFolderDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentFolderEntity;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentFolderVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DocumentFolderMapper extends BaseDao<DocumentFolderEntity> {

    List<DocumentFolderVo> getList(@Param("queryMap") DocumentFolderDto documentFolderDto);

    /**
     * shipId is a primitive long and cannot be null; level is a boxed Integer, so null is allowed
     * and handled by the mapped SQL.
     */
    int countShipFolder(@Param("shipId") long shipId, @Param("shipRootName") String shipRootName,
        @Param("level") Integer level);
    
    List<DocumentFolderEntity> findChildrenByPid(@Param("pid") Long pid);

}
