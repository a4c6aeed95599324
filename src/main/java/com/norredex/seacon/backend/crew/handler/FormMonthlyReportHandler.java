/*
 * Takes a JSON message from the crew monthly report template and upserts up to six kinds of
 * monthly report rows, each read from its own array key and passed to the matching mapper's
 * batchSaveOrUpdate. Keys are checked one by one, so a message may carry any subset, and a missing
 * key is skipped while the others still run. All writes happen inside the single transaction
 * opened on handlerMsgData. After the rows are saved, the handler can also trigger the monthly
 * report send for a given year-month through the report service.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportDetailCertificatesMapper;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportDetailContactMethodMapper;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportDetailImoDetailFileMapper;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportDetailImoDetailMapper;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportDetailImoInfoMapper;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailCertificates;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailContactMethod;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetail;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetailFile;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportInfo;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportInfoService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 此类用于处理船员月报模板传过来的数据
 */
@Component
public class FormMonthlyReportHandler extends AbstractMsgHandler { //继承抽象类AbstractMsgHandler这个类，并实现它的方法

   /**
    * Each mapper below serves exactly one array key of the incoming JSON, and the service is used
    * only for the optional send step.
    */
   @Autowired
   CrewMonthlyReportInfoMapper crewMonthlyReportInfoMapper;

   @Autowired
   CrewMonthlyReportDetailImoInfoMapper crewMonthlyReportDetailImoInfoMapper;

   @Autowired
   CrewMonthlyReportDetailContactMethodMapper crewMonthlyReportDetailContactMethodMapper;

   @Autowired
   CrewMonthlyReportDetailCertificatesMapper crewMonthlyReportDetailCertificatesMapper;

   @Autowired
   CrewMonthlyReportDetailImoDetailMapper crewMonthlyReportDetailImoDetailMapper;

   @Autowired
   CrewMonthlyReportDetailImoDetailFileMapper crewMonthlyReportDetailImoDetailFileMapper;

   @Autowired
   CrewMonthlyReportInfoService crewMonthlyReportInfoService;

   /**
    * @return 模板编码
    */
   @Override
   public String getCode() {
      // Constant template code this handler reports through getCode; the parsing in handlerMsgData
      // does not read it.
      return "crewMonthlyReportFromTemplate";
   }

   /**
    * 此处业务是：从模板请求过来一个表格的实体，存入传输的json字符串中，我们将json字符串转换为实体列表处理业务
    * @param jsonStr 传输的json字符串
    * @return 返回消息处理的结果
    * @throws BusinessException 业务异常
    */
   @Override
   @Transactional //正常来讲，crud的接口需要加上这个注解保证执行过程中一直存在一个事务，防止数据混乱
   public String handlerMsgData(String jsonStr) throws BusinessException {
      // Parsed once, and every branch below reads from this object; a key whose value is JSON null
      // counts the same as an absent key, because get returns null for both.
      JSONObject object = JSON.parseObject(jsonStr);

      if (object.get("crewMonthlyReportInfoList") != null){
         // An empty array still passes the null check, so the mapper receives an empty list. This
         // branch and the five after it run in the order written, with report info first and
         // detail files last.
         List<CrewMonthlyReportInfo> crewMonthlyReportInfoList = object.getJSONArray("crewMonthlyReportInfoList").toJavaList(CrewMonthlyReportInfo.class);
         crewMonthlyReportInfoMapper.batchSaveOrUpdate(crewMonthlyReportInfoList);
      }

      if (object.get("crewMonthlyReportDetailImoInfoList") != null){
         List<CrewMonthlyReportDetailImoInfo> crewMonthlyReportDetailImoInfoList = object.getJSONArray("crewMonthlyReportDetailImoInfoList").toJavaList(CrewMonthlyReportDetailImoInfo.class);
         crewMonthlyReportDetailImoInfoMapper.batchSaveOrUpdate(crewMonthlyReportDetailImoInfoList);
      }

      if (object.get("crewMonthlyReportDetailImoDetailList") != null){
         List<CrewMonthlyReportDetailImoDetail> crewMonthlyReportDetailImoDetailList = object.getJSONArray("crewMonthlyReportDetailImoDetailList").toJavaList(CrewMonthlyReportDetailImoDetail.class);
         crewMonthlyReportDetailImoDetailMapper.batchSaveOrUpdate(crewMonthlyReportDetailImoDetailList);
      }

      if (object.get("crewMonthlyReportDetailContactMethodList") != null){
         List<CrewMonthlyReportDetailContactMethod> crewMonthlyReportDetailContactMethodList = object.getJSONArray("crewMonthlyReportDetailContactMethodList").toJavaList(CrewMonthlyReportDetailContactMethod.class);
         crewMonthlyReportDetailContactMethodMapper.batchSaveOrUpdate(crewMonthlyReportDetailContactMethodList);
      }

      if (object.get("crewMonthlyReportDetailCertificatesList") != null){
         List<CrewMonthlyReportDetailCertificates> crewMonthlyReportDetailCertificatesList = object.getJSONArray("crewMonthlyReportDetailCertificatesList").toJavaList(CrewMonthlyReportDetailCertificates.class);
         // All six calls share one transaction, so a runtime exception from a later mapper call
         // also undoes the rows saved by earlier ones.
         crewMonthlyReportDetailCertificatesMapper.batchSaveOrUpdate(crewMonthlyReportDetailCertificatesList);
      }

      if (object.get("crewMonthlyReportDetailImoDetailFileList") != null){
         List<CrewMonthlyReportDetailImoDetailFile> crewMonthlyReportDetailImoDetailFileList = object.getJSONArray("crewMonthlyReportDetailImoDetailFileList").toJavaList(CrewMonthlyReportDetailImoDetailFile.class);
         crewMonthlyReportDetailImoDetailFileMapper.batchSaveOrUpdate(crewMonthlyReportDetailImoDetailFileList);
      }

      // The send runs only when both keys are present. The value of sendMsg is never inspected, so
      // any non-null value, even false, triggers it. It comes after all upserts, inside the same
      // transaction.
      if (object.get("sendMsg") != null && object.get("yearMonth") != null){
         System.out.println("sendCrewMonthlyReportMsg---手动开始" + LocalDateTime.now());
         try {
            // yearMonth is passed on as the raw string, with no parsing or validation here.
            String yearMonth= object.getString("yearMonth");
            crewMonthlyReportInfoService.sendCrewMonthlyReportMsg(yearMonth);
         }catch (Exception e){
            System.out.println("sendCrewMonthlyReportMsg---异常:" + e.getMessage());
            // Any failure, checked or unchecked, is rethrown as a RuntimeException, which makes
            // Spring roll back the upserts above as well; the end log line is then skipped.
            throw new RuntimeException(e);
         }
         System.out.println("sendCrewMonthlyReportMsg---手动结束:" + LocalDateTime.now());
      }
      // Returns null on success rather than a result message.
      return null;
   }
}
