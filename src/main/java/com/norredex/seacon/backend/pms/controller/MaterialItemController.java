/*
 * REST endpoints under /materialItem for material master data. They cover paged, dropdown and
 * cascade listings, single lookup, create, sync, update and delete, bulk import from an uploaded
 * file, a unit dropdown and download of the import template. Handlers pass their input to
 * materialItemService, except the unit list, which uses unitService. Each handler has its own
 * success signal: save and update treat a null entity as failure, and sync needs a positive count.
 * Delete treats an empty returned string as success and any other string as the error message.
 */
package com.norredex.seacon.backend.pms.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.MaterialItemDto;
import com.norredex.seacon.backend.pms.entity.MaterialItemEntity;
import com.norredex.seacon.backend.pms.query.MaterialItemQuery;
import com.norredex.seacon.backend.pms.query.MaterialUnitQuery;
import com.norredex.seacon.backend.pms.service.MaterialItemService;
import com.norredex.seacon.backend.pms.service.MaterialUnitService;
import com.norredex.seacon.backend.pms.vo.MaterialItemVo;
import com.norredex.seacon.backend.pms.vo.MaterialUnitVo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * (MaterialItem) 控制层
 *
 */
@RestController
@RequestMapping("/materialItem")
public class MaterialItemController {

    /**
     * Backs every endpoint except the unit list and the template download.
     */
    @Autowired
    private MaterialItemService materialItemService;

    /**
     * Used only by the unit cascade list.
     */
    @Autowired
    private MaterialUnitService unitService;

    /**
     * 查询分页列表（分页）
     * @param queryParams
     * @return 用于处理HTTP请求的成功或错误响应
     * */
    @GetMapping("/page")
    public PageResult listPage(MaterialItemQuery queryParams){
        IPage<MaterialItemVo> resPage = materialItemService.getPage(queryParams);
        return PageResult.success(resPage);
    }

    /**
     * 获得物料描述信息
     * @param id  id
     * @return vo
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        return ResponseEntity.ok().setData(materialItemService.getById(id));
    }

    /**
     * 创建数据
     * @param dto  必填字段
     * @return 返回添加结果
     */
    @PostMapping
    public ResponseEntity save(@RequestBody MaterialItemDto dto) {
        MaterialItemEntity ret = materialItemService.save(dto);
        // A non-null entity is returned as data so the caller gets the saved record; null gives a
        // bare error.
        return ret != null ? ResponseEntity.ok().setData(ret) : ResponseEntity.error();
    }

    /**
     * 同步
     * @param dto 物料表数据
     * @return 返回同步结果
     */
    @PostMapping("/sync")
    public ResponseEntity sync(@RequestBody MaterialItemDto dto) {
        int ret = materialItemService.sync(dto);
        // Success needs a count above zero, so a sync that touches no row is reported as an error.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }


    /**
     * 更新数据
     * @param dto  根据ID更新记录
     * @return 也需要返回标识成功或失败
     */
    @PutMapping
    public ResponseEntity update(@RequestBody MaterialItemDto dto) {
        MaterialItemEntity ret = materialItemService.update(dto);
        // Same null check as save; the updated entity is sent back.
        return ret != null ? ResponseEntity.ok().setData(ret) : ResponseEntity.error();
    }

    /**
     * 级联下拉：物料计量单位
     * @param queryParams 查询参数
     * @return ResponseEntity vo（物料计量单位）
     */
    @GetMapping("/unit/list")
    public ResponseEntity unitList(MaterialUnitQuery queryParams) {
        List<MaterialUnitVo> res = unitService.getList(queryParams);
        return ResponseEntity.ok().setData(res);
    }

    /**
     * 批量导入
     * @param file 导入文件
     * @return 成功
     */
    @PostMapping("/import")
    public ResponseEntity importData(@RequestParam("file") MultipartFile file) {
        // The response is ok whenever the import call returns normally; it carries no data from
        // the service.
        materialItemService.importData(file);
        return ResponseEntity.ok();
    }

    /**
     * 下载导入模板
     * @param response 流
     * @throws IOException 异常
     */
    @GetMapping("/downLoad/template")
    public void downloadTemplate(HttpServletResponse response) throws IOException {
        String fileName = "Material_Information_Import_Template.xlsx";
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        // URLEncoder leaves letters, digits, underscores and dots unchanged, so this name passes
        // through as is in the plain filename parameter.
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8"));
        response.setCharacterEncoding("UTF-8");
        // The template is read from the classpath under the excel folder, not from the file
        // system.
        String fileClassPath = "excel" + File.separator + fileName;
        // try-with-resources closes the template stream once writing ends.
        try (InputStream inputStream = getClass().getClassLoader().getResourceAsStream(fileClassPath)) {
            ServletOutputStream outputStream = response.getOutputStream();
            // Building the writer on the template and finishing it with no data written sends the
            // template workbook itself to the response.
            ExcelWriter excelWriter = EasyExcel.write(outputStream).withTemplate(inputStream).build();
            excelWriter.finish();
        }
    }

    /**
     * 删除数据
     * @param id   根据ID删除记录
     * @return 返回删除结果
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = materialItemService.deleteById(id);
        // StringUtils.isEmpty treats null and "" alike, so either one means the delete went
        // through.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    /**
     * 物料下拉列表
     *
     * @param queryParams 查询参数
     * @return ResponseEntity
     */
    @GetMapping("/dropdown")
    public ResponseEntity dropdownList(MaterialItemQuery queryParams) {
        // Same query type as the paged list, but returned as a plain list for dropdowns.
        List<MaterialItemVo> resPage = materialItemService.getDropDownList(queryParams);
        return ResponseEntity.ok().setData(resPage);
    }


    /**
     * 物料级联关系下拉列表
     *
     * @param queryParams
     * @return
     */
    @GetMapping("/cascade")
    public ResponseEntity getCascadeCategory(MaterialItemQuery queryParams){
        // The cascade data from getCategory is returned as is.
        return ResponseEntity.ok().setData(materialItemService.getCategory(queryParams));
    }


}
