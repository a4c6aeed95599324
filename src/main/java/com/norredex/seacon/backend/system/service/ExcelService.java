/*
 * Declares parsing of an uploaded Excel file into rows, each a list of cell values; read failures
 * throw IOException, bad formats POI's InvalidFormatException.
 */
package com.norredex.seacon.backend.system.service;

import java.io.IOException;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.springframework.web.multipart.MultipartFile;

public interface ExcelService {
    /**
     * 解析Excel文件
     *
     * @param file Excel文件
     * @return Excel文件内容
     */
    List<List<Object>> parseExcel(MultipartFile file) throws IOException, InvalidFormatException ;

}
