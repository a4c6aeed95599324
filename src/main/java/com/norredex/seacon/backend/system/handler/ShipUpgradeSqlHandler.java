/*
 * Runs an SQL statement received in a "ship_online_sql" message and reports the outcome to the
 * "base" target. handlerMsgData parses the entity, saves it, executes its statement, then sends
 * the JSON-serialised results with this ship's id and the statement's id under the
 * "ship_online_sql_result" code. The save happens before execution, so the statement is stored
 * even when it fails.
 */
package com.norredex.seacon.backend.system.handler;

import cn.hutool.core.lang.UUID;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.ShipUpgradeSqlHistoryDto;
import com.norredex.seacon.backend.system.model.dto.SqlExecuteRequest;
import com.norredex.seacon.backend.system.model.dto.SqlResult;
import com.norredex.seacon.backend.system.model.entity.ShipUpgradeSqlEntity;
import com.norredex.seacon.backend.system.service.ShipUpgradeSqlService;
import com.norredex.seacon.backend.system.service.SqlExecutionService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 船端执行sql
 *
 */
@Component
public class ShipUpgradeSqlHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(ShipUpgradeSqlHandler.class);

    @Autowired
    private SqlExecutionService sqlExecutionService;
    @Autowired
    private ShipUpgradeSqlService sqlService;
    @Autowired
    private SendUtil sendUtil;
    /**
     * Must be a decimal number, because handlerMsgData converts it with Long.valueOf, which throws
     * NumberFormatException before any reply is sent.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Override
    public String getCode() {
        return "ship_online_sql";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        ShipUpgradeSqlEntity sqlEntity = JSON.parseObject(jsonStr, ShipUpgradeSqlEntity.class);
        log.info("ShipUpgradeSqlHandler ShipUpgradeSqlEntity:{}", JSON.toJSONString(sqlEntity));
        // A null entity or an empty statement is dropped without saving or replying.
        if (sqlEntity == null || StringUtils.isEmpty(sqlEntity.getSqlStatement())) {
            log.error("bad sqlEntity, return method!");
            return null;
        }
        sqlService.saveOrUpdate(sqlEntity);
        // 执行sql，出错时记录异常信息作为结果回传
        SqlExecuteRequest request = new SqlExecuteRequest();
        request.setSql(sqlEntity.getSqlStatement());
        // Gives the catch block a list to add to. On success it is replaced by the list the
        // execution service returns.
        List<SqlResult> ret = new ArrayList<>(16);
        try {
            ret = sqlExecutionService.execute(request);
        } catch (Exception e) {
            // On failure the reply carries a single result whose message is the exception text, so
            // a reply is still sent.
            SqlResult result = new SqlResult();
            result.setMessage(e.getMessage());
            ret.add(result);
        }
        ShipUpgradeSqlHistoryDto historyDto = new ShipUpgradeSqlHistoryDto();
        historyDto.setShipId(Long.valueOf(shipCode));
        historyDto.setSqlId(sqlEntity.getId());
        historyDto.setResult(JSON.toJSONString(ret));
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("ship_online_sql_result");
        dataTransDto.setTargetList(Collections.singletonList("base"));
        dataTransDto.setBsId(UUID.fastUUID().toString());
        dataTransDto.setData(historyDto);
        sendUtil.sendMsg(dataTransDto);
        // Returns null on every path, and the results travel only through the sent message.
        return null;
    }

}
