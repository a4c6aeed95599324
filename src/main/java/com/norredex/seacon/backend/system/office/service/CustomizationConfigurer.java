package com.norredex.seacon.backend.system.office.service;

import com.norredex.seacon.backend.system.office.model.EditorConfig;

/**
 * Narrows Configurer to editor customization settings, leaving the second argument type W open.
 */
public interface CustomizationConfigurer<W> extends Configurer<EditorConfig.Customization, W> {

    public void configure(EditorConfig.Customization customization, W w);
}
