package com.norredex.seacon.backend.system.office.service;

import com.norredex.seacon.backend.system.office.model.Document;

/**
 * Narrows Configurer so that its first argument is always a Document.
 */
public interface DocumentConfigurer<W> extends Configurer<Document, W> {

    public void configure(Document document, W w);
}
