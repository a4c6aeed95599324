package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.DictEntity;
import com.norredex.seacon.backend.system.model.query.DictQuery;
import com.norredex.seacon.backend.system.model.vo.DictVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 字典接口
 */
@Mapper
public interface DictMapper  extends BaseDao<DictEntity> {

    /**
     * 获取字典列表
     *
     * @param queryParams
     * @return
     */
    IPage<DictVo> getDictPage(Page<DictVo> page, @Param("queryParams") DictQuery queryParams);

    /**
     * 获取所有字典及字典项
     *
     * @return
     */
    List<DictVo> getAllDictWithData();
}
