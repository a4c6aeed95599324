/*
 * Builds EasyExcel write cells whose only content is one picture, loaded either from a local file
 * or from a URL. Each loader reads all the image bytes into memory, hands them to buildImageData
 * to set the anchor and margins, and wraps the result in a WriteCellData. Any failure while
 * reading is rethrown unchecked. The single-argument URL loader uses a fixed anchor extent, and
 * the three-argument overload lets the caller choose it.
 */
package com.norredex.seacon.backend.utils;

import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.data.ClientAnchorData;
import com.alibaba.excel.metadata.data.ImageData;
import com.alibaba.excel.metadata.data.WriteCellData;
import com.alibaba.excel.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;

public class ExcelUtil {

    /**
     * 加载本地图片
     */
    private static WriteCellData loadLocalImage(String imagePath, ImageData.ImageType imageType) {
        try {
            // 读取本地文件
            File imageFile = new File(imagePath);
            // The whole file is read into memory; a missing or unreadable file ends in the catch
            // below as an unchecked exception.
            byte[] imageBytes = FileUtils.readFileToByteArray(imageFile);
            ImageData imageData = buildImageData(imageBytes);
            // 构建图片单元格
            WriteCellData<?> imageCell = new WriteCellData();
            // EMPTY means the cell gets no text or number, so the image list is all that is
            // written.
            imageCell.setType(CellDataTypeEnum.EMPTY); // 图片单元格类型设为EMPTY
            imageCell.setImageDataList(Arrays.asList(imageData));
            return imageCell;
        } catch (Exception e) {
            throw new RuntimeException("图片加载失败", e);
        }
    }

    /**
     * 加载网络图片
     */
    public static WriteCellData loadNetworkImage(String imageUrl) {
        try {
            // 获取网络图片输入流并转换为字节数组
            URL url = new URL(imageUrl);
            // try-with-resources closes the stream even if reading fails; bad URL syntax,
            // connection errors and read errors are all rethrown as RuntimeException.
            try (InputStream inputStream = url.openStream()) {
                byte[] imageBytes = IOUtils.toByteArray(inputStream);

                // 构建图片数据
                ImageData imageData = buildImageData(imageBytes);

                // 构建图片单元格
                WriteCellData<?> imageCell = new WriteCellData();
                imageCell.setType(CellDataTypeEnum.EMPTY);
                imageCell.setImageDataList(Arrays.asList(imageData));
                return imageCell;
            }
        } catch (Exception e) {
            throw new RuntimeException("网络图片加载失败", e);
        }
    }

    /**
     * 构建默认锚点范围的图片数据
     */
    private static ImageData buildImageData(byte[] imageBytes) {
        // Default extent: last column offset 1 and last row offset 0, so the picture covers the
        // target cell's column and the next one, within a single row.
        return buildImageData(imageBytes,1,0);
    }

    private static ImageData buildImageData(byte[] imageBytes,int columnIndex,int LastRowIndex) {
        ImageData imageData = new ImageData();
        imageData.setImage(imageBytes);
        // The type is always declared as PNG, whatever format the bytes actually hold.
        imageData.setImageType(ImageData.ImageType.PICTURE_TYPE_PNG);
        imageData.setAnchorType(ClientAnchorData.AnchorType.MOVE_AND_RESIZE);

        // 图片在单元格内的边距与锚点范围
        imageData.setTop(5);
        imageData.setRight(40);
        imageData.setBottom(5);
        imageData.setLeft(5);
        // Relative indexes are offsets from the cell being written: the first offsets of 0 start
        // the anchor at that cell, and the last offsets set how far it reaches.
        imageData.setRelativeFirstRowIndex(0);
        imageData.setRelativeFirstColumnIndex(0);
        imageData.setRelativeLastRowIndex(LastRowIndex);
        imageData.setRelativeLastColumnIndex(columnIndex);
        return imageData;
    }


    /**
     * Same flow as the single-argument URL loader, but the caller sets the anchor extent; for
     * example columnIndex 2 and LastRowIndex 1 cover a block three columns wide and two rows high.
     */
    public static WriteCellData loadNetworkImage(String imageUrl,int columnIndex,int LastRowIndex) {
        try {
            // 获取网络图片输入流并转换为字节数组
            URL url = new URL(imageUrl);
            try (InputStream inputStream = url.openStream()) {
                byte[] imageBytes = IOUtils.toByteArray(inputStream);

                // 构建图片数据
                ImageData imageData = buildImageData(imageBytes,columnIndex,LastRowIndex);

                // 构建图片单元格
                WriteCellData<?> imageCell = new WriteCellData();
                imageCell.setType(CellDataTypeEnum.EMPTY);
                imageCell.setImageDataList(Arrays.asList(imageData));
                return imageCell;
            }
        } catch (Exception e) {
            throw new RuntimeException("网络图片加载失败", e);
        }
    }
}
