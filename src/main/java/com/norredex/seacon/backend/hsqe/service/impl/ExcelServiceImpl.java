package com.norredex.seacon.backend.hsqe.service.impl;

import com.norredex.seacon.backend.system.service.ExcelService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFPictureData;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Excel解析实现
 */
@Service
public class ExcelServiceImpl implements ExcelService {
    private static final Logger log = LoggerFactory.getLogger(ExcelServiceImpl.class);
    /**
     * Reads only the first sheet of an .xlsx upload. Returns one list per row, holding that row's
     * non-empty cell texts in column order. Rows that yield no value are left out, so list
     * positions do not line up with sheet row numbers.
     */
    @Override
    public List<List<Object>> parseExcel(MultipartFile file) throws IOException, InvalidFormatException {

        List<List<Object>> dataList = new ArrayList<>();

        try (InputStream inputStream = file.getInputStream();
             XSSFWorkbook workbook = new XSSFWorkbook(inputStream)) {

            // 获取第一个sheet
            XSSFSheet sheet = workbook.getSheetAt(0);

            // 获取所有图片单元格位置
            Set<String> pictureCells = getPictureCells(sheet);

            // 遍历每一行（从第1行开始）
            for (int rowIndex = 0; rowIndex <= sheet.getLastRowNum(); rowIndex++) {
                // getRow returns null for rows that were never written, and those rows are
                // skipped.
                Row row = sheet.getRow(rowIndex);
                if (row == null) {
                    continue;
                }

                List<Object> rowData = new ArrayList<>();

                // 遍历每一列
                for (int colIndex = 0; colIndex < row.getLastCellNum(); colIndex++) {
                    // The key is the zero-based "row_col" and must be built the same way as in
                    // getPictureCells, or picture cells are never matched.
                    String cellRef = rowIndex + "_" + colIndex;
                    
                    // 遇到图片单元格，结束本行的读取
                    if (pictureCells.contains(cellRef)) {
                        log.info("跳过包含图片的单元格: 行={}, 列={}", rowIndex, colIndex);
                        // This is a break, not a continue, so every cell to the right of a
                        // picture's anchor cell is dropped as well.
                        break;
                    }

                    // CREATE_NULL_AS_BLANK turns absent cells into blank cells, so getCellValue
                    // never receives null here.
                    Cell cell = row.getCell(colIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                    String cellValue = getCellValue(cell);
                    // Empty values are dropped rather than kept as placeholders, so a blank column
                    // shifts later values left. For example, "A", "", "C" becomes ["A", "C"].
                    if(!StringUtils.isEmpty(cellValue)){
                        rowData.add(cellValue);
                    }
                }
                if(!rowData.isEmpty())
                dataList.add(rowData);
            }
        }

        return dataList;
    }

    private Set<Integer> getMergedRows(Sheet sheet) {
        Set<Integer> mergedRows = new HashSet<>();
        int mergedRegions = sheet.getNumMergedRegions();

        for (int i = 0; i < mergedRegions; i++) {
            CellRangeAddress range = sheet.getMergedRegion(i);
            for (int row = range.getFirstRow(); row <= range.getLastRow(); row++) {
                mergedRows.add(row);
            }
        }
        return mergedRows;
    }

    /**
     * Collects the top-left anchor cell of each picture as "row_col". A picture spanning several
     * cells marks only its first cell.
     */
    private Set<String> getPictureCells(XSSFSheet sheet) {
        Set<String> pictureCells = new HashSet<>();

        // 当前sheet没有绘图层时不存在图片
        if (sheet.getDrawingPatriarch() == null) {
            return pictureCells;
        }
        
        // 遍历查找图片
        for (XSSFPictureData picture : sheet.getWorkbook().getAllPictures()) {
            // 获取图片的位置信息
            sheet.getDrawingPatriarch().getShapes().forEach(shape -> {
                if (shape instanceof org.apache.poi.ss.usermodel.Picture) {
                    org.apache.poi.ss.usermodel.ClientAnchor anchor = 
                        (org.apache.poi.ss.usermodel.ClientAnchor) shape.getAnchor();
                    int rowIndex = anchor.getRow1();
                    int colIndex = anchor.getCol1();
                    
                    // 记录图片所在的单元格位置
                    pictureCells.add(rowIndex + "_" + colIndex);
                }
            });
        }
        return pictureCells;
    }


    /**
     * Converts one cell to text and never returns null.
     */
    private String getCellValue(Cell cell) {
        switch (cell.getCellType()) {
            case STRING:
                return cell.getStringCellValue().trim();
                
            // For plain numbers the cast below truncates toward zero, so 3.7 becomes "3" and -2.5
            // becomes "-2".
            case NUMERIC:
                // 判断是否是日期
                if (DateUtil.isCellDateFormatted(cell)) {
                    // Date.toString is used, not the cell's display format.
                    return cell.getDateCellValue().toString();
                }
                
                // 检查数字格式
                CellStyle cellStyle = cell.getCellStyle();
                if (cellStyle != null) {
                    cell.getSheet().getWorkbook().createDataFormat();
                    String formatString = cellStyle.getDataFormatString();
                    
                    // 如果是带前导零的数字格式，保持原样
                    if (formatString != null && formatString.startsWith("0") && formatString.contains("_")) {
                        // Pads the rounded value to at least five digits: 42 becomes "00042" and
                        // 123456 stays "123456". The width is always five, whatever the format
                        // itself specifies.
                        return String.format("%05.0f", cell.getNumericCellValue());
                    }
                }
                
                // 处理普通数字，去掉.0
                return String.valueOf((long) cell.getNumericCellValue());
                
            case BOOLEAN:
                return String.valueOf(cell.getBooleanCellValue());
                
            case FORMULA:
                // Returns the formula text, such as "SUM(A1:A3)", not its computed result.
                return cell.getCellFormula();
                
            default:
                // Blank, error and other types become "", which parseExcel then drops.
                return "";
        }
    }
}
