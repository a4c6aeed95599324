package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcBasicDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyFormDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionNcDeficiencyBasicQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyBasicVo;

import java.util.List;
import java.util.Map;

/**
 * InspectionNcDeficiencyBasicService描述
 *
 * @ClassName InspectionNcDeficiencyBasicService.java
 */
public interface InspectionNcDeficiencyBasicService {

    /**
     * Saves a whole form DTO and returns a DTO of the same type.
     */
    InspectionNcDeficiencyFormDto save(InspectionNcDeficiencyFormDto form);

    /**
     * Returns a Long for the given query. It uses the same query type as pageList and download.
     */
    Long getOverDue(InspectionNcDeficiencyBasicQuery query);

    /**
     * 检查按钮权限
     * @param id
     * @return
     */
    Map<String, Boolean> checkButton(Long id);

    /**
     * 下载检查FeedBack
     * @param query
     * @return
     */
    ResponseEntity download(InspectionNcDeficiencyBasicQuery query);



    /**
     * 新增子不符合项
     * @param basic
     * @return
     */
    boolean insert(InspectionNcDeficiencyBasicDto basic);

    /**
     * 新增子不符合项APP端
     * @param basic
     * @return
     */
    Long insertAppBasic(AppInspectionNcBasicDto basic);

    /**
     * 查询检查不符合项基本信息APP端
     * @param basicDto
     * @return
     */
    AppInspectionNcBasicDto loadAppBasic(Long basicDto);

    /**
     * 删除子不符合项
     * @param id
     * @return
     */
    boolean delete(String id);

    /**
     * 删除检查不符合项及其关联数据
     * @param id
     * @return
     */
    Long deleteInspectionNcDeficiency(Long id);

    /**
     * 删除多个不符合项（包含CAR任务）
     * @param ids
     * @return
     */
    boolean deleteByIds(String ids);

    /**
     * 修改子不符合项
     * @param ncDeficiencyBasicDto
     * @return
     */
    boolean update(InspectionNcDeficiencyBasicDto ncDeficiencyBasicDto);

    /**
     * 查询指定子不符合项
     * @param id
     * @return
     */
    InspectionNcDeficiencyBasicFullEntity load(String id);

    /**
     * 查询检查报告下所有不符合项（简略版）
     * @param             ncDeficiencyBasicDto
     * @return
     */
    List<InspectionNcDeficiencyBasicVo> list(InspectionNcDeficiencyBasicDto ncDeficiencyBasicDto);

    /**
     * 查询检查报告下所有不符合项（完整版）
     * @param             id
     * @return
     */
    List<InspectionNcDeficiencyBasicFullEntity> listDeficiency(String id);

    /**
     * Paged list of full entities matching the query.
     */
    IPage<InspectionNcDeficiencyBasicFullEntity> pageList(InspectionNcDeficiencyBasicQuery query);

    /**
     * 修改缺陷单状态
     * @param id
     * @param status 状态
     * @param remark
     * @return
     */
    boolean updateStatus(String id, String status, String remark);


    /**
     * 船长批量审批通过检查不符合项
     * @param ids
     * @return
     */
    boolean captainBatchApprove(List<String> ids);

    /**
     * 同步检查不符合项状态
     * @param id
     * @return
     */
    boolean sychronizeDeficiency(String id);

    /**
     * 查询缺陷单的操作权限
     * @param id
     * @return
     */
    Map<String, Object> getButtonPrivilege(String id);

    /**
     * 创建检查不符合项
     * @param createInfo
     * @return
     */
    String createNcDeficiency(String createInfo);

    /**
     * 统计检查不符合项的不同状态
     * @param reportId
     * @return
     */
    List<Map<String,String>> countInspectionNcDeficiencyStatus(String reportId);

    /**
     * 查询缺陷单的所有信息
     * @param id
     * @return
     */
    Map<String, Object> getAllDeficiencyInfo(String id);

    /**
     * 检查不符合项定时通知机制
     */
    void sendWarning();

    /**
     * Takes a Long id, while most methods here take String ids. deleteInspectionNcDeficiency and
     * loadAppBasic also use Long.
     */
    void clearNcAlarm(Long id);

}
