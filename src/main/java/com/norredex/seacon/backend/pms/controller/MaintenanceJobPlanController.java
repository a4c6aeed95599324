/*
 * REST endpoints under /maintenance-job-plan for maintenance job plans: paged listing and totals,
 * detail and print views, delay and cancel requests with their history, drafting and submitting
 * plan changes, and an Excel export of the filtered list. Handlers hold no state of their own.
 * Each passes its path variable, query object or JSON body to one of four injected services and
 * wraps the result in PageResult or in ResponseEntity.ok(). The export alone writes straight to
 * the servlet response: it loads the full filtered list, builds an English header and rows, swaps
 * both for Chinese ones when the query language is zh, and streams one sheet through EasyExcel.
 */
package com.norredex.seacon.backend.pms.controller;

import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.style.column.LongestMatchColumnWidthStyleStrategy;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.JobPlanChangeDto;
import com.norredex.seacon.backend.pms.dto.JobPlanDto;
import com.norredex.seacon.backend.pms.query.JobPlanQuery;
import com.norredex.seacon.backend.pms.query.MaintenanceJobPlanQuery;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanCancelService;
import com.norredex.seacon.backend.pms.service.JobPlanChangeService;
import com.norredex.seacon.backend.pms.service.JobPlanExtensionService;
import com.norredex.seacon.backend.pms.vo.JobPlanChangeVo;
import com.norredex.seacon.backend.pms.vo.JobPlanExtensionVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanCountVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanPageVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanVo;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 保养工作任务计划表(MaintenanceJobPlan)表控制层
 *
 */
@RestController
@RequestMapping("/maintenance-job-plan")
public class MaintenanceJobPlanController {

    /**
     * Backs the listing, the totals, the detail and print views, the delay/cancel record detail
     * and the export list.
     */
    @Autowired
    private EquipmentJobPlanService equipmentJobPlanService;

    /**
     * Serves the delay endpoint and the paged delay history.
     */
    @Autowired
    private JobPlanExtensionService jobPlanExtensionService;

    /**
     * Used only by the cancel endpoint.
     */
    @Autowired
    private JobPlanCancelService jobPlanCancelService;

    /**
     * Serves the draft save, submit and detail endpoints for plan changes.
     */
    @Autowired
    private JobPlanChangeService jobPlanChangeService;

    /**
     * 分页
     *
     * @param query 查询
     * @return PageResult
     */
    @GetMapping("/page")
    public PageResult<MaintenanceJobPlanPageVo> page(MaintenanceJobPlanQuery query) {
        return PageResult.success(equipmentJobPlanService.queryMaintenancePage(query));
    }

    /**
     * Takes the same query type as the page endpoint, so the totals can be filtered by the same
     * criteria as the list.
     */
    @GetMapping("/totalCount")
    public ResponseEntity totalCount(MaintenanceJobPlanQuery query) {
        MaintenanceJobPlanCountVo vo = equipmentJobPlanService.queryTotalCount(query);
        return ResponseEntity.ok().setData(vo);
    }

    /**
     * Spring ranks literal paths such as /page, /totalCount and /export above this pattern, so
     * those requests are not captured here. A planId that does not convert to Long is rejected
     * before the method runs.
     */
    @GetMapping("/{planId}")
    public ResponseEntity getByPlanId(@PathVariable Long planId) {
        MaintenanceJobPlanVo vo = equipmentJobPlanService.queryByPlanId(planId);
        return ResponseEntity.ok().setData(vo);
    }

    /**
     * 打印
     * @param planId 任务计划id
     * @return 打印信息
     */
    @GetMapping("/print/{planId}")
    public ResponseEntity getPrintByPlanId(@PathVariable Long planId) {
        // Uses the same plan id as the detail endpoint but returns the service's print view
        // instead of MaintenanceJobPlanVo.
        return ResponseEntity.ok().setData(equipmentJobPlanService.getPrintVo(planId));
    }

    /**
     * 查询延期记录分页
     *
     * @param query 请求对象
     * @return 分页对象
     */
    @GetMapping("/extensionHistoryPage")
    public PageResult<JobPlanExtensionVo> extensionHistoryPage(JobPlanQuery query) {
        // Paged through JobPlanQuery, not the MaintenanceJobPlanQuery used by the main listing.
        return PageResult.success(jobPlanExtensionService.queryExtensionHistoryPage(query));
    }


    /**
     * 延期
     * @param jobPlanDto 延期申请信息
     * @return 成功或失败
     */
    @PostMapping("/delay")
    public ResponseEntity delay(@RequestBody JobPlanDto jobPlanDto) {
        // The wrapper is ok whatever the service returns, so callers must read the data field to
        // learn the outcome of the delay request.
        return ResponseEntity.ok().setData(jobPlanExtensionService.delay(jobPlanDto));
    }

    /**
     * 取消
     * @param jobPlanDto 取消任务信息
     * @return 成功或失败
     */
    @PostMapping("/cancel")
    public ResponseEntity cancel(@RequestBody JobPlanDto jobPlanDto) {
        // As with delay, the outcome travels only in the data field of an ok response.
        return ResponseEntity.ok().setData(jobPlanCancelService.cancel(jobPlanDto));
    }

    /**
     * 延期、取消审批记录详情
     * @param extensionId 记录id
     * @return 记录详情
     */
    @GetMapping("/extensionDetail/{extensionId}")
    public ResponseEntity getExtensionDetail(@PathVariable Long extensionId) {
        // The path id is a delay or cancel record id, not a plan id, yet the answer is shaped as a
        // plan view.
        MaintenanceJobPlanVo vo = equipmentJobPlanService.queryExtensionDetail(extensionId);
        return ResponseEntity.ok().setData(vo);
    }


    /**
     * 调整维保计划明细
     * @param jobPlanChangeDto 调整明细
     * @return 成功
     */
    @PostMapping("/change/upsert")
    public ResponseEntity changeUpsert(@RequestBody JobPlanChangeDto jobPlanChangeDto) {
        // Nothing from the service is returned, so the response is a bare ok.
        jobPlanChangeService.upsert(jobPlanChangeDto);
        return ResponseEntity.ok();
    }

    /**
     * 提交调整计划
     * @param jobPlanChangeDto 调整明细
     * @return 是否成功
     */
    @PostMapping("/change/submit")
    public ResponseEntity changeSubmit(@RequestBody JobPlanChangeDto jobPlanChangeDto) {
        // Sends the same DTO type as the draft save; the service result becomes the response data.
        return ResponseEntity.ok().setData(jobPlanChangeService.submit(jobPlanChangeDto));
    }

    /**
     * 调整明细详情
     * @param planId 任务计划id
     * @return JobPlanChangeVo
     */
    @GetMapping("/changeDetail/{planId}")
    public ResponseEntity queryChangeDetailByPlanId(@PathVariable Long planId) {
        // Keyed by plan id, not by a change record id.
        JobPlanChangeVo vo = jobPlanChangeService.queryDetailByPlanId(planId);
        return ResponseEntity.ok().setData(vo);
    }

    /**
     * 导出excel
     *
     * @param response 输出流
     * @param query 查询条件
     * @throws IOException
     */
    @GetMapping("/export")
    public void exportExcel(HttpServletResponse response, MaintenanceJobPlanQuery query) throws IOException {

        // The whole filtered list is loaded into memory; the export applies no paging.
        List<MaintenanceJobPlanVo> list = equipmentJobPlanService.queryMaintenanceList(query);

        // The .xlsx content type makes clients treat the body as a spreadsheet download.
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        String exportFileName = "job plan list";
        // URLEncoder does form encoding and turns spaces into '+'. Replacing them with %20 lets
        // the header value decode back to spaces, so "job plan list" becomes job%20plan%20list.
        exportFileName = URLEncoder.encode(exportFileName, "UTF-8").replaceAll("\\+", "%20");
        // The filename* form with the utf-8'' prefix carries the percent-encoded name; the .xlsx
        // extension is appended after encoding.
        response.setHeader("Content-disposition", "attachment;filename*=" + "utf-8''" + exportFileName + ".xlsx");

        // Table Header
        List<String> columnNames = Arrays.asList("Equipment Name", "Job Code", "Job Title", "Job Description",
                "Cycling Pattern", "Frequency", "PIC(Discipline)", "Department", "Last Done Date", "Plan Date",
                "Days Left", "Last Done Hrs.", "Next Due Hrs.", "Hours Remain", "Status", "Critical To Safety",
                "Tolerance Start Date", "Tolerance End Date"
        );
        // Table Data
        List<List<? extends Serializable>> data = list.stream().map(planVo -> Arrays.asList(
                        planVo.getEquipmentName(),
                        planVo.getJobCode(),
                        planVo.getJobTitle(),
                        planVo.getJobDescription(),
                        planVo.getCyclingPatternNameEn(),
                        (planVo.getJobInterval() == null || planVo.getFrequencyNameEn()==null) ? "" : planVo.getJobInterval()+planVo.getFrequencyNameEn(),
                        planVo.getPicNameEn(),
                        planVo.getDepartmentNameEn(),
                        planVo.getLastDoneDate(),
                        planVo.getNextDueDate(),
                        planVo.getDaysLeft(),
                        planVo.getLastDoneHrs(),
                        planVo.getNextDueHrs(),
                        planVo.getHoursRemain(),
                        planVo.getJobStatusNameEn() + (StrUtil.isNotEmpty(planVo.getJobApprovalStatusNameEn()) ? ',' + planVo.getJobApprovalStatusNameEn() : ""),
                        planVo.getCriticalToSafety() ? "YES" : "NO",
                        planVo.getToleranceDateStart(),
                        planVo.getToleranceDateEnd()

                )).collect(Collectors.toList());

        // Any language other than zh in any letter case keeps the English output. A missing
        // language does too, because equalsIgnoreCase returns false for null.
        if ("zh".equalsIgnoreCase(query.getLanguage())) {
            // This header must keep the same 18 positions as the English header and as each row.
            // Header and cells are matched only by position, so a column added to one list alone
            // shifts every later column.
            columnNames = Arrays.asList("设备名称", "维保计划编号", "维保计划标题", "维保计划描述",
                    "循环模式", "周期", "负责人", "部门", "上次完成日期", "下次完成日期",
                    "剩余天数", "上次完成运转数", "下次截止运转数", "剩余小时数", "任务状态", "安全关键维保",
                    "前允时间", "后允时间"
            );
            // Chinese rows use the localized getters for cycling pattern, frequency, person in
            // charge, department and status, and 是/否 for the safety flag; the other cells match
            // the English rows. In both versions the frequency cell joins interval and unit with
            // no separator (interval 3 and unit Months gives 3Months) and is blank if either is
            // null. The status cell adds ',' plus the approval status only when that is non-empty.
            // The writer then wraps each header name in a singleton list to make one header row,
            // and sizes each column to its longest content.
            data = list.stream().map(planVo -> Arrays.asList(
                            planVo.getEquipmentName(),
                            planVo.getJobCode(),
                            planVo.getJobTitle(),
                            planVo.getJobDescription(),
                            planVo.getCyclingPatternName(),
                            (planVo.getJobInterval() == null || planVo.getFrequencyName()==null) ? "" : planVo.getJobInterval()+planVo.getFrequencyName(),
                            planVo.getPicName(),
                            planVo.getDepartmentName(),
                            planVo.getLastDoneDate(),
                            planVo.getNextDueDate(),
                            planVo.getDaysLeft(),
                            planVo.getLastDoneHrs(),
                            planVo.getNextDueHrs(),
                            planVo.getHoursRemain(),
                            planVo.getJobStatusName() + (StrUtil.isNotEmpty(planVo.getJobApprovalStatusName()) ? ',' + planVo.getJobApprovalStatusName() : ""),
                            planVo.getCriticalToSafety() ? "是" : "否",
                            planVo.getToleranceDateStart(),
                            planVo.getToleranceDateEnd()

                    )).collect(Collectors.toList());
        }

        // Write Excel
        EasyExcel.write(response.getOutputStream())
                .head(
                        columnNames.stream().map(Collections::singletonList).collect(Collectors.toList()))
                .registerWriteHandler(new LongestMatchColumnWidthStyleStrategy())
                .sheet()
                .doWrite(data);
    }

}
