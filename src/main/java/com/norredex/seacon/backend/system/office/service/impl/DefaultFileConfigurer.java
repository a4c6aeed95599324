/*
 * Assembles the full OnlyOffice editor Config for a DefaultFileWrapper. getFileModel creates a
 * Config and passes it to configure, which picks the editor kind from the file extension, copies
 * the platform type and sets full-size dimensions. configure then builds the document and
 * editorConfig blocks through the two injected configurers. Each block is a new object on every
 * call, and the wrapper must carry an OnlyOfficeFile, because this class and both configurers read
 * it.
 */
package com.norredex.seacon.backend.system.office.service.impl;

import com.norredex.seacon.backend.system.office.model.Config;
import com.norredex.seacon.backend.system.office.model.DefaultFileWrapper;
import com.norredex.seacon.backend.system.office.model.Document;
import com.norredex.seacon.backend.system.office.model.DocumentType;
import com.norredex.seacon.backend.system.office.model.EditorConfig;
import com.norredex.seacon.backend.system.office.service.DocumentConfigurer;
import com.norredex.seacon.backend.system.office.service.EditorConfigConfigurer;
import com.norredex.seacon.backend.system.office.service.FileConfigurer;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 生成 OnlyOffice 编辑器的完整配置：文件类型、平台类型、文档信息和编辑器设置
 */
@Service
public class DefaultFileConfigurer implements FileConfigurer<DefaultFileWrapper> {

    /** 以表格编辑器打开的扩展名 */
    private static final List<String> CELL_TYPES = Arrays.asList(
            "xls", "xlsx", "xlsm", "xlsb", "xlt", "xltx", "xltm", "ods", "fods", "ots", "csv");

    /** 以演示文稿编辑器打开的扩展名 */
    private static final List<String> SLIDE_TYPES = Arrays.asList(
            "pps", "ppsx", "ppsm", "ppt", "pptx", "pptm", "pot", "potx", "potm", "odp", "fodp", "otp");

    /**
     * Fills the document block with key, title, URL, extension and permissions.
     */
    @Autowired
    private DocumentConfigurer<DefaultFileWrapper> documentConfigurer;

    /**
     * Fills the editorConfig block with mode, user, callback URL and customization.
     */
    @Autowired
    private EditorConfigConfigurer<DefaultFileWrapper> editorConfigConfigurer;

    /**
     * Entry point for callers that need a ready Config; it only allocates one and delegates to
     * configure.
     */
    @Override
    public Config getFileModel(DefaultFileWrapper fileWrapper) {
        Config config = new Config();
        configure(config, fileWrapper);
        return config;
    }

    /**
     * The document block is built before the editorConfig block, but each configurer gets only its
     * own new object and the wrapper, so neither reads the other's output.
     */
    @Override
    public void configure(Config config, DefaultFileWrapper fileWrapper) {
        // The suffix is read directly from the file, so a wrapper without an OnlyOfficeFile throws
        // NullPointerException here.
        String suffix = fileWrapper.getOnlyOfficeFile().getSuffix();
        config.setDocumentType(documentType(suffix));
        config.setType(fileWrapper.getType());
        // Percentage sizes make the editor fill its container.
        config.setWidth("100%");
        config.setHeight("100%");

        Document document = new Document();
        documentConfigurer.configure(document, fileWrapper);
        config.setDocument(document);

        EditorConfig editorConfig = new EditorConfig();
        editorConfigConfigurer.configure(editorConfig, fileWrapper);
        config.setEditorConfig(editorConfig);
    }

    /**
     * 按扩展名选择编辑器，其余（文字文档、pdf、txt 等）用文字编辑器
     */
    private DocumentType documentType(String suffix) {
        // Both lists hold lower-case entries, so the suffix is lower-cased before matching; a null
        // suffix becomes an empty string that matches neither list. Example: "XLSX" becomes
        // "xlsx", which gives cell, while "pdf" or null falls through to word.
        String ext = suffix == null ? "" : suffix.toLowerCase(Locale.ROOT);
        if (CELL_TYPES.contains(ext)) {
            return DocumentType.cell;
        }
        if (SLIDE_TYPES.contains(ext)) {
            return DocumentType.slide;
        }
        return DocumentType.word;
    }
}
