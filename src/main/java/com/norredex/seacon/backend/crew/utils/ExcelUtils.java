/*
 * Builds Excel and Word documents in memory from classpath templates under "excel/" and returns
 * them as byte arrays, either alone or packed into a zip with attachments read from http(s) URLs
 * or local paths. The Excel builders open the template with EasyExcel and fill each List value of
 * a data map as a repeating block named by its key, with forced new rows. They then fill the
 * remaining scalar values in one pass and call finish before the output buffer is read. Word
 * output goes through XWPFTemplate compile, render and write. The helpers at the end work on
 * finished xlsx bytes with Apache POI, deleting rows placed relative to cells whose displayed text
 * matches, and they wrap image bytes as a writable cell. The static fields are constants, so no
 * call keeps state for a later one.
 */
package com.norredex.seacon.backend.crew.utils;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.metadata.data.ImageData;
import com.alibaba.excel.metadata.data.WriteCellData;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.excel.write.metadata.fill.FillConfig;
import com.alibaba.excel.write.metadata.fill.FillWrapper;
import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.config.Configure;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.excel.CustomMergeStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;

/**
 * 导出工具类
 */
public class ExcelUtils {


    private static final Logger log = LoggerFactory.getLogger(ExcelUtils.class);
    private static final int MAX_FILES = 16;
    /**
     * Chunk size used when copying attachment streams into a zip and when downloading an image
     * into memory.
     */
    private static final int BUFFER_SIZE = 8192; // 8KB buffer

    /**
     * 处理集合类型数据
     */
    private static void processCollectionData(Map<String, Object> data) {
        // For each List value, the entries of each Map item are copied back into data under
        // "key.n.field", with n counting Map items from 1. For example, key "crew" with
        // [{name=A},{name=B}] adds "crew.1.name"=A and "crew.2.name"=B. Items that are not Maps
        // are skipped.
        data.forEach((key, value) -> {
            if (value instanceof List) {
                // AtomicInteger gives the lambda a mutable counter, since a plain local int
                // captured by a lambda must be effectively final.
                AtomicInteger index = new AtomicInteger(1);
                ((List<?>) value).forEach(item -> {
                    if (item instanceof Map) {
                        ((Map<?, ?>) item).forEach((fieldName, fieldValue) -> {
                            String newKey = key + "." + index.get() + "." + fieldName;
                            data.put(newKey, fieldValue);
                        });
                        // The counter advances only after a Map item, so skipped items do not use
                        // up a number.
                        index.incrementAndGet();
                    }
                });
            }
        });
    }

    /**
     * 生成列表excel文件
     */
    public static byte[] excelFile(String excelName,String fileName, Map<String, Object> fileMap,String url,
                                   Integer col1, Integer row1,
                                   Integer col2, Integer row2) throws IOException {
        // Loads "excel/"+fileName from the classpath, fills it, evaluates formulas, optionally
        // anchors a picture on the first sheet and returns the workbook bytes. Every exception,
        // including a missing template, is caught below and rethrown as RuntimeException "Download
        // failed" with the cause attached.
        try {
            // 加载 Excel 模板文件
            String templateFileName = "excel/" + fileName;
            InputStream templateStream = ExcelUtils.class.getClassLoader().getResourceAsStream(templateFileName);
            if (templateStream == null) {
                throw new FileNotFoundException("Template file not found");
            }

            // The template path was already fixed in templateFileName, so replacing fileName here
            // does not change which template is read.
            if(StringUtils.isNotEmpty( excelName )){
                fileName = excelName;
            }
            // 创建一个字节输出流，用于接收 excel 数据
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // The writer copies the template's content and layout and writes the result into
            // outputStream, not to a file.
            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(templateStream);

            // The format is chosen by whether the path contains ".xlsx" anywhere. Any other name,
            // such as "crew.xls" or one with no extension, gets an XLS writer.
            ExcelWriter excelWriter;
            // 判断模板格式是 xlsx 还是 xls
            if (templateFileName.contains(".xlsx")) {
                excelWriter = excelWriterBuilder.excelType(ExcelTypeEnum.XLSX).build();
            } else {
                excelWriter = excelWriterBuilder.excelType(ExcelTypeEnum.XLS).build();
            }

            // 注册合并策略
            WriteSheet writeSheet = EasyExcel.writerSheet()
                    .registerWriteHandler(new CustomMergeStrategy())
                    .build();

            // 创建一个填充配置对象，用于控制 excel 数据填充时的行为
            FillConfig fillConfig = FillConfig.builder().forceNewRow(Boolean.TRUE).build();

            // Collects the scalar values so they can be filled together after all list blocks are
            // in place.
            Map<String, Object> map = new HashMap<>();
            // Each List is filled under its own key as the FillWrapper name, so placeholders of
            // the form {key.field} repeat once per element. forceNewRow inserts rows for the
            // elements, so template rows below a list are pushed down instead of overwritten.
            for (Map.Entry<String, Object> entry : fileMap.entrySet()) {
                // 如果 value 是一个 List 对象，则使用 EasyExcel 提供的方法将其填充到模板文件中
                if (entry.getValue() instanceof List) {
                    excelWriter.fill(new FillWrapper(entry.getKey(), (List<?>) entry.getValue()), fillConfig, writeSheet);
                } else {
                    // 否则，将其存储到一个新的 Map 对象中
                    map.put(entry.getKey(), entry.getValue());
                }
            }

            // 最后，将整个 Map 对象一次性填充到模板文件中
            excelWriter.fill(map, writeSheet);
            // The workbook held by the still-open writer is the one being written. Evaluating
            // every formula here, before finish, stores computed results for cells that refer to
            // the filled data.
            Workbook workbook = excelWriter.writeContext().writeWorkbookHolder().getWorkbook();
            workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();

            // The picture is added only when the URL is non-empty and all four anchor coordinates
            // are given. If any coordinate is null, the image step is skipped without error.
            if(StringUtil.isNotEmpty(url) && col1!=null && row1!=null && col2!=null && row2!=null) {
                // 加载图片并添加到工作簿中
                byte[] imageBytes = null;
                try {
                    // loadImageToMemory catches its own failures and returns null, so a download
                    // error normally shows up as null bytes rather than through this catch.
                    imageBytes = loadImageToMemory(url);
                } catch (Exception e) {
                    log.error("Error loading image: ", e);
                }

                if (Objects.nonNull(imageBytes)) {
                    // The bytes are registered with the JPEG picture type whatever their actual
                    // encoding.
                    int pictureIdx = workbook.addPicture(imageBytes, Workbook.PICTURE_TYPE_JPEG);

                    // 创建绘图对象并计算位置
                    Sheet sheet = workbook.getSheetAt(0);
                    // The picture always goes on sheet index 0, whichever sheet the fills touched.
                    Drawing<?> drawing = sheet.createDrawingPatriarch();
                    CreationHelper helper = workbook.getCreationHelper();

                    // Anchor values are zero-based column and row indexes with no in-cell offsets.
                    // For example, col1=0, row1=0, col2=3, row2=5 stretches the image from the
                    // top-left of A1 to the top-left of D6, covering A1:C5.
                    ClientAnchor anchor = helper.createClientAnchor();
                    anchor.setCol1(col1);   // 起始列
                    anchor.setRow1(row1);   // 起始行
                    anchor.setCol2(col2);   // 结束列
                    anchor.setRow2(row2);   // 结束行

                    drawing.createPicture(anchor, pictureIdx);
                }
            }

            // 最后，关闭 excelWriter 并将其写入到字节输出流中
            excelWriter.finish();

            // finish above flushes the workbook into outputStream, so the array is complete only
            // after it has run.
            return outputStream.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException("Download failed", e); // 抛出一个 RuntimeException 异常，表示下载失败
        }
    }

    /**
     * 生成列表excel文件
     */
    public static byte[] excelFile(String excelName,String fileName, Map<String, Object> fileMap) throws IOException {
        // Same template fill as the image overload, but it registers no merge strategy and places
        // no picture. It also marks the workbook for recalculation when it is opened. Failures are
        // likewise wrapped in RuntimeException "Download failed".
        try {
            // 加载 Excel 模板文件
            String templateFileName = "excel/" + fileName;
            InputStream templateStream = ExcelUtils.class.getClassLoader().getResourceAsStream(templateFileName);
            if (templateStream == null) {
                throw new FileNotFoundException("Template file not found");
            }

            if(StringUtils.isNotEmpty( excelName )){
                fileName = excelName;
            }
            // 创建一个字节输出流，用于接收 excel 数据
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(templateStream);

            ExcelWriter excelWriter;
            // 判断模板格式是 xlsx 还是 xls
            if (templateFileName.contains(".xlsx")) {
                excelWriter = excelWriterBuilder.excelType(ExcelTypeEnum.XLSX).build();
            } else {
                excelWriter = excelWriterBuilder.excelType(ExcelTypeEnum.XLS).build();
            }


            // A plain sheet with no write handler, unlike the image overload, which registers
            // CustomMergeStrategy.
            WriteSheet writeSheet = EasyExcel.writerSheet().build();


            // 创建一个填充配置对象，用于控制 excel 数据填充时的行为
            FillConfig fillConfig = FillConfig.builder().forceNewRow(Boolean.TRUE).build();

            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : fileMap.entrySet()) {
                // 如果 value 是一个 List 对象，则使用 EasyExcel 提供的方法将其填充到模板文件中
                if (entry.getValue() instanceof List) {
                    excelWriter.fill(new FillWrapper(entry.getKey(), (List<?>) entry.getValue()), fillConfig, writeSheet);
                } else {
                    // 否则，将其存储到一个新的 Map 对象中
                    map.put(entry.getKey(), entry.getValue());
                }
            }

            // 最后，将整个 Map 对象一次性填充到模板文件中
            excelWriter.fill(map, writeSheet);
            Workbook workbook = excelWriter.writeContext().writeWorkbookHolder().getWorkbook();
            workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
            // In addition to the values cached by evaluateAll, this flag asks the spreadsheet
            // application to recompute all formulas when the file is opened.
            workbook.setForceFormulaRecalculation(true);
            excelWriter.finish();
            return outputStream.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException("Download failed", e); // 抛出一个 RuntimeException 异常，表示下载失败
        }
    }


    /**
     * 下载 zip，包括 excel 文件和附属文件
     *
     * @param excelName
     * @param fileName
     * @param fileMap
     * @param attachmentFileList
     */
    public static byte[] exportToZip(String excelName,
                              String fileName, Map<String, Object> fileMap,
                              List<String> attachmentFileList,List<String> attachmentFileNameList,String outputFileName) throws IOException {
        // Fills the template into excelBos, then writes a zip whose first entry is the workbook
        // and whose following entries are the attachments in list order. Unlike excelFile, it does
        // no formula evaluation, and template and zip I/O errors reach the caller as IOException.
        try (ByteArrayOutputStream zipOut = new ByteArrayOutputStream();
             ZipOutputStream zos = new ZipOutputStream(zipOut)) {

            // 使用 ByteArrayOutputStream 替代直接创建 Excel 文件
            ByteArrayOutputStream excelBos = new ByteArrayOutputStream();
            // The template stream is closed by this try. The writer is finished inside the block,
            // so excelBos holds the whole workbook before it is zipped.
            try (InputStream templateStream = ExcelUtils.class.getClassLoader().getResourceAsStream("excel/" + fileName)) {

                // 确保模板文件存在
                if (templateStream == null) {
                    throw new FileNotFoundException("Template file not found");
                }

                // 使用 EasyExcel 写入 Excel 数据到内存流中
                ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(excelBos).withTemplate(templateStream);

                ExcelWriter excelWriter;
                // Same substring test as excelFile: any name without ".xlsx" is written as XLS.
                if (fileName.contains(".xlsx")) {
                    excelWriter = excelWriterBuilder.excelType(ExcelTypeEnum.XLSX).build();
                } else {
                    excelWriter = excelWriterBuilder.excelType(ExcelTypeEnum.XLS).build();
                }

                WriteSheet writeSheet = EasyExcel.writerSheet().build();
                FillConfig fillConfig = FillConfig.builder().forceNewRow(Boolean.TRUE).build();

                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, Object> entry : fileMap.entrySet()) {
                    if (entry.getValue() instanceof List) {
                        excelWriter.fill(new FillWrapper(entry.getKey(), (List<?>) entry.getValue()), fillConfig, writeSheet);
                    } else {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }

                excelWriter.fill(map, writeSheet);
                // Must run before excelBos is read below, or the zip entry would contain an
                // incomplete workbook.
                excelWriter.finish();
            }

            // 写入 Excel 文件
            if(StringUtils.isNotEmpty( excelName )){
                // The zip entry is named after excelName when it is given, otherwise after the
                // template's path relative to "excel/". For example, a template "crew/list.xlsx"
                // becomes the entry "crew/list.xlsx", with a folder, inside the zip.
                fileName = excelName;
            }
            zos.putNextEntry(new ZipEntry(fileName));
            zos.write(excelBos.toByteArray());
            zos.closeEntry();

            // 复用缓冲区
            byte[] buffer = new byte[BUFFER_SIZE];

            // 写入附件文件
            if (attachmentFileList != null && attachmentFileList.size() > 0) {
                // attachmentFileNameList is read in parallel by index. When it is non-empty it
                // must have at least as many entries as attachmentFileList, or get throws
                // IndexOutOfBoundsException.
                for (int index = 0; index < attachmentFileList.size(); index++) {
                    InputStream inputStream = null;
                    try {
                        // An empty name means the entry name is derived from the source below.
                        String folderName = StringUtils.EMPTY;
                        if (attachmentFileNameList != null && attachmentFileNameList.size() > 0) {
                            folderName = attachmentFileNameList.get(index);
                        }
                        if (attachmentFileList.get(index).startsWith("http://") || attachmentFileList.get(index).startsWith("https://")) {
                            URL url = new URL(attachmentFileList.get(index));
                            inputStream = url.openStream();
                            if (StringUtils.isEmpty(folderName)) {
                                folderName = attachmentFileList.get(index).substring(attachmentFileList.get(index).lastIndexOf('/') + 1);
                            }
                            URLEncoder.encode(folderName, "UTF-8");
                            // ZipOutputStream rejects a second entry with the same name by
                            // throwing ZipException, an IOException, which the catch below turns
                            // into RuntimeException.
                            zos.putNextEntry(new ZipEntry(folderName));
                        } else {
                            // Anything that is not an http(s) URL is treated as a local filesystem
                            // path, relative to the working directory if it is not absolute.
                            File file = new File(attachmentFileList.get(index));
                            if (file.exists()) {
                                inputStream = Files.newInputStream(file.toPath());
                                if (StringUtils.isEmpty(folderName)) {
                                    folderName = file.getName();
                                }
                                URLEncoder.encode(folderName, "UTF-8");
                                zos.putNextEntry(new ZipEntry(folderName));
                            } else {
                                // A missing local file adds no entry. The finally block still
                                // runs, with inputStream null.
                                continue; // 文件不存在，跳过
                            }
                        }

                        int len;
                        // Copies the source in BUFFER_SIZE chunks, reusing one buffer for all
                        // attachments. The entry is closed only after the source is fully read.
                        while ((len = inputStream.read(buffer)) > 0) {
                            zos.write(buffer, 0, len);
                        }
                        zos.closeEntry();
                    } catch (IOException e) {
                        // One unreadable attachment aborts the whole zip rather than skipping that
                        // file.
                        throw new RuntimeException("Download failed", e);
                    } finally {
                        // Closes each source before the next attachment, on every path including
                        // continue and exceptions.
                        if (inputStream != null) {
                                inputStream.close();
                        }
                    }
                }
            }

            // 写完 zip 目录后再取字节
            zos.finish();
            return zipOut.toByteArray();
        }
    }

    /**
     * 导出 word 文件
     *
     */
    public static byte[] exportWord(String excelName,String fileName, Map<String, Object> data,Configure config) throws IOException {

        // A null or whitespace-only template name is rejected before any classpath lookup.
        if (fileName == null || fileName.trim().isEmpty()) {
            throw new IllegalArgumentException("The file name cannot be empty");
        }

        // Use ClassPathResource to load template
        ClassPathResource templateResource = new ClassPathResource("excel/" + fileName);

        // Check if template file exists
        if (!templateResource.exists()) {
            // A missing template is reported as IOException naming the file, not as an empty
            // document.
            throw new IOException("Template file does not exist: " + fileName);
        }

        // Read the template file as stream
        try (InputStream is = templateResource.getInputStream();
             ByteArrayOutputStream os = new ByteArrayOutputStream();
             XWPFTemplate template = XWPFTemplate.compile(is, config).render(data)) {

               // compile parses the template with config, and render replaces its tags with values
               // from data. The array is returned before try-with-resources closes the template
               // and streams.
               template.write(os);
               String[] split = excelName.split("/");
               return os.toByteArray();

        }
    }



    /**
     * 将图片加载到内存中的 byte[] 中
     */
    public static byte[] loadImageToMemory(String imageUrl) throws Exception {
        // Downloads the whole resource at imageUrl into memory. Any failure, including a malformed
        // URL, is logged by message only and yields null instead of an exception, so callers must
        // check for null.
        try (InputStream in = new URL(imageUrl).openStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            // Reads in BUFFER_SIZE chunks until the stream reports -1 at end of data.
            byte[] data = new byte[BUFFER_SIZE];
            int bytesRead;
            while ((bytesRead = in.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, bytesRead);
            }

            return buffer.toByteArray();
        }catch (Exception e){
            log.error("图片处理异常：{}",e.getMessage());
            return null;
        }
    }

    /**
     * 尝试将传入的 sheetNameList 中的每个名称匹配到模板中已有的 sheet（忽略大小写），
     * 无名称的项将使用模板中未被占用的 sheet。
     */
    public static byte[] excelFile(String excelName, String fileName, List<Map<String, Object>> sheetList, List<String> sheetNameList) throws IOException {
        // Fills several sheets of one template. Each data map goes to the template sheet matched
        // by name, or else to the next unclaimed template sheet. The result is reopened with POI
        // to evaluate formulas. An empty list is rejected because there would be no sheet to fill.
        if (sheetList == null || sheetList.isEmpty()) {
            throw new IllegalArgumentException("sheetList cannot be null or empty");
        }

        // 读取模板文件到字节数组，以便我们既能用 Workbook 读取名称，也能用 EasyExcel 基于同一份模板填充
        InputStream templateStream = ExcelUtils.class.getClassLoader().getResourceAsStream("excel/" + fileName);
        // Unlike the other overloads, the error message includes the full classpath path that was
        // tried.
        if (templateStream == null) {
            throw new FileNotFoundException("Template file not found: excel/" + fileName);
        }
        byte[] templateBytes;
        try (InputStream in = templateStream) {
            templateBytes = toByteArray(in);
        }

        // 使用 Apache POI 读取模板里已有的 sheet 名称，并构建 name -> index 映射（忽略大小写）
        List<String> templateSheetNames = new ArrayList<>();
        // Maps each normalized sheet name to its index for lookups that ignore case and
        // surrounding spaces.
        Map<String, Integer> templateIndexMap = new HashMap<>(); // key -> index (lower-case trimmed name)
        try (InputStream tmpIn = new ByteArrayInputStream(templateBytes);
             Workbook templateWorkbook = WorkbookFactory.create(tmpIn)) {
            for (int i = 0; i < templateWorkbook.getNumberOfSheets(); i++) {
                String name = templateWorkbook.getSheetName(i);
                templateSheetNames.add(name);
                // A null name maps to the empty key. For example, a template sheet " Crew " is
                // found under "crew", so a requested name "CREW" matches it.
                String key = (name == null) ? "" : name.trim().toLowerCase();
                // 只保留第一个匹配
                if (!templateIndexMap.containsKey(key)) {
                    templateIndexMap.put(key, i);
                }
            }
        } catch (Exception e) {
            // Any POI failure while reading the sheet names is reported as IOException with the
            // cause attached.
            throw new IOException("Failed to read template workbook to get sheet names", e);
        }

        // Keeps the original template path for the format check, because fileName may be replaced
        // by excelName next.
        String templateFileName = fileName;
        if (StringUtils.isNotEmpty(excelName)) {
            fileName = excelName;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // 基于模板创建 writer
        ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(new ByteArrayInputStream(templateBytes));
        ExcelWriter excelWriter;
        // This overload checks the ending without regard to case, so "List.XLSX" builds an XLSX
        // writer. A null path or any other ending builds an XLS writer.
        if (templateFileName != null && templateFileName.toLowerCase().endsWith(".xlsx")) {
            excelWriter = excelWriterBuilder.excelType(ExcelTypeEnum.XLSX).build();
        } else {
            excelWriter = excelWriterBuilder.excelType(ExcelTypeEnum.XLS).build();
        }

        // The finally block finishes the writer even when an unknown sheet name aborts the loop
        // with IllegalArgumentException.
        try {
            // 用于跟踪哪些模板下标被使用
            Set<Integer> usedTemplateIndexes = new HashSet<>();
            // Moves forward only and skips indexes already claimed, so unnamed entries take
            // template sheets in order.
            int nextUnusedTemplateIndexPointer = 0;

            for (int idx = 0; idx < sheetList.size(); idx++) {
                Map<String, Object> fileMap = sheetList.get(idx);

                // 读取请求中的 sheetName（可能为 null 或空）
                String desiredSheetName = null;
                // A sheetNameList shorter than sheetList is allowed. Missing, null and blank names
                // all count as unnamed.
                if (sheetNameList != null && sheetNameList.size() > idx) {
                    desiredSheetName = sheetNameList.get(idx);
                    if (StringUtils.isBlank(desiredSheetName)) {
                        desiredSheetName = null;
                    }
                }

                Integer targetIndex = null;
                String finalSheetNameForWrite = null;

                if (desiredSheetName != null) {
                    // 有指定名称：必须在模板中存在（忽略大小写匹配），否则抛异常
                    String normalized = desiredSheetName.trim().toLowerCase();
                    // An unknown requested name aborts the export, and the message lists every
                    // template sheet name.
                    if (!templateIndexMap.containsKey(normalized)) {
                        throw new IllegalArgumentException("Sheet name not found in template: '" + desiredSheetName + "'. Available sheets: " + templateSheetNames);
                    }
                    // Named entries do not consult usedTemplateIndexes, so they can target a sheet
                    // already filled. For example, with template sheets [A,B,C] and names
                    // ["b",null,null], entry 0 gets index 1, entry 1 gets index 0 and entry 2
                    // skips the used index 1 and gets index 2.
                    targetIndex = templateIndexMap.get(normalized);
                    // 使用模板中的 exact sheet name 作为最终 sheet 名称（保持与模板一致）
                    finalSheetNameForWrite = templateSheetNames.get(targetIndex);
                } else {
                    // 未指定名称：使用模板中未被占用的第一个 sheet（按顺序）
                    // 找到下一个未被使用的模板 index
                    while (nextUnusedTemplateIndexPointer < templateSheetNames.size()
                            && usedTemplateIndexes.contains(nextUnusedTemplateIndexPointer)) {
                        nextUnusedTemplateIndexPointer++;
                    }
                    if (nextUnusedTemplateIndexPointer < templateSheetNames.size()) {
                        targetIndex = nextUnusedTemplateIndexPointer;
                        finalSheetNameForWrite = templateSheetNames.get(targetIndex);
                        nextUnusedTemplateIndexPointer++; // 标记已使用，方便后续查找
                    } else {
                        // 模板已满（没有未占用的 sheet），新增一个 sheet：index >= existing count
                        targetIndex = templateSheetNames.size() + (idx - templateSheetNames.size()); // 这里保持连续扩展
                        // With no unclaimed template sheet left, the index works out to idx
                        // itself. For example, with 2 template sheets, the fourth entry (idx 3)
                        // writes sheet index 3 named "sheet4".
                        finalSheetNameForWrite = "sheet" + (idx + 1);
                    }
                }

                // 标记已使用
                usedTemplateIndexes.add(targetIndex);

                // 构建 WriteSheet（使用找到的模板 index 和确定的最终 sheet 名）
                WriteSheet writeSheet = EasyExcel.writerSheet(targetIndex, finalSheetNameForWrite).build();
                // forceNewRow makes list fills insert rows, so content below a list block moves
                // down instead of being overwritten.
                FillConfig fillConfig = FillConfig.builder().forceNewRow(Boolean.TRUE).build();

                Map<String, Object> map = new HashMap<>();
                if (fileMap != null) {
                    for (Map.Entry<String, Object> entry : fileMap.entrySet()) {
                        if (entry.getValue() instanceof List) {
                            excelWriter.fill(new FillWrapper(entry.getKey(), (List<?>) entry.getValue()), fillConfig, writeSheet);
                        } else {
                            map.put(entry.getKey(), entry.getValue());
                        }
                    }
                }

                // Scalar values for this sheet are filled after its list blocks, as in the
                // single-sheet overload.
                excelWriter.fill(map, writeSheet);
            }
        } finally {
            // 始终 finish writer
            excelWriter.finish();
        }

        // 用 POI 重新打开生成的数据，重算公式并写回
        Workbook workbook = null;
        // The EasyExcel writer is already finished, so the output is reopened from its bytes with
        // POI. WorkbookFactory detects XLS or XLSX from the content itself.
        try (InputStream poiIn = new ByteArrayInputStream(outputStream.toByteArray());
             ByteArrayOutputStream finalOut = new ByteArrayOutputStream()) {
            workbook = WorkbookFactory.create(poiIn);
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            // Row and cell iteration visits only rows and cells that physically exist, and only
            // formula cells are evaluated, so one cell's failure does not stop the others.
            for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
                Sheet sheet = workbook.getSheetAt(i);
                if (sheet == null) continue;
                for (Row row : sheet) {
                    if (row == null) continue;
                    for (Cell cell : row) {
                        if (cell == null) continue;
                        if (cell.getCellType() == CellType.FORMULA) {
                            try {
                                evaluator.evaluateFormulaCell(cell);
                            } catch (Exception e) {
                                // 某些公式求值失败可以忽略
                            }
                        }
                    }
                }
            }
            // Asks the spreadsheet application to recompute formulas on open, on top of the values
            // cached by the evaluation above.
            workbook.setForceFormulaRecalculation(true);
            // The workbook is written to finalOut before close, so the returned bytes include the
            // evaluated values.
            workbook.write(finalOut);
            workbook.close();
            return finalOut.toByteArray();
        } catch (Exception e) {
            // Closes the POI workbook on failure, then reports the error as RuntimeException
            // "Download failed".
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception ignore) {
                }
            }
            throw new RuntimeException("Download failed", e);
        }
    }

    /**
     * Reads the stream in 4096-byte chunks until -1. The input is not closed here; the caller's
     * try-with-resources closes it.
     */
    private static byte[] toByteArray(InputStream in) throws IOException {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        }
    }

    /**
     * 多 sheet 导出到 zip，包括 excel 文件和附属文件
     *
     * @param excelName
     * @param fileName
     * @param sheetList
     * @param sheetNameList
     * @param attachmentFileList
     */
    public static byte[] exportToZip(String excelName,
                              String fileName, List<Map<String, Object>> sheetList, List<String> sheetNameList,
                              List<String> attachmentFileList,List<String> attachmentFileNameList,String outputFileName) throws IOException
    {
        // Fills each data map into the sheet at its list position, using a name from sheetNameList
        // or "sheetN". It then zips the workbook with attachments. Unlike the name-matching
        // excelFile overload, template sheet names are not consulted and formulas are not
        // evaluated.
        ByteArrayOutputStream excelBos = new ByteArrayOutputStream();
        try (InputStream templateStream = ExcelUtils.class.getClassLoader().getResourceAsStream("excel/" + fileName)) {
            if (templateStream == null) {
                throw new FileNotFoundException("Template file not found");
            }

            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(excelBos).withTemplate(templateStream);
            ExcelWriter excelWriter;
            if (fileName.contains(".xlsx")) {
                excelWriter = excelWriterBuilder.excelType(ExcelTypeEnum.XLSX).build();
            } else {
                excelWriter = excelWriterBuilder.excelType(ExcelTypeEnum.XLS).build();
            }

            // 写入数据到对应的 sheet
            for (int index = 0; index < sheetList.size(); index++) {
                Map<String, Object> fileMap = sheetList.get(index);
                String sheetName = "sheet" +  (index + 1);
                // If sheetNameList is shorter than sheetList, get throws and the default is used.
                // For example, ["Crew"] with three maps gives "Crew", "sheet2" and "sheet3". A
                // null entry in the list is passed on as is.
                if (sheetNameList != null && sheetNameList.size() > 0) {
                    try {
                        sheetName = sheetNameList.get(index);
                    } catch (Exception e) {
                        sheetName = "sheet" + (index + 1);
                    }
                }
                // The sheet is chosen by position index, so map 0 fills template sheet 0 whatever
                // its current name.
                WriteSheet writeSheet = EasyExcel.writerSheet(index, sheetName).build();
                FillConfig fillConfig = FillConfig.builder().forceNewRow(Boolean.TRUE).build();

                Map<String, Object> map = new HashMap<>();
                if (fileMap != null) {
                    for (Map.Entry<String, Object> entry : fileMap.entrySet()) {
                        if (entry.getValue() instanceof List) {
                            excelWriter.fill(new FillWrapper(entry.getKey(), (List<?>) entry.getValue()), fillConfig, writeSheet);
                        } else {
                            map.put(entry.getKey(), entry.getValue());
                        }
                    }
                }

                excelWriter.fill(map, writeSheet);
            }
            // Finishes before excelBos is read for the zip entry.
            excelWriter.finish();
        }

        // The entry name is excelName when given, otherwise the template path relative to
        // "excel/".
        if(StringUtils.isNotEmpty( excelName )){
            fileName = excelName;
        }

        ByteArrayOutputStream zipBos = new ByteArrayOutputStream();
        // Closing zos when this block ends writes the zip central directory, which is why zipBos
        // is read only after the block.
        try (ZipOutputStream zos = new ZipOutputStream(zipBos)) {
            byte[] buffer = new byte[BUFFER_SIZE];

            // 将生成的 Excel 写入 zip
            ZipEntry excelEntry = new ZipEntry(fileName);
            zos.putNextEntry(excelEntry);
            zos.write(excelBos.toByteArray());
            zos.closeEntry();


            // Attachments follow the same rules as the single-sheet zip: parallel names by index,
            // URL or local path sources, missing local files skipped, and any IOException aborting
            // the export.
            if (attachmentFileList != null && attachmentFileList.size() > 0) {
                for (int index = 0; index < attachmentFileList.size(); index++) {
                    InputStream inputStream = null;
                    try {
                        String folderName = StringUtils.EMPTY;
                        if(attachmentFileNameList!=null && attachmentFileNameList.size()>0) {
                            folderName = attachmentFileNameList.get(index);
                        }
                        if (attachmentFileList.get(index).startsWith("http://") || attachmentFileList.get(index).startsWith("https://")) {
                            URL url = new URL(attachmentFileList.get(index));
                            inputStream = url.openStream();
                            if(StringUtils.isEmpty(folderName)) {
                                folderName = attachmentFileList.get(index).substring(attachmentFileList.get(index).lastIndexOf('/') + 1);
                            }
                            URLEncoder.encode(folderName, "UTF-8");
                            zos.putNextEntry(new ZipEntry(folderName));
                        } else {
                            File file = new File(attachmentFileList.get(index));
                            if (file.exists()) {
                                inputStream = Files.newInputStream(file.toPath());
                                if(StringUtils.isEmpty(folderName)) {
                                    folderName = file.getName();
                                }
                                URLEncoder.encode(folderName, "UTF-8");
                                zos.putNextEntry(new ZipEntry(folderName));
                            } else {
                                continue;
                            }
                        }

                        int len;
                        while ((len = inputStream.read(buffer)) > 0) {
                            zos.write(buffer, 0, len);
                        }
                        zos.closeEntry();
                    } catch (IOException e) {
                        throw new RuntimeException("Download failed", e);
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
            }

            // 不要在这里关闭流，交给 try-with-resources
        }

        return zipBos.toByteArray();
    }


    /**
     * 下载 zip，包括 word 文件和附属文件
     *
     * @param wordName
     * @param fileName
     * @param attachmentFileList
     */
    public static byte[] exportToZip(String wordName, String fileName, Map<String, Object> data, Configure config,
                              List<String> attachmentFileList,List<String> attachmentFileNameList,String outputFileName) throws IOException
    {
        // Renders a Word template with data and config into memory, then zips it under wordName
        // followed by the attachments. The buffer holds the rendered document despite its name.
        ByteArrayOutputStream excelBos = new ByteArrayOutputStream();
        // ClassPathResource.getInputStream throws FileNotFoundException for a missing template, so
        // that case surfaces as the method's IOException.
        try (InputStream templateStream = new ClassPathResource("excel/" + fileName).getInputStream();
             XWPFTemplate template = XWPFTemplate.compile(templateStream, config).render(data)) {
            if (templateStream == null) {
                throw new FileNotFoundException("Template file not found");
            }
            template.write(excelBos);
        }

        ByteArrayOutputStream zipBos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(zipBos)) {
            byte[] buffer = new byte[BUFFER_SIZE];

            // 将生成的 Word 写入 zip
            ZipEntry wordEntry = new ZipEntry(wordName);
            // wordName becomes the first entry's name as is, so it must be non-null, because
            // ZipEntry rejects a null name.
            zos.putNextEntry(wordEntry);
            zos.write(excelBos.toByteArray());
            zos.closeEntry();


            // Attachments follow the same rules as the Excel zips: parallel names by index, URL or
            // local path sources, missing local files skipped, and any IOException aborting the
            // export.
            if (attachmentFileList != null && attachmentFileList.size() > 0) {
                for (int index = 0; index < attachmentFileList.size(); index++) {
                    InputStream inputStream = null;
                    try {
                        String folderName = StringUtils.EMPTY;
                        if(attachmentFileNameList!=null && attachmentFileNameList.size()>0) {
                            folderName = attachmentFileNameList.get(index);
                        }
                        if (attachmentFileList.get(index).startsWith("http://") || attachmentFileList.get(index).startsWith("https://")) {
                            URL url = new URL(attachmentFileList.get(index));
                            inputStream = url.openStream();
                            if(StringUtils.isEmpty(folderName)) {
                                folderName = attachmentFileList.get(index).substring(attachmentFileList.get(index).lastIndexOf('/') + 1);
                            }
                            URLEncoder.encode(folderName, "UTF-8");
                            zos.putNextEntry(new ZipEntry(folderName));
                        } else {
                            File file = new File(attachmentFileList.get(index));
                            if (file.exists()) {
                                inputStream = Files.newInputStream(file.toPath());
                                if(StringUtils.isEmpty(folderName)) {
                                    folderName = file.getName();
                                }
                                URLEncoder.encode(folderName, "UTF-8");
                                zos.putNextEntry(new ZipEntry(folderName));
                            } else {
                                continue;
                            }
                        }

                        int len;
                        while ((len = inputStream.read(buffer)) > 0) {
                            zos.write(buffer, 0, len);
                        }
                        zos.closeEntry();
                        inputStream.close();
                    } catch (IOException e) {
                        throw new RuntimeException("Download failed", e);
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
            }
            // finish writes the central directory so the array read below is a complete zip before
            // try-with-resources closes the stream.
            zos.finish();
            String[] split = outputFileName.split("/");
            return zipBos.toByteArray();
        }
    }



    /**
     * 获取 模版的文件名
     * @param templateFileName 模版的完整路径
     */

    public static  String getTemplateFileName(String templateFileName){
        // Returns the text after the last '/'. For example, "excel/crew/list.xlsx" gives
        // "list.xlsx". A path with no slash is returned whole, and "a/" gives "a", because split
        // drops trailing empty strings.
        String[] arr = templateFileName.split("/");
        return arr[arr.length-1];
    }


    /**
     * 删除整行并向上移动下面的行
     * @param sheet 工作表
     * @param rowIndex 需要删除的行下标
     */
    public static void removeRow(Sheet sheet, int rowIndex) {
        // A null sheet is ignored rather than reported.
        if (sheet == null) {
            return;
        }

        // 获取工作表的最后一行
        int lastRowNum = sheet.getLastRowNum();

        // For an inner row, the rows below move up by one and overwrite it. For example, with
        // lastRowNum 10 and rowIndex 4, rows 5..10 become 4..9. The last row is removed instead,
        // and a negative or out-of-range index changes nothing.
        if (rowIndex >= 0 && rowIndex < lastRowNum) {
            // 向上移动行
            sheet.shiftRows(rowIndex + 1, lastRowNum, -1);
        } else if (rowIndex == lastRowNum) {
            // 如果是最后一行，移除这一行
            Row removingRow = sheet.getRow(rowIndex);
            if (removingRow != null) {
                sheet.removeRow(removingRow);
            }
        }
    }


    /**
     * Returns the cell as displayed, with its number or date format applied. With an evaluator,
     * formulas give their computed result; without one, the formula text is returned. A null cell
     * and any formatting error both give "".
     */
    public static String getCellValue(Cell cell, FormulaEvaluator evaluator) {
        if (cell == null) {
            return "";
        }


        // A new formatter is created on each call, so no formatting state carries over between
        // cells.
        DataFormatter formatter = new DataFormatter();
        try {
            if (evaluator != null) {
                return formatter.formatCellValue(cell, evaluator);
            } else {
                return formatter.formatCellValue(cell);
            }
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 从 xlsx 字节数组中按匹配条件删除符合条件的行（相对行移位）
     * @param bytes 模板或已写入目标内容的 xlsx 字节数组
     * @param sheetIndex 目标 sheet 索引（0-based）
     * @param matchCellIndex 用来匹配判断的列索引（0-based），例如 7
     * @param matchValue 期望的匹配值
     * @param rowOffset 相对于匹配行的偏移量，例如向下一行 +1
     * @return 修改后的 xlsx 字节数组，如果没有可删除的目标行则返回原始字节数组
     */
    public static byte[] removeRowRelativeToMatchingCellValue(byte[] bytes, int sheetIndex, int matchCellIndex, String matchValue, int rowOffset) throws IOException {
        // Null input gives null. Only xlsx is read, because XSSFWorkbook is used, so XLS bytes
        // fail with an exception.
        if (bytes == null) return null;
        try (ByteArrayInputStream bis = new ByteArrayInputStream(bytes)) {
            try (Workbook wb = new XSSFWorkbook(bis)) {
                try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
                    // A sheet index out of range returns the original bytes unchanged rather than
                    // throwing.
                    if (sheetIndex < 0 || sheetIndex >= wb.getNumberOfSheets()) return bytes;
                    Sheet sheet = wb.getSheetAt(sheetIndex);
                    FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();

                    // 收集要删除的目标行索引
                    List<Integer> targets = new ArrayList<>();
                    int first = sheet.getFirstRowNum();
                    int last = sheet.getLastRowNum();
                    // Scans every existing row and compares the displayed text of matchCellIndex
                    // exactly and case-sensitively. matchValue must therefore be non-null.
                    for (int i = first; i <= last; i++) {
                        Row row = sheet.getRow(i);
                        if (row == null) continue;
                        Cell cell = row.getCell(matchCellIndex);
                        String cellVal = getCellValue(cell, evaluator);
                        if (matchValue.equals(cellVal)) {
                            // For example, a match at row 7 with rowOffset +1 targets row 8. A
                            // target outside first..last is dropped, not clamped.
                            int targetRowIndex = i + rowOffset;
                            if (targetRowIndex >= first && targetRowIndex <= last) {
                                targets.add(targetRowIndex);
                            }
                        }
                    }

                    if (targets.isEmpty()) return bytes; // 无变化，返回原始内容

                    // 按照目标行号从大到小删除，防止后续索引变更影响
                    TreeSet<Integer> toDelete = new TreeSet<>(Comparator.reverseOrder());
                    toDelete.addAll(targets);
                    for (int targetIndex : toDelete) {
                        removeRow(sheet, targetIndex);
                    }

                    // Writes the edited workbook. Row shifts made by removeRow are kept, and other
                    // sheets stay as read.
                    wb.write(bos);
                    return bos.toByteArray();
                }
            }
        }
    }




    /**
     * 图片填充
     */
    public static WriteCellData<Void> imageCells(byte[] bytes) throws IOException {
        // Wraps raw image bytes as a cell value for EasyExcel writes. Null bytes give a cell with
        // no image data instead of an exception.
        WriteCellData<Void> writeCellData = new WriteCellData<>();

        if(Objects.isNull(bytes)){
            return writeCellData;
        }

        // The cell carries a single image entry holding the given bytes as is, with no type or
        // position settings.
        List<ImageData> imageDataList = new ArrayList<>();
        writeCellData.setImageDataList(imageDataList);
        ImageData imageData = new ImageData();
        imageDataList.add(imageData);
        imageData.setImage(bytes);

        return writeCellData;
    }
}
