package com.norredex.seacon.backend.hsqe.model.vo;

import com.norredex.seacon.backend.system.office.utils.MockMultipartFile;

/**
 * A MultipartFile held in memory (an image taken out of an Excel sheet): the same as the office
 * part's MockMultipartFile.
 */
public class InMemoryMultipartFile extends MockMultipartFile {

    public InMemoryMultipartFile(String name, String originalFilename, String contentType, byte[] content) {
        super(name, originalFilename, contentType, content);
    }
}
