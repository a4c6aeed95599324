/*
 * Declares warehouse location operations: insert, update, delete, a single lookup, and paging for
 * both web and app views. It extends no base service.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.pms.dto.WarehouseLocationDto;
import com.norredex.seacon.backend.pms.query.WarehouseLocationQuery;
import com.norredex.seacon.backend.pms.vo.WarehouseLocationAppVo;
import com.norredex.seacon.backend.pms.vo.WarehouseLocationVo;

/**
 * <p>
 * 库房点位表 服务类
 * </p>
 */
public interface WarehouseLocationService {

    boolean insert(WarehouseLocationDto locationDto);

    /**
     * update and delete return a String, while insert returns a boolean.
     */
    String update(WarehouseLocationDto locationDto);

    String delete(Long id);

    IPage<WarehouseLocationVo> getPage(WarehouseLocationQuery query);

    WarehouseLocationVo selectOne(Long id);

    /**
     * App paging takes the same WarehouseLocationQuery as getPage but returns
     * WarehouseLocationAppVo.
     */
    IPage<WarehouseLocationAppVo> getAppPage(WarehouseLocationQuery query);
}
