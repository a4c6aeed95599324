/*
 * Manages checklist configuration on two nested levels, items and item details, each with paged
 * listing, validated save, lookup by id and delete by id. Every handler makes one call to the
 * checklist configuration service and wraps the result. List endpoints answer through PageResult
 * and the others through ResponseEntity, with the service result as data. A separate lookup
 * returns item details for a tree key, optionally narrowed by item code and a flag.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDto;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemDetailQuery;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemQuery;
import com.norredex.seacon.backend.hsqe.service.CheckListConfigService;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/config")
public class CheckListConfigController {
    @Autowired
    private CheckListConfigService checkListConfigService;

    @GetMapping("/checkList")
    public ResponseEntity checkList() {
        // Takes no input and returns whatever checkListConfigs produces as the data.
        return ResponseEntity.ok().setData(checkListConfigService.checkListConfigs());
    }

    @PostMapping("/item/list")
    public PageResult configItemList(@RequestBody CheckConfigItemQuery query) {
        return PageResult.success(checkListConfigService.checkListConfigItems(query));
    }

    @PostMapping("/item/save")
    public ResponseEntity configItemSave(@RequestBody @Valid CheckConfigItemDto dto) {
        // @Valid runs bean validation on the DTO first, so a body that breaks its constraints is
        // rejected before the service is called; the service's return value, not a fixed flag,
        // becomes the data.
        return ResponseEntity.ok().setData(checkListConfigService.checkConfigItemSave(dto));
    }

    @GetMapping("/item/{id}")
    public ResponseEntity configItemInfo(@PathVariable("id") Long id) {
        return ResponseEntity.ok().setData(checkListConfigService.configItemInfo(id));
    }

    @PostMapping("/item/delete/{itemId}")
    public ResponseEntity configItemDelete(@PathVariable("itemId") Long itemId) {
        // The id is bound from the path before this check runs; if it is null, the
        // RuntimeException with its message ends the request before any delete happens.
        if (null == itemId) {
            throw new RuntimeException("未传入唯一标识");
        }
        return ResponseEntity.ok().setData(checkListConfigService.checkConfigItemDelete(itemId));
    }

    @PostMapping("/itemDetail/list")
    public PageResult itemDetailList(@RequestBody CheckConfigItemDetailQuery query) {
        return PageResult.success(checkListConfigService.checkConfigItemDetail(query));
    }

    @PostMapping("/itemDetail/save")
    public ResponseEntity itemDetailSave(@RequestBody @Valid CheckConfigItemDetailDto dto) {
        // The detail DTO is validated in the same way as the item save, before the service is
        // reached.
        return ResponseEntity.ok().setData(checkListConfigService.checkConfigItemDetailSave(dto));
    }

    @GetMapping("/itemDetail/{id}")
    public ResponseEntity itemDetailInfo(@PathVariable("id") Long id) {
        return ResponseEntity.ok().setData(checkListConfigService.configItemDetailInfo(id));
    }

    @PostMapping("/itemDetail/delete/{itemDetailId}")
    public ResponseEntity itemDelete(@PathVariable("itemDetailId") Long itemDetailId) {
        // The same guard as item delete, applied to the detail id before the detail is deleted.
        if (null == itemDetailId) {
            throw new RuntimeException("未传入唯一标识");
        }
        return ResponseEntity.ok().setData(checkListConfigService.checkConfigItemDetailDelete(itemDetailId));
    }

    @GetMapping("/getItemDetail")
    public ResponseEntity getItemDetail(@RequestParam(value = "treeKey") String treeType,
                                        @RequestParam(value = "itemCode", required = false) String code,
                                        @RequestParam(value = "detailFlag", required = false) Integer detailFlag) {
        // The required treeKey parameter arrives as treeType, while itemCode and detailFlag are
        // optional and reach the service as null when absent.
        return ResponseEntity.ok().setData(checkListConfigService.getItemDetailByTreeType(treeType,code,detailFlag));
    }
}
