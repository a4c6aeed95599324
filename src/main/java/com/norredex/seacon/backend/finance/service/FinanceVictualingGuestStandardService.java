package com.norredex.seacon.backend.finance.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingGuestStandardDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestStandardEntity;
import com.norredex.seacon.backend.finance.query.FinanceVictualingGuestStandardQuery;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestStandardVo;

/**
 * <p>
 * 餐费年度标准 服务类
 * </p>
 *
 */
public interface FinanceVictualingGuestStandardService extends BaseService<FinanceVictualingGuestStandardEntity> {

    /**
     * 根据ID获取餐费年度标准页面展示用信息
     *
     * @param id 主键ID
     * @return VO信息
     */
    FinanceVictualingGuestStandardVo getById(Long id);

    /**
     * 保存餐费年度标准信息
     *
     * @param dto dto
     * @return 成功与否
     */
    Integer save(FinanceVictualingGuestStandardDto dto);

    /**
     * 更新餐费年度标准信息
     *
     * @param dto dto
     * @return 成功与否
     */
    Integer update(FinanceVictualingGuestStandardDto dto);

    /**
     * 根据ID删除餐费年度标准信息
     *
     * @param id id
     * @return 成功与否信息
     */
    String deleteById(Long id);

    /**
     * 按条件查询单条餐费年度标准
     * @param queryParam 查询参数
     * @return 餐费年度标准
     */
    FinanceVictualingGuestStandardEntity queryOne(FinanceVictualingGuestStandardQuery queryParam);

    /**
     * Reports success as a boolean, unlike save and update, which return an Integer, so callers
     * check the flag rather than a row count.
     */
    boolean saveOrUpdate(FinanceVictualingGuestStandardDto standardDto);
}
