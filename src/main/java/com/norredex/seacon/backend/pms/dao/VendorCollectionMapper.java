/*
 * Gives MyBatis access to vendor contact records, and adds a bulk insert over the list passed as
 * dataList.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.VendorCollectionEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 供应商-联系表 Mapper 接口
 * </p>
 */
@Mapper
public interface VendorCollectionMapper extends BaseDao<VendorCollectionEntity> {

    /**
     * The mapped insert reads its rows under the name dataList and returns an int.
     */
    int batchInsert(@Param("dataList") List<VendorCollectionEntity> dataList);

}
