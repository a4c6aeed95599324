/*
 * Uploads files through /files, then checks three office jobs against what comes back. The PDF
 * report test posts a PDF's url and a red image, then reads the result and checks its text, page
 * count, image resource and rendered pixels. The editor tests pass a stored file's filePath as a
 * parameter and build the document key from busType, busId and the second segment of that path.
 * They check either the configuration answer or the record the save callback adds. Each test
 * uploads its own files, so none depends on another's data.
 */
package com.norredex.seacon.backend.system.office;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.service.PhotoMessageService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The office jobs: the PDF report (POST /advanced/pdf/enhance) and the editor's configuration and
 * save callback (/internal/office), with files kept in the object store stand-in.
 */
class OfficeJobsTest extends ApiTestSupport {

    /**
     * Used to list the stored file records by original name, which is how the callback test finds
     * the version it added.
     */
    @Autowired
    private PhotoMessageService photoMessageService;

    /**
     * Posts the bytes as the multipart part "file" with no content type and returns the answer's
     * "data" object, whose url and filePath the tests pass on to the office calls.
     */
    private JSONObject upload(String name, byte[] content) throws Exception {
        return call(multipart("/files").file(new MockMultipartFile("file", name, null, content))).getJSONObject("data");
    }

    /**
     * Builds an 800x600 image filled with pure red and returns it as a PNG data URL. Because every
     * pixel is exactly Color.RED, the rendered page can later be checked by exact colour equality.
     */
    private static String redSquarePng() throws Exception {
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 800, 600);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    @Test
    void enhancedPdfKeepsTheTextAndAddsTheImage() throws Exception {
        // The source report; its line of text must still be extractable from the enhanced PDF.
        JSONObject original = upload("report.pdf", pdfWithLines("Noon report 1001"));

        // The image travels inline as a data URL, while the PDF is referred to by the url the
        // upload returned.
        JSONObject answer = callJson(post("/advanced/pdf/enhance"), Map.of(
                "fileUrl", original.getString("url"),
                "originalFilename", "report.pdf",
                "imageBase64", redSquarePng()));

        JSONObject vo = answer.getJSONObject("data");
        // The answer keeps the name given as originalFilename rather than any name of the stored
        // object.
        assertThat(vo.getString("fileName")).isEqualTo("report.pdf");
        try (PDDocument pdf = PDDocument.load(read(vo.getString("url")))) {
            assertThat(new PDFTextStripper().getText(pdf)).contains("Noon report 1001");
            // The assertions expect the enhanced PDF to have more than one page, with the image on
            // its last page.
            assertThat(pdf.getNumberOfPages()).isGreaterThan(1);
            PDPage last = pdf.getPage(pdf.getNumberOfPages() - 1);
            boolean hasImage = false;
            // Scans every XObject resource of the last page; one image among them is enough, and
            // |= keeps the flag true once it is set.
            for (var name : last.getResources().getXObjectNames()) {
                hasImage |= last.getResources().getXObject(name) instanceof PDImageXObject;
            }
            assertThat(hasImage).isTrue();
            // Rendering checks that the image is actually drawn on the page, not merely listed
            // among its resources.
            BufferedImage rendered = new PDFRenderer(pdf).renderImage(pdf.getNumberOfPages() - 1);
            long red = 0;
            // Samples every fourth pixel in each direction, about one pixel in sixteen; for
            // example a 600x800 render gives 150 × 200 = 30,000 samples, of which more than 1000
            // must be red.
            for (int y = 0; y < rendered.getHeight(); y += 4) {
                for (int x = 0; x < rendered.getWidth(); x += 4) {
                    // Only exact pure red counts, so blended or scaled edge pixels are left out of
                    // the total.
                    red += rendered.getRGB(x, y) == Color.RED.getRGB() ? 1 : 0;
                }
            }
            assertThat(red).as("red pixels of the drawn image").isGreaterThan(1000);
        }
    }

    @Test
    void editorConfigurationForAStoredFileAndErrorForAnUnknownOne() throws Exception {
        // The body is plain text, not a real document; the test relies only on the stored name and
        // path.
        JSONObject stored = upload("manual.docx", "a document".getBytes(StandardCharsets.UTF_8));
        String filePath = stored.getString("filePath");

        JSONObject config = call(get("/internal/office/conf").param("filePath", filePath)
                .param("busId", "7").param("busType", "smsTemplate").param("mode", "view")).getJSONObject("data");

        JSONObject document = config.getJSONObject("document");
        // For example a filePath of "seacon/abc.docx" gives the key "smsTemplate_7_abc.docx".
        assertThat(document.getString("key")).isEqualTo("smsTemplate_7_" + filePath.split("/")[1]);
        assertThat(document.getString("title")).isEqualTo("manual.docx");
        assertThat(document.getString("url")).isEqualTo(stored.getString("url"));
        assertThat(document.getString("fileType")).isEqualTo("docx");
        JSONObject editorConfig = config.getJSONObject("editorConfig");
        assertThat(editorConfig.getString("mode")).isEqualTo("view");
        assertThat(editorConfig.getJSONObject("user").getString("name")).isNotBlank();
        assertThat(editorConfig.getString("callbackUrl")).contains("/internal/office/callback");

        // An unknown path with no mode parameter; the failure comes back in the body, with success
        // false and the path named in the message.
        JSONObject unknown = call(get("/internal/office/conf").param("filePath", "seacon/none.docx")
                .param("busId", "7").param("busType", "smsTemplate"));
        assertThat(unknown.getBoolean("success")).isFalse();
        assertThat(unknown.getString("message")).contains("seacon/none.docx");
    }

    @Test
    void savedCallbackStoresTheEditedDocumentAsANewVersion() throws Exception {
        // The second upload plays the edited document; its url is what the callback body tells the
        // program to fetch.
        JSONObject stored = upload("plan.docx", "version 1".getBytes(StandardCharsets.UTF_8));
        JSONObject edited = upload("edited.docx", "version 2".getBytes(StandardCharsets.UTF_8));
        String filePath = stored.getString("filePath");

        // the editor's server holds no user's token
        String answer = mockMvc.perform(post("/internal/office/callback").param("filePath", filePath)
                        .contentType("application/json")
                        .content(new JSONObject(Map.of("key", "smsTemplate_7_" + filePath.split("/")[1],
                                "status", 2, "url", edited.getString("url"))).toJSONString()))
                .andReturn().getResponse().getContentAsString();
        // The callback must answer with exactly this JSON text, so no other fields or spacing are
        // allowed.
        assertThat(answer).isEqualTo("{\"error\":0}");

        // Both the original and the new version carry the name plan.docx; the new one is the
        // record whose filePath differs from the original's.
        List<PhotoMessageEntity> versions = photoMessageService.list(new LambdaQueryWrapper<PhotoMessageEntity>()
                .eq(PhotoMessageEntity::getOriginalFileName, "plan.docx"));
        // If several records match, the last one in list order is taken; orElseThrow fails the
        // test when the callback stored nothing new.
        PhotoMessageEntity newest = versions.stream().filter(v -> !filePath.equals(v.getFilePath()))
                .reduce((a, b) -> b).orElseThrow();
        // The new version's stored bytes must equal those of the edited upload.
        assertThat(read(newest.getPhUrl())).isEqualTo("version 2".getBytes(StandardCharsets.UTF_8));
    }
}
