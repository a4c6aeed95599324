package com.norredex.seacon.backend.system.trans.handler;

import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;

/**
 * 调用方处理响应文件；和与真正处理不同类型文件的接口，所以调用方只要调用处理响应文件
 */
public interface IDataMsgHandler {

    /**
     * 调用方：
     * 处理公共消息
     * @param dataTransDto
     * @throws BusinessException
     */
    void handlerMsg(DataTransDto dataTransDto) throws BusinessException;

    /**
     * 被调用方：
     * 获取具体消息code
     * @return
     */
    String getCode();
    /**
     * 被调用方：
     * 处理具体消息
     * @param data 消息体
     * @return 原消息体
     * @throws BusinessException
     */
    String handlerMsgData(String data) throws BusinessException;
}
