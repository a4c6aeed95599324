/*
 * Lists the three document kinds the office module handles: word, cell and slide.
 */
package com.norredex.seacon.backend.system.office.model;

/**
 * 文件类型 word.cell.slide
 */
public enum DocumentType {

    word,
    cell,
    slide
}
