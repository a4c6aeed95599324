/*
 * Declares CRUD and paging for SysAreaCodeEntity on top of BaseService, taking SysAreaCodeDto as
 * input and returning SysAreaCodeVo.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.SysAreaCodeDto;
import com.norredex.seacon.backend.pms.entity.SysAreaCodeEntity;
import com.norredex.seacon.backend.pms.query.SysAreaCodeQuery;
import com.norredex.seacon.backend.pms.vo.SysAreaCodeVo;

/**
 * <p>
 * 省市区基础表，记录国内省市区行政区划代码 服务类
 * </p>
 */
public interface SysAreaCodeService extends BaseService<SysAreaCodeEntity> {

    SysAreaCodeVo getById(Long id);

    /**
     * save and update return an Integer and deleteById a String rather than a boolean; their
     * meaning is not fixed by these signatures.
     */
    Integer save(SysAreaCodeDto sysAreaCodeDto);

    Integer update(SysAreaCodeDto sysAreaCodeDto);

    String deleteById(Long id);

    /**
     * Paged lookup driven by SysAreaCodeQuery.
     */
    IPage<SysAreaCodeVo> queryPage(SysAreaCodeQuery query);

}
