/*
 * Declares the approval workflow over ApprovalHistoryEntity records: submitting a business record
 * into a process, approving, rejecting or terminating it, sending approval messages, and reading
 * history, current step and next approver. A record is identified by busId together with a module
 * or process code. busId is a Long in the submit and message methods and a String in all the
 * others, so callers convert between them. Four write methods carry @Transactional with rollback
 * on any Exception, and two of these also use REPEATABLE_READ isolation.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.ApprovalQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalHistoryVo;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;

import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 审批信息表(ApprovalHistory)service接口
 *
 */
public interface ApprovalHistoryService extends BaseService<ApprovalHistoryEntity> {

    /**
     * Takes a Long busId and a url and reports the outcome as a boolean, unlike the void submit
     * variants below.
     */
    boolean submitProcess(Long busId, String processCode, String busNo, String url);

    /**
     * rollbackFor = Exception.class makes checked exceptions roll back too, where the default
     * covers only unchecked ones. REPEATABLE_READ keeps rows read within the transaction stable
     * while it runs.
     */
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.REPEATABLE_READ)
    void submitWithBusNo(Long busId, String moduleCode, String busNo, String busTitle, String objectId);

    /**
     * Unlike submitProcess, this takes busTitle and a businessTable name and returns nothing.
     */
    void submitWithoutApproval(Long busId, String busNo, String url, String busTitle, String businessTable);

    /**
     * Declares the checked BusinessException, so callers must catch or propagate it; reject below
     * does not declare it.
     */
    boolean approve(String busId, String processCode, String businessTable, String comment) throws BusinessException;

    /**
     * Same transaction settings as submitWithBusNo: one transaction at REPEATABLE_READ, rolled
     * back on any Exception, including BusinessException.
     */
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.REPEATABLE_READ)
    void approveNew(String moduleCode,String processCode,String busId,String status,String createBy) throws BusinessException;

    /**
     * Takes String busId and busNo; unlike approve, it declares no checked exception.
     */
    boolean reject(String busId, String processCode, String busNo, String comment);

    /**
     * nextUserId is a String while lastUserId is a Long, so the two user ids arrive in different
     * types.
     */
    void sendNewApproveMessage(Long busId, String busNo, String nextUserId, String businessTable, Long historyId, String approval, Long lastUserId, String comment);

    /**
     * 根据业务主键Id查询审批历史记录
     *
     * @param query 查询条件
     * @return 审批历史记录
     */
    List<ApprovalHistoryVo> getApproveHistoryList(ApprovalQuery query);

    /**
     * 发送审批消息
     *
     * @param busId        审批id
     * @param errorTitle   审批消息标题前缀
     * @param status       审批状态
     * @param approvalUser 创建审批人
     * @param historyId    审批历史id
     * @param busNo        审批业务编号
     * @param nextUser     抄送人
     */
    void sendApproveMessage(Long busId, String errorTitle, String status, String approvalUser, Long historyId, String busNo, Long nextUser);

    /**
     * 终止审核
     *
     * @param moduleCode
     * @param processCode
     * @param busId
     * @param status
     * @param createBy
     */
    @Transactional(rollbackFor = Exception.class)
    void rejectNew(String moduleCode,String processCode,String busId,String status, String createBy);

    /**
     * 获取下个审批节点
     *
     * @param moduleCode
     * @param busId
     * @param processCode
     * @return 审批角色code
     */
    String getNextApproveRoleCode(String moduleCode, String busId, String processCode);


    /**
     * 根据模块和审批业务的id 获取该模块的审批历史
     *
     * @param approvalQuery 查询条件
     * @return 审批历史
     */
    List<ApprovalHistoryVo> listModuleApproveHistory(ApprovalQuery approvalQuery);

    /**
     * Same query type and result type as listModuleApproveHistory.
     */
    List<ApprovalHistoryVo> listModuleApproveHistoryForTrans(ApprovalQuery approvalQuery);

    /**
     * 同一角色下取一个用户id
     *
     * @param appCode
     * @param busId
     * @param roleId
     * @return 用户id
     */
    Long getApproveUserId(String appCode, String busId, Long roleId);

    /**
     * Writes a whole list in one call and returns an Integer rather than the boolean used
     * elsewhere.
     */
    Integer batchInsertOrUpdate(List<ApprovalHistoryDto> approvalHistoryList);

    /**
     * Returns DTOs, not the Vo objects the other history readers return.
     */
    List<ApprovalHistoryDto> queryApprovalHistoryByModuleCodeAndBusId(String moduleCode, String busId);

    /**
     * Runs in one transaction that rolls back on any Exception, and declares BusinessException to
     * its callers.
     */
    @Transactional(rollbackFor = Exception.class)
    void terminateProcess(String moduleCode, String busId, String comment)throws BusinessException;
    /*
     * 获取当前审批步骤
     **/
    List<ApprovalHistoryEntity> getCurrentStep(List<String> idList);

    /**
     * Takes a list of Long history ids and a single target userId.
     */
    void transferHistory(List<Long> idList, Long userId);
}
