package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.PurchaseDetailDto;
import com.norredex.seacon.backend.pms.entity.PurchaseDetailEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseDetailVo;

import org.mapstruct.Mapper;

/**
 * 采购申请明细转换器
 * 
 * <p>提供 PurchaseDetailEntity, PurchaseDetailDto, PurchaseDetailVo 之间的转换方法</p>
 * 
 */
@Mapper(componentModel = "spring")
public interface PurchaseDetailConverter extends EntityMapper<PurchaseDetailDto, PurchaseDetailEntity, PurchaseDetailVo> {

    /**
     * 将实体分页结果转换为VO分页结果
     * @param page 实体分页
     * @return VO分页结果
     */
    Page<PurchaseDetailVo> toPageVo(IPage<PurchaseDetailEntity> page);
}
