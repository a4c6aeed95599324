/*
 * Persists and looks up managed-file picture rows, adding batch write methods and a lookup over a
 * list of key objects to the generic base DAO.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.ManagedFilePic;
import com.norredex.seacon.backend.system.model.query.ManagedFileBaseQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 受控文件图片Mapper
 *
 */
@Mapper
public interface ManagedFilePicMapper extends BaseDao<ManagedFilePic> {

    int batchInsertOrUpdate(List<ManagedFilePic> picList);

    int batchUpdate(List<ManagedFilePic> batchUpdateList);

    /**
     * The key list is bound as "query", so the mapping reaches each key object through that name.
     */
    List<ManagedFilePic> getManagedFilePicsByUniqueKeys(@Param("query") List<ManagedFileBaseQuery> query);
}
