/*
 * Replaces one rank's certificate settings from a template message: it soft-deletes that rank's
 * existing settings, then batch-inserts the rows sent in the save array. The class-level
 * transaction covers handlerMsgData, so the delete and the insert commit or roll back together.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.seacon.backend.crew.dao.RankCertificateSettingMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.model.entity.RankCertificateSettingInfo;
import com.norredex.seacon.backend.crew.model.vo.RankCertificateSettingVo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional
public class FormRankCertificateSettingHandler extends AbstractMsgHandler { //继承抽象类AbstractMsgHandler这个类，并实现它的方法

   @Autowired
   private RankCertificateSettingMapper rankCertificateSettingMapper;
   /**
    * @return 模板编码
    */
   @Override
   public String getCode() {
      return "rankCertificateSettingTemplate";
   }

   /**
    * 此处业务是：从模板请求过来一个表格的实体，存入传输的json字符串中，我们将json字符串转换为实体列表处理业务
    * @param jsonStr 传输的json字符串
    * @return 返回消息处理的结果
    * @throws BusinessException 业务异常
    */
   @Override
   public String handlerMsgData(String jsonStr) throws BusinessException {
      JSONObject object = JSON.parseObject(jsonStr);
      // The rank id comes from the key named crewRequestReliefInfoDelete. The delete below runs
      // even when no save array is sent, so a message with only this key just clears that rank's
      // settings.
      String rankId = object.getString("crewRequestReliefInfoDelete");//要删除配置的职务id
      // 删除
      UpdateWrapper<RankCertificateSettingInfo> wrapper = new UpdateWrapper<>();
      // Only rows still marked not-deleted are flipped, so rows that were already soft-deleted are
      // left as they are.
      wrapper.lambda().eq(RankCertificateSettingInfo::getRankId,rankId).eq(BaseEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue()) // 只更新未删除的数据
              .set(BaseEntity::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue()); // 更新是否删除为已删除状态
      //  执行更新操作
      rankCertificateSettingMapper.update(wrapper);
      // 新增
      if (object.get("crewRequestReliefInfoSave") != null){
         // Deleting comes first because the update would otherwise also soft-delete freshly
         // inserted rows that carry this rank id and a not-deleted flag.
         List<RankCertificateSettingVo> rankCertificateSettingVoList = object.getJSONArray("crewRequestReliefInfoSave").toJavaList(RankCertificateSettingVo.class);
         rankCertificateSettingMapper.batchSaveRankCertificateSetting(rankCertificateSettingVoList);
      }

      // Returns an empty string rather than null.
      return "";
   }

}
