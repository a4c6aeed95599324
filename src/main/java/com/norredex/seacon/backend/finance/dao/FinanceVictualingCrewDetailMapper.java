package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewDetailEntity;
import com.norredex.seacon.backend.finance.query.FinanceVictualingCrewDetailQuery;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 船员伙食费明细
 *
 */
@Mapper
public interface FinanceVictualingCrewDetailMapper extends BaseDao<FinanceVictualingCrewDetailEntity> {

    /**
     * 获取列表信息
     *
     * @param page
     * @param query
     * @return
     */
    IPage<FinanceVictualingCrewDetailVo> pageList(Page<?> page, @Param("param") FinanceVictualingCrewDetailQuery query);


    /**
     * 批量插入
     *
     * @param victualingCrewDetailEntityList
     * @return
     */
    int insertBatch(@Param("list") List<FinanceVictualingCrewDetailEntity> victualingCrewDetailEntityList);

}
