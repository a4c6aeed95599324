package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingDetailEntity;
import com.norredex.seacon.backend.finance.query.FinanceVictualingDetailQuery;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingDetailVo;

import java.util.Map;

/**
 * <p>
 * 物料明细表 服务类
 * </p>
 *
 */
public interface FinanceVictualingDetailService extends BaseService<FinanceVictualingDetailEntity> {

    /**
     * 根据ID获取物料明细表页面展示用信息
     *
     * @param id 主键ID
     * @return VO信息
     */
    FinanceVictualingDetailVo getById(Long id);

    /**
     * 保存物料明细表信息
     *
     * @param dto dto
     * @return 成功与否
     */
    Integer save(FinanceVictualingDetailDto dto);

    /**
     * 更新物料明细表信息
     *
     * @param dto dto
     * @return 成功与否
     */
    Integer update(FinanceVictualingDetailDto dto);

    /**
     * 根据ID删除物料明细表信息
     *
     * @param id id
     * @return 成功与否信息
     */
    String deleteById(Long id);

    /**
     * 分页查询物料明细表信息
     *
     * @param param 查询参数
     * @return 分页查询结果
     */
    IPage<FinanceVictualingDetailVo> pageList(FinanceVictualingDetailQuery param);

    /**
     * 查询物料明细表汇总信息
     *
     * @param param param
     * @return 汇总信息的Map
     */
    Map<String, Object> summaryData(FinanceVictualingDetailQuery param);

    /**
     * 导入上月结余
     *
     * @param dto dto
     * @return 提示信息
     */
    String importLastMonthBalance(FinanceVictualingDetailDto dto);

    /**
     * Takes an entity rather than a DTO and returns nothing, so callers get no row count or
     * message back; a failure can only surface as an exception.
     */
    void updateVictualing(FinanceVictualingDetailEntity entity);
}
