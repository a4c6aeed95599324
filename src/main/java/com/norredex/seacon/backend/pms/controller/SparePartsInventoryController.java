/*
 * Serves spare-parts inventory over REST under /spare/parts/inventory: stock in and out, singly or
 * in batches, stock lookups and pages, movement-record pages, and stock updates. Each handler
 * passes its input to the inventory service or, for records, to the record service. It turns a
 * boolean result into ok or a message-less error, and wraps lookups as data. The /app endpoints
 * reuse the web endpoints' service methods, except the two app queries, which also pass the "lang"
 * request header to the service.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryStorageDto;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryQuery;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryRecordQuery;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryRecordService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryAppPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryDetailsPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryRecordPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryVo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 备件库存表 前端控制器
 */
@RestController
@RequestMapping("/spare/parts/inventory")
public class SparePartsInventoryController {

    /**
     * Package-private field injection, with no access modifier.
     */
    @Autowired
    SparePartsInventoryService inventoryService;
    @Autowired
    SparePartsInventoryRecordService recordService;

    /**
     * 备件入库
     */
    @PostMapping("/storage")
    public ResponseEntity storage(@RequestBody SparePartsInventoryStorageDto storageDto) {
        // False gives ResponseEntity.error() with no message, so the caller learns only that
        // storage failed, not why.
        boolean status = inventoryService.sparePartsStorage(storageDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/storagelist")
    public ResponseEntity storageList(@RequestBody List<SparePartsInventoryStorageDto> storageDto) {
        // One boolean covers the whole list, so the response cannot say which entry failed.
        boolean status = inventoryService.sparePartsStorageList(storageDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }


    /**
     * 备件出库
     */
    @PostMapping("/outbound")
    public ResponseEntity outbound(@RequestBody SparePartsInventoryOutboundDto outboundDto) {
        // Outbound mirrors storage: a boolean becomes ok or a message-less error.
        boolean status = inventoryService.sparePartsOutbound(outboundDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/outboundlist")
    public ResponseEntity outboundList(@RequestBody List<SparePartsInventoryOutboundDto> outboundDto) {
        // Batch outbound: one boolean for the whole list, as with storageList.
        boolean status = inventoryService.sparePartsOutboundList(outboundDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }


    /**
     * 查询备件库存信息
     */
    @GetMapping("/select/{shipId}")
    public ResponseEntity selectOne(@PathVariable("shipId") Long shipId,
                                    @RequestParam("itemId") List<Long> itemId) {

        // shipId comes from the path and itemId is a required query parameter bound to a list;
        // despite the name selectOne, a list of inventory views is returned as data.
        List<SparePartsInventoryVo> sparePartsInventoryVos = inventoryService.selectOne(shipId, itemId);
        return ResponseEntity.ok().setData(sparePartsInventoryVos);
    }


    /**
     * 查询备件库存信息
     */
    @GetMapping("/page")
    public PageResult<SparePartsInventoryPageVo> page(SparePartsInventoryQuery inventoryQuery) {
        // The query object is bound from query-string parameters; the MyBatis-Plus page is wrapped
        // in a PageResult.
        IPage<SparePartsInventoryPageVo> page = inventoryService.getPage(inventoryQuery);
        return PageResult.success(page);
    }

    /**
     * 查询备件明细库存
     */
    @GetMapping("/details/page")
    public PageResult<SparePartsInventoryDetailsPageVo> detailsPage(SparePartsInventoryDetailsQuery detailsQuery) {
        // Paged form of the detail query; detailsList below takes the same query type.
        IPage<SparePartsInventoryDetailsPageVo> page = inventoryService.detailsPage(detailsQuery);
        return PageResult.success(page);
    }

    /**
     * 查询备件明细库存列表
     */
    @GetMapping("/details/list")
    public ResponseEntity detailsList(SparePartsInventoryDetailsQuery detailsQuery) {
        // Returns a plain List, wrapped as ResponseEntity data rather than as a PageResult.
        List<SparePartsInventoryDetailsPageVo> list = inventoryService.detailsList(detailsQuery);
        return ResponseEntity.ok().setData(list);
    }

    /**
     * 备件记录
     */
    @GetMapping("/record/page")
    public PageResult<SparePartsInventoryRecordPageVo> recordPage(SparePartsInventoryRecordQuery recordQuery) {
        // Movement records come from the record service, not the inventory service.
        IPage<SparePartsInventoryRecordPageVo> page = recordService.getPage(recordQuery);
        return PageResult.success(page);
    }

    /**
     * 实物下架
     */
    @PostMapping("/selectsize")
    public ResponseEntity getSize(@RequestBody SparePartsInventoryDto inventoryDto) {

        // A POST with a JSON body although it only looks up; the found inventory view is returned
        // as data without a null check.
        SparePartsInventoryVo inventoryVo = inventoryService.selectInventory(inventoryDto);
        return ResponseEntity.ok().setData(inventoryVo);
    }

    /**
     * 实物盘点
     */
    @PostMapping("/updateposition")
    public ResponseEntity updatePosition(@RequestBody SparePartsInventoryDto inventoryDto) {
        // updateInventory's boolean becomes ok or a message-less error.
        boolean status = inventoryService.updateInventory(inventoryDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();

    }
    /**
     * App——备件入库
     * */
    @PostMapping("/app/storagelist")
    public ResponseEntity storageListApp(@RequestBody List<SparePartsInventoryStorageDto> storageDto){
        // Same service call as storageList, exposed under the app path.
        boolean status = inventoryService.sparePartsStorageList(storageDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * App——备件出库
     * */
    @PostMapping("/app/outbound")
    public ResponseEntity outboundApp(@RequestBody SparePartsInventoryOutboundDto outboundDto){
        // Same service call as outbound, exposed under the app path.
        boolean status = inventoryService.sparePartsOutbound(outboundDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * App——备件库存查询
     * */
    @GetMapping("/app/page")
    public PageResult<SparePartsInventoryAppPageVo> page(SparePartsInventoryQuery inventoryQuery,
                                                         HttpServletRequest request){
        // This overload of page differs from the web one by also taking the servlet request.
        // getHeader returns null when the "lang" header is absent, and that null is passed on to
        // the service unchanged.
        String language = request.getHeader("lang");
        IPage<SparePartsInventoryAppPageVo> page = inventoryService.getAppPage(inventoryQuery,language);
        return PageResult.success(page);
    }

    /**
     * App——备件库存查询——备件详情
     * */
    @GetMapping("/app/info/{itemId}")
    public ResponseEntity appinfo(@PathVariable("itemId") Long itemId,HttpServletRequest request){
        String language = request.getHeader("lang");
        // The item id comes from the path and the language from the "lang" header; the service's
        // view is returned as data.
        SparePartsInventoryAppPageVo appInfo = inventoryService.getAppInfo(itemId, language);
        return ResponseEntity.ok().setData(appInfo);
    }

    /**
     * App——实物下架——扫码查询
     * */
    @PostMapping("/app/selectsize")
    public ResponseEntity getAppSize(@RequestBody SparePartsInventoryDto inventoryDto) {

        // Same lookup as getSize, exposed under the app path.
        SparePartsInventoryVo inventoryVo = inventoryService.selectInventory(inventoryDto);
        return ResponseEntity.ok().setData(inventoryVo);
    }



}
