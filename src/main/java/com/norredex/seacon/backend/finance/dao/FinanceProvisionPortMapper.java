package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionPortDto;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionPortEntity;
import com.norredex.seacon.backend.finance.query.FinanceProvisionPortQuery;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionPortVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 补给靠港记录
 *
 */
@Mapper
public interface FinanceProvisionPortMapper extends BaseDao<FinanceProvisionPortEntity> {



    /**
     * 获取分页数据列表
     *
     * @param page  分页参数
     * @param query 查询参数
     * @return 分页结果
     */
    IPage<FinanceProvisionPortVo> pageList(Page<?> page, @Param("param") FinanceProvisionPortQuery query);

    /**
     * 获取统计数据
     *
     * @return 汇总结果
     */
    List<Map<String, Object>> selectSummaryData(@Param("dto") FinanceProvisionPortDto dto);

}
