/*
 * Manages dashboard views and the dashboard configuration rows tied to each view. The
 * configuration rows live behind DashboardConfigService: view-wide rows are matched by view code,
 * and per-user rows also carry a user id. Saves and updates replace a view's rows by code and
 * write the view entity in the same transaction. Reads turn those rows back into id lists, or into
 * dashboard objects for the current user under the fixed "ship_view" code. When the user has no
 * rows of their own, the view-wide rows are used instead.
 */
package com.norredex.seacon.backend.operation.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.operation.dao.DashboardViewMapper;
import com.norredex.seacon.backend.operation.mapstruct.DashboardViewConverter;
import com.norredex.seacon.backend.operation.model.dto.DashboardViewDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardConfigEntity;
import com.norredex.seacon.backend.operation.model.entity.DashboardViewEntity;
import com.norredex.seacon.backend.operation.model.query.DashboardQuery;
import com.norredex.seacon.backend.operation.model.vo.DashboardConfigVo;
import com.norredex.seacon.backend.operation.model.vo.DashboardViewVo;
import com.norredex.seacon.backend.operation.model.vo.DashboardVo;
import com.norredex.seacon.backend.operation.service.DashboardConfigService;
import com.norredex.seacon.backend.operation.service.DashboardService;
import com.norredex.seacon.backend.operation.service.DashboardViewService;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 看板视图信息实现类.
 *
 */
@Service
public class DashboardViewServiceImpl extends ServiceImpl<DashboardViewMapper, DashboardViewEntity>
    implements DashboardViewService {
  private static final Logger log = LoggerFactory.getLogger(DashboardViewServiceImpl.class);
  @Autowired private DashboardViewConverter converter;
  /**
   * Owns the configuration rows; this class only deletes, inserts and reads them through this
   * service.
   */
  @Autowired private DashboardConfigService configService;
  @Autowired private DashboardService dashboardService;

  @Override
  public DashboardViewVo getById(Long id) {
    // A null id returns null rather than throwing, just as a missing row does. update relies on
    // that null to report a missing view.
    if (id == null) {
      return null;
    }
    DashboardViewEntity entity = baseMapper.selectById(id);
    if (entity == null) {
      return null;
    }
    DashboardViewVo vo = converter.toVO(entity);
    // Rows are fetched by the view's code, not its id. Every row's dashboard id goes into
    // modelList, and rows with isSelected 1 also go into defaultList. For example, rows (5, 1) and
    // (7, 0) give modelList [5, 7] and defaultList [5].
    List<DashboardConfigVo> configList = configService.getByViewCode(vo.getViewCode());
    if (CollectionUtils.isNotEmpty(configList)) {
      for (DashboardConfigVo config : configList) {
        vo.getModelList().add(config.getDashboardId());
        if (config.getIsSelected().equals(1)) {
          vo.getDefaultList().add(config.getDashboardId());
        }
      }
    }
    return vo;
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public Integer save(DashboardViewDto dto) {
    // The view code is required because it is the key the configuration rows are stored under.
    if (dto == null || StringUtils.isBlank(dto.getViewCode())) {
      log.info("save data error, dto:{}", dto);
      throw new DataException("Bad parameters!");
    }

    // 保存关联数据
    if (CollectionUtils.isNotEmpty(dto.getDefaultList())
        && CollectionUtils.isNotEmpty(dto.getModelList())) {
      // Rows are replaced only when both lists are non-empty; otherwise the existing rows stay as
      // they are. Deleting by code first keeps rows from earlier saves from piling up. With
      // rollbackFor Exception, a failure in the later view insert also undoes this delete and the
      // batch insert.
      configService.deleteByCode(dto.getViewCode());
      List<DashboardConfigEntity> configList = new ArrayList<>();
      for (Long id : dto.getModelList()) {
        DashboardConfigEntity config = new DashboardConfigEntity();
        config.setDashboardId(id);
        config.setViewCode(dto.getViewCode());
        config.setIsSelected(0);
        // Each id in modelList gets one row, selected only if it also appears in defaultList. For
        // example, modelList [3, 4, 9] with defaultList [4] gives rows 3:0, 4:1 and 9:0. An id
        // that appears only in defaultList gets no row.
        if (dto.getDefaultList().contains(id)) {
          config.setIsSelected(1);
        }
        config.setCreateTime(LocalDateTime.now());
        configList.add(config);
      }
      configService.batchInsert(configList);
    }

    DashboardViewEntity entity = converter.toEntity(dto);
    // Returns the affected row count from the insert, not the new id.
    return baseMapper.insert(entity);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public Integer update(DashboardViewDto dto) {
    if (dto == null || dto.getId() == null || StringUtils.isBlank(dto.getViewCode())) {
      log.info("update data error, dto:{}", dto);
      throw new DataException("Bad parameters!");
    }

    // Loads the stored view through getById, which also yields null when the row is missing.
    DashboardViewVo currentView = this.getById(dto.getId());
    if (currentView == null) {
      throw new DataException("Cannot find data with id: " + dto.getId());
    }
    // The code must stay the same because the configuration rows replaced below are matched by it.
    if (!currentView.getViewCode().equals(dto.getViewCode())) {
      throw new DataException("The code cannot be changed!");
    }

    // 保存关联数据
    if (CollectionUtils.isNotEmpty(dto.getDefaultList())
        && CollectionUtils.isNotEmpty(dto.getModelList())) {
      configService.deleteByCode(dto.getViewCode());
      List<DashboardConfigEntity> configList = new ArrayList<>();
      for (Long id : dto.getModelList()) {
        DashboardConfigEntity config = new DashboardConfigEntity();
        config.setDashboardId(id);
        config.setViewCode(dto.getViewCode());
        config.setIsSelected(0);
        if (dto.getDefaultList().contains(id)) {
          config.setIsSelected(1);
        }
        config.setCreateTime(LocalDateTime.now());
        configList.add(config);
      }
      configService.batchInsert(configList);
    }

    DashboardViewEntity entity = converter.toEntity(dto);
    // Returns the affected row count from updateById.
    return baseMapper.updateById(entity);
  }

  @Override
  public String deleteById(Long id) {
    if (id == null) {
      return "Bad request!";
    }
    // Soft delete: the row stays in the table with isDeleted set to 1, which getPage and getList
    // filter out. The view's configuration rows are not touched. An empty string signals success,
    // and a message string signals a null id.
    this.update(
        new LambdaUpdateWrapper<DashboardViewEntity>()
            .eq(DashboardViewEntity::getId, id)
            .set(DashboardViewEntity::getIsDeleted, 1)
            .set(DashboardViewEntity::getUpdateBy, SecurityUtil.getUserId()));
    return "";
  }

  @Override
  public IPage<DashboardViewVo> getPage(DashboardQuery queryParams) {
    int pageNum = queryParams.getPageNum();
    int pageSize = queryParams.getPageSize();
    String keywords = queryParams.getKeyword();
    // The keyword test is grouped inside and(), so its OR between name and code does not bypass
    // the status and isDeleted filters. For keyword "abc", the group matches names or codes
    // containing "abc". A blank keyword leaves the group out. Results are ordered by ascending
    // priority.
    IPage<DashboardViewEntity> retPage =
        this.page(
            new Page<>(pageNum, pageSize),
            new LambdaQueryWrapper<DashboardViewEntity>()
                .and(
                    StrUtil.isNotBlank(keywords),
                    wrapper -> {
                      wrapper
                          .like(
                              StrUtil.isNotBlank(keywords),
                              DashboardViewEntity::getViewName,
                              keywords)
                          .or()
                          .like(
                              StrUtil.isNotBlank(keywords),
                              DashboardViewEntity::getViewCode,
                              keywords);
                    })
                .eq(
                    queryParams != null && queryParams.getStatus() != null,
                    DashboardViewEntity::getStatus,
                    queryParams.getStatus())
                .eq(DashboardViewEntity::getIsDeleted, 0)
                .orderByAsc(DashboardViewEntity::getPriority));
    // The converter maps both the records and the paging fields into the VO page.
    return converter.toPageVo(retPage);
  }

  /**
   * Returns only views with status 1 that are not deleted. Only name and code are selected, so
   * every other field in the returned VOs is unset.
   */
  @Override
  public List<DashboardViewVo> getList() {
    // 只取名称和编码
    List<DashboardViewEntity> viewEntities =
        this.list(
            new LambdaQueryWrapper<DashboardViewEntity>()
                .eq(DashboardViewEntity::getStatus, 1)
                .eq(DashboardViewEntity::getIsDeleted, 0)
                .select(DashboardViewEntity::getViewName, DashboardViewEntity::getViewCode));
    return converter.toVO(viewEntities);
  }

  @Override
  public DashboardViewVo getMyDashboard(DashboardQuery query) {
    // The id lists are set to null here; this response carries dashboard objects in dashboardList
    // and selectedDashboard instead.
    DashboardViewVo ret = new DashboardViewVo();
    ret.setModelList(null);
    ret.setDefaultList(null);
    final String viewCode = "ship_view";
    ret.setViewCode(viewCode);

    // The user's own rows for the code are tried first. The user id from the security context is
    // parsed into a Long.
    List<DashboardConfigVo> configList =
        configService.getByUserId(Long.valueOf(SecurityUtil.getUserId()), viewCode);
    // 如果个人没有配置过看板，返回默认的
    if (CollectionUtils.isEmpty(configList)) {
      log.info(
          "the user: {} has no dashboard config, will get default dashboard.",
          SecurityUtil.getUserId());
      configList = configService.getByViewCode(viewCode);
    }

    if (CollectionUtils.isNotEmpty(configList)) {
      // Dashboards are fetched in one call for all configured ids. In the map, a repeated
      // dashboard id keeps the later entry.
      List<Long> ids =
          configList.stream().map(DashboardConfigVo::getDashboardId).collect(Collectors.toList());
      List<DashboardVo> dashboardList = dashboardService.getByIds(ids);
      // 组装数据
      // Map<dashboardId, dashboard>
      Map<Long, DashboardVo> dashboardMap =
          dashboardList.stream()
              .collect(
                  Collectors.toMap(
                      DashboardVo::getId, dashboard -> dashboard, (existing, replacement) -> replacement));

      // 返回全部dashboard
      ret.getDashboardList().addAll(dashboardList);
      // selectedDashboard follows the order of the configuration rows, not the order of
      // dashboardList.
      for (DashboardConfigVo config : configList) {
        if (config.getIsSelected().equals(1)) {
          ret.getSelectedDashboard().add(dashboardMap.get(config.getDashboardId()));
        }
      }
    }
    // 将isDefault字段设置为0或1，全局默认的
    setDefault(viewCode, ret.getSelectedDashboard());
    return ret;
  }

  /**
   * 将选中的dashboard的isDefault属性设置为1或0.
   *
   * @param viewCode 视图编码
   * @param selectedDashboard 选中的看板
   */
  private void setDefault(String viewCode, List<DashboardVo> selectedDashboard) {
    // Nothing to mark when there is no code or no selected dashboard.
    if (StringUtils.isEmpty(viewCode) || CollectionUtils.isEmpty(selectedDashboard)) {
      return;
    }

    // 将默认的isDefault属性设置为1
    List<DashboardConfigVo> defaultList = configService.getSelected(viewCode);
    // Marks dashboards against the view-wide selected rows, even when the user has rows of their
    // own. If getSelected returns nothing, isDefault is left unchanged. For example, selected
    // dashboards [4, 9] with view-wide selection [4] give 4 isDefault 1 and 9 isDefault 0. The VOs
    // are changed in place.
    if (CollectionUtils.isNotEmpty(defaultList)) {
      List<Long> defaultIds =
          defaultList.stream().map(DashboardConfigVo::getDashboardId).collect(Collectors.toList());
      for (DashboardVo vo : selectedDashboard) {
        if (defaultIds.contains(vo.getId())) {
          vo.setIsDefault(1);
        } else {
          vo.setIsDefault(0);
        }
      }
    }
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public Integer updateUserConfig(DashboardViewDto dto) {
    if (dto == null || StringUtils.isBlank(dto.getViewCode())) {
      log.info("updateUserConfig data error, dto:{}", dto);
      throw new DataException("Bad parameters!");
    }

    Long userId = Long.valueOf(SecurityUtil.getUserId());

    // 保存关联数据
    if (CollectionUtils.isNotEmpty(dto.getDefaultList())
        && CollectionUtils.isNotEmpty(dto.getModelList())) {
      // Only this user's rows for the code are deleted; the view-wide rows stay intact.
      configService.deleteByUserCode(userId, dto.getViewCode());
      List<DashboardConfigEntity> configList = new ArrayList<>();
      for (Long id : dto.getModelList()) {
        DashboardConfigEntity config = new DashboardConfigEntity();
        config.setDashboardId(id);
        config.setUserId(userId);
        config.setViewCode(dto.getViewCode());
        config.setIsSelected(0);
        if (dto.getDefaultList().contains(id)) {
          config.setIsSelected(1);
          // The sort position is the id's index in defaultList, so defaultList [9, 4] gives 9
          // orderNum 0 and 4 orderNum 1. Unselected rows get no orderNum.
          config.setOrderNum(dto.getDefaultList().indexOf(id));
        }
        config.setCreateTime(LocalDateTime.now());
        configList.add(config);
      }
      configService.batchInsert(configList);
    }

    DashboardViewEntity entity = converter.toEntity(dto);
    // Also writes the view entity built from the dto and returns the affected row count.
    return baseMapper.updateById(entity);
  }

  @Override
  public void backToDefault(DashboardViewDto dto) {
    if (dto == null || StringUtils.isBlank(dto.getViewCode())) {
      log.info("backToDefault data error, dto:{}", dto);
      throw new DataException("Bad parameters!");
    }
    // With this user's rows removed, getMyDashboard falls back to the view-wide rows for
    // "ship_view" on its next call.
    Long userId = Long.valueOf(SecurityUtil.getUserId());
    // 删除关联数据
    configService.deleteByUserCode(userId, dto.getViewCode());
  }
}
