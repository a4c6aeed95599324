package com.norredex.seacon.backend.pms.handler;

import com.alibaba.excel.write.handler.CellWriteHandler;
import com.alibaba.excel.write.handler.context.CellWriteHandlerContext;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Gives thin borders on all four sides to cells up to lastDataColumnIndex, except in rows whose
 * marker column holds "__MERGE__".
 */
public class BorderCellWriteHandler implements CellWriteHandler {
    private int lastDataColumnIndex;
    private int markerColumnIndex;
    private CellStyle borderStyle;

    /**
     * With this constructor the marker column stays 0, so the first column is the one checked for
     * "__MERGE__".
     */
    public BorderCellWriteHandler(int lastDataColumnIndex) {
        this.lastDataColumnIndex = lastDataColumnIndex;
    }

    public BorderCellWriteHandler(int lastDataColumnIndex, int markerColumnIndex) {
        this.lastDataColumnIndex = lastDataColumnIndex;
        this.markerColumnIndex = markerColumnIndex;
    }

    @Override
    public void afterCellDispose(CellWriteHandlerContext context) {
        Cell cell = context.getCell();
        if (cell == null) {
            return;
        }

        // 检查标记列是否标记了合并（__MERGE__）
        Row row = cell.getRow();
        Cell markerCell = row.getCell(markerColumnIndex);
        if (markerCell != null && "__MERGE__".equals(markerCell.getStringCellValue())) {
            return; // 有合并标记，不绘制边框
        }

        // 只处理到最后一个数据列为止
        if (cell.getColumnIndex() > lastDataColumnIndex) {
            return;
        }

        Workbook workbook = cell.getSheet().getWorkbook();
        // One style is created on first use and shared by every later cell, so it belongs to the
        // first workbook written and one instance should serve a single workbook.
        if (borderStyle == null) {
            borderStyle = workbook.createCellStyle();
            borderStyle.setBorderTop(BorderStyle.THIN);
            borderStyle.setBorderBottom(BorderStyle.THIN);
            borderStyle.setBorderLeft(BorderStyle.THIN);
            borderStyle.setBorderRight(BorderStyle.THIN);
        }
        // This replaces the cell's whole style, so any font or number format set earlier on the
        // cell is lost.
        cell.setCellStyle(borderStyle);
    }
}
