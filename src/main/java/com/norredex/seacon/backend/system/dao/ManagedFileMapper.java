/*
 * File-record access keyed by fileCode, optionally with fileValue and shipId, with its own find,
 * insert, update and delete statements alongside BaseDao.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.ManagedFile;
import com.norredex.seacon.backend.system.model.query.ManagedFileBaseQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 文件记录表(ManagedFile)表数据库访问层
 */
@Mapper
public interface ManagedFileMapper extends BaseDao<ManagedFile> {

    ManagedFile findByFileCode(String fileCode);

    List<ManagedFile> selectByCodeValue(@Param("fileCode") String fileCode, @Param("fileValue")String fileValue);

    List<ManagedFile> findAll();

    /**
     * BaseDao already declares insert; returns the number of rows written.
     */
    @Override
    int insert(ManagedFile file);

    void update(ManagedFile file);

    void delete(String fileCode);

    /**
     * Expects the three keys together to match at most one row; shipId is passed as a String.
     */
    ManagedFile selectByUniqueKeys(@Param("fileCode") String fileCode,
                                   @Param("fileValue") String fileValue,
                                   @Param("shipId") String shipId);

    List<ManagedFile> getManagedFilesByUniqueKeys(@Param("query") List<ManagedFileBaseQuery> managedFilePublishQuery);
}
