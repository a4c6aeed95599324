/*
 * Manages the work permits of the single configured ship. Through MyBatis-Plus it creates, reads,
 * updates, soft-deletes and pages permit rows, and as the template strategy it moves a permit
 * through submit, approve and reject. Reads enrich the entity with ship names, the creator's
 * nickname, role names, file URLs resolved from photo-message codes, and permit-type names from
 * tree nodes. Submitting, uploading a file and approving each reload the stored row and pass it to
 * sendMsg, which forwards it with its file codes to the "base" target. Final approval first stamps
 * the captain and chief officer signatures into the permit's Excel document, then stores the
 * re-uploaded file's name as the new document.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.constants.RoleColumnEnum;
import com.norredex.seacon.backend.hsqe.calculation.PermitNumUtil;
import com.norredex.seacon.backend.hsqe.config.WorkPermitTypeConfig;
import com.norredex.seacon.backend.hsqe.constants.WorkPermitsConstant;
import com.norredex.seacon.backend.hsqe.dao.WorkPermitsMapper;
import com.norredex.seacon.backend.hsqe.factory.WorkPermitImageConfigFactory;
import com.norredex.seacon.backend.hsqe.mapstruct.WorkPermitsConverter;
import com.norredex.seacon.backend.hsqe.model.dto.WorkPermitsDto;
import com.norredex.seacon.backend.hsqe.model.entity.WorkPermitsEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.WorkPermitsQuery;
import com.norredex.seacon.backend.hsqe.model.vo.WorkPermitsVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.hsqe.service.WorkPermitsService;
import com.norredex.seacon.backend.hsqe.utils.ExcelImageHelper;
import com.norredex.seacon.backend.system.dao.TreeMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.model.entity.TreeEntity;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.PhotoMessageService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Registered under the bean name "workPermitService". The same bean serves both the permit CRUD
 * interface and the template strategy contract used by the approval flow.
 */
@Service("workPermitService")
public class WorkPermitsServiceImpl extends ServiceImpl<WorkPermitsMapper, WorkPermitsEntity> implements WorkPermitsService , TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(WorkPermitsServiceImpl.class);
    @Autowired
    private WorkPermitsConverter converter;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Autowired
    private PhotoMessageService photoMessageService;

    @Autowired
    private UserService userService;

    @Autowired
    private RoleService roleService;

    @Autowired
    private SendUtil sendUtil;

    /**
     * Every use passes this value through Long.valueOf as the ship id, so it must be numeric.
     * Otherwise each call that uses it fails with NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Besides filling view objects, this is the prefix of every generated permit number.
     */
    @Value("${ship.name-en}")
    private String shipNameEn;

    @Value("${ship.name}")
    private String shipName;

    @Autowired
    private TreeMapper treeMapper;

    @Autowired
    private UserVesselRolesService userVesselRolesService;
    @Autowired
    private FileService fileService;
    /**
     * The endpoint, a "/", the bucket, another "/" and the stored document code are joined into
     * the download URL that signature stamping reads.
     */
    @Value("${oss.minio.endpoint}")
    private String minioEndpoint;
    @Value("${oss.minio.bucket-name}")
    private String bucketName;


    /**
     * Returns null for a null id or a missing row. Deleted rows are not filtered here because
     * selectById is called directly. Everything after the conversion only adds display fields to
     * the view object.
     */
    @Override
    public WorkPermitsVo getById(Long id) {
        if (id == null) return null;
        // 查询数据
        WorkPermitsEntity entity =   baseMapper.selectById(id);
        if (entity == null) return null;
        WorkPermitsVo vo = converter.toVO(entity);
        vo.setShipNameEn(shipNameEn);
        vo.setShipName(shipName);
        UserVo userVo =  userService.getUserProfile(entity.getCreateBy());
        vo.setNickName(userVo.getNickname());
        RoleVo roleVo =  roleService.getRoleByCode(vo.getRoleCode());
        String roleName= roleVo.getShortNameEn();
        // The short English role name is preferred, and the full English name is used only when
        // the short one is null.
        vo.setRoleNameEn(roleName!=null ? roleName : roleVo.getNameEn());
        vo.setRoleName(roleVo.getName());

        // documentUrl and uploadUrl hold photo-message codes rather than URLs. Each code is
        // resolved on its own with a one-element list, and the result is keyed by photo name and
        // looked up with the same code. Collectors.toMap throws IllegalStateException if two
        // returned records share a name.
        if(StringUtils.isNotBlank(entity.getDocumentUrl())){
            List<String> codeList = new ArrayList<>();
            codeList.add(entity.getDocumentUrl());

            Map<String, Map<String,String>> phUrlMap =
                    photoMessageService.getByCode(codeList).stream()
                            .collect(Collectors.toMap(
                                    PhotoMessageEntity::getPhName,
                                    e -> {
                                        Map<String,String> innerMap = new HashMap<>();
                                        innerMap.put("phUrl",e.getPhUrl());
                                        innerMap.put("originalFileName",e.getOriginalFileName());
                                        return innerMap;
                                    }));
            Map<String, String> fileMap = phUrlMap.get(entity.getDocumentUrl());
            // The URL and the original file name are copied independently, so a record missing one
            // still fills the other. An unmatched code leaves both unset.
            if(fileMap != null && fileMap.get("phUrl") != null ){
                vo.setDocumentUrlFile(fileMap.get("phUrl"));
            }
            if(fileMap != null && fileMap.get("originalFileName") != null){
                vo.setDocumentUrlName(fileMap.get("originalFileName"));
            }

        }

        // Same resolution as the document code above, applied to the uploaded file.
        if(StringUtils.isNotBlank(entity.getUploadUrl())){
            List<String> codeList = new ArrayList<>();
            codeList.add(entity.getUploadUrl());

            Map<String, Map<String,String>> phUrlMap =
                    photoMessageService.getByCode(codeList).stream()
                            .collect(Collectors.toMap(
                                    PhotoMessageEntity::getPhName,
                                    e -> {
                                        Map<String,String> innerMap = new HashMap<>();
                                        innerMap.put("phUrl",e.getPhUrl());
                                        innerMap.put("originalFileName",e.getOriginalFileName());
                                        return innerMap;
                                    }));
            Map<String, String> fileMap = phUrlMap.get(entity.getUploadUrl());
            if(fileMap != null && fileMap.get("phUrl") != null ){
                vo.setUploadUrlFile(fileMap.get("phUrl"));
            }
            if(fileMap != null && fileMap.get("originalFileName") != null){
                vo.setUploadUrlName(fileMap.get("originalFileName"));
            }
        }

        // For a permit issued from another permit, that linked permit is loaded by permitIssuedId,
        // and only if it is not deleted. Only when the linked permit was processed offline is its
        // upload code turned into relevancyFileUrl.
        if(WorkPermitsConstant.YES.equals(vo.getIsPermitIssued())) {
            WorkPermitsEntity workPermitsEntity = getOne(new LambdaQueryWrapper<WorkPermitsEntity>().eq(WorkPermitsEntity::getId,vo.getPermitIssuedId())
                    .eq(WorkPermitsEntity::getIsDeleted, 0));
            if (workPermitsEntity != null && WorkPermitsConstant.OFF_LINE.equals(workPermitsEntity.getProcessType())) {
                String relevancyFileUrl = photoMessageService.getUrlByName(workPermitsEntity.getUploadUrl());
                vo.setRelevancyFileUrl(relevancyFileUrl);
            }
        }

        // examineFlag is set to true only while the permit is under review and the current user is
        // its assigned approver. In every other case the value from the converter is left as it
        // is.
        if(WorkPermitsConstant.UNDER_REVIEW.equals(vo.getWorkPermitsStatus())
                && vo.getApproveUserId().equals(Long.valueOf(SecurityUtil.getUserId()))) {
            vo.setExamineFlag(Boolean.TRUE);
        }

        // isSubmit is 0 for any user holding the captain role and 1 for everyone else.
        boolean isCaptain = SecurityUtil.getUserRoleCodes().contains("captain") ? true : false;
        vo.setIsSubmit(isCaptain ? 0 : 1);

        // Type display names come from a "dryWorkPermit" tree node whose business key equals the
        // permit type. "limit 1" keeps one node when several match, and the names stay unset when
        // none does.
        TreeEntity dryWorkPermit = treeMapper.selectOne(new LambdaQueryWrapper<TreeEntity>()
                .eq(TreeEntity::getBusinessKey, entity.getWorkPermitsType())
                .eq(TreeEntity::getType, "dryWorkPermit")
                .eq(TreeEntity::getIsDeleted, 0)
                .last("limit 1"));
        if (dryWorkPermit != null) {
            vo.setPermitsTypeNameEn(dryWorkPermit.getNameEn());
            vo.setPermitsTypeName(dryWorkPermit.getName());
        }

        return vo;
    }

    /**
     * Only two permit types have a chief-engineer sub-module code: the type plus "-1", so
     * "SSC043401" gives "SSC043401-1". Every other type returns null, which tells the caller to
     * keep its default. Because a switch on a null String throws NullPointerException, the permit
     * type must not be null.
     */
    private String getSubModuleCodeForChiefEngineer(String workPermitsType) {
        switch (workPermitsType) {
            case "SSC043401":
                return "SSC043401-1";
            case "SSC042101":
                return "SSC042101-1";
            default:
                return null;
        }
    }



    /**
     * Returns null for a null dto. Otherwise the server fills in the id, ship, creator, year, role
     * code and permit number, whatever the client sent, and then inserts the row and returns its
     * new id.
     */
    @Override
    public Long save(WorkPermitsDto dto) {
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }
            dto.setId(IdGenerator.getInstance().nextId());
            dto.setShipId(Long.valueOf(shipCode));
            dto.setCreateBy(Long.valueOf(SecurityUtil.getUserId()));
            dto.setYear(LocalDateTime.now().getYear());
            Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
            // The role code is the first element of the role set. When a user has several roles,
            // which one is stored depends on the set's iteration order.
            String roleCode = userRoleCodes.isEmpty() ? null : userRoleCodes.iterator().next();
            dto.setRoleCode(roleCode);
            // The newest non-deleted permit of this ship in the current year supplies the previous
            // number, ordered by create time and then by id, both descending. The id breaks ties
            // between rows created at the same instant.
            List<WorkPermitsEntity> workPermitsEntityList = list(new LambdaQueryWrapper<WorkPermitsEntity>()
                    .eq(WorkPermitsEntity::getShipId, Long.valueOf(shipCode))
                    .eq(WorkPermitsEntity::getIsDeleted, 0)
                    .eq(WorkPermitsEntity::getYear, LocalDateTime.now().getYear()).orderByDesc(WorkPermitsEntity::getCreateTime).orderByDesc(WorkPermitsEntity::getId));
            if (workPermitsEntityList.size() > 0) {
                WorkPermitsEntity workPermitsEntity =workPermitsEntityList.get(0);
                String workPermitsNo = workPermitsEntity.getWorkPermitsNo();
                // PermitNumUtil derives the next number from the ship's English name and the
                // previous number.
                String nextPermitNo = PermitNumUtil.getNextPermitNo(shipNameEn, workPermitsNo);
                dto.setWorkPermitsNo(nextPermitNo);
            } else {
                // The first permit of a year starts the sequence. For example, shipNameEn "ABC"
                // gives "ABC", then "WP", then the four-digit current year, then "001".
                String workPermitsNo =shipNameEn + "WP" + LocalDateTime.now().getYear() + "001";
                dto.setWorkPermitsNo(workPermitsNo);
            }

            // Conversion happens only after all generated fields are set on the dto, so that they
            // reach the inserted entity.
            WorkPermitsEntity entity = converter.toEntity(dto);

        // 默认提交到审批后台的权限代号等于作业票类型
        entity.setSubModuleCode(dto.getWorkPermitsType());

        // 如果是船长的Work Permit，将submoduleCode设为null
        if (userRoleCodes.contains("captain")) {
            // The captain test runs before the chief engineer test. A user holding both roles
            // therefore gets a null sub-module code.
            entity.setSubModuleCode(null);
        } else if (userRoleCodes.contains("chief_engineer")) {
            String newSubModuleCode = getSubModuleCodeForChiefEngineer(dto.getWorkPermitsType());
            // A chief engineer's permit keeps the permit type as its sub-module code unless the
            // type has a "-1" variant.
            if (newSubModuleCode != null) {
                entity.setSubModuleCode(newSubModuleCode);
            }
        }
            baseMapper.insert(entity);

            return entity.getId();
    }

    /**
     * Stamps the current user as updater and writes the row by id. It returns the affected row
     * count, or null when the dto or its id is missing.
     */
    @Override
    public Integer update(WorkPermitsDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        dto.setUpdateBy(Long.valueOf(SecurityUtil.getUserId()));
        WorkPermitsEntity entity = converter.toEntity(dto);

        return baseMapper.updateById(entity);
    }


    /**
     * Soft delete: only isDeleted is set to 1 and updateBy is recorded, so the row stays in the
     * table. The method returns "Bad request!" for a null id and an empty string otherwise,
     * whether or not any row matched.
     */
    @Override
    public String deleteById(Long id) {
        if (id == null) return "Bad request!";
        //指定
        LambdaUpdateWrapper<WorkPermitsEntity> update = new LambdaUpdateWrapper<WorkPermitsEntity>()
                .eq(WorkPermitsEntity::getId, id)
                .set(WorkPermitsEntity::getIsDeleted, 1)
                .set(WorkPermitsEntity::getUpdateBy, SecurityUtil.getUserId())
                ;
        //执行
        this.update(update);

        return "";
    }


    /**
     * Always scopes the query to the current user as creator and to this ship. It does this by
     * mutating the caller's query object, which also receives a status list or role code below.
     */
    @Override
    public IPage<WorkPermitsVo> getPageList(int pageNum, int pageSize, WorkPermitsQuery workPermitsQuery) {
        Page<WorkPermitsVo> page = new Page<>(pageNum, pageSize);
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        workPermitsQuery.setCreateBy(Long.valueOf(SecurityUtil.getUserId()));
        String roleCode = userRoleCodes.isEmpty() ? null : userRoleCodes.iterator().next();
        workPermitsQuery.setShipId(Long.valueOf(shipCode));

        //船长、大副、轮机长、大管轮角色查询
        if(userRoleCodes.contains(RoleColumnEnum.CAPTAIN.getRoleCode())
                || userRoleCodes.contains(RoleColumnEnum.CHIEF_OFFICER.getRoleCode())
                || userRoleCodes.contains(RoleColumnEnum.CHIEF_ENGINEER.getRoleCode())
                || userRoleCodes.contains(RoleColumnEnum.SECOND_ENGINEER.getRoleCode())){
            //状态为my vessel notice
            if(workPermitsQuery.getWorkPermitsStatus() == null){
                // With no status given, these roles see under-review and done permits through the
                // union query.
                List<Integer> workPermitsStatusList = new ArrayList<>();
                workPermitsStatusList.add(WorkPermitsConstant.UNDER_REVIEW);
                workPermitsStatusList.add(WorkPermitsConstant.DONE);
                workPermitsQuery.setWorkPermitsStatusList(workPermitsStatusList);
                return  baseMapper.listPageUnion(page, workPermitsQuery);
                //状态为Draft
            }else if (workPermitsQuery.getWorkPermitsStatus().equals(WorkPermitsConstant.DRAFT) || workPermitsQuery.getWorkPermitsStatus().equals(WorkPermitsConstant.REJECT)){
                return  baseMapper.listPage(page, workPermitsQuery);
                //状态为ireview 和 Done
            }else if(workPermitsQuery.getWorkPermitsStatus().equals(WorkPermitsConstant.UNDER_REVIEW) || workPermitsQuery.getWorkPermitsStatus().equals(WorkPermitsConstant.DONE)){
                return baseMapper.listPageUnion(page, workPermitsQuery);
            }
        }
        // Reached by users without those roles, and by those roles when the status matches none of
        // the branches above. No status or DONE pages by the first role code, and any other status
        // uses the plain page query.
        if (workPermitsQuery.getWorkPermitsStatus() == null || workPermitsQuery.getWorkPermitsStatus().equals(WorkPermitsConstant.DONE)){
            workPermitsQuery.setRoleCode(roleCode);
            return  baseMapper.listPageByRoleCode(page, workPermitsQuery);
        }else{
            return baseMapper.listPage(page, workPermitsQuery);
        }
    }



    /**
     * Pages only done permits of this ship, overriding any status the caller put in the query.
     */
    @Override
    public IPage<WorkPermitsVo> getTypePageList(int pageNum, int pageSize, WorkPermitsQuery workPermitsQuery) {
        workPermitsQuery.setWorkPermitsStatus(WorkPermitsConstant.DONE);
        workPermitsQuery.setShipId(Long.valueOf(shipCode));
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        String roleCode = userRoleCodes.isEmpty() ? null : userRoleCodes.iterator().next();
        Page<WorkPermitsVo> page = new Page<>(pageNum, pageSize);
        return baseMapper.listPagePermitsType(page,workPermitsQuery);
    }

    /**
     * This variant goes straight to DONE and records the submit time, without assigning an
     * approver. The message is sent whether or not the update matched a row.
     */
    @Override
    public Boolean submit(WorkPermitsDto dto) {
        LambdaUpdateWrapper<WorkPermitsEntity> lambdaUpdateWrapper =  new LambdaUpdateWrapper<>();
        lambdaUpdateWrapper.eq(WorkPermitsEntity::getIsDeleted,0)
                .eq(WorkPermitsEntity::getId,dto.getId())
                .set(WorkPermitsEntity::getWorkPermitsStatus,WorkPermitsConstant.DONE)
                .set(WorkPermitsEntity::getSubmitTime,LocalDateTime.now());
        boolean result = this.update(lambdaUpdateWrapper);

        //消息提醒 只管提交
        WorkPermitsEntity workPermitsEntity = this.getOne(new LambdaQueryWrapper<WorkPermitsEntity>().eq(WorkPermitsEntity::getId,dto.getId())
                        .eq(WorkPermitsEntity::getIsDeleted,0));
        sendMsg(workPermitsEntity);
        return result;
    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    /**
     * Works like update, but afterwards reloads the row and sends it as a message. It returns the
     * affected row count from updateById.
     */
    @Override
    public Integer uploadFile(WorkPermitsDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        dto.setUpdateBy(Long.valueOf(SecurityUtil.getUserId()));
        WorkPermitsEntity entity = converter.toEntity(dto);
        int i = baseMapper.updateById(entity);
        //消息提醒
        //根据id查询作业票
        WorkPermitsEntity workPermitsEntity = this.getOne(new LambdaQueryWrapper<WorkPermitsEntity>()
                .eq(WorkPermitsEntity::getId,dto.getId())
                .eq(WorkPermitsEntity::getIsDeleted,0));
        sendMsg(workPermitsEntity);
        return i;
    }

    /**
     * Loads the permit, builds the download URL of its Excel document, and maps the role codes
     * "captain" and "chief_officer" to the profiles of this ship's users in those roles. The
     * permit type's image configuration decides where each role's signature goes and at what size.
     * With no configuration the method logs and returns without touching the row.
     */
    public void updateExcelSignature(Long id) throws Exception {
        WorkPermitsEntity workPermitsEntity = baseMapper.selectById(id);
        String documentUrl = minioEndpoint+"/"+bucketName+"/"+workPermitsEntity.getDocumentUrl();

        // 查询船长和大副，用于插入签名
        Set<Long> ids = new HashSet<>();
        Long captainId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipCode,
                "captain");
        Long chiefOfficerId =
                userVesselRolesService.getUserIdByShipIdAndRoleCode(shipCode,
                "chief_officer");
        // The set removes a duplicate when one user holds both roles, and both role keys then map
        // to the same profile. An id with no matching profile maps its role to null.
        ids.add(captainId);
        ids.add(chiefOfficerId);
        Map<Long, UserVo> userVoMap =userService.getByIds(ids).stream().collect(Collectors.toMap(
                UserVo::getId,
                u -> u)
        );
        Map<String, UserVo> roleMap = new HashMap<>();
        roleMap.put("captain",userVoMap.get(captainId));
        roleMap.put("chief_officer", userVoMap.get(chiefOfficerId));
        //获取配置
        WorkPermitTypeConfig config = WorkPermitImageConfigFactory.getConfig(workPermitsEntity.getWorkPermitsType(),roleMap);

        if (config == null) {
            log.info("【HSQE】未找到配置：{}", workPermitsEntity.getWorkPermitsType());
            return;
        }
        // 取文件名（不含扩展名）
        String fileName = documentUrl.substring(documentUrl.lastIndexOf('/')+1).replaceFirst("\\.[^.]+$", "");

        MultipartFile file = ExcelImageHelper.insertImagesByMarker(
                                                                   documentUrl,
                                                                   fileName,
                                                                   config.getMarkerRoleMap(),
                                                                   config.getImageSizeMap());

        // The stamped workbook is uploaded as a new file. Only its name is written back as
        // documentUrl, through a wrapper update that touches no other column.
        FileDto fileDto = fileService.uploadWithCompress(file);
        int update = baseMapper.update(null, new LambdaUpdateWrapper<WorkPermitsEntity>()
                .eq(WorkPermitsEntity::getId, workPermitsEntity.getId())
                .set(WorkPermitsEntity::getDocumentUrl, fileDto.getName()));

        log.info("【HSQE】,更新【workPermit】数据id：{}, 文件地址：{}",update, fileDto.getUrl());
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

    /**
     * uuid is the permit id in text form. The permit enters review with the given approver and a
     * fresh submit time.
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        LambdaUpdateWrapper<WorkPermitsEntity> lambdaUpdateWrapper =  new LambdaUpdateWrapper<>();
        lambdaUpdateWrapper.eq(WorkPermitsEntity::getIsDeleted,0)
                .eq(WorkPermitsEntity::getId,uuid)
                .set(WorkPermitsEntity::getApproveUserId,approver)
                .set(WorkPermitsEntity::getWorkPermitsStatus,WorkPermitsConstant.UNDER_REVIEW)
                .set(WorkPermitsEntity::getSubmitTime,LocalDateTime.now());
       this.update(lambdaUpdateWrapper);
    }

    /**
     * isDone is unboxed, so null throws NullPointerException. When it is false, the status stays
     * as it is and only the next approver is recorded.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        LambdaUpdateWrapper<WorkPermitsEntity> lambdaUpdateWrapper =  new LambdaUpdateWrapper<>();

        lambdaUpdateWrapper.eq(WorkPermitsEntity::getIsDeleted,0)
                .eq(WorkPermitsEntity::getId,uuid);
        if(isDone){
            lambdaUpdateWrapper.set(WorkPermitsEntity::getWorkPermitsStatus,WorkPermitsConstant.DONE);
            // Signature stamping runs before the status update and writes documentUrl in its own
            // update. Because this wrapper sets only the status, the new document code survives,
            // and the reloaded entity below carries it into the message.
            try {
                // 如果审批完成，插签名
                updateExcelSignature(NumberUtils.toLong(uuid));
            } catch (Exception e) {
                // A stamping failure is only logged, so the permit still becomes DONE with its
                // previous document.
                log.error("更新签名失败", e);
            }
        }else{
            lambdaUpdateWrapper.set(WorkPermitsEntity::getApproveUserId,approver);
        }
        this.update(lambdaUpdateWrapper);
        //根据id查询作业票
        WorkPermitsEntity workPermitsEntity = this.getOne(new LambdaQueryWrapper<WorkPermitsEntity>()
                .eq(WorkPermitsEntity::getId,uuid)
                .eq(WorkPermitsEntity::getIsDeleted,0));
        sendMsg(workPermitsEntity);
    }

    @Override
    public void generateReportFile(String uuid) {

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

    /**
     * Rejection sets only the status. The approver and submit time are kept, and no message is
     * sent.
     */
    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

        LambdaUpdateWrapper<WorkPermitsEntity> lambdaUpdateWrapper =  new LambdaUpdateWrapper<>();
        lambdaUpdateWrapper.eq(WorkPermitsEntity::getIsDeleted,0)
                .eq(WorkPermitsEntity::getId,busId)
                .set(WorkPermitsEntity::getWorkPermitsStatus,WorkPermitsConstant.REJECT);
       this.update(lambdaUpdateWrapper);
    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    /**
     * Wraps the entity under the key "workPermitsEntity" and sends it to the "base" target with
     * code "workPermit" and the permit id as business id. The file codes are listed upload first,
     * then document, and only when they are non-blank. picCodes stays unset when neither is
     * present. The entity and its id must be non-null.
     */
    public void sendMsg(WorkPermitsEntity workPermitsEntity){
        DataTransDto dataTransDto = new DataTransDto();
        JSONObject obj = new JSONObject();
        obj.put("workPermitsEntity",workPermitsEntity);
        dataTransDto.setData(obj);
        List<String> fileCode = new ArrayList<>();
        if (StringUtils.isNotBlank(workPermitsEntity.getUploadUrl())) {
            fileCode.add(workPermitsEntity.getUploadUrl());
        }
        if(StringUtils.isNotBlank(workPermitsEntity.getDocumentUrl())){
            fileCode.add(workPermitsEntity.getDocumentUrl());
        }
        if(fileCode.size() > 0){
            dataTransDto.setPicCodes(fileCode);
        }
        dataTransDto.setBsId(workPermitsEntity.getId().toString());
        dataTransDto.setCode("workPermit");
        List<String> targetList = new ArrayList<>();
        targetList.add("base");
        dataTransDto.setTargetList(targetList);
        sendUtil.sendMsg(dataTransDto);
    }

}
