package com.norredex.seacon.backend.system.trans.handler;

import com.norredex.seacon.backend.system.model.dto.ManageFileTransDto;

/**
 * 被调用方处理响应文件，略过处理步骤；处理不同类型文件的反馈，主要更新状态
 */
public interface DataResHandler {


    /**
     * 获取具体消息code
     * @return
     */
    String getCode();
    /**
     * 处理具体消息
     * @param manageFileTransDto 消息体
     */
    void handlerMsgData(ManageFileTransDto manageFileTransDto);
}
