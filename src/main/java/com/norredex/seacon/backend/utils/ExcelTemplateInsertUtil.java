package com.norredex.seacon.backend.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.formula.FormulaParser;
import org.apache.poi.ss.formula.FormulaRenderer;
import org.apache.poi.ss.formula.FormulaShifter;
import org.apache.poi.ss.formula.FormulaType;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFEvaluationWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Utility: insert a small template (by name) into a big template (byte[]) and replace placeholders.
 *
 * 行为要点：
 * - small template position is the 0-based indices [srcStartRow..srcEndRow] in sheet index 0.
 * - 按“行”为单位扫描：若某行中任意单元格出现 {AAA.BBB} 形式的占位符，则该行属于以该前缀 AAA 的产品块（segment）；
 *   否则为普通行块（包括含 {LIST} 等混合占位符的行）。下一行连续同前缀归为同一段，前缀变化则切分新段。
 * - 对于含产品占位符的段，会在 portData 中查找与前缀同名的 List<Map>（使用 getProductListFromPortDataByKey），
 *   若找到则每个 Map 作为值注入（Map key 会转换为 "AAA.field" 形式），并复制成单独一组 segment（即重复此段）。
 * - 对于普通段（包括混合 {LIST}），一次性复制并替换 portData（不注入子 List）。
 *
 * 其余：用 shiftRows 插入行，复制样式 / 合并区域 / 列宽 / 隐藏，复制行高（逐行），保留公式。
 */
public class ExcelTemplateInsertUtil {

    /**
     * 把小模板插入到 bigBytes 的指定 targetSheetIndex（0-based）从行 insertAt（0-based）开始的位置。
     */
    public static byte[] insertTemplateBlock(
            String smallTemplateName,
            byte[] bigBytes,
            int srcStartRow,
            int srcEndRow,
            int insertAt,
            int targetSheetIndex,
            boolean overwriteColumnWidth,
            List<Map<String, Object>> portDatas
    ) throws IOException {

        // The small template is read from the classpath under "excel/"; a missing resource fails
        // here with a NullPointerException naming it. All three resources are closed on exit, and
        // the result is a new byte array.
        try (InputStream tIs = ExcelTemplateInsertUtil.class.getClassLoader().getResourceAsStream("excel/"+smallTemplateName);
             Workbook smallWb = new XSSFWorkbook(Objects.requireNonNull(tIs, "Small template not found"));
             Workbook bigWb = new XSSFWorkbook(new ByteArrayInputStream(bigBytes))) {

            // Only the first sheet of the small template is ever read.
            Sheet smallSheet = smallWb.getSheetAt(0);
            Sheet bigSheet = bigWb.getSheetAt(targetSheetIndex);
            int pasteStartRow = insertAt; // 首次复制起点，后续每次在上一次基础上加上被插入行数（含 separator）

            // Each portData map adds one full copy of the block plus one blank row. An empty
            // portDatas list returns the big workbook written back out with no inserted rows.
            for (Map<String, Object> portData : portDatas) {
                // 1) split into segments by product-column presence of {X.Y}
                List<Segment> segments = splitIntoSegmentsByProductPlaceholders(smallSheet, srcStartRow, srcEndRow);

                // 2) determine set of list keys present in this portData (keys whose value is List<Map>) — 用于从主 portData 中剔除
                Set<String> listKeysInPort = findListKeysInPortData(portData);

                // 3) compute total rows to insert for this port copy
                int totalRowsToInsert = 0;
                // This count must equal what step 7 writes, or the shifted gap and the written
                // rows disagree. Example: a 1-row normal segment, a 2-row product segment with 3
                // products, and the separator give 1 + 2*3 + 1 = 8 rows.
                for (Segment seg : segments) {
                    int len = seg.end - seg.start + 1;
                    if (seg.isProduct()) {
                        String prefix = seg.prefix; // e.g. "AAA"
                        List<Map<String, Object>> prodList = getProductListFromPortDataByKey(portData, prefix);
                        // A missing or empty product list still takes one copy of the segment,
                        // which is why the minimum is 1.
                        int repeat = Math.max(1, prodList.size());
                        totalRowsToInsert += len * repeat;
                    } else {
                        totalRowsToInsert += len;
                    }
                }
                // one blank separator row after each port copy
                totalRowsToInsert += 1;

                // 4) shift rows in big sheet to make room (pasteStartRow..pasteStartRow+totalRowsToInsert-1 will be empty after shift)
                int lastRow = bigSheet.getLastRowNum();
                // Inserting at or past the last row needs no shift. Row heights move with the
                // shifted rows.
                if (pasteStartRow <= lastRow) {
                    bigSheet.shiftRows(pasteStartRow, lastRow, totalRowsToInsert, true, false);
                }

                // 5) copy column width / hidden across the full source block range
                copyColumnSettingsRange(smallSheet, bigSheet, srcStartRow, srcEndRow, overwriteColumnWidth);

                // 6) Prepare values map for each segment: base portVals copy without any List keys
                Map<String, Object> basePortVals = new LinkedHashMap<>(portData);
                // remove list keys so they won't be substituted as big list when rendering cells
                for (String k : listKeysInPort) {
                    // Without this removal, String.valueOf of a list would be written into any
                    // {key} placeholder with that name. Lists of non-Map values are not removed
                    // and still render through String.valueOf.
                    basePortVals.remove(k);
                }

                // 7) copy segments into bigSheet starting at pasteStartRow
                int destRow = pasteStartRow;
                // Segments are written in the order and with the repeat counts used in step 3.
                for (Segment seg : segments) {
                    if (!seg.isProduct()) {
                        // normal block: copy once, with base portVals
                        copyBlockBetweenSheets(smallSheet, seg.start, seg.end, bigSheet, destRow, basePortVals);
                        destRow += (seg.end - seg.start + 1);
                    } else {
                        // product block: iterate product maps and copy the segment for each product
                        String prefix = seg.prefix;
                        List<Map<String, Object>> prodList = getProductListFromPortDataByKey(portData, prefix);
                        // With no product maps, {AAA.x} placeholders stay as literal text unless
                        // the base values happen to contain that key.
                        if (prodList.isEmpty()) {
                            // copy once with basePortVals (placeholders will be left as-is or filled)
                            copyBlockBetweenSheets(smallSheet, seg.start, seg.end, bigSheet, destRow, basePortVals);
                            destRow += (seg.end - seg.start + 1);
                        } else {
                            // for each product, merge base values + product values (transform keys to prefix.field)
                            for (Map<String, Object> prodMap : prodList) {
                                Map<String, Object> prodTransformed = transformProductMapKeys(prodMap, prefix);
                                // putAll comes second, so a product value wins over a port value
                                // with the same key.
                                Map<String, Object> mergedVals = new LinkedHashMap<>(basePortVals);
                                mergedVals.putAll(prodTransformed);
                                copyBlockBetweenSheets(smallSheet, seg.start, seg.end, bigSheet, destRow, mergedVals);
                                destRow += (seg.end - seg.start + 1);
                            }
                        }
                    }
                }

                // 8) prepare for next port: blank separator row (already counted)
                pasteStartRow = destRow + 1; // next port start after one blank line
            } // end portDatas

            // 9) 输出
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                bigWb.write(baos);
                return baos.toByteArray();
            }
        }
    }

    /* -------------------- Helper data classes & methods -------------------- */

    // Segment describes contiguous block [start..end] in srcSheet that either "belongs to product prefix `prefix`" (isProduct==true)
    private static class Segment {
        /**
         * Inclusive, 0-based row indices in the small sheet.
         */
        final int start, end;
        final String prefix; // product prefix or null for normal

        Segment(int start, int end, String prefix) {
            this.start = start;
            this.end = end;
            this.prefix = prefix;
        }

        /**
         * An empty prefix is treated like null, as a normal segment.
         */
        boolean isProduct() {
            return prefix != null && !prefix.isEmpty();
        }

        @Override
        public String toString() {
            return "Segment{" + start + "-" + end + ", prefix=" + prefix + "}";
        }
    }

    // 占位符匹配：提取 {AAA.BBB} 中的 AAA
    private static final Pattern PLACEHOLDER_PREFIX_PATTERN =
            Pattern.compile("\\{([A-Za-z0-9_]+)\\.[^}]+}");

    /**
     * 分段逻辑：按行扫描，若该行任一单元格文本包含形如 {AAA.BBB} 的占位符，则该行属于以 AAA 为前缀的产品段，
     * 否则属于普通段（包括含 {LIST} 的行）。连续行若前缀相同则归为同一段，否则切分新段。
     */
    private static List<Segment> splitIntoSegmentsByProductPlaceholders(Sheet srcSheet, int srcStart, int srcEnd) {
        // 首先逐行计算 prefix（或 null）
        List<String> rowPrefixes = new ArrayList<>();
        // A missing row gets a null prefix and joins the surrounding normal rows. Only STRING
        // cells are scanned, so a formula whose result is text never marks a row.
        for (int r = srcStart; r <= srcEnd; ++r) {
            Row row = srcSheet.getRow(r);
            String rowPrefix = null;
            if (row != null) {
                // getLastCellNum is -1 for a row without cells, so it is clamped to 0.
                for (int c = 0; c < (row.getLastCellNum() < 0 ? 0 : row.getLastCellNum()); ++c) {
                    Cell cell = row.getCell(c);
                    if (cell == null) continue;
                    if (cell.getCellType() == CellType.STRING) {
                        String v = cell.getStringCellValue();
                        if (v == null) continue;
                        Matcher m = PLACEHOLDER_PREFIX_PATTERN.matcher(v);
                        if (m.find()) {
                            rowPrefix = m.group(1); // first found prefix wins for this row
                            break;
                        }
                    }
                }
            }
            rowPrefixes.add(rowPrefix); // may be null
        }

        // 把连续同前缀的行归为一段
        List<Segment> segments = new ArrayList<>();
        int curStart = srcStart;
        // Requires srcEndRow >= srcStartRow; otherwise the list is empty and get(0) throws.
        String curPrefix = rowPrefixes.get(0);
        // Example: rows 10..13 with prefixes [null, A, A, null] give segments 10-10 (normal),
        // 11-12 (A), 13-13 (normal).
        for (int i = 1; i < rowPrefixes.size(); ++i) {
            String p = rowPrefixes.get(i);
            if (!Objects.equals(p, curPrefix)) {
                // close current segment
                segments.add(new Segment(curStart, srcStart + i - 1, curPrefix));
                curStart = srcStart + i;
                curPrefix = p;
            }
            // else continue same segment
        }
        // final segment
        segments.add(new Segment(curStart, srcEnd, curPrefix));

        return segments;
    }

    /**
     * Find keys in portData whose values are empty Lists or Lists whose first element is a Map
     */
    private static Set<String> findListKeysInPortData(Map<String, Object> portData) {
        // Only the first element is checked, so a list starting with a Map counts even if later
        // elements are not Maps.
        Set<String> keys = new HashSet<>();
        for (Map.Entry<String, Object> e : portData.entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                // quick check: non-empty and first element is Map (product style) -> treat as list-of-map
                List<?> lst = (List<?>) v;
                if (lst.isEmpty()) {
                    // treat empty list as list key (so we don't keep placeholder)
                    keys.add(e.getKey());
                } else {
                    Object first = lst.get(0);
                    if (first instanceof Map) {
                        keys.add(e.getKey());
                    }
                    // if it's List of strings (not expanded) keep as-is (not treat as product list)
                }
            }
        }
        return keys;
    }

    /**
     * Given portData and a product prefix key (e.g. "AAA"), if there is portData.get("AAA") whose value is List<Map>,
     * return that as List<Map<String,Object>>; otherwise empty list.
     */
    private static List<Map<String, Object>> getProductListFromPortDataByKey(Map<String, Object> portData, String prefix) {
        if (prefix == null) return Collections.emptyList();
        Object v = portData.get(prefix);
        // Non-Map elements are dropped. Both callers use this method, so the row count and the
        // copies stay in step.
        if (v instanceof List) {
            List<?> lst = (List<?>) v;
            // Ensure typesafe conversion: return list of maps
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : lst) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
            return out;
        }
        return Collections.emptyList();
    }

    /**
     * 将产品 map 的 keys 转为 prefix.field 形式，保持 value
     */
    private static Map<String, Object> transformProductMapKeys(Map<String, Object> prodMap, String prefix) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> en : prodMap.entrySet()) {
            String k = en.getKey();
            Object v = en.getValue();
            // A key that already contains a dot is kept unchanged, even if its prefix differs.
            if (k != null && k.contains(".")) {
                // assume already "PREFIX.FIELD" or similar -> keep as-is
                out.put(k, v);
            } else {
                // Example: prefix "AAA" and key "qty" give "AAA.qty". A null key gives "AAA.null".
                out.put(prefix + "." + k, v);
            }
        }
        return out;
    }

    /* -------------------- 复制单个 block（起始/结束行）到目标 sheet -------------------- */

    private static void copyBlockBetweenSheets(Sheet srcSheet, int srcStart, int srcEnd,
                                               Sheet destSheet, int destStartRow,
                                               Map<String, Object> portVals) {

        // srcWb is needed only by the fallback style copy, which reads fonts by index from the
        // source workbook.
        Workbook srcWb = srcSheet.getWorkbook();
        Workbook destWb = destSheet.getWorkbook();
        int blockHeight = srcEnd - srcStart + 1;

        // 用 IdentityHashMap 来缓存源样式 -> 目标样式，避免重复创建
        IdentityHashMap<CellStyle, CellStyle> styleMap = new IdentityHashMap<>();

        // 复制每一行（包括行高）
        for (int i = 0; i < blockHeight; ++i) {
            int srcRowIdx = srcStart + i;
            int destRowIdx = destStartRow + i;
            Row srcRow = srcSheet.getRow(srcRowIdx);
            Row destRow = destSheet.getRow(destRowIdx);
            // The destination row is created even when the source row is missing, so the gap left
            // by the shift is filled with existing rows.
            if (destRow == null) destRow = destSheet.createRow(destRowIdx);
            if (srcRow == null) continue;

            // 复制行高（设置为与源相同，确保生效）
            destRow.setHeight(srcRow.getHeight());

            int lastCellNum = srcRow.getLastCellNum();
            if (lastCellNum < 0) lastCellNum = 0;
            for (int j = 0; j < lastCellNum; ++j) {
                Cell srcCell = srcRow.getCell(j);
                // createCell replaces any cell already at column j. It runs before the null check,
                // so a missing source cell becomes a blank cell with the default style.
                Cell destCell = destRow.createCell(j);
                if (srcCell == null) continue;

                // 复制值（保留公式）
                copyCellValueWithPlaceholders(srcCell, destCell, portVals);

                // 样式复制（使用 styleMap 缓存）
                CellStyle srcStyle = srcCell.getCellStyle();
                if (srcStyle != null) {
                    // The cache is keyed by identity and lives for one call only, so each block
                    // copy creates its own styles in the destination workbook.
                    CellStyle destStyle = styleMap.computeIfAbsent(srcStyle, k -> {
                        try {
                            // If the cross-workbook clone fails for any reason, the fallback
                            // copies individual attributes instead.
                            CellStyle cloned = destWb.createCellStyle();
                            cloned.cloneStyleFrom(srcStyle);
                            return cloned;
                        } catch (Throwable t) {
                            CellStyle newStyle = destWb.createCellStyle();
                            copyBasicCellStyle(srcStyle, newStyle, srcWb, destWb);
                            return newStyle;
                        }
                    });
                    destCell.setCellStyle(destStyle);
                }

                // 确保公式类型正确（双保险）
                if (srcCell.getCellType() == CellType.FORMULA) {
                    // The formula is set a second time after the style; any failure is ignored and
                    // leaves whatever the first copy wrote.
                    try {
                        destCell.setCellFormula(shiftedFormula(srcCell, destCell));
                    } catch (Throwable ignored) {
                    }
                }
            }
        }

        // 复制合并区域（按相对行号偏移到 destStart 开始）
        copyMergedRegions(srcSheet, destSheet, srcStart, srcEnd, destStartRow);
    }

    /**
     * 复制值并替换占位符（拼接文本格式，如 "Order No.:{PONO}" -> "Order No.:9999913"）
     */
    private static void copyCellValueWithPlaceholders(Cell srcCell, Cell destCell, Map<String, Object> portVals) {
        // Relative row references in formulas are moved by the row distance to the new position.
        CellType ct = srcCell.getCellType();
        if (ct == CellType.FORMULA) {
            destCell.setCellFormula(shiftedFormula(srcCell, destCell));
            return;
        }
        if (ct == CellType.STRING) {
            String raw = srcCell.getStringCellValue();
            if (raw != null && !portVals.isEmpty()) {
                // 遍历所有键，按 {key} 替换
                for (Map.Entry<String, Object> entry : portVals.entrySet()) {
                    // Keys are applied in map order, so a value that itself contains "{otherKey}"
                    // can be replaced by a later key. A null value is written as empty text,
                    // and a placeholder with no matching key stays as is.
                    String key = "{" + entry.getKey() + "}";
                    String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
                    raw = raw.replace(key, value);
                }
            }
            destCell.setCellValue(raw);
        } else if (ct == CellType.NUMERIC) {
            destCell.setCellValue(srcCell.getNumericCellValue());
        } else if (ct == CellType.BOOLEAN) {
            destCell.setCellValue(srcCell.getBooleanCellValue());
        } else if (ct == CellType.BLANK) {
            destCell.setBlank();
        } else {
            // fallback
            try {
                // For other types, such as ERROR, this read throws, the failure is ignored, and
                // the cell stays blank.
                String text = srcCell.getStringCellValue();
                destCell.setCellValue(text);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Moves relative row references of the source formula by the row distance between the two cells.
     */
    private static String shiftedFormula(Cell srcCell, Cell destCell) {
        String formula = srcCell.getCellFormula();
        int offset = destCell.getRowIndex() - srcCell.getRowIndex();
        Workbook wb = destCell.getSheet().getWorkbook();
        if (offset == 0 || !(wb instanceof XSSFWorkbook)) return formula;
        try {
            XSSFEvaluationWorkbook ew = XSSFEvaluationWorkbook.create((XSSFWorkbook) wb);
            int sheetIndex = wb.getSheetIndex(destCell.getSheet());
            Ptg[] ptgs = FormulaParser.parse(formula, ew, FormulaType.CELL, sheetIndex);
            FormulaShifter shifter = FormulaShifter.createForRowCopy(sheetIndex, destCell.getSheet().getSheetName(),
                    srcCell.getRowIndex(), srcCell.getRowIndex(), offset, SpreadsheetVersion.EXCEL2007);
            shifter.adjustFormula(ptgs, sheetIndex);
            return FormulaRenderer.toFormulaString(ew, ptgs);
        } catch (RuntimeException e) {
            return formula;
        }
    }

    /**
     * 将源合并区域按偏移复制（仅处理在源块范围内的合并）
     */
    private static void copyMergedRegions(Sheet srcSheet, Sheet destSheet, int srcStart, int srcEnd, int destStartRow) {
        // Example: srcStart 10 and destStartRow 25 give offset 15, so a merge over rows 11-12
        // lands on rows 26-27.
        int offset = destStartRow - srcStart;
        int mergedCount = srcSheet.getNumMergedRegions();
        for (int i = 0; i < mergedCount; ++i) {
            CellRangeAddress m = srcSheet.getMergedRegion(i);
            // Merges that only partly overlap the block are not copied.
            if (m.getFirstRow() >= srcStart && m.getLastRow() <= srcEnd) {
                CellRangeAddress newRegion = new CellRangeAddress(
                        m.getFirstRow() + offset,
                        m.getLastRow() + offset,
                        m.getFirstColumn(),
                        m.getLastColumn()
                );
                destSheet.addMergedRegion(newRegion);
            }
        }
    }

    /**
     * 从源模板的指定行范围复制列宽和隐藏属性到目标 sheet
     */
    private static void copyColumnSettingsRange(Sheet srcSheet, Sheet destSheet, int srcStartRow, int srcEndRow, boolean overwriteColumnWidth) {
        // 找到该行范围内的最大列索引（取决于单元格密度，取所有行的最大 lastCellNum）
        int maxCol = 0;
        for (int r = srcStartRow; r <= srcEndRow; ++r) {
            Row row = srcSheet.getRow(r);
            if (row != null) {
                int last = row.getLastCellNum();
                if (last > maxCol) maxCol = last;
            }
        }
        if (maxCol < 0) maxCol = 0;

        // copy width/hidden for columns 0..maxCol-1
        int destDefaultWidth = destSheet.getDefaultColumnWidth() * 256;
        // maxCol is a count, not an index, because getLastCellNum is one past the last cell.
        // Example: a last cell in column E gives 5, so columns 0..4 are processed.
        for (int col = 0; col < maxCol; ++col) {
            int width = srcSheet.getColumnWidth(col);
            int currentDestWidth = destSheet.getColumnWidth(col);
            // The default width is in characters and column widths are in 1/256 of a character, so
            // a default of 8 compares as 2048. A custom width already in the big sheet is kept
            // unless overwriting is requested.
            if (overwriteColumnWidth || currentDestWidth == destDefaultWidth || currentDestWidth == 0) {
                destSheet.setColumnWidth(col, width);
            }
            boolean hidden = srcSheet.isColumnHidden(col);
            // Hidden is only ever set here, never cleared.
            if (hidden) {
                destSheet.setColumnHidden(col, true);
            }
        }
    }

    /**
     * 基础样式复制 fallback：尽量复制常用格式属性
     */
    private static void copyBasicCellStyle(CellStyle src, CellStyle dest, Workbook srcWb, Workbook destWb) {
        try {
            dest.setAlignment(src.getAlignment());
        } catch (Throwable ignored) {
        }
        try {
            dest.setVerticalAlignment(src.getVerticalAlignment());
        } catch (Throwable ignored) {
        }
        try {
            dest.setDataFormat(src.getDataFormat());
        } catch (Throwable ignored) {
        }
        try {
            dest.setFillForegroundColor(src.getFillForegroundColor());
            dest.setFillPattern(src.getFillPattern());
        } catch (Throwable ignored) {
        }
        try {
            dest.setBorderTop(src.getBorderTop());
            dest.setBorderBottom(src.getBorderBottom());
            dest.setBorderLeft(src.getBorderLeft());
            dest.setBorderRight(src.getBorderRight());
        } catch (Throwable ignored) {
        }

        // 字体：简单复制常用字体属性到目标字体（在目标工作簿创建）
        try {
            // Each fallback creates a new font in the destination workbook and copies only bold,
            // height, name and color.
            short fontIdx = src.getFontIndex();
            Font srcFont = srcWb.getFontAt(fontIdx);
            Font destFont = destWb.createFont();
            destFont.setBold(srcFont.getBold());
            destFont.setFontHeight(srcFont.getFontHeight());
            destFont.setFontName(srcFont.getFontName());
            destFont.setColor(srcFont.getColor());
            dest.setFont(destFont);
        } catch (Throwable ignored) {
        }
    }
}
