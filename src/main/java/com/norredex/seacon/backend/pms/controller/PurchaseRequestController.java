/*
 * Exposes purchase requests over REST under /purchase/req, handing each call straight to one of
 * three services: requests, their detail lines and their attachments. Most write endpoints share
 * one convention: the service returns a String that is null or empty on success and otherwise
 * holds the error text, which becomes the error response. Reads wrap the service result as
 * response data, and the two page endpoints wrap a MyBatis-Plus page in a PageResult instead. No
 * state is kept here beyond the injected services.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.PurchaseAttachmentDto;
import com.norredex.seacon.backend.pms.dto.PurchaseDetailDto;
import com.norredex.seacon.backend.pms.dto.PurchaseRequestDto;
import com.norredex.seacon.backend.pms.query.PurchaseDetailQuery;
import com.norredex.seacon.backend.pms.query.PurchaseRequestQuery;
import com.norredex.seacon.backend.pms.service.PurchaseAttachmentService;
import com.norredex.seacon.backend.pms.service.PurchaseDetailService;
import com.norredex.seacon.backend.pms.service.PurchaseRequestService;
import com.norredex.seacon.backend.pms.vo.PurchaseDetailVo;
import com.norredex.seacon.backend.pms.vo.PurchaseRequestVo;

import java.util.List;
import java.util.Set;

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

@RestController
@RequestMapping("/purchase/req")
public class PurchaseRequestController {
    /**
     * Field injection; these three services are the controller's only collaborators.
     */
    @Autowired
    private PurchaseRequestService requestService;
    @Autowired
    private PurchaseDetailService detailService;
    @Autowired
    private PurchaseAttachmentService attachmentService;

    @PostMapping("/generate")
    public ResponseEntity generate() {
        // Nothing is read from the request; whatever generateReq produces is returned as data.
        return ResponseEntity.ok().setData(requestService.generateReq());
    }

    @PostMapping
    public ResponseEntity save(@RequestBody PurchaseRequestDto dto) {
        // Commons-lang StringUtils.isEmpty is true for both null and "", so either means success;
        // any other text is passed back verbatim as the error message.
        String ret = requestService.addPurchaseRequest(dto);
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    @PutMapping
    public ResponseEntity update(@RequestBody PurchaseRequestDto dto) {
        // Unlike the String-returning endpoints, update signals failure with a null view object,
        // reported with a fixed message; on success the updated view is returned as data.
        PurchaseRequestVo vo = requestService.updatePurchaseRequest(dto);
        if (vo == null) {
            return ResponseEntity.error("update failed");
        }
        return ResponseEntity.ok().setData(vo);
    }

    @PutMapping("/copy")
    public ResponseEntity copy(@RequestBody PurchaseRequestDto dto) {
        // Same String convention: null or empty means the copy succeeded.
        String ret = requestService.copyFromOldReq(dto);
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    @GetMapping("/page")
    public PageResult listPage(PurchaseRequestQuery queryParams) {
        // There is no @RequestBody, so the query object is bound from query-string parameters.
        IPage<PurchaseRequestVo> resPage = requestService.getPage(queryParams);
        return PageResult.success(resPage);
    }

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        return ResponseEntity.ok().setData(requestService.getById(id));
    }

    @GetMapping("/detail/page")
    public PageResult detailPage(PurchaseDetailQuery queryParams) {
        // Detail lines are paged with their own query type, separate from the request page above.
        IPage<PurchaseDetailVo> resPage = detailService.getPage(queryParams);
        return PageResult.success(resPage);
    }

    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = requestService.deleteById(id);
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    @DeleteMapping("/attach/{id}")
    public ResponseEntity deleteAttach(@PathVariable Long id) {
        // Attachment and detail deletes go to their own services but keep the same String
        // convention.
        String ret = attachmentService.deleteById(id);
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    @DeleteMapping("/detail/{id}")
    public ResponseEntity deleteDetail(@PathVariable Long id) {
        String ret = detailService.deleteById(id);
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    @PutMapping("/detail")
    public ResponseEntity updateDetail(@RequestBody PurchaseDetailDto dto) {
        // The service result is wrapped without any check, so the response is always ok and a
        // failure can only show in the data.
        return ResponseEntity.ok().setData(detailService.update(dto));
    }

    @PostMapping("/detail")
    public ResponseEntity addDetail(@RequestBody List<PurchaseDetailDto> dtoList) {
        Integer ret = detailService.addBatch(dtoList);
        // addBatch returns a count, so a null or a zero count is failure; the null check comes
        // first so that the Integer is never unboxed while null. For example, three rows added
        // gives 3 and ok.
        if (ret != null && ret > 0) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error("Fail to add purchase items!");
    }

    @PutMapping("/attach")
    public ResponseEntity updateAttach(@RequestBody PurchaseAttachmentDto dto) {
        return ResponseEntity.ok().setData(attachmentService.update(dto));
    }

    @PostMapping("/attach")
    public ResponseEntity addAttach(@RequestBody PurchaseAttachmentDto dto) {
        // The added attachment result is returned as data without a check.
        return ResponseEntity.ok().setData(attachmentService.add(dto));
    }

    @GetMapping("/by/item")
    public ResponseEntity getByItem(PurchaseRequestQuery queryParams) {
        // Only shipId and itemId are read from the bound query object; its other fields are
        // ignored here.
        return ResponseEntity.ok().setData(requestService.getByItemId(queryParams.getShipId(), queryParams.getItemId()));
    }

    @GetMapping("/getPurchaseFlowStatus/{reqId}")
    public ResponseEntity getPurchaseFlowStatus(@PathVariable("reqId") Long reqId) {
        return ResponseEntity.ok().setData(requestService.getPurchaseFlowStatus(reqId));
    }

    @GetMapping("/getStatusPie")
    public ResponseEntity getStatusPie(@RequestParam("shipIds") Set<Long> shipIds) {
        // Spring binds repeated or comma-separated shipIds values into the Set, so duplicates
        // collapse; the parameter is required, and leaving it out fails the request before the
        // service is called.
        return ResponseEntity.ok().setData(requestService.getStatusPie(shipIds));
    }

    @PostMapping("/cancel/{id}")
    public ResponseEntity cancelPurchase(@PathVariable Long id, @RequestBody PurchaseRequestDto dto) {
        // The id comes from the path; only cancelReason is read from the body.
        String ret = requestService.cancelPurchase(id, dto.getCancelReason());
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    @PostMapping("/reprocure/{id}")
    public ResponseEntity reprocure(@PathVariable Long id) {
        // Takes no body; the String convention applies.
        String ret = requestService.reprocure(id);
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    @PostMapping("/delay/{id}")
    public ResponseEntity delayPurchase(@PathVariable Long id, @RequestBody PurchaseRequestDto dto) {
        // Only delayRemark is read from the body; the request id comes from the path.
        String ret = requestService.delayPurchase(id, dto.getDelayRemark());
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    @PostMapping("/detail/append/{reqId}")
    public ResponseEntity appendDetail(@PathVariable Long reqId, @RequestBody List<PurchaseDetailDto> itemList) {
        // Appends items to an existing request; unlike addDetail, which checks a count, this uses
        // the String convention.
        String ret = requestService.appendDetail(reqId, itemList);
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }
}
