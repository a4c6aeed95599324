/*
 * Serves certificate records through the certificate service: searching, saving, deleting,
 * counting by status, exporting, editing, syncing, and listing or importing configuration items
 * for a ship. Each handler forwards its input to one service call and wraps the result. Save,
 * delete and import turn a false result into an error response. Edit and sync return an ok
 * response carrying the boolean as data, so callers must read the data to learn the outcome.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.mapstruct.CertificateConverter;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateConfigDto;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateConfigVo;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateVo;
import com.norredex.seacon.backend.hsqe.service.CertificateService;
import com.norredex.seacon.backend.system.service.FileService;

import java.io.IOException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 证书 控制器
 *
 */
@RestController
@RequestMapping("/certificate")
public class CertificateController {
    @Autowired
    private CertificateService certificateService;

    @Autowired
    private FileService fileService;

    /**
     * Used only by the insert handler, to map the DTO to an entity before the generic save.
     */
    @Autowired
    private CertificateConverter actionConverter;


    /**
     * 分页获取证书
     *
     * @param query 多条件查询
     * @return 分页数据
     */
    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody CertificateQuery query) {
        // POST variant: filters and paging arrive in a JSON body and go to queryAllByPage.
        IPage<CertificateVo> resultPage = certificateService.queryAllByPage(query);
        return PageResult.success(resultPage);
    }

    /**
     * 分页高级查询证书
     * @param certificateQuery 查询参数
     * @return 分页数据
     */
    @GetMapping("/pageList")
    public PageResult pageList(CertificateQuery certificateQuery) {
        // GET variant: with no @RequestBody, Spring fills the query object from URL query
        // parameters by property name, and a different service method, queryAll, builds the page.
        IPage<CertificateVo> resultPage = certificateService.queryAll(certificateQuery);
        return PageResult.success(resultPage);
    }

    /**
     * 保存证书信息
     *
     * @param certificateDto  证书信息
     * @return 操作结果
     */
    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody CertificateDto certificateDto) throws ParseException {
        CertificateEntity entity = actionConverter.toEntity(certificateDto);
        boolean result = certificateService.save(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除证书信息
     *
     * @param ids  证书ID
     * @return 操作结果
     */
    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Long[] ids) {
        // The body is a JSON array of ids such as [5, 9]; all of them are removed in one call.
        boolean result = certificateService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 获取各个状态下的证书数量
     *
     * @param shipIds  船舶唯一标识字符串，使用逗号分割
     * @return 证书数量
     */
    @GetMapping("/countCertificateStatus")
    public ResponseEntity countCertificateStatus(@RequestParam(required = false) String shipIds) {
        // shipIds is optional, so null reaches the service when the parameter is absent; whatever
        // list of string maps the service builds is returned as the data.
        List<Map<String, String>> resultMapList = certificateService.countCertificateStatus(shipIds);
        return ResponseEntity.ok().setData(resultMapList);
    }

    /**
     * 导出Excel
     * @throws IOException
     */
    @PostMapping("/exportExcel")
    public ResponseEntity export(@RequestBody CertificateDto certificateDto) throws IOException {
        // The service's export result becomes the response data as is; an IOException from the
        // export propagates to the framework rather than producing an error response.
        return ResponseEntity.ok().setData(certificateService.exportExcel(certificateDto));
    }

    /**
     * 编辑证书信息
     *
     * @return 编辑结果
     */
    @PutMapping("/edit")
    public ResponseEntity edit(@RequestBody CertificateDto certificate) {
        // A false result still gives an ok response with false as its data, unlike save and
        // delete, which switch to an error response.
        boolean result = certificateService.edit(certificate);
        return ResponseEntity.ok().setData(result);
    }


    /**
     * 审核提交后，数据同步到其他模块
     *
     * @param certificateDto 证书对象
     * @return 状态
     */
    @PostMapping("/sync")
    public ResponseEntity sync(@RequestBody CertificateDto certificateDto) {
        // As with edit, the service's boolean is returned as data under an ok response whatever
        // its value.
        boolean result = certificateService.sync(certificateDto);
        return ResponseEntity.ok().setData(result);
    }

    /**
     * 查询证书配置项
     */
    @PostMapping("/queryCertificateConfigList")
    private PageResult queryCertificateConfigList(@RequestBody CertificateQuery query) {
        // Takes the same query type as listPage, but the page it returns holds configuration
        // items, not certificates.
        IPage<CertificateConfigVo> resultPage = certificateService.queryCertificateConfigList(query);
        return PageResult.success(resultPage);
    }

    /**
     * 导入证书配置项
     */
    @PostMapping("/importCertificateConfig/{shipId}")
    public ResponseEntity importCertificateConfig(@RequestBody CertificateConfigDto certificateConfigDto, @PathVariable("shipId") Long shipId) {
        // The ship id comes from the path and the configuration item from the body; both go to the
        // service, and a false result becomes an error response.
        boolean result = certificateService.importCertificateConfig(certificateConfigDto, shipId);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
