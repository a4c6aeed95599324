package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingCrewDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewDetailEntity;
import com.norredex.seacon.backend.finance.query.FinanceVictualingCrewDetailQuery;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewDetailVo;

import java.util.List;
import java.util.Map;

/**
 * (FinanceVictualingCrewDetail)表服务接口
 */
public interface FinanceVictualingCrewDetailService extends BaseService<FinanceVictualingCrewDetailEntity> {

    /**
    * 根据id查询信息
    * @param id 主键
    * @return 详情信息
    */
    FinanceVictualingCrewDetailVo getById(Long id);

    /**
    * 新增信息
    * @param financeVictualingCrewDetailDto 新增信息
    * @return 信息
    */
    Integer save(FinanceVictualingCrewDetailDto financeVictualingCrewDetailDto);

    /**
    * 更新信息
    * @param financeVictualingCrewDetailDto 要修改的详情信息
    * @return 信息
    */
    Integer update(FinanceVictualingCrewDetailDto financeVictualingCrewDetailDto);

    /**
    * 根据id删除信息
    * @param id 主键
    * @return 提示信息
    */
    String deleteById(Long id);

    /**
    * 分页查询数据
    * @param financeVictualingCrewDetailQuery 查询条件
    * @return 分页信息
    */
    IPage<FinanceVictualingCrewDetailVo> pageList(FinanceVictualingCrewDetailQuery financeVictualingCrewDetailQuery);

    /**
     * 查询合计数据
     *
     * @param financeVictualingCrewDetailDto 查询条件
     * @return 合计数据
     */
    Map<String, Object> summaryData(FinanceVictualingCrewDetailQuery financeVictualingCrewDetailDto);

    /**
     * 查询可导入的船员信息
     *
     * @param query 查询条件
     * @return 船员信息
     */
    List<FinanceVictualingCrewDetailVo> queryImportCrew(FinanceVictualingCrewDetailQuery query);

    /**
     * 添加选中的船员信息
     * @param financeVictualingCrewDetailQuery 选中的船员信息
     * @return 添加数量
     */
    public int importCrew(FinanceVictualingCrewDetailQuery financeVictualingCrewDetailQuery);
}
