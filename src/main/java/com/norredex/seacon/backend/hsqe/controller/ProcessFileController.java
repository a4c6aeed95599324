/*
 * Connects this program to an external PDF-processing server in two steps tied together by one
 * task id. processPdf posts the PDF URL, a fresh task id, the template code and a callback URL as
 * JSON to the configured api-url. On a 2xx reply it passes a record carrying that task id to
 * FormTemplateService.addTemplateData. The server later POSTs to /receive with the same task_id;
 * receive finds the Mongo report with that taskId, copies the extracted header fields into it and
 * inserts one deficiency per inspection_list entry. sendRequest writes the request body and
 * streamResponseBody reads the reply.
 */
package com.norredex.seacon.backend.hsqe.controller;

import cn.hutool.core.util.IdUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.hsqe.constants.InspectionConstant;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.system.model.dto.PdfRequestDto;
import com.norredex.seacon.backend.system.model.dto.ReceiveDataDto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/processFile")
public class ProcessFileController {

    // 第三方处理服务器的 API 地址
    @Value("${process-file.api-url}")
    private String apiUrl;

    // seacon 回调接口api地址 (process-file.callback-url), read at each call: it names the port this program listens on
    @Autowired
    private Environment environment;

    @Autowired
    private FormTemplateService formTemplateService;

    @Autowired
    private InspectionDeficiencyBasicService inspectionDeficiencyBasicService;

    /**
     * 从前端inspection form model中调用处理pdf文件api
     *
     * @param pdfRequestDto
     */
    @GetMapping("/process")
    public ResponseEntity processPdf(PdfRequestDto pdfRequestDto) {
        // Any failure in this method, from the HTTP call to saving the record, ends in the generic
        // error at the bottom. Only a 2xx reply followed by a successful parse of shipId returns
        // the service's response.
        try {
            // 构建请求参数
            Map<String, String> requestMap = new HashMap<>();
            // The keys pdf_url, task_id and templateCode, plus callback_url added in sendRequest,
            // form the JSON body the external server receives.
            requestMap.put("pdf_url", pdfRequestDto.getPdfUrl());
            // This id is sent as task_id and stored as taskId below; receive later matches the
            // callback to the report by it.
            String uuid = IdUtil.simpleUUID();  // 生成32位，包含字母和数字
            requestMap.put("task_id", uuid);
            requestMap.put("templateCode", pdfRequestDto.getTemplateCode());


            // sendRequest returns null when it fails. In that case getResponseCode below throws,
            // and the catch block produces the error response.
            HttpURLConnection connection = sendRequest(requestMap);

            // 处理响应
            int responseCode = connection.getResponseCode();
            System.out.println("响应状态码: " + responseCode);

            // 读取响应流
            String responseBody = streamResponseBody(connection, responseCode);

            // 根据状态码处理响应
            if (responseCode >= 200 && responseCode < 300) {
                // 请求成功
                JSONObject data = new JSONObject();
                data.put("template_code", pdfRequestDto.getTemplateCode());
                // shipId arrives as a string. A non-numeric value throws NumberFormatException
                // after the request has already been sent, and the request still ends in the error
                // response.
                data.put("shipId", Integer.parseInt(pdfRequestDto.getShipId()));
                data.put("taskId", uuid);
                // The service's own response is returned with its message replaced by "taskId:"
                // plus the id, so the caller learns which task to expect.
                ResponseEntity responseEntity = formTemplateService.addTemplateData(data, true);
                responseEntity.setMessage("taskId:" + uuid);
                return responseEntity;
            } else {
                // 请求失败
                System.out.println("请求失败！错误响应: " + responseBody);
            }

            // 关闭连接
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ResponseEntity.error();
    }

    /**
     * 第三方给seacon回调的接口
     *
     * @param receiveDataDto
     */
    @PostMapping("/receive")
    public ResponseEntity receive(@RequestBody ReceiveDataDto receiveDataDto) {
        // The callback carries info (JSON with header fields), content (JSON with
        // inspection_list), task_id and the templateCode that names the Mongo collection to
        // search.
        String info = receiveDataDto.getInfo();
        String taskId = receiveDataDto.getTask_id();

        // 根据taskId找到mongo数据库的report
        Criteria taskCriteria = Criteria.where("taskId").is(taskId);
        Query query = new Query(taskCriteria);
        query.fields().include("shipId");
        query.fields().include("visitType");
        query.fields().include("uuid");
        query.fields().include("template_code");
        query.fields().include("reportNum");
        // Only the five fields needed below are projected. The collection searched is the one
        // named by the callback's templateCode.
        List<JSONObject> reports = MongoDBUtil.findWithQuery(query, receiveDataDto.getTemplateCode(), JSONObject.class);

        String shipId;
        String visitType;
        String reportId;
        String templateCode;
        String reportNum;
        // If several reports share the task id, only the first is used. With none, the callback is
        // rejected before anything is written.
        if (reports != null && reports.size() != 0) {
            shipId = reports.get(0).getString("shipId");
            visitType = reports.get(0).getString("visitType");
            reportId = reports.get(0).getString("uuid");
            templateCode = reports.get(0).getString("template_code");
            reportNum = reports.get(0).getString("reportNum");
        } else {
            return ResponseEntity.error();
        }

        // 解析第三方返回的primary信息
        JSONObject jsonObject = JSON.parseObject(info);
        String vesselName = jsonObject.getString("vessel_name");
        String imo = jsonObject.getString("imo");
        String inspectionDate = jsonObject.getString("inspection_date");
        String portOfInspection = jsonObject.getString("port_of_inspection");
        String inspector = jsonObject.getString("inspector");

        // 更新mongo数据库中对应report
        Criteria criteria = Criteria.where("taskId").is(receiveDataDto.getTask_id());

        // Unlike the lookup above, the update also requires is_deleted to equal the string "0", so
        // a report with any other is_deleted value is left unchanged.
        criteria.and("is_deleted").is("0");

        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("shipName", vesselName);
        updateMap.put("imo", imo);
        // inspection_date is stored as raisedOn, and inspector is written to both reportBy and
        // inspector.
        updateMap.put("raisedOn", inspectionDate);
        updateMap.put("port", portOfInspection);
        updateMap.put("reportBy", inspector);
        updateMap.put("inspector", inspector);
        // The collection updated is the template_code read from the found report, not the
        // templateCode sent in the callback.
        MongoDBUtil.update(criteria, updateMap, templateCode, 1);

        // 从content中解析inspection_list，新增deficiency
        String content = receiveDataDto.getContent();

        JSONObject rootObj = JSON.parseObject(content);
        JSONArray inspectionArray = rootObj.getJSONArray("inspection_list");

        // Each entry of inspection_list becomes one deficiency record, inserted one at a time in
        // list order.
        List<JSONObject> inspectionList = inspectionArray.toJavaList(JSONObject.class);
        for (JSONObject obj : inspectionList) {
            // 解析 name 字段
            String name = obj.getString("name");

            // 解析 content 字段
            String detailContent = obj.getString("content");

            // 处理 findingSectionCode（name字段按空格分割取第一部分，再按"."分割取第一部分）
            String fullNumber = name.split("\\s+")[0];
            String integerPart = fullNumber.split("\\.")[0];

            // 创建 InspectionDeficiencyBasicDto 实例
            InspectionDeficiencyBasicDto deficiencyBasicDto = new InspectionDeficiencyBasicDto();
            deficiencyBasicDto.setFindingSectionCode(integerPart);
            deficiencyBasicDto.setFindingCode(fullNumber);
            deficiencyBasicDto.setVesselPositionCode("captain");
            deficiencyBasicDto.setOfficePositionCode("marine_superintendent");
            deficiencyBasicDto.setBasicDescription(name + "||" + detailContent);
            // shipId and visitType come from the report as strings and must parse as longs.
            // visitType is stored as the audit type id.
            deficiencyBasicDto.setShipId(Long.valueOf(shipId));
            deficiencyBasicDto.setAuditTypeId(Long.valueOf(visitType));
            deficiencyBasicDto.setReportId(reportId);
            deficiencyBasicDto.setReportType(templateCode);
            deficiencyBasicDto.setStatus(InspectionConstant.DEFICIENCY_STATUS_NEW);
            deficiencyBasicDto.setReportNo(reportNum);

            inspectionDeficiencyBasicService.insert(deficiencyBasicDto);
        }

        return ResponseEntity.ok();
    }

    /**
     * 发送请求
     *
     * @param requestMap
     */
    public HttpURLConnection sendRequest(Map<String, String> requestMap) {
        // callback_url is read from the environment on every call and added to the caller's map,
        // so processPdf's map also holds it afterwards.
        try {
            requestMap.put("callback_url", environment.getProperty("process-file.callback-url"));

            // 将请求参数转换为 JSON 格式
            String jsonInput = JSON.toJSONString(requestMap);
            // 创建 URL 和连接
            URL url = new URL(apiUrl);
            // openConnection does not contact the server. The request goes out when the output
            // stream is written below, and the reply is read when the caller asks for the response
            // code.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // 设置请求方法为 POST
            connection.setRequestMethod("POST");
            // 设置请求头
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The body is written as UTF-8 to match the charset declared in Content-Type. Connect
            // and read time out after 5 and 30 seconds.
            connection.setRequestProperty("Accept", "application/json");

            // 允许输出流
            connection.setDoOutput(true);
            // 设置连接超时时间
            connection.setConnectTimeout(5000);
            // 设置读取超时时间
            connection.setReadTimeout(30000);

            // 写入请求数据
            try (OutputStream os = connection.getOutputStream()) {
                byte[] input = jsonInput.getBytes(StandardCharsets.UTF_8);
                os.write(input, 0, input.length);
            }

            return connection;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception, including a malformed apiUrl, ends here with null.
        return null;
    }

    /**
     * 读取响应流
     *
     * @param connection
     * @param responseCode
     * @return
     */
    public String streamResponseBody(HttpURLConnection connection, int responseCode) {
        String responseBody;
        // 2xx codes read the normal input stream and every other code reads the error stream,
        // matching how HttpURLConnection separates them. Try-with-resources closes whichever
        // stream is used.
        try (InputStream is = (responseCode >= 200 && responseCode < 300)
                ? connection.getInputStream()
                : connection.getErrorStream()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Bytes are collected in 1024-byte chunks and decoded once at the end, so a UTF-8
            // character split across two chunks still decodes correctly.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            responseBody = new String(baos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // I/O failures are rethrown unchecked; in processPdf the general catch turns them into
            // the error response.
            throw new RuntimeException(e);
        }
        return responseBody;
    }
}
