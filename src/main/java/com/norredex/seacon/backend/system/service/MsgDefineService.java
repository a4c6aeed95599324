package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.dto.MsgDefineDto;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.entity.MsgDefineEntity;
import com.norredex.seacon.backend.system.model.query.MsgDefineQuery;
import com.norredex.seacon.backend.system.model.vo.MsgDefineVo;
import com.norredex.seacon.backend.system.model.vo.MsgRecordVo;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 消息定义表 服务类
 * </p>
 *
 */
public interface MsgDefineService extends BaseService<MsgDefineEntity> {

    /**
     * 获取消息定义列表
     *
     * @param query
     * @return
     */
    IPage<MsgDefineVo> getPage(MsgDefineQuery query);

    /**
     * 根据ID获取消息定义
     *
     * @param id
     * @return
     */
    MsgDefineVo getForm(Integer id);

    /**
     * 添加消息定义
     *
     * @param dto
     * @return
     */
    ResponseEntity add(MsgDefineDto dto);

    /**
     * 修改消息定义
     *
     * @param dto
     * @return
     */
    ResponseEntity update(MsgDefineDto dto);

    /**
     * 删除消息类型
     *
     * @param id
     * @return
     */
    ResponseEntity delete(Integer id);

    /**
     * 发送消息
     *
     * @param msgDto
     * @return
     */
    ResponseEntity sendMsg(MsgRecordDto msgDto);

    /**
     * Batch form of sendMsg. Unlike the single send, it returns nothing, so callers get no
     * per-message result.
     */
    void sendMsgBatch(List<MsgRecordDto> msgDtoList);

    /**
     * 根据环信Id发送消息
     *
     * @param ids
     * @return
     */
    void sendMsg(Long ids, Long userId, Long status, Map<String, String> params);

    /**
     * Sends a to-do task. Here deptId is a String, while the other overload takes deptId as a
     * Long.
     */
    void sendToDoTask(Long ids, Long userId, Long taskStatus, String deptId, Map<String, String> params);

    /**
     * Overload taking string ids and user id. It adds code, defineCode, a subsystem type and
     * defineId for the task.
     */
    void sendToDoTask(String ids, String userId, Long taskStatus, Long deptId, String code, String defineCode, Map<String, String> params, Long subSystemType, String defineId);

    /**
     * 清除消息
     *
     * @param ids
     * @return
     */
    void clearMsg(Long ids, String userId);

    /**
     * 根据条件清除消息
     *
     * @param ids      消息ID列表
     * @param userId   用户ID
     * @param deptId   部门ID
     * @param defineId 消息定义ID
     * @return
     */
    Boolean clearByCode(String ids, String userId, String deptId, String defineId);

    /**
     * 读取消息
     *
     * @param id
     * @return
     */
    ResponseEntity readMsg(Long id);

    /**
     * 读取所有消息
     *
     * @return
     */
    ResponseEntity readAll();

    /**
     * Pages message records using the same MsgDefineQuery type as getPage.
     */
    IPage<MsgRecordVo> getMsgPage(MsgDefineQuery query);

    /**
     * Returns task counts as MsgRecordVo rows for the query, without paging.
     */
    List<MsgRecordVo> getTaskCount(MsgDefineQuery query);
}
