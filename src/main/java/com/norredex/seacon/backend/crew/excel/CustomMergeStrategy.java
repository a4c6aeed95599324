/*
 * Runs after each cell EasyExcel writes and repeats merges on later rows of a filled list. Merges
 * that cover exactly the first row of the list, and only that row, are copied to the current row.
 * The first row acts as the template. A merge is copied when the written cell sits in that merge's
 * first column. It is skipped if the target overlaps any existing merge.
 */
package com.norredex.seacon.backend.crew.excel;

import com.alibaba.excel.write.handler.CellWriteHandler;
import com.alibaba.excel.write.handler.context.CellWriteHandlerContext;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板填充合并策略：列表数据以 forceNewRow 填充时，新插入的行不带模板行的合并单元格，
 * 这里把模板行（列表第一行）里单行的横向合并区域复制到之后的每一行。
 */
public class CustomMergeStrategy implements CellWriteHandler {

    @Override
    public void afterCellDispose(CellWriteHandlerContext context) {
        if (Boolean.TRUE.equals(context.getHead())) {
            return;
        }
        Integer relativeRowIndex = context.getRelativeRowIndex();
        Cell cell = context.getCell();
        if (relativeRowIndex == null || relativeRowIndex <= 0 || cell == null) {
            return;
        }
        Sheet sheet = context.getWriteSheetHolder().getSheet();
        int rowIndex = cell.getRowIndex();
        int columnIndex = cell.getColumnIndex();
        // For example, a cell in row 12 with relative index 3 maps to template row 9.
        int templateRowIndex = rowIndex - relativeRowIndex;

        List<CellRangeAddress> toAdd = new ArrayList<>();
        // Matching only the first column adds each merge once per row, not once for every cell it
        // spans.
        for (CellRangeAddress region : sheet.getMergedRegions()) {
            // 模板行中以当前列开头的单行合并区域
            if (region.getFirstRow() == templateRowIndex && region.getLastRow() == templateRowIndex
                    && region.getFirstColumn() == columnIndex && region.getLastColumn() > columnIndex) {
                toAdd.add(new CellRangeAddress(rowIndex, rowIndex, region.getFirstColumn(), region.getLastColumn()));
            }
        }
        for (CellRangeAddress target : toAdd) {
            if (!isMerged(sheet, target)) {
                // The unsafe call skips POI's overlap check, which isMerged performs here instead.
                sheet.addMergedRegionUnsafe(target);
            }
        }
    }

    /**
     * 目标区域是否已与现有合并区域重叠
     */
    private boolean isMerged(Sheet sheet, CellRangeAddress target) {
        for (CellRangeAddress region : sheet.getMergedRegions()) {
            if (region.intersects(target)) {
                return true;
            }
        }
        return false;
    }
}
