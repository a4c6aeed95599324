/*
 * Extends BaseService over VendorEntity, adding a paged VendorVo query and a batch insert of
 * VendorDto lists.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.VendorDto;
import com.norredex.seacon.backend.pms.entity.VendorEntity;
import com.norredex.seacon.backend.pms.query.VendorQuery;
import com.norredex.seacon.backend.pms.vo.VendorVo;

import java.util.List;

/**
 * <p>
 * 供应商表 服务类
 * </p>
 */
public interface VendorService extends BaseService<VendorEntity> {
    IPage<VendorVo> getVendorPage(VendorQuery vendorQuery);

    /**
     * Returns an int rather than a boolean, like VendorCollectionService.batchInsert; the
     * declaration does not fix what the int counts.
     */
    int batchInsert(List<VendorDto> vendorDtoList);
}
