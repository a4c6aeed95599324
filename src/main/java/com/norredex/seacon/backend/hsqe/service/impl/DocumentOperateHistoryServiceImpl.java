/*
 * Reads and writes document operation history rows through MyBatis-Plus. Each method first turns
 * the incoming DTO into an entity with the injected converter. The three query methods then build
 * a query wrapper from that entity with QueryWapperUtils and run it as a page, a full list or a
 * single-row lookup, while insert saves the entity directly. No state is kept between calls beyond
 * the injected beans.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.dao.DocumentOperateHistoryMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.DocumentOperateHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentOperateHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentOperateHistoryEntity;
import com.norredex.seacon.backend.hsqe.service.DocumentOperateHistoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 文档操作历史服务实现类
 *
 */
@Service
public class DocumentOperateHistoryServiceImpl extends ServiceImpl<DocumentOperateHistoryMapper, DocumentOperateHistoryEntity> implements DocumentOperateHistoryService{
    /**
     * Used directly only for the paged select; the other methods go through the inherited
     * ServiceImpl helpers, which work on the same mapper type.
     */
    @Autowired
    private DocumentOperateHistoryMapper documentOperateHistoryMapper;
    @Autowired
    private DocumentOperateHistoryConverter actionConverter;
    /**
     * 分页查询文档操作历史
     *
     * @param page     当前页码
     * @param limit    每页记录数
     * @param queryMap 查询条件
     * @return 文档操作历史分页结果
     */
    @Override
    public IPage<DocumentOperateHistoryEntity> queryAllByPage(int page, int limit, DocumentOperateHistoryDto queryMap) {
        // MyBatis-Plus pages are 1-based, so page=2 and limit=10 ask for rows 11 to 20.
        IPage<DocumentOperateHistoryEntity> vPage = new Page<>();
        vPage.setCurrent(page);
        vPage.setSize(limit);
        // The DTO's fields, copied onto an entity, become the conditions of the wrapper built on
        // the next line.
        DocumentOperateHistoryEntity entity = actionConverter.toEntity(queryMap);
        QueryWrapper<DocumentOperateHistoryEntity> wapper = QueryWapperUtils.createQueryWapper(entity);
        // selectPage fills the records and the total count into the page and returns it.
        vPage = documentOperateHistoryMapper.selectPage(vPage, wapper);
        return vPage;
    }
    /**
     * 查询所有文档操作历史
     *
     * @param queryMap 查询条件
     * @return 文档操作历史列表
     */
    @Override
    public List<DocumentOperateHistoryEntity> queryAll(DocumentOperateHistoryDto queryMap) {
        DocumentOperateHistoryEntity entity = actionConverter.toEntity(queryMap);
        return list(QueryWapperUtils.createQueryWapper(entity));
    }
    /**
     * 查询单条文档操作历史
     *
     * @param queryMap 查询条件
     * @return 文档操作历史实体
     */
    @Override
    public DocumentOperateHistoryEntity queryOne(DocumentOperateHistoryDto queryMap) {
        DocumentOperateHistoryEntity entity = actionConverter.toEntity(queryMap);
        // Under MyBatis-Plus defaults getOne returns null when nothing matches and raises an
        // exception when more than one row matches.
        return getOne(QueryWapperUtils.createQueryWapper(entity));
    }
    /**
     * 插入新文档操作历史
     *
     * @param actionDto 文档操作历史对象
     * @return 是否成功
     */
    @Override
    public boolean insert(DocumentOperateHistoryDto actionDto) {
        // save returns false when no row was inserted.
        DocumentOperateHistoryEntity actionEntity = actionConverter.toEntity(actionDto);
        //执行插入
        return save(actionEntity);
    }
}
