/*
 * An EasyExcel merge hook that, as each cell is written, joins columns 1 and 2 of a data row into
 * one merged cell. It covers the rows starting at index 20 whose count comes from the first entry
 * of the size list, minus the last row. Rows whose range already overlaps a merged region are
 * skipped, so repeated calls for the same row add it once.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.excel.metadata.Head;
import com.alibaba.excel.write.merge.AbstractMergeStrategy;

import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

public class RAMergeColumnsStrategy extends AbstractMergeStrategy  {
    List<Integer> dataSizeList;
     public RAMergeColumnsStrategy(List<Integer> dataSizeList){
            this.dataSizeList = dataSizeList;
     }

    @Override
    protected void merge(Sheet sheet, Cell cell, Head head, Integer relativeRowIndex) {
        int rowIndex = cell.getRowIndex();
        // Only the first size is used. For a size of 4, rows 20, 21 and 22 are merged and row 23
        // is not; a size of 1 or less merges nothing.
        Integer datasize1 = dataSizeList.get(0);
        if (datasize1>1
                && rowIndex>=20
                && rowIndex<20+datasize1-1){
                CellRangeAddress newRegion = new CellRangeAddress(rowIndex, rowIndex, 1, 2);
                if (canMergeRegion(sheet, newRegion)) {
                sheet.addMergedRegion(newRegion);
                }
            }
    }

    /**
     * Scans every existing merged region and refuses the new one if any of them intersects it.
     */
    public boolean canMergeRegion(Sheet sheet, CellRangeAddress newRegion) {
        for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
            CellRangeAddress existing = sheet.getMergedRegion(i);
            if (existing.intersects(newRegion)) {
                return false;
            }
        }
        return true;
    }
}
