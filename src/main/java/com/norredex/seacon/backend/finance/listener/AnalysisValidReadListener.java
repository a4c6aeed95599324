/*
 * EasyExcel read listener that checks an uploaded sheet against the template class given in the
 * constructor. The header row is compared with the @ExcelProperty names on the template's fields.
 * Each data row is checked against its @ExcelValid rules, and those rules may also fill in
 * defaults or replace values on the row object. Any failure is thrown as a RuntimeException with a
 * row and column message, which ends the read. Rows that pass are kept only so their count can be
 * logged at the end.
 */
package com.norredex.seacon.backend.finance.listener;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.exception.ExcelDataConvertException;
import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.finance.entity.ExcelValid;

import java.lang.reflect.Field;
import java.text.ParsePosition;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 带表头与字段校验的 Excel 读取监听器
 */
public class AnalysisValidReadListener<T> extends AnalysisEventListener<T> {


    /**
     * 日志记录
     */
    private static final Logger log = LoggerFactory.getLogger(AnalysisValidReadListener.class);

    /**
     * 批次大小
     */
    private static final int BATCH_COUNT = 1;

    /**
     * 正式插入的数据 这里用来验证数据格式
     */
    private final List<T> dataList = new ArrayList<>(BATCH_COUNT);

    /**
     * 数据实体类
     */
    private final Class<T> type;

    /**
     * 表头的层数
     */
    private final int headRowNum;

    /**
     * 初始化
     *
     * @param type       文件模板对象 Class
     * @param headRowNum 表头行数
     */
    public AnalysisValidReadListener(Class<T> type, int headRowNum) {
        // type is needed later, because validateHeader reflects over its declared fields to build
        // the expected header.
        this.type = Objects.requireNonNull(type, "Type parameter cannot be null");
        // Only the last header row is validated: with headRowNum 2, only the row with index 1 is
        // checked.
        this.headRowNum = headRowNum;
    }

    /**
     * 表头校验
     *
     * @param headMap 表头信息
     * @param context 上下文
     */
    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        // The row index is 0-based, which is why it is compared with headRowNum - 1.
        int currentRow = context.readRowHolder().getRowIndex();

        // 假设 headRowNum 是表头的行数
        if (currentRow == this.headRowNum - 1) {
            log.info("解析到表头数据: {}", JSON.toJSONString(headMap));
            // 验证表头
            this.validateHeader(headMap);
        }
    }

    @Override
    public void invoke(T data, AnalysisContext context) {
        // Converts the 0-based index to the sheet's own row number, so index 3 is reported as 第4行.
        int rowNumber = context.readRowHolder().getRowIndex() + 1;
        // The rethrown exception only adds the 数据校验失败： prefix to the message and does not attach
        // the original as its cause.
        try {
            // 校验数据
            validateObject(data, rowNumber);
            // BATCH_COUNT sets only the initial capacity. The list grows and is never cleared, so
            // it holds every row that passed.
            dataList.add(data);
        } catch (RuntimeException e) {
            // 覆盖原始异常
            throw new RuntimeException("数据校验失败：" + e.getMessage());
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        log.info("所有数据解析完成，共 {} 行", dataList.size());
    }

    @Override
    public void onException(Exception exception, AnalysisContext context) throws Exception {
        // Conversion errors carry 0-based indexes, which are turned into a 1-based row and a
        // column letter. Any other exception is rethrown as it is.
        if (exception instanceof ExcelDataConvertException) {
            ExcelDataConvertException ex = (ExcelDataConvertException) exception;
            String columnLetter = columnIndexToLetter(ex.getColumnIndex());

            // A rowIndex of 4 and a columnIndex of 2 give 第 5 行, 第 C 列.
            throw new RuntimeException(String.format("Excel解析错误：第 %d 行, 第 %s 列数据转换异常。", ex.getRowIndex() + 1, columnLetter));
        } else {
            throw exception;
        }
    }

    private void validateHeader(Map<Integer, String> headMap) {
        Map<Integer, String> expectedIndexHeaderMap = new HashMap<>();
        Set<String> expectedNameHeaders = new HashSet<>();

        // getDeclaredFields does not include fields inherited from a superclass, so those are
        // never expected in the header.
        for (Field field : this.type.getDeclaredFields()) {
            ExcelProperty fieldAnnotation = field.getAnnotation(ExcelProperty.class);
            if (fieldAnnotation != null) {
                String expectedHead = fieldAnnotation.value()[0];
                int index = fieldAnnotation.index();
                if (index >= 0) {
                    // 如果 index 大于等于 0，则收集到 expectedIndexHeaderMap 中
                    expectedIndexHeaderMap.put(index, expectedHead);
                } else {
                    // 如果 index 小于 0，则收集到 expectedNameHeaders 中
                    expectedNameHeaders.add(expectedHead);
                }
            }
        }

        // 检查表头列数是否匹配
        if (headMap.size() < expectedIndexHeaderMap.size() + expectedNameHeaders.size()) {
            // The sheet may have more columns than the template, but not fewer: 4 columns against
            // 3 expected passes.
            throw new RuntimeException("导入模板错误，表头列数不匹配");
        }

        // 校验 index 索引的表头
        for (Map.Entry<Integer, String> entry : expectedIndexHeaderMap.entrySet()) {
            int expectedIndex = entry.getKey();
            String expectedHead = entry.getValue();
            // A column that is missing reads as null, so the message shows 【null】 for it.
            if (!Objects.equals(headMap.get(expectedIndex), expectedHead)) {
                throw new RuntimeException(String.format("表头错误，第 %d 列【%s】应为【%s】", expectedIndex + 1, headMap.get(expectedIndex), expectedHead));
            }
        }

        // 校验 name 指定的表头
        for (String expectedHead : expectedNameHeaders) {
            // The name is matched exactly, in any position.
            if (!headMap.containsValue(expectedHead)) {
                throw new RuntimeException(String.format("表头错误，缺少列名【%s】", expectedHead));
            }
        }
    }

    /**
     * 校验对象
     *
     * @param obj       要校验的对象
     * @param rowNumber 行号
     * @param <T>       对象的类型
     */
    public static <T> void validateObject(T obj, int rowNumber) {
        // 获取对象的类
        Class<?> clazz = obj.getClass();

        // 获取所有声明的字段
        Field[] fields = clazz.getDeclaredFields();

        // 遍历所有字段并检查 @ExcelValid 注解
        for (Field field : fields) {
            // 设置字段可访问
            field.setAccessible(true);

            Object fieldValue;
            try {
                // 获取字段的实际值
                fieldValue = field.get(obj);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("无法访问字段: " + field.getName(), e);
            }

            // 检查字段是否有 @ExcelProperty 注解
            ExcelProperty excelProperty = field.getAnnotation(ExcelProperty.class);
            // Sets the label used in messages: header values {"A","B"} give "A, B"; fields without
            // @ExcelProperty use the Java field name.
            String fieldName = (excelProperty != null) ? String.join(", ", excelProperty.value()) : field.getName();

            // 检查字段是否有 @ExcelValid 注解
            ExcelValid excelValid = field.getAnnotation(ExcelValid.class);
            if (excelValid != null) {
                // 检查 require 属性
                if (excelValid.require() && Objects.isNull(fieldValue)) {
                    // Only null counts as empty, so an empty string passes.
                    throw new RuntimeException(String.format("第%d行，%s 数据不能为空！", rowNumber, fieldName));
                }

                // 检查最小和最大值（如果字段值为数字类型）
                if (fieldValue instanceof Number) {
                    // longValue drops any fraction, so a BigDecimal of 9.9 becomes 9 and passes a
                    // max of 9. The default bounds are Long.MIN_VALUE and Long.MAX_VALUE, so
                    // without min and max set, any number passes.
                    long numValue = ((Number) fieldValue).longValue();
                    if (numValue < excelValid.min() || numValue > excelValid.max()) {
                        throw new RuntimeException(String.format("第%d行，%s 数据必须在 %d 和 %d 之间！", rowNumber, fieldName, excelValid.min(), excelValid.max()));
                    }
                }

                // 检查正则表达式验证（如果字段值为字符串类型）
                if (!excelValid.pattern().isEmpty() && fieldValue instanceof String) {
                    String regex = excelValid.pattern();
                    String value = (String) fieldValue;

                    // 检查正则表达式是否匹配
                    if (!value.matches(regex)) {
                        // String.matches requires the whole value to match, so the pattern \d+
                        // rejects 12a.
                        throw new RuntimeException(String.format("第%d行，%s 数据格式不正确！", rowNumber, fieldName));
                    }
                }

                // 检查时间是否符合格式（如果指定了 dateFormat）
                if (!excelValid.dateFormat().isEmpty()) {
                    // The formatter is built before the value's type is checked, so an invalid
                    // pattern fails even on rows where the value is null.
                    String expectedFormat = excelValid.dateFormat();
                    DateTimeFormatter formatter;
                    try {
                        // 创建 DateTimeFormatter 对象
                        formatter = DateTimeFormatter.ofPattern(expectedFormat);
                    } catch (IllegalArgumentException e) {
                        throw new RuntimeException("无效的日期格式配置: " + expectedFormat, e);
                    }

                    if (fieldValue instanceof String) {
                        // 处理字符串类型的日期
                        String dateStr = (String) fieldValue;
                        ParsePosition pos = new ParsePosition(0);
                        // parseUnresolved only lays the text against the pattern without resolving
                        // it into a date, so this checks the layout rather than whether the fields
                        // form a real date.
                        formatter.parseUnresolved(dateStr, pos);

                        // 检查解析是否完全消耗了字符串且没有错误
                        if (pos.getErrorIndex() != -1 || pos.getIndex() != dateStr.length()) {
                            // An error index other than -1 means a mismatch, and an end index
                            // short of the length means text was left over.
                            throw new RuntimeException(String.format("第%d行，%s 数据格式不正确，应为 %s 格式！", rowNumber, fieldName, excelValid.dateFormat()));
                        }
                    } else if (fieldValue != null) {
                        // 处理实际的时间类型
                        TemporalAccessor temporal = convertToTemporalAccessor(fieldValue);
                        // format throws DateTimeException when the value lacks a field the pattern
                        // needs, such as a LocalDate checked against a pattern with HH.
                        try {
                            // 检查时间是否符合指定的格式
                            formatter.format(temporal);
                        } catch (DateTimeException e) {
                            throw new RuntimeException(String.format("第%d行，%s 数据格式不正确，应为 %s 格式！", rowNumber, fieldName, excelValid.dateFormat()));
                        }
                    }
                }

                // 检查 yesNo 属性
                if (excelValid.yesNo() && Objects.nonNull(fieldValue) && !Objects.equals(fieldValue, "是") && !Objects.equals(fieldValue, "否")) {
                    // Compared with the exact strings 是 and 否; a null value is allowed.
                    throw new RuntimeException("第 " + rowNumber + " 行，" + fieldName + " 数据只能为【是/否】！");
                }

                // 如果字段值为 null，则赋默认值
                if (Objects.isNull(fieldValue) && !excelValid.defaultValue().isEmpty()) {
                    // The default is set as the annotation's String, and only when the value read
                    // at the start of the loop was null.
                    try {
                        // 设置默认值
                        field.set(obj, excelValid.defaultValue());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(String.format("第%d行，%s 赋默认值失败！", rowNumber, fieldName));
                    }
                }

                // 替换字段值
                if (Objects.nonNull(fieldValue)) {
                    // Every rule is compared with the value read at the start, not with one
                    // already replaced, so A=B and B=C turn A into B. When several rules share a
                    // target, the last one wins. A rule without exactly one = is skipped.
                    for (String rule : excelValid.replaceValues()) {
                        String[] parts = rule.split("=");
                        if (parts.length == 2) {
                            String target = parts[0].trim();
                            String replacement = parts[1].trim();
                            // The target is a String, so only String values can ever be replaced.
                            if (Objects.equals(fieldValue, target)) {
                                try {
                                    // 设置替换值
                                    field.set(obj, replacement);
                                } catch (IllegalAccessException e) {
                                    throw new RuntimeException(String.format("第%d行，%s 替换 '%s' 失败！", rowNumber, fieldName, target));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bijective base-26 conversion, where 0 is A, 25 is Z and 26 is AA. For 27: remainder 1 gives
     * B, then 27/26-1 = 0 gives A, so the result is AB. A negative index gives an empty string.
     */
    public String columnIndexToLetter(int columnIndex) {
        StringBuilder columnName = new StringBuilder();

        while (columnIndex >= 0) {
            int remainder = columnIndex % 26;
            columnName.insert(0, (char) (remainder + 'A'));
            columnIndex = (columnIndex / 26) - 1;
        }

        return columnName.toString();
    }

    private static TemporalAccessor convertToTemporalAccessor(Object value) {
        if (value instanceof LocalDateTime) {
            return (LocalDateTime) value;
        } else if (value instanceof LocalDate) {
            return (LocalDate) value;
        } else if (value instanceof Date) {
            // A Date is read in the system default zone and checked as a LocalDateTime.
            return ((Date) value).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        } else {
            // Raised before the try in validateObject, so it is not turned into a format message;
            // invoke wraps it with the 数据校验失败 prefix.
            throw new IllegalArgumentException("不支持的日期类型: " + value.getClass());
        }
    }

}
