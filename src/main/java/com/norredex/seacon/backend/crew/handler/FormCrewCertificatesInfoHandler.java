/*
 * Applies certificate changes from a message, each only if its key is present. It can insert a new
 * certificate, soft-delete one by id and update another by id, always in that order. This method
 * has no transaction annotation, so a failure in a later step leaves earlier writes in place
 * unless a caller's transaction covers them.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerCertificateInfoMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FormCrewCertificatesInfoHandler extends AbstractMsgHandler {
    @Autowired
    private CrewSeafarerCertificateInfoMapper crewSeafarerCertificateInfoMapper;

    /**
     * Constant code naming the message type this handler takes.
     */
    @Override
    public String getCode() {
        return "crewCertificatesFromTemplate";
    }


    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        JSONObject object = JSON.parseObject(jsonStr);
        if(object.get("saveCrewCertificatesInfo")!=null){
            // The object is inserted exactly as mapped from the payload; no field is filled in
            // here.
            CrewSeafarerCertificateInfo saveCrewCertificatesInfo = object.getJSONObject("saveCrewCertificatesInfo").toJavaObject(CrewSeafarerCertificateInfo.class);
            crewSeafarerCertificateInfoMapper.insert(saveCrewCertificatesInfo);
        }
        if(object.get("deleteCrewCertificatesInfo")!=null){
            // getLong converts the value, so a numeric string also works, while a non-numeric
            // value throws before the update runs.
            Long id = object.getLong("deleteCrewCertificatesInfo");
            UpdateWrapper<CrewSeafarerCertificateInfo> updateWrapper = new UpdateWrapper<>();
            // This is a soft delete: it sets only isDeleted to the DELETED_TRUE value on the row
            // with the matching id, and the row itself stays.
            updateWrapper.lambda()
                    .set(BaseEntity::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue())
                    .eq(BaseEntity::getId, id);
            crewSeafarerCertificateInfoMapper.update(updateWrapper);
        }
        if(object.get("updateCrewCertificatesInfo")!=null){
            // updateById matches on the entity's id, so the payload object must carry an id for
            // any row to change.
            CrewSeafarerCertificateInfo saveCrewCertificatesInfo = object.getJSONObject("updateCrewCertificatesInfo").toJavaObject(CrewSeafarerCertificateInfo.class);
            crewSeafarerCertificateInfoMapper.updateById(saveCrewCertificatesInfo);
        }


        // Null is returned whichever of the three steps ran.
        return null;
    }
}
