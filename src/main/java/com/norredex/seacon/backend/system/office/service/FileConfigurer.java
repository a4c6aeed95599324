package com.norredex.seacon.backend.system.office.service;

import com.norredex.seacon.backend.system.office.model.Config;

/**
 * Narrows Configurer to Config and adds getFileModel, which returns a Config for a given W.
 */
public interface FileConfigurer<W> extends Configurer<Config, W> {

    public Config getFileModel(W w);

    public void configure(Config config, W w);
}
