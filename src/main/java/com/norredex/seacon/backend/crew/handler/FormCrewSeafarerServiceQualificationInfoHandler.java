/*
 * Applies seafarer service-qualification changes carried in one JSON message to the database.
 * handlerMsgData parses the text once and tests six top-level keys in a fixed order. Each key that
 * is present runs its own write, so one message can save, delete, update remarks and run batch
 * writes together. Single records go through the service layer, while deletes, remark updates and
 * the three batch paths go straight to the mapper. The method always returns null.
 */
package com.norredex.seacon.backend.crew.handler;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerServiceQualificationInfoMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.model.dto.OnboardCrewDto;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FormCrewSeafarerServiceQualificationInfoHandler extends AbstractMsgHandler {

    @Autowired
    private CrewSeafarerServiceQualificationInfoMapper crewSeafarerServiceQualificationInfoMapper;

    @Autowired
    private CrewSeafarerServiceQualificationInfoService crewSeafarerServiceQualificationInfoService;

    @Override
    public String getCode() {
        return "crewSeafarerServiceQualificationTemplate";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        // 根据返回的参数字段确定使用的那个方法
        JSONObject object = JSON.parseObject(jsonStr);
        // 保存或更新单条海员服务资质
        if (object.get("serviceQualificationInfo") != null) {
            // The nested object is converted to the entity. MyBatis-Plus saveOrUpdate inserts it
            // when it has no id or no row has that id, and updates the existing row otherwise.
            CrewSeafarerServiceQualificationInfo saveServiceQualifications = object.getJSONObject("serviceQualificationInfo").toJavaObject(CrewSeafarerServiceQualificationInfo.class);
            crewSeafarerServiceQualificationInfoService.saveOrUpdate(saveServiceQualifications);
        }
        // 根据id删除记录
        if (object.get("deleteServiceQualifications") != null) {
            // The key's value is the record id itself, not an object: for example
            // "deleteServiceQualifications": 42 deletes the row with id 42.
            Long id = object.getLong("deleteServiceQualifications");
            crewSeafarerServiceQualificationInfoMapper.deleteById(id);
        }
        // 根据id更新备注
        if (object.get("updateOnboardCrew") != null) {
            OnboardCrewDto onboardCrewDto = object.getJSONObject("updateOnboardCrew").toJavaObject(OnboardCrewDto.class);

            UpdateWrapper updateWrapper = new UpdateWrapper();
            updateWrapper.eq("id", onboardCrewDto.getId());
            // The is_deleted condition limits the remark change to rows still marked not deleted,
            // so a record already marked deleted keeps its old remark even when the id matches.
            updateWrapper.eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue());
            updateWrapper.set("remark", onboardCrewDto.getRemark());
            // Only the remark column is set, and it takes whatever the DTO holds, including null
            // when the message leaves remark out.
            crewSeafarerServiceQualificationInfoMapper.update(updateWrapper);
        }
        // 批量保存海员服务资质
        if (object.get("saveBatch") != null) {
            List<CrewSeafarerServiceQualificationInfo> crewSeafarerServiceQualificationInfos = object.getJSONArray("saveBatch").toJavaList(CrewSeafarerServiceQualificationInfo.class);
            // An empty array is skipped here, so saveBatch is never called with an empty list.
            if (CollectionUtil.isNotEmpty(crewSeafarerServiceQualificationInfos)) {
                crewSeafarerServiceQualificationInfoService.saveBatch(crewSeafarerServiceQualificationInfos);
            }
        }

        if (object.get("updateBath") != null) {
            List<CrewSeafarerServiceQualificationInfo> updateBath = object.getJSONArray("updateBath").toJavaList(CrewSeafarerServiceQualificationInfo.class);
            if (CollectionUtil.isNotEmpty(updateBath)) {
                // updateBy is read from the message's top level, not from the records, and is
                // passed once for the whole batch; it is null when the key is absent.
                String updateBy = object.getString("updateBy");
                crewSeafarerServiceQualificationInfoMapper.batchUpdateServiceQualification(updateBath, updateBy);
            }
        }


        if (object.get("crewSeafarerServiceQualificationInfoList") !=null){
            List<CrewSeafarerServiceQualificationInfo> crewSeafarerServiceQualificationInfoList = object.getJSONArray("crewSeafarerServiceQualificationInfoList").toJavaList(CrewSeafarerServiceQualificationInfo.class);
            // This list is handed to the mapper in a single call, and an empty list is skipped.
            if(CollUtil.isNotEmpty(crewSeafarerServiceQualificationInfoList)){
                crewSeafarerServiceQualificationInfoMapper.batchSaveOrUpdate(crewSeafarerServiceQualificationInfoList);
            }

        }

        return null;
    }
}
