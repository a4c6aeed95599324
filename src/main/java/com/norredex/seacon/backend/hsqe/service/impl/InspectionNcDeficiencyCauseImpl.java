/*
 * Keeps the cause rows of a non-conformity deficiency, with one pair of methods for the web side
 * and one pair for the app side. save and queryCause use the web converter: save soft-deletes the
 * live rows of a deficiency and inserts the new list, and queryCause reads the live rows back
 * grouped by cause type. insertAppCauses and appList do the same through the app converter, except
 * that insertAppCauses clears old rows with remove instead of setting the deleted flag, and it
 * returns the deficiency id. Both write methods are transactional, so the clearing and the insert
 * commit or roll back together.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcCauseDto;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyCauseMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.AppInspectionNcDeficiencyCauseConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionNcDeficiencyCauseConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyCauseVo;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyCauseService;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class Inspection nc deficiency cause service.
 *
 * @ClassName InspectionNcDeficiencyCauseImpl
 */
@SuppressWarnings({"AlibabaRemoveCommentedCode", "AlibabaClassNamingShouldBeCamel"})
@Service
public class InspectionNcDeficiencyCauseImpl extends BaseServiceImpl<InspectionNcDeficiencyCauseMapper, InspectionNcDeficiencyCauseEntity>
        implements InspectionNcDeficiencyCauseService {
    /**
     * The Cause converter.
     */
    @Autowired
    InspectionNcDeficiencyCauseConverter causeConverter;

    /**
     * Save boolean.
     *
     * @param causeDtoList the cause dto list
     * @return the boolean
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean save(List<InspectionNcDeficiencyCauseDto> causeDtoList) {
        //如果为空
        if (CollectionUtil.isEmpty(causeDtoList)) {
            // A null or empty list changes nothing and still reports success, so the old causes
            // are kept rather than cleared.
            return true;
        }
        //删除之前的数据
        Long deficiencyId = causeDtoList.get(0).getDeficiencyId();
        // The deficiency id is read from the first element only, so all elements are expected to
        // belong to one deficiency; rows of any other deficiency in the list would be inserted
        // without their old rows being cleared. Only rows with isDeleted 0 are flagged, and each
        // one records the current user and time.
        this.update(new LambdaUpdateWrapper<InspectionNcDeficiencyCauseEntity>()
                .eq(InspectionNcDeficiencyCauseEntity::getDeficiencyId, deficiencyId)
                .eq(InspectionNcDeficiencyCauseEntity::getIsDeleted, 0)
                .set(InspectionNcDeficiencyCauseEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(InspectionNcDeficiencyCauseEntity::getUpdateTime, LocalDateTime.now())
                .set(InspectionNcDeficiencyCauseEntity::getIsDeleted, 1));
        List<InspectionNcDeficiencyCauseEntity> causeEntityList = causeConverter.toEntity(causeDtoList);
        // The converted rows are inserted as new records; if the insert fails, the transaction
        // also rolls back the soft delete above.
        return this.saveBatch(causeEntityList);
    }

    /**
     * Query map.
     *
     * @param deficiencyId the deficiency id
     * @return the map
     */
    @Override
    public Map<String, List<InspectionNcDeficiencyCauseVo>> queryCause(String deficiencyId) {
        List<InspectionNcDeficiencyCauseEntity> causeEntityList = this.list(new LambdaQueryWrapper<InspectionNcDeficiencyCauseEntity>()
                .eq(InspectionNcDeficiencyCauseEntity::getDeficiencyId, deficiencyId)
                .eq(InspectionNcDeficiencyCauseEntity::getIsDeleted, 0));
        List<InspectionNcDeficiencyCauseVo> causeVoList = causeConverter.toVO(causeEntityList);
        // groupingBy keys the map by cause type and keeps query order inside each group; a row
        // with a null cause type would make it throw NullPointerException.
        return causeVoList.stream().
                collect(Collectors.groupingBy(e -> e.getCauseType()));
    }

    /**
     * App添加nc的原因
     *
     * @param dtos the dtos
     * @return the long
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Long insertAppCauses(List<AppInspectionNcCauseDto> dtos) {
        if (CollectionUtil.isEmpty(dtos)) {
            return null;
        }
        // If the first element has no deficiency id, nothing is removed and the rows are only
        // saved. The removal matches on deficiency id alone, so it also covers rows already
        // flagged deleted.
        if (dtos.get(0).getDeficiencyId() != null) {
            //如果已经存在的话
            LambdaUpdateWrapper<InspectionNcDeficiencyCauseEntity> uw = new LambdaUpdateWrapper<>();
            uw.eq(InspectionNcDeficiencyCauseEntity::getDeficiencyId, dtos.get(0).getDeficiencyId());
            this.remove(uw);
        }
        List<InspectionNcDeficiencyCauseEntity> causes = appCauseConverter.toEntity(dtos);
        this.saveOrUpdateBatch(causes);
        // The id is read from the first entity after saveOrUpdateBatch, so it is the deficiency id
        // of that element as converted and saved.
        return causes.get(0).getDeficiencyId();
    }

    /**
     * App list map.
     *
     * @param basicId the basic id
     * @return the map
     */
    @Override
    public Map<String, List<AppInspectionNcCauseDto>> appList(String basicId) {
        LambdaQueryWrapper<InspectionNcDeficiencyCauseEntity> qw = new LambdaQueryWrapper<>();
        qw.eq(InspectionNcDeficiencyCauseEntity::getDeficiencyId, basicId);
        qw.eq(InspectionNcDeficiencyCauseEntity::getIsDeleted, 0);
        List<InspectionNcDeficiencyCauseEntity> causeEntityList = this.list(qw);
        List<AppInspectionNcCauseDto> dtos = appCauseConverter.toDTO(causeEntityList);
        // Same grouping as queryCause: one list per cause type, in query order, holding only rows
        // not flagged deleted.
        return dtos.stream().collect(Collectors.groupingBy(e -> e.getCauseType()));
    }

    // App-side converter used by insertAppCauses and appList; the web methods use causeConverter
    // instead.
    @Autowired
    private AppInspectionNcDeficiencyCauseConverter appCauseConverter;
}
