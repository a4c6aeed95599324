/*
 * Picks the Chinese or English form of a text from a language code, falling back to English when
 * the code is missing or not recognised. getLocalizedText with extractors, isChinese and isEnglish
 * read the language from RequestContextUtil themselves. The map-based getLocalizedText and
 * getLocalizedTextSimple take the code as a parameter instead.
 */
package com.norredex.seacon.backend.crew.utils;

import com.norredex.common.core.utils.RequestContextUtil;
import com.norredex.seacon.backend.crew.enums.AppLanguageEnum;

import java.util.Map;
import java.util.function.Function;

public class I18nUtils {

    /**
     * 根据当前语言环境获取对应语言的文本
     *
     * @param entity 持有双语字段的对象
     * @param chineseExtractor 中文字段提取器
     * @param englishExtractor 英文字段提取器
     * @return 对应语言的文本
     * @param <T> 实体类型
     */
    public static <T> String getLocalizedText(T entity,
                                              Function<T, String> chineseExtractor,
                                              Function<T, String> englishExtractor) {
        if (entity == null) {
            return null;
        }

        // The language code comes from the current request context; a code that
        // AppLanguageEnum.getByValue cannot map is handled below as English.
        String currentLang = RequestContextUtil.getCurrentLang();
        AppLanguageEnum languageEnum = AppLanguageEnum.getByValue(currentLang);

        if (languageEnum == null) {
            // 如果语言无法识别，返回英文（默认）
            return englishExtractor.apply(entity);
        }

        // Only CHINESE selects the Chinese extractor; ENGLISH and any other constant use English,
        // and only the chosen extractor is called.
        switch (languageEnum) {
            case CHINESE:
                return chineseExtractor.apply(entity);
            case ENGLISH:
                return englishExtractor.apply(entity);
            default:
                return englishExtractor.apply(entity);
        }
    }

    /**
     * 从Map中根据语言获取对应的文本
     *
     * @param currentLang 当前语言代码
     * @param localizedTextMap 多语言文本映射
     * @return 对应语言的文本
     */
    public static String getLocalizedText(String currentLang, Map<String, String> localizedTextMap) {
        // A null or empty map returns null before any key lookup.
        if (localizedTextMap == null || localizedTextMap.isEmpty()) {
            return null;
        }

        // 优先返回当前语言的文本
        if (localizedTextMap.containsKey(currentLang)) {
            // containsKey is checked first, so a language key mapped to null returns null instead
            // of falling back to English.
            return localizedTextMap.get(currentLang);
        }

        // 如果没有当前语言的文本，尝试获取英文（默认）
        String enValue = localizedTextMap.get(AppLanguageEnum.ENGLISH.getValue());
        // If there is no English value, the first value in the map's iteration order is returned,
        // so the result depends on the Map implementation passed in.
        if (enValue != null) {
            return enValue;
        }

        // 如果英文也没有，返回第一个可用的值
        return localizedTextMap.values().iterator().next();
    }

    /**
     * 简化版本的文本获取（仅支持双语）
     *
     * @param currentLang 当前语言代码
     * @param chineseText 中文文本
     * @param englishText 英文文本
     * @return 对应语言的文本
     */
    public static String getLocalizedTextSimple(String currentLang,
                                                String chineseText,
                                                String englishText) {
        // A null code returns English without a lookup.
        if (currentLang == null) {
            return englishText; // 默认返回英文
        }

        AppLanguageEnum languageEnum = AppLanguageEnum.getByValue(currentLang);
        if (languageEnum == null) {
            return englishText; // 默认返回英文
        }

        // Same choice as the entity version, applied to two ready strings.
        switch (languageEnum) {
            case CHINESE:
                return chineseText;
            case ENGLISH:
                return englishText;
            default:
                return englishText;
        }
    }

    /**
     * 检查当前用户是否为中文环境
     *
     * @return 是否为中文环境
     */
    public static boolean isChinese() {
        String currentLang = RequestContextUtil.getCurrentLang();
        // Compares the raw code with the enum value directly rather than using getByValue; calling
        // equals on the constant makes a null code give false.
        return AppLanguageEnum.CHINESE.getValue().equals(currentLang);
    }

    /**
     * 检查当前用户是否为英文环境
     *
     * @return 是否为英文环境
     */
    public static boolean isEnglish() {
        String currentLang = RequestContextUtil.getCurrentLang();
        // Same check as isChinese, against the English value.
        return AppLanguageEnum.ENGLISH.getValue().equals(currentLang);
    }

}
