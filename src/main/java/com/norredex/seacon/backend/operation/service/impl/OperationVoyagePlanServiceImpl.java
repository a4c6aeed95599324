/*
 * Stores and reads voyage plans and their port calls, builds list views for them, and sends plans
 * and port calls to the "base" target through SendUtil. Every query skips rows whose isDeleted is
 * not 0. The three send methods set transFlag to 1 in the database and on the in-memory entity
 * before sending, so the payload already shows the sent state. voyagePlanLatestList reads that
 * same flag to decide whether a port call may still be edited or deleted.
 */
package com.norredex.seacon.backend.operation.service.impl;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.operation.dao.OperationVoyagePlanMapper;
import com.norredex.seacon.backend.operation.dao.OperationVoyagePortCallInfoMapper;
import com.norredex.seacon.backend.operation.mapstruct.OperationVoyagePlanConverter;
import com.norredex.seacon.backend.operation.model.dto.VoyagePlanDetailDto;
import com.norredex.seacon.backend.operation.model.dto.VoyagePlanDto;
import com.norredex.seacon.backend.operation.model.dto.VoyagePlanOfficeDto;
import com.norredex.seacon.backend.operation.model.entity.VoyagePlanEntity;
import com.norredex.seacon.backend.operation.model.entity.VoyagePortCallInfoEntity;
import com.norredex.seacon.backend.operation.model.query.OperationVoyageOfficeQuery;
import com.norredex.seacon.backend.operation.model.vo.VoyagePortCallPageVo;
import com.norredex.seacon.backend.operation.service.OperationVoyagePlanService;
import com.norredex.seacon.backend.operation.service.OperationVoyagePortCallInfoService;
import com.norredex.seacon.backend.system.model.entity.FlagStateEntity;
import com.norredex.seacon.backend.system.model.entity.PortEntity;
import com.norredex.seacon.backend.system.model.query.PortQuery;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.FlagStateService;
import com.norredex.seacon.backend.system.service.PortService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OperationVoyagePlanServiceImpl extends BaseServiceImpl<OperationVoyagePlanMapper, VoyagePlanEntity>
        implements OperationVoyagePlanService {

    private static final Logger log = LoggerFactory.getLogger(OperationVoyagePlanServiceImpl.class);

    @Autowired
    private OperationVoyagePlanConverter voyagePlanConverter;
    /**
     * Used only for the custom paged office query; the plain entity reads go through the inherited
     * service methods.
     */
    @Autowired
    private OperationVoyagePlanMapper voyagePlanMapper;
    /**
     * Mapper used directly by the detail query, while the other methods reach port calls through
     * portCallInfoService.
     */
    @Autowired
    private OperationVoyagePortCallInfoMapper portCallInfoMapper;

    @Autowired
    private OperationVoyagePortCallInfoService portCallInfoService;
    @Autowired
    private ShipBaseInfoService shipBaseInfoService;
    @Autowired
    private FlagStateService flagStateService;
    @Autowired
    private PortService portService;


    @Autowired
    private SendUtil sendUtil;

    /**
     * Inserts or updates depending on the converted entity, using MyBatis-Plus saveOrUpdate, which
     * inserts when the id is null. The returned id is therefore the generated key for a new plan,
     * or the caller's id for an existing one.
     */
    @Override
    public Long saveVoyagePlan(VoyagePlanDto voyagePlanDto) {
        VoyagePlanEntity voyagePlan = voyagePlanConverter.toEntity(voyagePlanDto);
        if (Objects.isNull(voyagePlan)) {
            throw new RuntimeException("voyagePlan is null");
        }
        saveOrUpdate(voyagePlan);
        return voyagePlan.getId();
    }

    /**
     * Goes through getInfoById, so a missing or soft-deleted plan reaches the converter as null.
     */
    @Override
    public VoyagePlanDto getVoyagePlanById(Long id) {
        VoyagePlanEntity info = getInfoById(id);
        return voyagePlanConverter.toDTO(info);
    }

    /**
     * Unlike getVoyagePlanById, this throws when the plan is missing or deleted. A plan with no
     * live port calls gives an empty list.
     */
    @Override
    public List<VoyagePlanDetailDto> getVoyagePlanDetailById(Long id) {
        List<VoyagePlanDetailDto> result = new ArrayList<>();

        VoyagePlanEntity info = getInfoById(id);
        if (info == null) {
            throw new RuntimeException("voyage plan info is null");
        }
        // 获取靠港信息
        LambdaQueryWrapper<VoyagePortCallInfoEntity> pcEq = new LambdaQueryWrapper<>();
        pcEq.eq(VoyagePortCallInfoEntity::getVoyagePlanId, id);
        pcEq.eq(VoyagePortCallInfoEntity::getIsDeleted, 0);
        // Rows are ordered by creation time here, while transAllData orders the same port calls by
        // legNo.
        pcEq.orderByAsc(VoyagePortCallInfoEntity::getCreateTime);
        List<VoyagePortCallInfoEntity> portCalls = portCallInfoMapper.selectList(pcEq);
        for (VoyagePortCallInfoEntity p : portCalls) {
            VoyagePlanDetailDto dto = new VoyagePlanDetailDto();
            dto.setPort(p.getPortName());
            dto.setLegId(p.getLegId());
            dto.setCallPurpose(p.getCallPurpose());
            dto.setEta(p.getEta());

            result.add(dto);
        }

        return result;
    }

    /**
     * Turns the two date-range lists into start and end bounds, runs the paged mapper query, and
     * then fills in each row's English vessel name.
     */
    @Override
    public IPage<VoyagePlanOfficeDto> voyagePlanOfficeList(OperationVoyageOfficeQuery query) {
        // The range list is read as [start, end]; a list with only one element makes get(1) throw.
        if (CollectionUtils.isNotEmpty(query.getOriginDateTimeFrom())) {
            query.setOriginDateTimeStart(query.getOriginDateTimeFrom().get(0));
            query.setOriginDateTimeEnd(query.getOriginDateTimeFrom().get(1));
        }
        if (CollectionUtils.isNotEmpty(query.getArrivalDateTimeFrom())) {
            query.setArrivalDateTimeStart(query.getArrivalDateTimeFrom().get(0));
            query.setArrivalDateTimeEnd(query.getArrivalDateTimeFrom().get(1));
        }
        // The page number and size come straight from the query. The mapper fills the page's
        // records and totals.
        IPage<VoyagePlanOfficeDto> list = voyagePlanMapper.selectVoyagePlanOfficeList(new Page<>(query.getPageNum(), query.getPageSize()), query);
        if (CollectionUtils.isNotEmpty(list.getRecords())) {

            for (VoyagePlanOfficeDto r : list.getRecords()) {
                // vesselId is converted with hutool Convert.toLong, and one ship lookup runs per
                // row. A missing ship leaves vesselNameEn unset but does not drop the row.
                ShipBaseInfoVo ship = shipBaseInfoService.getById(Convert.toLong(r.getVesselId()));
                if (ship != null) {
                    r.setVesselNameEn(ship.getShipNameEn());
                }
                // Each returned row gets both view and edit rights, whatever its data.
                r.setCanView(true);
                r.setCanEdit(true);
            }
        }
        return list;
    }

    /**
     * Returns the most recent port calls across all plans, up to 11 of them. Each is enriched with
     * its port country and ship names, and the first is also given the flag state.
     */
    @Override
    public List<VoyagePortCallPageVo> voyagePlanLatestList() {
        LambdaQueryWrapper<VoyagePortCallInfoEntity> qw = new LambdaQueryWrapper<>();
        qw.eq(VoyagePortCallInfoEntity::getIsDeleted, 0);
        qw.orderByDesc(VoyagePortCallInfoEntity::getEta);
        // last() appends the raw SQL after the generated ORDER BY eta DESC, which caps the result
        // at 11 rows.
        qw.last("LIMIT 11");
        List<VoyagePortCallInfoEntity> portCalls = portCallInfoService.list(qw);

        List<VoyagePortCallPageVo> results = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(portCalls)) {
            ShipBaseInfoVo firstShip = null;
            // Port codes that repeat among the rows query portService only once. computeIfAbsent
            // stores nothing when the lambda returns null, so a code with no matching port is
            // looked up again each time it appears.
            Map<String, String> portCountryCache = new HashMap<>();
            for (int i = 0; i < portCalls.size(); i++) {
                VoyagePortCallInfoEntity p = portCalls.get(i);
                VoyagePortCallPageVo vo = new VoyagePortCallPageVo();

                vo.setId(p.getId());
                vo.setShipId(p.getShipId());
                vo.setVoyageNo(p.getVoyageNo());
                vo.setLegId(p.getLegId());
                vo.setPortId(p.getPortId());
                vo.setPort(p.getPort());
                vo.setPortName(p.getPortName());
                vo.setCallPurpose(p.getCallPurpose());
                vo.setSecurityLevel(p.getSecurityLevel());
                vo.setArrivalCondition(p.getArrivalCondition());
                vo.setEta(p.getEta());
                vo.setEtd(p.getEtd());
                vo.setTransFlag(p.getTransFlag());

                if (StringUtils.isNotBlank(p.getPort())) {
                    String country = portCountryCache.computeIfAbsent(p.getPort(), k -> {
                        PortQuery pq = new PortQuery();
                        pq.setPort(k);
                        List<PortEntity> ports = portService.listPorts(pq);
                        // When several ports share a code, the first entry in the list supplies
                        // the country.
                        return CollectionUtils.isNotEmpty(ports) ? ports.get(0).getCountry() : null;
                    });
                    vo.setCountry(country);
                }

                // Ship lookups are not cached, so the same ship is fetched once per row.
                ShipBaseInfoVo ship = p.getShipId() == null ? null : shipBaseInfoService.getById(p.getShipId());
                if (ship != null) {
                    vo.setShipName(ship.getShipName());
                    vo.setShipNameEn(ship.getShipNameEn());
                    // firstShip is taken only from row 0. If that row has no ship, no flag state
                    // is set, even when later rows have one.
                    if (i == 0) {
                        firstShip = ship;
                    }
                }

                // A port call stays editable and deletable until it has been sent. For example, a
                // transFlag of null or 0 gives true, and 1 gives false.
                boolean can = (p.getTransFlag() == null || 0 == p.getTransFlag());
                vo.setCanEdit(can);
                vo.setCanDelete(can);

                results.add(vo);
            }

            // Only the first result carries flagStateName; every other row leaves it unset.
            if (firstShip != null && firstShip.getFlagStateId() != null) {
                FlagStateEntity flagState = flagStateService.getFlagStateById(firstShip.getFlagStateId());
                if (flagState != null) {
                    results.get(0).setFlagStateName(flagState.getFlag());
                }
            }
        }

        return results;
    }

    /**
     * Returns null when the id does not exist or the row is soft-deleted. The id match keeps
     * getOne to a single row.
     */
    @Override
    public VoyagePlanEntity getInfoById(Long id) {
        LambdaQueryWrapper<VoyagePlanEntity> eq = new LambdaQueryWrapper<VoyagePlanEntity>()
                .eq(VoyagePlanEntity::getId, id)
                .eq(VoyagePlanEntity::getIsDeleted, 0);
        return getOne(eq);
    }

    /**
     * Sends the plan together with all of its live port calls in one message, ordered by legNo.
     * The port-call flag update runs inside the transaction, so an exception thrown by sendMsg
     * rolls it back. The plan's own transFlag is left unchanged here.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Long transAllData(Long id) {
        // 获取计划
        LambdaQueryWrapper<VoyagePlanEntity> vpEq = new LambdaQueryWrapper<>();
        vpEq.eq(VoyagePlanEntity::getId, id);
        vpEq.eq(VoyagePlanEntity::getIsDeleted, 0);
        VoyagePlanEntity voyagePlan = getOne(vpEq);
        if (Objects.isNull(voyagePlan)) {
            throw new RuntimeException("voyage plan is null");
        }
        //获取靠港信息
        LambdaQueryWrapper<VoyagePortCallInfoEntity> pcEq = new LambdaQueryWrapper<>();
        pcEq.eq(VoyagePortCallInfoEntity::getVoyagePlanId, id);
        pcEq.eq(VoyagePortCallInfoEntity::getIsDeleted, 0);
        pcEq.orderByAsc(VoyagePortCallInfoEntity::getLegNo);
        List<VoyagePortCallInfoEntity> portCalls = portCallInfoService.list(pcEq);
        if (CollectionUtils.isNotEmpty(portCalls)) {
            // 修改同步状态
            LambdaUpdateWrapper<VoyagePortCallInfoEntity> pcUp = new LambdaUpdateWrapper<>();
            pcUp.eq(VoyagePortCallInfoEntity::getVoyagePlanId, id);
            pcUp.eq(VoyagePortCallInfoEntity::getIsDeleted, 0);
            pcUp.set(VoyagePortCallInfoEntity::getTransFlag, 1);
            portCallInfoService.update(pcUp);
            // 修改同步状态
            portCalls.forEach(x -> {
                x.setTransFlag(1);
            });
        }

        DataTransDto dto = new DataTransDto();
        dto.setTargetList(Arrays.asList("base"));
        dto.setBsId(Convert.toStr(voyagePlan.getId()));
        dto.setCode("voyagePlanTrans");
        JSONObject obj = new JSONObject();
        obj.put("voyagePlan", voyagePlan);
        // An empty port-call list is still sent, and the message then carries only the plan.
        obj.put("portCalls", portCalls);
        dto.setData(obj);
        sendUtil.sendMsg(dto);

        return voyagePlan.getId();
    }

    /**
     * Sends only the plan header and flags only the plan. It does not check whether the plan was
     * already sent, so calling it again sends the plan again.
     */
    @Override
    public Long transVoyagePlanMain(Long id) {
        // 获取计划
        LambdaQueryWrapper<VoyagePlanEntity> eq = new LambdaQueryWrapper<VoyagePlanEntity>()
                .eq(VoyagePlanEntity::getIsDeleted, 0)
                .eq(VoyagePlanEntity::getId, id);
        VoyagePlanEntity voyagePlan = getOne(eq);
        if (Objects.isNull(voyagePlan)) {
            throw new RuntimeException("voyage plan is null");
        }
        // 修改同步状态
        LambdaUpdateWrapper<VoyagePlanEntity> vpUp = new LambdaUpdateWrapper<VoyagePlanEntity>()
                .eq(VoyagePlanEntity::getId, id);
        // The update matches on id alone. The row was already confirmed as not deleted by the
        // query above.
        vpUp.set(VoyagePlanEntity::getTransFlag, 1);
        voyagePlan.setTransFlag(1);
        update(vpUp);

        DataTransDto dto = new DataTransDto();
        dto.setTargetList(Arrays.asList("base"));
        dto.setBsId(Convert.toStr(voyagePlan.getId()));
        dto.setCode("voyagePlanTrans");
        JSONObject obj = new JSONObject();
        obj.put("voyagePlan", voyagePlan);
        // The "method" key tells plan-only and port-call messages apart, since both use the same
        // code and target.
        obj.put("method", "voyagePlan");
        dto.setData(obj);
        log.info("【operation】【voyagePlan】 开始同步船端航次计划：{}", obj);
        sendUtil.sendMsg(dto);

        return voyagePlan.getId();
    }

    /**
     * Sends a single port call. It refuses one that already has transFlag 1 and requires its
     * parent plan to exist and not be deleted.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Long transVoyagePlanPortCall(Long id) {
        // 获取靠港信息
        LambdaQueryWrapper<VoyagePortCallInfoEntity> eq = new LambdaQueryWrapper<VoyagePortCallInfoEntity>()
                .eq(VoyagePortCallInfoEntity::getId, id)
                .eq(VoyagePortCallInfoEntity::getIsDeleted, 0);
        VoyagePortCallInfoEntity pc = portCallInfoService.getOne(eq);
        if (Objects.isNull(pc)) {
            throw new RuntimeException("port call info is null:" + id.toString());
        }
        if (Objects.equals(pc.getTransFlag(), 1)) {
            throw new RuntimeException("port call info is already trans");
        }

        //获取计划
        LambdaQueryWrapper<VoyagePlanEntity> vpEq = new LambdaQueryWrapper<VoyagePlanEntity>()
                .eq(VoyagePlanEntity::getIsDeleted, 0)
                .eq(VoyagePlanEntity::getId, pc.getVoyagePlanId());
        // The plan is loaded only to check that it exists; it is not put into the message.
        VoyagePlanEntity voyagePlan = getOne(vpEq);
        if (Objects.isNull(voyagePlan)) {
            throw new RuntimeException("port call of voyagePlan is null");
        }

        // 修改同步状态
        LambdaUpdateWrapper<VoyagePortCallInfoEntity> pcUp = new LambdaUpdateWrapper<VoyagePortCallInfoEntity>()
                .eq(VoyagePortCallInfoEntity::getId, id);
        pcUp.set(VoyagePortCallInfoEntity::getTransFlag, 1);
        // Setting the flag on the loaded entity as well makes the serialized portCall show
        // transFlag 1.
        pc.setTransFlag(1);
        portCallInfoService.update(pcUp);

        DataTransDto dto = new DataTransDto();
        dto.setTargetList(Arrays.asList("base"));
        // bsId is the port call's id here, whereas the other two send methods use the plan id.
        dto.setBsId(Convert.toStr(pc.getId()));
        dto.setCode("voyagePlanTrans");
        JSONObject obj = new JSONObject();
        obj.put("portCall", pc);
        obj.put("method", "portCall");
        dto.setData(obj);
        log.info("【operation】【portCall】开始同步靠港信息：{}", obj);
        sendUtil.sendMsg(dto);

        return pc.getId();
    }
}
