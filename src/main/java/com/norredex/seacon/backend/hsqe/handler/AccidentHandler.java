/*
 * Applies synchronized accident data to local tables: a status-only message updates the accident
 * status, and otherwise the accident row is updated by id and its investigation team, case closure
 * and attachment rows are replaced. The message is one JSON object whose optional keys select
 * which steps run, in a fixed order.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentAttachmentMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentCaseClosureMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentInvestigateTeamMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentMapper;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentCaseClosureEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentInvestigateTeamEntity;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccidentHandler extends AbstractMsgHandler {
    private final static Logger log = LoggerFactory.getLogger(AccidentHandler.class);

    /**
     * Returned by getCode to identify this handler.
     */
    public final static String StrategyCode ="HSQE-Accident";
    @Autowired
    private AccidentMapper accidentMapper;
    @Autowired
    private AccidentCaseClosureMapper accidentCaseClosureMapper;
    @Autowired
    private AccidentInvestigateTeamMapper accidentInvestigateTeamMapper;
    @Autowired
    private AccidentAttachmentMapper accidentAttachmentMapper;
    @Override
    public String getCode() {
        return StrategyCode;
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("HSQE-事故 接收到岸端同步数据：{}",jsonStr);
        // A malformed message fails here, before any table is touched.
        JSONObject obj = JSONObject.parseObject(jsonStr);
        //更新事故审批状态
        if(obj.containsKey("STATUS") && obj.containsKey("UUID") && !obj.containsKey("entity")){
            // Status-only path: runs only when the message has STATUS and UUID but no entity, and
            // changes only the row with that id that is not flagged deleted.
            log.info("HSQE-事故 更新事故审批状态：{},{}",obj.getString("STATUS"),obj.getString("UUID"));
            LambdaUpdateWrapper<AccidentEntity> entityUpdate = new LambdaUpdateWrapper<>();
            entityUpdate.eq(AccidentEntity::getIsDeleted,0);
            entityUpdate.eq(AccidentEntity::getId,obj.getString("UUID"));
            entityUpdate.set(AccidentEntity::getAccidentStatus,obj.getString("STATUS"));
            this.accidentMapper.update(entityUpdate);
        }
        // Default used when the message has no entity key; the child sections below take their
        // accident id from whichever entity ends up here, so this step must come before them.
        AccidentEntity entity = new AccidentEntity();
        if(obj.containsKey("entity")) {
            entity = JSON.parseObject(obj.getString("entity"),AccidentEntity.class);
            log.info("HSQE-事故-更新entity：{}", JSON.toJSONString(entity));
            // Updates the accident row matched by the parsed entity's id.
            this.accidentMapper.updateById(entity);

        }
        if(obj.containsKey("teamEntity")){
            List<AccidentInvestigateTeamEntity> teamEntity = JSON.parseArray(obj.getString("teamEntity"), AccidentInvestigateTeamEntity.class);
            log.info("HSQE-事故-更新teamEntity：{}", JSON.toJSONString(teamEntity));
            // Delete-then-insert replaces the whole team list: an empty or null list leaves the
            // accident with no team rows.
            accidentInvestigateTeamMapper.delete(new LambdaQueryWrapper<AccidentInvestigateTeamEntity>().eq(AccidentInvestigateTeamEntity :: getAccidentId,entity.getId()));
            if(CollectionUtils.isNotEmpty(teamEntity)){
                // entity is reassigned above, so a final copy is needed for the lambda.
                AccidentEntity finalEntity = entity;
                teamEntity.forEach(x->{
                    // Each member is tied to this accident's id, overriding any id it carried.
                    x.setAccidentId(finalEntity.getId());
                    accidentInvestigateTeamMapper.insert(x);
                });
            }
        }
        if(obj.containsKey("closureEntity")){
            AccidentCaseClosureEntity closureEntity = JSON.parseObject(obj.get("closureEntity").toString(),AccidentCaseClosureEntity.class);
            log.info("HSQE-事故-更新closureEntity:{}", JSON.toJSONString(closureEntity));
            accidentCaseClosureMapper.delete(new LambdaQueryWrapper<AccidentCaseClosureEntity>().eq(AccidentCaseClosureEntity :: getAccidentId,entity.getId()));
            // Unlike team members and attachments, the closure record is inserted with the
            // accident id it carried in the message, not one set here.
            accidentCaseClosureMapper.insert(closureEntity);
        }
        if(obj.containsKey("attachments")){
            List<AccidentAttachmentEntity> attachments = JSON.parseArray(obj.get("attachments").toString(),AccidentAttachmentEntity.class);
            log.info("HSQE-事故-更新attachments:{}", JSON.toJSONString(attachments));
            // Same replace pattern as the team list, keyed on the same accident id.
            accidentAttachmentMapper.delete(new LambdaQueryWrapper<AccidentAttachmentEntity>().eq(AccidentAttachmentEntity :: getAccidentId,entity.getId()));
            if(CollectionUtils.isNotEmpty(attachments)){
                AccidentEntity finalEntity = entity;
                attachments.forEach(x->{
                    x.setAccidentId(finalEntity.getId());
                    accidentAttachmentMapper.insert(x);
                });
            }
        }
        // Returned whenever no step throws, whichever sections were present.
        return "success";
    }
}
