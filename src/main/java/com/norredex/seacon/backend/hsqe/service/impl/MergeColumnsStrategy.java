/*
 * Acts as an EasyExcel merge hook that runs once for each written cell. For meeting type 6 or 9,
 * it merges that cell's whole row across a fixed column span when the row falls inside a block
 * whose size comes from dataSizeList. Because every cell of a row triggers the hook,
 * canMergeRegion skips any span that overlaps an existing merge, so each row is merged at most
 * once.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.excel.metadata.Head;
import com.alibaba.excel.write.merge.AbstractMergeStrategy;

import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

//使插入页面中的新内容的表格跟下载模板一样，合并单元格

public class MergeColumnsStrategy extends AbstractMergeStrategy {

    /**
     * Must be non-null, because the comparisons below unbox it.
     */
    Integer meetingTypeId;
    /**
     * Type 6 reads index 0. Type 9 reads indexes 0 and 1, so the list must hold that many entries.
     */
    List<Integer> dataSizeList;

    public MergeColumnsStrategy(Integer meetingTypeId, List<Integer> dataSizeList) {
        this.meetingTypeId = meetingTypeId;
        this.dataSizeList = dataSizeList;
    }

    @Override
    protected void merge(Sheet sheet, Cell cell, Head head, Integer relativeRowIndex) {
        // 只对 EML01(6) 和 EML03(9) 进行合并
        if (meetingTypeId != 6 && meetingTypeId != 9) {
            return;
        }

        // This is the absolute 0-based sheet row from the cell, not relativeRowIndex.
        int rowIndex = cell.getRowIndex();

        if (meetingTypeId == 6) {
            // EML01: 参会者区域在第 71 行开始(0-indexed),所以 Excel 行号是 72 开始
            // 但由于 AbstractMergeStrategy 使用 0-indexed,我们需要检查 rowIndex >= 71
            Integer datasize = dataSizeList.get(0); // EML01 参会者数量
            // The last row of the block is never merged. With datasize 4, rows 71, 72 and 73 get
            // columns 1 to 29 merged. With datasize 1, no row qualifies.
            if (rowIndex >= 71 && rowIndex < 71 + datasize - 1) { // 新增的行合并第 1 到第 29 列
                CellRangeAddress newRegion = new CellRangeAddress(rowIndex, rowIndex, 1, 29);
                // Later cells of the same row find the span already merged and skip it.
                if (canMergeRegion(sheet, newRegion)) {
                    sheet.addMergedRegion(newRegion);
                }
            }
        } else if (meetingTypeId == 9) {
            // EML03: 两个区域需要合并
            // 参会者区域：第 10 行开始 (0-indexed),最后一行在 10 + datasize1 - 1
            // 其他船员区域：第 16 + datasize1 - 1 行开始 (0-indexed)

            Integer datasize1 = dataSizeList.get(0); // 参会者数量
            Integer datasize2 = dataSizeList.get(1); // 其他船员数量

            // 参会者区域合并 (如果 datasize1 > 1,从第 10 行开始合并)
            if (datasize1 > 1 && rowIndex >= 10 && rowIndex < 10 + datasize1 - 1) {
                CellRangeAddress newRegion = new CellRangeAddress(rowIndex, rowIndex, 1, 2); // 从第一个到第二个单元格
                if (canMergeRegion(sheet, newRegion)) {
                    sheet.addMergedRegion(newRegion);
                }
            }

            // 其他船员区域合并 (如果 datasize2 > 1,从第 16+datasize1-1 行开始合并)
            if (datasize2 > 1 && rowIndex >= 16 + datasize1 - 1 && rowIndex < 16 + datasize1 - 1 + datasize2 - 1) {
                CellRangeAddress newRegion = new CellRangeAddress(rowIndex, rowIndex, 1, 2); // 从第一个到第二个单元格
                if (canMergeRegion(sheet, newRegion)) {
                    sheet.addMergedRegion(newRegion);
                }
            }
        }
    }

    /**
     * Scans every merged region on the sheet and rejects the new range on any overlap, even a
     * partial one.
     */
    public boolean canMergeRegion(Sheet sheet, CellRangeAddress newRegion) {
        for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
            CellRangeAddress existing = sheet.getMergedRegion(i);
            if (existing.intersects(newRegion)) {  // 判断行、列范围是否重叠
                return false;
            }
        }
        return true;
    }

}
