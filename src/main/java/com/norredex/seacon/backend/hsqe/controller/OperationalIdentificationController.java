/*
 * Exposes operational identification records under /operationalIdentification. It offers get by
 * id, insert, update, delete, a paged list, and a submit, approve and reject workflow. Reads use
 * GET with path or query-string parameters, writes use POST with a JSON DTO, and delete uses
 * DELETE with the id in the path. Each write maps the service result to ok or error, and the three
 * workflow handlers attach fixed success or failure texts. Only approve declares
 * BusinessException, which propagates out of the controller rather than becoming an error
 * response.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.OperationalIdentificationDto;
import com.norredex.seacon.backend.hsqe.model.query.OperationalIdentificationQuery;
import com.norredex.seacon.backend.hsqe.model.vo.OperationalIdentificationVo;
import com.norredex.seacon.backend.hsqe.service.OperationalIdentificationService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 作业识别表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/operationalIdentification")
public class OperationalIdentificationController {

    @Autowired
    private OperationalIdentificationService operationalIdentificationService;

    /**
     * 查询指定id的数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @GetMapping("/get/{id}")
    public ResponseEntity info( @PathVariable Long id){
        // The id comes from the path, converted to Long, and the service's result is returned as
        // data without checking whether a record was found.
        return ResponseEntity.ok().setData(operationalIdentificationService.getOne(id));
    }

    /**
     * 新增数据
     *
     * @param operationalIdentificationDto 实体
     * @return 新增结果
     */
    @PostMapping("/insert")
    public ResponseEntity save( @RequestBody OperationalIdentificationDto operationalIdentificationDto) {
        boolean result = operationalIdentificationService.insert(operationalIdentificationDto);
        // Insert and update map their boolean result to a response with no message either way; the
        // workflow handlers below attach texts.
        return result ?  ResponseEntity.ok() :  ResponseEntity.error();
    }
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody OperationalIdentificationDto operationalIdentificationDto) {
        boolean result = operationalIdentificationService.update(operationalIdentificationDto);
        return result ?  ResponseEntity.ok() :  ResponseEntity.error();
    }

    /**
     * 删除数据
     *
     * @param id 实体主键
     * @return 删除结果
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id)  {
        // The id is taken from the path under the DELETE method, so this shares its path pattern
        // style with the GET handler only through the /get prefix difference.
        boolean result = operationalIdentificationService.delete(id);
        return result ?  ResponseEntity.ok() :  ResponseEntity.error();
    }

    /***
     * 作业识别表列表查询
     * @param queryParams
     * @param operationalIdentificationQuery
     * @return
     */
    @GetMapping("/list")
    public PageResult getList(BaseQueryParams queryParams,
                              OperationalIdentificationQuery operationalIdentificationQuery) {

        // Page number and size come from the query string alongside the filters; the service
        // returns a concrete MyBatis-Plus Page rather than the IPage interface used elsewhere.
        Page<OperationalIdentificationVo> list = operationalIdentificationService.getList(queryParams.getPageNum(), queryParams.getPageSize(), operationalIdentificationQuery);

        return PageResult.success(list);
    }


    /**
     * 作业识别表 提交
     * @param operationalIdentificationDto
     * @return
     */
    @PostMapping("/submit")
    public ResponseEntity submit( @RequestBody OperationalIdentificationDto operationalIdentificationDto) {
        Boolean result = operationalIdentificationService.submit(operationalIdentificationDto);

        // The Boolean is unboxed by the ternary, so a null result throws instead of choosing the
        // failure text; true and false each map to their own fixed message.
        return result ? ResponseEntity.ok("提交成功"):ResponseEntity.error("提交失败");
    }

    /**
     * 作业识别表 审核通过
     * @param operationalIdentificationDto
     * @return
     */
    @PostMapping("/approve")
    public ResponseEntity approve( @RequestBody OperationalIdentificationDto operationalIdentificationDto) throws BusinessException {
        // BusinessException from approve propagates uncaught; only a false result produces the
        // approval-failed message.
        Boolean result = operationalIdentificationService.approve(operationalIdentificationDto);
        return result ? ResponseEntity.ok("审核成功"):ResponseEntity.error("审核失败");
    }

    /**
     * 作业识别表 驳回
     * @param operationalIdentificationDto
     * @return
     */
    @PostMapping("/reject")
    public ResponseEntity reject( @RequestBody OperationalIdentificationDto operationalIdentificationDto) {
        Boolean result = operationalIdentificationService.reject(operationalIdentificationDto);
        // Reject follows the same pattern as submit, with its own fixed success and failure texts.
        return result ? ResponseEntity.ok("退回成功"):ResponseEntity.error("退回失败");
    }



}
