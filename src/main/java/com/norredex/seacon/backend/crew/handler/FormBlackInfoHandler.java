/*
 * Applies a blacklist change message with code blackListChangeFromTemplate in three separate
 * steps, each run only when its key is present: delete listed blacklist rows, insert new ones,
 * then update one blacklist record. When that record is marked incompetent at the company, the
 * seafarer's own status is first reset to registered, and then the blacklist record is updated.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerBlacklistInfoMapper;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerInfoMapper;
import com.norredex.seacon.backend.crew.enums.CrewBlackStatus;
import com.norredex.seacon.backend.crew.enums.CrewStatus;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.model.dto.CrewSeafarerBlacklistInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBlacklistInfo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FormBlackInfoHandler extends AbstractMsgHandler {

    @Autowired
    private CrewSeafarerBlacklistInfoMapper crewSeafarerBlacklistInfoMapper;
    @Autowired
    private CrewSeafarerInfoMapper crewSeafarerInfoMapper;

    @Override
    public String getCode() {
        return "blackListChangeFromTemplate";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        JSONObject object = JSON.parseObject(jsonStr);
        // The sender's user id is passed only to the batch delete, and it is null if the payload
        // lacks it.
        String userId = object.getString("userId");
        // 在table中,删除数据
        if (object.get("removeBlackList") != null) {
            // Removals are processed before additions within one message.
            JSONArray crewEvaluateInfoDtoList = object.getJSONArray("removeBlackList");
            List<CrewSeafarerBlacklistInfo> deleteBlackList = crewEvaluateInfoDtoList.toJavaList(CrewSeafarerBlacklistInfo.class);
            crewSeafarerBlacklistInfoMapper.batchDelete(deleteBlackList, userId);
        }
        // 在table中,新增或修改数据
        if (object.get("addBlackList") != null) {
            List<CrewSeafarerBlacklistInfo> addBlackList = object.getJSONArray("addBlackList").toJavaList(CrewSeafarerBlacklistInfo.class);

            crewSeafarerBlacklistInfoMapper.batchInsert(addBlackList);
        }
        // 更新黑名单不合格信息，公司内不称职时船员状态改为已登记
        if (object.get("crewSeafarerBlacklistInfoDto") != null) {
            JSONObject crewSeafarerBlacklistInfoObject = object.getJSONObject("crewSeafarerBlacklistInfoDto");
            CrewSeafarerBlacklistInfoDto crewSeafarerBlacklistInfoDto = crewSeafarerBlacklistInfoObject.toJavaObject(CrewSeafarerBlacklistInfoDto.class);

            // Compares the unqualified id as a string with the enum value, so unqualifiedId must
            // be non-null here or toString throws.
            if (CrewBlackStatus.INCOMPETENT_AT_COMPANY.getValue().equals(crewSeafarerBlacklistInfoDto.getUnqualifiedId().toString())) {
                // Updates only a non-deleted seafarer row whose id equals the blacklist entry's
                // seafarerId, setting status_key to the registered value.
                UpdateWrapper updateWrapper = new UpdateWrapper();
                updateWrapper.eq("id", crewSeafarerBlacklistInfoDto.getSeafarerId());
                updateWrapper.eq("is_deleted", Integer.valueOf(DeletedStatus.DELETED_FALSE.getValue()));
                updateWrapper.set("status_key", CrewStatus.REGISTERED.getValue());
                crewSeafarerInfoMapper.update(updateWrapper);
            }

            // Runs for every blacklist dto in the message, whether or not the seafarer status was
            // changed above.
            crewSeafarerBlacklistInfoMapper.updateCrewSeafarerBlackById(crewSeafarerBlacklistInfoDto);
        }
        return null;
    }
}
