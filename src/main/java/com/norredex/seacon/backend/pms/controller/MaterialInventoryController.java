/*
 * REST endpoints under /material/inventory for material stock held per ship. They cover paged and
 * listed stock views, inbound and outbound movements singly or as a batch, and stock lookups by
 * material ids or by DTO. They also cover position updates, paged movement records, and two app
 * endpoints that take a language from a request header. Each handler passes its input to
 * inventoryService, except the movement record page, which goes to recordService. Mutating
 * endpoints turn the service's boolean into a bare ok or a bare error, so no detail of a failure
 * reaches the caller.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryStorageDto;
import com.norredex.seacon.backend.pms.query.MaterialInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.query.MaterialInventoryQuery;
import com.norredex.seacon.backend.pms.query.MaterialInventoryRecordQuery;
import com.norredex.seacon.backend.pms.service.MaterialInventoryRecordService;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryAppPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryDetailsPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryRecordPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryVo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * (Material Inventory) 控制层
 *
 */
@RestController
@RequestMapping("/material/inventory")
public class MaterialInventoryController {

    /**
     * Handles every endpoint here except the movement record page.
     */
    @Autowired
    MaterialInventoryService inventoryService;

    /**
     * Used only by the movement record page.
     */
    @Autowired
    MaterialInventoryRecordService recordService;

    /**
     * 查询分页
     *
     * @return PageResult
     */
    @GetMapping("/page")
    public PageResult<MaterialInventoryPageVo> page(MaterialInventoryQuery inventoryQuery) {
        IPage<MaterialInventoryPageVo> page = inventoryService.getPage(inventoryQuery);
        return PageResult.success(page);
    }

    /**
     * 入库
     *
     * @param storageDto 入库具体参数
     * @return 执行结果
     */
    @PostMapping("/storage")
    public ResponseEntity storage(@RequestBody MaterialInventoryStorageDto storageDto) {

        // Inbound movement for one item: true maps to ok, and false maps to an error with no
        // message.
        boolean status = inventoryService.materialStorage(storageDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 批量入库
     *
     * @param storageDto 入库具体参数
     * @return 执行结果
     */
    @PostMapping("/storagelist")
    public ResponseEntity storageList(@RequestBody List<MaterialInventoryStorageDto> storageDto) {

        // The whole batch yields one boolean, so the response cannot say which entry failed.
        boolean status = inventoryService.materialStorageList(storageDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }


    /**
     * 出库
     *
     * @param outboundDto 出库具体参数
     * @return 执行结果
     */
    @PostMapping("/outbound")
    public ResponseEntity outbound(@RequestBody MaterialInventoryOutboundDto outboundDto) {

        // Outbound counterpart of storage, with the same boolean-to-response mapping.
        boolean status = inventoryService.materialOutbound(outboundDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 批量出库
     *
     * @param outboundDto 出库具体参数
     * @return 执行结果
     */
    @PostMapping("/outboundlist")
    public ResponseEntity outboundList(@RequestBody List<MaterialInventoryOutboundDto> outboundDto) {

        // Batch outbound; like batch storage, it reports one result for the whole list.
        boolean status = inventoryService.materialOutboundList(outboundDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 根据物料id查询库存
     * @param shipId 船舶id
     * @param materialIdLis 物料id列表
     * @return 查询的物料信息
     */
    @GetMapping("/select/{shipId}")
    public ResponseEntity selectOne(@PathVariable("shipId") Long shipId,@RequestParam("materialId") List<Long> materialIdLis) {
        // materialId is a required request parameter bound to a list, so it may be repeated or
        // comma-separated, e.g. materialId=5&materialId=7 or materialId=5,7. The lookup is scoped
        // to the ship in the path.
        List<MaterialInventoryVo> inventoryVo = inventoryService.select(shipId,materialIdLis);
        return ResponseEntity.ok().setData(inventoryVo);
    }

    /**
     * 根据物料id和船舶查找除了统计的库存后的真正库存
     * @param detailsQuery detailsQuery
     * @return 返回查找的信息
     */
    @GetMapping("/details/page")
    public PageResult<MaterialInventoryDetailsPageVo> detailsPage(MaterialInventoryDetailsQuery detailsQuery) {
        IPage<MaterialInventoryDetailsPageVo> page = inventoryService.detailsPage(detailsQuery);
        return PageResult.success(page);
    }

    /**
     * Takes the same query as the details page but returns every match without paging.
     */
    @GetMapping("/details/list")
    public ResponseEntity detailsList(MaterialInventoryDetailsQuery detailsQuery) {
        List<MaterialInventoryDetailsPageVo> list = inventoryService.detailsList(detailsQuery);
        return ResponseEntity.ok().setData(list);
    }

    /**
     * 查询分页出入库记录
     *
     * @param recordQuery 查询参数
     * @return 查询结果
     */
    @GetMapping("/record/page")
    public PageResult<MaterialInventoryRecordPageVo> recordPage(MaterialInventoryRecordQuery recordQuery) {
        // Movement records come from a separate service from the stock itself.
        IPage<MaterialInventoryRecordPageVo> page = recordService.getPage(recordQuery);
        return PageResult.success(page);
    }

    /**
     * 根据计量单位查询库存
     *
     * @param inventoryDto 查询参数
     * @return 查询结果
     */
    @PostMapping("/selectsize")
    public ResponseEntity getSize(@RequestBody MaterialInventoryDto inventoryDto) {
        // A read that takes a POST body; all lookup criteria travel in the DTO.
        MaterialInventoryVo inventoryVo = inventoryService.selectInventory(inventoryDto);
        return ResponseEntity.ok().setData(inventoryVo);
    }

    /**
     * 更新库位信息
     *
     * @param inventoryDto 更新参数
     * @return 执行结果
     */
    @PostMapping("/updateposition")
    public ResponseEntity updatePosition(@RequestBody MaterialInventoryDto inventoryDto) {
        // Reuses MaterialInventoryDto and the same boolean mapping as the movement endpoints.
        boolean status = inventoryService.updateInventory(inventoryDto);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * APP 接口
     * 查询分页
     *
     * @return PageResult
     */
    @GetMapping("/app/page")
    public PageResult<MaterialInventoryAppPageVo> appPage(MaterialInventoryQuery inventoryQuery, HttpServletRequest request) {
        String language;
        // Reads the lang header directly, so a request without it passes null to the service
        // rather than being rejected.
        language = request.getHeader("lang");
        IPage<MaterialInventoryAppPageVo> page = inventoryService.appList(inventoryQuery,language);
        return PageResult.success(page);
    }

    /**
     * APP 接口
     * 按id和物料编码找到对应的信息
     *
     * @param id           id
     * @param language     语言信息
     * @param ItemCoded    物料编码
     * @return 物料详情
     */
    @GetMapping("/app/{id}/{code}")
    public ResponseEntity selectDetailsById(@PathVariable("id") Long id, @RequestHeader("Lang") String language, @PathVariable("code") Long ItemCoded) {

        // Unlike the app page, Lang is a required header here, and a request without it is
        // rejected. HTTP header names ignore case, so this is the same header as lang. The code
        // segment must convert to Long, so 007 arrives as 7.
        return ResponseEntity.ok().setData(inventoryService.selectDetailsById(id,language,ItemCoded));
    }
}
