/*
 * Manages monthly crew food-cost detail rows for the ship this instance is configured for, whose
 * id is parsed from the ship.code property. Ordinary writes pass through the converter and the
 * MyBatis-Plus base mapper, and deletion is a soft delete that sets isDeleted to 1. The summary
 * and import queries only consider rows with isDeleted = 0. Importing runs in a fixed order:
 * importCrew loads the latest per-day standard for the year and month, then queryImportCrew
 * fetches crew on board in the date range and removes those already recorded for that month, and
 * importCrew inserts one row per remaining crew member with days and cost computed from the range.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.alibaba.excel.util.StringUtils;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.crew.model.query.OnboardCrewQueryParams;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewVo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingCrewDetailMapper;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingCrewStandardMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingCrewDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewStandardEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceVictualingCrewDetailConverter;
import com.norredex.seacon.backend.finance.query.FinanceVictualingCrewDetailQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingCrewDetailService;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewDetailVo;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 船员伙食费明细 服务实现类
 * </p>
 *
 */
@Service
public class FinanceVictualingCrewDetailServiceImpl extends ServiceImpl<FinanceVictualingCrewDetailMapper, FinanceVictualingCrewDetailEntity> implements FinanceVictualingCrewDetailService {

    private static final Logger log = LoggerFactory.getLogger(FinanceVictualingCrewDetailServiceImpl.class);

    @Autowired
    private FinanceVictualingCrewDetailConverter converter;

    /**
     * Parsed with NumberUtils.toLong wherever a ship id is needed; save, queryImportCrew and
     * importCrew stamp or filter rows with that id.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Value("${ship.name}")
    private String shipName;

    @Value("${ship.name-en}")
    private String shipNameEn;

    /**
     * Supplies the crew on board for a period, which queryImportCrew turns into import candidates.
     */
    @Autowired
    private CrewSeafarerServiceQualificationInfoService qualificationInfoService;

    /**
     * Reads the per-day food standard that importCrew multiplies by the number of days.
     */
    @Autowired
    private FinanceVictualingCrewStandardMapper standardMapper;

    @Override

    public FinanceVictualingCrewDetailVo getById(Long id) {
        if(id == null) {
            return null;
        }
        FinanceVictualingCrewDetailEntity entity = this.baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    public Integer save(FinanceVictualingCrewDetailDto dto) {
        if(dto == null) {
            // A null dto returns null rather than 0, so callers receive a null Integer in that
            // case.
            log.info("save data error, dto:{}", dto);
            return null;
        }
        FinanceVictualingCrewDetailEntity entity = converter.toEntity(dto);
        // The ship id is overwritten with the configured ship, whatever the dto carried.
        entity.setShipId(NumberUtils.toLong(this.shipCode));
        return this.baseMapper.insert(entity);
    }

    @Override
    public Integer update(FinanceVictualingCrewDetailDto dto) {
        // An id is required because updateById targets the row by primary key; its affected-row
        // count is returned as is.
        if(dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        FinanceVictualingCrewDetailEntity entity = converter.toEntity(dto);
        return this.baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // Soft delete: the row is kept with isDeleted set to 1 and updateBy set to the current
        // user's id, so it drops out of the summary and import queries. This update call is the
        // ServiceImpl wrapper overload, not the dto update above. The empty string is returned
        // whether or not a row matched.
        this.update(new LambdaUpdateWrapper<FinanceVictualingCrewDetailEntity>()
                .eq(FinanceVictualingCrewDetailEntity::getId, id)
                .set(FinanceVictualingCrewDetailEntity::getIsDeleted, 1)
                .set(FinanceVictualingCrewDetailEntity::getUpdateBy, SecurityUtil.getUserId()));
        return "";
    }

    @Override
    public IPage<FinanceVictualingCrewDetailVo> pageList(FinanceVictualingCrewDetailQuery param) {
        // param must not be null; filtering and paging are done by the mapper's pageList.
        Page page = new Page(param.getPageNum(), param.getPageSize());
        return this.baseMapper.pageList(page, param);
    }

    @Override
    public Map<String, Object> summaryData(FinanceVictualingCrewDetailQuery param) {
        // The ship id comes from the query here, not from the configured ship code.
        List<FinanceVictualingCrewDetailEntity> entityList = this.baseMapper.selectList(new LambdaQueryWrapper<FinanceVictualingCrewDetailEntity>()
                .eq(FinanceVictualingCrewDetailEntity::getShipId, param.getShipId())
                .eq(FinanceVictualingCrewDetailEntity::getYear, param.getYear())
                .eq(FinanceVictualingCrewDetailEntity::getMonth, param.getMonth())
                .eq(FinanceVictualingCrewDetailEntity::getIsDeleted, 0));
        BigDecimal sumDays = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        // For example, rows with days 30 and 12 and costs 900.00 and 360.00 give sumDays 42 and
        // total 1260.00.
        for (FinanceVictualingCrewDetailEntity entity : entityList) {
            sumDays = sumDays.add(NumberUtils.safeAmount(entity.getDays()));
            total = total.add(NumberUtils.safeAmount(entity.getMonthlyCost()));
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("sumDays", sumDays);
        // Only total is rounded to two decimals, half up; sumDays keeps the scale of its summed
        // values. A month with no rows yields sumDays 0 and total 0.00.
        result.put("total", total.setScale(2, RoundingMode.HALF_UP));
        return result;
    }

    /**
     * 查待导入船员列表
     * @param query
     * @return
     */
    @Override
    public List<FinanceVictualingCrewDetailVo> queryImportCrew(FinanceVictualingCrewDetailQuery query) {
        // Candidates always come from the configured ship, not from any ship id in the query.
        long shipId = NumberUtils.toLong(this.shipCode);
        OnboardCrewQueryParams onboardCrewQueryParams = new OnboardCrewQueryParams();
        onboardCrewQueryParams.setVesselId(shipId);
        onboardCrewQueryParams.setStartDate(query.getStartDate());
        onboardCrewQueryParams.setEndDate(query.getEndDate());
        List<OnboardCrewVo> onboardCrewList = qualificationInfoService.findOnboardCrewByPeriod(onboardCrewQueryParams);

        // 根据crewId去重，保留第一个出现的值
        Map<Long, OnboardCrewVo> idMap = onboardCrewList.stream()
                .collect(Collectors.toMap(
                        OnboardCrewVo::getCrewId,
                        crew -> crew, // valueMapper：船员对象本身
                        (oldValue, newValue) -> oldValue // mergeFunction：保留旧值
                ));
        // HashMap values have no defined order, so the candidate order need not match the order
        // the qualification service returned.
        List<OnboardCrewVo> uniqueOnboardCrewList = new ArrayList<>(idMap.values());

        List<FinanceVictualingCrewDetailEntity> entityList = this.baseMapper.selectList(new LambdaQueryWrapper<FinanceVictualingCrewDetailEntity>()
                .eq(FinanceVictualingCrewDetailEntity::getShipId, shipId)
                .eq(FinanceVictualingCrewDetailEntity::getYear, query.getYear())
                .eq(FinanceVictualingCrewDetailEntity::getMonth, query.getMonth())
                .eq(FinanceVictualingCrewDetailEntity::getIsDeleted, 0));
        // Null ids are removed, so a candidate whose crewId is null is never excluded by id.
        Set<Long> importedIds = entityList.stream()
                .map(FinanceVictualingCrewDetailEntity::getCrewId)
                .filter(Objects::nonNull) // 过滤可能的null值
                .collect(Collectors.toSet());
        Set<String> importedNames = entityList.stream()
                .map(FinanceVictualingCrewDetailEntity::getCrewName)
                .filter(StringUtils::isNotBlank) // 过滤空白姓名
                .collect(Collectors.toSet());
        return uniqueOnboardCrewList.stream()
                .filter(crew -> {
                    // A candidate is excluded when either its id or its name is already recorded
                    // for the month; for example, a crew member listed under a new id but the same
                    // name is still skipped.
                    return !importedIds.contains(crew.getCrewId()) && !importedNames.contains(crew.getCrewName());
                })
                .map(crew -> {
                    // 转FinanceVictualingCrewDetailVo
                    FinanceVictualingCrewDetailVo vo = new FinanceVictualingCrewDetailVo();
                    vo.setCrewId(crew.getCrewId());
                    vo.setCrewName(crew.getCrewName());
                    vo.setCrewNameEn(crew.getCrewNameEn());
                    vo.setRankId(crew.getRankId());
                    vo.setRankName(crew.getRankName());
                    vo.setRankNameEn(crew.getRankNameEn());
                    return vo;
                })
                .collect(Collectors.toList());
    }

    /**
     * 导入船员
     * @param query
     * @return
     */
    @Override
    public int importCrew(FinanceVictualingCrewDetailQuery query) {
        // Takes the most recently created live standard for the configured ship, year and month;
        // limit 1 keeps selectOne from failing when several rows match.
        FinanceVictualingCrewStandardEntity standardEntity = standardMapper.selectOne(new LambdaQueryWrapper<FinanceVictualingCrewStandardEntity>()
                .eq(FinanceVictualingCrewStandardEntity::getShipId, NumberUtils.toLong(this.shipCode))
                .eq(FinanceVictualingCrewStandardEntity::getYear, query.getYear())
                .eq(FinanceVictualingCrewStandardEntity::getMonth, query.getMonth())
                .eq(FinanceVictualingCrewStandardEntity::getIsDeleted, 0)
                .orderByDesc(FinanceVictualingCrewStandardEntity::getCreateTime)
                .last("limit 1"));
        // -1 tells the caller the standard is missing, distinct from 0, which means nothing was
        // inserted.
        if (standardEntity == null) {
            // 请补充账单标准!
            return -1;
        }
        // Reuses the preview query, so crew already recorded for the month are skipped here too.
        List<FinanceVictualingCrewDetailVo> financeVictualingCrewDetailVos = this.queryImportCrew(query);
        if (financeVictualingCrewDetailVos == null) {
            return 0;
        }
        List<FinanceVictualingCrewDetailEntity> entityList = new ArrayList<>();
        LocalDate startDate = query.getStartDate();
        LocalDate endDate = query.getEndDate();
        // Days are counted inclusively, so 1 to 31 March gives 30 + 1 = 31. Both dates must be
        // non-null, and the range is taken as given without checking it against year and month.
        long days = ChronoUnit.DAYS.between(startDate, endDate) + 1;
        BigDecimal standard = NumberUtils.safeAmount(standardEntity.getStandard());
        // Every imported row gets the same days and cost; for example, a standard of 30 per day
        // over 31 days gives 930 for each crew member.
        BigDecimal monthlyCost = standard.multiply(BigDecimal.valueOf(days));
        for (FinanceVictualingCrewDetailVo financeVictualingCrewDetailVo : financeVictualingCrewDetailVos) {
            FinanceVictualingCrewDetailEntity detailEntity = new FinanceVictualingCrewDetailEntity();
            // Copies same-named properties from the view, which carries only the identity and rank
            // fields set in queryImportCrew; the remaining fields are set below.
            BeanUtils.copyProperties(financeVictualingCrewDetailVo, detailEntity);
            detailEntity.setShipId(NumberUtils.toLong(this.shipCode));
            detailEntity.setYear(query.getYear());
            detailEntity.setMonth(query.getMonth());
            detailEntity.setStartDate(startDate);
            detailEntity.setEndDate(endDate);
            detailEntity.setDays(BigDecimal.valueOf(days));
            detailEntity.setStandard(standard);
            detailEntity.setMonthlyCost(monthlyCost);
            entityList.add(detailEntity);
        }
        // With no new crew nothing is written and 0 is returned; otherwise the result of
        // insertBatch is passed back as the count.
        if (!entityList.isEmpty()) {
            return this.baseMapper.insertBatch(entityList);
        }
        return 0;
    }
}
