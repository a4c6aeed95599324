package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.OperationalIdentificationEntity;
import com.norredex.seacon.backend.hsqe.model.query.OperationalIdentificationQuery;
import com.norredex.seacon.backend.hsqe.model.vo.OperationalIdentificationVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 运行态识别视图ViewOperationalIdentification Mapper
 *
 */
@Mapper
public interface OperationalIdentificationMapper extends BaseDao<OperationalIdentificationEntity> {

    /**
     * 分页查询
     *
     * @param page 分页
     * @param queryParams 查询条件
     * @return 分页结果
     */
    IPage<OperationalIdentificationVo> list(Page<OperationalIdentificationVo> page,
                                            @Param("queryParams") OperationalIdentificationQuery queryParams);
}
