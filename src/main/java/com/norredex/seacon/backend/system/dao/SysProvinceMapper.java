package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.system.model.entity.SysProvince;

/**
 * <p>
 *  省级行政区划表 Mapper 接口
 * </p>
 *
 *
 */
public interface SysProvinceMapper extends BaseMapper<SysProvince> {

}
