package com.norredex.seacon.backend.pms.handler;

import com.alibaba.excel.write.handler.RowWriteHandler;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.metadata.holder.WriteTableHolder;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.RegionUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 合并带标记的分组行并设置分组行样式
 *
 * Like MergeRowHandler, a data row whose marker cell equals markerValue gets columns
 * mergeStartColumn to mergeEndColumn merged into one cell. The merged cell is also styled as a
 * group title (bold, left aligned, grey fill, thin borders), and the marker cell is removed from
 * the row so it neither shows nor gets a border in the output.
 */
public class MergeRowStyleHandler implements RowWriteHandler {
    private static final Logger log = LoggerFactory.getLogger(MergeRowStyleHandler.class);

    /**
     * 标记列索引
     */
    private final int markerColumnIndex;
    /**
     * 合并起始列索引
     */
    private final int mergeStartColumn;
    /**
     * 合并结束列索引
     */
    private final int mergeEndColumn;
    /**
     * 标记文本
     */
    private final String markerValue;

    /**
     * One style per handler, created on first use from the sheet's workbook.
     */
    private CellStyle groupStyle;

    public MergeRowStyleHandler(int markerColumnIndex, int mergeStartColumn, int mergeEndColumn, String markerValue) {
        this.markerColumnIndex = markerColumnIndex;
        this.mergeStartColumn = mergeStartColumn;
        this.mergeEndColumn = mergeEndColumn;
        this.markerValue = markerValue;
    }

    @Override
    public void afterRowDispose(WriteSheetHolder writeSheetHolder, WriteTableHolder writeTableHolder, Row row, Integer relativeRowIndex, Boolean isHead) {
        if (Boolean.TRUE.equals(isHead) || markerColumnIndex < 0 || row == null) {
            return;
        }
        // A failure is logged and leaves the row as written, without stopping the export.
        try {
            Cell markerCell = row.getCell(markerColumnIndex);
            if (markerCell == null) {
                return;
            }
            String cellValue = markerCell.getStringCellValue();
            if (cellValue == null || !markerValue.equals(cellValue.trim())) {
                return;
            }
            Sheet sheet = writeSheetHolder.getSheet();
            int rowNum = row.getRowNum();

            // 样式先设置到合并范围内的每个单元格, 合并后以首个单元格显示
            CellStyle style = getGroupStyle(sheet.getWorkbook());
            for (int i = mergeStartColumn; i <= mergeEndColumn; i++) {
                Cell cell = row.getCell(i);
                if (cell == null) {
                    cell = row.createCell(i);
                }
                cell.setCellStyle(style);
            }

            CellRangeAddress region = new CellRangeAddress(rowNum, rowNum, mergeStartColumn, mergeEndColumn);
            sheet.addMergedRegion(region);
            RegionUtil.setBorderTop(BorderStyle.THIN, region, sheet);
            RegionUtil.setBorderBottom(BorderStyle.THIN, region, sheet);
            RegionUtil.setBorderLeft(BorderStyle.THIN, region, sheet);
            RegionUtil.setBorderRight(BorderStyle.THIN, region, sheet);

            // 移除标记列
            row.removeCell(markerCell);
        } catch (Exception e) {
            log.warn("MergeRowStyleHandler 合并单元格失败", e);
        }
    }

    private CellStyle getGroupStyle(Workbook workbook) {
        if (groupStyle == null) {
            CellStyle style = workbook.createCellStyle();
            Font font = workbook.createFont();
            font.setBold(true);
            style.setFont(font);
            style.setAlignment(HorizontalAlignment.LEFT);
            style.setVerticalAlignment(VerticalAlignment.CENTER);
            style.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
            style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            style.setBorderTop(BorderStyle.THIN);
            style.setBorderBottom(BorderStyle.THIN);
            style.setBorderLeft(BorderStyle.THIN);
            style.setBorderRight(BorderStyle.THIN);
            groupStyle = style;
        }
        return groupStyle;
    }
}
