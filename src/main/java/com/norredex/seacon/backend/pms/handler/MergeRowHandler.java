/*
 * Excel row hook that checks one marker column after each data row is written. When that cell's
 * trimmed text equals the marker value, it merges the configured columns of that row into one
 * cell, gives the region thin borders and blanks the marker cell. Header rows are skipped, and any
 * failure is logged without stopping the export.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.excel.write.handler.RowWriteHandler;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.metadata.holder.WriteTableHolder;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.RegionUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 合并包含特定标记的行
 *
 * 此类实现了RowWriteHandler接口，用于在写入Excel文件时合并特定行。
 * 确保行包含特定的标记文本，并合并指定的列。
 */
public class MergeRowHandler implements RowWriteHandler {
    private static final Logger log = LoggerFactory.getLogger(MergeRowHandler.class);
    /**
     * 用于标记判断的列索引，需要合并的是标记文本对应行的 mergeStartColumn~mergeEndColumn 列
     */
    private final int markerColumnIndex;
    /**
     * 要合并的起始列索引
     */
    private final int mergeStartColumn;
    /**
     * 要合并的结束列索引
     */
    private final int mergeEndColumn;
    /**
     * 标记文本，用于判断是否需要合并行
     */
    private final String markerValue;

    /**
     * For example, with marker column 0, merge columns 0 to 4 and marker "Total", a row whose
     * column 0 holds " Total " becomes one cell spanning columns 0 to 4, and column 0 is emptied.
     */
    @Override
    public void afterRowDispose(WriteSheetHolder writeSheetHolder, WriteTableHolder writeTableHolder, Row row, Integer relativeRowIndex, Boolean isHead) {
        if (Boolean.TRUE.equals(isHead)) {
            return; // 跳过表头
        }

        // A non-text marker cell makes getStringCellValue throw. That exception, and any region
        // POI refuses to merge, ends in the catch below, and the row stays as written.
        try {
            if (markerColumnIndex < 0) {
                return; // 无效的标记列索引
            }

            // 检查行是否包含足够的列
            if (row.getLastCellNum() <= markerColumnIndex) {
                // getLastCellNum is one past the last cell index, so a value equal to the marker
                // index means that column was never filled.
                return; // 行中没有所需的列
            }

            if (row.getCell(markerColumnIndex) == null) {
                return;
            }

            // 获取标记列的单元格值
            String cellValue = row.getCell(markerColumnIndex).getStringCellValue();
            if (cellValue == null) {
                return; // 标记列的单元格值为空
            }

            // 如果单元格值等于标记值，则合并行
            if (markerValue.equals(cellValue.trim())) {
                Sheet sheet = writeSheetHolder.getSheet();
                int rowNum = row.getRowNum();

                // 定义要合并的区域
                CellRangeAddress region = new CellRangeAddress(rowNum, rowNum, mergeStartColumn, mergeEndColumn);
                // The region uses the constructor's columns without checks, so start and end must
                // be valid indexes with start before end.
                sheet.addMergedRegion(region);

                // 设置合并区域的边框
                RegionUtil.setBorderTop(BorderStyle.THIN, region, sheet);
                RegionUtil.setBorderBottom(BorderStyle.THIN, region, sheet);
                RegionUtil.setBorderLeft(BorderStyle.THIN, region, sheet);
                RegionUtil.setBorderRight(BorderStyle.THIN, region, sheet);
                // Clearing the marker matters when the marker column is the first merged column;
                // otherwise its text would be the value the merged cell shows.
                row.getCell(markerColumnIndex).setCellValue("");
            }
        } catch (Exception e) {
            // 处理异常并记录日志
            log.warn("MergeRowHandler 合并单元格失败", e);
        }
    }

    /**
     * A negative marker index is accepted here and simply turns merging off.
     */
    public MergeRowHandler(int markerColumnIndex, int mergeStartColumn, int mergeEndColumn, String markerValue) {
        this.markerColumnIndex = markerColumnIndex;
        this.mergeStartColumn = mergeStartColumn;
        this.mergeEndColumn = mergeEndColumn;
        this.markerValue = markerValue;
    }
}
