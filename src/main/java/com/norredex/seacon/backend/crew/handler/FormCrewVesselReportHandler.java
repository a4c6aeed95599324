/*
 * Syncs a crew vessel report from a JSON message: the report record, its detail rows and its file
 * links. The top-level id is read once and passed along with the detail and file-link lists. Each
 * part acts in only one shape: the report as a single object, and details and file links as
 * arrays. The method returns null.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportDetailDto;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReport;
import com.norredex.seacon.backend.crew.service.CrewVesselReportDetailService;
import com.norredex.seacon.backend.crew.service.CrewVesselReportFileRelationService;
import com.norredex.seacon.backend.crew.service.CrewVesselReportService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 船员出舰报告
 */
@Component
public class FormCrewVesselReportHandler extends AbstractMsgHandler {

    @Autowired
    private CrewVesselReportDetailService crewVesselReportDetailService;
    @Autowired
    private CrewVesselReportFileRelationService crewVesselReportFileRelationService;
    @Autowired
    private CrewVesselReportService crewVesselReportService;

    @Override
    public String getCode() {
        return "crewVesselReportDataSync";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        /** 根据返回的参数字段确定使用的那个方法 */
        JSONObject object = JSON.parseObject(jsonStr);
        // The id is read before any branch runs. It is null when the message has no id, and the
        // detail and file-link services then receive that null.
        Long id = object.getLong("id");
        // 保存或修改报告主记录
        if (object.get("crewVesselReport") != null) {
            if(object.get("crewVesselReport") instanceof List){

            }else if(object.get("crewVesselReport") instanceof JSONObject){
                CrewVesselReport crewVesselReport = object.getJSONObject("crewVesselReport").toJavaObject(CrewVesselReport.class);
                // saveOrUpdate inserts the report when it has no id or no row has that id, and
                // updates by id otherwise.
                crewVesselReportService.saveOrUpdate(crewVesselReport);
            }
        }
        //保存或修改出舰详情记录
        if (object.get("crewVesselReportDetailDto") != null) {
           // fastjson's JSONArray implements List, so this test matches a JSON array of details.
           if(object.get("crewVesselReportDetailDto") instanceof List){
               List<CrewVesselReportDetailDto> crewVesselReportDetailDto = object.getJSONArray("crewVesselReportDetailDto").toJavaList(CrewVesselReportDetailDto.class);
                crewVesselReportDetailService.saveOrUpdateDetail(crewVesselReportDetailDto,id);
           }else if(object.get("crewVesselReportDetailDto") instanceof JSONObject){

           }
        }

        //保存或修改出舰报告文件关联记录
        if(object.get("crewVesselReportFileRelationDto") != null){
            if(object.get("crewVesselReportFileRelationDto") instanceof List){
                List<CrewVesselReportFileRelationDto> crewVesselReportFileRelationDtoList = object.getJSONArray("crewVesselReportFileRelationDto").toJavaList(CrewVesselReportFileRelationDto.class);
                crewVesselReportFileRelationService.saveOrUpdateDetail(crewVesselReportFileRelationDtoList,id);
            }
        }else if(object.get("crewVesselReportFileRelationDto") instanceof JSONObject){

        }
        return null;
    }
}
