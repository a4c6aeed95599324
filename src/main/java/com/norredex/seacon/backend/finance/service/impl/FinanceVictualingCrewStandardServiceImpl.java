/*
 * Keeps monthly victualing crew standard records through MyBatis-Plus: reads by id, inserts
 * stamped with the configured ship code, updates by id, and soft deletes that set the deleted
 * flag. saveOrUpdate is the versioned path. A ship's year and month may gather at most two rows,
 * soft-deleted ones included, so a standard can be replaced once. A replacement soft-deletes the
 * live row and inserts a fresh one. It can also push the new rate into that month's live detail
 * rows, recomputing each one's monthly cost as days times standard, all in one transaction.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingCrewDetailMapper;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingCrewStandardMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingCrewStandardDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewStandardEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceVictualingCrewStandardConverter;
import com.norredex.seacon.backend.finance.query.FinanceVictualingCrewStandardQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingCrewDetailService;
import com.norredex.seacon.backend.finance.service.FinanceVictualingCrewStandardService;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewStandardVo;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FinanceVictualingCrewStandardServiceImpl extends ServiceImpl<FinanceVictualingCrewStandardMapper, FinanceVictualingCrewStandardEntity> implements FinanceVictualingCrewStandardService {
    private static final Logger log = LoggerFactory.getLogger(FinanceVictualingCrewStandardServiceImpl.class);

    @Autowired
    private FinanceVictualingCrewStandardConverter converter;

    @Autowired
    private FinanceVictualingCrewDetailMapper detailMapper;
    @Autowired
    private FinanceVictualingCrewDetailService detailService;
    /**
     * Parsed to a Long by save and used as the ship id of every record inserted through that
     * method.
     */
    @Value("${ship.code}")
    private String shipCode;
    @Value("${ship.name}")
    private String shipName;
    @Value("${ship.name-en}")
    private String shipNameEn;

    @Override
    public FinanceVictualingCrewStandardVo getById(Long id) {
        // A null id returns null without touching the database.
        if(id == null){
            return null;
        }
        FinanceVictualingCrewStandardEntity entity = baseMapper.selectById(id);

        return converter.toVO(entity);
    }

    @Override
    public Integer save(FinanceVictualingCrewStandardDto dto) {
        if(dto == null){
            // A null dto is only logged, and null is returned instead of a row count, so callers
            // must handle null.
            log.info("save data error, dto:{}", dto);
            return null;
        }

        FinanceVictualingCrewStandardEntity entity = converter.toEntity(dto);
        // The ship id always comes from configuration here, overriding any ship id carried by the
        // dto.
        entity.setShipId(NumberUtils.toLong(shipCode));

        return baseMapper.insert(entity);
    }

    @Override
    public Integer update(FinanceVictualingCrewStandardDto dto) {
        // The id is required because updateById matches the row on its primary key.
        if(dto == null || dto.getId() == null){
            log.info("update data error, dto:{}", dto);
            return null;
        }

        FinanceVictualingCrewStandardEntity entity = converter.toEntity(dto);

        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if(id == null){
            // An error message signals failure, and the empty string returned below signals
            // success even when no row matched the id.
            return "Bad request!";
        }
        // The row stays in the table with the deleted flag set and the current user recorded, so
        // it still counts toward the two-row monthly limit in saveOrUpdate.
        this.update(new LambdaUpdateWrapper<FinanceVictualingCrewStandardEntity>()
                .eq(FinanceVictualingCrewStandardEntity::getId, id)
                .set(FinanceVictualingCrewStandardEntity::getIsDeleted, 1)
                .set(FinanceVictualingCrewStandardEntity::getUpdateBy, SecurityUtil.getUserId())
        );
        return "";
    }

    @Override
    public FinanceVictualingCrewStandardEntity queryOne(FinanceVictualingCrewStandardQuery param) {
        // Returns the live standard for the query's ship, year and month; LIMIT 1 keeps selectOne
        // from failing if several live rows match.
        return baseMapper.selectOne(
                new LambdaUpdateWrapper<FinanceVictualingCrewStandardEntity>()
                        .eq(FinanceVictualingCrewStandardEntity::getShipId, param.getShipId())
                        .eq(FinanceVictualingCrewStandardEntity::getYear, param.getYear())
                        .eq(FinanceVictualingCrewStandardEntity::getMonth, param.getMonth())
                        .eq(FinanceVictualingCrewStandardEntity::getIsDeleted, 0)
                        .last("LIMIT 1")
        );
    }

    /**
     * Unlike save, the ship id is taken from the dto. Any exception rolls back the soft delete,
     * the insert and the detail updates together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean saveOrUpdate(FinanceVictualingCrewStandardDto dto) {
        // all records of the month, including soft-deleted ones
        List<FinanceVictualingCrewStandardEntity> exist = baseMapper.selectList(
                new LambdaQueryWrapper<FinanceVictualingCrewStandardEntity>()
                        .eq(FinanceVictualingCrewStandardEntity::getShipId, dto.getShipId())
                        .eq(FinanceVictualingCrewStandardEntity::getYear, dto.getYear())
                        .eq(FinanceVictualingCrewStandardEntity::getMonth, dto.getMonth())
        );
        // For example, a first save finds 0 rows and inserts, a second finds 1 and replaces it,
        // and a third finds 2 and is rejected.
        int existSize = exist==null?0:exist.size();
        if(existSize >= 2){
            throw new DataException("Changes are allowed only once per month.");
        }

        FinanceVictualingCrewStandardEntity entity = converter.toEntity(dto);
        // Clearing the id makes the insert always create a new row rather than reuse the dto's id.
        entity.setId(null);

        if(exist == null || exist.isEmpty()){
            return baseMapper.insert(entity) > 0;
        }
        else{
            // soft-delete the current standard and insert the new one
            baseMapper.update(new LambdaUpdateWrapper<FinanceVictualingCrewStandardEntity>()
                    .eq(FinanceVictualingCrewStandardEntity::getShipId, dto.getShipId())
                    .eq(FinanceVictualingCrewStandardEntity::getYear, dto.getYear())
                    .eq(FinanceVictualingCrewStandardEntity::getMonth, dto.getMonth())
                    .eq(FinanceVictualingCrewStandardEntity::getIsDeleted, 0)
                    .set(FinanceVictualingCrewStandardEntity::getIsDeleted, 1)
            );
            // The insert comes after the soft delete, so only the new row stays live for the
            // month.
            boolean success = baseMapper.insert(entity) > 0;

            // Details are recalculated only when the insert succeeded and the flag is exactly 1;
            // Objects.equals treats a null flag as not set.
            if(success && Objects.equals(dto.getUpdateDetailData(), 1)){
                List<FinanceVictualingCrewDetailEntity> detailList = detailMapper.selectList(
                        new LambdaQueryWrapper<FinanceVictualingCrewDetailEntity>()
                                .eq(FinanceVictualingCrewDetailEntity::getShipId, entity.getShipId())
                                .eq(FinanceVictualingCrewDetailEntity::getYear, entity.getYear())
                                .eq(FinanceVictualingCrewDetailEntity::getMonth, entity.getMonth())
                                .eq(FinanceVictualingCrewDetailEntity::getIsDeleted, 0)
                );

                // With no live detail rows for the month there is nothing to recalculate.
                if(detailList.isEmpty()){
                    return success;
                }

                // recalculate the monthly cost of each detail with the new standard
                BigDecimal standard = Optional.ofNullable(entity.getStandard()).orElse(BigDecimal.ZERO);
                detailList.forEach(detail->{
                    // A null standard or null days counts as zero; for example, 30 days at a
                    // standard of 12.50 gives a monthly cost of 375.00.
                    BigDecimal days = Optional.ofNullable(detail.getDays()).orElse(BigDecimal.ZERO);

                    detail.setStandard(standard);
                    detail.setMonthlyCost(days.multiply(standard));
                });

                // Writes the new standard and monthly cost back by id inside the same transaction
                // as the insert.
                detailService.updateBatchById(detailList);
            }

            return success;
        }
    }
}
