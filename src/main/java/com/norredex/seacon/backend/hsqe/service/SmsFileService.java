package com.norredex.seacon.backend.hsqe.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.SmsFileDto;
import com.norredex.seacon.backend.hsqe.model.entity.SmsFileEntity;
import com.norredex.seacon.backend.hsqe.model.query.SmsFileQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SmsFileVo;

import java.util.List;

/**
 * SMS文件（表单数据文件）表(SmsFile)表服务接口
 *
 */
public interface SmsFileService extends BaseService<SmsFileEntity> {

    /**
     * 表单提交
     * @param dto
     * @return
     */
    SmsFileEntity save(SmsFileDto dto);

    /**
     * 表单修改
     * @param dto
     */
    void update(SmsFileDto dto);

    /**
     * Paged results come back as SmsFileVo through IPage, the same shape detail returns, while
     * save and upsert return SmsFileEntity. Filtering uses SmsFileQuery, not SmsFileDto.
     */
    IPage<SmsFileVo> queryPage(SmsFileQuery dto);
    /**
     * 添加动态表单模板
     *
     */
    ResponseEntity addTemplateData(JSONObject obj);

    /**
     * 更新动态表单模板
     *
     */
    ResponseEntity updateTemplateData(JSONObject obj);

    /**
     * 下发
     * @param ids
     */
    void sendToBase(List<Long> ids);

    /**
     * 完成
     * @param ids
     */
    void finish(List<Long> ids);

    /**
     * 添加和修改
     * --》
     * 如果有id，进行修改
     * 如果没有id，进行插入
     * @param dto
     */
    SmsFileEntity upsert(SmsFileDto dto);

    /**
     * 根据id查询详情
     * @param id
     * @return
     */
    SmsFileVo detail(Long id);

    /**
     * 提交审批
     * @param id
     */
    void submit(Long id);

    /**
     * 通过表单标识，查找上次保存的表单数据（用于填充表单时用）
     * @param formKey
     * @return
     */
    SmsFileVo lastFormDetail(String formKey);

    /**
     * 只对编号进行更新
     * @param dto
     * @return
     */
    boolean updateFileInfo(SmsFileDto dto);
}
