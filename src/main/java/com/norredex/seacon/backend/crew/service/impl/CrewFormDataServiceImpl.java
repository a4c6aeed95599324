/*
 * Pages crew form-data rows that are not soft-deleted, newest update first. Module and rank
 * filters apply only when those query fields are non-empty.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewFormDataMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.model.entity.CrewFormData;
import com.norredex.seacon.backend.crew.model.query.CrewFormDataQuery;
import com.norredex.seacon.backend.crew.service.CrewFormDataService;

import org.springframework.stereotype.Service;

@Service
public class CrewFormDataServiceImpl extends ServiceImpl<CrewFormDataMapper, CrewFormData> implements CrewFormDataService {

    @Override
    public IPage<CrewFormData> pageList(CrewFormDataQuery crewFormDataQuery) {
        // The page number and size come straight from the query and are handed to the MyBatis-Plus
        // Page.
        Integer pageNum = crewFormDataQuery.getPageNum();
        Integer pageSize = crewFormDataQuery.getPageSize();
        
        QueryWrapper<CrewFormData> wrapper = new QueryWrapper<>();
        
        // Each conditional eq applies only when its flag is true. For example, module "A" with an
        // empty rank filters by module and the not-deleted flag only.
        wrapper.lambda().eq(StringUtil.isNotEmpty(crewFormDataQuery.getModule()),CrewFormData::getModule,crewFormDataQuery.getModule())
                .eq(StringUtil.isNotEmpty(crewFormDataQuery.getRank()),CrewFormData::getRank,crewFormDataQuery.getRank())
                .eq(BaseEntity::getIsDeleted,DeletedStatus.DELETED_FALSE.getValue())
                .orderByDesc(BaseEntity::getUpdateTime);
        
        // Returns the requested page together with its total count from the paginated select.
        return baseMapper.selectPage(new Page<>(pageNum,pageSize),wrapper);
    }
}
