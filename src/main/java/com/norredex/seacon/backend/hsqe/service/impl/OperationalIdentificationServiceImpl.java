/*
 * Manages operational identification records through their approval life cycle. A new record
 * starts as DRAFT with an application number built from "KOI", the current year and a sequence.
 * checkParameters moves it to WAIT_SUBMITTED once its basic, project and reason fields are all
 * non-blank. submit opens the approval flow, assigns the DPA approver, sets PENDING_DPA and sends
 * a to-do message. approve or reject then store the DPA opinion, set DONE or REJECT_DPA and clear
 * that message, and approve also renders a Word report. The list and detail views depend on the
 * current user's roles, id and doc held by SecurityUtil.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.constants.RoleColumnEnum;
import com.norredex.seacon.backend.hsqe.constants.OperationalConstant;
import com.norredex.seacon.backend.hsqe.dao.OperationalIdentificationMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.OperationalIdentificationConverter;
import com.norredex.seacon.backend.hsqe.model.dto.OperationalIdentificationDto;
import com.norredex.seacon.backend.hsqe.model.entity.OperationalIdentificationEntity;
import com.norredex.seacon.backend.hsqe.model.query.OperationalIdentificationQuery;
import com.norredex.seacon.backend.hsqe.model.vo.OperationalIdentificationVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.OperationalIdentificationService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.UserService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OperationalIdentificationServiceImpl extends BaseServiceImpl<OperationalIdentificationMapper, OperationalIdentificationEntity> implements OperationalIdentificationService {

    /**
     * Maps between the DTO, entity, VO and page types; insert, update and submit all turn the DTO
     * into an entity through it.
     */
    @Autowired
    private OperationalIdentificationConverter operationalIdentificationConverter;

    @Autowired
    private OperationalIdentificationMapper operationalIdentificationMapper;

    /**
     * Keeps the approval flow for this form under the business key "Operationalidentification" and
     * the record id. Its boolean results decide whether submit, approve and reject go on to change
     * the record.
     */
    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Autowired
    private UserService userService;

    @Autowired
    private FormTemplateService formTemplateService;

    /**
     * Sends and clears the to-do message for a record, using the same message definition id in
     * submit, approve and reject with the record id as the business key.
     */
    @Autowired
    private MsgDefineService msgService;

    /**
     * 新增数据
     * @param operationalIdentificationDto 新增数据
     * @return 是否新增成功
     */
    @Override
    public Boolean insert(OperationalIdentificationDto operationalIdentificationDto) {
        // The latest record of the current year, by id, supplies the last application number used;
        // the same year value is also stored on the new record.
        int year = LocalDateTime.now().getYear();
        OperationalIdentificationEntity one = this.getOne(new LambdaQueryWrapper<OperationalIdentificationEntity>()
                .eq(OperationalIdentificationEntity::getYear, year)
                .orderByDesc(OperationalIdentificationEntity::getId)
                .last("LIMIT 1"));
        // With no record yet this year the sequence starts at 001, giving "KOI" + year + "001";
        // otherwise getNextApplicationNo increments the latest number.
        if (one == null) {
            String no = "KOI" + LocalDateTime.now().getYear() + "001";
            operationalIdentificationDto.setApplicationNo(no);
        } else {
            operationalIdentificationDto.setApplicationNo(this.getNextApplicationNo(one.getApplicationNo()));
        }
        String userId = SecurityUtil.getUserId();
        String userDoc = SecurityUtil.getUserDoc();
        // The status is set to DRAFT first, and checkParameters may then raise it to
        // WAIT_SUBMITTED. The doc and creator ids come from the logged-in user as strings and are
        // parsed, so a non-numeric value throws NumberFormatException.
        operationalIdentificationDto.setStatus(OperationalConstant.DRAFT);
        operationalIdentificationDto.setDocId(Long.valueOf(userDoc));
        operationalIdentificationDto.setCreateBy(Integer.valueOf(userId));
        operationalIdentificationDto.setYear(year);
        OperationalIdentificationEntity operationalIdentificationEntity = this.checkParameters(operationalIdentificationDto);
        return save(operationalIdentificationEntity);
    }

    /**
     * 修改数据
     * @param operationalIdentificationDto 修改数据
     * @return 是否更新成功
     */
    @Override
    public Boolean update(OperationalIdentificationDto operationalIdentificationDto) {
        // The status is re-evaluated from the three required fields: when all are non-blank it
        // becomes WAIT_SUBMITTED, otherwise the status sent in the DTO is kept. updateById returns
        // false when no row has the DTO's id.
        OperationalIdentificationEntity operationalIdentificationEntity = this.checkParameters(operationalIdentificationDto);
        return updateById(operationalIdentificationEntity);
    }

    /**
     * 删除数据
     * @param id 删除数据id
     * @return 是否删除成功
     */
    @Override
    public Boolean delete(Long id) {
        // This is a soft delete: the row stays in the table and is only flagged with isDeleted =
        // 1, which every getList query filters out.
        OperationalIdentificationEntity identificationEntity = getById(id);
        identificationEntity.setIsDeleted(1);
        return updateById(identificationEntity);
    }


    /**
     * * 查询单个数据
     * @param id 查询详细数据id
     * @return 查询详细数据
     */
    @Override
    public OperationalIdentificationVo getOne(Long id) {
        // getOne(Long) is this service's detail view, while the getOne(wrapper) calls elsewhere
        // are the base service's single-row query.
        OperationalIdentificationEntity operationalIdentificationEntity = getById(id);
        OperationalIdentificationVo operationalIdentificationVo = operationalIdentificationConverter.toVO(operationalIdentificationEntity);
        String userId = SecurityUtil.getUserId();
        // approvalStatus is true only when the current user is the assigned approver and the
        // record is PENDING_DPA. For example, approver 12, user 12 and PENDING_DPA give true, but
        // a DONE record with the same approver gives false. A null approver stops the check before
        // the comparison.
        if (operationalIdentificationEntity.getApprover() != null && operationalIdentificationEntity.getApprover().equals(Long.valueOf(userId)) && operationalIdentificationEntity.getStatus().equals(OperationalConstant.PENDING_DPA)) {
            operationalIdentificationVo.setApprovalStatus(true);
            return operationalIdentificationVo;
        }
        operationalIdentificationVo.setApprovalStatus(false);
        return operationalIdentificationVo;
    }

    /**
     * 分页查询
     * @param pageNum 当前页
     * @param pageSize 当次查询数量
     * @param operationalIdentificationQuery 查询条件
     * @return 查询分页集合
     */
    @Override
    public Page<OperationalIdentificationVo> getList(int pageNum, int pageSize, OperationalIdentificationQuery operationalIdentificationQuery) {
        // The role branches are checked in order, so a user holding both a ship role and DPA gets
        // the ship-side view. Each branch builds its own filter over the same page.
        Page<OperationalIdentificationEntity> page = new Page<>(pageNum, pageSize);
        // 角色权限校验
        Set<String> roleCodes = SecurityUtil.getUserRoleCodes();
        // 船舶端
        if(roleCodes.contains(RoleColumnEnum.CAPTAIN.getRoleCode()) || roleCodes.contains(RoleColumnEnum.TECH_SUPERVISOR.getRoleCode()) || roleCodes.contains(RoleColumnEnum.SHIP_SUPERVISOR.getRoleCode())) {
            LambdaQueryWrapper<OperationalIdentificationEntity> queryWrapper = new LambdaQueryWrapper<>();
            // Ship-side roles see only the non-deleted records they created themselves, narrowed
            // by status when one is given.
            queryWrapper.eq(OperationalIdentificationEntity::getCreateBy, SecurityUtil.getUserId())
                    .eq(OperationalIdentificationEntity::getIsDeleted, 0);
            if (operationalIdentificationQuery.getStatus() != null) {
                queryWrapper.eq(OperationalIdentificationEntity::getStatus, operationalIdentificationQuery.getStatus());
            }
            Page<OperationalIdentificationEntity> operationalIdentificationEntityPage = page(page, queryWrapper);
            return operationalIdentificationConverter.toPageVo(operationalIdentificationEntityPage);
        } else if(roleCodes.contains(RoleColumnEnum.DPA.getRoleCode())) {
            LambdaQueryWrapper<OperationalIdentificationEntity> queryWrapper = new LambdaQueryWrapper<>();
            // DPA sees the non-deleted records of its own doc. Without a status filter only DONE
            // and PENDING_DPA are shown, so other statuses appear only when asked for explicitly.
            queryWrapper.eq(OperationalIdentificationEntity::getDocId, SecurityUtil.getUserDoc())
                    .eq(OperationalIdentificationEntity::getIsDeleted, 0);
            if (operationalIdentificationQuery.getStatus() != null) {
                queryWrapper.eq(OperationalIdentificationEntity::getStatus, operationalIdentificationQuery.getStatus());
            } else {
                queryWrapper.in(OperationalIdentificationEntity::getStatus, OperationalConstant.DONE, OperationalConstant.PENDING_DPA);
            }
            Page<OperationalIdentificationEntity> operationalIdentificationEntityPage = page(page, queryWrapper);
            return operationalIdentificationConverter.toPageVo(operationalIdentificationEntityPage);
        } else if (roleCodes.contains("ADMIN")) {
            // ADMIN sees every non-deleted record; the conditional eq adds the status filter only
            // when the query carries one.
            Page<OperationalIdentificationEntity> operationalIdentificationEntityPage = page(page,
                    new LambdaQueryWrapper<OperationalIdentificationEntity>()
                            .eq(OperationalIdentificationEntity::getIsDeleted, 0)
                            .eq(operationalIdentificationQuery.getStatus() != null, OperationalIdentificationEntity::getStatus, operationalIdentificationQuery.getStatus()));
            return operationalIdentificationConverter.toPageVo(operationalIdentificationEntityPage);
        }
        // Callers with none of these roles get null rather than an empty page.
        return null;
    }

    /**
     * 提交审批
     * @param operationalIdentificationDto 提交的审批数据id
     * @return
     */
    @Override
    public Boolean submit(OperationalIdentificationDto operationalIdentificationDto) {
        // 首次提交之前无数据,还没有id
        OperationalIdentificationEntity operationalIdentificationEntity;
        // Without an id, the record is first created the same way insert does it, including a
        // fresh application number.
        if(operationalIdentificationDto.getId() == null) {
            OperationalIdentificationEntity one = this.getOne(new LambdaQueryWrapper<OperationalIdentificationEntity>()
                    .eq(OperationalIdentificationEntity::getYear, LocalDateTime.now().getYear())
                    .orderByDesc(OperationalIdentificationEntity::getId)
                    .last("LIMIT 1"));
            // 自动生成申请单号
            if (one == null) {
                String no = "KOI" + LocalDateTime.now().getYear() + "001";
                operationalIdentificationDto.setApplicationNo(no);
            } else {
                operationalIdentificationDto.setApplicationNo(this.getNextApplicationNo(one.getApplicationNo()));
            }
            String userId = SecurityUtil.getUserId();
            String userDoc = SecurityUtil.getUserDoc();
            operationalIdentificationDto.setStatus(OperationalConstant.DRAFT);
            operationalIdentificationDto.setDocId(Long.valueOf(userDoc));
            operationalIdentificationDto.setCreateBy(Integer.valueOf(userId));
            operationalIdentificationDto.setYear(LocalDateTime.now().getYear());
            operationalIdentificationEntity = this.checkParameters(operationalIdentificationDto);
            // 木有id先保存一下
            boolean save = save(operationalIdentificationEntity);
            // Submission stops after saving when the required fields were blank, because the
            // status is then still DRAFT. The draft stays saved and false is returned.
            if(!(save) || operationalIdentificationEntity.getStatus().equals(OperationalConstant.DRAFT)) {
                return false;
            }
        } else {
            // With an id, the DTO is converted directly without checkParameters; its status is
            // overwritten below.
            operationalIdentificationEntity = operationalIdentificationConverter.toEntity(operationalIdentificationDto);
        }
        // 提交dpa审批
        boolean result = approvalHistoryService.submitProcess(null, String.valueOf(operationalIdentificationEntity.getId()),
                "Operationalidentification", null);
        // If the approval flow cannot be opened, nothing further is written, so the record keeps
        // its previous status.
        if(!(result)) {
            return false;
        }
        // 更新状态
        Long currentApprover = approvalHistoryService.getApproveUserId("4", "dpa", null);
        // The approver returned by the approval service is stored on the record; getOne and
        // generateReport later rely on it.
        operationalIdentificationEntity.setApprover(currentApprover);
        operationalIdentificationEntity.setStatus(OperationalConstant.PENDING_DPA);
        Boolean updateResult = updateById(operationalIdentificationEntity);
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("name", SecurityUtil.getNickname());
        // 发送代办
        msgService.sendToDoTask(35L, Long.valueOf(Long.parseLong(SecurityUtil.getUserId())),
                currentApprover, String.valueOf(operationalIdentificationEntity.getId()), paraMap);
        // The returned value is the result of the status update; the to-do message is sent whether
        // or not that update succeeded.
        return updateResult;
    }

    /**
     * 同意
     * @param operationalIdentificationDto 通过的数据id
     * @return
     */
    @Override
    public Boolean approve(OperationalIdentificationDto operationalIdentificationDto) throws BusinessException {
        //更新日志（审批流）
        boolean result = approvalHistoryService.approve(String.valueOf(operationalIdentificationDto.getId()), "Operationalidentification",
                null, operationalIdentificationDto.getOpinionDpa());
        // Report generation and the DONE update run only when the approval service accepts the
        // approval. The report is built before the update and takes the opinion from the DTO, not
        // from the stored record.
        if(result) {
            // 生成WORD报文
            String wordUrl = this.generateReport(operationalIdentificationDto.getId(), operationalIdentificationDto.getOpinionDpa());
            // 更新
            this.update(new LambdaUpdateWrapper<OperationalIdentificationEntity>()
                    .eq(OperationalIdentificationEntity::getId, operationalIdentificationDto.getId())
                    .set(OperationalIdentificationEntity::getStatus, OperationalConstant.DONE)
                    .set(OperationalIdentificationEntity::getOpinionDpa, operationalIdentificationDto.getOpinionDpa())
                    .set(OperationalIdentificationEntity::getTemplateUrl, wordUrl));
            // 清除代办
            msgService.clearMsg(35L, String.valueOf(operationalIdentificationDto.getId()));
        }
        return result;
    }

    /**
     * 拒绝
     * @param operationalIdentificationDto 拒绝的审批数据id
     */
    @Override
    public Boolean reject(OperationalIdentificationDto operationalIdentificationDto) {
        boolean result = approvalHistoryService.reject(String.valueOf(operationalIdentificationDto.getId()), "Operationalidentification",
                null, operationalIdentificationDto.getOpinionDpa());
        // On rejection only the status and the opinion change; no report is generated.
        if(result) {
            this.update(new LambdaUpdateWrapper<OperationalIdentificationEntity>()
                    .eq(OperationalIdentificationEntity::getId, operationalIdentificationDto.getId())
                    .set(OperationalIdentificationEntity::getStatus, OperationalConstant.REJECT_DPA)
                    .set(OperationalIdentificationEntity::getOpinionDpa, operationalIdentificationDto.getOpinionDpa()));
            // 清除代办
            msgService.clearMsg(35L, String.valueOf(operationalIdentificationDto.getId()));
        }
        return result;
    }


    /**
     * 校验参数 是否标记为待提交状态
     * @param operationalIdentificationDto 待校验的参数
     * @return 转换entity对象
     */
    private OperationalIdentificationEntity checkParameters(OperationalIdentificationDto operationalIdentificationDto) {
        // Basic, project and reason must all be non-blank (not null, empty or whitespace only) for
        // the record to count as ready to submit.
        boolean result = StringUtils.isNotBlank(operationalIdentificationDto.getIdentificationBasic())
                && StringUtils.isNotBlank(operationalIdentificationDto.getIdentificationProject())
                && StringUtils.isNotBlank(operationalIdentificationDto.getIdentificationReason());
        // When any field is blank the status is left untouched, so callers must set it beforehand.
        if (result) {
            operationalIdentificationDto.setStatus(OperationalConstant.WAIT_SUBMITTED);
        }
        return operationalIdentificationConverter.toEntity(operationalIdentificationDto);
    }


    /**
     * 新单号
     * @param applicationNo 原单号
     * @return 新单号
     */
    private String getNextApplicationNo(String applicationNo) {
        // The first seven characters are "KOI" plus the four-digit year, so the rest is the
        // sequence; for example, the suffix "009" parses to 9 and becomes 10.
        String num = applicationNo.substring(7);
        long conversion = (Long.valueOf(num)) + 1;
        String no = "";
        // 获取数字长度
        if(Long.toString(conversion).length() == 1) {
            no = "00" + conversion;
        } else if (Long.toString(conversion).length() == 2) {
            no = "0" + conversion;
        } else {
            no = String.valueOf(conversion);
        }
        // The prefix uses the current year, not the year in the old number; both callers pass only
        // numbers taken from the current year's latest record.
        return "KOI" + LocalDateTime.now().getYear() + no;
    }

    /**
     * 生成报文
     * @param id 报文id
     * @param comment 意见
     * @return 文件地址路径
     */
    private String generateReport(Long id, String comment) {
        // The record is read again so that the stored creator, approver and text fields are used
        // rather than the DTO.
        OperationalIdentificationEntity one = this.getOne(new LambdaQueryWrapper<OperationalIdentificationEntity>()
                .eq(OperationalIdentificationEntity::getId, id));
        // 签名图 部门
        UserVo createUser = userService.getUserFormData(one.getCreateBy().longValue());
        UserVo approverUser = userService.getUserFormData(one.getApprover());
        // 日期转换
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // 生成WORD文件
        JSONObject ret = new JSONObject();
        // These keys must match the placeholders of the template exported below.
        ret.put("deptName", one.getDeptName());
        ret.put("identificationProject", one.getIdentificationProject());
        ret.put("identificationBasic", one.getIdentificationBasic());
        ret.put("identificationReason", one.getIdentificationReason());
        ret.put("opinionDept", one.getOpinionDept());
        // Signatures are inserted as pictures loaded from their URLs and sized to the image
        // itself.
        ret.put("eptSignature", Pictures.ofUrl(createUser.getSignUrl()).fitSize().create());
        // The report date is the time of approval, not the creation time of the record.
        ret.put("date", LocalDateTime.now().format(dateTimeFormatter));
        ret.put("dpaSignature", Pictures.ofUrl(approverUser.getSignUrl()).fitSize().create());
        ret.put("opinionDpa", comment);
        // This is the default poi-tl configuration, with no custom render policies.
        Configure config = Configure.builder().build();
        FileDto dto = formTemplateService.exportWordTemplate("Operationalidentification.docx", ret, config);
        // Only the URL of the exported file is returned; approve stores it as templateUrl.
        return dto.getUrl();
    }

}
