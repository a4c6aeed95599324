/*
 * Keeps the monthly cash ledger of the vessel set by the ship code property. It creates, updates,
 * soft-deletes and pages these ledgers, exports a seven-sheet workbook for one year and month, and
 * submits a month together with its bond-store and victualing records. Creation, deletion and
 * submission each push data to the shore side through SendUtil, with target "base" and code
 * "FinanceShipLedger". Export builds one map per sheet in the same order as the sheet-name list.
 * The victualing dates and the crew and guest meal totals are passed on to the last sheet.
 * Submission checks detail approvals and the closed state of the bond store and victualing, then
 * marks the ledger submitted, sends everything ashore and notifies three superintendent roles.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.protobuf.ServiceException;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.constants.CrewRankEnum;
import com.norredex.seacon.backend.constants.FinanceVictualingEnum;
import com.norredex.seacon.backend.crew.model.query.OnboardCrewQueryParams;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewVo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.finance.constants.FinanceBondStoreEnum;
import com.norredex.seacon.backend.finance.constants.FinanceConstant;
import com.norredex.seacon.backend.finance.constants.FinanceShipLedgerEnum;
import com.norredex.seacon.backend.finance.dao.FinanceBondStoreDetailsMapper;
import com.norredex.seacon.backend.finance.dao.FinanceBondStoreInventoryMapper;
import com.norredex.seacon.backend.finance.dao.FinanceBondStoreMapper;
import com.norredex.seacon.backend.finance.dao.FinanceProvisionInventoryMapper;
import com.norredex.seacon.backend.finance.dao.FinanceProvisionPortMapper;
import com.norredex.seacon.backend.finance.dao.FinanceShipLedgerAttachmentMapper;
import com.norredex.seacon.backend.finance.dao.FinanceShipLedgerDetailMapper;
import com.norredex.seacon.backend.finance.dao.FinanceShipLedgerMapper;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingCrewDetailMapper;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingCrewStandardMapper;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingDetailMapper;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingGuestDetailMapper;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingGuestStandardMapper;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingMapper;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreDetailsEntity;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreEntity;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreInventoryEntity;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionInventoryEntity;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionPortEntity;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerAttachmentEntity;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewStandardEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestStandardEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceShipLedgerConverter;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreDetailsQuery;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreInventoryQuery;
import com.norredex.seacon.backend.finance.query.FinanceProvisionPortQuery;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerDetailQuery;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerQuery;
import com.norredex.seacon.backend.finance.query.FinanceVictualingCrewDetailQuery;
import com.norredex.seacon.backend.finance.query.FinanceVictualingDetailQuery;
import com.norredex.seacon.backend.finance.query.FinanceVictualingGuestDetailQuery;
import com.norredex.seacon.backend.finance.service.FinanceProvisionPortService;
import com.norredex.seacon.backend.finance.service.FinanceShipLedgerDetailService;
import com.norredex.seacon.backend.finance.service.FinanceShipLedgerService;
import com.norredex.seacon.backend.finance.vo.FinanceAllDataVo;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreDetailsVo;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreInventoryVo;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionPortVo;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerDetailVo;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerVo;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewDetailVo;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingDetailVo;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestDetailVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ExcelTemplateInsertUtil;
import com.norredex.seacon.backend.utils.NumberUtils;
import com.norredex.seacon.backend.utils.StringUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 船帐 服务实现类
 * </p>
 */
@Service
public class FinanceShipLedgerServiceImpl extends ServiceImpl<FinanceShipLedgerMapper, FinanceShipLedgerEntity> implements FinanceShipLedgerService {

    /**
     * Logs rejected input and the full JSON of each payload sent ashore.
     */
    private final static Logger log = LoggerFactory.getLogger(FinanceShipLedgerServiceImpl.class);

    /**
     * Maps between the ledger DTO, entity and VO. It is used on the way in (save, update) and on
     * the way out (getById, save).
     */
    @Autowired
    private FinanceShipLedgerConverter converter;

    /**
     * Uploads the finished export workbook; export returns the URL it reports.
     */
    @Autowired
    FileService fileService;

    /**
     * 船只Code
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * 船只名称
     */
    @Value("${ship.name}")
    private String shipName;

    /**
     * 船只英文名
     */
    @Value("${ship.name-en}")
    private String shipNameEn;

    /**
     * Carries DataTransDto messages to the shore side. It is used by both sendDataToBase and
     * sendAllDataToBase.
     */
    @Autowired
    SendUtil sendUtil;

    /**
     * A null id returns null without a query. Otherwise the row is read by primary key with no
     * isDeleted condition in the query.
     */
    @Override
    public FinanceShipLedgerVo getById(Long id) {
        if (id == null) {
            return null;
        }
        FinanceShipLedgerEntity entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    /**
     * 添加新数据
     * @param dto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public FinanceShipLedgerVo saveReturnEntity(FinanceShipLedgerDto dto) {
        // A null DTO yields null, while the two business refusals below yield a VO that carries
        // only tip text. Callers must handle both forms.
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }
        // 验证是否已经存在当前日期的数据
        boolean exists = baseMapper.exists(new LambdaQueryWrapper<FinanceShipLedgerEntity>()
                .eq(FinanceShipLedgerEntity::getShipId, NumberUtils.toLong(shipCode, -1L))
                .le(FinanceShipLedgerEntity::getStartDate, dto.getEndDate())
                .ge(FinanceShipLedgerEntity::getEndDate, dto.getStartDate())
                .eq(FinanceShipLedgerEntity::getIsDeleted, 0)
        );
        // The duplicate test matches a live ledger whose range overlaps the requested range: its
        // start on or before the new end and its end on or after the new start. A range that only
        // partly overlaps a live ledger also matches here.
        if (exists) {
            // On overlap, nothing is inserted or sent. The VO holds only the Chinese and English
            // tip and has no id, so callers can tell a refusal from a saved ledger by the missing
            // id.
            FinanceShipLedgerVo financeShipLedgerVo = new FinanceShipLedgerVo();
            financeShipLedgerVo.setTipName("数据已存在请检查日期。");
            financeShipLedgerVo.setTipNameEn("Data already exists, please check the date.");
            return financeShipLedgerVo;
        }

        // 查询是否有未提交数据，有不能再操作
        boolean unsubmittedLedgerExists = baseMapper.exists(new LambdaUpdateWrapper<FinanceShipLedgerEntity>()
                .eq(FinanceShipLedgerEntity::getShipId, NumberUtils.toLong(shipCode))
                .eq(FinanceShipLedgerEntity::getStatus, FinanceShipLedgerEnum.UNSUBMITTED.getLabelEn()) // 未提交
                .eq(FinanceShipLedgerEntity::getIsDeleted, 0));
        if (unsubmittedLedgerExists) {
            FinanceShipLedgerVo financeShipLedgerVo = new FinanceShipLedgerVo();
            financeShipLedgerVo.setTipName("有历史账单未提交，请先提交。");
            financeShipLedgerVo.setTipNameEn("There are historical bills that have not been submitted. Please submit them first.");
            return financeShipLedgerVo;
        }

        // Ship id and ship name always come from configuration, replacing whatever the DTO
        // carried. Status starts as the unsubmitted English label; submitAll later replaces it
        // with the submitted label.
        FinanceShipLedgerEntity entity = converter.toEntity(dto);
        entity.setShipId(NumberUtils.toLong(shipCode));
        entity.setShipName(shipName);
        entity.setStatus(FinanceShipLedgerEnum.UNSUBMITTED.getLabelEn()); // 未提交
        // The shore copy is sent only when the insert reported at least one row. sendDataToBase
        // reads the entity id, so it relies on the insert having filled the id. The returned VO is
        // converted from the same entity, after the insert.
        int insert = baseMapper.insert(entity);
        if (insert > 0) {
            sendDataToBase(entity);
        }
        return converter.toVO(entity);
    }

    /**
     * Writes the converted DTO over the row with its id. No overlap, status or unsubmitted checks
     * run, and nothing is sent ashore. Returns null for a missing DTO or id, otherwise the
     * affected count, which is 0 when the id matches no row.
     */
    @Override
    public Integer update(FinanceShipLedgerDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        FinanceShipLedgerEntity entity = converter.toEntity(dto);
        int affected = baseMapper.updateById(entity);
        return affected;
    }

    /**
     * 删除船帐及删除带船帐的数据
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }

        // ServiceImpl.update returns true only when at least one row changed. An unknown id
        // therefore skips the shore send and the detail cascade.
        boolean update = update(new LambdaUpdateWrapper<FinanceShipLedgerEntity>()
                .eq(FinanceShipLedgerEntity::getId, id)
                .set(FinanceShipLedgerEntity::getIsDeleted, 1)
                .set(FinanceShipLedgerEntity::getUpdateBy, SecurityUtil.getUserId())
        );
        if (update) {
            // The ledger is read back after the flag is set. Its ship id and inclusive start and
            // end dates then select the details, so details are tied to the ledger by ship and
            // date range, not by a ledger id.
            FinanceShipLedgerEntity entity = baseMapper.selectById(id);

            // 查询该账帐详细数据
            List<FinanceShipLedgerDetailEntity> entityList = financeShipLedgerDetailMapper.selectList(new LambdaUpdateWrapper<FinanceShipLedgerDetailEntity>()
                    .eq(FinanceShipLedgerDetailEntity::getShipId, entity.getShipId())
                    .ge(FinanceShipLedgerDetailEntity::getDate, entity.getStartDate())
                    .le(FinanceShipLedgerDetailEntity::getDate, entity.getEndDate())
                    .eq(FinanceShipLedgerDetailEntity::getIsDeleted, 0));

            // 将数据传到岸端
            sendDataToBase(entity);

            // The same id list goes to the local batch delete and to deleteDataToBase, so the
            // shore side is told about exactly the rows removed here. The empty check skips both
            // calls when the period has no details.
            List<Long> ids = entityList.stream().map(FinanceShipLedgerDetailEntity::getId).collect(Collectors.toList());
            if (!ids.isEmpty()) {
                // 删除详细数据
                financeShipLedgerDetailMapper.deleteBatchIds(ids);
                // 并将详细数据传到岸端
                financeShipLedgerDetailService.deleteDataToBase(ids);
            }
        }
        return "";
    }

    /**
     * Detail mapper shared by deleteById, the first export sheet, processShipLedger and submitAll.
     * Each of them selects details by ship and an inclusive date range.
     */
    @Autowired
    private FinanceShipLedgerDetailMapper financeShipLedgerDetailMapper;

    /**
     * Forwards detail deletions to the shore side; deleteById uses it after removing rows locally.
     */
    @Autowired
    private FinanceShipLedgerDetailService financeShipLedgerDetailService;

    /**
     * The query's ship id is overwritten with the configured ship, so callers can only page this
     * vessel's ledgers.
     */
    @Override
    public IPage<FinanceShipLedgerVo> pageList(FinanceShipLedgerQuery query) {
        // Page number and size come from the query as given.
        Page page = new Page(query.getPageNum(), query.getPageSize());
        query.setShipId(NumberUtils.toLong(shipCode));
        IPage<FinanceShipLedgerVo> pageResult = baseMapper.pageList(page, query);
        pageResult.getRecords().forEach(record -> {
            // status holds the English label. statusName is looked up as the Chinese label through
            // the enum, and statusNameEn reuses the stored value unchanged.
            String status = record.getStatus();
            record.setStatusName(FinanceShipLedgerEnum.getLabelCn(status));
            record.setStatusNameEn(status);

            // Ship name, English name and id on each record are filled from configuration rather
            // than from the query result.
            record.setShipName(shipName);
            record.setShipNameEn(shipNameEn);
            record.setShipId(NumberUtils.toLong(shipCode));
        });
        return pageResult;
    }


    /**
     * Bond store, victualing and provision mappers and services. Export reads them through
     * pageList with page size -1, and submitAll reads them through selectOne and selectList.
     */
    @Autowired
    private FinanceBondStoreMapper financeBondStoreMapper;
    @Autowired
    private FinanceBondStoreDetailsMapper financeBondStoreDetailsMapper;
    @Autowired
    private FinanceBondStoreInventoryMapper financeBondStoreInventoryMapper;
    @Autowired
    private FinanceVictualingMapper financeVictualingMapper;
    @Autowired
    private FinanceVictualingDetailMapper financeVictualingDetailMapper;
    @Autowired
    private FinanceVictualingCrewStandardMapper financeVictualingCrewStandardMapper;
    @Autowired
    private FinanceVictualingCrewDetailMapper financeVictualingCrewDetailMapper;
    @Autowired
    private FinanceVictualingGuestStandardMapper financeVictualingGuestStandardMapper;
    @Autowired
    private FinanceVictualingGuestDetailMapper financeVictualingGuestDetailMapper;
    @Autowired
    private FinanceProvisionPortMapper financeProvisionPortMapper;
    /**
     * Returns provision port records with their detail lists and USD amounts; sheet 7 and the
     * template block both page through it.
     */
    @Autowired
    private FinanceProvisionPortService financeProvisionPortService;
    @Autowired
    private FinanceProvisionInventoryMapper financeProvisionInventoryMapper;

    /**
     * Unlike pageList, ship id, year and month are taken from the query as given, not from
     * configuration. The first, second and fourth builders look up a live header row for that
     * month and read its dates, so those rows must exist. The workbook is built in memory,
     * post-processed, uploaded, and its URL returned.
     */
    @Override
    public String export(FinanceShipLedgerQuery query) throws IOException, ServiceException {
        String fileName = "SHIP ACCOUNT.xlsx";
        String excelName = "SHIP ACCOUNT.xlsx";
        Long shipId = query.getShipId();
        Integer year = query.getYear();
        Integer month = query.getMonth();

        // Two parallel lists: the map at position i fills the sheet named at position i. Each
        // builder appends exactly one name and returns one map, so the order of the builder calls
        // fixes the order of the sheets.
        List<Map<String, Object>> sheetMapList = new ArrayList<>(); // 定义工作表数据容器
        List<String> sheetNameList = new ArrayList<>(); // 定义工作表名称容器

        /* 1、DETAILS OF SHIP CASH ACCOUNT */
        sheetMapList.add(buildShipAccountSheet(sheetNameList, shipId, year, month));

        /* 2、DETAILS OF BOND STORE */
        sheetMapList.add(buildBondStoreSheet(sheetNameList, shipId, year, month));

        /* 3、BONDED STORE LIST */
        sheetMapList.add(buildBondInventorySheet(sheetNameList, shipId, year, month));


        /* 4、DETAILS OF VICTUALING */
        Map<String, Object> victualingData = buildVictualingSheet(sheetNameList, shipId, year, month);
        // The victualing header's start and end dates are kept for sheet 7, which uses them to
        // select the crew on board during the victualing period.
        LocalDate startDate = (LocalDate) victualingData.get("startDate");
        LocalDate endDate = (LocalDate) victualingData.get("endDate");

        sheetMapList.add((Map<String, Object>) victualingData.get("sheetMap"));

        /* 5、VICTUAL DETAIL */
        Map<String, Object> crewMealData = buildCrewMealSheet(sheetNameList, shipId, year, month);
        // The crew meal total and crew row count from sheet 5 are passed into sheet 7.
        BigDecimal crewMealCost = (BigDecimal) crewMealData.get("crewMealCost");
        BigDecimal crewCount = (BigDecimal) crewMealData.get("crewCount");

        sheetMapList.add((Map<String, Object>) crewMealData.get("sheetMap"));

        /* 6、GUEST */
        Map<String, Object> guestMealData = buildGuestMealSheet(sheetNameList, shipId, year, month);
        // The guest meal total from sheet 6 is also passed into sheet 7.
        BigDecimal visitorMealCost = (BigDecimal) guestMealData.get("visitorMealCost");
        sheetMapList.add((Map<String, Object>) guestMealData.get("sheetMap"));

        /* 7、VICTUAL ROB */
        sheetMapList.add(buildVictualRobSheet(sheetNameList, shipId, year, month, crewMealCost, visitorMealCost, crewCount, startDate, endDate));

        // After the sheets are written, the bytes pass through two steps in order: insertion of
        // the per-port template block, then removal of a row found relative to the cell holding
        // the "Total USD(汇率 1.00）" text.
        byte[] bytes = ExcelUtils.excelFile(excelName, fileName, sheetMapList, sheetNameList);
        bytes = insertSmallTemplateBlock(bytes, shipId, year, month);
        bytes = ExcelUtils.removeRowRelativeToMatchingCellValue(bytes, 6, 0, "Total USD(汇率 1.00）", -1);
        // 上传文件
        FileDto fileDto = fileService.uploadFile(excelName, bytes);
        // The workbook exists only as bytes; this URL from the upload is the only result.
        return fileDto.getUrl();
    }

    // 构建 1、DETAILS OF SHIP CASH ACCOUNT
    private Map<String, Object> buildShipAccountSheet(List<String> sheetNames, Long shipId, Integer year, Integer month) {
        // A live ledger for the month is required, because its start and end dates select both the
        // detail rows and the crew on board. Its end date also gives the header date in "yyyy.MM"
        // form, the year followed by a two-digit month.
        FinanceShipLedgerEntity entity = financeShipLedgerMapper.selectOne(new LambdaQueryWrapper<FinanceShipLedgerEntity>()
                .eq(FinanceShipLedgerEntity::getShipId, shipId)
                .eq(FinanceShipLedgerEntity::getYear, year)
                .eq(FinanceShipLedgerEntity::getMonth, month)
                .eq(FinanceShipLedgerEntity::getIsDeleted, 0)
                .last("limit 1"));
        FinanceShipLedgerDetailQuery query = new FinanceShipLedgerDetailQuery();
        query.setShipId(shipId);
        query.setStartDate(entity.getStartDate());
        query.setEndDate(entity.getEndDate());

        OnboardCrewQueryParams onboardCrewQueryParams = new OnboardCrewQueryParams();
        onboardCrewQueryParams.setVesselId(shipId);
        onboardCrewQueryParams.setStartDate(entity.getStartDate());
        onboardCrewQueryParams.setEndDate(entity.getEndDate());

        List<OnboardCrewVo> crewList = qualificationInfoService.findOnboardCrewByPeriod(onboardCrewQueryParams);

        // Every crew record needs a rank code, because groupingBy rejects a null key. There is no
        // de-duplication by crew id here, unlike sheet 7, so a person returned twice for the
        // period is listed twice.
        Map<String, List<String>> rankMap = crewList.stream()
                .collect(Collectors.groupingBy(
                        OnboardCrewVo::getRankCode,
                        Collectors.mapping(OnboardCrewVo::getCrewNameEn, Collectors.toList())
                ));
        // All masters in the period are joined with ", ". Two masters named A and B give "A, B",
        // and none give an empty string.
        String captain = String.join(", ", rankMap.getOrDefault(CrewRankEnum.MASTER.getCode(), Collections.emptyList()));

        // A page size of -1 makes MyBatis-Plus return all matching rows in one page. Each record's
        // id is then replaced by a 1-based counter, so three records show as rows 1, 2 and 3 in
        // the sheet rather than as database ids.
        IPage<FinanceShipLedgerDetailVo> page = financeShipLedgerDetailMapper.pageList(new Page<>(1,-1), query);
        // AtomicLong serves as a mutable counter that the forEach lambda can capture.
        AtomicLong id = new AtomicLong(0);
        page.getRecords().forEach(r -> r.setId(id.incrementAndGet()));

        Map<String, Object> map = new HashMap<>();
        map.put("shipName", shipNameEn);
        map.put("captainName", captain);
        map.put("shipLedgerDate", entity.getEndDate().format(DateTimeFormatter.ofPattern("yyyy.MM")));
        map.put("cashBalanceEom", entity.getCashBalanceEom());
        map.put("list", page.getRecords());
        sheetNames.add("DETAILS OF SHIP CASH ACCOUNT");
        return map;
    }

    // 构建 2、DETAILS OF BOND STORE
    private Map<String, Object> buildBondStoreSheet(List<String> sheetNames, Long shipId, Integer year, Integer month) {
        // A live bond store header for the month is required, because its dates bound the detail
        // rows and its end-of-month cash balance fills the sheet under the same "cashBalanceEom"
        // key that sheet 1 uses.
        FinanceBondStoreEntity entity = financeBondStoreMapper.selectOne(new LambdaQueryWrapper<FinanceBondStoreEntity>()
                .eq(FinanceBondStoreEntity::getShipId, shipId)
                .eq(FinanceBondStoreEntity::getYear, year)
                .eq(FinanceBondStoreEntity::getMonth, month)
                .eq(FinanceBondStoreEntity::getIsDeleted, 0)
                .last("limit 1"));
        FinanceBondStoreDetailsQuery query = new FinanceBondStoreDetailsQuery();
        query.setShipId(shipId);
        query.setStartDate(entity.getStartDate());
        query.setEndDate(entity.getEndDate());
        // All matching detail rows are read in one page and numbered from 1, as in sheet 1.
        IPage<FinanceBondStoreDetailsVo> page = financeBondStoreDetailsMapper.pageList(new Page<>(1,-1), query);
        AtomicLong id = new AtomicLong(0);
        page.getRecords().forEach(r -> r.setId(id.incrementAndGet()));
        Map<String, Object> map = new HashMap<>();
        map.put("list", page.getRecords());
        map.put("cashBalanceEom", entity.getCashBalanceEom());
        sheetNames.add("DETAILS OF BOND STORE");
        return map;
    }

    // 构建 3、BONDED STORE LIST
    private Map<String, Object> buildBondInventorySheet(List<String> sheetNames, Long shipId, Integer year, Integer month) {
        // Inventory rows are selected by ship, year and month rather than by a date range, so this
        // sheet does not need the bond store header row.
        FinanceBondStoreInventoryQuery financeBondStoreInventoryQuery = new FinanceBondStoreInventoryQuery();
        financeBondStoreInventoryQuery.setShipId(shipId);
        financeBondStoreInventoryQuery.setYear(year);
        financeBondStoreInventoryQuery.setMonth(month);
        IPage<FinanceBondStoreInventoryVo> page = financeBondStoreInventoryMapper.pageList(new Page<>(1,-1), financeBondStoreInventoryQuery);
        AtomicLong id = new AtomicLong(0);
        page.getRecords().forEach(r -> r.setId(id.incrementAndGet()));
        Map<String, Object> map = new HashMap<>();
        map.put("list", page.getRecords());
        sheetNames.add("BONDED STORE LIST");
        return map;
    }

    // 构建 4、DETAILS OF VICTUALING
    private Map<String, Object> buildVictualingSheet(List<String> sheetNames, Long shipId, Integer year, Integer month) {
        // A live victualing header for the month is required. Its dates bound the detail rows and
        // are also handed back to export for sheet 7.
        FinanceVictualingEntity entity = financeVictualingMapper.selectOne(new LambdaQueryWrapper<FinanceVictualingEntity>()
                .eq(FinanceVictualingEntity::getShipId, shipId)
                .eq(FinanceVictualingEntity::getYear, year)
                .eq(FinanceVictualingEntity::getMonth, month)
                .eq(FinanceVictualingEntity::getIsDeleted, 0)
                .last("limit 1"));
        FinanceVictualingDetailQuery query = new FinanceVictualingDetailQuery();
        query.setShipId(shipId);
        query.setStartDate(entity.getStartDate());
        query.setEndDate(entity.getEndDate());
        IPage<FinanceVictualingDetailVo> page = financeVictualingDetailMapper.pageList(new Page<>(1,-1), query);
        AtomicLong id = new AtomicLong(0);
        page.getRecords().forEach(r -> r.setId(id.incrementAndGet()));
        Map<String, Object> sheetMap = new HashMap<>();
        sheetMap.put("list", page.getRecords());
        sheetMap.put("cashBalanceEom", entity.getCashBalanceEom());
        sheetNames.add("DETAILS OF VICTUALING");

        // The outer map wraps the sheet data under "sheetMap", next to "startDate" and "endDate";
        // export unpacks these three keys by name.
        Map<String, Object> result = new HashMap<>();
        result.put("sheetMap", sheetMap);
        result.put("startDate", entity.getStartDate());
        result.put("endDate", entity.getEndDate());
        return result;
    }

    // 构建 5、VICTUAL DETAIL
    private Map<String, Object> buildCrewMealSheet(List<String> sheetNames, Long shipId, Integer year, Integer month) {
        // Crew victualing rows are selected by ship, year and month.
        FinanceVictualingCrewDetailQuery financeVictualingCrewDetailQuery = new FinanceVictualingCrewDetailQuery();
        financeVictualingCrewDetailQuery.setShipId(shipId);
        financeVictualingCrewDetailQuery.setYear(year);
        financeVictualingCrewDetailQuery.setMonth(month);
        IPage<FinanceVictualingCrewDetailVo> page = financeVictualingCrewDetailMapper.pageList(new Page<>(1,-1), financeVictualingCrewDetailQuery);
        BigDecimal crewMealCost = BigDecimal.ZERO;
        BigDecimal crewCount = BigDecimal.ZERO;
        AtomicLong id = new AtomicLong(0);
        // Each row gets a 1-based id and adds its monthly cost to the total, with null counted as
        // zero. crewCount counts rows, not distinct people. Rows of 300, null and 250 give a cost
        // of 550 and a count of 3.
        for (FinanceVictualingCrewDetailVo r : page.getRecords()) {
            r.setId(id.incrementAndGet());
            crewMealCost = crewMealCost.add(Optional.ofNullable(r.getMonthlyCost()).orElse(BigDecimal.ZERO));
            crewCount = crewCount.add(BigDecimal.ONE);
        }
        // The sheet map holds only the list; the two totals travel in the outer map for export to
        // pass on.
        Map<String, Object> sheetMap = new HashMap<>();

        sheetMap.put("list", page.getRecords());
        sheetNames.add("VICTUAL DETAIL");

        Map<String, Object> result = new HashMap<>();
        result.put("sheetMap", sheetMap);
        result.put("crewMealCost", crewMealCost);
        result.put("crewCount", crewCount);
        return result;
    }

    // 构建 6、GUEST
    private Map<String, Object> buildGuestMealSheet(List<String> sheetNames, Long shipId, Integer year, Integer month) {
        // Guest victualing rows are selected by ship, year and month.
        FinanceVictualingGuestDetailQuery financeVictualingGuestDetailQuery = new FinanceVictualingGuestDetailQuery();
        financeVictualingGuestDetailQuery.setShipId(shipId);
        financeVictualingGuestDetailQuery.setYear(year);
        financeVictualingGuestDetailQuery.setMonth(month);
        IPage<FinanceVictualingGuestDetailVo> page = financeVictualingGuestDetailMapper.pageList(new Page<>(1,-1), financeVictualingGuestDetailQuery);
        BigDecimal visitorMealCost = BigDecimal.ZERO;
        AtomicLong id = new AtomicLong(0);
        // Each guest row is numbered from 1 and its total added, with null as zero. Totals of 40,
        // null and 25 give a visitor meal cost of 65.
        for (FinanceVictualingGuestDetailVo r : page.getRecords()) {
            r.setId(id.incrementAndGet());
            visitorMealCost = visitorMealCost.add(Optional.ofNullable(r.getTotal()).orElse(BigDecimal.ZERO));
        }

        // The live guest standard is matched on ship, year and month, and a row must exist.
        // Missing meal rates inside it default to zero.
        FinanceVictualingGuestStandardEntity standardEntity = financeVictualingGuestStandardMapper.selectOne(new LambdaQueryWrapper<FinanceVictualingGuestStandardEntity>()
                .eq(FinanceVictualingGuestStandardEntity::getShipId, shipId)
                .eq(FinanceVictualingGuestStandardEntity::getYear, year)
                .eq(FinanceVictualingGuestStandardEntity::getMonth, month)
                .eq(FinanceVictualingGuestStandardEntity::getIsDeleted, 0)
                .last("limit 1"));

        BigDecimal breakfastStandard = Optional.ofNullable(standardEntity.getBreakfast()).orElse(BigDecimal.ZERO);
        BigDecimal lunchStandard = Optional.ofNullable(standardEntity.getLunch()).orElse(BigDecimal.ZERO);
        BigDecimal dinnerStandard = Optional.ofNullable(standardEntity.getDinner()).orElse(BigDecimal.ZERO);

        // The three meal rates go to the sheet as header values, while visitorMealCost is returned
        // only in the outer map.
        Map<String, Object> sheetMap = new HashMap<>();

        sheetMap.put("list", page.getRecords());
        sheetMap.put("breakfastStandard", breakfastStandard);
        sheetMap.put("lunchStandard", lunchStandard);
        sheetMap.put("dinnerStandard", dinnerStandard);
        sheetNames.add("GUEST");

        Map<String, Object> result = new HashMap<>();
        result.put("sheetMap", sheetMap);
        result.put("visitorMealCost", visitorMealCost);

        return result;
    }

    // 构建 7、VICTUAL ROB
    private Map<String, Object> buildVictualRobSheet(List<String> sheetNames, Long shipId, Integer year, Integer month, BigDecimal crewMealCost, BigDecimal visitorMealCost, BigDecimal crewCount, LocalDate startDate, LocalDate endDate) {
        // All port records of the month are read as one page through the service, the same query
        // insertSmallTemplateBlock runs again.
        FinanceProvisionPortQuery financeProvisionPortQuery = new FinanceProvisionPortQuery();
        financeProvisionPortQuery.setPageNum(1);
        financeProvisionPortQuery.setPageSize(-1);
        financeProvisionPortQuery.setShipId(shipId);
        financeProvisionPortQuery.setYear(year);
        financeProvisionPortQuery.setMonth(month);
        // 分页查询当前码头明细
        IPage<FinanceProvisionPortVo> page = financeProvisionPortService.pageList(financeProvisionPortQuery);

        BigDecimal robLastMonth = BigDecimal.ZERO;
        BigDecimal orderThisMonth = BigDecimal.ZERO;
        BigDecimal remainingEndOfMonth = BigDecimal.ZERO;

        // 求和
        for (FinanceProvisionPortVo record : page.getRecords()) {
            // Each record needs a non-null flag, because the Integer is unboxed for the
            // comparison. A flag of 1 counts the record's begin USD amount as last month's
            // remaining stock; any other value counts it as an order this month. Every record's
            // end USD amount, null as zero, adds to the month-end remainder.
            if (record.getIsLastMonthBalance() == 1) {
                robLastMonth = robLastMonth.add(Optional.ofNullable(record.getBeginTotalAmountUSD()).orElse(BigDecimal.ZERO));
            } else {
                orderThisMonth = orderThisMonth.add(Optional.ofNullable(record.getBeginTotalAmountUSD()).orElse(BigDecimal.ZERO));
            }
            remainingEndOfMonth = remainingEndOfMonth.add(Optional.ofNullable(record.getEndTotalAmountUSD()).orElse(BigDecimal.ZERO));
        }
        // With 1000 carried over, 400 ordered and 300 left at month end, consumption is 1000 + 400
        // - 300 = 1100.
        BigDecimal consumption = robLastMonth.add(orderThisMonth).subtract(remainingEndOfMonth); // 本月消耗

        // ration month & year
        YearMonth rationMonthYear = YearMonth.of(year, month);
        String rationMonthYearStr = rationMonthYear.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH));

        Map<String, Object> map = new HashMap<>();
        map.put("robLastMonth", robLastMonth);
        map.put("orderThisMonth", orderThisMonth);
        map.put("remainingEndOfMonth", remainingEndOfMonth);
        map.put("consumption", consumption);
        map.put("crewCount", crewCount);
        map.put("rationMonthYear", rationMonthYearStr);
        map.put("daysInMonth", rationMonthYear.lengthOfMonth());

        // 船员餐费合计
        map.put("crewMealCost", crewMealCost);
        // 客带餐费合计
        map.put("visitorMealCost", visitorMealCost);

        // 查询期间内在船船员
        OnboardCrewQueryParams params = new OnboardCrewQueryParams();
        // The crew lookup uses the victualing header's period passed in by export, not the
        // ledger's period.
        params.setVesselId(shipId);
        params.setStartDate(startDate);
        params.setEndDate(endDate);

        List<OnboardCrewVo> onboardCrewList = qualificationInfoService.findOnboardCrewByPeriod(params);
        // Keyed by crew id, keeping the first record when one person appears more than once, so
        // each person is named once per rank. The map is a HashMap, so the order of names inside
        // each joined string is not fixed.
        Map<Long, OnboardCrewVo> idMap = onboardCrewList.stream()
                .collect(Collectors.toMap(
                        OnboardCrewVo::getCrewId,
                        c -> c,
                        (oldVal, newVal) -> oldVal
                ));
        List<OnboardCrewVo> onboardCrews = new ArrayList<>(idMap.values());
        Map<String, List<String>> rankMap = onboardCrews.stream()
                .collect(Collectors.groupingBy(
                        OnboardCrewVo::getRankCode,
                        Collectors.mapping(OnboardCrewVo::getCrewNameEn, Collectors.toList())
                ));

        // 取出数据
        String chiefOfficer = String.join(", ", rankMap.getOrDefault(CrewRankEnum.CHIEF_OFFICER.getCode(), Collections.emptyList()));
        String chiefEngineer = String.join(", ", rankMap.getOrDefault(CrewRankEnum.CHIEF_ENGINEER.getCode(), Collections.emptyList()));
        String thirdEngineer = String.join(", ", rankMap.getOrDefault(CrewRankEnum.THIRD_ENGINEER.getCode(), Collections.emptyList()));
        String chiefCook = String.join(", ", rankMap.getOrDefault(CrewRankEnum.CHIEF_COOK.getCode(), Collections.emptyList()));
        String bosun = String.join(", ", rankMap.getOrDefault(CrewRankEnum.BOSUN.getCode(), Collections.emptyList())); // Bosun姓名

        map.put("chiefOfficers", chiefOfficer);
        map.put("chiefEngineers", chiefEngineer);
        map.put("thirdEngineers", thirdEngineer);
        map.put("chiefCooks", chiefCook);
        map.put("bosuns", bosun);
        sheetNames.add("VICTUAL ROB");
        return map;
    }


    /**
     * Loads the month's port records again and passes them, with the template resource, its source
     * rows 0 to 4, insert position 4 and the column-width flag, to ExcelTemplateInsertUtil. The
     * util returns new workbook bytes, and export continues with those.
     */
    private byte[] insertSmallTemplateBlock(byte[] mainBytes, Long shipId, Integer year, Integer month) throws IOException {
        // 小模板资源名称
        String smallTemplateName = "FinanceVictualTemplate.xlsx";
        // 小模板中要插入的行范围（0-based）
        int srcStartRow = 0;
        int srcEndRow = 4;
        // 在主 sheet 中插入的行位置（0-based）
        int insertAt = 4;
        // 是否覆盖列宽
        boolean overwriteColumnWidth = true;

        FinanceProvisionPortQuery financeProvisionPortQuery = new FinanceProvisionPortQuery();
        financeProvisionPortQuery.setPageNum(1);
        financeProvisionPortQuery.setPageSize(-1);
        financeProvisionPortQuery.setShipId(shipId);
        financeProvisionPortQuery.setYear(year);
        financeProvisionPortQuery.setMonth(month);
        // 分页查询当前码头明细
        IPage<FinanceProvisionPortVo> page = financeProvisionPortService.pageList(financeProvisionPortQuery);

        // Each port becomes one map whose keys match the placeholders in the inserted block, with
        // its detail rows nested under "list".
        List<Map<String, Object>> ports = buildPortData(page);// 构造每个下单日期下的详细数据的list（要作为替换占位符的数据源）

        return ExcelTemplateInsertUtil.insertTemplateBlock(smallTemplateName, mainBytes, srcStartRow, srcEndRow, insertAt, 6, overwriteColumnWidth, ports);
    }

    private List<Map<String, Object>> buildPortData(IPage<FinanceProvisionPortVo> page) {
        // Purchase dates are written in day/month/year form with two-digit day and month.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        List<Map<String, Object>> ports = new ArrayList<>();
        // Every record needs a non-null purchase date and detail list, since both are dereferenced
        // directly.
        for (FinanceProvisionPortVo record : page.getRecords()) {
            Map<String, Object> port = new HashMap<>();
            port.put("portName", record.getPortName()); // 码头名称
            port.put("purchaseDate", record.getPurchaseDate().format(formatter)); // 下单日期
            port.put("beginTotalAmount", record.getBeginTotalAmount());
            port.put("beginTotalAmountUSD", record.getBeginTotalAmountUSD());
            port.put("endTotalAmount", record.getEndTotalAmount());
            port.put("endTotalAmountUSD", record.getEndTotalAmountUSD());
            port.put("rate", record.getRate());

            // The counter is created inside the loop, so numbering restarts for each port: ports
            // with two and three details get 1, 2 and 1, 2, 3.
            AtomicLong id = new AtomicLong(0);
            record.getDetailList().forEach(d -> d.setId(id.incrementAndGet()));
            // Details are turned into maps so the template filler can read their fields by name.
            port.put("list", beansToMaps(record.getDetailList())); // 详细数据

            ports.add(port);
        }
        return ports;
    }

    /**
     *  将单个 JavaBean 转换为 Map<String, Object>
     */
    public Map<String, Object> beanToMap(Object obj) {
        if (obj == null) {
            return Collections.emptyMap();
        }
        // LinkedHashMap keeps the order in which getDeclaredFields returns the fields, and the JVM
        // does not guarantee that order.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Field field : obj.getClass().getDeclaredFields()) {
            field.setAccessible(true);  // 允许访问私有字段
            // A field that throws IllegalAccessException is left out of the map rather than
            // failing the whole conversion.
            try {
                map.put(field.getName(), field.get(obj));
            } catch (IllegalAccessException ignored) {
            }
        }
        return map;
    }

    /**
     * 将 List<T> 转换为 List<Map<String, Object>>
     */
    public <T> List<Map<String, Object>> beansToMaps(List<T> list) {
        // A null list gives an immutable empty list. A null element becomes an empty map through
        // beanToMap, so the output has the same size as the input.
        if (list == null) {
            return Collections.emptyList();
        }
        return list.stream()
                .map(this::beanToMap)
                .collect(Collectors.toList());
    }

    /**
     * 发送船账到岸端
     */
    @Override
    public void sendDataToBase(FinanceShipLedgerEntity data) {
        // The entity is wrapped under the key "financeShipLedger" with target "base".
        // sendAllDataToBase uses the same code but the key "financeAllData", so the key tells the
        // two payloads apart.
        DataTransDto dataTransDto = new DataTransDto();
        JSONObject jsonObject = new JSONObject();
        List<String> targetList = new ArrayList<>();
        // 目的地
        targetList.add("base");

        dataTransDto.setTargetList(targetList);
        // The entity must already have an id, because it becomes the business id of the message;
        // saveReturnEntity calls this only after a successful insert.
        dataTransDto.setBsId(data.getId().toString());
        dataTransDto.setCode("FinanceShipLedger");
        jsonObject.put("financeShipLedger", data);

        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);

        log.info("船端发送船帐 financeShipLedger 到岸端： {} ", JSON.toJSONString(dataTransDto));
    }

    /**
     * Ledger mapper used by the first export sheet; it maps the same table as the inherited
     * baseMapper.
     */
    @Autowired
    private FinanceShipLedgerMapper financeShipLedgerMapper;

    @Autowired
    private UserService userService;

    /**
     * Supplies the crew on board for a vessel and period, used by sheets 1 and 7.
     */
    @Autowired
    private CrewSeafarerServiceQualificationInfoService qualificationInfoService;

    /**
     * Reads port attachments for submission; rows with file type "1" whose business id is a port
     * id.
     */
    @Autowired
    private FinanceShipLedgerAttachmentMapper financeAttachmentMapper;

    /**
     * 提交整个账单（所有规定单）
     * @param dto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public FinanceShipLedgerVo submitAll(FinanceShipLedgerDto dto) throws ServiceException {
        // Every refusal returns this VO with the Chinese and English tips set. A normal submission
        // returns it without tips, and a failed status update still returns it with tips after
        // sending.
        FinanceShipLedgerVo result = new FinanceShipLedgerVo();

        // 1. 校验账单是否存在
        FinanceShipLedgerEntity ledgerEntity = this.baseMapper.selectById(dto.getId());
        if (ledgerEntity == null) {
            result.setTipName("未找到数据");
            result.setTipNameEn("No data found");
            return result;
        }

        // 2. 准备基础参数
        final Long shipId = ledgerEntity.getShipId();
        final Integer year = ledgerEntity.getYear();
        final Integer month = ledgerEntity.getMonth();

        // 3. 校验账单详情审批状态
        List<FinanceShipLedgerDetailEntity> ledgerDetails = financeShipLedgerDetailMapper.selectList(
                new LambdaQueryWrapper<FinanceShipLedgerDetailEntity>()
                        .eq(FinanceShipLedgerDetailEntity::getShipId, shipId)
                        .ge(FinanceShipLedgerDetailEntity::getDate, ledgerEntity.getStartDate())
                        .le(FinanceShipLedgerDetailEntity::getDate, ledgerEntity.getEndDate())
                        .eq(FinanceShipLedgerDetailEntity::getIsDeleted, 0)
        );

        // Blank approval statuses are ignored, and any other value except the approved English
        // label blocks submission. Statuses approved, blank and pending are blocked by pending;
        // approved and blank pass.
        boolean hasUnapproved = ledgerDetails.stream()
                .filter(detail -> !StringUtil.isBlank(detail.getApproveStatus())) // 过滤出非空状态
                .anyMatch(detail -> !FinanceShipLedgerEnum.APPROVED.getLabelEn().equals(detail.getApproveStatus()));

        if (hasUnapproved) {
            result.setTipName("请先审批未通过数据");
            result.setTipNameEn("Please approve the unapproved data first");
            return result;
        }

        // Collects everything to be sent ashore. The two steps below fill it, and the ledger and
        // its details are added after the status update.
        FinanceAllDataVo allData = new FinanceAllDataVo();
        // Bond store is checked before victualing. Both only read, so a false return leaves the
        // ledger unsubmitted with nothing written, and the tips they set explain which check
        // failed.
        if (!processBondStore(shipId, year, month, allData, result)) {
            return result;
        }

        if (!processVictualing(shipId, year, month, allData, result)) {
            return result;
        }

        // 7. 更新账单状态
        int updated = this.baseMapper.update(
                new LambdaUpdateWrapper<FinanceShipLedgerEntity>()
                        .eq(FinanceShipLedgerEntity::getId, dto.getId())
                        .set(FinanceShipLedgerEntity::getStatus, FinanceShipLedgerEnum.SUBMITTED.getLabelEn())
        );

        if (updated <= 0) {
            result.setTipName("提交账单状态失败");
            result.setTipNameEn("Failed to submit the status of the bill");
        }

        // The ledger is read again so the shore side receives it with its new status.
        allData.setFinanceShipLedgerEntity(this.baseMapper.selectById(dto.getId())); // 重新获取更新后的账单

        // The detail list from the approval check is reused rather than read again.
        allData.setFinanceShipLedgerDetailEntityList(ledgerDetails);

        // The full data is sent ashore before the superintendents are notified.
        sendAllDataToBase(allData);
        // 发送提交信息
        sendMessage(shipId);

        return result;
    }

    /**
     * Loads the month's live ledger and its details into allData. No ledger leaves allData
     * untouched. A ledger whose status is not the submitted label raises ServiceException.
     * Otherwise the details in the ledger's inclusive date range are attached with it.
     */
    private void processShipLedger(Long shipId, Integer year, Integer month, FinanceAllDataVo allData) throws ServiceException {
        // 3. 校验船帐账目
        FinanceShipLedgerEntity shipLedger = this.baseMapper.selectOne(
                new LambdaQueryWrapper<FinanceShipLedgerEntity>()
                        .eq(FinanceShipLedgerEntity::getShipId, shipId)
                        .eq(FinanceShipLedgerEntity::getYear, year)
                        .eq(FinanceShipLedgerEntity::getMonth, month)
                        .eq(FinanceShipLedgerEntity::getIsDeleted, 0)
                        .last("LIMIT 1")
        );

        if (shipLedger == null) {
            return;
        }
        if (!Objects.equals(shipLedger.getStatus(), FinanceShipLedgerEnum.SUBMITTED.getLabelEn())) { // 未提交
            throw new ServiceException("船帐未提交");
        }

        List<FinanceShipLedgerDetailEntity> ledgerDetails = financeShipLedgerDetailMapper.selectList(
                new LambdaQueryWrapper<FinanceShipLedgerDetailEntity>()
                        .eq(FinanceShipLedgerDetailEntity::getShipId, shipId)
                        .ge(FinanceShipLedgerDetailEntity::getDate, shipLedger.getStartDate())
                        .le(FinanceShipLedgerDetailEntity::getDate, shipLedger.getEndDate())
                        .eq(FinanceShipLedgerDetailEntity::getIsDeleted, 0)
        );

        allData.setFinanceShipLedgerEntity(shipLedger);
        allData.setFinanceShipLedgerDetailEntityList(ledgerDetails);
    }

    /**
     * The bond store header for the month must exist and carry the closed English label of
     * FinanceBondStoreEnum, or the tips are set and false returned. Details are then selected by
     * the header's inclusive date range, and inventory rows by year and month. All three are
     * stored in allData before it returns true.
     */
    private boolean processBondStore(Long shipId, Integer year, Integer month, FinanceAllDataVo allData, FinanceShipLedgerVo result) throws ServiceException {
        // 4. 处理保税仓库数据
        FinanceBondStoreEntity store = financeBondStoreMapper.selectOne(
                new LambdaQueryWrapper<FinanceBondStoreEntity>()
                        .eq(FinanceBondStoreEntity::getShipId, shipId)
                        .eq(FinanceBondStoreEntity::getYear, year)
                        .eq(FinanceBondStoreEntity::getMonth, month)
                        .eq(FinanceBondStoreEntity::getIsDeleted, 0)
                        .last("LIMIT 1")
        );

        if (store == null) {
            result.setTipName("未找到免税库数据");
            result.setTipNameEn("No bond store data found");
            return false;
        }
        if (!Objects.equals(store.getStatus(), FinanceBondStoreEnum.CLOSED.getLabelEn())) { // 未封账
            result.setTipName("免税库未封账");
            result.setTipNameEn("Bond store not closed");
            return false;
        }

        // 5. 收集保税仓库明细
        List<FinanceBondStoreDetailsEntity> details = financeBondStoreDetailsMapper.selectList(
                new LambdaQueryWrapper<FinanceBondStoreDetailsEntity>()
                        .eq(FinanceBondStoreDetailsEntity::getShipId, shipId)
                        .ge(FinanceBondStoreDetailsEntity::getDate, store.getStartDate())
                        .le(FinanceBondStoreDetailsEntity::getDate, store.getEndDate())
                        .eq(FinanceBondStoreDetailsEntity::getIsDeleted, 0)
        );

        List<FinanceBondStoreInventoryEntity> inventories = financeBondStoreInventoryMapper.selectList(
                new LambdaQueryWrapper<FinanceBondStoreInventoryEntity>()
                        .eq(FinanceBondStoreInventoryEntity::getShipId, shipId)
                        .eq(FinanceBondStoreInventoryEntity::getYear, year)
                        .eq(FinanceBondStoreInventoryEntity::getMonth, month)
                        .eq(FinanceBondStoreInventoryEntity::getIsDeleted, 0)
        );

        allData.setFinanceBondStoreEntity(store);
        allData.setFinanceBondStoreDetailsEntityList(details);
        allData.setFinanceBondStoreInventoryEntityList(inventories);

        return true;
    }

    /**
     * The victualing header must exist and carry the closed label of FinanceVictualingEnum. After
     * that, every other record of the month is gathered without further checks, so the crew and
     * guest standards may be null and the lists may be empty.
     */
    private boolean processVictualing(Long shipId, Integer year, Integer month, FinanceAllDataVo allData, FinanceShipLedgerVo result) throws ServiceException {
        // 6. 处理伙食库数据
        FinanceVictualingEntity victualing = financeVictualingMapper.selectOne(
                new LambdaQueryWrapper<FinanceVictualingEntity>()
                        .eq(FinanceVictualingEntity::getShipId, shipId)
                        .eq(FinanceVictualingEntity::getYear, year)
                        .eq(FinanceVictualingEntity::getMonth, month)
                        .eq(FinanceVictualingEntity::getIsDeleted, 0)
                        .last("LIMIT 1")
        );

        if (victualing == null) {
            result.setTipName("未找到伙食库数据");
            result.setTipNameEn("No victualing data found");
            return false;
        }
        if (!Objects.equals(victualing.getStatus(), FinanceVictualingEnum.CLOSED.getLabelEn())) { // 未封账
            result.setTipName("伙食库未封账");
            result.setTipNameEn("Victualing not closed");
            return false;
        }

        // Details are bounded by the victualing header's inclusive start and end dates; the
        // remaining sets below are selected by year and month.
        List<FinanceVictualingDetailEntity> details = financeVictualingDetailMapper.selectList(
                new LambdaQueryWrapper<FinanceVictualingDetailEntity>()
                        .eq(FinanceVictualingDetailEntity::getShipId, shipId)
                        .ge(FinanceVictualingDetailEntity::getDate, victualing.getStartDate())
                        .le(FinanceVictualingDetailEntity::getDate, victualing.getEndDate())
                        .eq(FinanceVictualingDetailEntity::getIsDeleted, 0)
        );

        FinanceVictualingCrewStandardEntity crewStd = financeVictualingCrewStandardMapper.selectOne(
                new LambdaQueryWrapper<FinanceVictualingCrewStandardEntity>()
                        .eq(FinanceVictualingCrewStandardEntity::getShipId, shipId)
                        .eq(FinanceVictualingCrewStandardEntity::getYear, year)
                        .eq(FinanceVictualingCrewStandardEntity::getMonth, month)
                        .eq(FinanceVictualingCrewStandardEntity::getIsDeleted, 0)
                        .last("LIMIT 1")
        );

        List<FinanceVictualingCrewDetailEntity> crewDetails = financeVictualingCrewDetailMapper.selectList(
                new LambdaQueryWrapper<FinanceVictualingCrewDetailEntity>()
                        .eq(FinanceVictualingCrewDetailEntity::getShipId, shipId)
                        .eq(FinanceVictualingCrewDetailEntity::getYear, year)
                        .eq(FinanceVictualingCrewDetailEntity::getMonth, month)
                        .eq(FinanceVictualingCrewDetailEntity::getIsDeleted, 0)
        );

        FinanceVictualingGuestStandardEntity guestStd = financeVictualingGuestStandardMapper.selectOne(
                new LambdaQueryWrapper<FinanceVictualingGuestStandardEntity>()
                        .eq(FinanceVictualingGuestStandardEntity::getShipId, shipId)
                        .eq(FinanceVictualingGuestStandardEntity::getYear, year)
                        .eq(FinanceVictualingGuestStandardEntity::getMonth, month)
                        .eq(FinanceVictualingGuestStandardEntity::getIsDeleted, 0)
                        .last("LIMIT 1")
        );

        List<FinanceVictualingGuestDetailEntity> guestDetails = financeVictualingGuestDetailMapper.selectList(
                new LambdaQueryWrapper<FinanceVictualingGuestDetailEntity>()
                        .eq(FinanceVictualingGuestDetailEntity::getShipId, shipId)
                        .eq(FinanceVictualingGuestDetailEntity::getYear, year)
                        .eq(FinanceVictualingGuestDetailEntity::getMonth, month)
                        .eq(FinanceVictualingGuestDetailEntity::getIsDeleted, 0)
        );

        List<FinanceProvisionPortEntity> ports = financeProvisionPortMapper.selectList(
                new LambdaQueryWrapper<FinanceProvisionPortEntity>()
                        .eq(FinanceProvisionPortEntity::getShipId, shipId)
                        .eq(FinanceProvisionPortEntity::getYear, year)
                        .eq(FinanceProvisionPortEntity::getMonth, month)
                        .eq(FinanceProvisionPortEntity::getIsDeleted, 0)
        );

        // Inventories and attachments default to immutable empty lists when the month has no
        // ports, so allData never holds null for them.
        List<FinanceProvisionInventoryEntity> inventories = Collections.emptyList();

        List<FinanceShipLedgerAttachmentEntity> attachmentEntityList = Collections.emptyList();
        List<String> portAttachmentFileCodeList = Collections.emptyList();
        if (!ports.isEmpty()) {
            // Null port ids are dropped before the in() conditions.
            List<Long> portIds = ports.stream()
                    .map(FinanceProvisionPortEntity::getId)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
            inventories = financeProvisionInventoryMapper.selectList(
                    new LambdaQueryWrapper<FinanceProvisionInventoryEntity>()
                            .in(FinanceProvisionInventoryEntity::getProvisionPortId, portIds)
                            .eq(FinanceProvisionInventoryEntity::getIsDeleted, 0)
            );

            // 获取附件编号
            attachmentEntityList = financeAttachmentMapper.selectList(
                    new LambdaQueryWrapper<FinanceShipLedgerAttachmentEntity>()
                            .in(FinanceShipLedgerAttachmentEntity::getBusinessId, portIds)
                            .eq(FinanceShipLedgerAttachmentEntity::getFileType, "1")
                            .eq(BaseAssignIDEntity::getIsDeleted, 0));
            portAttachmentFileCodeList = attachmentEntityList.stream()
                    .map(FinanceShipLedgerAttachmentEntity::getFilePath)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
        }

        allData.setFinanceVictualingEntity(victualing);
        allData.setFinanceVictualingDetailEntityList(details);
        allData.setFinanceVictualingCrewDetailEntityList(crewDetails);
        allData.setFinanceVictualingCrewStandardEntity(crewStd);
        allData.setFinanceVictualingGuestDetailEntityList(guestDetails);
        allData.setFinanceVictualingGuestStandardEntity(guestStd);
        allData.setFinanceProvisionPortEntityList(ports);
        allData.setFinanceProvisionInventoryEntityList(inventories);
        allData.setAttachmentEntityList(attachmentEntityList);
        allData.setPortAttachmentFileCodeList(portAttachmentFileCodeList);

        return true;
    }

    /**
     * 发送所有账单到岸端
     * @param data
     */
    public void sendAllDataToBase(FinanceAllDataVo data) {
        DataTransDto dataTransDto = new DataTransDto();
        JSONObject jsonObject = new JSONObject();
        List<String> targetList = new ArrayList<>();
        // 目的地
        targetList.add("base");

        dataTransDto.setTargetList(targetList);
        dataTransDto.setBsId(data.getFinanceShipLedgerEntity().getId().toString());
        dataTransDto.setCode("FinanceShipLedger");
        jsonObject.put("financeAllData", data);

        dataTransDto.setData(jsonObject);
        // Picture codes are attached only when the file path list is non-empty, so a month without
        // port attachments sends none.
        if (CollectionUtils.isNotEmpty(data.getPortAttachmentFileCodeList())) {
            dataTransDto.setPicCodes(data.getPortAttachmentFileCodeList());
        }
        sendUtil.sendMsg(dataTransDto);

        log.info("船端发送船帐 financeAllData 到岸端： {} ", JSON.toJSONString(dataTransDto));
    }

    /**
     * Sends the submission notices, and resolves the user who holds a given role on a ship.
     */
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;

    /**
     * 发送提交完成信息
     * @param shipId
     */
    private void sendMessage(Long shipId) {
        // 发送账单提交信息给技术主管
        Long technicalSuperintendentId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), CrewRankEnum.TECHNICAL_SUPERINTENDENT.getCode());
        approvalHistoryService.sendApproveMessage(shipId, FinanceConstant.FINANCE_MODULE_CODE, "finance_submit_bill", String.valueOf(shipId), null, "Finance Submitted", technicalSuperintendentId);

        // 发送账单提交信息给海务主管
        Long marineSuperintendentId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), CrewRankEnum.MARINE_SUPERINTENDENT.getCode());
        approvalHistoryService.sendApproveMessage(shipId, FinanceConstant.FINANCE_MODULE_CODE, "finance_submit_bill", String.valueOf(shipId), null, "Finance Submitted", marineSuperintendentId);

        // 发送账单提交信息给船员主管
        Long crewSuperintendentId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), CrewRankEnum.CREW_SUPERINTENDENT.getCode());
        approvalHistoryService.sendApproveMessage(shipId, FinanceConstant.FINANCE_MODULE_CODE, "finance_submit_bill", String.valueOf(shipId), null, "Finance Submitted", crewSuperintendentId);
    }

}
