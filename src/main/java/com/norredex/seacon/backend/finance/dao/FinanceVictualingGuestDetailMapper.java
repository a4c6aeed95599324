package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestDetailEntity;
import com.norredex.seacon.backend.finance.query.FinanceVictualingGuestDetailQuery;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestDetailVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 客员伙食费明细
 * 
 */
@Mapper
public interface FinanceVictualingGuestDetailMapper extends BaseDao<FinanceVictualingGuestDetailEntity> {
	/**
	 * 获取分页数据列表
	 *
	 * @param page 分页参数
	 * @param dto 查询参数
	 * @return 分页结果
	 */
	IPage<FinanceVictualingGuestDetailVo> pageList(Page<?> page, @Param("param") FinanceVictualingGuestDetailQuery dto);
	
}
