/*
 * Covers finance file round trips. One test downloads the provision template, fills two rows with
 * Apache POI, uploads the result to /files and saves a port record that names the uploaded file,
 * then checks its items and totals. The other test opens ledger, bond store and victualing bills
 * for June, writes entries for the month, exports the ship account workbook and reads its sheets
 * back as text. The June bills are deleted in a finally block, so a failed assertion still removes
 * them.
 */
package com.norredex.seacon.backend.finance;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.mock.web.MockMultipartFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** The provision import template, a port's inventory imported from a filled-in copy, and the month's ship account workbook. */
class FinanceFilesApiTest extends FinanceTestBase {

    private byte[] download(String path) throws Exception {
        // The response body is a file rather than JSON, so MockMvc is used directly and the bearer
        // token is added by hand.
        return mockMvc.perform(get(path).header(HttpHeaders.AUTHORIZATION, "Bearer " + token())).andReturn().getResponse().getContentAsByteArray();
    }

    @Test
    void portInventoryIsImportedFromTheTemplate() throws Exception {
        byte[] template = download("/financeProvisionPort/downloadTemplate?downloadName=provision.xlsx");
        byte[] filled;
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(template)); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.getSheetAt(0);
            // Checks the first header cell, so the test fails early if the download is not the
            // template.
            assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).isEqualTo("品名（英文）");
            // In each row the last number is the product of the two numbers before it: 5 × 100 =
            // 500 and 60 × 20 = 1200.
            Object[][] rows = {{"Rice", "大米", "kg", 5, 100, 500}, {"Beef", "牛肉", "kg", 60, 20, 1200}};
            for (int i = 0; i < rows.length; i++) {
                // Row 0 holds the headers, so data starts at row 1.
                Row row = sheet.createRow(i + 1);
                for (int c = 0; c < rows[i].length; c++) {
                    // Integers are written as numeric cells and everything else as text.
                    if (rows[i][c] instanceof Integer n) {
                        row.createCell(c).setCellValue(n);
                    } else {
                        row.createCell(c).setCellValue((String) rows[i][c]);
                    }
                }
            }
            wb.write(out);
            filled = out.toByteArray();
        }
        String body = mockMvc.perform(multipart("/files").file(new MockMultipartFile("file", "provision.xlsx",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", filled))
                .header(HttpHeaders.AUTHORIZATION, "Bearer " + token())).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // The name returned by the upload is the one the port record refers to through fileName.
        String fileName = JSON.parseObject(body).getJSONObject("data").getString("name");

        assertThat(callJson(post("/financeProvisionPort"), Map.of("year", year, "month", 4, "portName", "Busan", "purchaseDate", year + "-04-03",
                "rate", 7, "currency", "CNY", "isLastMonthBalance", 0, "fileName", fileName,
                "fileList", List.of(Map.of("fileName", "invoice.pdf", "filePath", "seacon/invoice.pdf")))).getIntValue("code")).isEqualTo(200);
        JSONObject port = callJson(post("/financeProvisionPort/page"), Map.of("pageNum", 1, "pageSize", 10, "year", year, "month", 4))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertThat(port.getJSONArray("fileList")).singleElement().satisfies(f -> assertThat(((JSONObject) f).getString("fileName")).isEqualTo("invoice.pdf"));
        JSONArray items = port.getJSONArray("detailList");
        assertThat(items.stream().map(o -> ((JSONObject) o).getString("productName"))).containsExactlyInAnyOrder("Rice", "Beef");
        // 500 + 1200 = 1700. The end total equals the begin total because nothing has been
        // recorded as consumed.
        assertThat(port.getBigDecimal("beginTotalAmount")).isEqualByComparingTo("1700");
        assertThat(port.getBigDecimal("endTotalAmount")).isEqualByComparingTo("1700");

        // a file that is not the template is refused and nothing is kept
        JSONObject refused = callJson(post("/financeProvisionPort"), Map.of("year", year, "month", 5, "portName", "Kobe",
                "rate", 7, "fileName", "no-such-file.xlsx"));
        // Only "not 200" is asserted, and the empty month 5 page below shows that nothing was
        // kept.
        assertThat(refused.getIntValue("code")).isNotEqualTo(200);
        assertThat(callJson(post("/financeProvisionPort/page"), Map.of("pageNum", 1, "pageSize", 10, "year", year, "month", 5))
                .getJSONObject("data").getJSONArray("list")).isEmpty();
    }

    @Test
    void shipAccountWorkbookHoldsTheMonth() throws Exception {
        String m = year + "-06-";
        List<String> cleanup = new ArrayList<>();
        for (String path : List.of("/financeShipLedger", "/financeBondStore", "/financeVictualing")) {
            // All three bill types take the same body, and each id is kept as a delete path for
            // the finally block.
            Long id = callJson(post(path), Map.of("year", year, "month", 6, "startDate", m + "01", "endDate", m + "30"))
                    .getJSONObject("data").getLong("id");
            cleanup.add(path + "/" + id);
        }
        try {
            callJson(post("/financeShipLedgerDetail"), Map.of("date", m + "02", "type", "income", "amount", 1234, "currency", "USD",
                    "isForeignCurrency", 0, "remark", "cash " + year));
            callJson(post("/financeBondStoreDetails"), Map.of("date", m + "03", "details", "bond " + year, "purchased", 200, "consumed", 0));
            callJson(post("/financeVictualingGuestStandard"), Map.of("shipId", 1001, "year", year, "month", 6, "breakfast", 5, "lunch", 10, "dinner", 12));
            // the month's standard replaced once: the first row is flagged deleted
            callJson(post("/financeVictualingGuestStandard/saveOrUpdate"), Map.of("shipId", 1001, "year", year, "month", 6, "breakfast", 7, "lunch", 10, "dinner", 12));
            callJson(post("/financeProvisionPort"), Map.of("year", year, "month", 6, "portName", "Port " + year, "purchaseDate", m + "04",
                    "rate", 1, "currency", "USD", "isLastMonthBalance", 0));

            // The export returns a URL in data, and the workbook is fetched from that URL.
            String url = callJson(post("/financeShipLedger/export"), Map.of("shipId", 1001, "year", year, "month", 6)).getString("data");
            assertThat(url).isNotBlank();
            try (InputStream in = new URL(url).openStream(); Workbook wb = new XSSFWorkbook(in)) {
                assertThat(wb.getSheet("DETAILS OF SHIP CASH ACCOUNT")).isNotNull();
                assertThat(text(wb.getSheet("DETAILS OF SHIP CASH ACCOUNT"))).contains("cash " + year).contains(year + ".06");
                assertThat(text(wb.getSheet("DETAILS OF BOND STORE"))).contains("bond " + year);
                assertThat(text(wb.getSheet("VICTUAL ROB"))).contains("Port " + year);
                // text joins the cells with '|', so this checks for a Breakfast cell followed by
                // the numeric cell 7.0.
                assertThat(text(wb.getSheet("GUEST"))).contains("Breakfast|7.0|");
            }
        } finally {
            for (String path : cleanup) {
                call(delete(path));
            }
        }
    }

    private static String text(Sheet sheet) {
        StringBuilder sb = new StringBuilder();
        // Sheet and row iteration visit only rows and cells that exist, so missing cells add no
        // separator.
        sheet.forEach(row -> row.forEach(cell -> sb.append(cell.toString()).append('|')));
        return sb.toString();
    }
}
