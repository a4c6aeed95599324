package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.constants.DeficiencyApprovalConstant;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyInfoDto;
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

import lombok.extern.slf4j.Slf4j;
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
 * 问题点list
 */
@Slf4j
@RestController
@RequestMapping("/inspection/deficiency/basic")
public class InspectionDeficiencyBasicController {

    /**
     * The service handles all business logic; every endpoint here only maps its result onto a
     * ResponseEntity.
     */
    @Autowired
    private InspectionDeficiencyBasicService deficiencyBasicService;

    /**
     * This mapper is used directly only by the workflow history endpoint, to read the stored
     * office position of a deficiency.
     */
    @Autowired
    InspectionDeficiencyBasicMapper deficiencyBasicMapper;

    @Autowired
    private ApprovalHistoryService historyService;

    /**
     * Inserts a new deficiency record into the system.
     *
     * @param deficiencyBasicDto the data transfer object containing the details of the deficiency to be inserted
     * @return a response entity containing the inserted deficiency details
     */
    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody InspectionDeficiencyBasicDto deficiencyBasicDto) {
        // Returns the DTO the service hands back, not the request body, so any values the service
        // sets during insert reach the caller.
        InspectionDeficiencyBasicDto dto = deficiencyBasicService.insert(deficiencyBasicDto);
        return ResponseEntity.ok().setData(dto);
    }
    /**
     * Saves all deficiency information details within a report.
     *
     * @param deficiencyInfoDto the deficiency information details data transfer object to be saved
     * @return a response entity indicating the success of the operation
     */
    @PostMapping("/saveAll")
    public ResponseEntity saveAll(@RequestBody InspectionDeficiencyInfoDto deficiencyInfoDto) throws BusinessException {
        // A BusinessException raised while saving the report's deficiencies is not caught here and
        // propagates out of the endpoint.
        return ResponseEntity.ok().setData(deficiencyBasicService.saveAll(deficiencyInfoDto));
    }


    /**
     * Delete a record by id
     *
     * @param id id
     * @return OK
     */
    @DeleteMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable("id") String id) {
        // The service reports failure as false rather than throwing, and false becomes an error
        // response with no data.
        boolean result = deficiencyBasicService.delete(id);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除6基础表及关联信息
     */
    @PostMapping("/deleteBatch")
    public ResponseEntity deleteBatch(@RequestBody InspectionDeficiencyBasicDto deficiencyBasicDto) {
        // The ids list comes straight from the request body and reaches the service unchecked,
        // even when it is null or empty.
        boolean result = deficiencyBasicService.deleteByIds(deficiencyBasicDto.getIds());
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * Modify a record
     *
     * @param deficiencyBasicDto dto
     * @return OK
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody InspectionDeficiencyBasicDto deficiencyBasicDto) {
        return ResponseEntity.ok().setData(deficiencyBasicService.update(deficiencyBasicDto));
    }

    /**
     * Find a record by id
     *
     * @param id id
     * @return InspectionDeficiencyBasic
     */
    @GetMapping("/load")
    public ResponseEntity load(@RequestParam String id) {
        // The id is passed through as a string; the service decides what a missing record returns.
        InspectionDeficiencyBasicFullEntity deficiencyBasicFullEntity = deficiencyBasicService.load(id);
        return ResponseEntity.ok().setData(deficiencyBasicFullEntity);
    }


    /**
     * Query a list of inspection deficiency data based on the provided report ID.
     *
     * @param reportId the ID of the report to query inspection deficiency data for
     * @return a response entity containing the list of inspection deficiency data vo objects
     */
    @GetMapping("/list")
    public ResponseEntity list(@RequestParam String reportId) {
        List<InspectionDeficiencyBasicVo> voList = deficiencyBasicService.list(reportId);
        return ResponseEntity.ok().setData(voList);
    }


    /**
     * Query a list of inspection deficiency metadata based on the provided report ID.
     *
     * @param reportId the ID of the report to query inspection deficiency metadata for
     * @return a response entity containing the list of inspection deficiency metadata entities
     */
    @GetMapping("/listDeficiency")
    public ResponseEntity listDeficiency(@RequestParam String reportId) {
        List<InspectionDeficiencyBasicFullEntity> voList = deficiencyBasicService.listDeficiency(reportId);
        return ResponseEntity.ok().setData(voList);
    }


    /**
     * page list
     *
     * @param deficiencyBasicQuery query
     * @return page
     */
    @GetMapping("/page/list")
    public PageResult pageList(InspectionDeficiencyBasicQuery deficiencyBasicQuery) {
        // Query fields are bound from request parameters because there is no @RequestBody, unlike
        // the export endpoint, which reads the same query type from a JSON body.
        IPage<InspectionDeficiencyBasicFullEntity> page = deficiencyBasicService.pageList(deficiencyBasicQuery);
        return PageResult.success(page);
    }


    /**
     * Exports data to an Excel file based on the provided query conditions.
     *
     * @param deficiencyBasicQuery The query object containing the conditions for data export.
     * @return A response entity indicating the success of the operation, with the file URL in the data.
     */
    @PostMapping("/exportExcel")
    public ResponseEntity export(@RequestBody InspectionDeficiencyBasicQuery deficiencyBasicQuery){
        // Only the location of the generated file is returned, not the file content itself.
        String url = deficiencyBasicService.exportExcel(deficiencyBasicQuery);
        return ResponseEntity.ok().setData(url);
    }

    /**
     * Modify a record
     *
     * @param deficiencyBasicDto dto
     * @return OK
     */
    @PostMapping("/updateStatus")
    public ResponseEntity updateStatus(@RequestBody InspectionDeficiencyBasicDto deficiencyBasicDto) {
        // String.valueOf turns a null id into the text "null" rather than failing here, and
        // operation and memo go through unchecked.
        boolean result = deficiencyBasicService.updateStatus(String.valueOf(deficiencyBasicDto.getId()),
                deficiencyBasicDto.getOperation(),deficiencyBasicDto.getOperationMemo());
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 船长批量审批6基础表
     *
     * @param deficiencyIds ids
     * @return Y/N
     */
    @PostMapping("/batchApprove")
    public ResponseEntity captainBatchApprove(@RequestBody List<String> deficiencyIds) throws BusinessException {
        // The whole list goes to the service in one call, so an empty list is the service's
        // concern; any BusinessException propagates.
        boolean result = deficiencyBasicService.captainBatchApprove(deficiencyIds);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 问题点跟踪页面按钮展示
     *
     * @param deficiencyId ID
     * @return ResponseEntity
     */
    @GetMapping("/getButtonPrivilege")
    public ResponseEntity getButtonPrivilege(@RequestParam String deficiencyId){
        Map<String,Object> resultMap = deficiencyBasicService.getButtonPrivilege(deficiencyId);
        return ResponseEntity.ok().setData(resultMap);
    }

    /**
     * <p>
     * 问题点信息
     * </p>
     *
     * @param deficiencyId deficiencyId
     * @return map
     */
    @GetMapping("/getAllDeficiencyInfo")
    public ResponseEntity getAllDeficiencyInfo(@RequestParam String deficiencyId) {
        Map<String,Object> resultMap = deficiencyBasicService.getAllDeficiencyInfo(deficiencyId);
        return ResponseEntity.ok().setData(resultMap);
    }

    /**
     * <p>
     * 获取报告下问题点列表
     * </p>
     *
     * @param reportId reportId
     * @return map
     */
    @GetMapping("/getReportDeficiencyList")
    public ResponseEntity getReportDeficiencyList(@RequestParam String reportId,
                                                  @RequestParam(required = false) Long deficiencyId) {
        // deficiencyId is optional and arrives as null when it is left out of the request.
        List<Map<String,Object>> reportDeficiencyMapList = deficiencyBasicService.getReportDeficiencyList(reportId, deficiencyId);
        return ResponseEntity.ok().setData(reportDeficiencyMapList);
    }

    /**
     * 问题点跟踪工作流详情
     */
    @GetMapping("/moduleHistoryForInspectionDeficiency")
    public ResponseEntity moduleHistoryForInspectionDeficiency(ApprovalQuery query) {
        // Looks up the deficiency by the query's busId so the workflow module can be chosen from
        // its stored office position.
        InspectionDeficiencyBasicEntity originalBasicEntity = deficiencyBasicMapper.selectById(query.getBusId());
        // With no record or no position code, the moduleCode sent by the caller is used unchanged.
        if(originalBasicEntity!=null && originalBasicEntity.getOfficePositionCode() !=null){
            // Only an exact "marine_superintendent" selects the marine module; any other non-null
            // code selects the technical one.
            query.setModuleCode(originalBasicEntity.getOfficePositionCode().equals(DeficiencyApprovalConstant.MARIN_ID) ? DeficiencyApprovalConstant.DEFICIENCY_BASIC_MARINE_SUPERINTENDENT:
                    DeficiencyApprovalConstant.DEFICIENCY_BASIC_TECHNICAL_SUPERINTENDENT);
        }

        // Runs after moduleCode has been adjusted, so the history comes from the module that
        // matches the record.
        List<ApprovalHistoryVo> ret = historyService.listModuleApproveHistory(query);
        return ResponseEntity.ok().setData(ret);
    }

    /**
     * 问题点跟踪回退修改
     */
    @PostMapping("/deleteAndModify")
    public ResponseEntity deleteAndModify(@RequestParam Long id){
        // The result is a boxed Boolean; true gives ok and false gives an error.
        Boolean result = deficiencyBasicService.deleteAndModify(id);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * Retrieves the counts of inspection deficiency statuses.
     *
     * @param shipIds The ships to count for; optional.
     * @return ResponseEntity A response entity containing the list of maps with the count of each type of inspection deficiency status.
     */
    @GetMapping("/countInspectionDeficiencyStatus")
    public ResponseEntity countInspectionDeficiencyStatus(@RequestParam(required = false) String shipIds) {
        // shipIds is optional and stays one raw string; any splitting happens in the service, and
        // null means no ship filter was given.
        List<Map<String, String>> resultMapList = deficiencyBasicService.countInspectionDeficiencyStatus(shipIds);
        return ResponseEntity.ok().setData(resultMapList);
    }
}
