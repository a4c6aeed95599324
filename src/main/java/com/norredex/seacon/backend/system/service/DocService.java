package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.DocEntity;
import com.norredex.seacon.backend.system.model.vo.DocVo;

import java.util.List;

/**
 * Contract for DocEntity records. It extends BaseService, so callers also get the inherited
 * generic operations alongside these named methods. Paged lookups take a page number and a page
 * size. listDoc returns IPage, while listByCompanyNameCn returns the concrete Page type.
 */
public interface DocService extends BaseService<DocEntity> {
    /**
     * 添加单证
     *
     * @param DocEntity 单证实体
     * @return 添加成功则返回true，否则返回false
     */
    boolean addDoc(DocEntity DocEntity);

    /**
     * 删除单证
     *
     * @param id 单证ID
     * @return 删除成功则返回true，否则返回false
     */
    boolean deleteDoc(Long id);

    /**
     * 更新单证
     *
     * @param DocEntity 单证实体
     * @return 更新成功则返回true，否则返回false
     */
    boolean updateDoc(DocEntity DocEntity);

    /**
     * 根据ID获取单证
     *
     * @param id 单证ID
     * @return 单证实体
     */
    DocEntity getDocById(Long id);

    /**
     * 根据ID获取DocVo
     *
     * @param id 单证ID
     * @return DocVo实体
     */
    DocVo getDocVoById(Long id);

    /**
     * 根据ID列表获取单证列表
     *
     * @param ids 单证ID列表
     * @return 单证列表
     */
    List<DocEntity> getDocByIds(List<Long> ids);

    /**
     * 分页查询单证列表
     *
     * @param pageNum  页码，第几页
     * @param pageSize 每页的大小
     * @return 分页查询的单证列表
     */
    IPage<DocEntity> listDoc(int pageNum, int pageSize);

    /**
     * 不分页查询单证列表
     *
     * @return 单证列表
     */
    List<DocEntity> listDoc();

    /**
     * 根据条件查询单证列表
     *
     * @param companyNameCn 企业名称 cn
     * @param pageNum       页码，第几页
     * @param pageSize      每页的大小
     * @return 单证列表
     */

    Page<DocEntity> listByCompanyNameCn(String companyNameCn, int pageNum, int pageSize);
}
