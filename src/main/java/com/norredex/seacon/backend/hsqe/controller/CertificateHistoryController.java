/*
 * Handles certificate history records through paged search, single lookup, save, update and bulk
 * delete. Lookups hand the request body to the history service. Save and update first map the DTO
 * to an entity with the converter, then call the generic save or updateById. Either call turns a
 * false result into an error response.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.mapstruct.CertificateHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryVo;
import com.norredex.seacon.backend.hsqe.service.CertificateHistoryService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 证书历史 控制器
 *
 */
@RestController
@RequestMapping("/certificateHistory")
public class CertificateHistoryController {
    @Autowired
    private CertificateHistoryService certificateHistoryService;

    /**
     * Needed only by the insert and update handlers.
     */
    @Autowired
    private CertificateHistoryConverter actionConverter;


    /**
     * 分页获取证书历史
     *
     * @param query 多条件查询
     * @return 分页数据
     */
    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody CertificateHistoryQuery query) {
        // The required JSON body holds both filters and paging values and is passed to the service
        // as a single query object.
        IPage<CertificateHistoryVo> respage = certificateHistoryService.queryAllByPage(query);
        return PageResult.success(respage);
    }


    /**
     * 获取证书历史详情
     * @return 证书历史
     */
    @PostMapping("/info")
    public ResponseEntity info(@RequestBody CertificateHistoryDto certificateHistoryDto) {
        // The DTO serves as the lookup criteria, and the service decides which single record
        // matches.
        return ResponseEntity.ok().setData(this.certificateHistoryService.queryOne(certificateHistoryDto));
    }

    /**
     * 保存证书历史信息
     *
     * @param certificateHistoryDto  证书历史信息
     * @return 操作结果
     */
    @PostMapping("/insert")
    public ResponseEntity save( @RequestBody CertificateHistoryDto certificateHistoryDto) {
        CertificateHistoryEntity entity = actionConverter.toEntity(certificateHistoryDto);
        boolean result = certificateHistoryService.save(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 更新证书历史信息
     *
     * @param certificateHistoryDto  证书历史信息
     * @return 操作结果
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody CertificateHistoryDto certificateHistoryDto) {
        CertificateHistoryEntity entity = actionConverter.toEntity(certificateHistoryDto);
        // Matches on the entity's id; when no row matches, the update reports false and an error
        // response is returned.
        boolean result = certificateHistoryService.updateById(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除证书历史信息
     *
     * @param ids 证书历史ID
     * @return 操作结果
     */
    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Integer[] ids) {
        // Ids bind as Integer here, as in the history attachment controller; a body such as [2, 3]
        // removes both records in one call.
        boolean result = certificateHistoryService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
