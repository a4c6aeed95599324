/*
 * Sets the editor's UI switches from the wrapper's action and platform type, filling the
 * Customization that the editor-config step creates for each config.
 */
package com.norredex.seacon.backend.system.office.service.impl;

import com.norredex.seacon.backend.system.office.model.Action;
import com.norredex.seacon.backend.system.office.model.DefaultFileWrapper;
import com.norredex.seacon.backend.system.office.model.EditorConfig;
import com.norredex.seacon.backend.system.office.service.CustomizationConfigurer;

import org.springframework.stereotype.Service;

/**
 * 编辑器界面定制：编辑时自动保存；保存只走关闭后的回调（状态 2），不开强制保存
 */
@Service
public class DefaultCustomizationConfigurer implements CustomizationConfigurer<DefaultFileWrapper> {

    @Override
    public void configure(EditorConfig.Customization customization, DefaultFileWrapper fileWrapper) {
        // A null action counts as not editing. Example: action edit turns autosave and comments
        // on, while view, embedded or null turns both off.
        boolean edit = fileWrapper.getAction() != null && fileWrapper.getAction() != Action.view
                && fileWrapper.getAction() != Action.embedded;
        customization.setAutosave(edit);
        // Force save stays off for every action, so saving relies on the regular callback.
        customization.setForcesave(false);
        customization.setComments(edit);
        // Chat is on only for the chat action.
        customization.setChat(fileWrapper.getAction() == Action.chat);
        // The platform type is compared literally, so null or any other spelling leaves the
        // compact header off.
        customization.setCompactHeader("embedded".equals(fileWrapper.getType()));
        customization.setHelp(false);
        customization.setHideRightMenu(false);
    }
}
