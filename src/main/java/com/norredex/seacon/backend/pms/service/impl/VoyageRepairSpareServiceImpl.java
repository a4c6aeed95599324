/*
 * Serves the spare-part records attached to a voyage-repair defect: paged listing for one defect,
 * lookup by id, insert, update and soft delete. Writes map the DTO to an entity through the
 * injected converter and stamp timestamps before calling the inherited MyBatis-Plus base mapper;
 * reads map entities or pages back to VOs. Soft-deleted rows carry isDeleted 1, which the paged
 * listing filters out.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.pms.dao.VoyageRepairSpareMapper;
import com.norredex.seacon.backend.pms.dto.VoyageRepairSpareDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairSpareEntity;
import com.norredex.seacon.backend.pms.mapstruct.VoyageRepairSpareConverter;
import com.norredex.seacon.backend.pms.query.VoyageRepairQuery;
import com.norredex.seacon.backend.pms.service.VoyageRepairSpareService;
import com.norredex.seacon.backend.pms.vo.VoyageRepairSpareVo;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 航修物料信息ServiceImpl类
 */
@Service
public class VoyageRepairSpareServiceImpl extends ServiceImpl<VoyageRepairSpareMapper, VoyageRepairSpareEntity> implements VoyageRepairSpareService {

    /**
     * Used only to record rejected save and update input.
     */
    private static final Logger log = LoggerFactory.getLogger(VoyageRepairSpareServiceImpl.class);

    /**
     * Maps DTOs to entities on writes and entities or entity pages to VOs on reads; every method
     * except deleteById goes through it.
     */
    @Autowired
    private VoyageRepairSpareConverter converter;

    /**
     * 根据条件分页查询航修物料信息一览
     *
     * @param queryParams Page查询参数
     * @return 航修物料信息分页数据对象
     */
    @Override
    public IPage<VoyageRepairSpareVo> getPage(VoyageRepairQuery queryParams) {
        // A defect id is mandatory, so the listing never spans all defects; a missing query or id
        // fails with DataException instead of returning an empty page.
        if (queryParams == null ||  queryParams.getDefectId() == null) {
            throw new DataException("Bad parameters!");
        }
        // Page number and size go unchanged into the MyBatis-Plus Page, e.g. pageNum 2 and
        // pageSize 10 fetch rows 11 to 20 of the filtered, sorted set.
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        // Keeps only this defect's rows with isDeleted 0, so rows soft-deleted by deleteById
        // disappear here; newest updateTime comes first.
        IPage<VoyageRepairSpareEntity> retPage = this.page(new Page<>(pageNum, pageSize),
                new LambdaQueryWrapper<VoyageRepairSpareEntity>()
                .eq(VoyageRepairSpareEntity::getDefectId, queryParams.getDefectId())
                .eq(VoyageRepairSpareEntity::getIsDeleted, 0)
                .orderByDesc(VoyageRepairSpareEntity::getUpdateTime));
        return this.converter.toPageVo(retPage);

    }

    /**
     * 根据id获取航修关联材料信息对象
     *
     * @param id 主键id
     * @return 航修关联材料信息对象
     */
    @Override
    public VoyageRepairSpareVo getById(Long id) {
        // A null id returns null without touching the database.
        if(id == null){
            return null;
        }
        VoyageRepairSpareEntity entity = this.baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    /**
     * 航修关联材料信息保存
     *
     * @param dto 航修关联材料信息dto对象
     * @return 操作影响行数
     */
    @Override
    public Integer save(VoyageRepairSpareDto dto) {
        // A null DTO yields null rather than a row count, so callers must treat null as well as 0
        // as "not saved".
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }
        VoyageRepairSpareEntity entity = converter.toEntity(dto);
        entity.setCreateTime(LocalDateTime.now());
        entity.setUpdateTime(LocalDateTime.now());
        // Returns the affected-row count from the insert.
        return this.baseMapper.insert(entity);
    }

    /**
     * 航修关联材料信息更新
     *
     * @param dto 航修关联材料信息dto对象
     * @return 操作影响行数
     */
    @Override
    public Integer update(VoyageRepairSpareDto dto) {
        // updateById matches on the primary key, so an id is required; without one the method
        // returns null and writes nothing.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        VoyageRepairSpareEntity entity = converter.toEntity(dto);
        // Refreshing updateTime moves the edited row to the top of getPage's descending order.
        entity.setUpdateTime(LocalDateTime.now());
        return this.baseMapper.updateById(entity);
    }

    /**
     * 航修关联材料信息逻辑删除
     *
     * @param id 主键id
     * @return 错误Msg
     */
    @Override
    public String deleteById(Long id) {
        // Outcome is reported as text: "Bad request!" for a null id, otherwise an empty string
        // whether or not any row matched.
        if (id == null) {
            return "Bad request!";
        }
        // This is the inherited wrapper-based update, not update(dto); it flips isDeleted to 1 and
        // records the current user as updateBy, keeping the row in the table.
        this.update(new LambdaUpdateWrapper<VoyageRepairSpareEntity>()
                .eq(VoyageRepairSpareEntity::getId, id)
                .set(VoyageRepairSpareEntity::getIsDeleted, 1)
                .set(VoyageRepairSpareEntity::getUpdateBy, SecurityUtil.getUserId()));
        return "";
    }

}
