/*
 * REST endpoints under /app/inspection/deficiency/basic manage the app's inspection deficiency
 * records, including their approval steps and permission checks. Most methods forward to
 * InspectionDeficiencyBasicService and either wrap its result as data or map a boolean to ok or
 * error. The approval history read is different: it reads the deficiency row directly through the
 * mapper to choose which approval module's history to request from ApprovalHistoryService. No
 * method catches exceptions, so service failures propagate to the caller.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.constants.DeficiencyApprovalConstant;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.ApprovalQuery;
import com.norredex.seacon.backend.hsqe.model.query.InspectionDeficiencyBasicQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalHistoryVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyBasicVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * app端检查缺陷基本信息 Controller
 */
@RestController
@RequestMapping("/app/inspection/deficiency/basic")
public class AppInspectionDeficiencyBasicController {

    private static final Logger log = LoggerFactory.getLogger(AppInspectionDeficiencyBasicController.class);

    @Autowired
    private InspectionDeficiencyBasicService deficiencyBasicService;
    /**
     * This mapper is used only by the approval history endpoint, to read the raw deficiency row
     * without going through the service.
     */
    @Autowired
    InspectionDeficiencyBasicMapper deficiencyBasicMapper;

    @Autowired
    private ApprovalHistoryService historyService;

    /**
     * 新增缺陷基本信息
     *
     * @param deficiencyBasicDto
     * @return
     */
    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody InspectionDeficiencyBasicDto deficiencyBasicDto) {
        // The service returns a DTO, which is sent back as data, so the client sees whatever the
        // service set on it during the insert.
        InspectionDeficiencyBasicDto dto = deficiencyBasicService.insert(deficiencyBasicDto);
        return ResponseEntity.ok().setData(dto);
    }

    /**
     * 根据主键删除缺陷基本信息
     *
     * @param id
     * @return
     */
    @DeleteMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable("id") String id) {
        boolean result = deficiencyBasicService.delete(id);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 根据主键批量删除缺陷基本信息
     *
     * @param ids id拼接字符串
     * @return
     */
    @DeleteMapping("/deleteBatch/{ids}")
    public ResponseEntity deleteBatch(@PathVariable("ids") String ids) {
        // ids is a single path segment holding several ids joined into one string. Splitting it is
        // left to deleteByIds, and one boolean covers the whole batch.
        boolean result = deficiencyBasicService.deleteByIds(ids);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 修改缺陷基本信息
     *
     * @param deficiencyBasicDto
     * @return
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody InspectionDeficiencyBasicDto deficiencyBasicDto) {
        // Unlike delete, this endpoint always answers ok and sends update's return value as data.
        return ResponseEntity.ok().setData(deficiencyBasicService.update(deficiencyBasicDto));
    }

    /**
     * 根据主键加载缺陷基本详细信息
     *
     * @param id
     * @return
     */
    @GetMapping("/load")
    public ResponseEntity load(@RequestParam String id) {
        // The full entity is returned here, whereas list returns value objects.
        InspectionDeficiencyBasicFullEntity deficiencyBasicFullEntity = deficiencyBasicService.load(id);
        return ResponseEntity.ok().setData(deficiencyBasicFullEntity);
    }

    /**
     * 根据检查ID查询缺陷列表
     *
     * @param reportId
     * @return
     */
    @GetMapping("/list")
    public ResponseEntity list(@RequestParam String reportId) {
        // list returns value objects for a report, while listDeficiency below returns full
        // entities for the same report id.
        List<InspectionDeficiencyBasicVo> voList = deficiencyBasicService.list(reportId);
        return ResponseEntity.ok().setData(voList);
    }

    /**
     * 根据检查ID查询缺陷对象
     *
     * @param reportId
     * @return
     */
    @GetMapping("/listDeficiency")
    public ResponseEntity listDeficiency(@RequestParam String reportId) {
        List<InspectionDeficiencyBasicFullEntity> voList = deficiencyBasicService.listDeficiency(reportId);
        return ResponseEntity.ok().setData(voList);
    }
    /**
     * app查询缺陷分页列表
     * @param deficiencyBasicQuery
     * @return
     */
    @GetMapping(value = "/page/list")
    public PageResult pageList(InspectionDeficiencyBasicQuery deficiencyBasicQuery) {
        IPage<InspectionDeficiencyBasicFullEntity> page = deficiencyBasicService.pageList(deficiencyBasicQuery);
        // The result is returned as a PageResult built from the page, not as a ResponseEntity.
        return PageResult.success(page);
    }

    /**
     * 缺陷审批流
     * @param deficiencyBasicDto
     * @return
     */
    @PostMapping("/updateStatus")
    public ResponseEntity updateStatus(@RequestBody InspectionDeficiencyBasicDto deficiencyBasicDto){
        // Only id, operation and operationMemo are read from the body. The id is converted to text
        // with String.valueOf to match the service's signature.
        boolean result =deficiencyBasicService.updateStatus(String.valueOf(deficiencyBasicDto.getId()),deficiencyBasicDto.getOperation(),deficiencyBasicDto.getOperationMemo());
        return result?ResponseEntity.ok():ResponseEntity.error();
    }

    /**
     * 船长批量审批检查缺陷
     * @return
     */
    @PostMapping(value = "/batchApprove")
    public ResponseEntity captainBatchApprove(@RequestBody List<String> deficiencyIds) throws BusinessException {

        // A BusinessException from the service is declared rather than caught, so it leaves this
        // method; a false result becomes a bare error.
        boolean result =deficiencyBasicService.captainBatchApprove(deficiencyIds);
        return result?ResponseEntity.ok():ResponseEntity.error();
    }

    /**
     * 查询缺陷功能按钮权限
     * @param deficiencyId
     * @return
     */
    @GetMapping(value = "/getButtonPrivilege")
    public ResponseEntity getButtonPrivilege(@RequestParam String deficiencyId){
        // The service decides, for this one deficiency, which button permissions go into the
        // returned map.
        Map<String, Object> resultMap = deficiencyBasicService.getButtonPrivilege(deficiencyId);
        return ResponseEntity.ok().setData(resultMap);
    }

    /**
     * 查询缺陷具体信息
     * @param deficiencyId
     * @return
     */
    @GetMapping(value = "/getAllDeficiencyInfo")
    public ResponseEntity getAllDeficiencyInfo(@RequestParam String deficiencyId){
        Map<String, Object> resultMap = deficiencyBasicService.getAllDeficiencyInfo(deficiencyId);
        return ResponseEntity.ok().setData(resultMap);
    }

    /**
     * app,获取检查缺陷审批历史
     * @param query
     * @return
     */
    @GetMapping(value = "/moduleHistoryForInspectionDeficiency")
    public ResponseEntity moduleHistoryForInspectionDeficiency(ApprovalQuery query){
        // The row is read by busId straight from the mapper to find the office position code that
        // decides the approval module.
        InspectionDeficiencyBasicEntity originalBasicEntity = deficiencyBasicMapper.selectById(query.getBusId());
        // When the row or its office position code is missing, the module code sent by the client
        // is left unchanged.
        if(originalBasicEntity!=null && originalBasicEntity.getOfficePositionCode()!=null){
            // For example, an office position code equal to MARIN_ID selects
            // DEFICIENCY_BASIC_MARINE_SUPERINTENDENT, and any other non-null code selects
            // DEFICIENCY_BASIC_TECHNICAL_SUPERINTENDENT.
            query.setModuleCode(originalBasicEntity.getOfficePositionCode().equals(DeficiencyApprovalConstant.MARIN_ID) ?
                    DeficiencyApprovalConstant.DEFICIENCY_BASIC_MARINE_SUPERINTENDENT : DeficiencyApprovalConstant.DEFICIENCY_BASIC_TECHNICAL_SUPERINTENDENT);
        }
        List<ApprovalHistoryVo> ret = historyService.listModuleApproveHistory(query);
        return ResponseEntity.ok().setData(ret);
    }

    /**
     * 删除并修改
     *
     * @param id
     * @return
     */
    @PostMapping("/deleteAndModify")
    public ResponseEntity deleteAndModify(@RequestParam Long id) {
        // The id arrives as a request parameter rather than in a body, even though this is a POST.
        Boolean result = deficiencyBasicService.deleteAndModify(id);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 查询是否可以提交缺陷
     * @param deficiencyId
     * @return
     */
    @GetMapping(value = "/checkApproval/{deficiencyId}")
    public ResponseEntity checkApproval(@PathVariable String deficiencyId){
        // The service's answer is sent as data, and the response is ok whatever that answer is.
        return ResponseEntity.ok().setData(deficiencyBasicService.checkApproval(deficiencyId));
    }

}
