/*
 * Declares copying of a product node and its whole subtree to a target vessel owner, and a paged
 * query of the vessel owners a piece of equipment is mapped to.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.pms.dto.ProductCopyDto;
import com.norredex.seacon.backend.pms.query.ProductDetailQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentMappedVesselsVo;

/**
 * queryMappedVesselsPage carries its paging parameters inside ProductDetailQuery. Per its comment,
 * it only covers equipment with a non-empty code and a complete subtree.
 */
public interface ProductDataService {



    /**
     * 复制当前节点和所有子节点到目标船东
     */
    void copyToVessel(ProductCopyDto productCopyDto);

    /**
     * 分页查询设备映射的船东信息
     * 条件：设备代码不为空&完整子树
     * @param productDetailQuery 查询条件（包含分页参数）
     * @return 分页结果
     */
    IPage<EquipmentMappedVesselsVo> queryMappedVesselsPage(ProductDetailQuery productDetailQuery);
}
