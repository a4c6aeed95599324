/*
 * Lists and loads external vessel audit reports. getList turns the search form into MongoDB
 * criteria and, for non-admins, limits results to ships the permission service links to the
 * external_audit code. get adds to a report's JSON its attachments, with URLs looked up from photo
 * records by file path, its non-conformity deficiencies as DTOs read from the database through
 * mappers, and a map of the shipboard management names. The other strategy methods leave data
 * unchanged and dataCheck rejects every input.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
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

@Service("vesselExternalAuditService")
public class VesselExternalAuditServiceImpl extends InspectionCommonService implements TemplateStrategyService {

    @Autowired
    private PhotoMessageMapper photoMessageMapper;
    @Autowired
    private InspectionNcDeficiencyBasicMapper ncDeficiencyBasicMapper;
    @Autowired
    private InspectionNcDeficiencyBasicConverter ncDeficiencyBasicConverter;
    @Autowired
    private VesselAuditAttrMapper attrMapper;
    @Autowired
    private DataPermissionService permissionService;


    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    /**
     * Returns false for every input, including null.
     */
    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    /**
     * query and criteria are used without null checks, so both must be given. Each filter is added
     * only when its field is set, and they combine with AND.
     */
    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
        returnFields.addAll(Arrays.asList("uuid", "reportNum", "shipId", "shipName", "shipNameEn", "raisedOn", "approveStatus", "placeOfAudit", "auditType", "auditAuthority", "raisedOn", "user_id", "user_name", "reportById", "reportByName", "reportByNameEn"));

        if (Objects.nonNull(query.getStatus())) {
            criteria.and("approveStatus").is(query.getStatus());
        }
        // The raisedOn range is applied only when both ends are given, and both days are included:
        // the exclusive upper bound is the day after end. LocalDate.parse expects yyyy-MM-dd there.
        if (StringUtils.isNotBlank(query.getRaisedOnStart()) && StringUtils.isNotBlank(query.getRaisedOnEnd())) {
            String endDate = LocalDate.parse(query.getRaisedOnEnd()).plusDays(1).toString();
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

        // For non-admins the ship filter is always set: with permitted ships 3 and 5, asking for 5
        // gives shipId 5, asking for 7 or having no permitted ships gives shipId 0, and asking for
        // none gives shipId in [3, 5]. Admins are filtered only by the ship they ask for.
        Long queryShipId = query.getShipId();
        // 数据权限
        if (!SecurityUtil.getUserRoleCodes().contains("ADMIN")) {
            List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(Convert.toLong(SecurityUtil.getUserId()), "external_audit", null, 1);
            if (CollectionUtils.isEmpty(ships) || (queryShipId != null && !ships.contains(queryShipId))) {
                criteria.and("shipId").is(0);
            } else {
                if (queryShipId != null) {
                    criteria.and("shipId").is(queryShipId);
                } else {
                    criteria.and("shipId").in(ships);
                }
            }
        } else {
            if (queryShipId != null) {
                criteria.and("shipId").is(queryShipId);
            }
        }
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

    /**
     * Does nothing unless data has a uuid; that uuid is the report id for both the attachment and
     * the deficiency lookups, and only rows with isDeleted 0 are read.
     */
    @Override
    public void get(JSONObject data) throws BusinessException {
        if (data == null || !data.containsKey("uuid")) {
            return;
        }
        List<VesselAuditAttrEntity> attrs = attrMapper.selectList(new LambdaQueryWrapper<VesselAuditAttrEntity>().eq(VesselAuditAttrEntity::getIsDeleted, 0).eq(VesselAuditAttrEntity::getReportId, data.getString("uuid")));

        if (CollectionUtils.isNotEmpty(attrs)) {
            attrs.forEach(x -> {
                // Finds the photo record whose name equals the attachment's file path;
                // MyBatis-Plus selectOne throws if more than one row matches, and no match leaves
                // fileUrl unset.
                PhotoMessageEntity photo = photoMessageMapper.selectOne(new LambdaQueryWrapper<PhotoMessageEntity>().eq(PhotoMessageEntity::getPhName, x.getFilePath()));
                if (Objects.nonNull(photo)) {
                    x.setFileUrl(photo.getPhUrl());
                }
            });
            // fileList and ncList are put only when rows exist, so a report without attachments or
            // deficiencies has no such key rather than an empty list.
            data.put("fileList", attrs);
        }
        // Only id, dateToRectify, basicDescription, status and pic are selected, so every other
        // field of the loaded entities, and of the DTOs made from them, is empty.
        List<InspectionNcDeficiencyBasicEntity> basics = ncDeficiencyBasicMapper.selectList(new LambdaQueryWrapper<InspectionNcDeficiencyBasicEntity>().eq(InspectionNcDeficiencyBasicEntity::getIsDeleted, 0).eq(InspectionNcDeficiencyBasicEntity::getReportId, data.getString("uuid")).select(InspectionNcDeficiencyBasicEntity::getId, InspectionNcDeficiencyBasicEntity::getDateToRectify, InspectionNcDeficiencyBasicEntity::getBasicDescription, InspectionNcDeficiencyBasicEntity::getStatus, InspectionNcDeficiencyBasicEntity::getPic));

        if (CollectionUtils.isNotEmpty(basics)) {
            List<InspectionNcDeficiencyBasicDto> basicList = ncDeficiencyBasicConverter.toDTO(basics);
            data.put("ncList", basicList);
        }
        //船舶管理体系人员姓名
        Map<String, String> managementUserMap = new HashMap<>();
        managementUserMap.put("captainName", ConvertUtil.toStr(data.getString("captainName"),""));
        managementUserMap.put("chiefEngineerName", ConvertUtil.toStr(data.getString("chiefEngineerName"),""));
        managementUserMap.put("chiefOfficerName", ConvertUtil.toStr(data.getString("chiefOfficerName"),""));
        managementUserMap.put("technicalName", ConvertUtil.toStr(data.getString("technicalName"),""));
        managementUserMap.put("marineName", ConvertUtil.toStr(data.getString("marineName"),""));
        managementUserMap.put("dpaName", ConvertUtil.toStr(data.getString("dpaName"),""));
        data.put("managementUserList",managementUserMap);
    }

    @Override
    public void listFilter(PageResult ret) {

    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // DO NOTHING
    }

    @Override
    public void finish(String busId) {
        // DO NOTHING
    }

    @Override
    public void submitNoApprovalProcess(String busId) {
    }
}
