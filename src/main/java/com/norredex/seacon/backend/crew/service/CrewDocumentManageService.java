package com.norredex.seacon.backend.crew.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.crew.model.entity.CrewDocumentManage;
import com.norredex.seacon.backend.crew.model.query.CrewDocumentManageQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewDocumentManageFileVo;

import java.util.List;

/**
 * <p>
 * 海员文件管理主表服务行记录表 服务类
 * </p>
 *
 */
public interface CrewDocumentManageService extends BaseService<CrewDocumentManage> {

    /**
     * 通过关联编码查询文件夹下文件列表（包含文件夹和子文件夹）
     * @param query 查询条件
     * @return 文件信息列表
     */
    List<CrewDocumentManageFileVo> getListByRelationCode(CrewDocumentManageQuery query) throws Exception;

}
