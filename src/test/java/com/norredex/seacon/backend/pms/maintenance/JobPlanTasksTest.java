package com.norredex.seacon.backend.pms.maintenance;

import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;
import com.norredex.seacon.backend.pms.schedule.JobPlanScheduleHandler;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanApprovalService;
import com.norredex.seacon.backend.system.service.FileService;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The scheduled tasks of the job plans, called on their bean. The approval tasks export the year or
 * month plan into an Excel template read from the object store (keys in JobPlanExportBuffer), where
 * the start (.ci/run, README) puts the shipped ones of templates/pms.
 */
class JobPlanTasksTest extends MaintenanceTestSupport {

    @Autowired private JobPlanScheduleHandler handler;
    @Autowired private EquipmentJobPlanService jobPlanService;
    @Autowired private JobPlanApprovalService approvalService;
    @Autowired private FileService fileService;

    private static long planIds = System.currentTimeMillis() * 10 + 3;

    @Test
    void overdueJobMarksPlansPastTheirDueDate() throws Exception {
        String code = uniqueCode();
        long late = ++planIds;
        long due = ++planIds;
        long pending = ++planIds;
        Map<String, Object> a = plan(code, "M1", "S1", code + "-J1", late);
        a.put("nextDueDate", LocalDate.now().minusDays(1).toString());
        Map<String, Object> b = plan(code, "M1", "S1", code + "-J2", due);
        b.put("nextDueDate", LocalDate.now().toString());
        Map<String, Object> c = plan(code, "M1", "S1", code + "-J3", pending);
        c.put("nextDueDate", LocalDate.now().minusDays(3).toString());
        c.put("jobApprovalStatus", 2);
        upsertPlans(List.of(a, b, c));

        handler.jobPlanOverDueJob();

        assertThat(jobPlanService.getByPlanId(late).getJobStatus()).isEqualTo(3);
        // due today is not overdue yet, and a plan under approval is left alone
        assertThat(jobPlanService.getByPlanId(due).getJobStatus()).isEqualTo(1);
        assertThat(jobPlanService.getByPlanId(pending).getJobStatus()).isEqualTo(1);

        // POST /test/job runs the same job on demand
        long later = ++planIds;
        Map<String, Object> d = plan(code, "M1", "S1", code + "-J4", later);
        d.put("nextDueDate", LocalDate.now().minusDays(2).toString());
        upsertPlans(List.of(d));
        mockMvc.perform(post("/test/job").header("Authorization", "Bearer " + token()));
        assertThat(jobPlanService.getByPlanId(later).getJobStatus()).isEqualTo(3);
    }

    @Test
    void monthlyAndAnnualApprovalTasksExportThePlansOncePerPeriod() throws Exception {
        // a plan of the engine department so that the year export has a row (its pic a role that the export names),
        // under product code "8", whose name heads the group of the test codes
        assertOk(callJson(post("/product-detail/batch-update"), List.of(map("productCode", "8", "parentProduct", "0", "model", "Machinery"))));
        String code = uniqueCode();
        Map<String, Object> engine = plan(code, "M1", "S1", code + "-J1", ++planIds);
        engine.put("pic", 20);
        upsertPlans(List.of(engine));

        LocalDate lastMonth = LocalDate.now().minusMonths(1);
        approvalService.lambdaUpdate().eq(JobPlanApprovalEntity::getYear, lastMonth.getYear())
                .eq(JobPlanApprovalEntity::getMonth, lastMonth.getMonthValue()).remove();
        handler.jobPlanApprovalMonthly();
        List<JobPlanApprovalEntity> monthly = approvalService.lambdaQuery().eq(JobPlanApprovalEntity::getYear, lastMonth.getYear())
                .eq(JobPlanApprovalEntity::getMonth, lastMonth.getMonthValue()).list();
        assertThat(monthly).extracting(JobPlanApprovalEntity::getDepartment).containsExactlyInAnyOrder(1, 2);
        assertThat(monthly).allSatisfy(approval -> {
            assertThat(approval.getApprovalType()).isEqualTo(3);
            assertThat(approval.getSubModuleCode()).isEqualTo("annual_monthly");
            assertThat(approval.getFileCode()).isNotBlank();
        });
        handler.jobPlanApprovalMonthly();
        assertThat(approvalService.lambdaQuery().eq(JobPlanApprovalEntity::getYear, lastMonth.getYear())
                .eq(JobPlanApprovalEntity::getMonth, lastMonth.getMonthValue()).count()).isEqualTo(2);

        int nextYear = LocalDate.now().getYear() + 1;
        approvalService.lambdaUpdate().eq(JobPlanApprovalEntity::getYear, nextYear).isNull(JobPlanApprovalEntity::getMonth).remove();
        handler.jobPlanApprovalAnnual();
        List<JobPlanApprovalEntity> annual = approvalService.lambdaQuery().eq(JobPlanApprovalEntity::getYear, nextYear)
                .isNull(JobPlanApprovalEntity::getMonth).list();
        assertThat(annual).extracting(JobPlanApprovalEntity::getSubModuleCode).containsExactly("annual", "annual");
        assertThat(annual).allSatisfy(approval -> assertThat(approval.getFileCode()).isNotBlank());
        // the engine plan is filled into the shipped template: its title with the year, the plan below the header
        String engineFile = annual.stream().filter(approval -> approval.getDepartment() == 2).findFirst().orElseThrow().getFileCode();
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(fileService.getFileFromMinio(engineFile)))) {
            Sheet plan = book.getSheetAt(1);
            assertThat(plan.getRow(0).getCell(0).getStringCellValue()).isEqualTo("Engine Department Job Plan " + nextYear + "年");
            assertThat(IntStream.rangeClosed(2, plan.getLastRowNum()).mapToObj(r -> plan.getRow(r).getCell(0).toString()))
                    .contains(code + "-J1");
        }

        // the export endpoints read the same templates
        assertOk(call(post("/equipment-job-plan-export/minio/year/2/plan.xlsx").param("year", String.valueOf(nextYear))
                .contentType("application/json").content("[1001]")));
        // the month export covers the year and month asked for
        String monthFile = call(post("/equipment-job-plan-export/minio/month/2/month.xlsx").param("year", "2031").param("month", "5")
                .contentType("application/json").content("[1001]")).getJSONObject("data").getString("name");
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(fileService.getFileFromMinio(monthFile)))) {
            assertThat(book.getSheetAt(0).getRow(2).getCell(1).getNumericCellValue()).isEqualTo(2031);
            assertThat(book.getSheetAt(0).getRow(2).getCell(3).getNumericCellValue()).isEqualTo(5);
        }
    }
}
