/*
 * Downloads a PDF from a URL, appends one blank page, draws a column of images on it, adds two
 * outline entries that point at that page, and uploads the result through FileService, returning
 * the uploaded file's URL. The private layout helpers share one convention: each takes a Canvas
 * and a current Y coordinate measured up from the page bottom, draws downward from it, and returns
 * the Y where the next block should start. The JSON helpers share one ObjectMapper to parse text
 * into trees. Separate public helpers build ImageData from several source types, merge PDFs on
 * disk, and stamp a diagonal text watermark on every page.
 */
package com.norredex.seacon.backend.system.office.utils;

import cn.hutool.http.HttpUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.itextpdf.io.image.ImageData;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfOutline;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;
import com.itextpdf.kernel.pdf.navigation.PdfExplicitDestination;
import com.itextpdf.layout.Canvas;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.LineSeparator;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.properties.VerticalAlignment;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.service.FileService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Slf4j
@Component
public class PdfEnhancer {

    @Autowired
    private FileService fileService;

    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * 增强PDF（带图片）
     */
    public String enhancePdfWithImage(String fileName, String fileUrl, List<ImageData> images) {
        // The whole file is held in memory, and this call sits before the try block, so anything
        // it throws reaches the caller instead of producing the null return below.
        byte[] bytes = HttpUtil.downloadBytes(fileUrl);
        InputStream inputStream = new ByteArrayInputStream(bytes);

        // 2. 创建输出流（用于捕获生成的 PDF 字节）
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Reader plus writer opens the document in stamping mode: existing pages are copied to
        // outputStream and new content is added on top. The resources close in reverse order when
        // the block ends.
        try (
                PdfReader reader = new PdfReader(inputStream);
                PdfWriter writer = new PdfWriter(outputStream);
                PdfDocument pdfDoc = new PdfDocument(reader, writer);
                Document document = new Document(pdfDoc)
        ) {
            // The new page is appended after all existing ones, so the page count read next is its
            // page number.
            pdfDoc.addNewPage();
            int lastPageNum = pdfDoc.getNumberOfPages();
            PdfPage lastPage = pdfDoc.getPage(lastPageNum);
            Rectangle pageSize = lastPage.getPageSize();
            float margin = 50;
            // For a 595 x 842 point page with a 50 margin, contentWidth is 495 and drawing starts
            // at Y 792, 50 points below the top edge.
            float contentWidth = pageSize.getWidth() - 2 * margin;
            float currentY = pageSize.getHeight() - margin;
            // The canvas is closed before the bookmarks are built and the document is closed, so
            // its drawing is written to the new page first.
            try (Canvas canvas = new Canvas(lastPage, pageSize)) {
                currentY = addImagesSection(canvas, images, margin, currentY, contentWidth);
            }
            // Runs after the blank page is appended, because both outline entries point at the
            // current last page.
            addBookmarks(pdfDoc);
            // The PDF bytes in outputStream are complete only after the document is closed, so
            // this must precede toByteArray.
            pdfDoc.close();
            log.info("PDF增强完成");
            // 输出的文件名（去掉扩展名）
            int dotIndex = fileName.lastIndexOf(".");
            // Only the last extension is removed, for example "report.v2.docx" becomes
            // "report.v2", and ".pdf" is then appended; a name without a dot is kept whole.
            if (dotIndex >= 0) {
                fileName = fileName.substring(0, dotIndex);
            }
            byte[] enhancedPdfBytes = outputStream.toByteArray();
            // 3. 构建 MultipartFile
            MultipartFile multipartFile = new MockMultipartFile(
                    fileName + ".pdf",           // 文件名
                    fileName + ".pdf",           // 原始名称（可与上面一致）
                    "application/pdf",          // Content-Type
                    enhancedPdfBytes            // 文件内容
            );
            // Any exception from parsing, drawing or uploading lands in the catch below, so
            // callers get either the uploaded URL or null.
            FileDto fileDto = fileService.uploadWithCompress(multipartFile);
            return fileDto.getUrl();
        } catch (Exception e) {
            log.error("PDF增强失败", e);
            return null;
        }
    }


    /**
     * 添加标题部分
     */
    private float addTitleSection(Canvas canvas, String title, Rectangle pageSize,
                                  float margin, float currentY) {
        // 主标题
        Paragraph titleParagraph = new Paragraph(title)
                .setFontSize(24)
                .setBold()
                .setTextAlignment(TextAlignment.CENTER)
                .setFontColor(ColorConstants.BLUE);

        // X is the page centre, so the title is centred on the full page width rather than the
        // margin-bounded content width.
        canvas.showTextAligned(titleParagraph, pageSize.getWidth() / 2, currentY, TextAlignment.CENTER);
        // The Y steps of 30 under the title and 20 under the separator are fixed offsets, not
        // measured from the rendered height.
        currentY -= 30;

        // 分隔线
        canvas.add(new LineSeparator(new SolidLine(1)))
                .setHorizontalAlignment(HorizontalAlignment.CENTER);
        currentY -= 20;

        return currentY;
    }

    /**
     * 添加JSON数据部分
     */
    private float addJsonSection(Canvas canvas, String jsonData, float margin,
                                 float currentY, float contentWidth) throws Exception {
        // 章节标题
        Paragraph jsonTitle = new Paragraph("JSON数据")
                .setFontSize(18)
                .setBold()
                .setFontColor(ColorConstants.DARK_GRAY);

        // The section heading takes 30 points of Y before the table or the fallback text starts.
        canvas.showTextAligned(jsonTitle, margin, currentY, TextAlignment.LEFT);
        currentY -= 30;

        // 解析并美化JSON
        try {
            JsonNode jsonNode = objectMapper.readTree(jsonData);

            // 创建美化表格
            float[] columnWidths = {contentWidth * 0.4f, contentWidth * 0.6f};
            // createPercentArray treats the widths as relative shares, so the 0.4 and 0.6 products
            // become 40% and 60% columns whatever contentWidth is.
            Table jsonTable = new Table(UnitValue.createPercentArray(columnWidths))
                    .setWidth(contentWidth)
                    .setMarginTop(10)
                    .setMarginBottom(20);

            // 表头
            jsonTable.addHeaderCell(new Cell().add(new Paragraph("字段名").setBold()
                    .setBackgroundColor(ColorConstants.LIGHT_GRAY)));
            // addJsonToTable always adds cells in key/value pairs, so each pair fills one row of
            // these two columns.
            jsonTable.addHeaderCell(new Cell().add(new Paragraph("字段值").setBold()
                    .setBackgroundColor(ColorConstants.LIGHT_GRAY)));

            // 添加JSON数据到表格
            addJsonToTable(jsonNode, jsonTable, "", 0);

            // 计算表格高度
            float tableHeight = calculateTableHeight(jsonTable, contentWidth);

            // 检查空间是否足够
            if (currentY - tableHeight < margin + 100) {
                // 空间不足，改用简化显示
                log.warn("JSON数据过多，可能需要分页");
                // The table must end at least 100 points above the margin. Example: currentY 762
                // and a 30-row estimate of 40 + 600 = 640 leave 122, below 150 when margin is 50,
                // so the shorter summary is drawn instead.
                return addSimplifiedJson(canvas, jsonData, margin, currentY, contentWidth);
            }

            // 绘制表格
            float tableX = margin;
            // setFixedPosition places the table by its lower-left corner, so Y is the top position
            // minus the estimated height.
            float tableY = currentY - tableHeight;

            canvas.add(jsonTable.setFixedPosition(tableX, tableY, contentWidth));
            currentY = tableY - 20;

        } catch (Exception e) {
            // Reached on invalid JSON and also on any other failure while building or drawing the
            // table; the raw text is then shown line by line.
            log.error("JSON处理失败，显示原始文本", e);

            // 如果JSON解析失败，显示原始文本
            Paragraph errorMsg = new Paragraph("JSON格式错误，显示原始数据:")
                    .setFontColor(ColorConstants.RED);

            canvas.showTextAligned(errorMsg, margin, currentY, TextAlignment.LEFT);
            currentY -= 25;

            // 分段显示原始JSON
            String[] jsonLines = jsonData.split("\n");
            for (String line : jsonLines) {
                // Stops once Y falls under margin + 50, dropping the remaining lines silently.
                if (currentY < margin + 50) break; // 空间不足

                Paragraph lineParagraph = new Paragraph(line)
                        .setFontSize(10)
                        .setFontColor(ColorConstants.GRAY);

                canvas.showTextAligned(lineParagraph, margin + 20, currentY, TextAlignment.LEFT);
                currentY -= 15;
            }
            currentY -= 10;
        }

        return currentY;
    }

    /**
     * 添加简化的JSON（用于大数据量）
     */
    private float addSimplifiedJson(Canvas canvas, String jsonData, float margin,
                                    float currentY, float contentWidth) {
        // 显示简化版的JSON信息
        Paragraph simpleTitle = new Paragraph("JSON数据（简化显示）")
                .setFontSize(14)
                .setBold();

        canvas.showTextAligned(simpleTitle, margin, currentY, TextAlignment.LEFT);
        currentY -= 25;

        try {
            // On a non-object root such as an array, fields() yields nothing, so only the count
            // line and possibly the "more" line are drawn.
            JsonNode jsonNode = objectMapper.readTree(jsonData);

            // 显示基本信息
            Paragraph info = new Paragraph(String.format("JSON包含 %d 个字段，数据量较大，建议查看完整文件",
                    countJsonFields(jsonNode)));

            canvas.showTextAligned(info, margin, currentY, TextAlignment.LEFT);
            currentY -= 20;

            // 显示前几个字段
            Iterator<Map.Entry<String, JsonNode>> fields = jsonNode.fields();
            int count = 0;
            // Lists at most the first five top-level fields, each value cut to 30 characters by
            // truncateText.
            while (fields.hasNext() && count < 5) {
                Map.Entry<String, JsonNode> entry = fields.next();
                String display = String.format("%s: %s",
                        entry.getKey(),
                        truncateText(entry.getValue().toString(), 30));

                Paragraph fieldParagraph = new Paragraph(display)
                        .setFontSize(10);

                canvas.showTextAligned(fieldParagraph, margin + 20, currentY, TextAlignment.LEFT);
                currentY -= 15;
                count++;
            }

            // countJsonFields also counts nested fields, so the "more" line can appear when all
            // top-level fields were listed: {"a":{"b":1,"c":2,"d":3},"e":4,"f":5} counts 6 but has
            // only 3 top-level fields.
            if (countJsonFields(jsonNode) > 5) {
                Paragraph more = new Paragraph("... 更多字段")
                        .setFontColor(ColorConstants.GRAY);

                canvas.showTextAligned(more, margin + 20, currentY, TextAlignment.LEFT);
                currentY -= 20;
            }

        } catch (Exception e) {
            Paragraph error = new Paragraph("无法解析JSON数据")
                    .setFontColor(ColorConstants.RED);

            canvas.showTextAligned(error, margin, currentY, TextAlignment.LEFT);
            currentY -= 20;
        }

        // The extra 20 points leave a gap before whatever is drawn next.
        return currentY - 20;
    }

    /**
     * 添加图片部分
     */
    private float addImagesSection(Canvas canvas, List<ImageData> images, float margin,
                                   float yPosition, float contentWidth) {
        if (images == null || images.isEmpty()) {
            // With no images the Y position is returned unchanged and nothing is drawn.
            return yPosition;
        }

        float currentY = yPosition;
        // Every image is drawn at this width, capped at 400; a 495-point content width gives 400.
        float imageWidth = Math.min(contentWidth, 400); // 最大宽度400
        // The space check below uses this 4:3 estimate (300 for width 400), while the drawn height
        // comes from each image's own aspect ratio.
        float imageHeight = imageWidth * 0.75f; // 假设4:3比例

        for (int i = 0; i < images.size(); i++) {
            ImageData imageData = images.get(i);

            // 检查空间是否足够
            if (currentY - imageHeight < margin + 100) {
                // One image that does not fit ends the loop, so all images after it are skipped
                // too.
                log.warn("空间不足，跳过剩余图片");
                break;
            }

            try {
                Image image = new Image(imageData);
                image.setWidth(imageData.getWidth())
                        .setHorizontalAlignment(HorizontalAlignment.CENTER);

                // 计算位置
                float x = margin;
                // Keeps the image's aspect ratio at the fixed width: an 800 x 1200 image drawn 400
                // wide gets height 600.
                float scaledHeight = imageWidth * imageData.getHeight() / imageData.getWidth();
                float y = currentY - scaledHeight;

                // 绘制图片
                image.setFixedPosition(x, y, imageWidth);
                canvas.add(image);
                // A 20-point gap separates consecutive images.
                currentY = y - 20;

            } catch (Exception e) {
                log.error("添加图片失败", e);

                // 显示错误信息
                Paragraph errorParagraph = new Paragraph("图片加载失败: " + e.getMessage())
                        .setFontColor(ColorConstants.RED);

                // The error text is drawn at the current Y without a space check and takes 25
                // points, then the loop continues with the next image.
                canvas.showTextAligned(errorParagraph, margin, currentY, TextAlignment.LEFT);
                currentY -= 25;
            }
        }

        return currentY;
    }

    /**
     * 添加页脚
     */
    private void addFooter(Canvas canvas, Rectangle pageSize, float margin) {
        // The footer sits on the bottom margin, with its separator 30 points above it.
        float footerY = margin;

        // 分隔线
        canvas.add(new LineSeparator(new SolidLine(0.5f)))
                .setHorizontalAlignment(HorizontalAlignment.CENTER)
                .setFixedPosition(margin, footerY + 30, pageSize.getWidth() - 2 * margin);

        // 页码和生成信息
        String footerText = String.format("生成时间: %s | 页码: %d",
                new Date(),
                canvas.getPdfDocument().getNumberOfPages());

        // The number shown is the document's total page count at drawing time, not the index of
        // the page the canvas draws on.
        Paragraph footer = new Paragraph(footerText)
                .setFontSize(9)
                .setFontColor(ColorConstants.GRAY)
                .setTextAlignment(TextAlignment.CENTER);

        canvas.showTextAligned(footer, pageSize.getWidth() / 2, footerY,
                TextAlignment.CENTER);
    }

    /**
     * 添加书签
     */
    private void addBookmarks(PdfDocument pdfDoc) {
        // Reuses the existing outline tree when there is one, so these entries are added after any
        // bookmarks the source PDF already had.
        PdfOutline root = pdfDoc.getOutlines(false);
        if (root == null) {
            root = pdfDoc.getOutlines(true);
        }

        // 添加章节书签
        PdfOutline jsonOutline = root.addOutline("JSON数据");
        // Both entries target the last page with a fit-to-window view, so they open the same page.
        jsonOutline.addDestination(PdfExplicitDestination.createFit(
                pdfDoc.getPage(pdfDoc.getNumberOfPages())));

        PdfOutline imagesOutline = root.addOutline("相关图片");
        imagesOutline.addDestination(PdfExplicitDestination.createFit(
                pdfDoc.getPage(pdfDoc.getNumberOfPages())));
    }

    // ===== 工具方法 =====

    /**
     * 将JSON添加到表格
     */
    private void addJsonToTable(JsonNode node, Table table, String prefix, int depth) {
        // The root call uses depth 0, so objects and arrays down to depth 3 are expanded and
        // anything deeper becomes a single truncation row.
        if (depth > 3) { // 限制递归深度
            table.addCell(prefix + "...");
            table.addCell("数据层级过深，已截断");
            return;
        }

        if (node.isObject()) {
            node.fields().forEachRemaining(entry -> {
                // Keys accumulate as dotted paths: {"a":{"b":1}} yields rows "a" / "{Object}" and
                // "a.b" / "1".
                String key = prefix + entry.getKey();
                JsonNode value = entry.getValue();

                if (value.isObject()) {
                    table.addCell(key);
                    table.addCell("{Object}");
                    addJsonToTable(value, table, key + ".", depth + 1);
                } else if (value.isArray()) {
                    table.addCell(key);
                    table.addCell(String.format("[Array - %d items]", value.size()));

                    // 展开数组的前3个元素
                    for (int i = 0; i < Math.min(value.size(), 3); i++) {
                        // Elements of an array inside an object get a prefix ending in ".", so
                        // {"t":[1,2]} yields rows "t" / "[Array - 2 items]", then "t[0]." / "1"
                        // and "t[1]." / "2".
                        addJsonToTable(value.get(i), table, key + "[" + i + "].", depth + 1);
                    }

                    if (value.size() > 3) {
                        table.addCell(key + "[...]");
                        table.addCell("... 更多项");
                    }
                } else {
                    table.addCell(key);
                    table.addCell(value.asText());
                }
            });
        } else if (node.isArray()) {
            // A bare array node, such as a root array, expands its first five elements, and its
            // prefixes carry no trailing dot.
            for (int i = 0; i < Math.min(node.size(), 5); i++) {
                addJsonToTable(node.get(i), table, prefix + "[" + i + "]", depth + 1);
            }

            if (node.size() > 5) {
                table.addCell(prefix + "[...]");
                table.addCell(String.format("... 还有 %d 项", node.size() - 5));
            }
        } else {
            // 简单值
            table.addCell(prefix);
            // asText gives the scalar's text form; an array element that is itself an object or
            // array is expanded by the branches above, never reaching here.
            table.addCell(node.asText());
        }
    }

    /**
     * 计算表格高度
     */
    private float calculateTableHeight(Table table, float availableWidth) {
        // 简化计算：每行20点高度 + 表头
        int rowCount = table.getNumberOfRows();
        float headerHeight = 40;
        float rowHeight = 20;

        // An estimate of 40 for the header plus 20 per row; cell text that wraps onto more lines
        // is not measured.
        return headerHeight + (rowCount * rowHeight);
    }

    /**
     * 统计JSON字段数量
     */
    private int countJsonFields(JsonNode node) {
        if (node.isObject()) {
            int count = 0;
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                // Each object field counts 1 plus whatever its value contains. Example:
                // {"a":1,"b":[2,3]} counts a as 1 + 1 and b as 1 + 2, giving 5.
                count += 1 + countJsonFields(fields.next().getValue());
            }
            return count;
        } else if (node.isArray()) {
            int count = 0;
            for (JsonNode element : node) {
                count += countJsonFields(element);
            }
            return count;
        }
        // Scalars count 1, while an empty array or empty object counts 0.
        return 1;
    }

    /**
     * 截断文本
     */
    private String truncateText(String text, int maxLength) {
        if (text.length() <= maxLength) {
            return text;
        }
        // Keeps maxLength - 3 characters plus "...", so a 40-character value with maxLength 30
        // becomes 27 characters plus "...", exactly 30.
        return text.substring(0, maxLength - 3) + "...";
    }

    /**
     * 从MultipartFile、文件、字节数组、路径/URL字符串或URL创建ImageData
     */
    public ImageData createImageDataFromSource(Object source) throws IOException {
        if (source instanceof MultipartFile) {
            MultipartFile file = (MultipartFile) source;
            return ImageDataFactory.create(file.getBytes());
        } else if (source instanceof File) {
            File file = (File) source;
            return ImageDataFactory.create(file.getAbsolutePath());
        } else if (source instanceof byte[]) {
            byte[] bytes = (byte[]) source;
            return ImageDataFactory.create(bytes);
        } else if (source instanceof String) {
            String path = (String) source;
            // The data after the first comma is Base64-decoded; a data URI without a comma makes
            // the split yield one element and the index throws.
            if (path.startsWith("data:image")) {
                // Base64图片
                String base64 = path.split(",")[1];
                byte[] bytes = Base64.getDecoder().decode(base64);
                return ImageDataFactory.create(bytes);
            } else if (path.startsWith("http://") || path.startsWith("https://")) {
                // URL图片
                return ImageDataFactory.create(new URL(path));
            } else {
                // 文件路径
                return ImageDataFactory.create(path);
            }
        } else if (source instanceof URL) {
            return ImageDataFactory.create((URL) source);
        } else {
            // Null and any other type both end here, with the type name or "null" in the message.
            throw new IllegalArgumentException("不支持的图片源类型: " +
                    (source != null ? source.getClass().getName() : "null"));
        }
    }

    /**
     * PDF合并
     */
    public boolean mergePdfFiles(List<String> sourceFiles, String targetFile) {
        // PdfWriter opens targetFile for writing, and each source is opened and closed one at a
        // time inside the loop.
        try (PdfWriter writer = new PdfWriter(targetFile);
             PdfDocument pdfDoc = new PdfDocument(writer)) {

            for (String sourceFile : sourceFiles) {
                try (PdfReader reader = new PdfReader(sourceFile);
                     PdfDocument sourcePdf = new PdfDocument(reader)) {

                    // Copies every page of the source in order, so the target holds all pages in
                    // the order of the list.
                    sourcePdf.copyPagesTo(1, sourcePdf.getNumberOfPages(), pdfDoc);
                }
            }

            log.info("PDF合并完成: {}", targetFile);
            return true;

        } catch (Exception e) {
            log.error("PDF合并失败", e);
            // Any failure, whether opening a source, copying, or closing the target, is logged and
            // reported only as false.
            return false;
        }
    }

    /**
     * 添加水印
     */
    public boolean addWatermark(String sourcePdfPath, String targetPdfPath, String watermarkText) {
        try (PdfReader reader = new PdfReader(sourcePdfPath);
             PdfWriter writer = new PdfWriter(targetPdfPath);
             PdfDocument pdfDoc = new PdfDocument(reader, writer)) {

            // 遍历所有页面添加水印
            int numberOfPages = pdfDoc.getNumberOfPages();
            // iText pages are numbered from 1, so the loop runs from 1 to the page count
            // inclusive.
            for (int i = 1; i <= numberOfPages; i++) {
                PdfPage page = pdfDoc.getPage(i);
                Rectangle pageSize = page.getPageSize();

                // A fresh canvas per page is closed after each page's watermark is drawn.
                try (Canvas canvas = new Canvas(page, pageSize)) {
                    // 创建水印
                    Paragraph watermark = new Paragraph(watermarkText)
                            .setFontSize(60)
                            .setFontColor(ColorConstants.LIGHT_GRAY)
                            .setOpacity(0.3f)
                            .setRotationAngle(Math.PI / 4); // 45度旋转

                    // 计算水印位置
                    float x = pageSize.getWidth() / 2;
                    float y = pageSize.getHeight() / 2;

                    // The paragraph is centred on the page middle both ways; the 45-degree turn
                    // comes from setRotationAngle on the paragraph, since the angle passed here is
                    // 0.
                    canvas.showTextAligned(watermark, x, y, i,
                            TextAlignment.CENTER,
                            VerticalAlignment.MIDDLE,
                            0);
                }
            }

            log.info("水印添加完成: {}", targetPdfPath);
            // The target file holds every original page with a watermark; any exception is logged
            // and turns into false.
            return true;

        } catch (Exception e) {
            log.error("添加水印失败", e);
            return false;
        }
    }
}
