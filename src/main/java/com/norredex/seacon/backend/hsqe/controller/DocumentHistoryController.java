/*
 * Serves document history records under /documentHistory as POST endpoints. DTOs are mapped to
 * entities through DocumentHistoryConverter before DocumentHistoryService saves or updates them.
 * The list endpoint does not return records. Instead, it answers whether any record matches the
 * given filters apart from the one whose ID the caller supplies. Paging, single lookup and
 * deletion go straight to the service.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.mapstruct.DocumentHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.DocumentHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentHistoryVo;
import com.norredex.seacon.backend.hsqe.service.DocumentHistoryService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/documentHistory")
public class DocumentHistoryController {

    @Autowired
    private DocumentHistoryService documentHistoryService;

    @Autowired
    private DocumentHistoryConverter actionConverter;

    @PostMapping("/list")
    public ResponseEntity list(@RequestBody(required = false)DocumentHistoryDto queryMap) {
        // A missing body becomes an empty DTO, so the ID can still be read and cleared below.
        if (queryMap == null) {
            queryMap = new DocumentHistoryDto();
        }
        // The ID is taken out and cleared so the query matches on the other fields only. It is
        // then used to skip the caller's own record.
        Long id=queryMap.getId();
        queryMap.setId(null);
        List<DocumentHistoryEntity> documentHistoryEntities =
            documentHistoryService.queryAll(queryMap);

        for (DocumentHistoryEntity documentHistoryEntity : documentHistoryEntities) {
            // Returns true at the first record that is not the caller's. With ID 5, results [5]
            // give false and [5, 7] give true. With no ID, any result gives true, and an empty
            // result always gives false.
            if (id == null || !documentHistoryEntity.getId().equals(Long.parseLong(id.toString()))) {
                return ResponseEntity.ok().setData(true);
            }
        }
        return ResponseEntity.ok().setData(false);
    }

    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody DocumentHistoryQuery queryMap) {
        // The query object carries both the filters and the paging, and the service's
        // DocumentHistoryVo page is wrapped by PageResult.
        IPage<DocumentHistoryVo> respage = documentHistoryService.queryAllByPage(queryMap);
        return PageResult.success(respage);
    }

    @PostMapping("/info")
    public ResponseEntity info(@RequestBody DocumentHistoryDto queryMap) {
        return ResponseEntity.ok().setData(documentHistoryService.queryOne(queryMap));
    }

    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody DocumentHistoryDto documentHistory) {
        DocumentHistoryEntity entity = actionConverter.toEntity(documentHistory);
        boolean result = documentHistoryService.save(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody DocumentHistoryDto documentHistory) {
        DocumentHistoryEntity entity = actionConverter.toEntity(documentHistory);
        boolean result = documentHistoryService.updateById(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Long[] ids) {
        boolean result = documentHistoryService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
