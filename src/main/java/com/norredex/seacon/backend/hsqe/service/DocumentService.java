/*
 * Declares the work instruction document service over DocumentEntity. Besides MyBatis-Plus
 * IService CRUD, it offers paged and list queries, DTO-based insert, update and delete, a
 * duplicate check, sending data to the shore side, history recording and a status update for
 * scheduled use.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentEntity;
import com.norredex.seacon.backend.hsqe.model.query.DocumentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentVo;

import java.util.List;

/**
 * 作业指导书(document)业务
 *
 */
public interface DocumentService extends IService<DocumentEntity> {

    /**
     * 作业指导书分页查询
     *
     * @param query query
     * @return IPage<DocumentVo>
     */
    IPage<DocumentVo> queryAllByPage(DocumentQuery query);

    /**
     * Unlike the paged query, this filters by a DocumentDto and returns entities.
     */
    List<DocumentEntity> queryAll(DocumentDto dto);

    DocumentEntity queryOne(DocumentDto dto);

    boolean insert(DocumentDto dto);

    boolean update(DocumentDto dto);

    /**
     * Delete takes the whole DTO rather than an id.
     */
    boolean delete(DocumentDto dto);

    /**
     * 同步到岸端服务
     *
     * @param dto dto
     * @return 是否成功
     */
    boolean sendDataToBase(DocumentDto dto);

    /**
     * 检测记录重复
     *
     * @param dto dto
     * @return 是否存在重复记录
     */
    boolean existsSameDocument(DocumentDto dto);


    //记录历史
    void recordHistory(DocumentEntity dto);


    //定时任务更新作业指导书数据
    void updateStatus();
}
