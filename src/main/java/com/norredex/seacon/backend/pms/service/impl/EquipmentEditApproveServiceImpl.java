/*
 * Runs the approval flow for editing an equipment entry. The approval record uses the equipment id
 * as its own id, so each piece of equipment has at most one approval record. submit creates or
 * overwrites that record with status 1 and sends the approval history to the "base" target.
 * approve only changes the approver, and reject sets the status to 0. finish removes the record
 * and deletes the equipment along with the data beneath it. approve, reject and finish all load
 * the record by id and use it directly, so each of them relies on an earlier submit.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.dto.EquipmentApproveTransDto;
import com.norredex.seacon.backend.pms.entity.EquipmentApproveEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.service.EquipmentApproveService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentEditService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.Collections;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * @Description: pms节点产品模块中设备列表的编辑功能的审批服务实现类
 */
@Slf4j
@Service("equipmentEditApproveService")
public class EquipmentEditApproveServiceImpl implements TemplateStrategyService {
    /**
     * Read from the ship.code property and sent as the origin of every outgoing message, so the
     * receiver can tell which ship the data came from.
     */
    @Value("${ship.code}")
    private String shipCode;
    @Autowired
    EquipmentEditService editService;
    @Autowired
    EquipmentDetailService detailService;
    @Autowired
    EquipmentApproveService approveService;
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    @Autowired
    private SendUtil sender;

    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    /**
     * 提交审批
     * @param uuid 设备id
     * @param approver 审批人
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        // The uuid is parsed as a Long, so a non-numeric id throws NumberFormatException before
        // any lookup is made.
        EquipmentDetailEntity detailEntity = detailService.getByEquipmentId(Long.valueOf(uuid));
        if(detailEntity==null){
            throw new RuntimeException("equipment not exist");
        }
        // Status 1 is what submit writes, so a second submit for the same equipment is refused. A
        // record that is missing, or that reject has set to 0, may be submitted again.
        EquipmentApproveEntity approveEntity = approveService.getById(Long.valueOf(uuid));
        if (approveEntity != null && approveEntity.getStatus() == 1)
            throw new RuntimeException("equipment has been approved");
        // A new entity is built rather than the loaded one being reused, and saveOrUpdate keyed by
        // equipment id then overwrites the approver and status of a rejected record.
        approveEntity = new EquipmentApproveEntity();
        approveEntity.setId(detailEntity.getEquipmentId());
        approveEntity.setApprover(approver);
        approveEntity.setStatus(1);
        boolean result = approveService.saveOrUpdate(approveEntity);
        if (!result) {
            throw new RuntimeException("save error");
        }else if(!result){
            log.error("EquipmentEditApproveServiceImpl submit error, uuid:{}", uuid);
            throw new RuntimeException("save error");
        }
        log.info("EquipmentEditApproveServiceImpl submit success, uuid:{}", uuid);
        // The sync is reached only after a successful save, and syncType 1 marks this as a submit
        // transfer.
        sync(1, uuid, approver, moduleCode, subModuleCode, roleCode);
    }
    //发送审批相关数据
    private void sync(Integer syncType, String uuid, Long approver,String moduleCode, String subModuleCode, String roleCode ){
        // The history is matched where moduleId equals the equipment id string, so every recorded
        // approval step for this equipment is sent along with the transfer.
        List<ApprovalHistoryEntity> historyEntityList = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId,uuid)
        );
        EquipmentApproveTransDto dto = new EquipmentApproveTransDto(uuid,
                approver,
                moduleCode,
                subModuleCode,
                roleCode,
                historyEntityList);
        dto.setTransType(syncType);

        DataTransDto dataTransDto = new DataTransDto();

        dataTransDto.setData(dto);
        dataTransDto.setBsId(uuid);
        dataTransDto.setOrigin(shipCode);
        // Only the "base" target receives the message, with business id uuid and code
        // "equipmentDelApprove".
        dataTransDto.setTargetList(Collections.singletonList("base"));
        dataTransDto.setCode("equipmentDelApprove");
        sender.sendMsg(dataTransDto);
        log.info("EquipmentEditApproveServiceImpl sync success, uuid:{}", uuid);
    }
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment,
                        String moduleCode, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {
        // Only the approver is replaced, and the status stays at the 1 that submit set.
        EquipmentApproveEntity approveEntity = approveService.getById(Long.valueOf(uuid));
        approveEntity.setApprover(approver);
        approveService.updateById(approveEntity);
    }

    @Override
    public void generateReportFile(String uuid) {

    }

    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    @Override
    public void get(JSONObject data) throws BusinessException {

    }

    @Override
    public void listFilter(PageResult ret) {

    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    /**
     * 审批拒绝
     * @param busId 业务id
     */
    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // Status 0 is the value that lets submit accept a new request for this equipment.
        EquipmentApproveEntity approveEntity = approveService.getById(Long.valueOf(busId));
        approveEntity.setStatus(0);
        approveService.updateById(approveEntity);
    }

    /**
     * 审批结束后执行的方法
     * @param busId 业务id
     */
    @Override
    public void finish(String busId) {
        // The approval record is removed first. The detail row is then read under the same id so
        // that its product code, model, ship id and serial number can identify the equipment to
        // delete.
        EquipmentApproveEntity approveEntity = approveService.getById(Long.valueOf(busId));
        approveService.removeById(approveEntity);
        EquipmentDetailEntity detailEntity = detailService.getByEquipmentId(Long.valueOf(busId));
        //删除该设备及其以下数据
        editService.deleteByProductCode(detailEntity.getProductCode(), detailEntity.getModel(),
                detailEntity.getShipId(), detailEntity.getSerialNumber());
    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }
}
