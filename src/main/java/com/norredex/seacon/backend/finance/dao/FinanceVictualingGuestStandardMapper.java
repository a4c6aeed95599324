package com.norredex.seacon.backend.finance.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestStandardEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 客员伙食费标准
 * 
 */
@Mapper
public interface FinanceVictualingGuestStandardMapper extends BaseDao<FinanceVictualingGuestStandardEntity> {
	

	
}
