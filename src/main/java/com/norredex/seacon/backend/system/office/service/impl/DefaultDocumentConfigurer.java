/*
 * Fills the document block from the wrapper's OnlyOfficeFile: key, title, download URL,
 * lower-cased extension, and a permission set derived from the action. DefaultFileConfigurer calls
 * it through its DocumentConfigurer field for each Config it builds.
 */
package com.norredex.seacon.backend.system.office.service.impl;

import com.norredex.seacon.backend.system.office.model.Action;
import com.norredex.seacon.backend.system.office.model.DefaultFileWrapper;
import com.norredex.seacon.backend.system.office.model.Document;
import com.norredex.seacon.backend.system.office.model.OnlyOfficeFile;
import com.norredex.seacon.backend.system.office.service.DocumentConfigurer;

import java.util.Locale;

import org.springframework.stereotype.Service;

/**
 * 填写文档信息：key、标题、下载地址、扩展名和按操作类型给出的权限
 */
@Service
public class DefaultDocumentConfigurer implements DocumentConfigurer<DefaultFileWrapper> {

    @Override
    public void configure(Document document, DefaultFileWrapper fileWrapper) {
        // The wrapper must carry an OnlyOfficeFile; a null one throws NullPointerException on the
        // next line.
        OnlyOfficeFile file = fileWrapper.getOnlyOfficeFile();
        document.setKey(file.getFileKey());
        // An explicit file name on the wrapper takes precedence over the file's own title.
        document.setTitle(fileWrapper.getFileName() != null ? fileWrapper.getFileName() : file.getTitle());
        document.setUrl(file.getUrl());
        // Locale.ROOT keeps lower-casing locale-independent, so "DOCX" becomes "docx" even under a
        // Turkish default locale; a null suffix stays null and the field is then omitted from the
        // JSON.
        document.setFileType(file.getSuffix() == null ? null : file.getSuffix().toLowerCase(Locale.ROOT));

        // A missing action is treated as view, so the document opens read-only.
        Action action = fileWrapper.getAction() == null ? Action.view : fileWrapper.getAction();
        boolean readOnly = action == Action.view || action == Action.embedded || action == Action.blockcontent;
        Document.Permissions permissions = new Document.Permissions();
        // Download and print are granted for every action. Example: review gives edit false,
        // review true, comment true, fillForms false, modifyFilter false, chat false, copy true;
        // blockcontent turns everything off except download and print.
        permissions.setEdit(action == Action.edit);
        permissions.setReview(action == Action.edit || action == Action.review);
        // Comments are allowed for every action outside the read-only set of view, embedded and
        // blockcontent.
        permissions.setComment(!readOnly);
        permissions.setFillForms(action == Action.edit || action == Action.fillForms);
        permissions.setModifyFilter(action == Action.edit || action == Action.filter);
        permissions.setChat(action == Action.chat);
        permissions.setDownload(true);
        permissions.setPrint(true);
        // Only blockcontent stops copying.
        permissions.setCopy(action != Action.blockcontent);
        document.setPermissions(permissions);
    }
}
