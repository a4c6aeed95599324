/*
 * Stores survey configuration rows and keeps per-ship survey records in step with them. Inserting
 * a configuration checks that its number is unused, saves it, then creates one survey record for
 * each ship of the configuration's vessel type, all in one transaction, so a failure in any step
 * rolls back every write. Updating repeats the number check without counting the row itself and
 * changes only the configuration, not its survey records. Paging is handed to the mapper.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.lang.Assert;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.annotation.DataChangeLog;
import com.norredex.seacon.backend.hsqe.dao.SurveyConfigMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.SurveyConfigConverter;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyConfigEntity;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyEntity;
import com.norredex.seacon.backend.hsqe.model.query.SurveyConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyConfigVo;
import com.norredex.seacon.backend.hsqe.service.SurveyConfigService;
import com.norredex.seacon.backend.hsqe.service.SurveyService;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.model.query.ShipQueryParams;
import com.norredex.seacon.backend.system.model.vo.ShipFullInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SurveyConfigServiceImpl extends ServiceImpl<SurveyConfigMapper, SurveyConfigEntity> implements SurveyConfigService {

    @Autowired
    private SurveyConfigMapper surveyConfigMapper;

    @Autowired
    private SurveyConfigConverter actionConverter;

    @Autowired
    private ShipBaseInfoMapper infoMapper;
    @Autowired
    private SurveyService surveyService;



    @Override
    public IPage<SurveyConfigVo> queryAllByPage(SurveyConfigQuery queryMap) {
        Page<?> page = new Page<>(queryMap.getPageNum(), queryMap.getPageSize());
        return surveyConfigMapper.queryAllByPage(page, queryMap);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    @DataChangeLog(businessType = "SurveyConfig", description = "更新船级社配置", descriptionEnglish = "Create SurveyConfig", tableName = "certificate_config",
            methodType = "Create")
    public boolean insert(SurveyConfigDto actionEntity) {
        // The number must not match any existing configuration; hutool's Assert throws
        // IllegalArgumentException with the message when it does, before anything is written.
        long count = this.count(new LambdaQueryWrapper<SurveyConfigEntity>().eq(SurveyConfigEntity::getNo, actionEntity.getNo()));
        Assert.isTrue(count == 0, "编号已存在");

        SurveyConfigEntity entity = actionConverter.toEntity(actionEntity);

        // save fills the generated id into entity, and each survey record below uses that id as
        // its config id.
        boolean insertSuccess = save(entity);

        // 为该船型的所有船舶生成检验记录
        ShipQueryParams ship = new ShipQueryParams();
        ship.setCategory(actionEntity.getVesselType());
        // Ships are chosen by the DTO's vessel type through the ship base info query.
        List<ShipFullInfoVo> list = infoMapper.selectShipBaseInfo(ship);
        List<SurveyEntity> insertList = new ArrayList<>();
        list.stream().forEach(shipFullInfoVo -> {
            SurveyEntity survey = new SurveyEntity();
            survey.setConfigId(entity.getId());
            survey.setShipId(shipFullInfoVo.getId());
            survey.setIsDeleted(0);
            if(actionEntity.getActive().intValue() == 1){
                survey.setIsDeleted(1);
            }
            insertList.add(survey);
        });
        // No batch insert is issued when no ship has that vessel type.
        if(insertList.size() > 0){
            surveyService.saveBatch(insertList);
        }

        // The result reflects only the configuration save, not the survey batch.
        return insertSuccess;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean update(SurveyConfigDto actionEntity) {
        // The ne condition leaves the row's own number out, so saving it with an unchanged number
        // passes the check.
        long count = this.count(new LambdaQueryWrapper<SurveyConfigEntity>()
                .ne(SurveyConfigEntity::getId, actionEntity.getId())
                .eq(SurveyConfigEntity::getNo, actionEntity.getNo()));
        Assert.isTrue(count == 0, "证书编号已存在");


        SurveyConfigEntity entity = actionConverter.toEntity(actionEntity);

        return updateById(entity);
    }

}
