package com.norredex.seacon.backend.utils;

//国际化工具类
public class I18nDisplayUtil {
    
    /**
     * 按语言获取双语名称（中文/英文）
     * @param nameCn 中文名称
     * @param nameEn 英文名称
     * @return 根据当前语言设置的名称
     */
    public static String getNameByLanguage(String nameCn, String nameEn) {
        // The English name is returned only when ContextUtil reports English; every other language
        // gets the Chinese name.
        return ContextUtil.isEnglish() ? nameEn : nameCn;
    }
}
