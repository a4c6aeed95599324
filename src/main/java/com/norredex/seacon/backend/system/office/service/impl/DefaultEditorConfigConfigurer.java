/*
 * Fills the editorConfig block: view or edit mode from the action, the user taken from the
 * wrapper, a save callback URL built from the configured base URL, and a Customization produced by
 * the injected CustomizationConfigurer. The file's storage path rides in the callback URL as the
 * filePath query parameter.
 */
package com.norredex.seacon.backend.system.office.service.impl;

import com.norredex.seacon.backend.system.office.model.Action;
import com.norredex.seacon.backend.system.office.model.DefaultFileWrapper;
import com.norredex.seacon.backend.system.office.model.EditorConfig;
import com.norredex.seacon.backend.system.office.service.CustomizationConfigurer;
import com.norredex.seacon.backend.system.office.service.EditorConfigConfigurer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 填写编辑器设置：打开模式、用户、界面定制，及指向本程序 /internal/office/callback 的保存回调地址
 */
@Service
public class DefaultEditorConfigConfigurer implements EditorConfigConfigurer<DefaultFileWrapper> {

    /** 回调接口路径，与 OnlyOfficeController 一致 */
    private static final String CALLBACK_PATH = "/internal/office/callback";

    @Value("${server.base-url:http://localhost:8080}")
    private String baseUrl;

    /**
     * Fills the Customization created in configure for each call.
     */
    @Autowired
    private CustomizationConfigurer<DefaultFileWrapper> customizationConfigurer;

    @Override
    public void configure(EditorConfig editorConfig, DefaultFileWrapper fileWrapper) {
        Action action = fileWrapper.getAction() == null ? Action.view : fileWrapper.getAction();
        // Only view and embedded, or a missing action, open in view mode; every other action opens
        // in edit mode, even blockcontent, whose document permissions are read-only.
        boolean view = action == Action.view || action == Action.embedded;
        editorConfig.setMode(view ? "view" : "edit");
        editorConfig.setUser(fileWrapper.getUser());
        // The wrapper must carry an OnlyOfficeFile, or this throws NullPointerException.
        String path = fileWrapper.getOnlyOfficeFile().getPath();
        editorConfig.setCallbackUrl(StringUtils.removeEnd(baseUrl, "/") + CALLBACK_PATH
                + "?filePath=" + URLEncoder.encode(path == null ? "" : path, StandardCharsets.UTF_8));

        // A fresh Customization is created on each call and filled before it is attached.
        EditorConfig.Customization customization = new EditorConfig.Customization();
        customizationConfigurer.configure(customization, fileWrapper);
        editorConfig.setCustomization(customization);
    }
}
