package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.example.DftCodeProto;
import com.norredex.seacon.backend.system.exception.MouIdNullException;
import com.norredex.seacon.backend.system.model.dto.DftCodeDto;
import com.norredex.seacon.backend.system.model.entity.DefectCodeEntity;
import com.norredex.seacon.backend.system.model.query.DefectCodeQuery;

import java.io.IOException;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.springframework.web.multipart.MultipartFile;

/**
 * Unlike most services here, this one does not extend BaseService. mouId is an int in some methods
 * and an Integer in others, and only the Integer ones can receive null. transCodeToShip and
 * saveDftCode are overloaded. The list form of saveDftCode returns the failed data, while the
 * single-item form returns nothing.
 */
public interface DefectCodeService{

    /**
     * 传输缺陷代码至船端
     * @param mouId mou id
     * @param shipCode 船端code
     */
     void transCodeToShip(int mouId, String shipCode) throws MqttException;

    /**
     * 缺陷代码批量导入
     * @param is csv文件流
     * @param mouId mou id
     * @return 导入结束后，失败的行数
     * @throws IOException 文件解析失败时抛出
     * @throws InvalidFormatException 文件解析失败时抛出
     * @throws MouIdNullException mou不存在时抛出
     */
    String importDftCode(MultipartFile is, Integer mouId) throws  IOException, InvalidFormatException, MouIdNullException;

    /**
     * 根据前缀获取缺陷代码
     * @param mouId mou id
     * @param code 缺陷代码前缀
     * @return 缺陷代码列表
     */
    List<DefectCodeEntity> getDftCodesByMouIdAndCodePrefix(Integer mouId, String code);

    /**
     * 分页查询缺陷代码
     * @param query 查询对象
     * @return 缺陷代码分页列表
     */
    IPage<DefectCodeEntity> listDftCode(DefectCodeQuery query);

    /**
     * 保存缺陷代码
     * @param list 缺陷代码列表
     * @param mouId mou id
     * @return 失败的数据
     */
    DftCodeDto saveDftCode(List<DefectCodeEntity> list, int mouId);

    /**
     * 保存单个缺陷代码
     * @param dto 缺陷代码
     */
    void saveDftCode(DftCodeDto dto);

    /**
     * 传输code表数据至船
     * @param mouId mouId
     * @throws MqttException exception
     */
    void transCodeToShip(int mouId) throws MqttException;

    /**
     * 从mq接收到数据后进行入库操作
     * @param msg msg
     */
    void getDftFromMqtt(DftCodeProto.DftCodeList msg);
}
