/*
 * Saves, soft-deletes, lists and pages port-call records of a voyage, and sends each saved or
 * deleted record onward through SendUtil. saveVoyagePortCallInfo fills a missing ship from the
 * ship.code property and gives the record a leg number and leg id through nextLegNo and
 * buildLegId. It then saves the record and calls transPortCall when the record is new or hasChange
 * finds a difference. transPortCall loads the row, sets transFlag to 1 on that loaded object and
 * sends it with a "save" or "delete" method tag. Rows whose stored transFlag is 1 are refused for
 * edit and delete, and the list and page methods report that in canEdit and canDelete.
 */
package com.norredex.seacon.backend.operation.service.impl;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.operation.dao.OperationVoyagePortCallInfoMapper;
import com.norredex.seacon.backend.operation.mapstruct.OperationVoyagePortCallInfoConverter;
import com.norredex.seacon.backend.operation.model.dto.VoyagePortCallInfoDto;
import com.norredex.seacon.backend.operation.model.entity.VoyagePortCallInfoEntity;
import com.norredex.seacon.backend.operation.model.query.OperationVoyagePortCallQuery;
import com.norredex.seacon.backend.operation.model.vo.VoyagePortCallPageVo;
import com.norredex.seacon.backend.operation.service.OperationVoyagePortCallInfoService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 航次管理->靠港信息 服务实现类
 * </p>
 *
 */
@Service
public class OperationVoyagePortCallInfoServiceImpl extends BaseServiceImpl<OperationVoyagePortCallInfoMapper, VoyagePortCallInfoEntity> implements OperationVoyagePortCallInfoService {
    private static final Logger log = LoggerFactory.getLogger(OperationVoyagePortCallInfoServiceImpl.class);
    @Autowired
    private OperationVoyagePortCallInfoConverter voyagePortCallInfoConverter;

    @Autowired
    private SendUtil sendUtil;

    /**
     * The ship.code value is turned into a ship id with Long.valueOf, so it must be a numeric
     * string or NumberFormatException is thrown on first use.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long saveVoyagePortCallInfo(VoyagePortCallInfoDto voyagePortCallInfoDto) {
        //船舶（未传）
        if (voyagePortCallInfoDto.getShipId() == null) {
            voyagePortCallInfoDto.setShipId(Long.valueOf(shipCode));
        }
        //【航次】-验证不能为空
        if (StringUtils.isBlank(voyagePortCallInfoDto.getVoyageNo())) {
            throw new RuntimeException("voyageNo is blank");
        }
        //编辑
        boolean needTrans = false;
        // Edit path: the row must exist, must not be soft-deleted (isDeleted 1 counts as missing)
        // and must not already be sent (transFlag 1).
        if (voyagePortCallInfoDto.getId() != null) {
            VoyagePortCallInfoEntity exist = this.getById(voyagePortCallInfoDto.getId());
            if (exist == null || 1 == exist.getIsDeleted()) {
                throw new RuntimeException("voyagePortCallInfo is not found");
            }
            if (Objects.equals(exist.getTransFlag(), 1)) {
                throw new RuntimeException("portCall is trans , cant edit");
            }
            //船舶、航次改变，需要重新生成LegId和LegNo
            if (!Objects.equals(exist.getShipId(), voyagePortCallInfoDto.getShipId())
                    || !Objects.equals(exist.getVoyageNo(), voyagePortCallInfoDto.getVoyageNo())) {
                // A move to another ship or voyage puts the call after the last leg of the target
                // voyage. Otherwise the legNo and legId sent by the caller are saved as they are.
                int legNo = nextLegNo(voyagePortCallInfoDto.getShipId(), voyagePortCallInfoDto.getVoyageNo());
                voyagePortCallInfoDto.setLegNo(legNo);
                voyagePortCallInfoDto.setLegId(buildLegId(voyagePortCallInfoDto.getVoyageNo(), legNo));
            }
            // This runs after the leg reassignment, so a new legId counts as a change; an edit
            // that changes none of the compared fields is saved but not sent.
            needTrans = hasChange(exist, voyagePortCallInfoDto);
        }
        //【新增】

        if (voyagePortCallInfoDto.getId() == null) {
            // New record: it takes the next leg of its voyage and starts with transFlag 0, but the
            // transPortCall call below sends it straight away.
            int legNo = nextLegNo(voyagePortCallInfoDto.getShipId(), voyagePortCallInfoDto.getVoyageNo());
            voyagePortCallInfoDto.setLegNo(legNo);
            voyagePortCallInfoDto.setLegId(buildLegId(voyagePortCallInfoDto.getVoyageNo(), legNo));
            voyagePortCallInfoDto.setTransFlag(0);
            needTrans = true;

        }
        //保存
        VoyagePortCallInfoEntity portCall = voyagePortCallInfoConverter.toEntity(voyagePortCallInfoDto);
        // For an insert, saveOrUpdate puts the generated id on portCall, and transPortCall needs
        // that id. transPortCall is called on this and runs inside this transaction, so an
        // exception from it also rolls back the save.
        this.saveOrUpdate(portCall);
        if (needTrans) {
            this.transPortCall(portCall.getId(), "save");
        }
        return portCall.getId();
    }

    //靠港信息改变：true 没有：false
    private boolean hasChange(VoyagePortCallInfoEntity exist, VoyagePortCallInfoDto dto) {
        // Objects.equals treats null against null as equal and null against a value as a change.
        // Only these fields count, so a change in legNo, voyagePlanId or transFlag alone does not
        // trigger a send.
        return !Objects.equals(exist.getShipId(), dto.getShipId())
                || !Objects.equals(exist.getVoyageNo(), dto.getVoyageNo())
                || !Objects.equals(exist.getLegId(), dto.getLegId())
                || !Objects.equals(exist.getCallPurpose(), dto.getCallPurpose())
                || !Objects.equals(exist.getPortId(), dto.getPortId())
                || !Objects.equals(exist.getPort(), dto.getPort())
                || !Objects.equals(exist.getPortName(), dto.getPortName())
                || !Objects.equals(exist.getArrivalCondition(), dto.getArrivalCondition())
                || !Objects.equals(exist.getSecurityLevel(), dto.getSecurityLevel())
                || !Objects.equals(exist.getEta(), dto.getEta())
                || !Objects.equals(exist.getEtb(), dto.getEtb())
                || !Objects.equals(exist.getEtc(), dto.getEtc())
                || !Objects.equals(exist.getEtd(), dto.getEtd())
                || !Objects.equals(exist.getTimeZone(), dto.getTimeZone())
                || !Objects.equals(exist.getTimeZoneName(), dto.getTimeZoneName())
                || !Objects.equals(exist.getPortAgent(), dto.getPortAgent())
                || !Objects.equals(exist.getPortAgentCompany(), dto.getPortAgentCompany())
                || !Objects.equals(exist.getPortAgentTelephone(), dto.getPortAgentTelephone())
                || !Objects.equals(exist.getPortAgentEmail(), dto.getPortAgentEmail())
                || !Objects.equals(exist.getRemarks(), dto.getRemarks());
    }

    //获取同航次-最大legNo+1
    private int nextLegNo(Long shipId, String voyageNo) {
        //条件查询
        LambdaQueryWrapper<VoyagePortCallInfoEntity> pcEq = new LambdaQueryWrapper<>();
        // Only non-deleted rows of the same ship and voyage count, so the number of a deleted last
        // leg can be used again; for example, with legs 1, 2 and 3 where 3 is deleted, the result
        // is 3.
        pcEq.eq(VoyagePortCallInfoEntity::getShipId, shipId);
        pcEq.eq(VoyagePortCallInfoEntity::getVoyageNo, voyageNo);
        pcEq.eq(VoyagePortCallInfoEntity::getIsDeleted, 0);
        pcEq.orderByDesc(VoyagePortCallInfoEntity::getLegNo);
        // The raw limit keeps getOne to one row, the one with the highest legNo, since several
        // legs usually match.
        pcEq.last("limit 1");
        VoyagePortCallInfoEntity pc = this.getOne(pcEq);
        // A voyage with no legs yet, or whose top row has no legNo, starts at leg 1.
        if (pc == null || pc.getLegNo() == null) {
            return 1;
        } else {
            return pc.getLegNo() + 1;
        }
    }

    //生成legId
    private String buildLegId(String voyageNo, int legNo) {
        // The leg is padded to two digits: voyage "V1" with leg 3 gives "V1-03", leg 12 gives
        // "V1-12", and leg 100 gives "V1-100".
        return voyageNo + "-" + (legNo < 10 ? "0" : "") + legNo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long deleteVoyagePortCallInfo(Long id) {
        //查询
        VoyagePortCallInfoEntity portCall = this.getById(id);
        // There is no isDeleted check here, so only a missing row or a sent row (transFlag 1) is
        // refused.
        if (portCall == null) {
            throw new RuntimeException("voyagePortCallInfo is not found");
        }
        if (Objects.equals(portCall.getTransFlag(), 1)) {
            throw new RuntimeException("portCall is trans , cant delete");
        }
        //删除
        LambdaUpdateWrapper<VoyagePortCallInfoEntity> pcDel = new LambdaUpdateWrapper<>();
        pcDel.eq(VoyagePortCallInfoEntity::getId, id);
        pcDel.set(VoyagePortCallInfoEntity::getUpdateTime, LocalDateTime.now());
        pcDel.set(VoyagePortCallInfoEntity::getUpdateBy, SecurityUtil.getUserId());
        pcDel.set(VoyagePortCallInfoEntity::getIsDeleted, 1);
        this.update(pcDel);
        //同步
        this.transPortCall(portCall.getId(), "delete");
        return id;
    }

    @Override
    public List<VoyagePortCallInfoDto> getVoyagePortCallList(Long id) {
        //条件查询
        LambdaQueryWrapper<VoyagePortCallInfoEntity> pcEq = new LambdaQueryWrapper<>();
        // Calls of one voyage plan, without deleted rows, in creation order.
        pcEq.eq(VoyagePortCallInfoEntity::getVoyagePlanId, id);
        pcEq.eq(VoyagePortCallInfoEntity::getIsDeleted, 0);
        //按创建时间升序排序
        pcEq.orderByAsc(VoyagePortCallInfoEntity::getCreateTime);
        List<VoyagePortCallInfoEntity> list = this.list(pcEq);
        List<VoyagePortCallInfoDto> results = voyagePortCallInfoConverter.toDTO(list);
        if (CollectionUtils.isNotEmpty(results)) {
            //未同步的可以编辑和删除
            for (VoyagePortCallInfoDto r : results) {
                // Only transFlag exactly 1 locks a row; 0 or null leave it editable and deletable.
                if (Objects.equals(r.getTransFlag(), 1)) {
                    r.setCanEdit(false);
                    r.setCanDelete(false);
                } else {
                    r.setCanEdit(true);
                    r.setCanDelete(true);
                }
            }
        }
        return results;
    }

    @Override
    public VoyagePortCallInfoDto getVoyagePortCallInfo(Long id) {
        //条件查询
        LambdaQueryWrapper<VoyagePortCallInfoEntity> pcEq = new LambdaQueryWrapper<>();
        // Soft-deleted rows are left out here, unlike the lookup in transPortCall.
        pcEq.eq(VoyagePortCallInfoEntity::getId, id);
        pcEq.eq(VoyagePortCallInfoEntity::getIsDeleted, 0);
        VoyagePortCallInfoEntity portCall = this.getOne(pcEq);
        return voyagePortCallInfoConverter.toDTO(portCall);
    }

    @Override
    public IPage<VoyagePortCallPageVo> getPortCallPage(OperationVoyagePortCallQuery query) {
        // A null query gives a null page instead of an empty one.
        if (query == null) {
            return null;
        }
        //船舶（未传）
        if (query.getShipId() == null) {
            query.setShipId(Long.valueOf(shipCode));
        }
        //分页查询
        IPage<VoyagePortCallPageVo> page = baseMapper.selectPortCallPage(new Page(query.getPageNum(), query.getPageSize()), query);
        if (CollectionUtils.isNotEmpty(page.getRecords())) {
            for (VoyagePortCallPageVo vo : page.getRecords()) {
                // As in getVoyagePortCallList, a null transFlag counts as unsent, so the row stays
                // editable.
                boolean can = (vo.getTransFlag() == null || 0 == vo.getTransFlag().intValue());
                vo.setCanEdit(can);
                vo.setCanDelete(can);
            }
        }
        return page;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long transPortCall(Long id, String method) {
        //查询靠港信息
        LambdaQueryWrapper<VoyagePortCallInfoEntity> pcEq = new LambdaQueryWrapper<>();
        // No isDeleted filter, so a row that deleteVoyagePortCallInfo has just soft-deleted is
        // still found and sent.
        pcEq.eq(VoyagePortCallInfoEntity::getId, id);
        VoyagePortCallInfoEntity pc = this.getOne(pcEq);
        if (pc == null) {
            throw new RuntimeException("port call info is null:" + id);
        }
        //更新同步状态
        pc.setTransFlag(1);
        //同步
        DataTransDto dto = new DataTransDto();
        // The message goes only to the "base" target, keyed by the record id as a string, under
        // the code "portCallTrans".
        dto.setTargetList(Arrays.asList("base"));
        dto.setBsId(Convert.toStr(pc.getId()));
        dto.setCode("portCallTrans");
        //同步内容
        JSONObject obj = new JSONObject();
        // The payload holds the whole entity under "portCall" and the caller's "save" or "delete"
        // tag under "method".
        obj.put("portCall", pc);
        obj.put("method", method);
        dto.setData(obj);
        log.info("【operation】【portCall】开始同步靠港信息：{}", obj);
        //同步（只去陆端）
        sendUtil.sendMsg(dto);
        return pc.getId();
    }
}
