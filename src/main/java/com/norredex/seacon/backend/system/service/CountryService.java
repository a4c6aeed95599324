package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.CountryDto;
import com.norredex.seacon.backend.system.model.entity.CountryEntity;
import com.norredex.seacon.backend.system.model.vo.CountryVo;

import java.util.List;

/**
 * <p>
 * 国家服务接口
 * </p>
 *
 */
public interface CountryService extends BaseService<CountryEntity> {

    /**
     * 新增国家信息
     * @param dto CountryDto装载数据
     * @return boolean
     */
    boolean insert(CountryDto dto);

    /**
     * 删除国家信息
     * @param id ID
     * @return boolean
     */
    boolean delete(String id);

    /**
     * 修改国家
     * @param dto CountryDto装载数据
     * @return boolean
     */
    boolean update(CountryDto dto);

    /**
     * 根据ID查询完整的国家信息，通常作为修改功能中的“回调”API
     * @param id ID
     * @return CountryVo对象
     */
    CountryVo load(String id);

    /**
     * 根据CountryDto查询国家列表
     * @param dto CountryDto装载数据
     * @return List<CountryVo> 列表
     */
    List<CountryVo> list(CountryDto dto);

}
