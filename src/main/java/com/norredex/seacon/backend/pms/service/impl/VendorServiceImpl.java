/*
 * Serves a paged vendor list and a bulk insert. The page query takes page number, page size and an
 * optional name from the query object. It excludes vendors whose status is 1 and soft-deleted
 * rows, then maps the entity page to a view-object page through the converter.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.VendorMapper;
import com.norredex.seacon.backend.pms.dto.VendorDto;
import com.norredex.seacon.backend.pms.entity.VendorEntity;
import com.norredex.seacon.backend.pms.mapstruct.VendorConverter;
import com.norredex.seacon.backend.pms.query.VendorQuery;
import com.norredex.seacon.backend.pms.service.VendorService;
import com.norredex.seacon.backend.pms.vo.VendorVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VendorServiceImpl extends BaseServiceImpl<VendorMapper, VendorEntity> implements VendorService {

    @Autowired
    private VendorConverter converter;

    /**
     * The name LIKE clause is added only when the name is not blank. A name of "  " therefore adds
     * no name filter and returns every non-deleted vendor whose status is not 1.
     */
    @Override
    public IPage<VendorVo> getVendorPage(VendorQuery queryParams) {
        // 1.分页查询参数
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();

        // 2.查询参数
        String vendorName = queryParams.getName();

        // 3.执行分页查询
        IPage<VendorEntity> page = lambdaQuery()
                .like(StrUtil.isNotBlank(vendorName), VendorEntity::getName, vendorName)
                .ne(VendorEntity::getStatus, 1)
                .eq(BaseEntity::getIsDeleted, 0)
                .page(new Page<>(pageNum, pageSize));

        // 4.返回分页信息
        return converter.toPageVo(page);
    }

    @Override
    public int batchInsert(List<VendorDto> dtoList) {
        List<VendorEntity> dataList = converter.toEntity(dtoList);
        // The mapper's custom batch statement writes all converted entities in one call, and its
        // count is returned as is.
        return baseMapper.batchInsert(dataList);
    }

}
