/*
 * Declares the service for deficiency items under an inspection report: creating, saving with all
 * child content, updating, deleting one or several, loading, listing by report id in short and
 * full forms, paging, exporting, status changes, batch approval, permission and status-count
 * queries, warnings and alarm clearing. Ids are passed mostly as String, while several later
 * methods take Long or Integer, so callers convert according to the method they call.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyInfoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionDeficiencyBasicQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyBasicVo;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * InspectionDeficiencyBasicService描述
 *
 * @ClassName InspectionDeficiencyBasicService.java
 */
public interface InspectionDeficiencyBasicService {

    /**
     * 新增子不符合项
     * @param basic
     * @return
     */
    InspectionDeficiencyBasicDto insert(InspectionDeficiencyBasicDto basic);

    /**
     * 保存检查不符合项-所有子内容
     * @param info
     * @return
     */
    InspectionDeficiencyBasicDto saveAll(InspectionDeficiencyInfoDto info) throws BusinessException;

    /**
     * 删除子不符合项
     * @param id
     * @return
     */
    boolean delete(String id);

    /**
     * 删除多个不符合项（包含CAR任务）
     * @param ids
     * @return
     */
    boolean deleteByIds(String ids);

    /**
     * 修改子不符合项
     * @param basic
     * @return
     */
    InspectionDeficiencyBasicDto update(InspectionDeficiencyBasicDto basic);

    /**
     * 查询指定子不符合项
     * @param id
     * @return
     */
    InspectionDeficiencyBasicFullEntity load(String id);

    /**
     * 查询检查报告下所有不符合项（简略版）
     * @param             reportId
     * @return
     */
    List<InspectionDeficiencyBasicVo> list(String reportId);

    /**
     * 查询检查报告下所有不符合项（完整版）
     * @param             reportId
     * @return
     */
    List<InspectionDeficiencyBasicFullEntity> listDeficiency(String reportId);

    /**
     * Same full listing as listDeficiency but also takes an Integer user id;
     * getReportDeficiencyList takes its user id as Long instead.
     */
    List<InspectionDeficiencyBasicFullEntity> listDeficiencyWithUserId(Integer userId,String reportId);

    /**
     * Returns one page of full deficiency entities matching the query.
     */
    IPage<InspectionDeficiencyBasicFullEntity> pageList(InspectionDeficiencyBasicQuery query);

    /**
     * Export takes the same query type as pageList and hands back its result as a String.
     */
    String exportExcel(InspectionDeficiencyBasicQuery request);

    /**
     * Sets the status and remark of one deficiency found by String id and returns a boolean
     * result.
     */
    boolean updateStatus(String id, String status, String remark);
    /**
     * 船长批量审批通过检查不符合项
     * @param ids
     * @return
     */
    boolean captainBatchApprove(List<String> ids) throws BusinessException;


    /**
     * 同步检查不符合项状态
     * @param id
     * @return
     */
    boolean sychronizeDeficiency(String id);

    /**
     * 查询检查不符合项的操作权限
     * @param id
     * @return
     */
    Map<String, Object> getButtonPrivilege(String id);

    /**
     * 查询检查单的所有的检查不符合项内容
     * @param reportId
     * @return
     */
    Map<String,Object> getAllDeficiencyInfo(String reportId);

    /**
     * 返回上报检查单中的不符合项
     * @param reportId
     * @param userId
     * @return
     */
    List<Map<String, Object>> getReportDeficiencyList(String reportId,Long userId);


    /**
     * 统计上报检查单中不符合项的不同状态
     * @param reportId
     * @return
     */
    List<Map<String,String>> countInspectionDeficiencyStatus(String reportId);

    /**
     * Takes a Long id and returns a boxed Boolean, unlike delete above, which takes a String id
     * and returns a primitive boolean.
     */
    Boolean deleteAndModify(Long id);

    /**
     * Takes no arguments and returns nothing, so a caller gets no result to check.
     */
    void sendWarning();

    /**
     * Loads basic entities for a list of Long ids.
     */
    List<InspectionDeficiencyBasicEntity> getBatchReportType(List<Long> ids);

    /**
     * Takes the deficiency id as a String and returns a boxed Boolean.
     */
    Boolean checkApproval(String deficiencyId);

    /**
     * Clears the alarm for one deficiency given as a Long id and returns nothing.
     */
    void clearDeficiencyAlarm(Long id);
}
