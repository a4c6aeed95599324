package com.norredex.seacon.backend.system.service;

import com.example.ManagedFileProto;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.ManageFileTransDto;
import com.norredex.seacon.backend.system.model.entity.ManagedFile;
import com.norredex.seacon.backend.system.model.query.ManagedFileBaseQuery;
import com.norredex.seacon.backend.system.model.vo.ManagedFileTransStateVO;

import java.util.List;

import org.eclipse.paho.mqttv5.common.MqttException;

/**
 * Service for managed files. It covers storage, versioned save or update, and MQTT-based transfer
 * to and from clients.
 */
public interface ManagedFileService extends BaseService<ManagedFile> {

    /**
     * The Protobuf conversions take and return ManageFileTransDto, not the ManagedFile entity.
     */
    ManagedFileProto.ManagedFile toProto(ManageFileTransDto entity);
    ManagedFileProto.ManagedFileList toProtoList(List<ManageFileTransDto> list);
    /**
     * Inverse of toProto. fromProtoList is likewise the inverse of toProtoList.
     */
    ManageFileTransDto fromProto(ManagedFileProto.ManagedFile proto);
    List<ManageFileTransDto> fromProtoList(ManagedFileProto.ManagedFileList protoList);
    // 根据 fileCode 查询
    ManagedFile getByFileCode(String fileCode);

    // 查询所有
    List<ManagedFile> getAll();

    // 插入
    void add(ManagedFile managedFile);

    // 更新
    void update(ManagedFile managedFile);

    // 删除
    void delete(String fileCode);

    /**
     * 根据唯一键查询管理文件
     *
     * @param fileCode    业务唯一编码
     * @param filePicName 文件图片名称
     * @param loginName   登录名称
     * @return 管理文件实体，未找到返回null
     */
    ManagedFile selectByUniqueKeys(String fileCode, String filePicName, String loginName);

    /**
     * 根据唯一字段确定是否新增或者更新
     *
     * @param managedFile 管理文件实体
     */
    void saveOrUpdateVersion(ManagedFile managedFile);


    /**
     * 根据版本范围并查询手动版本后的结果
     *
     * @param fromVersion 开始版本
     * @param toVersion   结束版本
     */
    void transVersionToBase(int fromVersion, int toVersion) throws MqttException;

    /**
     * 文件传输service
     *
     * @param fileCode   业务唯一编码
     * @param toClientId 客户端id
     * @param type       类型
     * @return 文件传输状态
     */
    Integer sendHandler(List<String> fileCode, String toClientId, String type);

    /**
     * 文件接收处理
     *
     * @param fileCode        业务唯一编码
     * @param payload         状态
     * @param user            用户
     * @param triggerFileName 触发文件名称
     */
    void receiveHandler(String fileCode, String payload, Integer user, String triggerFileName);

    /**
     * 客户端文件信息回复
     *
     * @param to_client_id 客户端id
     * @param payload      状态
     */
    void resFileInfo(String to_client_id, String fileCode, String payload) throws MqttException;

    /**
     * 客户端文件信息回复(多文件回复）
     *
     * @param to_client_id 客户端id
     */
    void resFileInfo(String to_client_id, List<ManagedFile> filePicCode) throws MqttException;

    /**
     * 文件传输是否完成
     *
     * @param to_client_id 客户端id，fileCode 业务唯一编码
     */
    Boolean ifFinishTrans(String to_client_id, String fileCode);

    /**
     * Returns transfer state entries for one file code and a list of file names.
     */
    List<ManagedFileTransStateVO> getTransResult(String fileCode, List<String> fileNameList);

    /**
     * Batch lookup by the unique fields in each ManagedFileBaseQuery.
     */
    List<ManagedFile> getManagedFilesByUniqueKeys(List<ManagedFileBaseQuery> managedFileList);

}
