package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.dto.PhotoMessageDto;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;

import java.util.List;

/**
 * Photo message records. insertPtMessage is overloaded for FileDto and PhotoMessageDto. Lookups go
 * by id, name, code list, file path or URL. existPhoto returns the matching entities, not a
 * boolean.
 */
public interface PhotoMessageService extends BaseService<PhotoMessageEntity> {
    /**
     * 插入图片消息
     * @param fileDto 文件信息
     * @return 是否成功
     */
    boolean insertPtMessage(FileDto fileDto);


    /**
     * 插入图片消息
     * @param fileDto 图片消息数据传输对象
     * @return 操作结果，成功返回true，否则返回false
     */
    boolean insertPtMessage(PhotoMessageDto fileDto);

    /**
     * 根据Id获取url
     * @param id
     * @return 文件URL
     */
    String getUrl(Long id);

    /**
     * 根据名称获取url
     * @param name
     * @return 文件URL
     */
    String getUrlByName(String name);

    /**
     * 判断图片名称是否存在
     * @param names 图片名称列表
     * @return
     */
    List<PhotoMessageEntity> existPhoto(List<String> names);

    /**
     * 根据照片code 查询照片列表
     * @param photoCode 照片编码
     * @return
     */
    List<PhotoMessageEntity> getByCode(List<String> photoCode);

    /**
     * 图片名称根据图片code获取
     * @param photoCode
     * @return 图片名称列表
     */
    List<String> getPhNameListByCode(List<String> photoCode);

    /**
     * 根据 file_path 字段获取 PhotoMessageEntity
     *
     * @param filePath 文件路径
     * @return PhotoMessageEntity 对象
     */
    PhotoMessageEntity getByPath(String filePath);

    /**
     * 根据 url 获取 PhotoMessageEntity
     *
     * @param url 文件URL
     * @return PhotoMessageEntity 对象
     */
    PhotoMessageEntity getByUrl(String url);
}
