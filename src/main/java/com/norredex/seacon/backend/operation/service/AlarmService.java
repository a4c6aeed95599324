package com.norredex.seacon.backend.operation.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.operation.model.dto.AlarmDto;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.model.query.AlarmCountQuery;
import com.norredex.seacon.backend.operation.model.vo.AlarmCountVo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Alarms are matched by sourceId. Creating an alarm whose sourceId is already stored updates it or
 * leaves it as it is, and never inserts a second row. Restoring either deletes the row or marks it
 * restored, depending on restoreDel.
 */
public interface AlarmService extends BaseService<AlarmEntity> {

    /**
     * 根据类型只获取对应的业务id
     *
     * @param shipId         船舶id
     * @param alarmTypeCode  报警类型
     * @return 业务id set
     */
    Set<String> getBsIdByCode(Long shipId, String alarmTypeCode);

    /**
     * 根据类型从报警对象列表中只获取对应的业务id
     *
     * @param alarms        报警对象列表
     * @param alarmTypeCode 报警类型
     * @return 业务id set
     */
    Set<String> getBsIdFromAlarms(List<AlarmEntity> alarms, String alarmTypeCode);

    /**
     * 创建报警
     *
     * @param alarmEntity 报警实体
     * @return true if 创建成功
     */
    boolean createAlarm(AlarmEntity alarmEntity);

    /**
     * 批量创建报警
     *
     * @param alarmEntities 报警实体列表
     * @return true if 创建成功
     */
    boolean createAlarms(List<AlarmEntity> alarmEntities);

    /**
     * 修复报警
     *
     * @param sourceIds 报警源id
     * @return true if 修复成功
     */
    boolean restoreAlarm(Set<String> sourceIds);

    /**
     * 修复报警
     *
     * @param sourceId 报警源id
     * @return true if 修复成功
     */
    boolean restoreAlarm(String sourceId);

    /**
     * 获取报警数量
     * @param alarmQuery 查询条件
     * @return 报警数量
     */
    List<AlarmCountVo> getAlarmCount(AlarmCountQuery alarmQuery);

    /**
     * 获取报警数量分页
     *
     * @param alarmQuery 查询条件
     * @return 报警数量分页
     */
    IPage<AlarmCountVo> getAlarmPage(AlarmCountQuery alarmQuery);

    /**
     * 分页统计船端告警数量
     *
     * @param alarmQuery 查询参数
     * @return 告警数量分页
     */
    IPage<AlarmCountVo> pageAlarmWithAllShip(AlarmCountQuery alarmQuery);

    /**
     * 统计船端告警数量
     *
     * @param alarmQuery 查询条件
     * @return 告警数量
     */
    List<AlarmCountVo> listAlarmWithAllShip(AlarmCountQuery alarmQuery);

    /**
     * 按船舶分组统计告警数量
     * @param alarmCountQuery 查询条件
     * @return 告警数量
     */
    List<AlarmCountVo> getShipAlarmCount(AlarmCountQuery alarmCountQuery);

    /**
     * 处理告警消息,直接提供alarmList则只做对应的创建和修复
     * 若alarmTypeCode不为空则提供changeList作为部分段告警列表
     * 若shipId不为空则提供shipId和部分段告警列表
     *
     * @param alarmDto 告警消息体
     */
    void handlerDto(AlarmDto alarmDto);

    /**
     * 获取指定类型的报警
     *
     * @param shipId     船舶id
     * @param typeCode   报警类型
     * @return 告警信息列表
     */
    List<AlarmEntity> getAlarmsByType(Long shipId, String typeCode);

    /**
     * Returns alarm counts keyed by type code with the first letter lowercased. It adds a
     * "myPendingTask" entry holding the total of the message page for the query's category and
     * handled flag.
     */
    Map<String,Long> getAlarmAppCount(AlarmCountQuery alarmCountQuery);
}
