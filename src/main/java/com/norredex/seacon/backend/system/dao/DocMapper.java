/*
 * Document access that can return one document as a DocVo by id.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.DocEntity;
import com.norredex.seacon.backend.system.model.vo.DocVo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DocMapper extends BaseDao<DocEntity> {

    /**
     * Yields one DocVo, or null when no row matches.
     */
    DocVo selectDocVoById(Long id);

}
