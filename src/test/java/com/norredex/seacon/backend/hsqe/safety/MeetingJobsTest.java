/*
 * Drives the meeting endpoints, mostly through the officer helper for the ship officer's side and
 * through callJson for the approval and the export, then checks record numbering, approval state,
 * the list view and the exported files. freeDay reads the newest meeting in each vessel collection
 * through MongoTemplate to find a date that no stored meeting uses, so list queries over that day
 * see only the records the test writes. meeting builds a filled form and registers its template
 * file with formTemplate. export adds the record, exports it and downloads the file; cells or the
 * POI Word classes then turn the file into text for the assertions. withSignature sets the
 * officer's sign_url for a single export, and the reminder test calls a private handler method by
 * reflection before looking for new msg_record rows.
 */
package com.norredex.seacon.backend.hsqe.safety;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.schedule.meeting.MeetingXxlJobHandler;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.test.util.ReflectionTestUtils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Meeting records: form documents in MongoDB (one collection per form), numbered by the submitter's department,
 * approved by the ship's captain, listed through a view over the collections and exported into the templates/ files.
 */
class MeetingJobsTest extends SafetyTestSupport {

    /**
     * Form used for the numbered and approved record and for the work-list export; it is also one
     * of the Mongo collections that freeDay reads.
     */
    private static final String CODE = "meeting_vessel_capt_024";

    /** The seeded chief officer hsqebj_officer, who writes the records. */
    private static final long OFFICER = 915010L;

    /**
     * Used only by freeDay, to read the newest meeting in each collection.
     */
    @Autowired
    private MongoTemplate mongoTemplate;

    /**
     * The reminder job handler; the test reaches its private method through ReflectionTestUtils.
     */
    @Autowired
    private MeetingXxlJobHandler meetingReminders;

    /** The day after every meeting held in the ship's collections that the list reads: no other record is listed on it. */
    private String freeDay() {
        // Sorting descending on meeting_held_from and taking findOne gives the latest meeting of
        // each collection. The field is a "yyyy-MM-dd HH:mm:ss" string, so string order matches
        // date order.
        Query last = new Query().with(Sort.by(Sort.Direction.DESC, "meeting_held_from"));
        // Empty collections and documents without the field are dropped, and the reduce keeps the
        // greatest string, starting from "2200-01-01". For example, a latest value of "2200-03-05
        // 09:00:00" yields 2200-03-06, and if no collection has a meeting the result is
        // 2200-01-02.
        String from = Stream.of(CODE, "meeting_vessel_capt_016", "meeting_vessel_ssb1001", "meeting_vessel_general")
                .map(c -> mongoTemplate.findOne(last, Document.class, c)).filter(Objects::nonNull).map(d -> d.getString("meeting_held_from"))
                .filter(Objects::nonNull).reduce("2200-01-01", (a, b) -> a.compareTo(b) > 0 ? a : b);
        // substring(0, 10) keeps only the date part, so LocalDate.parse accepts the value.
        return LocalDate.parse(from.substring(0, 10)).plusDays(1).toString();
    }

    @Test
    void aMeetingRecordIsWrittenSubmittedApprovedAndListed() throws Exception {
        // Both forms this test writes need their template registered before any add.
        formTemplate(CODE, "xlsx");
        formTemplate("meeting_vessel_general", "xlsx");
        String day = freeDay();
        String topic = unique("safety");
        // A HashMap, because putAll later switches the template and type for the general meeting,
        // and Map.of is immutable.
        Map<String, Object> meeting = new HashMap<>(Map.of("template_code", CODE, "meeting_date", "2026-12-01 10:00:00",
                "meeting_type_id", 9, "ship_id", (int) SHIP, "topic", topic,
                "meeting_held_from", day + " 09:00:00", "meeting_held_to", day + " 10:00:00"));
        String uuid = ok(officer(post("/meeting/add"), meeting)).getString("data");

        JSONObject record = ok(officer(post("/meeting/one"), Map.of("template_code", CODE, "uuid", uuid))).getJSONObject("data");
        assertThat(record.getString("report_no")).matches(".+MT2026\\d{3}");
        assertThat(record.getString("submitter_doc_name")).isEqualTo("SSM");
        assertThat(record.getInteger("report_status")).isZero();
        // the next record of the department's form takes the next number
        String next = ok(officer(post("/meeting/add"), meeting)).getString("data");
        String nextNo = ok(officer(post("/meeting/one"), Map.of("template_code", CODE, "uuid", next))).getJSONObject("data")
                .getString("report_no");
        String no = record.getString("report_no");
        // Only the last three digits are compared, as numbers. For example, ...MT2026041 must be
        // followed by ...MT2026042.
        assertThat(Integer.parseInt(nextNo.substring(nextNo.length() - 3))).isEqualTo(Integer.parseInt(no.substring(no.length() - 3)) + 1);

        ok(officer(post("/meeting/update"), Map.of("template_code", CODE, "uuid", uuid, "topic", topic + "-2")));

        ok(officer(post("/meeting/submit"), Map.of("template_code", CODE, "uuid", uuid, "meeting_type_id", 9, "ship_id", (int) SHIP)));
        // This call goes through call rather than officer, with a hand-written JSON body; its data
        // flag must be true before the approve request below is sent the same way.
        assertThat(ok(call(post("/meeting/getCurrentApproval").contentType("application/json")
                .content("{\"uuid\":\"" + uuid + "\",\"meeting_type_id\":9}"))).getBoolean("data")).isTrue();
        ok(callJson(post("/meeting/approve"), Map.of("template_code", CODE, "uuid", uuid, "meeting_type_id", 9, "comment", "ok")));
        // Approval moves report_status from 0 at creation to 3.
        assertThat(ok(officer(post("/meeting/one"), Map.of("template_code", CODE, "uuid", uuid)))
                .getJSONObject("data").getInteger("report_status")).isEqualTo(3);

        // a general meeting (another collection) needs no approval: submitted, it is done at once
        meeting.putAll(Map.of("template_code", "meeting_vessel_general", "meeting_type_id", 3));
        String general = ok(officer(post("/meeting/add"), meeting)).getString("data");
        ok(officer(post("/meeting/submit"), Map.of("template_code", "meeting_vessel_general", "uuid", general, "meeting_type_id", 3)));

        // the ship's chief officer lists the finished meetings of his ship from all vessel collections
        Map<String, Object> held = Map.of("type", "vessel", "pageNum", 1, "pageSize", 10,
                "meeting_held_from", day + " 00:00:00", "meeting_held_to", day + " 23:59:59");
        assertThat(listed(held)).containsExactlyInAnyOrder(uuid, general);
        // held is immutable, so it is copied before meeting_type_id 3 is added; that filter
        // narrows the list to the general meeting.
        Map<String, Object> ofType = new HashMap<>(held);
        ofType.put("meeting_type_id", 3);
        assertThat(listed(ofType)).containsExactly(general);

        // a record without its template code is refused; the office list is not for a ship officer
        failed(officer(post("/meeting/add"), Map.of("meeting_date", "2026-12-01 10:00:00")));
        failed(officer(post("/meeting/page"), Map.of("type", "office", "pageNum", 1, "pageSize", 10)));

        ok(officer(post("/meeting/delete"), Map.of("template_code", CODE, "uuid", uuid)));
        // A deleted record reads back as null data and disappears from the list, which leaves only
        // the general meeting.
        assertThat(ok(officer(post("/meeting/one"), Map.of("template_code", CODE, "uuid", uuid))).get("data")).isNull();
        assertThat(listed(held)).containsExactly(general);
    }

    @Test
    void aMeetingOfAnotherFormTakesTheDepartmentsNextNumber() throws Exception {
        List<String> numbers = new ArrayList<>();
        // Two forms submitted by the same officer share one number sequence. The second number is
        // the first with its last three digits increased by one, for example ...MT2026041 followed
        // by ...MT2026042.
        for (Map<String, Object> meeting : List.of(meeting(CODE, 9, "xlsx"), meeting("meeting_vessel_general", 3, "xlsx"))) {
            String uuid = ok(officer(post("/meeting/add"), meeting)).getString("data");
            numbers.add(ok(officer(post("/meeting/one"), Map.of("template_code", meeting.get("template_code"), "uuid", uuid)))
                    .getJSONObject("data").getString("report_no"));
        }
        String no = numbers.get(0);
        int next = Integer.parseInt(no.substring(no.length() - 3)) + 1;
        // %03d keeps the three-digit padding: 7 + 1 gives "008", and 99 + 1 gives "100".
        assertThat(numbers.get(1)).isEqualTo(no.substring(0, no.length() - 3) + String.format("%03d", next));
    }

    @Test
    void eachReminderLevelSendsTheMessageOfItsLevel() {
        // COALESCE yields 0 on an empty table, so id > last selects every row written after this
        // point.
        long last = jdbc.queryForObject("SELECT COALESCE(MAX(id), 0) FROM msg_record", Long.class);
        // the 20th's reminder (level 2) to the captain hsqe_captain, who holds no masters' meeting this month
        ReflectionTestUtils.invokeMethod(meetingReminders, "doBusinessLogicShip", 2, "meeting_vessel_capt_016");
        // contains rather than equality, because the same run may also write other messages to
        // receiver 914010.
        assertThat(jdbc.queryForList("SELECT msg_id FROM msg_record WHERE id > ? AND receiver_id = 914010", Long.class, last)).contains(920113L);
    }

    @Test
    void aShipsWorkMeetingExportsItsDeckAndEngineLists() throws Exception {
        Map<String, Object> meeting = meeting(CODE, 9, "xlsx");
        // meeting() returns a mutable map, so the deck and engine lists can be added to it.
        meeting.put("deck_department", List.of(work("Chip rust on forecastle"), work("Paint hatch covers")));
        meeting.put("engine_department", List.of(work("Overhaul purifier")));
        List<String> texts = cells(export(meeting));
        // POI renders numeric cells as doubles, hence "2.0". noneMatch on "{" checks that no
        // template placeholder is left in any cell.
        assertThat(texts).contains("Chip rust on forecastle", "Paint hatch covers", "2.0", "Overhaul purifier", "Bosun", "Y")
                .noneMatch(t -> t.contains("{"));
    }

    @Test
    void anOfficeReviewExportsOneRowPerRecommendation() throws Exception {
        Map<String, Object> meeting = meeting("meeting_office_sq003", 6, "xlsx");
        meeting.put("significant_recommends", List.of("Renew the SMS manual", "Train crew on ECDIS"));
        List<String> texts = cells(export(meeting));
        assertThat(texts).contains("Renew the SMS manual", "2.0", "Train crew on ECDIS").noneMatch(t -> t.contains("{"));
    }

    @Test
    void anOfficeReviewWithoutRecommendationsExportsItsSheet() throws Exception {
        Map<String, Object> meeting = meeting("meeting_office_sq003", 6, "xlsx");
        // With no recommendations the sheet is still filled; the unique meeting place shows that
        // the cell comes from this record.
        assertThat(cells(export(meeting))).contains((String) meeting.get("meeting_place"));
    }

    @Test
    void aMastersMeetingExportsItsSheetWithTheMastersSignature() throws Exception {
        Map<String, Object> meeting = meeting("meeting_vessel_capt_016", 11, "xlsx");
        byte[] file = withSignature(() -> export(meeting));
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(file))) {
            // The exported workbook must hold exactly one embedded picture.
            assertThat(wb.getAllPictures()).hasSize(1);
        }
        // The held times appear as "2026-11-30 09:30" and "10:45". The attendees share one cell in
        // the form "name/role " per attendee, run together, which gives the trailing space.
        assertThat(cells(file)).contains((String) meeting.get("meeting_place"), "2026-11-30 09:30", "10:45",
                "Chief Officer B/Chief Officer Bosun/Bosun ").noneMatch(t -> t.contains("{"));
    }

    @Test
    void aVesselSafetyMeetingExportsItsDocumentWithTheMastersAndChiefOfficersSignatures() throws Exception {
        Map<String, Object> meeting = meeting("meeting_vessel_ssb1001", 17, "docx");
        // co_id points the document at OFFICER, whose signature is set during the export; two
        // pictures are then expected.
        meeting.put("co_id", OFFICER);
        byte[] file = withSignature(() -> export(meeting));
        try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(file));
             XWPFWordExtractor extractor = new XWPFWordExtractor(doc)) {
            // Pictures are counted only in the runs of body paragraphs.
            int pictures = 0;
            for (XWPFParagraph paragraph : doc.getParagraphs()) {
                pictures += paragraph.getRuns().stream().mapToInt(run -> run.getEmbeddedPictures().size()).sum();
            }
            assertThat(pictures).isEqualTo(2);
            // doesNotContain("{{") checks that no double-brace placeholder is left in the Word
            // text.
            assertThat(extractor.getText()).contains((String) meeting.get("meeting_place"), "2026-11-30 09:30", "10:45",
                    "Chief Officer B/Chief Officer").doesNotContain("{{");
        }
    }

    private interface Export {
        /**
         * Lets withSignature accept an export that throws checked exceptions.
         */
        byte[] run() throws Exception;
    }

    /** Runs the export while the officer has a signature picture, uploaded through /files. */
    private byte[] withSignature(Export export) throws Exception {
        // sign_url is set to whatever uploadSignature returns, for OFFICER only.
        jdbc.update("UPDATE sys_user SET sign_url = ? WHERE id = ?", uploadSignature(), OFFICER);
        try {
            return export.run();
        } finally {
            // Runs in finally, so the signature is cleared even when the export throws and later
            // exports in the run start without it.
            jdbc.update("UPDATE sys_user SET sign_url = NULL WHERE id = ?", OFFICER);
        }
    }

    /** A meeting record of the given type, as the client fills its form. */
    private Map<String, Object> meeting(String code, int type, String suffix) throws Exception {
        formTemplate(code, suffix);
        // All dates fall on 2026-11-30, matching the strings the export tests look for; the
        // meeting place is unique, so a matching cell can only come from this record.
        return new HashMap<>(Map.of("template_code", code, "meeting_type_id", type, "ship_id", (int) SHIP,
                "meeting_date", "2026-11-30 09:30:00", "meeting_held_from", "2026-11-30 09:30:00", "meeting_held_to", "2026-11-30 10:45:00",
                "meeting_place", unique("Ship's office"), "meeting_brief", "Monthly review",
                "attendee", List.of(Map.of("attendee_name", "Chief Officer B", "attendee_role_name", "Chief Officer"),
                        Map.of("attendee_name", "Bosun", "attendee_role_name", "Bosun"))));
    }

    private static Map<String, Object> work(String description) {
        // A HashMap, because the loop below adds one flag per permit kind; each work item is a
        // risky two-hour deck job led by the Bosun.
        Map<String, Object> work = new HashMap<>(Map.of("brief_description", description, "location", "Deck",
                "responsible_officer", "Bosun", "is_risk", "Y", "working_hour", "2"));
        for (String permit : List.of("hot_work", "enclosed", "aloft", "electrical", "pressure_container", "dive")) {
            work.put(permit, "N");
        }
        return work;
    }

    /** Writes the record as the officer, exports it and reads the stored file back from its URL. */
    private byte[] export(Map<String, Object> meeting) throws Exception {
        String uuid = ok(officer(post("/meeting/add"), meeting)).getString("data");
        String url = ok(callJson(post("/meeting/export"), Map.of("template_code", meeting.get("template_code"), "uuid", uuid))).getString("data");
        // Only type 17, the safety-meeting document, is expected as .docx; every other type
        // exports as .xlsx.
        assertThat(url).endsWith(meeting.get("meeting_type_id").equals(17) ? ".docx" : ".xlsx");
        return read(url);
    }

    private static List<String> cells(byte[] xlsx) throws Exception {
        List<String> out = new ArrayList<>();
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            // Iterates the first sheet only; row and cell iterators return only the cells that
            // exist in the file, so blank cells that were never created are not listed.
            for (Row row : wb.getSheetAt(0)) {
                for (Cell cell : row) {
                    out.add(cell.toString());
                }
            }
        }
        return out;
    }

    /** The uuids on the officer's meeting list; the total counts the same rows. */
    private List<String> listed(Map<String, Object> query) throws Exception {
        JSONObject data = officer(post("/meeting/page"), query).getJSONObject("data");
        // Keeps only the uuid of each listed record, in list order.
        List<String> uuids = data.getJSONArray("list").toJavaList(JSONObject.class).stream().map(m -> m.getString("uuid")).toList();
        // The total from the count must equal the size of the page; with page size 10, this holds
        // only while at most 10 records match.
        assertThat(data.getLong("total")).isEqualTo(uuids.size());
        return uuids;
    }
}
