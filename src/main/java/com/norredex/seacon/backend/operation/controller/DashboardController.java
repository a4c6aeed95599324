/*
 * CRUD and paging for two kinds of records under /dashboard. Dashboards are handled by
 * DashboardService, and dashboard views under /view are handled by DashboardViewService. Per-user
 * endpoints read, update or reset the caller's view configuration. Save and update succeed when
 * the service returns a positive count. Delete treats an empty service result as success and any
 * other string as the error message.
 */
package com.norredex.seacon.backend.operation.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.operation.model.dto.DashboardDto;
import com.norredex.seacon.backend.operation.model.dto.DashboardViewDto;
import com.norredex.seacon.backend.operation.model.query.DashboardQuery;
import com.norredex.seacon.backend.operation.model.vo.DashboardViewVo;
import com.norredex.seacon.backend.operation.model.vo.DashboardVo;
import com.norredex.seacon.backend.operation.service.DashboardService;
import com.norredex.seacon.backend.operation.service.DashboardViewService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 仪表盘
 *
 */
@RestController
@RequestMapping("/dashboard")
public class DashboardController {

    /**
     * This service backs the plain dashboard endpoints, and the /view endpoints use viewService
     * instead.
     */
    @Autowired
    private DashboardService sysDashboardService;

    @Autowired
    private DashboardViewService viewService;

    /**
     * 分页查询仪表盘
     *
     * @param queryParams 查询
     * @return 仪表盘
     */
    @GetMapping("/page")
    public PageResult getPage(DashboardQuery queryParams) {
        IPage<DashboardVo> result = sysDashboardService.getPage(queryParams);
        return PageResult.success(result);
    }


    /**
     * 获取所有仪表盘
     *
     * @return 仪表盘
     */
    @GetMapping("/list")
    public ResponseEntity getList() {
        return ResponseEntity.ok().setData(sysDashboardService.getList());
    }

    /**
     * 根据id获取仪表盘
     *
     * @param id 仪表盘id
     * @return 仪表盘
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id){
        // The getById result is sent as it is, so the response is ok with whatever the service
        // returns for the given id.
        return ResponseEntity.ok().setData(sysDashboardService.getById(id));
    }

    /**
     * 新增仪表盘
     *
     * @param dto 仪表盘
     * @return 新增结果
     */
    @PostMapping
    public ResponseEntity save(@RequestBody DashboardDto dto) {
        // The service returns an int count: 1 gives ok, while 0 or a negative value gives an error
        // response with no message.
        int ret =  sysDashboardService.save(dto);
        return ret > 0 ? ResponseEntity.ok() :ResponseEntity.error() ;
    }

    /**
     * 修改仪表盘
     *
     * @param dto 仪表盘
     * @return 修改结果
     */
    @PutMapping
    public ResponseEntity update(@RequestBody DashboardDto dto) {
        int ret =  sysDashboardService.update(dto);
        return ret > 0 ? ResponseEntity.ok() :ResponseEntity.error() ;
    }

    /**
     * 根据id删除仪表盘
     *
     * @param id 仪表盘id
     * @return 结果
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        // deleteById reports failure as returned text, not by throwing.
        String ret =  sysDashboardService.deleteById(id);
        // isEmpty is true for both null and "", so either one means success. Any non-empty string
        // is passed through as the error message.
        if(StringUtils.isEmpty(ret)){
            return ResponseEntity.ok();
        } else {
            return ResponseEntity.error(ret);
        }
    }

    /**
     * 分页查询仪表盘
     *
     * @param queryParams 查询
     * @return 仪表盘
     */
    @GetMapping("/view/page")
    public PageResult getViewPage(DashboardQuery queryParams) {
        // This follows the same paging pattern as getPage, but over views, giving DashboardViewVo
        // records.
        IPage<DashboardViewVo> result = viewService.getPage(queryParams);
        return PageResult.success(result);
    }

    /**
     * 获取所有仪表盘
     *
     * @return 仪表盘
     */
    @GetMapping("/view/list")
    public ResponseEntity getViewList() {
        return ResponseEntity.ok().setData(viewService.getList());
    }

    /**
     * 根据id获取仪表盘
     *
     * @param id 仪表盘id
     * @return 仪表盘
     */
    @GetMapping("/view/{id}")
    public ResponseEntity getViewData(@PathVariable Long id){
        return ResponseEntity.ok().setData(viewService.getById(id));
    }

    /**
     * 新增仪表盘
     *
     * @param dto 仪表盘
     * @return 新增结果
     */
    @PostMapping("/view")
    public ResponseEntity saveView(@RequestBody DashboardViewDto dto) {
        // The same positive-count rule as save applies.
        int ret =  viewService.save(dto);
        return ret > 0 ? ResponseEntity.ok() :ResponseEntity.error() ;
    }

    /**
     * 修改仪表盘
     *
     * @param dto 仪表盘
     * @return 修改结果
     */
    @PutMapping("/view")
    public ResponseEntity updateView(@RequestBody DashboardViewDto dto) {
        int ret =  viewService.update(dto);
        return ret > 0 ? ResponseEntity.ok() :ResponseEntity.error() ;
    }

    /**
     * 根据id删除仪表盘
     *
     * @param id 仪表盘id
     * @return 结果
     */
    @DeleteMapping("/view/{id}")
    public ResponseEntity deleteView(@PathVariable Long id) {
        // The same empty-means-success rule as delete applies.
        String ret =  viewService.deleteById(id);
        if(StringUtils.isEmpty(ret)){
            return ResponseEntity.ok();
        } else {
            return ResponseEntity.error(ret);
        }
    }

    /**
     * 获取我的仪表盘
     *
     * @param queryParams 查询
     * @return 仪表盘
     */
    @GetMapping("/my")
    public ResponseEntity getMyDashboard(DashboardQuery queryParams) {
        // The query is bound from URL parameters, and getMyDashboard decides which view belongs to
        // the caller.
        return ResponseEntity.ok().setData(viewService.getMyDashboard(queryParams));
    }

    /**
     * 更新用户仪表盘配置
     *
     * @param dto 仪表盘
     * @return 仪表盘
     */
    @PutMapping("/my")
    public ResponseEntity updateMyDashboard(@RequestBody DashboardViewDto dto) {
        // Unlike update, which only maps a count to ok or error, this returns whatever
        // updateUserConfig yields as data.
        return ResponseEntity.ok().setData(viewService.updateUserConfig(dto));
    }

    /**
     * 恢复默认仪表盘
     *
     * @param dto 仪表盘
     * @return 结果
     */
    @PutMapping("/default")
    public ResponseEntity backToDefault(@RequestBody DashboardViewDto dto) {
        // backToDefault's result is not used, so the endpoint answers ok once the call completes,
        // and a thrown exception skips that response.
        viewService.backToDefault(dto);
        return ResponseEntity.ok();
    }
}
