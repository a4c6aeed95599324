/*
 * Binds properties under template; the nested Path is created up front, so getPath() is not null
 * even when no template key is set.
 */
package com.norredex.seacon.backend.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 导出模板配置：template.path.path 为模板文件所在目录（以 / 结尾）
 */
@Data
@Component
@ConfigurationProperties(prefix = "template")
public class TemplateProperties {

    /** 模板路径配置 */
    private Path path = new Path();

    /**
     * Nesting makes the key template.path.path; when that key is unset, the inner string stays
     * null.
     */
    @Data
    public static class Path {

        /** 模板文件所在目录，文件名直接拼在后面 */
        private String path;
    }
}
