package com.norredex.seacon.backend.utils;

/**
 * ExcelImportUtils
 *
 * 处理从 Excel 导入数据时常用的字符串清洗、标准化和标签映射工具方法。
 *
 * 主要功能：
 *  - getNameFromCell(String input) : 清理 Excel 单元格中的名称字符串，去除前缀编号、多余空格等。
 *  - isSameName(String name1, String name2) : 忽略大小写和前后空格比较两个名字。
 *  - getSafetyLevel(String input) : 将安全等级文字转换为枚举值。
 *  - convertToHalfWidth(String input) : 将全角字符转换为半角，空格也统一为半角。
 *  - getBool(String input) : 将文字型布尔值转换为标准 Boolean。
 *
 * 注意：
 *  - 主要用于 Excel 导入场景下的数据清洗和标准化。
 */
public class ExcelImportUtils {

    /**
     * 获取单元格中的名称
     * @param input 单元格内容
     * @return 处理后的名称
     */
    public static String getNameFromCell(String input) {
        if (input == null || input.isEmpty()) {
            return null;
        }
        input = input.trim();
        // 检查是否以数字、点号或连字号开头。如果是，则移除第一个连字号之前的所有内容。
        if (input.matches("^[\\d.-].*")) {
            int firstDashIndex = input.indexOf('-');
            if (firstDashIndex != -1) {
                input = input.substring(firstDashIndex + 1).trim().toUpperCase();
            }
        }
        // 模式解释：
        // (?i): 不区分大小写匹配。
        // no:   匹配 "no" 或 "NO"。
        // \s*:  匹配零个或多个空格。
        // \.?:  可选的点号 (.)。
        // \s*:  匹配零个或多个空格。
        // \d+:  匹配一个或多个数字。
        // \s*:  匹配零个或多个空格。
        // \.?:  可选的点号 (.)，以处理 "NO.50003." 中的末尾点号。
        // \s*:  匹配零个或多个空格。
        return input.replaceAll("(?i)(?<![A-Za-z])no\\s*\\.?\\s*\\d+\\s*\\.?\\s*", "")
                .trim()
                .replaceAll("\\s+", " ")
                .toUpperCase();
    }

    /**
     * 比较两个名字是否相同（忽略大小写和前后空格）
     * @param name1 名字1
     * @param name2 名字2
     * @return 是否相同
     */
    public static boolean isSameName(String name1, String name2) {
        return name1.toUpperCase().trim().equals(name2.toUpperCase().trim());
    }
    /**
     * 将字符串中的所有全角字符转换为半角字符。
     *
     * @param input 需要转换的字符串
     * @return 转换后的字符串
     */
    public static String convertToHalfWidth(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }
        StringBuilder result = new StringBuilder();

        for (char c : input.toCharArray()) {
            // 检查字符是否在全角字符范围 (FF01 到 FF5E) 内
            if (c >= 0xFF01 && c <= 0xFF5E) {
                // 如果是全角字符，将其向下转换 0xFEE0，得到半角字符
                result.append((char) (c - 0xFEE0));
            } else if (c == '\u3000') {
                // 特殊处理中文全角空格 (U+3000)
                result.append(' ');
            } else {
                // 如果不是全角字符，直接添加原字符
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * 将安全等级文字转换为枚举值
     * @param input 需要转换的字符串
     * @return NORMAL 返回 0，CRITICAL 返回 1，其他返回 null
     */
    public static Integer getSafetyLevel(String input) {
        if(input == null || input.isEmpty()) return null;
        if("NORMAL".equals(input.trim().toUpperCase())) return 0;
        if("CRITICAL".equals(input.trim().toUpperCase())) return 1;
        return null;
    }

    /**
     * 根据情况，将字符串转换为 true false
     * @param input 需要转换的字符串
     * @return 返回 true false 如果格式不对，返回 null
     */
    public static Boolean getBool(String input) {
        if(input == null || input.isEmpty()) return null;
        if("Y".equals(input.trim().toUpperCase())) return true;
        if("YES".equals(input.trim().toUpperCase())) return true;
        if("N".equals(input.trim().toUpperCase())) return false;
        if("NO".equals(input.trim().toUpperCase())) return false;
        return null;
    }

}
