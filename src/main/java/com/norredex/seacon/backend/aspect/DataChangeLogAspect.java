/*
 * Records an audit trail for methods annotated with DataChangeLog, writing one main log row plus
 * one sub row per field around each call. For methodType insert it lets the call run, then records
 * every non-null field of the first argument as a new value. For any other non-empty methodType it
 * resolves an id from the first argument and reads the record through the target's getById before
 * and after the call. It then records only the fields whose string forms differ. getAllFields
 * supplies the reflected fields, compareObjects builds the diff and batchInsertLogs stores the sub
 * rows. Errors while logging are caught, so the annotated call's result is still returned.
 */
package com.norredex.seacon.backend.aspect;

import com.alibaba.fastjson.JSON;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.annotation.DataChangeLog;
import com.norredex.seacon.backend.system.dao.DataChangeLogMapper;
import com.norredex.seacon.backend.system.dao.DataChangeLogSubMapper;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogEntity;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogSubEntity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * 数据变更日志 切面
 */
@Slf4j
@Aspect
@Component
@Order(2)
@RequiredArgsConstructor
public class DataChangeLogAspect {

    /**
     * The main-log mapper writes the header row whose generated id links the sub rows, which are
     * written through the sub-log mapper.
     */
    private final DataChangeLogMapper dataChangeLogMapper;
    private final DataChangeLogSubMapper dataChangeLogSubMapper;

    /**
     * 定义切点
     */
    @Pointcut("@annotation(com.norredex.seacon.backend.annotation.DataChangeLog)")
    public void dataChangeLogPointcut() {
    }

    /**
     * 环绕通知
     */
    @Around("dataChangeLogPointcut() && @annotation(dataChangeLog)")
    public Object around(ProceedingJoinPoint point, DataChangeLog dataChangeLog) throws Throwable {
        log.info("进入数据变更日志切面...");

        // 方法执行之前的处理
        Object[] args = point.getArgs();
        // With no arguments there is no id or entity to read, so the call runs without logging.
        if (args == null || args.length == 0) {
            return point.proceed(); // 没有参数，直接执行
        }

        String methodType = dataChangeLog.methodType();
        // An empty methodType skips logging; any value other than "insert", such as "update",
        // falls through to the comparison branch below.
        if (methodType.isEmpty()) {
            // 没有填写是新增还是修改方法
            log.error("数据变更日志 - 没有填写是新增还是修改方法: {}", methodType);
            return point.proceed();
        }
        if (methodType.equals("insert")) {
            Object newObj = args[0];
            // A null first argument is proceeded without logging, since neither fields nor an id
            // can be read from it.
            if (newObj == null) {
                return point.proceed(); // 没有新增实体，直接执行
            }
            // 调用目标方法
            Object proceed = point.proceed();
            // 方法执行之后的处理
            // 获取新增ID
            try {
                // getId is read only after the target has run, so an id assigned to the argument
                // during the insert is picked up; a non-numeric id leaves entityId null and gives
                // the main row an empty entity id.
                Long entityId = null;
                try {
                    // 尝试通过反射获取ID字段
                    Method getIdMethod = newObj.getClass().getMethod("getId");
                    Object idValue = getIdMethod.invoke(newObj);
                    if (idValue instanceof Number) {
                        // 确保是数字类型
                        entityId = ((Number) idValue).longValue();
                    }
                } catch (Exception e) {
                    // 反射失败则直接退出
                    log.warn("数据变更日志 - 无法从新增对象中获取ID: {}", e.getMessage());
                    // If the argument has no public getId, or the call throws, no log rows are
                    // written and the target's result is still returned.
                    return proceed;
                }
                List<DataChangeLogSubEntity> logEntities = new ArrayList<>();

                // 获取所有字段（包括父类字段）
                Map<String, Field> allFields = getAllFields(newObj.getClass());
                // 写入主表日志
                DataChangeLogEntity dataChangeLogEntity;
                dataChangeLogEntity = new DataChangeLogEntity();
                // A user id that is not a parseable long throws NumberFormatException, which the
                // outer catch turns into an error log with no rows written.
                dataChangeLogEntity.setOperatorId(Long.parseLong(SecurityUtil.getUserId()));
                dataChangeLogEntity.setOperatorName(SecurityUtil.getUserName());
                dataChangeLogEntity.setEntityId(entityId == null ? "" : entityId.toString());
                dataChangeLogEntity.setTableName(dataChangeLog.tableName());
                dataChangeLogEntity.setMethodType("insert");
                dataChangeLogEntity.setBusinessType(dataChangeLog.businessType());
                dataChangeLogEntity.setDescription(dataChangeLog.description());
                dataChangeLogEntity.setDescriptionEn(dataChangeLog.descriptionEnglish());
                dataChangeLogEntity.setOperateTime(LocalDateTime.now());
                //先写入主表日志，获取主表id作为从表字段logId
                int insert = dataChangeLogMapper.insert(dataChangeLogEntity);
                // Sub rows are built only after the main insert succeeds, because each one takes
                // the main row's id as read from the entity after the insert, which relies on the
                // mapper filling in the generated key.
                if (insert > 0) {
                    // 遍历所有字段（包括父类字段）记录新增了什么字段
                    for (Field field : allFields.values()) {
                        // 跳过static和final字段
                        if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                            // Static and final fields are class constants rather than entity
                            // state, so they are left out of the log.
                            continue;
                        }
                        field.setAccessible(true);
                        try {
                            // Only non-null values become rows, and the old value stays unset for
                            // an insert.
                            Object value = field.get(newObj);
                            // 只记录非null的字段
                            if (value != null) {
                                DataChangeLogSubEntity dataChangeLogSubEntity = new DataChangeLogSubEntity();
                                dataChangeLogSubEntity.setMainId(dataChangeLogEntity.getId());
                                dataChangeLogSubEntity.setFieldName(field.getName());
                                dataChangeLogSubEntity.setNewValue(String.valueOf(value));
                                // Audit bookkeeping fields are dropped even when set, so an entity
                                // whose only non-null fields are id, name and createTime yields
                                // two sub rows, one for id and one for name.
                                if (!field.getName().equals("createTime") &&
                                        !field.getName().equals("createBy") &&
                                        !field.getName().equals("updateTime") &&
                                        !field.getName().equals("updateBy") &&
                                        !field.getName().equals("isDeleted")) {
                                    logEntities.add(dataChangeLogSubEntity);
                                }
                            }
                        } catch (IllegalAccessException e) {
                            log.warn("获取字段值失败: {}", e.getMessage());
                        }
                    }
                    // If every field was null or excluded, the main row is kept without any sub
                    // rows.
                    if (!logEntities.isEmpty()) {
                        batchInsertLogs(logEntities);
                    }
                }
            } catch (Exception e) {
                // 如果记录日志失败，不影响主流程
                log.error("记录新增数据变更日志失败", e);

            }
            return proceed;
        } else {
            // 获取方法签名
            MethodSignature signature = (MethodSignature) point.getSignature();
            Method method = signature.getMethod();
            log.info("数据变更日志 - 处理方法: {}, 参数: {}", method.getName(), JSON.toJSONString(args));
            // 获取参数并查询原对象
            Long entityId = null;
            Object oldObj = null;
            // 1. 判断第一个参数是否为Long/Integer类型（可能是id）
            Object firstArg = args[0];
            // A numeric first argument is taken as the id itself, so an Integer 42 becomes 42L;
            // any other argument must expose a public getId that returns a Number.
            if (firstArg instanceof Number) {
                entityId = ((Number) firstArg).longValue();
            }
            // 2. 否则视为实体对象
            else {
                //通过反射获取id
                try {
                    // A null first argument throws a NullPointerException here, which is caught
                    // and leaves entityId null.
                    Method getIdMethod = firstArg.getClass().getMethod("getId");
                    Object idValue = getIdMethod.invoke(firstArg);
                    if (idValue instanceof Number) {
                        entityId = ((Number) idValue).longValue();
                    }
                } catch (Exception e) {
                    log.warn("数据变更日志 - 无法从参数中获取ID: {}", e.getMessage());
                }
            }
            // Without an id no before-snapshot can be taken, so the call proceeds without logging.
            if (entityId == null) {
                log.warn("数据变更日志 - 无法确定实体ID");
                return point.proceed();
            }
            // 查询原对象
            try {
                // getById is looked up as a public method taking Serializable and is invoked on
                // the target object itself rather than on its proxy; if the method is absent or
                // fails, oldObj stays null.
                Method getByIdMethod = point.getTarget().getClass().getMethod("getById", Serializable.class);
                oldObj = getByIdMethod.invoke(point.getTarget(), entityId);
                if (oldObj != null) {
                    log.info("数据变更日志 - 原对象: {}", JSON.toJSONString(oldObj));
                }
            } catch (Exception e) {
                log.warn("数据变更日志 - 获取原对象失败: {}", e.getMessage());
            }
            // 调用目标方法
            Object proceed = point.proceed();
            // 如果原对象为空，直接返回
            if (oldObj == null) {
                // Without a before-snapshot there is nothing to diff, so the result is returned
                // unlogged; exceptions thrown by the target's proceed have already propagated
                // before this point.
                return proceed;
            }
            // 方法执行之后的处理
            // 重新查询对象并比较变化字段
            try {
                // 重新查询数据库中的最新对象
                Method getByIdMethod = point.getTarget().getClass().getMethod("getById", Serializable.class);
                // Re-reading by the same id after the call captures what was actually stored,
                // including values the method computed, rather than the fields of the argument.
                Object newObj = getByIdMethod.invoke(point.getTarget(), entityId);
                if (newObj != null) {
                    log.info("数据变更日志 - 新对象: {}", JSON.toJSONString(newObj));
                    // 比较原对象和新对象的字段变化
                    List<DataChangeLogSubEntity> logEntities = compareObjects(oldObj, newObj);
                    // The main row is written only when at least one tracked field changed, so an
                    // update that changes nothing, or changes only audit fields, leaves no log.
                    if (!logEntities.isEmpty()) {
                        // 写入主表日志
                        DataChangeLogEntity dataChangeLogEntity;
                        dataChangeLogEntity = new DataChangeLogEntity();
                        dataChangeLogEntity.setOperatorId(Long.parseLong(SecurityUtil.getUserId()));
                        dataChangeLogEntity.setOperatorName(SecurityUtil.getUserName());
                        dataChangeLogEntity.setEntityId(entityId.toString());
                        dataChangeLogEntity.setTableName(dataChangeLog.tableName());
                        dataChangeLogEntity.setMethodType("update");
                        dataChangeLogEntity.setBusinessType(dataChangeLog.businessType());
                        dataChangeLogEntity.setDescription(dataChangeLog.description());
                        dataChangeLogEntity.setDescriptionEn(dataChangeLog.descriptionEnglish());
                        dataChangeLogEntity.setOperateTime(LocalDateTime.now());
                        int insert = dataChangeLogMapper.insert(dataChangeLogEntity);
                        if (insert > 0) {
                            for (DataChangeLogSubEntity logEntity : logEntities) {
                                // The generated main id is copied onto each diff row only after
                                // the main insert, since compareObjects leaves mainId unset.
                                logEntity.setMainId(dataChangeLogEntity.getId());
                            }
                            // 一次性保存所有日志
                            batchInsertLogs(logEntities);
                        }
                    }
                }

            } catch (Exception e) {
                // 如果记录日志失败，不影响主流程
                log.error("记录数据变更日志失败", e);
            }
            return proceed;
        }
    }

    /**
     * 比较两个对象的字段差异，只返回发生变化的字段
     */
    private List<DataChangeLogSubEntity> compareObjects(Object oldObj, Object newObj) {
        // Returns an empty list when either object is null or their runtime classes differ, so no
        // rows are logged for mismatched types.
        List<DataChangeLogSubEntity> logEntities = new ArrayList<>();
        // 检查对象类型是否相同
        if (oldObj == null || newObj == null || !oldObj.getClass().equals(newObj.getClass())) {
            log.warn("数据变更日志 - 对象类型不匹配，无法比较");
            return logEntities;
        }

        // 获取所有字段（包括父类字段）
        Map<String, Field> allFields = getAllFields(oldObj.getClass());
        for (Field field : allFields.values()) {
            // Static and final fields are skipped, as in the insert path, so only instance state
            // is compared.
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue; // 跳过静态常量和final字段
            }
            field.setAccessible(true);
            try {
                Object oldValue = field.get(oldObj);
                Object newValue = field.get(newObj);
                // 处理null值的比较
                String oldValueStr = oldValue != null ? String.valueOf(oldValue) : null;
                // Values are compared by their String.valueOf form: null to "a" and "a" to null
                // both count as changes, two nulls do not, and BigDecimal 1.0 versus 1.00 counts
                // as a change because their strings differ.
                String newValueStr = newValue != null ? String.valueOf(newValue) : null;
                // 如果字段值发生变化，记录变更
                if ((oldValueStr == null && newValueStr != null) || (oldValueStr != null && !oldValueStr.equals(newValueStr))) {
                    log.debug("字段 [{}] 发生变化: {} -> {}", field.getName(), oldValueStr, newValueStr);
                    DataChangeLogSubEntity dataChangeLogSubEntity = new DataChangeLogSubEntity();
                    dataChangeLogSubEntity.setFieldName(field.getName());
                    dataChangeLogSubEntity.setOldValue(oldValueStr);
                    dataChangeLogSubEntity.setNewValue(newValueStr);
                    // The same five audit fields excluded for inserts are excluded here; rows come
                    // out in the HashMap's iteration order, not in declaration order.
                    if (!field.getName().equals("createTime") &&
                            !field.getName().equals("createBy") &&
                            !field.getName().equals("updateTime") &&
                            !field.getName().equals("updateBy") &&
                            !field.getName().equals("isDeleted")) {
                        logEntities.add(dataChangeLogSubEntity);
                    }
                }
            } catch (Exception e) {
                log.warn("比较字段 [{}] 失败: {}", field.getName(), e.getMessage());
            }
        }
        return logEntities;
    }

    /**
     * 获取类及其所有父类的字段
     * @param clazz 类
     * @return 字段Map，key为字段名
     */
    private Map<String, Field> getAllFields(Class<?> clazz) {
        // Fields are gathered from the topmost superclass down, and the recursion stops before
        // Object.
        Map<String, Field> fields = new HashMap<>();

        // 获取父类字段
        if (clazz.getSuperclass() != null && !clazz.getSuperclass().equals(Object.class)) {
            fields.putAll(getAllFields(clazz.getSuperclass()));
        }

        // 获取当前类字段（子类字段会覆盖父类同名字段）
        for (Field field : clazz.getDeclaredFields()) {
            // Putting the class's own fields after its parent's lets a subclass field replace a
            // parent field of the same name, so each name appears once.
            fields.put(field.getName(), field);
        }
        return fields;
    }

    /**
     * 获取对象的ID
     */
    private String getObjectId(Object obj) {
        try {
            Field idField = obj.getClass().getDeclaredField("id");
            idField.setAccessible(true);
            Object idValue = idField.get(obj);
            return idValue != null ? String.valueOf(idValue) : "unknown";
        } catch (Exception e) {
            // 如果获取不到ID，返回hashCode
            return String.valueOf(obj.hashCode());
        }
    }

    /**
     * 批量保存变更日志
     */
    private void batchInsertLogs(List<DataChangeLogSubEntity> logEntities) {
        // Null or empty input returns without calling the mapper.
        if (logEntities == null || logEntities.isEmpty()) {
            return;
        }
        try {
            // Insert errors are logged and not rethrown, so a failure here leaves the main row
            // already written without its sub rows and does not reach the caller.
            dataChangeLogSubMapper.batchInsert(logEntities);
            log.warn("批量插入日志成功");
        } catch (Exception e) {
            log.error("批量插入日志失败: {}", e.getMessage());
        }
    }
}
