package com.norredex.seacon.backend.finance.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingCrewStandardDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewStandardEntity;
import com.norredex.seacon.backend.finance.query.FinanceVictualingCrewStandardQuery;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewStandardVo;

/**
 * (FinanceVictualingCrewStandard)表服务接口
 */
public interface FinanceVictualingCrewStandardService extends BaseService<FinanceVictualingCrewStandardEntity> {

    /**
    * 根据id查询信息
    * @param id 主键
    * @return 详情信息
    */
    FinanceVictualingCrewStandardVo getById(Long id);

    /**
    * 新增信息
    * @param financeVictualingCrewStandardDto 新增信息
    * @return 信息
    */
    Integer save(FinanceVictualingCrewStandardDto financeVictualingCrewStandardDto);

    /**
    * 更新信息
    * @param financeVictualingCrewStandardDto 要修改的详情信息
    * @return 信息
    */
    Integer update(FinanceVictualingCrewStandardDto financeVictualingCrewStandardDto);

    /**
    * 根据id删除信息
    * @param id 主键
    * @return 提示信息
    */
    String deleteById(Long id);

    /**
     * 按条件查询单条信息
     *
     * @param financeVictualingCrewStandardQuery 查询条件
     * @return 结果信息
     */
    FinanceVictualingCrewStandardEntity queryOne(FinanceVictualingCrewStandardQuery financeVictualingCrewStandardQuery);

    /**
     * 根据id存在情况判断保存或更新
     * @param financeVictualingCrewStandardDto 更新或保存信息
     * @return 保存或更新结果
     */
    boolean saveOrUpdate(FinanceVictualingCrewStandardDto financeVictualingCrewStandardDto);
}
