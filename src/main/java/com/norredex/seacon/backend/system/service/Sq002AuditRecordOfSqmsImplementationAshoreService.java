/*
 * Declares queries and an insert for SQ002 ashore audit records, built directly on the
 * MyBatis-Plus IService. Two query styles coexist. The first passes loose Map parameters and
 * returns a page, a list or one entity. The second passes a typed query object to pageList. Insert
 * takes a DTO rather than the entity.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.Sq002AuditRecordOfSqmsImplementationAshoreDto;
import com.norredex.seacon.backend.hsqe.model.entity.Sq002AuditRecordOfSqmsImplementationAshoreEntity;
import com.norredex.seacon.backend.hsqe.model.query.Sq002AuditRecordOfSqmsImplementationAshoreQuery;

import java.util.List;
import java.util.Map;

/**
* <p>
  * SQ002体系运行情况审核记录岸基 服务接口类
 * </p>
 *
 */
public interface Sq002AuditRecordOfSqmsImplementationAshoreService extends IService<Sq002AuditRecordOfSqmsImplementationAshoreEntity> {
    /**
     * 多参数综合分页查询
     * @param pageNum 页码
     * @param pageSize 数量每页
     * @param params 某些键之间需要模糊搜索multiLike && 'LIKE'，例：搜索用户id需要模糊搜索用户id的格式为multiLike && 'id' -key-> 'key && user_id'
     */
    IPage<Sq002AuditRecordOfSqmsImplementationAshoreEntity> queryAllByPage(int pageNum, int pageSize, Map<String ,Object> params);

    /**
     * Takes the same kind of Map parameters as queryAllByPage, but returns a plain list without
     * paging.
     */
    List<Sq002AuditRecordOfSqmsImplementationAshoreEntity> queryAll(Map<String ,Object> params);

    /**
     * Single-result form of the Map query.
     */
    Sq002AuditRecordOfSqmsImplementationAshoreEntity queryOne(Map<String ,Object> params);
    /**
     * 多参数查询条件，插入一条数据
     * @param sq002AuditRecordOfSqmsImplementationAshoreDto 实体类SQ002体系运行情况审核记录岸基
     */
    boolean insert(Sq002AuditRecordOfSqmsImplementationAshoreDto sq002AuditRecordOfSqmsImplementationAshoreDto);

    /**
     * Typed-query alternative to queryAllByPage, with no separate page number or size arguments.
     */
    IPage<Sq002AuditRecordOfSqmsImplementationAshoreEntity> pageList(Sq002AuditRecordOfSqmsImplementationAshoreQuery query);
}
