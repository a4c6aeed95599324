/*
 * Serves crew shift-change handover records. It pages and loads them with flags for the current
 * user, saves or completes them with their attachments, and pushes completed records out through
 * DataSyncronization. The list and detail reads set approveFlag, editFlag and submitFlag. Each
 * flag compares the user's role codes from SecurityUtil with the record's approvalRole or with the
 * role behind belongRank, and HandoverStatus limits when it can be true. Saving and confirming
 * both write the DTO first, then hand its attachment list to the file service keyed by the record
 * id; confirming then triggers the sync. The TemplateStrategyService hooks at the end take no
 * action in this class.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.crew.dao.CrewChangeShiftsInfoMapper;
import com.norredex.seacon.backend.crew.enums.HandoverStatus;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfoFile;
import com.norredex.seacon.backend.crew.model.query.ChangeQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewChangeShiftsInfoVo;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoFileService;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoService;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.service.RoleService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name crewChangeShiftsInfoService;
 * CrewChangeShiftsInfoTankerCnServiceImpl extends it and inherits its list, detail and sync logic.
 */
@Service("crewChangeShiftsInfoService")
public class CrewChangeShiftsInfoServiceImpl
    extends ServiceImpl<CrewChangeShiftsInfoMapper, CrewChangeShiftsInfo> implements CrewChangeShiftsInfoService, TemplateStrategyService {

    /**
     * Receives the assembled payload built in sendToDataSyncronization.
     */
    @Autowired
    DataSyncronization dataSyncronization;

    @Autowired
    ApprovalHistoryService approvalHistoryService;

    /**
     * Stores attachments on save and confirm, and supplies the attachment rows placed into the
     * sync payload.
     */
    @Resource
    CrewChangeShiftsInfoFileService crewChangeShiftsInfoFileService;

    /**
     * Resolves belongRank ids to roles so their codes can be compared with the current user's role
     * codes.
     */
    @Autowired
    RoleService roleService;

    /**
     * Pages records through the mapper's own query and then sets flags on each record in place.
     * Roles for every non-null belongRank are fetched in one batch, so the loop below needs no
     * further role lookups. Returns the mapper's page object with its records updated.
     */
    @Override
    public IPage<CrewChangeShiftsInfoVo> pageList(ChangeQueryParams changeQueryParams) {

        Integer pageNum = changeQueryParams.getPageNum();
        Integer pageSize = changeQueryParams.getPageSize();

        IPage<CrewChangeShiftsInfoVo> crewChangeShiftsInfoVoIPage = baseMapper.pageList(new Page(pageNum, pageSize), changeQueryParams);

        // An empty page skips the role query and the flag pass entirely.
        if (CollectionUtil.isNotEmpty(crewChangeShiftsInfoVoIPage.getRecords())) {
            //批量查询职位名称
            List<Long> rankIdList = crewChangeShiftsInfoVoIPage.getRecords().stream().map(CrewChangeShiftsInfoVo::getBelongRank).filter(Objects::nonNull).collect(Collectors.toList());
            RoleQuery roleQuery = new RoleQuery();
            roleQuery.setIds(rankIdList);
            List<RoleVo> roleVos = roleService.queryRoleInfo(roleQuery);

            crewChangeShiftsInfoVoIPage.getRecords().stream().forEach( vo ->  {
                // approveFlag is true when the user holds the record's approvalRole code, then
                // forced false for pending-submit, returned and completed records; e.g. a
                // COMPLETED record is never approvable, even for a matching role.
                boolean approveFlag = SecurityUtil.getUserRoleCodes().contains(vo.getApprovalRole());
                vo.setApproveFlag(approveFlag);
                if (HandoverStatus.PENDING_SUBMIT.getValue().equals(vo.getStatus()) || HandoverStatus.RETURNED.getValue().equals(vo.getStatus()) ||
                        HandoverStatus.COMPLETED.getValue().equals(vo.getStatus())) {
                    vo.setApproveFlag(false);
                }

                if (Objects.isNull(vo.getBelongRank())) {
                    vo.setEditFlag(false);
                }else{
                    // Finds the role in the batch by id; a belongRank with no returned role gives
                    // null here and so editFlag false.
                    RoleVo roleVo = roleVos.stream().filter(role -> {
                        return role.getId().equals(vo.getBelongRank());
                    }).findFirst().orElse(null);

                    boolean contains = roleVo != null && SecurityUtil.getUserRoleCodes().contains(roleVo.getCode());
                    // Editing needs both the belongRank role and a status of pending submit or
                    // returned; e.g. a matching role on a COMPLETED record still gets editFlag
                    // false.
                    if (contains && (HandoverStatus.PENDING_SUBMIT.getValue().equals(vo.getStatus()) || HandoverStatus.RETURNED.getValue().equals(vo.getStatus()))) {
                        vo.setEditFlag(true);
                    }else {
                        vo.setEditFlag(false);
                    }


                }

            });
        }

        return crewChangeShiftsInfoVoIPage;
    }

    /**
     * Loads one record and applies the same approveFlag rule as pageList, plus submitFlag; unlike
     * pageList it fetches the belongRank role singly through getRoleForm.
     */
    @Override
    public CrewChangeShiftsInfoVo findChangeById(Long id) {

        CrewChangeShiftsInfoVo crewChangeShiftsInfoVo = baseMapper.findChangeById(id);
        boolean contains = SecurityUtil.getUserRoleCodes().contains(crewChangeShiftsInfoVo.getApprovalRole());
        crewChangeShiftsInfoVo.setApproveFlag(contains);
        if (HandoverStatus.PENDING_SUBMIT.getValue().equals(crewChangeShiftsInfoVo.getStatus()) ||
                HandoverStatus.RETURNED.getValue().equals(crewChangeShiftsInfoVo.getStatus()) ||
                HandoverStatus.COMPLETED.getValue().equals(crewChangeShiftsInfoVo.getStatus())
        ) {
            crewChangeShiftsInfoVo.setApproveFlag(false);
        }

        // Outside pending submit and returned, or with no belongRank, the record is neither
        // editable nor submittable.
        if (!(HandoverStatus.PENDING_SUBMIT.getValue().equals(crewChangeShiftsInfoVo.getStatus()) ||  HandoverStatus.RETURNED.getValue().equals(crewChangeShiftsInfoVo.getStatus()) )) {
            crewChangeShiftsInfoVo.setEditFlag(false);
            crewChangeShiftsInfoVo.setSubmitFlag(false);
        }else if (Objects.isNull(crewChangeShiftsInfoVo.getBelongRank())) {
            crewChangeShiftsInfoVo.setEditFlag(false);
            crewChangeShiftsInfoVo.setSubmitFlag(false);
        }else {
            RoleVo roleVo = roleService.getRoleForm(crewChangeShiftsInfoVo.getBelongRank());
            boolean roleFlag = SecurityUtil.getUserRoleCodes().contains(roleVo.getCode());
            // Holding the belongRank role allows editing in both editable statuses, but submitFlag
            // follows it only in PENDING_SUBMIT, so a RETURNED record is editable yet not
            // submittable.
            crewChangeShiftsInfoVo.setEditFlag(roleFlag);
            //只有发起才显示提交按钮
            if (HandoverStatus.PENDING_SUBMIT.getValue().equals(crewChangeShiftsInfoVo.getStatus())) {
                crewChangeShiftsInfoVo.setSubmitFlag(roleFlag);
            }else {
                crewChangeShiftsInfoVo.setSubmitFlag(false);
            }
        }

        return crewChangeShiftsInfoVo;
    }

    /**
     * Stamps the DTO with the current user and time and resets both status and oldStatus to
     * pending submit before the mapper write, so a returned record saved again becomes pending
     * submit. Returns the reloaded view so the caller gets freshly computed flags.
     */
    @Override
    public CrewChangeShiftsInfoVo saveChange(CrewChangeShiftsInfoDto crewChangeShiftsInfoDto) {

        //初始化换班信息
        crewChangeShiftsInfoDto.setUpdateBy(SecurityUtil.getUserId());
        crewChangeShiftsInfoDto.setUpdateTime(LocalDateTime.now());
        crewChangeShiftsInfoDto.setStatus(HandoverStatus.PENDING_SUBMIT.getValue());
        crewChangeShiftsInfoDto.setOldStatus(HandoverStatus.PENDING_SUBMIT.getValue());

        baseMapper.updateNullById(crewChangeShiftsInfoDto);

        //保存附件
        CrewChangeShiftsInfoSaveFileDto crewChangeShiftsInfoSaveFileDto = new CrewChangeShiftsInfoSaveFileDto();
        // The DTO's id links its attachment list to this record, the same id used for the update
        // above.
        crewChangeShiftsInfoSaveFileDto.setHandoverId(crewChangeShiftsInfoDto.getId());
        crewChangeShiftsInfoSaveFileDto.setCrewChangeShiftsInfoFileDtoList(crewChangeShiftsInfoDto.getCrewChangeShiftsInfoFileDtoList());
        crewChangeShiftsInfoFileService.saveFile(crewChangeShiftsInfoSaveFileDto);

        return findChangeById(crewChangeShiftsInfoDto.getId());
    }

    /**
     * Same write as saveChange, but marks the record COMPLETED with oldStatus pending submit, then
     * re-reads the entity and syncs just that one id.
     */
    @Override
    public void confirmChange(CrewChangeShiftsInfoDto crewChangeShiftsInfoDto) {

        //初始化换班信息
        crewChangeShiftsInfoDto.setUpdateBy(SecurityUtil.getUserId());
        crewChangeShiftsInfoDto.setUpdateTime(LocalDateTime.now());
        crewChangeShiftsInfoDto.setStatus(HandoverStatus.COMPLETED.getValue());
        crewChangeShiftsInfoDto.setOldStatus(HandoverStatus.PENDING_SUBMIT.getValue());

        baseMapper.updateNullById(crewChangeShiftsInfoDto);

        //保存附件
        CrewChangeShiftsInfoSaveFileDto crewChangeShiftsInfoSaveFileDto = new CrewChangeShiftsInfoSaveFileDto();
        crewChangeShiftsInfoSaveFileDto.setHandoverId(crewChangeShiftsInfoDto.getId());
        crewChangeShiftsInfoSaveFileDto.setCrewChangeShiftsInfoFileDtoList(crewChangeShiftsInfoDto.getCrewChangeShiftsInfoFileDtoList());
        crewChangeShiftsInfoFileService.saveFile(crewChangeShiftsInfoSaveFileDto);

        // Re-reading from the database makes the sync send the stored row rather than the incoming
        // DTO.
        CrewChangeShiftsInfo crewChangeShiftsInfo = this.getById(crewChangeShiftsInfoDto.getId());
        sendToDataSyncronization(Arrays.asList(crewChangeShiftsInfo.getId()));
    }

    /**
     * Builds a single payload for the given record ids and sends it; a null or empty list sends
     * nothing.
     */
    @Override
    public void sendToDataSyncronization(List<Long> changeIdList) {

        if (changeIdList != null && changeIdList.size() > 0) {
            List<CrewChangeShiftsInfo> crewChangeShiftsInfoList = this.listByIds(changeIdList);
            // Vessel ids are de-duplicated before the check below; e.g. two records on vessel 10
            // collapse to [10] and are sent together, while vessels 10 and 11 give two entries and
            // nothing is sent.
            List<Long> vesselIdList = crewChangeShiftsInfoList.stream().map(CrewChangeShiftsInfo::getVesselId).distinct().collect(Collectors.toList());
            if (vesselIdList.isEmpty() || vesselIdList.size() > 1) {
                //没有数据或涉及多条船时不发送
                return;
            }

            JSONObject data = new JSONObject(); // 存放换班交接表数据
            JSONObject json = new JSONObject(); // 存放发送内容
            data.put("crewChangeShiftsInfoList", crewChangeShiftsInfoList);
            // Attachments are matched by handover_id against the requested ids;
            // crewChangeShiftsInfoFileList and picCodes are added only when at least one
            // attachment exists, and null file names are dropped from picCodes.
            List<CrewChangeShiftsInfoFile> crewChangeShiftsInfoFileList = crewChangeShiftsInfoFileService.list(new QueryWrapper<CrewChangeShiftsInfoFile>().in("handover_id", changeIdList));
            List<String> fileNameList = new ArrayList<>();
            if (crewChangeShiftsInfoFileList != null && crewChangeShiftsInfoFileList.size() > 0) {
                data.put("crewChangeShiftsInfoFileList", crewChangeShiftsInfoFileList);
                fileNameList = crewChangeShiftsInfoFileList.stream().map(CrewChangeShiftsInfoFile::getFileName).filter(Objects::nonNull).collect(Collectors.toList());
                json.put("picCodes", fileNameList);
            }
            // vesselId is sent as a string from the first record, since all records share one
            // vessel; busId is a fresh random UUID on every send.
            json.put("vesselId", String.valueOf(crewChangeShiftsInfoList.get(0).getVesselId()));
            json.put("busId", UUID.randomUUID().toString());
            json.put("code", "crewChangeShiftsFromTemplate");
            json.put("data", data);

            dataSyncronization.sendToBase(json);
        }
    }

    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {

    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {

    }

    @Override
    public void generateReportFile(String uuid) {

    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    @Override
    public void get(JSONObject data) throws BusinessException {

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
