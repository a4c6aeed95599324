/*
 * Extends MyBatis-Plus IService for provinces with a list method that takes a filter DTO and
 * returns view objects.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.system.model.dto.SysProvinceDto;
import com.norredex.seacon.backend.system.model.entity.SysProvince;
import com.norredex.seacon.backend.system.model.vo.SysProvinceVo;

import java.util.List;

/**
 * <p>
 * 省份表 服务类
 * </p>
 *
 */
public interface SysProvinceService extends IService<SysProvince> {

    /**
     * Overloads the IService list methods, and a DTO argument selects this one.
     */
    List<SysProvinceVo> list(SysProvinceDto dto);
}
