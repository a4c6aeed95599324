/*
 * Fills an .xlsx template with pictures. It downloads the workbook from a URL and scans the first
 * sheet for cells whose text holds a marker. For each marker found, it removes the marker and
 * anchors a downloaded image at that cell, or writes the marker's fallback text when there is no
 * image URL or the image fails. insertImageByExactPixels turns a pixel size into an anchor that
 * spans cells, and detectPictureType tags the picture format. The changed workbook is written to
 * memory and returned as a MultipartFile named after fileName.
 */
package com.norredex.seacon.backend.hsqe.utils;

import com.norredex.seacon.backend.hsqe.config.MarkerRoleConfig;
import com.norredex.seacon.backend.hsqe.model.vo.InMemoryMultipartFile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * @类描述: 插入图片的
 */
public class ExcelImageHelper {
    /**
     * 核心方法：在Excel中插入多张图片（适配多Marker）
     * @param fileName 表格名称
     * @param markerInfoMap key=Marker占位文字，value=Marker对应的配置（URL、备用文字）
     * @return Excel文件MultipartFile
     */
    public static MultipartFile insertImagesByMarker(
            String excelUrl,String fileName,
            LinkedHashMap<String, MarkerRoleConfig> markerInfoMap, Map<String, int[]> imageSizeMap) throws Exception {
        // 1. 加载Excel
        try (InputStream in = new URL(excelUrl).openStream();
             XSSFWorkbook workbook = new XSSFWorkbook(in);
             ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {

            // Only the first sheet is scanned, so markers on other sheets stay as text.
            XSSFSheet sheet = workbook.getSheetAt(0);

            // 2. 遍历所有单元格，定位所有Marker位置
            for (Row row : sheet) {
                for (Cell cell : row) {
                    // Only string cells are checked, so a marker in a formula or numeric cell is
                    // not found.
                    if (cell.getCellType() != CellType.STRING) continue;
                    String cellVal = cell.getStringCellValue();
                    // 遍历所有Marker（支持多个Marker）
                    for (String marker : markerInfoMap.keySet()) {
                        if (!cellVal.contains(marker)) continue;
                        // The text from before this marker's removal is kept so the fallback path
                        // can put the fallback text where the marker was, with earlier markers'
                        // removals already applied.
                        String markedVal = cellVal;
                        // 2.1 清空Marker文字（插入图片后移除占位符）
                        cellVal = cellVal.replace(marker, "");
                        cell.setCellValue(cellVal);
                        // 2.2 获取当前Marker的配置（URL、备用文字）
                        MarkerRoleConfig info = markerInfoMap.get(marker);
                        // 2.3 下载图片并插入
                        if (info.getImageUrl() != null && !info.getImageUrl().isEmpty()) {
                            try (InputStream imgIn = new URL(info.getImageUrl()).openStream()) {
                                byte[] imgBytes = IOUtils.toByteArray(imgIn);
                                // 图片插入
                                int[] size = imageSizeMap.getOrDefault(marker, new int[]{100, 100});
                                insertImageByExactPixels(sheet, cell, imgBytes, size[0], size[1]);
                            } catch (Exception imgEx) {
                                // 图片失败→填充配置中的备用文字
                                cellVal = markedVal.replace(marker, Objects.toString(info.getFallbackText(), ""));
                                // Any failure while downloading or inserting lands here. The cell
                                // then shows the fallback text, or nothing when that text is null,
                                // instead of failing the whole workbook.
                                cell.setCellValue(cellVal);
                            }
                        } else {
                            // 未配置URL→填充备用文字
                            cellVal = markedVal.replace(marker, Objects.toString(info.getFallbackText(), ""));
                            cell.setCellValue(cellVal);
                        }
                    }
                }
            }
            // 3. 保存Excel
            workbook.write(outStream);
            // The workbook is written before the try block closes outStream, and the bytes are
            // copied into the returned file with the xlsx content type.
            return new InMemoryMultipartFile(
                    fileName, fileName+".xlsx",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    outStream.toByteArray()
            );
        }
    }

    /**
     * 按精确像素尺寸在Excel单元格内插入图片
     * @param sheet 工作表
     * @param cell 起始单元格（图片左上角落在该单元格）
     * @param imgBytes 图片字节流
     * @param widthPx 图片宽度（像素）
     * @param heightPx 图片高度（像素）
     */
    public static void insertImageByExactPixels(XSSFSheet sheet, Cell cell, byte[] imgBytes, int widthPx, int heightPx) {
        // 1. 初始化原生对象
        XSSFWorkbook workbook = sheet.getWorkbook();
        XSSFDrawing drawing = sheet.createDrawingPatriarch();

        // 2. 添加图片到工作簿
        int pictureIdx = workbook.addPicture(imgBytes, detectPictureType(imgBytes));

        // 3. 计算需要覆盖的行列数，使图片完全填充指定像素而不过度扩展
        int startCol = cell.getColumnIndex();
        int startRow = cell.getRowIndex();

        // 计算列跨度：累加列宽直到不小于widthPx
        double totalWidthPx = 0;
        int colSpan = 0;
        // Adds whole column widths until they reach widthPx. For example, with 64-pixel columns
        // and widthPx 100 the total goes 64, then 128, so colSpan is 2.
        while (totalWidthPx < widthPx) {
            totalWidthPx += sheet.getColumnWidthInPixels(startCol + colSpan);
            colSpan++;
            // Stops at the format's last column so a very wide picture cannot run past it.
            if (startCol + colSpan >= sheet.getWorkbook().getSpreadsheetVersion().getMaxColumns()) break;
        }
        // 最后一列内需要占用的剩余宽度
        double lastColRemainPx = widthPx - (totalWidthPx - sheet.getColumnWidthInPixels(startCol + colSpan - 1));
        // Continuing the example, the last column's share is 100 - (128 - 64) = 36 pixels, which
        // becomes dx2.
        if (lastColRemainPx < 0) lastColRemainPx = 0; // 防止负值

        // 计算行跨度
        double totalHeightPx = 0;
        int rowSpan = 0;
        while (totalHeightPx < heightPx) {
            Row r = sheet.getRow(startRow + rowSpan);
            // Row heights are in points, and multiplying by 96/72 converts them to pixels at 96
            // DPI, so a 15-point row is 20 pixels. A missing row uses the sheet's default height.
            double rowHeightPx = (r != null ? r.getHeightInPoints() : sheet.getDefaultRowHeightInPoints()) * 96f / 72.0;
            totalHeightPx += rowHeightPx;
            rowSpan++;
            // Caps the span at 101 rows for very tall pictures.
            if (rowSpan > 100) break; // 防止过大行跨度
        }
        double lastRowRemainPx = heightPx - (totalHeightPx - (sheet.getRow(startRow + rowSpan - 1) != null ?
                sheet.getRow(startRow + rowSpan - 1).getHeightInPoints() : sheet.getDefaultRowHeightInPoints()) * 96f / 72.0);
        if (lastRowRemainPx < 0) lastRowRemainPx = 0;

        // 4. 构建图片锚点：调整结束列和行以及偏移
        XSSFClientAnchor anchor = new XSSFClientAnchor();
        anchor.setCol1(startCol);        // 起始列
        anchor.setRow1(startRow);        // 起始行
        // The end cell is the last spanned column and row, and Math.max keeps it from falling
        // before the start cell.
        anchor.setCol2(Math.max(startCol, startCol + colSpan - 1)); // 结束列（剩余宽度落在该列内）
        anchor.setRow2(Math.max(startRow, startRow + rowSpan - 1)); // 结束行（剩余高度落在该行内）
        // 起始偏移为0
        anchor.setDx1(0);                // 起始列内X偏移
        anchor.setDy1(0);                // 起始行内Y偏移
        // 结束偏移为剩余宽度/高度（EMU单位）
        anchor.setDx2(Units.pixelToEMU((int) lastColRemainPx));
        // dx2 and dy2 are pixel counts converted to EMU, Office's drawing unit, with any fraction
        // of a pixel dropped by the int cast.
        anchor.setDy2(Units.pixelToEMU((int) lastRowRemainPx));

        // 5. 插入图片
        drawing.createPicture(anchor, pictureIdx);
    }

    private static int detectPictureType(byte[] imgBytes) {
        // JPEG data starts with the bytes FF D8 and GIF data with the text GIF. Anything else,
        // including empty input, is tagged as PNG.
        if (imgBytes.length > 2 && (imgBytes[0] & 0xFF) == 0xFF && (imgBytes[1] & 0xFF) == 0xD8) {
            return Workbook.PICTURE_TYPE_JPEG;
        }
        if (imgBytes.length > 3 && imgBytes[0] == 'G' && imgBytes[1] == 'I' && imgBytes[2] == 'F') {
            return XSSFWorkbook.PICTURE_TYPE_GIF;
        }
        return Workbook.PICTURE_TYPE_PNG;
    }

}
