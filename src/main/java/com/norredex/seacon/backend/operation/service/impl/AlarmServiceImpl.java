/*
 * Keeps alarm rows, keyed by source id, in step with incoming alarm messages, and serves alarm
 * counts to callers. handlerDto picks a path by handle type. Plain lists go through createAlarms,
 * which inserts new alarms and updates those whose level or type changed, and through
 * restoreAlarm, which deletes or marks restored alarms. The section modes treat the incoming list
 * as the full set for an alarm type, optionally limited to one ship, so stored alarms missing from
 * it are removed. initAlarm resets restore state and creation time on every alarm before it is
 * written. Count queries go to the mapper, some of them narrowed by setRoles.
 */
package com.norredex.seacon.backend.operation.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.constant.AlarmHandleType;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.operation.dao.AlarmMapper;
import com.norredex.seacon.backend.operation.model.dto.AlarmDto;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.model.query.AlarmCountQuery;
import com.norredex.seacon.backend.operation.model.vo.AlarmCountVo;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.system.model.query.MsgDefineQuery;
import com.norredex.seacon.backend.system.model.vo.MsgRecordVo;
import com.norredex.seacon.backend.system.service.MsgDefineService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AlarmServiceImpl extends BaseServiceImpl<AlarmMapper, AlarmEntity> implements AlarmService {
    private static final Logger log = LoggerFactory.getLogger(AlarmServiceImpl.class);

    /**
     * Used only by getAlarmAppCount, to add the total of the caller's pending messages.
     */
    @Autowired
    private MsgDefineService service;

    /**
     * 初始化新增的报警
     */
    private void initAlarm(AlarmEntity alarmEntity) {
        // A null restoreDel becomes true, so by default a restored alarm is deleted instead of
        // being kept with ifRestored set.
        if (alarmEntity.getRestoreDel() == null) {
            alarmEntity.setRestoreDel(true);
        }
        // Every alarm written through this method is reopened: it is marked unrestored and stamped
        // with the current time, including alarms that already existed and are being updated.
        alarmEntity.setIfRestored(false);
        alarmEntity.setAlarmCreateTime(LocalDateTime.now());
    }

    /**
     * 初始化新增的报警列表
     */
    private void initAlarm(List<AlarmEntity> alarmEntities) {
        alarmEntities.forEach(this::initAlarm);
    }

    @Override
    public Set<String> getBsIdByCode(Long shipId, String alarmTypeCode) {
        // The business id is the source id with every occurrence of the type code removed. For
        // example, type "TEMP" and source id "TEMP123" give "123". Null source ids are dropped,
        // and duplicate results collapse in the set.
        List<AlarmEntity> alarms = lambdaQuery().eq(AlarmEntity::getShipId, shipId)
                .eq(AlarmEntity::getAlarmTypeCode, alarmTypeCode).list();
        return alarms.stream().map(AlarmEntity::getSourceId).filter(Objects::nonNull)
                .map(s -> s.replace(alarmTypeCode, "")).collect(Collectors.toSet());
    }

    @Override
    public Set<String> getBsIdFromAlarms(List<AlarmEntity> alarms, String alarmTypeCode) {
        // Same stripping as getBsIdByCode, applied to the given list without reading the database.
        return alarms.stream().map(AlarmEntity::getSourceId).filter(Objects::nonNull)
                .map(s -> s.replace(alarmTypeCode, "")).collect(Collectors.toSet());
    }

    /**
     * 判断是否需要更新报警
     *
     * @param alarmEntity 传入的报警
     * @param dbAlarm     数据库中的报警
     * @return true 需要更新
     */
    private boolean needUpdate(AlarmEntity alarmEntity, AlarmEntity dbAlarm) {
        // Only level and type code are compared, so a change in any other field, such as the ship
        // id, does not count as an update.
        return !Objects.equals(dbAlarm.getAlarmLevel(), alarmEntity.getAlarmLevel())
                || !Objects.equals(dbAlarm.getAlarmTypeCode(), alarmEntity.getAlarmTypeCode());
    }

    @Override
    public boolean createAlarm(AlarmEntity alarmEntity) {
        //初始化报警
        initAlarm(alarmEntity);

        //查询数据库中是否存在该报警
        AlarmEntity dbAlarm = lambdaQuery().eq(AlarmEntity::getSourceId, alarmEntity.getSourceId()).one();

        //如果不存在直接保存，否则判断是否需要更新
        if (dbAlarm != null) {
            // An unchanged duplicate is not written, yet the method still returns true, so
            // repeating a create is treated as success.
            if (needUpdate(alarmEntity, dbAlarm)) {
                return updateById(alarmEntity);
            } else {
                log.info("create fail: alarm already exist, alarmEntity: {}", alarmEntity);
                return true;
            }
        } else {
            return save(alarmEntity);
        }
    }

    /**
     * handleAlarms only calls this with a non-empty list, so the IN clause always has values
     * there.
     */
    @Override
    public boolean createAlarms(List<AlarmEntity> alarms) {
        //获取数据库中重复的报警
        List<AlarmEntity> alarmsDb = lambdaQuery()
                .in(AlarmEntity::getSourceId, alarms.stream().map(AlarmEntity::getSourceId).collect(Collectors.toSet()))
                .list();
        List<AlarmEntity> addList = new ArrayList<>();
        List<AlarmEntity> updateList = new ArrayList<>();

        //遍历报警，判断是否需要更新
        for (AlarmEntity alarm : alarms) {
            // initAlarm runs on every incoming alarm, including those that end up neither inserted
            // nor updated.
            initAlarm(alarm);
            // Each alarm scans the whole database result twice, so the cost grows with the
            // incoming count times the stored count.
            if (alarmsDb.stream().anyMatch(alarmDb -> alarmDb.getSourceId().equals(alarm.getSourceId()))) {
                AlarmEntity alarmDb = alarmsDb.stream().filter(alarmDb1 -> alarmDb1.getSourceId().equals(alarm.getSourceId())).findFirst().get();
                if (needUpdate(alarm, alarmDb)) {
                    alarm.setSourceId(alarmDb.getSourceId());
                    updateList.add(alarm);
                }
            } else {
                addList.add(alarm);
            }
        }
        //批量保存
        saveBatch(addList);
        // The insert result is discarded; the return value reflects only the update batch.
        return updateBatchById(updateList);
    }

    @Override
    public boolean restoreAlarm(Set<String> sourceIds) {
        // Source ids with no stored row are ignored.
        List<AlarmEntity> alarmsDb = lambdaQuery()
                .in(AlarmEntity::getSourceId, sourceIds)
                .list();
        List<AlarmEntity> updateList = new ArrayList<>();
        List<AlarmEntity> deleteList = new ArrayList<>();

        //获取需要更新修复状态的报警
        for (AlarmEntity alarm : alarmsDb) {
            // Rows written through initAlarm always have restoreDel set, so this choice is between
            // deleting the row and keeping it flagged as restored.
            if (alarm.getRestoreDel()) {
                deleteList.add(alarm);
            } else {
                alarm.setIfRestored(true);
                updateList.add(alarm);
            }
        }

        //批量删除不需要保留已修复的报警
        removeByIds(deleteList.stream().map(AlarmEntity::getSourceId).collect(Collectors.toList()));

        //批量更新需要保留已修复的报警
        return updateBatchById(updateList);
    }

    @Override
    public boolean restoreAlarm(String sourceId) {
        //查询数据库中是否存在该报警
        AlarmEntity dbAlarm = lambdaQuery().eq(AlarmEntity::getSourceId, sourceId).one();

        //不存在不管
        if (dbAlarm == null) {
            log.info("restore fail: alarm not exist, sourceId: {}", sourceId);
            // A missing alarm counts as success, so a restore can be repeated without error.
            return true;
        }

        //存在则删除或修改已修复状态
        if (dbAlarm.getRestoreDel()) {
            // Deletion returns true whatever removeById reports; only the update branch passes its
            // result back.
            removeById(dbAlarm.getSourceId());
        } else {
            dbAlarm.setIfRestored(true);
            return updateById(dbAlarm);
        }
        return true;
    }

    @Override
    public List<AlarmCountVo> getAlarmCount(AlarmCountQuery alarmCountQuery) {
        // Narrows the counts by the caller's roles unless the caller is a captain or chief
        // engineer.
        setRoles(alarmCountQuery);
       return baseMapper.selectAlarmCount(alarmCountQuery);
    }

    @Override
    public IPage<AlarmCountVo> getAlarmPage(AlarmCountQuery alarmQuery) {
        // Unlike getAlarmCount, this page query gets no role codes from setRoles.
        Page<AlarmEntity> page = new Page<>(alarmQuery.getPageNum(), alarmQuery.getPageSize());
        return baseMapper.selectAlarmCountPage(page,alarmQuery);
    }

    @Override
    public IPage<AlarmCountVo> pageAlarmWithAllShip(AlarmCountQuery alarmQuery) {
        Page<AlarmEntity> page = new Page<>(alarmQuery.getPageNum(), alarmQuery.getPageSize());
        // The same mapper query name serves the paged form here and the unpaged list in
        // listAlarmWithAllShip.
        return baseMapper.selectShipAlarmCountWithAllShip(page,alarmQuery);
    }

    @Override
    public List<AlarmCountVo> listAlarmWithAllShip(AlarmCountQuery alarmQuery) {
        return baseMapper.selectShipAlarmCountWithAllShip(alarmQuery);
    }

    @Override
    public List<AlarmCountVo> getShipAlarmCount(AlarmCountQuery alarmCountQuery) {
        return baseMapper.selectShipAlarmCount(alarmCountQuery);
    }

    @Override
    public void handlerDto(AlarmDto alarmDto) {
        // A null message is logged and skipped rather than thrown.
        if (alarmDto == null) {
            log.warn("alarmDto is null");
            return;
        }
        //无handleType则默认为创建或恢复
        if (alarmDto.getHandleType() == null || alarmDto.getHandleType() == AlarmHandleType.ALARMS) {
            handleAlarms(alarmDto);
        }

        //段方式处理报警
        if (alarmDto.getHandleType() == AlarmHandleType.TYPE_SECTION) {
            // TYPE_SECTION covers the alarm type across every ship, while SHIP_TYPE_SECTION below
            // limits it to one ship.
            handleAlarmSection(alarmDto.getAlarmTypeCode(), alarmDto.getChangeList());
        }
        if (alarmDto.getHandleType() == AlarmHandleType.SHIP_TYPE_SECTION) {
            handleAlarmSection(alarmDto.getShipId(), alarmDto.getAlarmTypeCode(), alarmDto.getChangeList());
        }
    }


    /**
     * 处理创建或恢复的报警列表
     */
    private void handleAlarms(AlarmDto alarmDto) {
        // Null or empty lists are skipped. Each step catches and logs its own exception, so a
        // failed create still lets restore run and handlerDto does not throw from this path.
        if (alarmDto.getChangeList() != null && !alarmDto.getChangeList().isEmpty()) {
            try {
                this.createAlarms(alarmDto.getChangeList());
                log.info("create alarm success: {}", alarmDto.getChangeList());
            } catch (Exception e) {
                log.error("create alarm fail: {} ,msg:{}", alarmDto.getChangeList(), e.getMessage());
            }
        }

        if (alarmDto.getRestoreList() != null && !alarmDto.getRestoreList().isEmpty()) {
            try {
                this.restoreAlarm(alarmDto.getRestoreList());
                log.info("restore alarm success: {}", alarmDto.getRestoreList());
            } catch (Exception e) {
                log.error("restore alarm fail: {} ,msg:{}", alarmDto.getRestoreList(), e.getMessage());
            }
        }
    }

    /**
     * 处理段告警
     */
    private void handleAlarmSection(List<AlarmEntity> dbAlarms, List<AlarmEntity> paraAlarms) {
        // Worked example: stored {A, B} and incoming {B, C} delete A and insert C, and B is
        // rewritten only if its level or type differs.
        Set<String> paraSourceIds = paraAlarms.stream().map(AlarmEntity::getSourceId).collect(Collectors.toSet());
        Set<String> dbSourceIds = dbAlarms.stream().map(AlarmEntity::getSourceId).collect(Collectors.toSet());

        //找到需要删除的报警
        List<String> alarmsToDel = dbAlarms.stream().map(AlarmEntity::getSourceId).filter(s -> !paraSourceIds.contains(s)).collect(Collectors.toList());

        //找到需要新增的报警
        List<AlarmEntity> alarmsToAdd = paraAlarms.stream().filter(s -> !dbSourceIds.contains(s.getSourceId())).collect(Collectors.toList());

        //找到需要更新的报警
        List<AlarmEntity> updateList = new ArrayList<>();
        for (AlarmEntity dbAlarm : dbAlarms) {
            if (!paraSourceIds.contains(dbAlarm.getSourceId())) {
                continue;
            }
            AlarmEntity paraAlarm = paraAlarms.stream().filter(s -> s.getSourceId().equals(dbAlarm.getSourceId())).findFirst().orElse(null);
            // paraAlarm is never null here, because its sourceId was found in paraSourceIds. Changed
            // alarms are reset, so they reopen with a new creation time.
            if (needUpdate(paraAlarm, dbAlarm)) {
                initAlarm(paraAlarm);
                updateList.add(paraAlarm);
            }
        }

        //执行操作
        removeByIds(alarmsToDel);
        initAlarm(alarmsToAdd);
        saveBatch(alarmsToAdd);
        updateBatchById(updateList);
    }

    /**
     * 处理告警并覆盖该类型下的所有告警
     */
    private void handleAlarmSection(String alarmTypeCode, List<AlarmEntity> paraAlarms) {
        // The OR clause is added only when alarms arrive. It also fetches rows that already hold
        // an incoming source id under another type, so those go down the update path, because
        // their type differs, instead of being inserted twice.
        List<AlarmEntity> dbAlarms = lambdaQuery()
                .eq(AlarmEntity::getAlarmTypeCode, alarmTypeCode)
                .or(paraAlarms != null && !paraAlarms.isEmpty(), wrapper -> wrapper.in(AlarmEntity::getSourceId, paraAlarms.stream().map(AlarmEntity::getSourceId).collect(Collectors.toSet())))
                .list();
        // With no incoming alarms, the stored list alone is diffed against an empty list, so every
        // alarm of the type is deleted.
        handleAlarmSection(dbAlarms, paraAlarms == null ? new ArrayList<>() : paraAlarms);
    }

    /**
     * 处理告警并覆盖该船舶该类型下的所有告警
     */
    private void handleAlarmSection(Long shipId, String alarmTypeCode, List<AlarmEntity> paraAlarms) {
        // A missing ship or type code is logged and nothing is changed, because otherwise the
        // filter would not be limited to one ship and type.
        if (shipId == null || alarmTypeCode == null || alarmTypeCode.isEmpty()) {
            log.error("shipId or alarmTypeCode is null");
            return;
        }
        // Like the type-only variant, rows are also matched by incoming sourceId.
        List<AlarmEntity> dbAlarms = lambdaQuery()
                .eq(AlarmEntity::getShipId, shipId).eq(AlarmEntity::getAlarmTypeCode, alarmTypeCode)
                .or(paraAlarms != null && !paraAlarms.isEmpty(), wrapper -> wrapper.in(AlarmEntity::getSourceId, paraAlarms.stream().map(AlarmEntity::getSourceId).collect(Collectors.toSet())))
                .list();
        handleAlarmSection(dbAlarms, paraAlarms == null ? new ArrayList<>() : paraAlarms);
    }

    @Override
    public List<AlarmEntity> getAlarmsByType(Long shipId, String typeCode) {
        return lambdaQuery().eq(AlarmEntity::getShipId, shipId).eq(AlarmEntity::getAlarmTypeCode, typeCode).list();
    }


    /**
     * 船长和轮机长不设权限
     * @param alarmCountQuery 查询条件
     */
    private void setRoles(AlarmCountQuery alarmCountQuery) {
        // The role codes "captain" and "chief_engineer" leave the query unchanged, so those
        // callers see every alarm; for anyone else the query is limited to their role codes.
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        if(roles.contains("captain") || roles.contains("chief_engineer")) {
           return;
        }
        alarmCountQuery.setRoleCodes(roles);
    }

    @Override
    public Map<String,Long> getAlarmAppCount(AlarmCountQuery alarmCountQuery) {
        setRoles(alarmCountQuery);
        List<AlarmCountVo> alarmCountVos = baseMapper.selectAlarmAppCount(alarmCountQuery);
        // Keys are type codes with the first letter lowercased. Collectors.toMap throws
        // IllegalStateException if two rows produce the same key, and NullPointerException if a
        // quantity is null.
        Map<String,Long> collect = alarmCountVos.stream().collect(Collectors.toMap(vo -> toLowerCamel(vo.getTypeCode()), AlarmCountVo::getQuantity));
        MsgDefineQuery query = new MsgDefineQuery();
        query.setCategory(alarmCountQuery.getCategory());
        query.setIsHandled(alarmCountQuery.getIsHandled());
        IPage<MsgRecordVo> result = service.getMsgPage(query);
        // Adds the total of the message page filtered by category and handled flag. A type code
        // that maps to "myPendingTask" would be overwritten.
        collect.put("myPendingTask",result.getTotal());
        return collect;
    }

    /**
     * 字符串转小写驼峰
     */
    private String toLowerCamel(String upperCamel) {
        // Null and empty strings are returned unchanged, so the substring calls below never see an
        // empty value.
        if(upperCamel == null || upperCamel.isEmpty()) {
            return upperCamel;
        }
        // Only the first character changes; for example "OilLeak" becomes "oilLeak".
        return upperCamel.substring(0,1).toLowerCase() + upperCamel.substring(1);
    }
}
