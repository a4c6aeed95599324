/*
 * Serves the vessel internal audit form as one strategy behind a template service. getList narrows
 * a MongoDB list query: it appends the fields to return and adds filter conditions to the caller's
 * Criteria, including ship-level access rules. get fills in a loaded report's JSON with attachment
 * records, nonconformity rows and a map of management names, read through MyBatis-Plus mappers.
 * Both methods change the objects passed in rather than returning results.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.VesselAuditAttrMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionNcDeficiencyBasicConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.VesselAuditAttrEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.dao.PhotoMessageMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.utils.ConvertUtil;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean under the explicit name "vesselInternalAuditService", which is the
 * name to use when this strategy is looked up by bean name.
 */
@Service("vesselInternalAuditService")
public class VesselInternalAuditServiceImpl extends InspectionCommonService implements TemplateStrategyService {

    @Autowired
    private PhotoMessageMapper photoMessageMapper;

    @Autowired
    private DataPermissionService permissionService;
    @Autowired
    private InspectionNcDeficiencyBasicMapper ncDeficiencyBasicMapper;

    @Autowired
    private VesselAuditAttrMapper attrMapper;
    @Autowired
    private InspectionNcDeficiencyBasicConverter ncDeficiencyBasicConverter;


    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    /**
     * Adds to returnFields and criteria in place, so the caller must pass a modifiable list and a
     * Criteria it will go on to run. Each filter is added only when its query value is present.
     */
    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
        // 设置审核编码
        String code = "internal_audit";


        // addAll appends to whatever fields the caller has already placed in the list, so the list
        // must support adding.
        returnFields.addAll(Arrays.asList("uuid", "reportNum", "shipId", "shipName", "shipNameEn", "raisedOn", "approveStatus", "placeOfAudit", "auditType", "auditAuthority",
                "raisedOn", "user_id", "user_name", "reportById", "reportByName", "reportByNameEn"));


        if (Objects.nonNull(query.getStatus())) {
            criteria.and("approveStatus").is(query.getStatus());
        }

        // Dates are filtered only when both bounds are non-blank; a lone start or end date adds no
        // raisedOn condition at all.
        if (StringUtils.isNotBlank(query.getRaisedOnStart()) && StringUtils.isNotBlank(query.getRaisedOnEnd())) {
            // The exclusive upper bound moves one day later, so D to E becomes raisedOn >= D and
            // < E+1 and covers the whole end day. Both values
            // must be ISO yyyy-MM-dd strings, or LocalDate.parse throws.
            String endDate = LocalDate.parse(query.getRaisedOnEnd()).plusDays(1L).toString();
            criteria.and("raisedOn").gte(query.getRaisedOnStart()).lt(endDate);
        }

        if (Objects.nonNull(query.getAuditType())) {
            criteria.and("auditType").is(query.getAuditType());
        }

        if (Objects.nonNull(query.getAuditAuthority())) {
            criteria.and("auditAuthority").is(query.getAuditAuthority());
        }

        if (Objects.nonNull(query.getPlaceOfAudit())) {
            criteria.and("placeOfAudit").is(query.getPlaceOfAudit());
        }

        // The shipId filter runs last and depends on the user's roles: any role code equal to
        // "ADMIN" skips the permission lookup.
        Long queryShipId = query.getShipId();
        if (SecurityUtil.getUserRoleCodes().contains("ADMIN")) {
            // For admins an absent shipId leaves ships unfiltered, so every ship's reports match.
            if (queryShipId != null) {
                criteria.and("shipId").is(queryShipId);
            }
        } else {
            // Other users are limited to the ship ids that the permission service returns for
            // their user id under the internal_audit code.
            List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(Convert.toLong(SecurityUtil.getUserId()), code, null, 1);
            // An empty permission list, or a requested ship outside it, pins shipId to 0 instead
            // of leaving it open. For example, with permitted ships [5, 7], a query for ship 9
            // gives shipId = 0, ship 7 gives shipId = 7, and no ship gives shipId in [5, 7].
            if (CollectionUtils.isEmpty(ships) || (queryShipId != null && !ships.contains(queryShipId))) {
                criteria.and("shipId").is(0);
            } else {
                if (queryShipId != null) {
                    criteria.and("shipId").is(queryShipId);
                } else {
                    criteria.and("shipId").in(ships);
                }
            }
        }
    }

    /**
     * Fills in data in place and returns silently when data is null or has no uuid key. The uuid
     * is used as the report id for both related-table lookups.
     */
    @Override
    public void get(JSONObject data) throws BusinessException {
        if (data == null || !data.containsKey("uuid")) {
            return;
        }
        // Loads the report's attachment rows that are not deleted, where isDeleted equals 0.
        List<VesselAuditAttrEntity> attrs = attrMapper.selectList(new LambdaQueryWrapper<VesselAuditAttrEntity>()
                .eq(BaseEntity::getIsDeleted, 0)
                .eq(VesselAuditAttrEntity::getReportId, data.getString("uuid")));
        if (CollectionUtils.isNotEmpty(attrs)) {
            attrs.forEach(x -> {
                // Runs one photo lookup per attachment, matching the photo name to the
                // attachment's filePath. When no photo matches, the attachment's fileUrl is left
                // unchanged.
                PhotoMessageEntity photo = photoMessageMapper.selectOne(new LambdaQueryWrapper<PhotoMessageEntity>()
                        .eq(PhotoMessageEntity::getPhName, x.getFilePath()));
                if (Objects.nonNull(photo)) {
                    x.setFileUrl(photo.getPhUrl());
                }
            });
            // fileList is added only when attachments exist, so a report without them has no
            // fileList key rather than an empty list.
            data.put("fileList", attrs);
        }

        // The select clause loads only id, dateToRectify, basicDescription, status and pic, so any
        // other entity fields reach the converter unset.
        List<InspectionNcDeficiencyBasicEntity> basics = ncDeficiencyBasicMapper.selectList(new LambdaQueryWrapper<InspectionNcDeficiencyBasicEntity>()
                .eq(InspectionNcDeficiencyBasicEntity::getIsDeleted, 0)
                .eq(InspectionNcDeficiencyBasicEntity::getReportId, data.getString("uuid"))
                .select(InspectionNcDeficiencyBasicEntity::getId, InspectionNcDeficiencyBasicEntity::getDateToRectify,
                        InspectionNcDeficiencyBasicEntity::getBasicDescription, InspectionNcDeficiencyBasicEntity::getStatus, InspectionNcDeficiencyBasicEntity::getPic));
        // As with fileList, ncList is added only when at least one row is found.
        if (CollectionUtils.isNotEmpty(basics)) {
            List<InspectionNcDeficiencyBasicDto> basicList = ncDeficiencyBasicConverter.toDTO(basics);
            data.put("ncList", basicList);
        }

        // Collects the six management names into one nested map under managementUserList. Each
        // value is passed through ConvertUtil.toStr with "" as the fallback, and the original
        // top-level keys stay in data.
        Map<String, String> managementUserMap = new HashMap<>();
        managementUserMap.put("captainName", ConvertUtil.toStr(data.getString("captainName"), ""));
        managementUserMap.put("chiefEngineerName", ConvertUtil.toStr(data.getString("chiefEngineerName"), ""));
        managementUserMap.put("chiefOfficerName", ConvertUtil.toStr(data.getString("chiefOfficerName"), ""));
        managementUserMap.put("technicalName", ConvertUtil.toStr(data.getString("technicalName"), ""));
        managementUserMap.put("marineName", ConvertUtil.toStr(data.getString("marineName"), ""));
        managementUserMap.put("dpaName", ConvertUtil.toStr(data.getString("dpaName"), ""));
        data.put("managementUserList", managementUserMap);
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String nextRoleCode) {

    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {

    }

    @Override
    public void generateReportFile(String uuid) {

    }

    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    @Override
    public void listFilter(PageResult ret) {

    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }
}
