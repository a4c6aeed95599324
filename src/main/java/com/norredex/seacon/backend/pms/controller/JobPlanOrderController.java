/*
 * Serves the job plan order endpoints under /job-plan-order: detail, print and plan lookups,
 * current and history paging, create and update, risk-assessment and work-permit validation and
 * deletion, submit, delete, edit-step updates, and an Excel export of history. Most methods
 * forward to jobPlanOrderService and return its result as data without catching exceptions.
 * historyExport works differently. It fetches the history rows, sets spreadsheet download headers,
 * builds a header row and data rows in English or Chinese, and writes the workbook with EasyExcel
 * straight to the response stream.
 */
package com.norredex.seacon.backend.pms.controller;

import cn.hutool.core.date.DateUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.write.style.column.LongestMatchColumnWidthStyleStrategy;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.query.JobPlanOrderQuery;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderValidateVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderVo;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/job-plan-order")
public class JobPlanOrderController {

    @Autowired
    private JobPlanOrderService jobPlanOrderService;

    @GetMapping(value = "/detail/{id}")
    public ResponseEntity getJobPlanOrderById(@PathVariable Long id) {
        // Returns the plain detail. Unlike the app controller, it takes no language header.
        return ResponseEntity.ok().setData(jobPlanOrderService.getJobOById(id));
    }

    // print detail
    @GetMapping(value = "/printDetail/{jobOrderId}")
    public ResponseEntity getPrintDetail(@PathVariable Long jobOrderId) {
        // Returns the data needed to print the job order identified by jobOrderId.
        return ResponseEntity.ok().setData(jobPlanOrderService.getPrintDetail(jobOrderId));
    }

    @GetMapping(value = "/planDetail/{orderId}")
    public ResponseEntity getJobPlanById(@PathVariable Long orderId) {

        return ResponseEntity.ok().setData(jobPlanOrderService.getJobPlanById(orderId));
    }

    @PostMapping(value = "/page")
    public PageResult getJobPlanOrderPage(@RequestBody JobPlanOrderQuery query) {
        // The current-order page and /historyPage accept the same query type but call different
        // service methods.
        return PageResult.success(jobPlanOrderService.getJobPlanOrderList(query));
    }

    //历史记录
    @PostMapping(value = "/historyPage")
    public PageResult getJobPlanOrderHistoryPage(@RequestBody JobPlanOrderQuery query) {
        return PageResult.success(jobPlanOrderService.getJobPlanOrderHistoryList(query));
    }

    @PostMapping
    public ResponseEntity addJobPlanOrder(@RequestBody JobPlanOrderVo vo) {
        // Create and update both take the same JobPlanOrderVo shape and return the service result.
        return ResponseEntity.ok().setData(jobPlanOrderService.add(vo));
    }

    @PutMapping
    public ResponseEntity updateJobPlanOrder(@RequestBody JobPlanOrderVo vo) {
        return ResponseEntity.ok().setData(jobPlanOrderService.update(vo));
    }

    //验证风险评估和工作许可证
    @PostMapping(value = "/validateRaAndWorkPermit/{jobOrderId}")
    public ResponseEntity validateRaAndWorkPermit(@PathVariable Long jobOrderId) {
        // Fetches a JobPlanOrderValidateVo describing the risk assessment and work permit state of
        // the order and returns it unchanged.
        JobPlanOrderValidateVo validateVo = jobPlanOrderService.validateRaAndWorkPermit(jobOrderId);
        return ResponseEntity.ok().setData(validateVo);
    }

    @DeleteMapping(value = "/deleteRaOrWp/{id}/{type}")
    public ResponseEntity deleteRaOrWp(@PathVariable Long id, @PathVariable String type) {
        // type is passed as a raw string, so the service decides which kind of record id refers
        // to.
        return ResponseEntity.ok().setData(jobPlanOrderService.deleteRaOrWp(id, type));
    }

    //提交工单
    @PostMapping(value = "/submit/{jobOrderId}")
    public ResponseEntity submitJobPlanOrder(@PathVariable Long jobOrderId) {
        return ResponseEntity.ok().setData(jobPlanOrderService.submit(jobOrderId));
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity deleteJobPlanOrder(@PathVariable Long id) {
        return ResponseEntity.ok().setData(jobPlanOrderService.delete(id));
    }

    @PutMapping(value = "/update-step/{id}/{step}")
    public ResponseEntity updateEditStep(@PathVariable Long id, @PathVariable Integer step) {
        // Sets the order's edit step to the integer given in the path.
        return ResponseEntity.ok().setData(jobPlanOrderService.updateEditStep(id, step));
    }

    @PostMapping(value = "/historyExport")
    public void historyExport(HttpServletResponse response, @RequestBody JobPlanOrderQuery query) throws IOException {
        // Takes the same query as /historyPage, but the service returns the full export list
        // rather than a page.
        List<JobPlanOrderVo> list = jobPlanOrderService.getHistoryExportList(query);
        // The content type and disposition headers must be set before anything is written to the
        // output stream, because the response may be committed once bytes are written.
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        String exportFileName = "job history list";
        // URLEncoder encodes spaces as + for form data, but the RFC 5987 filename* parameter needs
        // %20. For example, "job history list" becomes job+history+list and then
        // job%20history%20list, giving job%20history%20list.xlsx.
        exportFileName = URLEncoder.encode(exportFileName, "UTF-8").replaceAll("\\+", "%20");
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + exportFileName + ".xlsx");

        // There are eleven headers, and their order must match the eleven values in each row array
        // below or the columns will be shifted.
        List<String> columnNames = Arrays.asList("Vessel", "Department", "Equipment Name", "Job Order No.",
                "Job Code", "Job Label", "Completed Work", "Job Done By", "Job Done Date",
                "Job Approve By", "Approve Date");
        // Each order becomes one row. The end date is formatted as yyyy-MM-dd, while approveDate
        // is written as whatever Serializable value the getter returns.
        List<List<? extends Serializable>> data = list.stream().map(
                orderVo -> Arrays.asList(new Serializable[]{
                        orderVo.getShipNameEn(), orderVo.getDepartmentNameEn(), orderVo.getEquipmentName(), orderVo.getJobOrderNo(),
                        orderVo.getJobCode(), orderVo.getJobTitle(), orderVo.getCompleteContent(), orderVo.getPicNameEn(),
                        DateUtil.format(orderVo.getJobEndDateTime(), "yyyy-MM-dd"), orderVo.getApproveName(),
                        orderVo.getApproveDate()
                })
        ).collect(Collectors.toList());

        // The language comparison ignores case, so zh and ZH both match. A null or any other
        // language keeps the English headers and rows.
        if ("zh".equalsIgnoreCase(query.getLanguage())) {
            columnNames = Arrays.asList(
                    "船舶", "部门", "设备名称", "工单编号", "工作计划编码", "工作计划标题", "完成内容", "完成人", "完成时间", "工单审批人", "工单审批时间"
            );
            // The Chinese rows swap in getDepartmentName and getPicName for the English variants,
            // but the ship name still uses getShipNameEn.
            data = list.stream().map(
                    orderVo -> Arrays.asList(new Serializable[]{
                            orderVo.getShipNameEn(), orderVo.getDepartmentName(), orderVo.getEquipmentName(), orderVo.getJobOrderNo(),
                            orderVo.getJobCode(), orderVo.getJobTitle(), orderVo.getCompleteContent(), orderVo.getPicName(),
                            DateUtil.format(orderVo.getJobEndDateTime(), "yyyy-MM-dd"), orderVo.getApproveName(),
                            orderVo.getApproveDate()
                    })
            ).collect(Collectors.toList());
        }


        // EasyExcel expects the head as a list of lists, so each column name is wrapped in a
        // one-element list. LongestMatchColumnWidthStyleStrategy sizes each column to its longest
        // cell, and sheet() writes to a default first sheet.
        EasyExcel.write(response.getOutputStream())
                .head(columnNames.stream().map(Collections::singletonList).collect(Collectors.toList()))
                .registerWriteHandler(new LongestMatchColumnWidthStyleStrategy()).sheet().doWrite(data);


    }


}
