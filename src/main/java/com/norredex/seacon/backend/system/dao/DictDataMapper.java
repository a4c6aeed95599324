package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.query.DictDataQuery;
import com.norredex.seacon.backend.system.model.vo.DictDataVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 字典数据访问层
 */
@Mapper
public interface DictDataMapper extends BaseDao<DictDataEntity> {

    /**
     * 获取字典数据分页
     * @param queryParams
     * @return
     */
    IPage<DictDataVo> getDictDataPage(Page<DictDataVo> page, @Param("queryParams") DictDataQuery queryParams);

    /**
     * 字典数据列表
     *
     * @param dictCode 字典编码
     */
    Option listDictDataByDictCode(String dictCode);

}
