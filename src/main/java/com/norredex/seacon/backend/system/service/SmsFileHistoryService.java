/*
 * Declares operations on form history records over BaseService. It offers paged queries, create
 * and change calls from a DTO, and detail lookups by history or ship id. It also covers the
 * submit, pre-validate, send-to-base and finish actions and export to a servlet stream. The
 * single-record actions take one history id, while sendToBase and finish take a list of ids.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.SmsFileHistoryDto;
import com.norredex.seacon.backend.system.model.entity.SmsFileHistoryEntity;
import com.norredex.seacon.backend.system.model.query.SmsFileHistoryQuery;
import com.norredex.seacon.backend.system.model.vo.SmsFileHistoryVo;
import com.norredex.seacon.backend.system.model.vo.SmsFormPlanVo;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletOutputStream;

/**
 * <p>
 * 记录下载和上传的表单 服务类
 * </p>
 *
 */
public interface SmsFileHistoryService extends BaseService<SmsFileHistoryEntity> {

    IPage<SmsFileHistoryVo> queryPage(SmsFileHistoryQuery query);

    IPage<SmsFileHistoryVo>  queryWorkPermitPage(SmsFileHistoryQuery query);

    /**
     * Returns the entity, whereas update(SmsFileHistoryDto) takes the same DTO type and returns
     * nothing.
     */
    SmsFileHistoryEntity upsert(SmsFileHistoryDto fileHistoryDto);

    SmsFileHistoryVo  detail(Long historyId);

    Boolean deleteById(Long id);

    SmsFileHistoryVo lastFormDetail(Long ShipId);

    void submit(Long historyId);

    void preValidate(Long historyId);

    void sendToBase(List<Long> historyIds);

    void updateFileInfo(SmsFileHistoryDto historyDto);

    /**
     * Both this and getReportDate take the form plans as input and return history views.
     */
    List<SmsFileHistoryVo> listByTemplateId(List<SmsFormPlanVo> formPlans);

    List<SmsFileHistoryVo> getReportDate(List<SmsFormPlanVo> formPlans);

    SmsFileHistoryEntity save(SmsFileHistoryDto historyDto);

    void update(SmsFileHistoryDto historyDto);

    void finish(List<Long> ids);

    /**
     * Writes the export into the supplied servlet output stream and can throw IOException.
     */
    void export(SmsFileHistoryDto historyDto,  ServletOutputStream outputStream) throws IOException;
}
