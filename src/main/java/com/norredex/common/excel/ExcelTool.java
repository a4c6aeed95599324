package com.norredex.common.excel;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import org.springframework.web.multipart.MultipartFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the first sheet of an uploaded Excel file (xls or xlsx) into rows of cell texts.
 */
public class ExcelTool {

    /**
     * Every row of the first sheet, header rows and empty rows included, in order. Each row holds
     * the cells' texts by column (null for an empty cell); all rows are padded to the width of
     * the widest row.
     */
    public List<List<Object>> parseExcel(MultipartFile file) throws IOException {
        List<Map<Integer, String>> rawRows = new ArrayList<>();
        try (InputStream in = file.getInputStream()) {
            EasyExcel.read(in, new AnalysisEventListener<Map<Integer, String>>() {
                @Override
                public void invoke(Map<Integer, String> row, AnalysisContext context) {
                    rawRows.add(row);
                }

                @Override
                public void doAfterAllAnalysed(AnalysisContext context) {
                    // nothing to finish
                }
            }).ignoreEmptyRow(false).sheet(0).headRowNumber(0).doRead();
        }
        int width = 0;
        for (Map<Integer, String> row : rawRows) {
            for (Integer column : row.keySet()) {
                width = Math.max(width, column + 1);
            }
        }
        List<List<Object>> rows = new ArrayList<>(rawRows.size());
        for (Map<Integer, String> row : rawRows) {
            List<Object> cells = new ArrayList<>(width);
            for (int column = 0; column < width; column++) {
                cells.add(row.get(column));
            }
            rows.add(cells);
        }
        return rows;
    }
}
