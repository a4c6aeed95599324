/*
 * Manages approval flows, each stored as one base row plus detail rows that point back to it
 * through flowId. Reads fetch the base row, convert it, then run a second query through
 * detailService for its live details and attach them to the view. Add and update each run in a
 * transaction so the base row and its details are written or rolled back together. Removal is
 * soft, setting isDeleted to 1 and recording the current user in updateBy.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.ApprovalBaseMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalBaseConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalDetailConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalBaseDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalBaseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalDetailEntity;
import com.norredex.seacon.backend.hsqe.model.query.ApprovalQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalBaseVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalBaseService;
import com.norredex.seacon.backend.hsqe.service.ApprovalDetailService;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
public class ApprovalBaseServiceImpl
        extends ServiceImpl<ApprovalBaseMapper, ApprovalBaseEntity>
        implements ApprovalBaseService {

    /**
     * Maps between ApprovalBaseDto, ApprovalBaseEntity, ApprovalBaseVo and pages of them.
     */
    @Autowired
    private ApprovalBaseConverter converter;

    /**
     * Reads and writes detail rows: the second query in each read and the batch writes in add and
     * update.
     */
    @Autowired
    private ApprovalDetailService detailService;

    /**
     * Maps detail entity lists to views and detail DTO lists to entities.
     */
    @Autowired
    private ApprovalDetailConverter detailConverter;

    /**
     * Builds one page of live flows filtered by an optional keyword; a null query yields null
     * rather than an empty page.
     */
    @Override
    public IPage<ApprovalBaseVo> getPage(ApprovalQuery queryParams) {
        if (queryParams == null) {
            return null;
        }
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        String keywords = queryParams.getKeyword();

        // The keyword test sits inside and(...) so its OR stays grouped and isDeleted = 0 still
        // applies to both branches. A blank keyword drops the group and lists every live flow,
        // while keyword "QA" matches live rows whose moduleCode or description contains QA, since
        // like wraps the value in % on both sides.
        IPage<ApprovalBaseEntity> rolePage = this.page(
                new Page<>(pageNum, pageSize),
                new LambdaQueryWrapper<ApprovalBaseEntity>()
                        .and(
                                StrUtil.isNotBlank(keywords),
                                wrapper -> wrapper.like(StrUtil.isNotBlank(keywords),
                                                ApprovalBaseEntity::getModuleCode, keywords
                                        ).or()
                                        .like(StrUtil.isNotBlank(keywords),
                                                ApprovalBaseEntity::getDescription, keywords
                                        )
                        )
                        .eq(ApprovalBaseEntity::getIsDeleted, 0)
        );
        return converter.toPageVo(rolePage);
    }

    /**
     * Returns one flow with its live details, or null when the id is null or no row has it.
     */
    @Override
    public ApprovalBaseVo getForm(Integer id) {
        if (id == null) {
            return null;
        }
        ApprovalBaseEntity entity = this.getById(id);
        if (entity == null) {
            log.error("no entity found for id: {}", id);
            return null;
        }
        ApprovalBaseVo ret = converter.toVO(entity);
        // Details are matched by flowId with no ordering, unlike getByModule, so they come back in
        // whatever order the database returns.
        List<ApprovalDetailEntity> detailList = detailService.list(new LambdaQueryWrapper<ApprovalDetailEntity>()
                .eq(ApprovalDetailEntity::getIsDeleted, 0)
                .eq(ApprovalDetailEntity::getFlowId, id));
        ret.setDetailList(detailConverter.toVO(detailList));
        return ret;
    }

    /**
     * Finds a flow by module code and, when given, sub-module code, then attaches its live details
     * in level order; an empty moduleCode yields null.
     */
    @Override
    public ApprovalBaseVo getByModule(String moduleCode, String subModuleCode, String busId) {
        if (StringUtils.isEmpty(moduleCode)) {
            return null;
        }
        // An empty subModuleCode drops that filter, so any live flow of the module can match.
        // limit 1 keeps getOne from failing on several matches and returns one of them in no
        // defined order.
        ApprovalBaseEntity entity = this.getOne(
                new LambdaQueryWrapper<ApprovalBaseEntity>()
                        .eq(ApprovalBaseEntity::getModuleCode, moduleCode)
                        .eq(StringUtils.isNotEmpty(subModuleCode), ApprovalBaseEntity::getSubModuleCode, subModuleCode)
                        .eq(ApprovalBaseEntity::getIsDeleted, 0)
                        .last("limit 1")
        );
        if (entity == null) {
            log.error("no entity found for moduleCode: {}", moduleCode);
            return null;
        }
        ApprovalBaseVo ret = converter.toVO(entity);
        // Ascending level puts the lowest level first, so levels stored as 2, 1, 3 come back as 1,
        // 2, 3.
        List<ApprovalDetailEntity> detailList = detailService.list(new LambdaQueryWrapper<ApprovalDetailEntity>()
                .eq(ApprovalDetailEntity::getIsDeleted, 0)
                .eq(ApprovalDetailEntity::getFlowId, entity.getId())
                .orderByAsc(ApprovalDetailEntity::getLevel)
        );
        ret.setDetailList(detailConverter.toVO(detailList));
        return ret;
    }

    /**
     * Rolls back on any Exception, checked or not, so an exception while saving details also
     * undoes the base row.
     */
    @Transactional(
            propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class
    )
    @Override
    public ResponseEntity add(ApprovalBaseDto data) {
        // A flow must carry at least one detail, or an error response is returned before any
        // write.
        if (data == null || CollectionUtils.isEmpty(data.getDetailList())) {
            log.error("bad request, data: {}", data);
            return ResponseEntity.error("Bad request!");
        }
        if (StringUtils.isNotEmpty(data.getSubModuleCode())) {
            // The count has no isDeleted filter, so a soft-deleted flow still holds its sub-module
            // code. A non-zero count makes Assert.isTrue throw IllegalArgumentException, which
            // ends the call instead of returning an error response.
            long count = this.count(new LambdaQueryWrapper<ApprovalBaseEntity>()
                    .eq(ApprovalBaseEntity::getSubModuleCode, data.getSubModuleCode())
            );
            Assert.isTrue(count == 0, "Sub module code already exists");
        }
        ApprovalBaseEntity entity = converter.toEntity(data);
        // save writes the generated id back into entity, and the detail rows then take it as their
        // flowId.
        boolean result = this.save(entity);
        if (result) {
            List<ApprovalDetailEntity> detailEntities = detailConverter.toEntity(data.getDetailList());
            // update foreign key
            detailEntities.stream().forEach(
                    it -> it.setFlowId(entity.getId())
            );
            // batch save detail
            detailService.saveBatch(detailEntities);
            return ResponseEntity.ok();
        } else {
            // Reached when save returns false; no detail rows have been written.
            log.error("fail to add, {}", data);
            return ResponseEntity.error("Add failed!");
        }
    }

    /**
     * Soft-deletes one flow by id and returns ok; a null id yields null rather than an error
     * response.
     */
    @Override
    public ResponseEntity delete(Integer id) {
        if (id == null) {
            return null;
        }
        // Only the base row is flagged here; its detail rows keep their isDeleted value, and this
        // method runs without a transaction.
        this.update(
                new LambdaUpdateWrapper<ApprovalBaseEntity>()
                        .in(ApprovalBaseEntity::getId, id)
                        .set(ApprovalBaseEntity::getIsDeleted, 1)
                        .set(ApprovalBaseEntity::getUpdateBy, SecurityUtil.getUserId())
        );
        return ResponseEntity.ok();
    }

    /**
     * Replaces a flow's details wholesale inside one transaction that rolls back on any Exception.
     */
    @Transactional(
            propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class
    )
    @Override
    public ResponseEntity update(ApprovalBaseDto data) {
        // Requires an id and at least one detail, or an error response is returned before any
        // write.
        if (data == null || data.getId() == null
                || CollectionUtils.isEmpty(data.getDetailList())) {
            log.error("bad request, data: {}", data);
            return ResponseEntity.error("Bad request!");
        }
        ApprovalBaseEntity entity = converter.toEntity(data);
        boolean result = this.updateById(entity);
        // On success every detail row with this flowId is flagged deleted and the new list is
        // inserted under the same flowId. For flow 7 holding three details and a request with two,
        // the three are flagged and two new rows are added; an exception in between rolls both
        // steps and the base update back.
        if (result) {
            // delete current detail entities
            detailService.update(
                    new LambdaUpdateWrapper<ApprovalDetailEntity>()
                            .in(ApprovalDetailEntity::getFlowId, data.getId())
                            .set(ApprovalDetailEntity::getIsDeleted, 1)
                            .set(ApprovalDetailEntity::getUpdateBy, SecurityUtil.getUserId())
            );
            // add modification detail
            List<ApprovalDetailEntity> detailEntities = detailConverter.toEntity(data.getDetailList());
            // update foreign key
            detailEntities.stream().forEach(
                    it -> it.setFlowId(data.getId())
            );
            // batch save detail
            detailService.saveBatch(detailEntities);
            return ResponseEntity.ok();
        }
        // Reached when updateById returns false, for example when no row has the given id; no
        // detail rows are touched.
        log.error("fail to add, {}", data);
        return ResponseEntity.error("Add failed!");
    }

}
