/*
 * Read-only endpoints under /app/purchase that fetch purchase requests and their detail lines from
 * the two purchase services and reshape them for a mobile client. Each handler calls one service,
 * then clears fields, relabels fields or flattens the result. Codes such as source, priority and
 * yes/no flags become English or Chinese labels depending on ContextUtil.isEnglish(). Category,
 * approval-state and spare-quality labels come from the dictionary service and are looked up by
 * the code's string form. A missing detail record or a null detail page ends in a DataException
 * instead of an empty response.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.seacon.backend.pms.query.PurchaseDetailQuery;
import com.norredex.seacon.backend.pms.query.PurchaseRequestQuery;
import com.norredex.seacon.backend.pms.service.PurchaseDetailService;
import com.norredex.seacon.backend.pms.service.PurchaseRequestService;
import com.norredex.seacon.backend.pms.vo.PurchaseDetailVo;
import com.norredex.seacon.backend.pms.vo.PurchaseRequestVo;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * APP采购
 */
@RestController
@RequestMapping("/app/purchase")
public class AppPurchaseController {

    @Autowired
    private PurchaseRequestService requestService;

    @Autowired
    private PurchaseDetailService detailService;

    /**
     * Supplies the Option lists that setMultiLangVal and getDetailSpareData turn into maps keyed
     * by Option value, so that stored codes can be resolved to localized labels.
     */
    @Autowired
    private DictDataService dictDataService;

    /**
     * Returns every request the service finds for the query's ship and item, with canEdit and
     * canApprove cleared on each record so the app receives no permission flags. A null or empty
     * list is returned as the data unchanged.
     */
    @GetMapping("/by/item")
    public ResponseEntity getByItem(PurchaseRequestQuery queryParams) {

        List<PurchaseRequestVo> requestList =
                requestService.getByItemId(queryParams.getShipId(), queryParams.getItemId());
        if (CollectionUtils.isNotEmpty(requestList)) {
            requestList.stream().forEach(it -> {
                it.setCanEdit(null);
                it.setCanApprove(null);
            });
        }
        return ResponseEntity.ok().setData(requestList);
    }

    /**
     * Pages requests through the service, swaps in the English ship name when English is active,
     * attaches localized category, state and source labels, and then nulls a fixed set of fields
     * on each record before the page is wrapped.
     */
    @GetMapping("/request/page")
    public PageResult listPage(PurchaseRequestQuery queryParams) {

        IPage<PurchaseRequestVo> resPage = requestService.getPage(queryParams);
        if (resPage != null && CollectionUtils.isNotEmpty(resPage.getRecords())) {
            resPage.getRecords().stream().forEach(it -> {
                if (ContextUtil.isEnglish()) {
                    it.setShipName(it.getShipNameEn());
                }
                // This call covers the whole record list, not just the current record, and it runs
                // on every iteration. The first pass therefore happens while every record's source
                // is still set, so source labels are computed before the source field of each
                // record is cleared below.
                setMultiLangVal(resPage.getRecords());
                // From here on, the cleared fields reach the client as null, so any client that
                // needs them must use getData instead.
                it.setShipNameEn(null);
                it.setShipId(null);
                it.setDepartment(null);
                it.setPriority(null);
                it.setApproveName(null);
                it.setItemNum(null);
                it.setCreateName(null);
                it.setReqNo(null);
                it.setReason(null);
                it.setSource(null);
            });
        }
        return PageResult.success(resPage);
    }

    /**
     * Fills categoryName, approveStatusName and sourceName on every record whose category and
     * approval status both appear in the dictionaries. The language chooses between labelEn and
     * label, and between the English and Chinese source texts.
     */
    private void setMultiLangVal(List<PurchaseRequestVo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<Option<String>> categoryList = dictDataService.getDictDataList("purchase_category_all");

        // Collectors.toMap throws IllegalStateException if the dictionary holds two options with
        // the same value, so the dictionary values must be unique.
        Map<String, Option<String>> categoryMap =
                categoryList.stream().collect(Collectors.toMap(Option::getValue, Function.identity()));

        List<Option<String>> stateList = dictDataService.getDictDataList("purchase_req_state");

        Map<String, Option<String>> stateMap =
                stateList.stream().collect(Collectors.toMap(Option::getValue, Function.identity()));

        // A record whose category or approval status is not in its dictionary is skipped whole. It
        // gets no category, state or source label, even if its source is set.
        for (PurchaseRequestVo vo : list) {
            if (!categoryMap.containsKey(vo.getCategory())
                    || !stateMap.containsKey(String.valueOf(vo.getApproveStatus()))) {
                continue;
            }
            if (ContextUtil.isEnglish()) {
                vo.setCategoryName(categoryMap.get(vo.getCategory()).getLabelEn());
                vo.setApproveStatusName(stateMap.get(String.valueOf(vo.getApproveStatus())).getLabelEn());
                // A null source leaves sourceName unset. The category and state labels assigned
                // above remain.
                if (vo.getSource() == null) {
                    continue;
                }
                // Only 1 means ship end. Any other non-null code, such as 2 or 7, is labelled as
                // the office/shore end.
                if (vo.getSource() == 1) {
                    vo.setSourceName("Ship End");
                } else {
                    vo.setSourceName("Office End");
                }
            } else {
                vo.setCategoryName(categoryMap.get(vo.getCategory()).getLabel());
                vo.setApproveStatusName(stateMap.get(String.valueOf(vo.getApproveStatus())).getLabel());
                if (vo.getSource() == null) {
                    continue;
                }
                if (vo.getSource() == 1) {
                    vo.setSourceName("船端");
                } else {
                    vo.setSourceName("岸端");
                }
            }
        }
    }

    /**
     * Loads one request by id and, if it exists, attaches localized source and priority labels. In
     * English, it also replaces the ship and category names with their English variants. A null
     * result is returned as null data rather than an error.
     */
    @GetMapping("/request/{id}")
    public ResponseEntity getData(@PathVariable Long id) {

        PurchaseRequestVo ret = requestService.getById(id);
        if (ret != null) {
            if (ContextUtil.isEnglish()) {
                ret.setShipName(ret.getShipNameEn());
                ret.setCategoryName(ret.getCategoryNameEn());
                // Unlike the page view, only source 1 or 2 gets a label here. A source of 3 leaves
                // sourceName as the service returned it, and the same holds for any priority other
                // than 1 or 2.
                if (ret.getSource() != null && ret.getSource() == 1) {
                    ret.setSourceName("Ship End");
                } else if (ret.getSource() != null && ret.getSource() == 2) {
                    ret.setSourceName("Office End");
                }
                if (ret.getPriority() != null && ret.getPriority() == 1) {
                    ret.setPriorityName("Normal");
                } else if (ret.getPriority() != null && ret.getPriority() == 2) {
                    ret.setPriorityName("Emergency");
                }
            } else {
                if (ret.getSource() != null && ret.getSource() == 1) {
                    ret.setSourceName("船端");
                } else if (ret.getSource() != null && ret.getSource() == 2) {
                    ret.setSourceName("岸端");
                }
                if (ret.getPriority() != null && ret.getPriority() == 1) {
                    ret.setPriorityName("正常");
                } else if (ret.getPriority() != null && ret.getPriority() == 2) {
                    ret.setPriorityName("紧急");
                }
            }
            // The English name fields are cleared only after they were copied above, and the raw
            // category code and attachment list are withheld from the app.
            ret.setShipNameEn(null);
            ret.setCategoryNameEn(null);
            ret.setAttachList(null);
            ret.setCategory(null);
        }
        return ResponseEntity.ok().setData(ret);
    }

    /**
     * Pages detail lines and flattens each into a map with id, title, subTitle, reqQty and a
     * numeric type: 1 for a spare part, 3 for an item in category "4", and 2 for any other item.
     * The result is wrapped in a hand-built PageResult whose total is the service page's total.
     */
    @GetMapping("/request/detail/page")
    public PageResult detailPage(PurchaseDetailQuery queryParams) {

        IPage<PurchaseDetailVo> resPage = detailService.getPage(queryParams);
        // A null page is treated as a bad request, so the null check in the next condition always
        // passes.
        if (resPage == null) {
            throw new DataException("Bad parameter!");
        }
        List<Map<String, Object>> ret = new ArrayList<>();
        if (resPage != null && CollectionUtils.isNotEmpty(resPage.getRecords())) {
            resPage.getRecords().stream().forEach(it -> {
                // A line with neither item nor spare item is still added as an empty map, so the
                // list length always equals the record count.
                Map<String, Object> lineData = new HashMap<>(8);
                if (it.getItem() != null) {
                    lineData.put("id", it.getId());
                    lineData.put("title", it.getItem().getDescription());
                    lineData.put("subTitle", it.getItem().getSpecification());
                    lineData.put("reqQty", it.getReqQuantity());
                    // For example, an item whose category is "4" gives type 3, and one whose
                    // category is "1" gives type 2. The category must be non-null here.
                    if (it.getItem().getCategory().equals("4")) {
                        lineData.put("type", 3);
                    } else {
                        lineData.put("type", 2);
                    }
                }
                // If a line carries both an item and a spare item, this block runs second and
                // overwrites every key with spare-part values and type 1.
                if (it.getSpareItem() != null) {
                    lineData.put("id", it.getId());
                    lineData.put("title", it.getSpareItem().getProductName());
                    lineData.put("subTitle", it.getSpareItem().getPartNumber());
                    lineData.put("reqQty", it.getReqQuantity());
                    lineData.put("type", 1);
                }
                ret.add(lineData);
            });
        }
        PageResult.Data<Map<String, Object>> data = new PageResult.Data();
        PageResult<Map<String, Object>> result = new PageResult();
        result.setCode(ResponseEntity.SUCCESS_CODE);
        data.setList(ret);
        // The total is taken from the service page, not from the list size, so paging on the
        // client matches the database count.
        data.setTotal(resPage.getTotal());
        result.setData(data);
        result.setMsg(ResponseEntity.SUCCESS_MESSAGE);
        return result;
    }

    /**
     * Returns the spare-part view of one detail line. It fails with DataException when the line is
     * missing or has no spare item, so book and material lines cannot be read here.
     */
    @GetMapping("/request/detail/spare/{id}")
    public ResponseEntity getDetailSpareData(@PathVariable Long id) {

        PurchaseDetailVo ret = detailService.getById(id);
        if (ret == null || ret.getSpareItem() == null) {
            throw new DataException("No data found!");
        }
        Map<String, Object> data = new HashMap<>(16);
        data.put("equipName", ret.getSpareItem().getProductName());
        data.put("partNum", ret.getSpareItem().getPartNumber());
        data.put("serialNo", ret.getSpareItem().getPartNumber());
        data.put("maker", ret.getSpareItem().getMaker());
        data.put("model", ret.getSpareItem().getModel());
        data.put("drawingNumber", ret.getSpareItem().getPlateDrawingNumber());
        data.put("spec", ret.getSpareItem().getItemSpecification());
        data.put("rob", ret.getRob());
        // The key is put with null first so the response always contains reqQualityName. It is
        // replaced only when the quality code is found in the dictionary.
        data.put("reqQualityName", null);
        if (ret.getReqQuality() != null) {
            // The spare-quality dictionary is loaded only when a quality is set. As above,
            // duplicate option values would make toMap throw.
            List<Option<String>> qualityList = dictDataService.getDictDataList("purchase_spare_quality");
            Map<String, Option<String>> categoryMap =
                    qualityList.stream().collect(Collectors.toMap(Option::getValue, Function.identity()));
            if (categoryMap.containsKey(String.valueOf(ret.getReqQuality()))) {
                if (ContextUtil.isEnglish()) {
                    data.put("reqQualityName", categoryMap.get(String.valueOf(ret.getReqQuality())).getLabelEn());
                } else {
                    data.put("reqQualityName", categoryMap.get(String.valueOf(ret.getReqQuality())).getLabel());
                }
            }
        }

        data.put("reqQuantity", ret.getReqQuantity());
        data.put("approveQuantity", ret.getApproveQuantity());
        data.put("remarkToOffice", ret.getRemarkToOffice());
        data.put("remarkToVendor", ret.getRemarkToVendor());
        // The md and sdoc flags map 1 to yes and 0 to no in the active language. Null or any other
        // value leaves the name null.
        data.put("mdRequiredName", null);
        data.put("sdocRequiredName", null);
        if (ContextUtil.isEnglish()) {
            if (ret.getMdRequired() != null && ret.getMdRequired() == 1) {
                data.put("mdRequiredName", "Yes");
            }
            if (ret.getMdRequired() != null && ret.getMdRequired() == 0) {
                data.put("mdRequiredName", "No");
            }
            if (ret.getSdocRequired() != null && ret.getSdocRequired() == 1) {
                data.put("sdocRequiredName", "Yes");
            }
            if (ret.getSdocRequired() != null && ret.getSdocRequired() == 0) {
                data.put("sdocRequiredName", "No");
            }
        } else {
            if (ret.getMdRequired() != null && ret.getMdRequired() == 1) {
                data.put("mdRequiredName", "是");
            }
            if (ret.getMdRequired() != null && ret.getMdRequired() == 0) {
                data.put("mdRequiredName", "否");
            }
            if (ret.getSdocRequired() != null && ret.getSdocRequired() == 1) {
                data.put("sdocRequiredName", "是");
            }
            if (ret.getSdocRequired() != null && ret.getSdocRequired() == 0) {
                data.put("sdocRequiredName", "否");
            }
        }
        return ResponseEntity.ok().setData(data);
    }

    /**
     * Returns the book view of one detail line, which needs an item and fails with DataException
     * otherwise. The category name follows the active language, and the other fields are copied as
     * stored.
     */
    @GetMapping("/request/detail/book/{id}")
    public ResponseEntity getDetailBookData(@PathVariable Long id) {

        PurchaseDetailVo ret = detailService.getById(id);
        if (ret == null || ret.getItem() == null) {
            throw new DataException("No data found!");
        }
        Map<String, Object> data = new HashMap<>(16);
        String categoryName = ret.getItem().getCategoryName();
        if (ContextUtil.isEnglish()) {
            categoryName = ret.getItem().getCategoryNameEn();
        }
        data.put("categoryName", categoryName);
        data.put("description", ret.getItem().getDescription());
        data.put("spec", ret.getItem().getSpecification());
        data.put("uom", ret.getItem().getUnitName());
        data.put("packingUom", ret.getPackingUmoName());
        data.put("rob", ret.getRob());
        data.put("reqQuantity", ret.getReqQuantity());
        data.put("remarkToOffice", ret.getRemarkToOffice());
        data.put("remarkToVendor", ret.getRemarkToVendor());
        data.put("approveQuantity", ret.getApproveQuantity());
        // reqEdition is the one field the book view adds over the material view, which instead
        // carries the md and sdoc flags.
        data.put("reqEdition", ret.getReqEdition());
        data.put("attachUrl", ret.getAttachUrl());
        data.put("brand", ret.getItem().getBrand());
        return ResponseEntity.ok().setData(data);
    }

    /**
     * Returns the material view of one detail line. It has the same item requirement and fields as
     * the book view, without reqEdition, and adds md and sdoc yes/no labels that follow the same
     * 1/0 rule as the spare view.
     */
    @GetMapping("/request/detail/material/{id}")
    public ResponseEntity getDetailMaterialData(@PathVariable Long id) {

        PurchaseDetailVo ret = detailService.getById(id);
        if (ret == null || ret.getItem() == null) {
            throw new DataException("No data found!");
        }
        Map<String, Object> data = new HashMap<>(16);
        String categoryName = ret.getItem().getCategoryName();
        if (ContextUtil.isEnglish()) {
            categoryName = ret.getItem().getCategoryNameEn();
        }
        data.put("categoryName", categoryName);
        data.put("description", ret.getItem().getDescription());
        data.put("spec", ret.getItem().getSpecification());
        data.put("uom", ret.getItem().getUnitName());
        data.put("packingUom", ret.getPackingUmoName());
        data.put("rob", ret.getRob());
        data.put("reqQuantity", ret.getReqQuantity());
        data.put("remarkToOffice", ret.getRemarkToOffice());
        data.put("remarkToVendor", ret.getRemarkToVendor());
        data.put("approveQuantity", ret.getApproveQuantity());
        data.put("attachUrl", ret.getAttachUrl());
        data.put("brand", ret.getItem().getBrand());
        data.put("mdRequiredName", null);
        data.put("sdocRequiredName", null);
        if (ContextUtil.isEnglish()) {
            if (ret.getMdRequired() != null && ret.getMdRequired() == 1) {
                data.put("mdRequiredName", "Yes");
            }
            if (ret.getMdRequired() != null && ret.getMdRequired() == 0) {
                data.put("mdRequiredName", "No");
            }
            if (ret.getSdocRequired() != null && ret.getSdocRequired() == 1) {
                data.put("sdocRequiredName", "Yes");
            }
            if (ret.getSdocRequired() != null && ret.getSdocRequired() == 0) {
                data.put("sdocRequiredName", "No");
            }
        } else {
            if (ret.getMdRequired() != null && ret.getMdRequired() == 1) {
                data.put("mdRequiredName", "是");
            }
            if (ret.getMdRequired() != null && ret.getMdRequired() == 0) {
                data.put("mdRequiredName", "否");
            }
            if (ret.getSdocRequired() != null && ret.getSdocRequired() == 1) {
                data.put("sdocRequiredName", "是");
            }
            if (ret.getSdocRequired() != null && ret.getSdocRequired() == 0) {
                data.put("sdocRequiredName", "否");
            }
        }
        return ResponseEntity.ok().setData(data);
    }
}
