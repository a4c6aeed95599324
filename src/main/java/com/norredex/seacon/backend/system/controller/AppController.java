/*
 * Serves the /app REST endpoints: a paged message list, marking a message read, menu management
 * and role-to-menu assignment, the current user's info, dictionary options and per-module task
 * counts. A message page comes from MsgDefineService into msgList, which clears params and
 * redirect links and gathers deficiency business ids. setReportType then looks up those
 * deficiencies' report types in one batch and writes them onto the matching records. Most other
 * endpoints wrap a single service call in ResponseEntity.ok().
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseController;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.system.model.dto.AppMenuDto;
import com.norredex.seacon.backend.system.model.query.MsgDefineQuery;
import com.norredex.seacon.backend.system.model.vo.MsgRecordVo;
import com.norredex.seacon.backend.system.service.AppMenuService;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app")
public class AppController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(AppController.class);

    @Autowired
    private MsgDefineService service;
    @Autowired
    private AppMenuService appMenuService;

    @Autowired
    private InspectionDeficiencyBasicService deficiencyBasicService;

    @Autowired
    private DictDataService dictDataService;

    @GetMapping("/msg/list")
    public PageResult msgList(MsgDefineQuery query) {
        // Sets fromApp to 1 on the bound query before paging; msgCount below does not set it.
        query.setFromApp(1);
        IPage<MsgRecordVo> result = service.getMsgPage(query);
        if (CollectionUtils.isNotEmpty(result.getRecords())){
            // Collects ids only for records whose module code is deficiencyModuleCode or
            // rightShipDeficiency and whose busId is non-empty. Such a busId must parse as a Long,
            // or Long.valueOf throws NumberFormatException and the request fails.
            List<Long> ids = new ArrayList<>();
            for (MsgRecordVo vo : result.getRecords()){
                // Params and redirect link are cleared on every record in the page, deficiency or
                // not.
                vo.setParams(null);
                vo.setRedirectLink(null);
                if (Arrays.asList("deficiencyModuleCode", "rightShipDeficiency").contains(vo.getModuleCode()) && !StringUtils.isEmpty(vo.getBusId())){
                    ids.add(Long.valueOf(vo.getBusId()));
                }
            }
            // The page's own record objects are passed in, so report types set there appear in the
            // returned page. An empty id list makes the helper return at once.
            this.setReportType(ids, result.getRecords());
        }

        return PageResult.success(result);
    }

    /**
     * Fetches report types for all collected ids in one service call and copies them onto the
     * records by busId. For ids [5, 9] and a result holding only id 5 with type "A", the record
     * with busId 5 gets "A" and the one with busId 9 keeps its value.
     */
    private void setReportType(List<Long> ids, List<MsgRecordVo> recodeList){
        if (CollectionUtils.isEmpty(ids) || CollectionUtils.isEmpty(recodeList)){
            return;
        }
        List<InspectionDeficiencyBasicEntity> deficiencyList = deficiencyBasicService.getBatchReportType(ids);
        if (CollectionUtils.isEmpty(deficiencyList)){
            return;
        }
        // Collectors.toMap throws IllegalStateException on two entities with the same id and
        // NullPointerException on a null report type.
        Map<Long, String> reportMap = deficiencyList.stream().collect(Collectors.toMap(InspectionDeficiencyBasicEntity::getId, InspectionDeficiencyBasicEntity::getReportType));
        // This walks every record but only reads the deficiency ones, whose non-empty busId must
        // parse as a Long. Records missing from the map keep their current report type.
        for (MsgRecordVo recordVo : recodeList){
            if (!Arrays.asList("deficiencyModuleCode", "rightShipDeficiency").contains(recordVo.getModuleCode()) || StringUtils.isEmpty(recordVo.getBusId())){
                continue;
            }
            Long busId = Long.valueOf(recordVo.getBusId());
            if (reportMap.containsKey(busId)){
                recordVo.setReportTpe(reportMap.get(busId));
            }
        }
    }

    /**
     * Returns the service's ResponseEntity as is, so the service decides the body and status.
     */
    @PostMapping("/msg/read/{id}")
    public ResponseEntity read(@PathVariable Long id) {
        return service.readMsg(id);
    }

    //*********************************** 菜单管理 ***********************************//

    /**
     * 新增菜单
     *
     * @param formData 菜单表单对象
     * @return 是否新增成功
     */
    @PostMapping("/menu")
    public ResponseEntity saveMenu(@Valid @RequestBody AppMenuDto formData) {
        // @Valid checks the body first; a failing constraint rejects the request before save is
        // called, and the saved result is returned as data.
        return ResponseEntity.ok().setData(appMenuService.save(formData));
    }

    @PutMapping("/menu")
    public ResponseEntity updateMenu(@Valid @RequestBody AppMenuDto formData) {
        // The update result is not returned; the response only signals success.
        appMenuService.update(formData);
        return ResponseEntity.ok();
    }

    /**
     * 获取菜单表单数据
     *
     * @param id 菜单ID
     * @return 菜单表单数据
     */
    @GetMapping("/menu/{id}")
    public ResponseEntity getMenu(@PathVariable Long id) {
        return ResponseEntity.ok().setData(appMenuService.getById(id));
    }

    /**
     * 删除菜单
     *
     * @param id 菜单ID
     * @return 是否删除成功
     */
    @DeleteMapping(value = "/menu/{id}")
    public ResponseEntity deleteMenu(@PathVariable Long id) {
        appMenuService.deleteById(id);
        return ResponseEntity.ok();
    }

    /**
     * 菜单列表
     *
     * @return 菜单列表
     */
    @GetMapping("/menu/list")
    public ResponseEntity getMenuList() {
        return ResponseEntity.ok().setData(appMenuService.getMenuList());
    }

    /**
     * 菜单级联列表
     *
     * @return 菜单级联列表
     */
    @GetMapping("/menu/cascade")
    public ResponseEntity getMenuCascade() {
        return ResponseEntity.ok().setData(appMenuService.getCascade());
    }

    /**
     * 分配权限(保存角色菜单)
     *
     * @param roleId  角色ID
     * @param menuIds 菜单ID集合
     * @return 是否分配成功
     */
    @PutMapping("/menu/assign/{roleId}")
    public ResponseEntity assignMenusToRole(@PathVariable Long roleId, @RequestBody List<Long> menuIds) {
        appMenuService.assignMenu(roleId, menuIds);
        return ResponseEntity.ok();
    }

    /**
     * 获取角色菜单ID集合
     *
     * @param roleId 角色ID
     * @return 角色ID集合
     */
    @GetMapping("/menu/list/{roleId}")
    public ResponseEntity getRoleMenuIds(@PathVariable Long roleId) {
        return ResponseEntity.ok().setData(appMenuService.getAssignedMenus(roleId));
    }

    @GetMapping("/me")
    public ResponseEntity getMe(@RequestHeader("lang") String lang) {
        // The lang header is required, so Spring rejects a request without it before this method
        // runs.
        return ResponseEntity.ok().setData(appMenuService.getAppUserInfo(lang));
    }

    @GetMapping("/dictionary/{dictCode}")
    public ResponseEntity getDictDataList(@PathVariable String dictCode) {
        // For English requests the English label replaces the label. In every case labelEn is then
        // cleared, so each option carries one label. With label "船舶" and labelEn "Vessel", an
        // English request returns label "Vessel" and labelEn null.
        List<Option<String>> options = dictDataService.getDictDataList(dictCode);
        if (CollectionUtils.isNotEmpty(options)){
            options.stream().forEach(it->{
                if(ContextUtil.isEnglish()){
                    it.setLabel(it.getLabelEn());
                }
                it.setLabelEn(null);
            });
        }
        return ResponseEntity.ok().setData(options);
    }

    /**
     * 获取任务页面各模块待办事项数量
     */
    @GetMapping("/msg/module/count")
    public ResponseEntity msgCount(MsgDefineQuery query) {
        // Query parameters bind into MsgDefineQuery as in msgList, but fromApp is left as sent.
        return ResponseEntity.ok().setData(service.getTaskCount(query));
    }

}
