/*
 * Saves seafarer blacklist rows sent from a template: the crewSeafarerBlacklistInfoList array is
 * converted to entities and upserted through the mapper in one batch. Nothing is written when the
 * key is missing, null or holds an empty array.
 */
package com.norredex.seacon.backend.crew.handler;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerBlacklistInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBlacklistInfo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 此类用于处理传过来的船员黑名单信息
 */
@Component
public class FromCrewSeafarerBlacklistInfoHandler extends AbstractMsgHandler { //继承抽象类AbstractMsgHandler这个类，并实现它的方法

   @Autowired
   private CrewSeafarerBlacklistInfoMapper crewSeafarerBlacklistInfoMapper;


   /**
    * @return 模板编码
    */
   @Override
   public String getCode() {
      return "crewSeafarerBlackFromTemplate";
   }

   /**
    * 此处业务是：从模板请求过来一个表格的实体，存入传输的json字符串中，我们将json字符串转换为实体列表处理业务
    * @param jsonStr 传输的json字符串
    * @return 返回消息处理的结果
    * @throws BusinessException 业务异常
    */
   @Override
   public String handlerMsgData(String jsonStr) throws BusinessException {
      //将传入的json转换为json对象
      JSONObject object = JSON.parseObject(jsonStr);
      //json对象中存在crewSeafarerBlacklistInfoList数组时才处理
      if (object.get("crewSeafarerBlacklistInfoList") != null){
         //将json数组转换为实体列表
         List<CrewSeafarerBlacklistInfo> crewSeafarerBlacklistInfoList = object.getJSONArray("crewSeafarerBlacklistInfoList").toJavaList(CrewSeafarerBlacklistInfo.class);
         // This emptiness check keeps an empty array from reaching batchSaveOrUpdate, so the
         // mapper is called only with at least one row.
         if (CollectionUtil.isNotEmpty(crewSeafarerBlacklistInfoList)){
            crewSeafarerBlacklistInfoMapper.batchSaveOrUpdate(crewSeafarerBlacklistInfoList);
         }
      }
      // Returns null whether or not rows were saved, so the caller cannot tell the two cases apart
      // from the result.
      return null;
   }
}
