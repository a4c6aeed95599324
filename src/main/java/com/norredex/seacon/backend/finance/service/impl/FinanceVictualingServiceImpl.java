/*
 * Manages bond victualing bills, each covering a start-to-end period for the configured ship, and
 * moves them from unclosed to closed. save enforces two rules before inserting. When a rule fails,
 * it returns a view object carrying Chinese and English tip text instead of throwing. pageList
 * limits the listing to the configured ship and fills in display names. seal gets the summary of
 * the bill's period from the detail service, refuses a negative available balance, and then closes
 * the bill with a conditional update. Status is stored as the English label of
 * FinanceVictualingEnum.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.constants.FinanceVictualingEnum;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceVictualingConverter;
import com.norredex.seacon.backend.finance.query.FinanceVictualingDetailQuery;
import com.norredex.seacon.backend.finance.query.FinanceVictualingQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingDetailService;
import com.norredex.seacon.backend.finance.service.FinanceVictualingService;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingVo;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FinanceVictualingServiceImpl extends ServiceImpl<FinanceVictualingMapper, FinanceVictualingEntity> implements FinanceVictualingService {
    private static final Logger log = LoggerFactory.getLogger(FinanceVictualingServiceImpl.class);

    @Autowired
    private FinanceVictualingConverter converter;

    /**
     * Supplies the period summary that seal checks before closing a bill.
     */
    @Autowired
    private FinanceVictualingDetailService detailService;

    /**
     * Configured ship code, parsed with NumberUtils.toLong. It serves as the ship id in save's
     * checks, in inserted rows, in listings and in seal's detail query.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Value("${ship.name}")
    private String shipName;

    @Value("${ship.name-en}")
    private String shipNameEn;

    @Override
    public FinanceVictualingVo getById(Long id) {
        FinanceVictualingVo vo = null;
        // 检查非空
        if (id == null) {
            return vo;
        }

        // 数据库查询
        FinanceVictualingEntity entity = this.baseMapper.selectById(id);

        // 拷贝
        vo = converter.toVO(entity);
        return vo;
    }

    /**
     * <p>
     * 伙食库账单开始周期填写规则：
     * 1. 同一船已有账单的周期包含新填写的开始日期和结束日期时，提示数据已存在。
     * 2. 同一船存在未封账的账单时，提示先封账。
     * </p>
     *
     * @param dto FinanceVictualingDto
     * @return FinanceVictualingVo
     */
    @Override
    public FinanceVictualingVo save(FinanceVictualingDto dto) {
        // 检查非空
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }

        // 验证上面的明确的规则 1
        boolean exists = this.baseMapper.exists(new LambdaUpdateWrapper<FinanceVictualingEntity>().
                eq(FinanceVictualingEntity::getShipId, NumberUtils.toLong(shipCode))
                .le(FinanceVictualingEntity::getStartDate, dto.getStartDate())
                .ge(FinanceVictualingEntity::getEndDate, dto.getEndDate())
                .eq(FinanceVictualingEntity::getIsDeleted, 0));
        // Returns a view object holding only tip text, not null, so callers read the tip fields to
        // learn why nothing was saved.
        if (exists) {
            FinanceVictualingVo financeVictualingVo = new FinanceVictualingVo();
            // 数据已存在请检查日期。
            financeVictualingVo.setTipName("数据已存在请检查日期。");
            financeVictualingVo.setTipNameEn("Data already exists, please check the date.");
            return financeVictualingVo;
        }

        // 验证规则2
        exists = this.baseMapper.exists(new LambdaUpdateWrapper<FinanceVictualingEntity>().
                eq(FinanceVictualingEntity::getShipId, NumberUtils.toLong(shipCode))
                .eq(FinanceVictualingEntity::getStatus, FinanceVictualingEnum.UNCLOSED.getLabelEn())
                .eq(FinanceVictualingEntity::getIsDeleted, 0));
        if (exists) {
            FinanceVictualingVo financeVictualingVo = new FinanceVictualingVo();
            financeVictualingVo.setTipName("有历史账单未封账，请先封账。");
            financeVictualingVo.setTipNameEn("There are historical bills that have not been closed. Please close them first.");
            return financeVictualingVo;
        }

        // DTO转换成entity
        FinanceVictualingEntity entity = converter.toEntity(dto);
        // Ship name, ship id and status come from configuration and the enum, overriding the DTO.
        entity.setShipName(shipName);
        entity.setShipId(NumberUtils.toLong(shipCode));
        entity.setStatus(FinanceVictualingEnum.UNCLOSED.getLabelEn());

        // 调用baseMapper方法
        int result = this.baseMapper.insert(entity);
        // A positive row count means success, and the saved entity is returned as a view object;
        // otherwise the method returns null.
        if (result > 0) {
            return converter.toVO(entity);
        }
        return null;
    }

    @Override
    public Integer update(FinanceVictualingDto dto) {
        // 检查非空
        if (dto == null || dto.getId() == null) {
            // Neither of save's rules is checked on update.
            log.info("update data error, dto:{}", dto);
            return null;
        }

        // DTO转换成entity
        FinanceVictualingEntity entity = converter.toEntity(dto);

        // 调用baseMapper方法
        return this.baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        // 参数校验
        if (id == null) {
            return "Bad request!";
        }

        // 逻辑删除
        LambdaUpdateWrapper<FinanceVictualingEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(FinanceVictualingEntity::getId, id)
                .set(FinanceVictualingEntity::getIsDeleted, 1)
                .set(FinanceVictualingEntity::getUpdateBy, SecurityUtil.getUserId());
        this.update(wrapper);
        return "";
    }

    @Override
    public IPage<FinanceVictualingVo> pageList(FinanceVictualingQuery param) {
        // 分页对象
        Page<FinanceVictualingVo> page = new Page<>(param.getPageNum(), param.getPageSize());

        // 底层直接使用动态SQL去查询
        param.setShipId(NumberUtils.toLong(shipCode));
        IPage<FinanceVictualingVo> pageResult = baseMapper.pageList(page, param);
        pageResult.getRecords().forEach(item -> {
            // The stored status is the English label, so it is reused as the English name and
            // mapped to the Chinese name through the enum.
            item.setStatusName(FinanceVictualingEnum.getLabelCn(item.getStatus()));
            item.setStatusNameEn(item.getStatus());
            item.setShipName(shipName);
            item.setShipNameEn(shipNameEn);
        });

        return pageResult;
    }

    @Override
    public FinanceVictualingVo seal(Long id) {
        FinanceVictualingVo result = new FinanceVictualingVo();
        // A missing bill ends with a not-found tip before any summary is computed.
        FinanceVictualingEntity victualingEntity = this.baseMapper.selectById(id);
        if (victualingEntity == null) {
            result.setTipName("未找到伙食库数据");
            result.setTipNameEn("No bond victualing data found.");
            return result;
        }

        // 汇总账单周期内的明细数据，检查可用余额
        FinanceVictualingDetailQuery detailsQuery = new FinanceVictualingDetailQuery();
        // The detail summary covers the same ship and the bill's own start and end dates.
        detailsQuery.setShipId(NumberUtils.toLong(shipCode));
        detailsQuery.setStartDate(victualingEntity.getStartDate());
        detailsQuery.setEndDate(victualingEntity.getEndDate());
        Map<String, Object> detailSummary = detailService.summaryData(detailsQuery);
        BigDecimal availableBalance = (BigDecimal) detailSummary.get("availableBalance");
        // A summary without an availableBalance entry counts as zero and does not block sealing.
        availableBalance = Optional.ofNullable(availableBalance).orElse(BigDecimal.ZERO);
        // Only a strictly negative balance blocks sealing: -0.01 is refused, while 0.00 is
        // allowed.
        if (availableBalance.compareTo(BigDecimal.ZERO) < 0) {
            result.setTipName("伙食库账单余额不能为负数");
            result.setTipNameEn("Meal account balance cannot be negative.");
            return result;
        }

        // Closes the bill only if it is still non-deleted and unclosed. A second seal of the same
        // bill, or a seal of a deleted bill, updates no row and reports failure.
        int updated = this.baseMapper.update(new LambdaUpdateWrapper<FinanceVictualingEntity>()
                .eq(FinanceVictualingEntity::getId, id)
                .eq(FinanceVictualingEntity::getIsDeleted, 0)
                .eq(FinanceVictualingEntity::getStatus, FinanceVictualingEnum.UNCLOSED.getLabelEn())
                .set(FinanceVictualingEntity::getStatus, FinanceVictualingEnum.CLOSED.getLabelEn())
        );
        if (updated <= 0) {
            result.setTipName("伙食库封账失败");
            result.setTipNameEn("Failed to close the bond victualing.");
            return result;
        }
        // Success returns a view object with no tip text set.
        return result;
    }
}
