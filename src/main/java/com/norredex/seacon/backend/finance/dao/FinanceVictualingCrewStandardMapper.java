package com.norredex.seacon.backend.finance.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewStandardEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 船员伙食费标准
 *
 */
@Mapper
public interface FinanceVictualingCrewStandardMapper extends BaseDao<FinanceVictualingCrewStandardEntity> {


}
