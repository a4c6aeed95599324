package com.norredex.seacon.backend.system.service;

import com.example.ManagedFilePicProto;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.ManagedFilePic;
import com.norredex.seacon.backend.system.model.query.ManagedFileBaseQuery;

import java.util.List;

import org.eclipse.paho.mqttv5.common.MqttException;

/**
 * Service for managed file pictures. It covers lookups, sync-flag updates, MQTT replies to a
 * client, and conversion between the entity and its Protobuf form.
 */
public interface ManagedFilePicService extends BaseService<ManagedFilePic>{
    List<ManagedFilePic> findFilePics(List<String> filePicCodes);

    /**
     * The overloads narrow the lookup: first by code and name, then by code, name and type.
     */
    List<ManagedFilePic> findFilePics(String filePicCode, String filePicName);

    List<ManagedFilePic> findFilePics(String filePicCode, String filePicName, String type);

    /**
     * Looks up pictures by the unique fields carried in each ManagedFileBaseQuery.
     */
    List<ManagedFilePic> getFilePicsByUniques(List<ManagedFileBaseQuery> transInfos);


    /**
     * Returns an int count, not a boolean. The single-picture overload below does the same.
     */
    int insertManagedPics(List<ManagedFilePic> filePics);

    int insertManagedPic(ManagedFilePic filePic);

    /**
     * Returns the pictures that still need updating for one code. The next overload takes a list
     * of codes.
     */
    List<ManagedFilePic> getNeedUpdatePics(String filePicCode);

    List<ManagedFilePic> getNeedUpdatePics(List<String> filePicCodes);

    boolean updateSyncedFlag(String filePicCode);

    /**
     * Inserts pictures for the listed codes with a shared name, type and synced flag. This
     * overload also records a creator; the next one omits it.
     */
    boolean insertManagedPic(List<String> filePicCodes, String filePicName, String type, String creator, boolean Synced);

    boolean insertManagedPic(List<String> filePicCodes, String filePicName, String type, boolean Synced);


    /**
     * 根据 picCode 查询文件照片
     * @param picCode 文件照片编码
     * @return 文件照片信息列表
     */
    List<ManagedFilePic> getByPicCode(String picCode);


    /**
     * 回复照片信息 (单个)
     *
     * @param picData
     * @param to_client_id
     */
    void resPicInfo(ManagedFilePic picData, String to_client_id) throws MqttException;

    /**
     * 回复照片信息 (多个)
     *
     * @param filePic
     * @param to_client_id
     */
    void resPicInfos(List<ManagedFilePic> filePic, String to_client_id) throws MqttException;

    /**
     * 同步Handler
     *
     * @param to_client_id
     * @param filePicCode
     */
    void syncHandler(String to_client_id, List<String> filePicCode);

    // ========== 一对一转换方法 ==========

    /**
     * Entity 转 Proto
     * @param entity ManagedFilePic 实体对象
     * @return ManagedFilePicProto.ManagedFilePic Protobuf 对象
     */
    ManagedFilePicProto.ManagedFilePic toProto(ManagedFilePic entity);


    /**
     * Produces the same list message type as the overload that takes a List. Single and batch
     * replies therefore share one message shape.
     */
    ManagedFilePicProto.ManagedFilePicList toListProto(ManagedFilePic managedFilePic);

    /**
     * Entity List 转 ProtoList
     * @param entities ManagedFilePic 实体列表
     * @return ManagedFilePicProto.ManagedFilePicList Protobuf 列表对象
     */
    ManagedFilePicProto.ManagedFilePicList toListProto(List<ManagedFilePic> entities);

    /**
     * ProtoList 转 Entity List
     * @param protoList ManagedFilePicProto.ManagedFilePicList Protobuf 列表对象
     * @return ManagedFilePic 实体列表
     */
    List<ManagedFilePic> fromProtoList(ManagedFilePicProto.ManagedFilePicList protoList);

    /**
     * Proto 转 Entity
     * @param proto ManagedFilePicProto.ManagedFilePic Protobuf 对象
     * @return ManagedFilePic 实体对象
     */
    ManagedFilePic fromProto(ManagedFilePicProto.ManagedFilePic proto);

    /**
     * 批量更新同步状态为已同步
     * @param filePics 需要更新的文件列表
     * @return 更新结果
     */
    boolean batchUpdateSyncedFlag(List<ManagedFilePic> filePics);

    /**
     * 根据 picCode、picName、type 更新同步状态为已同步
     * @param picCodes 文件照片编码列表
     * @param picName 文件名称
     * @param type 文件照片类型
     * @param creator 创建人
     */
    boolean updateSyncedFlag(List<String> picCodes, String picName, String type, String creator);

    /**
     * 根据实体给更新返回值
     * @param managedFilePics
     * @return
     */
    boolean updateSyncedFlag(ManagedFilePic managedFilePics);

    /**
     * 根据 picCode、picName、type 更新同步状态为已同步
     * @param picCode 文件照片编码
     * @param picName 文件名称
     * @param type 文件照片类型
     */
    boolean updateSyncedFlag(String picCode, String picName, String type);
}
