package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingGuestDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestDetailEntity;
import com.norredex.seacon.backend.finance.query.FinanceVictualingGuestDetailQuery;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestDetailVo;

import java.util.Map;

/**
 * <p>
 * 各种客人的餐费明细表 服务类
 * </p>
 *
 */
public interface FinanceVictualingGuestDetailService extends BaseService<FinanceVictualingGuestDetailEntity> {

    /**
     * 根据ID获取各种客人的餐费明细表页面展示用信息
     *
     * @param id 主键ID
     * @return VO信息
     */
    FinanceVictualingGuestDetailVo getById(Long id);

    /**
     * 保存各种客人的餐费明细表信息
     *
     * @param dto dto
     * @return 成功与否
     */
    Integer save(FinanceVictualingGuestDetailDto dto);

    /**
     * 更新各种客人的餐费明细表信息
     *
     * @param dto dto
     * @return 成功与否
     */
    Integer update(FinanceVictualingGuestDetailDto dto);

    /**
     * 根据ID删除各种客人的餐费明细表信息
     *
     * @param id id
     * @return 成功与否信息
     */
    String deleteById(Long id);

    /**
     * 分页查询各种客人的餐费明细表信息
     *
     * @param param 查询参数
     * @return 分页查询结果
     */
    IPage<FinanceVictualingGuestDetailVo> pageList(FinanceVictualingGuestDetailQuery param);

    /**
     * 查询各种客人的餐费明细表汇总信息
     *
     * @param param param
     * @return 汇总信息的Map
     */
    Map<String, Object> summaryData(FinanceVictualingGuestDetailQuery param);
}
