package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingEntity;
import com.norredex.seacon.backend.finance.query.FinanceVictualingQuery;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingVo;

/**
 * <p>
 * 船上物料表 服务类
 * </p>
 *
 */
public interface FinanceVictualingService extends BaseService<FinanceVictualingEntity> {

    /**
     * 根据ID获取船上物料表页面展示用信息
     *
     * @param id 主键ID
     * @return VO信息
     */
    FinanceVictualingVo getById(Long id);

    /**
     * 保存船上物料表信息
     *
     * @param dto dto
     * @return 保存后的VO信息
     */
    FinanceVictualingVo save(FinanceVictualingDto dto);

    /**
     * 更新船上物料表信息
     *
     * @param dto dto
     * @return 成功与否
     */
    Integer update(FinanceVictualingDto dto);

    /**
     * 根据ID删除船上物料表信息
     *
     * @param id id
     * @return 成功与否信息
     */
    String deleteById(Long id);

    /**
     * 分页查询船上物料表信息
     *
     * @param param 查询参数
     * @return 分页查询结果
     */
    IPage<FinanceVictualingVo> pageList(FinanceVictualingQuery param);

    /**
     * Takes only an id and returns the VO rather than a row count, so callers receive the record's
     * resulting view directly.
     */
    FinanceVictualingVo seal(Long id);
}
