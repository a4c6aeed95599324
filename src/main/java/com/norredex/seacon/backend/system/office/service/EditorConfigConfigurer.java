package com.norredex.seacon.backend.system.office.service;

import com.norredex.seacon.backend.system.office.model.EditorConfig;

/**
 * Narrows Configurer so that its first argument is always an EditorConfig.
 */
public interface EditorConfigConfigurer<W> extends Configurer<EditorConfig, W> {

    public void configure(EditorConfig editorConfig, W w);
}
