/*
 * Builds a new sheet from a list of row maps, adds it to an existing workbook passed in as bytes,
 * and returns the rewritten workbook as bytes. insertSheet opens the workbook and writes a bold
 * grey header row, then one bordered row per map in header order. Configured image columns become
 * pictures fetched over HTTP, and configured Date columns get a date format. Widths of the other
 * columns are then estimated from their text, and when protection is on every sheet in the
 * workbook is locked before serialization. Downloaded images sit in a static cache shared by all
 * calls, and the helpers at the end classify URLs by file extension.
 */
package com.norredex.seacon.backend.utils;

import com.norredex.common.core.exception.DataException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelExportUtils {

    // 获取全局日志对象
    private static final Logger LOGGER = Logger.getLogger(ExcelExportUtils.class.getName());

    // 图片URL -> byte[]
    private static final Map<String, byte[]> IMAGE_CACHE = new ConcurrentHashMap<>();

    /**
     * 图片单元格高度和宽度设置
     */
    public static class ImageDimension {
        /**
         * Height in points applied to each row that receives an image in the column.
         */
        public final float rowHeightPoints;
        /**
         * Width in characters; handleImageCell multiplies it by 256 because POI column widths are
         * in 1/256 of a character.
         */
        public final int columnWidthChars;

        public ImageDimension(float rowHeightPoints, int columnWidthChars) {
            this.rowHeightPoints = rowHeightPoints;
            this.columnWidthChars = columnWidthChars;
        }
    }

    /**
     * 配置选项
     * 通过 Builder 模式简化配置传递
     */
    public static class InsertSheetOptions {
        /**
         * Keys whose String values are treated as image URLs; these columns take precedence over
         * date handling and are skipped by adjustColumnWidths.
         */
        public Set<String> imageColumns = Collections.emptySet();
        /**
         * Column key to a date pattern; the pattern is used both as the Excel data format and as a
         * SimpleDateFormat when estimating width.
         */
        public Map<String, String> dateFormatsByColumn = Collections.emptyMap();
        public Map<String, ImageDimension> imageSizeByColumn = Collections.emptyMap();
        /**
         * When null or empty, resolveHeaders takes the key order of the first data row instead.
         */
        public List<String> headers = null;
        public int defaultImageRowHeightPoints = 30;
        public int defaultImageColumnWidthChars = 10;
        /**
         * When true, every sheet in the workbook is protected, not only the inserted one.
         */
        public boolean protectSheets = true;
        public boolean lockWorkbookStructure = true;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            /**
             * build returns this same instance, so setter calls made after build still change the
             * options already handed out.
             */
            private final InsertSheetOptions options = new InsertSheetOptions();

            public Builder imageColumns(Set<String> columns) {
                // A null set becomes an empty set, so later contains checks never meet null.
                options.imageColumns = columns == null ? Collections.emptySet() : columns;
                return this;
            }

            public Builder dateFormats(Map<String, String> formats) {
                options.dateFormatsByColumn = formats == null ? Collections.emptyMap() : formats;
                return this;
            }

            public Builder imageSizes(Map<String, ImageDimension> sizes) {
                options.imageSizeByColumn = sizes == null ? Collections.emptyMap() : sizes;
                return this;
            }

            public Builder headers(List<String> headers) {
                options.headers = headers;
                return this;
            }

            public Builder protectSheets(boolean protect) {
                options.protectSheets = protect;
                return this;
            }

            public Builder lockWorkbookStructure(boolean lock) {
                options.lockWorkbookStructure = lock;
                return this;
            }

            public InsertSheetOptions build() {
                return options;
            }
        }
    }

    /**
     * 在现有 Excel 中插入 sheet
     */
    public static byte[] insertSheet(byte[] excelBytes,
                                     String sheetName,
                                     List<Map<String, Object>> data,
                                     InsertSheetOptions options) {
        // An empty export returns the input bytes untouched: no sheet is added and no protection
        // is applied.
        if (data == null || data.isEmpty()) {
            return excelBytes;
        }

        // Any failure inside this block is wrapped in a DataException, including a null options
        // object or a sheet name that already exists in the workbook.
        try (InputStream is = new ByteArrayInputStream(excelBytes);
             Workbook workbook = WorkbookFactory.create(is)) {

            // 创建sheet
            Sheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(sheetName));

            // style
            CellStyle headerStyle = createHeaderStyle(workbook);
            // One shared style for all plain and image cells keeps the workbook's style count
            // fixed, however many rows there are.
            CellStyle defaultStyle = createDefaultStyle(workbook);

            // 获得列名
            List<String> headers = resolveHeaders(data, options.headers);

            // 设置列名
            createHeaderRow(sheet, headers, headerStyle);

            // 获取绘图角色，用于插入图片
            Drawing<?> drawing = sheet.createDrawingPatriarch();

            // 写入数据
            writeDataRows(workbook, sheet, drawing, headers, data, defaultStyle, options);

            // 调整列宽
            adjustColumnWidths(sheet, headers, data, options);

            // 保护工作簿
            if (options.protectSheets) {
                // Runs after all content is written and before serialization, so the new sheet is
                // included in the protection.
                protectWorkbook(workbook, options.lockWorkbookStructure);
            }

            try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
                workbook.write(os);
                return os.toByteArray();
            }

        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    private static List<String> resolveHeaders(List<Map<String, Object>> data,
                                               List<String> headers) {
        if (headers != null && !headers.isEmpty()) {
            return new ArrayList<>(headers);
        }
        // Falls back to the first row's keys. Columns found only in later rows are not exported,
        // and the column order follows that map's iteration order.
        return new ArrayList<>(data.get(0).keySet());
    }

    private static void createHeaderRow(Sheet sheet,
                                        List<String> headers,
                                        CellStyle style) {
        // The header is row 0, which is why writeDataRows places data row i at sheet row i + 1.
        Row row = sheet.createRow(0);
        for (int i = 0; i < headers.size(); i++) {
            Cell cell = row.createCell(i);
            cell.setCellValue(headers.get(i));
            cell.setCellStyle(style);
        }
    }

    private static void writeDataRows(Workbook workbook,
                                      Sheet sheet,
                                      Drawing<?> drawing,
                                      List<String> headers,
                                      List<Map<String, Object>> data,
                                      CellStyle defaultStyle,
                                      InsertSheetOptions options) {

        // Caches one date style per pattern for this call, so the workbook gains one style per
        // distinct pattern rather than one per date cell.
        Map<String, CellStyle> dateStyleCache = new HashMap<>();

        for (int rowIndex = 0; rowIndex < data.size(); rowIndex++) {

            Row row = sheet.createRow(rowIndex + 1);
            Map<String, Object> rowData = data.get(rowIndex);

            for (int colIndex = 0; colIndex < headers.size(); colIndex++) {

                String key = headers.get(colIndex);
                // A missing key yields null, which setPlainCellValue writes as an empty string.
                Object value = rowData.get(key);
                Cell cell = row.createCell(colIndex);

                // ================= 图片列 =================
                if (options.imageColumns.contains(key)
                        && value instanceof String) {

                    // The picture is anchored at the same sheet row as the cell; the cell itself
                    // gets no value, only the border style.
                    handleImageCell(workbook,
                            drawing,
                            sheet,
                            row,
                            rowIndex + 1,
                            colIndex,
                            key,
                            (String) value,
                            options);

                    // 图片列使用默认样式
                    cell.setCellStyle(defaultStyle);

                    continue;
                }

                // ================= 日期列 =================
                if (value instanceof Date
                        && options.dateFormatsByColumn.containsKey(key)) {

                    // A Date in a column without a configured pattern skips this branch and is
                    // written as its toString text.
                    cell.setCellValue((Date) value);

                    String pattern = options.dateFormatsByColumn.get(key);

                    CellStyle dateStyle =
                            dateStyleCache.computeIfAbsent(
                                    pattern,
                                    p -> createDateStyle(workbook, p)
                            );

                    cell.setCellStyle(dateStyle);

                    continue;
                }

                // ================= 普通列 =================
                setPlainCellValue(cell, value);
                cell.setCellStyle(defaultStyle);
            }
        }
    }

    /**
     * 处理图片
     */
    private static void handleImageCell(Workbook workbook,
                                        Drawing<?> drawing,
                                        Sheet sheet,
                                        Row row,
                                        int rowIndex,
                                        int colIndex,
                                        String key,
                                        String url,
                                        InsertSheetOptions options) {
        // A blank URL leaves the cell empty, and the row height and column width are not changed.
        if (StringUtils.isBlank(url)) return;
        // 创建图片查看尺寸
        ImageDimension dim = options.imageSizeByColumn.getOrDefault(key,
                new ImageDimension(options.defaultImageRowHeightPoints,
                        options.defaultImageColumnWidthChars));

        // The row height and column width are set after the picture is added. When several images
        // share a row or column, the last one processed decides the size.
        insertImage(workbook, drawing, url, rowIndex, colIndex);

        // 设置高度和宽度
        row.setHeightInPoints(dim.rowHeightPoints);
        // Example: the default of 10 chars gives 10 × 256 = 2560 width units.
        sheet.setColumnWidth(colIndex, dim.columnWidthChars * 256);
    }

    // --- 样式创建 ---

    private static CellStyle createHeaderStyle(Workbook workbook) {
        CellStyle style = workbook.createCellStyle();
        Font font = workbook.createFont();
        font.setBold(true);
        style.setFont(font);
        style.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        setBorder(style);
        return style;
    }

    private static CellStyle createDefaultStyle(Workbook workbook) {
        CellStyle style = workbook.createCellStyle();
        setBorder(style);
        return style;
    }

    private static CellStyle createDateStyle(Workbook wb, String pattern) {
        CellStyle style = wb.createCellStyle();
        // getFormat returns the index of an existing format string or registers a new one, so
        // repeated patterns reuse one index.
        style.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat(pattern));
        setBorder(style);
        return style;
    }

    private static void setBorder(CellStyle style) {
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderTop(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
    }

    // --- 优化列宽计算 ---
    private static void adjustColumnWidths(Sheet sheet,
                                           List<String> headers,
                                           List<Map<String, Object>> data,
                                           InsertSheetOptions options) {
        // Widths are clamped to between 2 and 50 weighted characters before conversion to POI
        // units.
        final int MIN_WIDTH = 2;
        final int MAX_WIDTH = 50;

        Map<String, SimpleDateFormat> dateFormatCache = new HashMap<>();

        for (int colIndex = 0; colIndex < headers.size(); colIndex++) {
            String header = headers.get(colIndex);

            // Image columns keep only the width set in handleImageCell; if none of their cells
            // held a non-blank URL string, their width stays at the sheet default.
            if (options.imageColumns.contains(header)) {
                continue; // 图片列已设置固定宽度
            }

            int maxLength = getStringLength(header);

            for (Map<String, Object> row : data) {
                Object value = row.get(header);
                if (value == null) continue;
                String displayValue;
                if (value instanceof Date
                        && options.dateFormatsByColumn.containsKey(header)) {
                    String pattern = options.dateFormatsByColumn.get(header);
                    // SimpleDateFormat is not thread-safe, but this cache is local to one call, so
                    // sharing instances inside the loop is fine.
                    SimpleDateFormat sdf = dateFormatCache.computeIfAbsent(pattern, SimpleDateFormat::new);
                    displayValue = sdf.format((Date) value);
                } else {
                    displayValue = value.toString();
                }
                maxLength = Math.max(maxLength, getStringLength(displayValue));
            }

            maxLength = Math.min(Math.max(maxLength, MIN_WIDTH), MAX_WIDTH);
            // Example: header "名称" weighs 4 and the longest value "abc" weighs 3, so the width is
            // 4 × 256 + 500 = 1524 units; the extra 500 is padding.
            sheet.setColumnWidth(colIndex, maxLength * 256 + 500);
        }
    }

    private static int getStringLength(String str) {
        if (str == null) return 0;
        int length = 0;
        for (char c : str.toCharArray()) {
            // Any char above 127 counts as 2, so "a名" weighs 3. This approximates wide CJK glyphs
            // but also doubles accented Latin letters.
            length += (c > 127) ? 2 : 1; // 非ASCII字符（如中文）按2个长度
        }
        return length;
    }
    // --- 普通值写入 ---
    private static void setPlainCellValue(Cell cell, Object value) {
        // Numbers of any type become doubles, so long values beyond 2^53 lose precision in the
        // cell.
        if (value == null) cell.setCellValue("");
        else if (value instanceof String) cell.setCellValue((String) value);
        else if (value instanceof Number) cell.setCellValue(((Number) value).doubleValue());
        else if (value instanceof Boolean) cell.setCellValue(((Boolean) value).booleanValue());
        else cell.setCellValue(value.toString());
    }

    private static void insertImage(Workbook workbook,
                                    Drawing<?> drawing,
                                    String imageUrl,
                                    int rowIndex,
                                    int colIndex) {
        if (StringUtils.isBlank(imageUrl)) return;

        // 获取图片
        try {
            // 从缓存获取图片；缓存满 100 张时清空，之后按需重新下载
            if (IMAGE_CACHE.size() >= 100) IMAGE_CACHE.clear();
            // If the download returns null, ConcurrentHashMap records no entry, so a failed URL is
            // tried again on its next use; an empty byte array, by contrast, is cached.
            byte[] imageBytes = IMAGE_CACHE.computeIfAbsent(imageUrl, ExcelExportUtils::downloadFileFromUrl);
            if (imageBytes == null || imageBytes.length == 0) {
                return;
            }
            // The type comes from the URL extension, not from the downloaded bytes.
            int pictureType = detectPictureType(imageUrl);
            int pictureIdx = workbook.addPicture(imageBytes, pictureType);
            CreationHelper helper = workbook.getCreationHelper();
            // Only the top-left corner is set; resize(1.0) then extends the anchor to the
            // picture's native size, so a large image can cover neighbouring cells.
            ClientAnchor anchor = helper.createClientAnchor();
            anchor.setRow1(rowIndex);
            anchor.setCol1(colIndex);
            Picture picture = drawing.createPicture(anchor, pictureIdx);
            picture.resize(1.0);

        } catch (Exception e) {
            // Failures are logged and swallowed, so one bad image leaves an empty cell and the
            // export continues.
            LOGGER.warning("插入图片失败: " + imageUrl + ", " + e.getMessage());
        }
    }
    private static int detectPictureType(String imageUrl) {
        // The leading dot makes an empty extension yield ".", which matches neither check and
        // falls back to PNG.
        String lower = "." + getFileExt(imageUrl);
        if (lower.endsWith(".png")) return Workbook.PICTURE_TYPE_PNG;
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return Workbook.PICTURE_TYPE_JPEG;
        // Any extension other than png, jpg or jpeg, such as gif or webp, is also registered as
        // PNG.
        return Workbook.PICTURE_TYPE_PNG;
    }

    // --- 保护 ---
    private static void protectWorkbook(Workbook wb, boolean lockStructure) {
        for (int i = 0; i < wb.getNumberOfSheets(); i++) {
            // Each sheet gets its own random password, which is neither stored nor returned.
            wb.getSheetAt(i).protectSheet(UUID.randomUUID().toString());
        }
        // Structure locking applies only to .xlsx workbooks; for an HSSF workbook, lockStructure
        // is ignored while the sheets are still protected.
        if (lockStructure && wb instanceof XSSFWorkbook) {
            ((XSSFWorkbook) wb).lockStructure();
        }
    }

    /**
     * 从指定 URL 下载文件并返回 byte[] 内容
     *
     * @param fileUrl 文件的 HTTP URL
     * @return 文件的字节数组；如果出错返回 null
     */
    public static byte[] downloadFileFromUrl(String fileUrl) {
        // A blank URL returns null, which insertImage treats the same as a failed download.
        if (StringUtils.isBlank(fileUrl)) return null;
        // A new HTTP client is created and closed on each call, so nothing is pooled between
        // downloads.
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            HttpGet httpGet = new HttpGet(fileUrl);
            httpGet.addHeader("User-Agent", "Mozilla/5.0"); // 模拟浏览器
            // The body is read whatever the HTTP status, so an error page can come back as image
            // bytes.
            try (CloseableHttpResponse response = httpClient.execute(httpGet);
                 InputStream inputStream = response.getEntity().getContent();
                 ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                // 将输入流内容读取到字节数组
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                LOGGER.info("文件下载成功，大小: " + outputStream.size() + " bytes");
                return outputStream.toByteArray();
            }
        } catch (Exception e) {
            LOGGER.warning("文件下载异常: " + fileUrl + "，" + e.getMessage());
            // Returning null instead of throwing lets IMAGE_CACHE.computeIfAbsent skip storing the
            // failure.
            return null;
        }
    }

    /**
     * 判断文件是否为excel文件
     * @param url 文件地址
     * @return true-是，false-不是
     */
    public static boolean isExcel(String url) {
        // The check is on the extension only; for example "report.XLSX?v=2" gives "xlsx" and
        // therefore true.
        String ext = getFileExt(url);
        return "xls".equals(ext) || "xlsx".equals(ext);
    }

    /**
     * 判断文件是否为xlsx文件
     * @param url 文件地址
     * @return true-是，false-不是
     */
    public static boolean isXlsx(String url) {
        // Matches lowercase "xlsx" only, which getFileExt already produces.
        return "xlsx".equals(getFileExt(url));
    }

    /**
     * 判断文件是否为xls文件
     * @param url 文件地址
     * @return true-是，false-不是
     */
    public static boolean isXls(String url) {
        // Example: "a.xls" returns true, while "a.xlsx" yields "xlsx" and returns false.
        return "xls".equals(getFileExt(url));
    }

    /**
     * 获取文件后缀
     * @param url 文件地址
     * @return 文件后缀
     */
    private static String getFileExt(String url) {
        // 安全检查
        if (StringUtils.isBlank(url)) return "";
        // 去掉参数部分
        int queryIndex = url.indexOf("?");
        // Cuts at the first "?", so dots inside query parameters are not taken as the extension.
        if (queryIndex > -1) {
            url = url.substring(0, queryIndex);
        }
        // 获取扩展名
        int lastDot = url.lastIndexOf('.');
        // Example: "dir/name." returns "" because the dot is the last character, and "name" with
        // no dot also returns "".
        if (lastDot == -1 || lastDot == url.length() - 1) {
            return "";
        }
        // 转小写
        return url.substring(lastDot + 1).toLowerCase();
    }

}
