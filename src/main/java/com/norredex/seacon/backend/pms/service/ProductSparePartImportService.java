package com.norredex.seacon.backend.pms.service;

import java.io.IOException;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.springframework.web.multipart.MultipartFile;

/**
 * 设备备件清单导入服务接口
 */
public interface ProductSparePartImportService {
    /**
     * 导入设备备件清单数据
     * @param file Excel文件
     * @throws IOException 文件读取异常
     * @throws InvalidFormatException 文件格式异常
     */
    void importProductSparePart(MultipartFile file) throws IOException, InvalidFormatException;
}
