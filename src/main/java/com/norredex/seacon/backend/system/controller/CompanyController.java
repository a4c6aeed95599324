/*
 * Exposes company endpoints under /company: paged and plain lists, dropdown options, create, form
 * lookup, update, delete by an id string, and trees joining companies with departments or with
 * ships. Each method hands its input to one CompanyService call and wraps the result. GET filters
 * are bound from query parameters into CompanyQuery, and JSON bodies are validated into
 * CompanyDto. Paged data goes out as PageResult, and everything else goes out as ResponseEntity.
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.dto.CompanyDto;
import com.norredex.seacon.backend.system.model.query.CompanyQuery;
import com.norredex.seacon.backend.system.model.vo.CompanyVo;
import com.norredex.seacon.backend.system.service.CompanyService;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/company")
public class CompanyController {

    @Autowired
    private CompanyService companyService;

    /**
     * 获取公司分页数据
     *
     * @param queryParams 查询参数
     * @return 公司分页数据
     */
    @GetMapping("/page/list")
    public PageResult<CompanyVo> getDeptPage(CompanyQuery queryParams) {
        // CompanyQuery has no @RequestBody, so its fields, including the paging ones, bind from
        // URL query parameters.
        IPage<CompanyVo> companyPage = companyService.getCompanyPage(queryParams);
        return PageResult.success(companyPage);
    }

    @GetMapping("/getCompanyList")
    public ResponseEntity getCompanyList(CompanyQuery queryParams) {
        // Uses the same query binding as the paged endpoint but returns the full list with no
        // paging.
        List<CompanyVo> list = companyService.getCompanyList(queryParams);
        return ResponseEntity.ok().setData(list);
    }

    /**
     * 获取公司下拉数据源
     *
     * @return 公司下拉数据源
     */
    @GetMapping("/options")
    public ResponseEntity getDeptOptions() {
        List<Option<Long>> list = companyService.listCompanyOptions();
        return ResponseEntity.ok().setData(list);
    }

    /**
     * 新增公司
     *
     * @param formData 公司表单对象
     * @return 是否新增成功
     */
    @PostMapping("/save")
    public ResponseEntity saveDept(@Valid @RequestBody CompanyDto formData) {
        // @Valid rejects a body that fails its constraints before the service is called. The id
        // the service returns for the new company is sent back as data.
        Long id = companyService.saveCompany(formData);
        return ResponseEntity.ok().setData(id);
    }


    /**
     * 获取公司表单数据
     *
     * @param companyId 公司ID
     * @return 公司表单数据
     */
    @GetMapping("/{companyId}/form")
    public ResponseEntity getDeptForm(@PathVariable Long companyId) {
        // The company id comes from the path; a non-numeric value fails Long conversion with a 400
        // before the service is called.
        CompanyVo companyForm = companyService.getCompanyForm(companyId);
        return ResponseEntity.ok().setData(companyForm);
    }

    /**
     * 修改公司
     *
     * @param formData 公司表单对象
     * @return 是否修改成功
     */
    @PostMapping("/update")
    public ResponseEntity updateDept(@Valid @RequestBody  CompanyDto formData) {
        // Updates go through POST /update rather than PUT, and the response carries no data.
        companyService.updateCompany(formData);
        return ResponseEntity.ok();
    }

    @DeleteMapping("/{ids}")
    public ResponseEntity deleteDepartments(@PathVariable("ids") String ids) {
        // The raw path segment is passed unparsed, so the service receives the whole id string. A
        // true result gives ok and a false one gives ResponseEntity.error().
        boolean result = companyService.deleteByIds(ids);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @GetMapping("/getCompanyDeptTree")
    public ResponseEntity getCompanyDeptTree() {
        // Both tree endpoints return Option<Long> lists built by the service and take no
        // parameters.
        List<Option<Long>> options  = companyService.getCompanyDeptTree();
        return ResponseEntity.ok().setData(options);
    }
    @GetMapping("/getCompanyShipTree")
    public ResponseEntity getCompanyShipTree() {
        List<Option<Long>> options = companyService.getCompanyShipTree();
        return ResponseEntity.ok().setData(options);
    }
}
