package com.norredex.seacon.backend.hsqe.service;

import com.alibaba.fastjson.JSONObject;
import com.deepoove.poi.config.Configure;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.vo.TreeObj;

import java.util.List;

/**
 * @ClassName FormTemplateService.java
 * @Description FormTemplate表单模板表服务
 */
public interface FormTemplateService extends BaseService<FormTemplateEntity> {

    /**
     * 获取表单类型数据
     * 
     * @param query 查询条件
     * @return List<TreeObj<String>> 值
     */
    public List<TreeObj<String>> getFormOptions(FormTemplateQuery query);

    /**
     * 新增表单模板数据
     *
     * @param jsonData 
     * @param isUpdate 是否更新
     * @return 结果
     * @throws BusinessException
     */
    public ResponseEntity addTemplateData(JSONObject jsonData, boolean isUpdate) throws BusinessException;

    /**
     * 导出模板Excel
     * 
     * @param fileId
     * @param jsonData
     * @return 文件
     */
    public FileDto exportExcelTemplate(String fileId, JSONObject jsonData);

    /**
     * 导出Word模板
     * 
     * @param fileId
     * @param jsonData
     * @param config
     * @return 文件
     */
    public FileDto exportWordTemplate(String fileId, JSONObject jsonData, Configure config);

    /**
     * 获取公文表单列表
     *
     * @param templateQuery 查询条件
     * @return 执行结果
     */
    public PageResult getList(FormTemplateQuery templateQuery);

    /**
     * 获取公文表单
     *
     * @param templateQuery 查询条件
     * @param eagerly 热切加载类型（表单子项）
     * @return JSONObject
     * @throws BusinessException
     */
    public JSONObject getTemplateData(FormTemplateQuery templateQuery, boolean eagerly) throws BusinessException;

    /**
     * 生成公文报告文件
     * 
     * @param templateQuery 查询条件
     * @param isLatest 是否最新版
     * @throws BusinessException 异常
     */
    public void generateReportFile(FormTemplateQuery templateQuery, boolean isLatest) throws BusinessException;

    /**
     * 删除模板
     * 
     * @param templateQuery 查询条件
     * @return 执行结果
     */
    public ResponseEntity deleteData(FormTemplateQuery templateQuery);

    /**
     * 更新公文表单
     *
     * @param jsonData
     * @return 结果
     * @throws BusinessException
     */
    public ResponseEntity updateTemplateData(JSONObject jsonData) throws BusinessException;

    /**
     * 不走审批流程
     *
     * @param jsonData
     * @return
     */
    public ResponseEntity submitNoApprovalProcess(JSONObject jsonData);
    
    /***
     * 获取关联受控文档下的报告
     * @param fileId
     * @return List<TreeDto>
     * @throws BusinessException 异常
     */
    public List<TreeDto> getReportTree(String fileId) throws BusinessException;

    /**
     * 获取报告列表
     * @param query
     * @return
     */
    public PageResult getReportList(FormTemplateQuery query);
}
