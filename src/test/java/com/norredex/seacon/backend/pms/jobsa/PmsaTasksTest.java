package com.norredex.seacon.backend.pms.jobsa;

import com.norredex.seacon.backend.pms.buffer.JobPlanExportBuffer;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;
import com.norredex.seacon.backend.pms.schedule.JobPlanScheduleHandler;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanApprovalService;
import io.minio.BucketExistsArgs;
import io.minio.MakeBucketArgs;
import io.minio.MinioClient;
import io.minio.PutObjectArgs;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The scheduled tasks of the job plans, called on their bean. The approval tasks export the year or
 * month plan into an Excel template read from the object store (keys in JobPlanExportBuffer); the
 * test puts the plainest working templates there first.
 */
class PmsaTasksTest extends PmsaTestSupport {

    @Autowired private JobPlanScheduleHandler handler;
    @Autowired private EquipmentJobPlanService jobPlanService;
    @Autowired private JobPlanApprovalService approvalService;
    @Autowired private JobPlanExportBuffer exportBuffer;

    @Value("${oss.minio.endpoint}") private String endpoint;
    @Value("${oss.minio.bucket-name}") private String bucket;
    @Value("${oss.minio.access-key}") private String accessKey;
    @Value("${oss.minio.secret-key}") private String secretKey;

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
        putTemplate(exportBuffer.getMonthModelCodeByDept(1), monthTemplate());
        putTemplate(exportBuffer.getMonthModelCodeByDept(2), monthTemplate());
        putTemplate(exportBuffer.getYearModelCodeByDept(1), yearTemplate());
        putTemplate(exportBuffer.getYearModelCodeByDept(2), yearTemplate());
        // a plan of the engine department so that the year export has a row
        String code = uniqueCode();
        upsertPlans(List.of(plan(code, "M1", "S1", code + "-J1", ++planIds)));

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

        // the export endpoints read the same templates
        assertOk(call(post("/equipment-job-plan-export/minio/year/2/plan.xlsx").param("year", String.valueOf(nextYear))
                .contentType("application/json").content("[1001]")));
    }

    private void putTemplate(String key, byte[] content) throws Exception {
        MinioClient client = MinioClient.builder().endpoint(endpoint).credentials(accessKey, secretKey).build();
        // on a new object store no upload has made the bucket yet
        if (!client.bucketExists(BucketExistsArgs.builder().bucket(bucket).build())) {
            client.makeBucket(MakeBucketArgs.builder().bucket(bucket).build());
        }
        client.putObject(PutObjectArgs.builder().bucket(bucket).object(key)
                .stream(new ByteArrayInputStream(content), content.length, -1).build());
    }

    /** Sheet 0: the cover's placeholders; sheet 1: the year above the rows the export appends. */
    private static byte[] yearTemplate() throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet cover = book.createSheet("Cover");
            String[] keys = {"shipName", "yearStr", "chiefOfficer", "chiefEngineer", "master", "technicalSuperintendent",
                    "technicalManager", "dateStr1", "dateStr2"};
            for (int i = 0; i < keys.length; i++) {
                cover.createRow(i).createCell(0).setCellValue("{" + keys[i] + "}");
            }
            Sheet plan = book.createSheet("Plan");
            plan.createRow(0).createCell(0).setCellValue("{yearStr}");
            Row head = plan.createRow(1);
            String[] titles = {"Job code", "Job title", "Description", "Interval", "PIC"};
            for (int i = 0; i < titles.length; i++) {
                head.createCell(i).setCellValue(titles[i]);
            }
            for (int m = 1; m <= 12; m++) {
                head.createCell(4 + m).setCellValue(m);
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    /** Sheet 0: the header's placeholders and one row of the items list. */
    private static byte[] monthTemplate() throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.createSheet("Month");
            String[] keys = {"shipName", "departName", "year", "month", "picName", "masterName"};
            Row header = sheet.createRow(0);
            for (int i = 0; i < keys.length; i++) {
                header.createCell(i).setCellValue("{" + keys[i] + "}");
            }
            String[] items = {"item", "content", "dueDate", "actualDate", "picRoleName", "completeContent"};
            Row row = sheet.createRow(2);
            for (int i = 0; i < items.length; i++) {
                row.createCell(i).setCellValue("{items." + items[i] + "}");
            }
            book.write(out);
            return out.toByteArray();
        }
    }
}
