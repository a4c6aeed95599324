/*
 * Keeps the ship-side petty-cash ledger detail rows and the monthly ledger built from them in
 * step, and mirrors both to the shore side. Each write path (saveReturnEntity, update, deleteById,
 * importLastMonthBalance, submit, approve) first changes the detail row in the database and then
 * calls updateShipLedger. That method finds the ledger whose date range holds the row, re-reads
 * the counted rows of that range and rewrites income, payout and month-end cash balance. Because
 * the recompute reads from the database, it must run after the row change, and it throws when the
 * balance would drop below zero, which rolls back the write in the transactional callers. Most
 * write paths then push the detail and the ledger to the "base" target through SendUtil, while
 * summaryData and pageList are read-only views over the same rows.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.finance.constants.FinanceApproverEnum;
import com.norredex.seacon.backend.finance.constants.FinanceConstant;
import com.norredex.seacon.backend.finance.constants.FinanceShipLedgerEnum;
import com.norredex.seacon.backend.finance.dao.FinanceBondStoreDetailsMapper;
import com.norredex.seacon.backend.finance.dao.FinanceShipLedgerDetailMapper;
import com.norredex.seacon.backend.finance.dao.FinanceShipLedgerMapper;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingDetailMapper;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreDetailsEntity;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingDetailEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceShipLedgerDetailConverter;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerDetailQuery;
import com.norredex.seacon.backend.finance.service.FinanceShipLedgerDetailService;
import com.norredex.seacon.backend.finance.service.FinanceShipLedgerService;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerDetailVo;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.SendApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.dao.DictDataMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 船端 船帐明细
 */
@Service("financeShipLedgerDetailService")
public class FinanceShipLedgerDetailServiceImpl extends ServiceImpl<FinanceShipLedgerDetailMapper, FinanceShipLedgerDetailEntity> implements FinanceShipLedgerDetailService, TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(FinanceShipLedgerDetailServiceImpl.class);


    @Autowired
    private FinanceShipLedgerDetailConverter converter;

    /**
     * Calls to updateShipLedger, sendDataToBase and deleteDataToBase go through this injected
     * service bean rather than through this, so they pass through the container-managed bean
     * instead of being direct self-invocations.
     */
    @Autowired
    private FinanceShipLedgerDetailService self;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    @Autowired
    private FinanceShipLedgerMapper financeShipLedgerMapper;

    @Autowired
    private SendUtil sendUtil;
    @Autowired
    private SendApprovalHistoryService sendApprovalHistoryService;
    @Autowired
    private FinanceShipLedgerService financeShipLedgerService;

    @Autowired
    private DictDataMapper dictDataMapper;

    @Autowired
    private MsgDefineService msgDefineService;
    @Autowired
    private FinanceBondStoreDetailsMapper bondStoreDetailsMapper;
    @Autowired
    private FinanceVictualingDetailMapper victualingDetailMapper;


    /**
     * Ship code from configuration, converted with NumberUtils.toLong and stamped as shipId on
     * rows created by saveReturnEntity and importLastMonthBalance.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Stamped as shipName on rows created here and shown on every row returned by pageList.
     */
    @Value("${ship.name}")
    private String shipName;

    /**
     * English ship name, used only for pageList display.
     */
    @Value("${ship.name-en}")
    private String shipNameEn;

    /**
     * A null id returns null without querying; otherwise the mapper's getDetail builds the view
     * object.
     */
    @Override
    public FinanceShipLedgerDetailVo getById(Long id) {
        if (id == null) {
            return null;
        }
        return baseMapper.getDetail(id);
    }


    /**
     * Plain insert returning the affected row count; unlike saveReturnEntity it sets no ship
     * fields, recomputes no ledger and sends nothing to shore, so the month totals stay as they
     * were until a later write recomputes them.
     */
    @Override
    public Integer save(FinanceShipLedgerDetailDto dto) {
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }

        FinanceShipLedgerDetailEntity entity = converter.toEntity(dto);

       return baseMapper.insert(entity);
    }

    /**
     * Inserts the row, recomputes its month's ledger and sends both detail and ledger to shore in
     * one transaction; if the recompute throws because the cash balance would go negative, the
     * insert is rolled back.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public FinanceShipLedgerDetailEntity saveReturnEntity(FinanceShipLedgerDetailDto dto) {
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }

        FinanceShipLedgerDetailEntity entity = converter.toEntity(dto);

        // Ship id and name come from this ship's configuration, whatever the dto carries.
        entity.setShipId(NumberUtils.toLong(shipCode));
        entity.setShipName(shipName);

        // Offshore-approval rows start as UNSUBMITTED, so updateShipLedger leaves them out of
        // payout until submit moves them to PENDING_APPROVAL.
        if(Objects.equals(dto.getIsOffshoreApproval(),1)){
            //  离线审批：设置为未送审
            entity.setApproveStatus(FinanceShipLedgerEnum.UNSUBMITTED.getLabelEn());
        }

        // The sub-module code follows the approver: technical, maritime, crew and owner each map
        // to their own constant, and any other approver leaves it null.
        entity.setSubModuleCode(getSubModuleCodeByApprover(entity));

        // The insert has to come before the recompute, because updateShipLedger builds its totals
        // by re-querying the month's rows from the database rather than from the entity passed in.
        int i=baseMapper.insert(entity);
         FinanceShipLedgerEntity ledgerEntity= self.updateShipLedger(entity);
        self.sendDataToBase(entity);
        financeShipLedgerService.sendDataToBase(ledgerEntity);
        // The recompute and both shore messages have already run when the insert count is checked;
        // a zero count only turns the return value into null.
        return i>0
         ? entity
        : null;
    }

    /**
     * Updates by id and, when a row changed, reloads it so the ledger recompute and the shore
     * message work on the stored row instead of the converted dto. Returns null for a missing dto
     * or id, or when no row matched.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public FinanceShipLedgerDetailEntity update(FinanceShipLedgerDetailDto dto) {
        if (dto == null||dto.getId()==null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        FinanceShipLedgerDetailEntity entity = converter.toEntity(dto);


        // Recomputed on each update, so changing the approver also moves the row to the matching
        // sub-module, or to null for an approver outside the four known codes.
        entity.setSubModuleCode(getSubModuleCodeByApprover(entity));

         LambdaUpdateWrapper<FinanceShipLedgerDetailEntity> updateWrapper= new LambdaUpdateWrapper<FinanceShipLedgerDetailEntity>()
                .eq(FinanceShipLedgerDetailEntity::getId, entity.getId());

        // Switching a row to home currency (flag 0) clears rate and exchanged amount through
        // explicit set clauses, which write NULL regardless of how null entity fields are handled;
        // a null or any other flag adds no clearing clauses.
        if(Objects.equals(entity.getIsForeignCurrency(),0)){
            updateWrapper.set(FinanceShipLedgerDetailEntity::getRate,null)
                    .set(FinanceShipLedgerDetailEntity::getExchangedAmount,null);
        }

        // As in saveReturnEntity, an offshore-approval edit goes back to UNSUBMITTED, which takes
        // its payout out of the ledger until it is submitted again.
        if(Objects.equals(dto.getIsOffshoreApproval(),1)){
            //  离线审批：设置为未送审
            entity.setApproveStatus(FinanceShipLedgerEnum.UNSUBMITTED.getLabelEn());
        }
        int i=baseMapper.update(entity,updateWrapper);
        if(i>0){
            FinanceShipLedgerDetailEntity newEntity=baseMapper.selectById(entity.getId());
            // The recompute can throw for a negative balance, rolling back this update.
            FinanceShipLedgerEntity ledgerEntity= self.updateShipLedger(newEntity);
            self.sendDataToBase(newEntity);
            financeShipLedgerService.sendDataToBase(ledgerEntity);
            return newEntity ;
        }
        return null;
    }

    /**
     * Soft-deletes by setting isDeleted to 1 and recording the current user as updater; the
     * recompute then drops the row because it reads only rows with isDeleted 0. Returns "Bad
     * request!" for a null id and an empty string otherwise, whether or not a row was updated.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // Read before the soft delete so the row's date and approval status are still at hand for
        // the recompute and the return-message cleanup.
        FinanceShipLedgerDetailEntity entity= baseMapper.selectById(id);
        boolean update = update(new LambdaUpdateWrapper<FinanceShipLedgerDetailEntity>()
                .eq(FinanceShipLedgerDetailEntity::getId, id)
                .set(FinanceShipLedgerDetailEntity::getIsDeleted, 1)
                .set(FinanceShipLedgerDetailEntity::getUpdateBy, SecurityUtil.getUserId()));

        if(update){
            // The in-memory copy is flagged as well, so the detail sent to shore carries the
            // deleted state.
            entity.setIsDeleted(1);
            // Deleting an income row can push the month negative: with nothing carried over,
            // income 500 and payout 400, removing the income gives -400, updateShipLedger throws
            // and the soft delete is rolled back.
            FinanceShipLedgerEntity ledgerEntity= self.updateShipLedger(entity);
            //删除已退回的记录时 清除对应的退回消息
            if(FinanceShipLedgerEnum.REJECTED.getLabelEn().equals(entity.getApproveStatus())) {
                // The message is matched by the "commonReturnNew" code, the row id as text and the
                // finance module code, with "Removed" passed along.
                msgDefineService.clearByCode("commonReturnNew", entity.getId().toString(), "Removed", FinanceConstant.FINANCE_MODULE_CODE);
            }
            self.sendDataToBase(entity);
            financeShipLedgerService.sendDataToBase(ledgerEntity);
        }
        return "";

    }

    @Override
    public IPage<FinanceShipLedgerDetailVo> pageList(FinanceShipLedgerDetailQuery query) {
        // Page number and size are taken from the query as given; the mapper fills the page with
        // view rows that are then labelled below.
        Page<?> page = new Page<>(query.getPageNum(), query.getPageSize());
        IPage<FinanceShipLedgerDetailVo> iPage = baseMapper.pageList(page, query);

        // 获取币种字典
        LambdaQueryWrapper<DictDataEntity> dictDataWrapper = new LambdaQueryWrapper<>();
        // The currency dictionary is loaded once per call; toMap needs each dictionary value to be
        // unique, and a repeated value makes it throw IllegalStateException.
        dictDataWrapper.eq(DictDataEntity::getDictCode, "currency");
        List<DictDataEntity> currencyList = dictDataMapper.selectList(dictDataWrapper);
        Map<String,DictDataEntity> currencyMap = currencyList.stream()
                .collect(Collectors.toMap(DictDataEntity::getValue, dict -> dict));
        // Chinese names come from FinanceShipLedgerEnum.getLabelCn (approver from
        // FinanceApproverEnum.getDesc), while the English names of expense type, approver, belong
        // and approve status are the stored codes themselves.
        iPage.getRecords().forEach(item -> {
            item.setTypeName(FinanceShipLedgerEnum.getLabelCn(item.getType()));
            // Only INCOME and PAYOUT get an English type name; any other type, such as BALANCE,
            // keeps whatever the mapper set.
            if(FinanceShipLedgerEnum.INCOME.getLabelEn().equals(item.getType())){
                item.setTypeNameEn("Income");
            }
            if(FinanceShipLedgerEnum.PAYOUT.getLabelEn().equals(item.getType())){
                item.setTypeNameEn("Expenditure");
            }
            item.setExpenseTypeName(FinanceShipLedgerEnum.getLabelCn( item.getExpenseType()));
            item.setExpenseTypeNameEn(item.getExpenseType());
            // 审批人
            item.setApproverName(FinanceApproverEnum.getDesc(item.getApprover()));
            item.setApproverNameEn(item.getApprover());
            item.setBelongName(FinanceShipLedgerEnum.getLabelCn(item.getBelong()));
            item.setBelongNameEn(item.getBelong());
            item.setApproveStatusName(FinanceShipLedgerEnum.getLabelCn(item.getApproveStatus()));
            item.setApproveStatusNameEn(item.getApproveStatus());

            item.setShipName(shipName);
            item.setShipNameEn(shipNameEn);

            // Currency names are filled only when the row's currency code is a dictionary value;
            // otherwise they stay as the mapper left them.
            DictDataEntity dictDataEntity = currencyMap.get(item.getCurrency());
            if(dictDataEntity!=null){
                item.setCurrencyName(dictDataEntity.getLabel());
                item.setCurrencyNameEn(dictDataEntity.getLabelEn());
            }

        });
        return iPage;
    }

    /**
     * Totals for one ship and date range over non-deleted rows, each rounded to two decimals
     * HALF_UP. Income sums plain amounts; each expenditure sum uses exchangedAmount for
     * foreign-currency rows (flag 1) and amount otherwise, with nulls counted as zero. Unlike
     * updateShipLedger, the carried balance here is the sum of BALANCE rows in the range rather
     * than the previous ledger's month-end figure, and expenditure includes UNSUBMITTED rows.
     */
    @Override
    public Map<String, Object> summaryData(FinanceShipLedgerDetailDto dto) {
        //根据 指定范围 算出 各种汇总
        // 范围内数据
        List<FinanceShipLedgerDetailEntity> entityList =baseMapper.selectList(new LambdaQueryWrapper<FinanceShipLedgerDetailEntity>()
                .eq(FinanceShipLedgerDetailEntity::getShipId, dto.getShipId())
                .ge(FinanceShipLedgerDetailEntity::getDate, dto.getStartDate())
                .le(FinanceShipLedgerDetailEntity::getDate, dto.getEndDate())
                .eq(FinanceShipLedgerDetailEntity::getIsDeleted,0)
        );

        // 当前月 收入
        BigDecimal  income= entityList.stream()
                .filter(e-> FinanceShipLedgerEnum.INCOME.getLabelEn().equals(e.getType()))
                .map(e->safeAmount(e.getAmount()))
                .reduce(BigDecimal.ZERO, BigDecimal::add);

        // 当前月 支出 非本位币种按折换 后的值
        BigDecimal  expenditure=entityList.stream()
                .filter(e-> FinanceShipLedgerEnum.PAYOUT.getLabelEn().equals(e.getType()))
                .map(e->
                    e.getIsForeignCurrency()!=null &&  e.getIsForeignCurrency() == 1
                        ?safeAmount(e.getExchangedAmount())
                        :safeAmount(e.getAmount()))
                .reduce(BigDecimal.ZERO,BigDecimal::add);

        BigDecimal expenditureNoUnsubmitted = entityList.stream()
                .filter(e->FinanceShipLedgerEnum.PAYOUT.getLabelEn().equals(e.getType()))
                .filter(e->!FinanceShipLedgerEnum.UNSUBMITTED.getLabelEn().equals(e.getApproveStatus()))
                .map(e->
                        e.getIsForeignCurrency()!=null &&  e.getIsForeignCurrency() == 1
                                ?safeAmount(e.getExchangedAmount())
                                :safeAmount(e.getAmount()))
                .reduce(BigDecimal.ZERO,BigDecimal::add);

        //当前月 支出 已审批的 非本位币种按折换后的值
        BigDecimal approvedExpenditure = entityList.stream()
                .filter(e->FinanceShipLedgerEnum.PAYOUT.getLabelEn().equals(e.getType()))
                .filter(e->FinanceShipLedgerEnum.APPROVED.getLabelEn().equals(e.getApproveStatus()))
                .map(e->
                        e.getIsForeignCurrency()!=null && e.getIsForeignCurrency() == 1
                                ?safeAmount(e.getExchangedAmount())
                                :safeAmount(e.getAmount()))
                .reduce(BigDecimal.ZERO,BigDecimal::add);

        //当前月 支出 审批中 的 非本位币种按折换后的值
        BigDecimal approvedExpenditureInProgress = entityList.stream()
                .filter(e->FinanceShipLedgerEnum.PAYOUT.getLabelEn().equals(e.getType()))
                .filter(e->FinanceShipLedgerEnum.PENDING_APPROVAL.getLabelEn().equals(e.getApproveStatus())
                ||FinanceShipLedgerEnum.REJECTED.getLabelEn().equals(e.getApproveStatus()))
                .map(e->
                        e.getIsForeignCurrency()!=null &&  e.getIsForeignCurrency() == 1
                                ?safeAmount(e.getExchangedAmount())
                                :safeAmount(e.getAmount()))
                .reduce(BigDecimal.ZERO,BigDecimal::add);





        // Sums BALANCE-type rows, the kind of row importLastMonthBalance writes on the ledger's
        // start date.
        BigDecimal lastMonthBalance= entityList.stream()
                .filter(e-> FinanceShipLedgerEnum.BALANCE.getLabelEn().equals(e.getType()))
                .map(e->safeAmount(e.getAmount()))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        // 结余
        BigDecimal avaBalance=lastMonthBalance.add(income).subtract(expenditure);
        //当前月 结余
        BigDecimal thisMonthBalance=lastMonthBalance.add(income).subtract(approvedExpenditure);
        // Worked example: one BALANCE row of 1000, income 200, and payouts of 300 approved, 100
        // pending, 50 rejected and 40 unsubmitted give expenditure 490, availableBalance 710,
        // thisMonthBalance 900 and approvedExpenditureInProgress 150; a sum of 10.005 would be
        // reported as 10.01.
        Map<String,Object> map=new  HashMap<>();
        map.put("availableBalance",avaBalance.setScale(2, RoundingMode.HALF_UP));
        map.put("income",income.setScale(2, RoundingMode.HALF_UP));
        map.put("expenditure",expenditure.setScale(2, RoundingMode.HALF_UP));
        map.put("lastMonthBalance",lastMonthBalance.setScale(2, RoundingMode.HALF_UP));
        map.put("thisMonthBalance",thisMonthBalance.setScale(2, RoundingMode.HALF_UP));
        map.put("approvedExpenditureInProgress",approvedExpenditureInProgress.setScale(2, RoundingMode.HALF_UP));

        boolean balanceRowExists = entityList.stream()
                .anyMatch(e -> FinanceShipLedgerEnum.BALANCE.getLabelEn().equals(e.getType()));
        // importLastMonthBalanceEnable is 1 only when the range holds no BALANCE row, and 0 once
        // one exists.
        map.put("importLastMonthBalanceEnable",balanceRowExists?0:1);



        // The bonded-store and victualling flags are plain existence checks with the same ship,
        // date range and non-deleted filter, reported as 1 or 0.
        boolean bondStoreExists = bondStoreDetailsMapper.exists(new LambdaQueryWrapper<FinanceBondStoreDetailsEntity>()
                .eq(FinanceBondStoreDetailsEntity::getShipId, dto.getShipId())
                .ge(FinanceBondStoreDetailsEntity::getDate, dto.getStartDate())
                .le(FinanceBondStoreDetailsEntity::getDate, dto.getEndDate())
                .eq(FinanceBondStoreDetailsEntity::getIsDeleted,0)
        );

        boolean victualingExists = victualingDetailMapper.exists(new LambdaQueryWrapper<FinanceVictualingDetailEntity>()
                .eq(FinanceVictualingDetailEntity::getShipId, dto.getShipId())
                .ge(FinanceVictualingDetailEntity::getDate, dto.getStartDate())
                .le(FinanceVictualingDetailEntity::getDate, dto.getEndDate())
                .eq(FinanceVictualingDetailEntity::getIsDeleted,0)
        );


        map.put("bondStoreExists",bondStoreExists?1:0);
        map.put("victualingExists",victualingExists?1:0);

        return  map;

    }

    /**
     * Lets a row without an amount count as zero instead of breaking the BigDecimal sums.
     */
    private BigDecimal safeAmount(BigDecimal value) {
        return (value == null) ? BigDecimal.ZERO : value;
    }

    /**
     * Copies the previous month's ledger closing balance into a BALANCE detail dated on the
     * current ledger's start date, replacing a row left by an earlier import. Returns a message
     * when no previous ledger or no ledger for the given year and month exists, and an empty
     * string otherwise.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public String importLastMonthBalance(FinanceShipLedgerDetailDto dto) {
        // Year and month must be non-null and month within 1 to 12, otherwise unboxing or
        // YearMonth.of fails; minusMonths(1) rolls month 1 back to month 12 of the previous year.
        Integer year = dto.getYear();
        Integer month = dto.getMonth();
        // 计算上月
        YearMonth currentYm = YearMonth.of(year, month);
        YearMonth lastYm = currentYm.minusMonths(1);
        FinanceShipLedgerEntity entity=financeShipLedgerMapper.selectOne(
                new LambdaQueryWrapper<FinanceShipLedgerEntity>()
                        .eq(FinanceShipLedgerEntity::getShipId, dto.getShipId())
                        .eq(FinanceShipLedgerEntity::getYear, lastYm.getYear())
                        .eq(FinanceShipLedgerEntity::getMonth, lastYm.getMonthValue())
                        .eq(FinanceShipLedgerEntity::getIsDeleted, 0)
                        .last("limit 1")
        );
        // 如果没有上月船帐 返回提示
        if(entity==null){
            return "no last month balance found";
        }
        // The previous month-end balance is copied as it is, including a null value.
        BigDecimal cashBalanceEom = entity.getCashBalanceEom();

        FinanceShipLedgerEntity currentMonthEntity=financeShipLedgerMapper.selectOne(
                new LambdaQueryWrapper<FinanceShipLedgerEntity>()
                        .eq(FinanceShipLedgerEntity::getShipId, dto.getShipId())
                        .eq(FinanceShipLedgerEntity::getYear, year)
                        .eq(FinanceShipLedgerEntity::getMonth, month)
                        .eq(FinanceShipLedgerEntity::getIsDeleted, 0)
                        .last("limit 1")
        );

        if(currentMonthEntity==null){
            return "no current month ledger found";
        }

     // 查询 当前月 已有的 上月结余
        // 如果存在则先删除再新增
        LocalDate startDate = currentMonthEntity.getStartDate();
        // An earlier import is recognised by ship, the current ledger's start date and the fixed
        // remark text, so a row on that date with any other remark is left alone.
        FinanceShipLedgerDetailEntity balance= baseMapper.selectOne(
                new LambdaQueryWrapper<FinanceShipLedgerDetailEntity>()
                        .eq(FinanceShipLedgerDetailEntity::getShipId, dto.getShipId())
                        .eq(FinanceShipLedgerDetailEntity::getDate, startDate)
                        .eq(FinanceShipLedgerDetailEntity::getRemark, "Last MonthCash Balance")
                        .eq(FinanceShipLedgerDetailEntity::getIsDeleted, 0)
                        .last("limit 1")
          );
        // The old row is removed and its removal sent to shore before the new one is inserted, so
        // the month ends up with a single imported balance row.
        if(balance!=null){
            baseMapper.deleteById(balance);
            self.deleteDataToBase(Collections.singletonList(balance.getId()));
        }

        FinanceShipLedgerDetailEntity detailEntity = new FinanceShipLedgerDetailEntity();
        detailEntity.setAmount(cashBalanceEom);
        detailEntity.setDate(startDate);
        detailEntity.setShipId(NumberUtils.toLong(this.shipCode));
        detailEntity.setShipName(this.shipName);
        // BALANCE rows carry no approval status and are summed neither as income nor as payout by
        // updateShipLedger, so the recompute below keeps the ledger based on the previous ledger's
        // month-end balance; summaryData does read this row.
        detailEntity.setType( FinanceShipLedgerEnum.BALANCE.getLabelEn());
        detailEntity.setRemark("Last MonthCash Balance");

        int i=baseMapper.insert(detailEntity);


        // Both outcomes return an empty string; only a successful insert triggers the ledger
        // recompute and the two shore messages.
        if(i>0){
            FinanceShipLedgerEntity ledgerEntity= self.updateShipLedger(detailEntity);
            self.sendDataToBase(detailEntity);
            financeShipLedgerService.sendDataToBase(ledgerEntity);
            return "";
        }else{
            return "";
        }






    }

    /**
     * 根据审批人类型获取子模块代码
     */
    private String getSubModuleCodeByApprover(FinanceShipLedgerDetailEntity entity ) {

        // Returns null when the approver is null or matches none of the four codes, since each
        // check calls equals on the constant code.
        String approver = entity.getApprover();
        // 技术审批
        if (FinanceApproverEnum.TECHNICAL.getCode().equals(approver)) {
            return FinanceConstant.TECH_SUPERVISOR_APPROVE;
        }
        // 海务审批
        if (FinanceApproverEnum.MARITIME.getCode().equals(approver)) {
            return FinanceConstant.MARITIME_SUPERVISOR_APPROVE;
        }
        // 船员审批
        if (FinanceApproverEnum.CREW.getCode().equals(approver)) {
            return FinanceConstant.CREW_SUPERVISOR_APPROVE;
        }
        // 公司审批
        if (FinanceApproverEnum.Owner.getCode().equals(approver)) {
            return FinanceConstant.SHIP_OWNER_APPROVE;
        }
        return null;
    }



    /**
     * The form-template hooks from here through setDisplayField have empty bodies, and dataCheck
     * always returns false.
     */
    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    @Override
    public void get(JSONObject data) throws BusinessException {

    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    @Override
    public void listFilter(PageResult ret) {

    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    /**
     * Sets PENDING_APPROVAL and the approver id, recomputes the ledger, sends the detail to shore
     * and records approval history, all in one transaction; uuid is matched against the id column.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        log.info("FinanceShipLedgerDetailServiceImpl submit uuid: {},approver:{},moduleCode:{},subModuleCode:{},roleCode:{}",uuid,approver,moduleCode,subModuleCode,roleCode);
        baseMapper.update(
                new LambdaUpdateWrapper<FinanceShipLedgerDetailEntity>()
                        .eq(FinanceShipLedgerDetailEntity::getId,uuid)
                        .set(FinanceShipLedgerDetailEntity::getApproveStatus,FinanceShipLedgerEnum.PENDING_APPROVAL.getLabelEn())
                        .set(FinanceShipLedgerDetailEntity::getApproveId,approver));



        // Pending payouts now count, so the recompute can throw and undo the status change: 100
        // carried over, no income, 80 already counted and 50 submitted gives -30.
        self.updateShipLedger(baseMapper.selectById(uuid));

        self.sendDataToBase(baseMapper.selectById(uuid));
        // 发送审批记录
        sendApprovalHistoryService.sendApprovalHistory(uuid);
    }

    /**
     * Sets APPROVED when isDone is true and REJECTED otherwise, stamping approver and time, then
     * recomputes the ledger and records approval history; unlike submit, it makes no
     * sendDataToBase call.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode,String currentRoleCode) throws BusinessException {
        log.info("FinanceShipLedgerDetailServiceImpl approve uuid: {},approver:{},isDone:{},comment:{},moduleCode:{},subModuleCode:{},roleCode:{}",uuid,approver,isDone,comment,moduleCode,subModuleCode,roleCode);
        baseMapper.update(
                new LambdaUpdateWrapper<FinanceShipLedgerDetailEntity>()
                        .eq(FinanceShipLedgerDetailEntity::getId,uuid)
                        .set(FinanceShipLedgerDetailEntity::getApproveStatus,isDone?FinanceShipLedgerEnum.APPROVED.getLabelEn():FinanceShipLedgerEnum.REJECTED.getLabelEn())
                        .set(FinanceShipLedgerDetailEntity::getApproveId,approver)
                        .set(FinanceShipLedgerDetailEntity::getApproveTime, LocalDateTime.now()));

        // Rejected payouts stay in the ledger's payout, since updateShipLedger counts REJECTED
        // just like APPROVED and PENDING_APPROVAL.
        self.updateShipLedger(baseMapper.selectById(uuid));

        // 发送审批记录
        sendApprovalHistoryService.sendApprovalHistory(uuid);
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    @Override
    public void generateReportFile(String uuid) {

    }

    /**
     * 重新计算明细所在月船帐的收入、支出与余额
     * @return 更新后的船帐，未找到对应月份时返回 null
     */
    @Override
    public FinanceShipLedgerEntity updateShipLedger(FinanceShipLedgerDetailEntity detail ) {
        // Only the detail's ship id and date are used, to find the ledger whose start and end
        // dates enclose that date; the totals come from re-reading the database, so the caller
        // must have written its change first. No enclosing ledger returns null without updating
        // anything.
        Long shipId = detail.getShipId();
        LocalDate date = detail.getDate();

        // 1.定位当前月
        FinanceShipLedgerEntity currentLedger = financeShipLedgerMapper.selectOne(
                new LambdaQueryWrapper<FinanceShipLedgerEntity>()
                        .eq(FinanceShipLedgerEntity::getShipId, shipId)

                        .le(FinanceShipLedgerEntity::getStartDate, date)   // <=
                        .ge(FinanceShipLedgerEntity::getEndDate, date)     // >=
                        .eq(FinanceShipLedgerEntity::getIsDeleted, 0)
                        .last("limit 1")
        );
        if (currentLedger == null) {
            return null;
        }

        // 2.计算上个月的 (year, month)

        Integer year = currentLedger.getYear();
        // The previous month is derived from the ledger's own year and month, not from the detail
        // date; a missing previous ledger or a null month-end balance counts as zero carried over.
        Integer month = currentLedger.getMonth();
        // 计算上月
        YearMonth currentYm = YearMonth.of(year, month);
        YearMonth lastYm = currentYm.minusMonths(1);
        FinanceShipLedgerEntity lastLedger = financeShipLedgerMapper.selectOne(
                new LambdaQueryWrapper<FinanceShipLedgerEntity>()
                        .eq(FinanceShipLedgerEntity::getShipId, shipId)
                        .eq(FinanceShipLedgerEntity::getYear, lastYm.getYear())
                        .eq(FinanceShipLedgerEntity::getMonth, lastYm.getMonthValue())
                        .eq(FinanceShipLedgerEntity::getIsDeleted, 0)
                        .last("limit 1")
        );

        // 取上月的 cashBalanceEom, 若上月不存在则视为0
        BigDecimal balanceFromLastMonth = (lastLedger != null && lastLedger.getCashBalanceEom() != null)
                ? lastLedger.getCashBalanceEom()
                : BigDecimal.ZERO;

        // 3.查询当前月范围内的明细

        List<FinanceShipLedgerDetailEntity> detailList = baseMapper.selectList(
                new LambdaQueryWrapper<FinanceShipLedgerDetailEntity>()
                        .eq(FinanceShipLedgerDetailEntity::getShipId, shipId)
                        .ge(FinanceShipLedgerDetailEntity::getDate, currentLedger.getStartDate())
                        .le(FinanceShipLedgerDetailEntity::getDate, currentLedger.getEndDate())
                        .and(wrapper -> wrapper
                                // approveStatus 为已审批/已退回/审批中 OR 收入 OR 非离线审批
                                .in(FinanceShipLedgerDetailEntity::getApproveStatus,
                                        FinanceShipLedgerEnum.APPROVED.getLabelEn(),
                                        FinanceShipLedgerEnum.REJECTED.getLabelEn(),
                                        FinanceShipLedgerEnum.PENDING_APPROVAL.getLabelEn())
                                .or()
                                .eq(FinanceShipLedgerDetailEntity::getType, FinanceShipLedgerEnum.INCOME.getLabelEn())
                                .or()
                                .eq(FinanceShipLedgerDetailEntity::getIsOffshoreApproval, 0)
                        )
                        .eq(FinanceShipLedgerDetailEntity::getIsDeleted, 0)
        );

        // 4. 计算本月的收入 与 支出
        BigDecimal income = detailList.stream()
                .filter(Objects::nonNull)
                .filter(d -> FinanceShipLedgerEnum.INCOME.getLabelEn().equals(d.getType()))
                .map(d -> Optional.ofNullable(d.getAmount()).orElse(BigDecimal.ZERO))
                .reduce(BigDecimal.ZERO, BigDecimal::add);

        // A row is read when it is APPROVED, REJECTED or PENDING_APPROVAL, or is income, or has
        // isOffshoreApproval 0; payout then also drops UNSUBMITTED, so a non-offshore unsubmitted
        // payout is read but not summed, while income counts whatever its status.
        BigDecimal payout = detailList.stream()
                .filter(Objects::nonNull)
                .filter(d -> FinanceShipLedgerEnum.PAYOUT.getLabelEn().equals(d.getType()))
                .filter(e-> !FinanceShipLedgerEnum.UNSUBMITTED.getLabelEn().equals(e.getApproveStatus()))
                .map(item -> {
                    // 如果是外币 用 exchangedAmount
                    // 否则用 amount
                    if (item.getIsForeignCurrency() != null && item.getIsForeignCurrency() == 1) {
                        // Foreign-currency payouts (flag 1) count their exchanged amount, so a row
                        // with amount 100 and exchangedAmount 720 adds 720; a missing exchanged
                        // amount adds zero.
                        return Optional.ofNullable(item.getExchangedAmount()).orElse(BigDecimal.ZERO);
                    } else {
                        return Optional.ofNullable(item.getAmount()).orElse(BigDecimal.ZERO);
                    }
                })
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        // 5. 本月余额
        BigDecimal cashBalanceEom = (balanceFromLastMonth.add(income)).subtract(payout);
        log.info("【updateShipLedger】余额: {} ,上月结余 : {} , 收入: {} , 支出 : {} ", cashBalanceEom,balanceFromLastMonth,income,payout);
        // Example: 1000 carried, income 500 and payout 1200 give 300, which is saved; payout 1600
        // gives -100, which throws DataException before the ledger is written, and the
        // transactional caller rolls back its change. A balance of exactly zero is allowed.
        if(cashBalanceEom.compareTo(BigDecimal.ZERO)<0){
            throw new DataException("Insufficient vessel petty cash, please apply for vessel petty cash first.");
        }


        // All four figures are overwritten on each call, and only this month's ledger is
        // rewritten; a following month's ledger keeps the carried balance it read earlier until a
        // write in that month recomputes it.
        currentLedger.setBalanceFromLastMonth(balanceFromLastMonth);
        currentLedger.setIncome(income);
        currentLedger.setPayout(payout);
        currentLedger.setCashBalanceEom(cashBalanceEom);
        financeShipLedgerMapper.updateById(currentLedger);
        return currentLedger;
    }


    /**
     * Builds one transfer message aimed at "base", keyed by the detail id under code
     * "FinanceShipLedger" with the whole entity under "financeShipLedgerDetail"; a set attachment
     * path goes as the only picture code. The detail must already have an id.
     */
    @Override
    public void sendDataToBase(FinanceShipLedgerDetailEntity data) {
        DataTransDto dataTransDto = new DataTransDto();
        JSONObject jsonObject = new JSONObject();
        List<String> targetList = new ArrayList<String>();
        targetList.add("base");
        dataTransDto.setTargetList(targetList);
        dataTransDto.setBsId(data.getId().toString());
        dataTransDto.setCode("FinanceShipLedger");
        if(data.getAttachPath()!=null) {
            dataTransDto.setPicCodes(Collections.singletonList(data.getAttachPath()));
        }
        jsonObject.put("financeShipLedgerDetail",data);
        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);
        log.info("【Finance】船端发送船帐 financeShipLedgerDetail 到岸端： {} ", JSON.toJSONString(dataTransDto));
    }

    /**
     * Uses the same code as sendDataToBase but carries the ids under "financeShipLedgerDetailIds",
     * with the first id as business id; an empty list makes ids.get(0) throw
     * IndexOutOfBoundsException.
     */
    @Override
    public void deleteDataToBase(List<Long> ids) {
        DataTransDto dataTransDto = new DataTransDto();
        JSONObject jsonObject = new JSONObject();
        List<String> targetList = new ArrayList<String>();
        targetList.add("base");
        dataTransDto.setTargetList(targetList);
        dataTransDto.setBsId(String.valueOf(ids.get(0)));
        dataTransDto.setCode("FinanceShipLedger");
        jsonObject.put("financeShipLedgerDetailIds",ids);
        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);
        log.info("【Finance】船端发送船帐 financeShipLedgerDetailIds 到岸端： {} ", JSON.toJSONString(dataTransDto));
    }
}
