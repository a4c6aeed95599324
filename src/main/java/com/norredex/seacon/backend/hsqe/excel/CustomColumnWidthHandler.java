/*
 * Sets a fixed width for each column of an EasyExcel sheet, chosen only by the column index of the
 * cell passed in. Widths are multiples of BASE_WIDTH in POI units of 1/256 of a character, so
 * BASE_WIDTH of 1280 is five characters wide.
 */
package com.norredex.seacon.backend.hsqe.excel;

import com.alibaba.excel.metadata.Head;
import com.alibaba.excel.metadata.data.WriteCellData;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.style.column.AbstractColumnWidthStyleStrategy;

import java.util.List;

import org.apache.poi.ss.usermodel.Cell;

public class CustomColumnWidthHandler extends AbstractColumnWidthStyleStrategy {


    /**
     * 基本宽度
     */
    private static final int BASE_WIDTH = 1280;


    @Override
    protected void setColumnWidth(WriteSheetHolder writeSheetHolder, List<WriteCellData<?>> cellDataList, Cell cell, Head head, Integer relativeRowIndex, Boolean isHead) {

        // For example column 2 gets 1280 * 8 = 10240, which is 40 characters wide; the result does
        // not depend on the cell's data, so every call for one column sets the same width.
        switch (cell.getColumnIndex()){
            case 0:
                writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), BASE_WIDTH*2);
                break;
            case 1:
                writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), BASE_WIDTH*6);
                break;
            case 2:
                writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), BASE_WIDTH*8);
                break;
            case 3:
                writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), BASE_WIDTH * 3);
                break;
            case 4:
                writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), BASE_WIDTH * 3);
                break;
            case 5:
            case 6:
                writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), BASE_WIDTH * 3);
                break;
            case 7:
                writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), BASE_WIDTH * 3);
                break;
            case 8:
                writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), BASE_WIDTH * 4);
                break;
            case 9:
            case 10:
                writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), BASE_WIDTH * 5);
                break;
            // Any column past index 10 gets three units, 15 characters.
            default:
                writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), BASE_WIDTH * 3);
                break;
        }
    }
}
