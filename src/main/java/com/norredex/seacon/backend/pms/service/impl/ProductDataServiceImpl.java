/*
 * Copies a product's catalogue data onto one ship as equipment records. copyToVessel builds an
 * equipment tree from the product, the ancestors the ship still lacks, and the products returned
 * for its code and belong-to model. From that tree it derives spare parts, job plans, plan spare
 * parts, plan attachments, SMS forms and letters. Each private getter looks up product-side rows
 * by code and model and keeps only rows that match an equipment row in the same list, taking that
 * row's ship id and, except for letters, its serial number. Everything is collected in memory
 * first and inserted at the end inside one transaction.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dto.ProductCopyDto;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSparePartEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentLetterEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSarePartEntity;
import com.norredex.seacon.backend.pms.entity.ProductSparePartEntity;
import com.norredex.seacon.backend.pms.entity.ServiceLetterEntity;
import com.norredex.seacon.backend.pms.query.ProductDetailQuery;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanAttachmentService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSMSFormService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSparePartService;
import com.norredex.seacon.backend.pms.service.EquipmentLetterService;
import com.norredex.seacon.backend.pms.service.EquipmentSparePartService;
import com.norredex.seacon.backend.pms.service.LetterService;
import com.norredex.seacon.backend.pms.service.ProductCodeService;
import com.norredex.seacon.backend.pms.service.ProductDataService;
import com.norredex.seacon.backend.pms.service.ProductDetailService;
import com.norredex.seacon.backend.pms.service.ProductJobPlanAttachmentService;
import com.norredex.seacon.backend.pms.service.ProductJobPlanSMSFormService;
import com.norredex.seacon.backend.pms.service.ProductJobPlanService;
import com.norredex.seacon.backend.pms.service.ProductJobPlanSparePartService;
import com.norredex.seacon.backend.pms.service.ProductSparePartService;
import com.norredex.seacon.backend.pms.vo.EquipmentMappedVesselsVo;
import com.norredex.seacon.backend.utils.EquipmentMultiColumnInUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *  包含了从产品复制数据到船舶相关表中的操作
 */
@Service
public class ProductDataServiceImpl implements ProductDataService {
    @Autowired
    private ProductCodeService codeService;
    @Autowired
    private EquipmentDetailService equipmentDetailService;
    @Autowired
    private EquipmentSparePartService equipmentSparePartService;
    @Autowired
    private EquipmentJobPlanService equipmentJobPlanService;
    @Autowired
    private ProductJobPlanService productJobPlanService;
    @Autowired
    private ProductDetailService productDetailService;
    @Autowired
    private ProductSparePartService productSparePartService;
    @Autowired
    private ProductJobPlanSparePartService jobPlanSparePartService;
    @Autowired
    private EquipmentJobPlanSparePartService equipmentJobPlanSparePartService;
    @Autowired
    private ProductJobPlanAttachmentService productJobPlanAttachmentService;
    @Autowired
    private EquipmentJobPlanAttachmentService equipmentJobPlanAttachmentService;
    @Autowired
    private ProductJobPlanSMSFormService productJobPlanSMSFormService;
    @Autowired
    private EquipmentJobPlanSMSFormService equipmentJobPlanSMSFormService;
    @Autowired
    private LetterService productLetterService;
    @Autowired
    private EquipmentLetterService equipmentLetterService;
    /**
     * Alert-day count read from the spring.maintenance.job.defaultAlertDays property; it is 7 when
     * the property is not set.
     */
    @Value("${spring.maintenance.job.defaultAlertDays:7}")
    private Integer defaultDays;

    @Override
    @Transactional
    public void copyToVessel(ProductCopyDto dto) {
        String productCode = dto.getProductCode();
        String model = dto.getModel();
        EquipmentDetailEntity oneByUniqueKey = equipmentDetailService.getOneByUniqueKey(productCode, model, dto.getShipId(),null);
        if (Objects.nonNull(oneByUniqueKey)) {
            throw new RuntimeException("Data already exists, please do not add duplicates");
        }
        // Expects a product row to exist for this code and model, since its parent fields are read
        // directly on the next lines.
        ProductDetailEntity product = productDetailService.getByUnique(productCode, model);
        List<ProductDetailEntity> addProductDetailList = new ArrayList<>();

        String parentCode = product.getParentProduct();
        String parentModel = product.getParentModel();
        //获取所有当前model为同一父model的所有products
        List<ProductDetailEntity> childrenProducts = productDetailService.getAllByCodeAndBelongModel(productCode,product.getBelongToModel());
        // Walks up the ancestor chain one level per pass, collecting ancestors the ship does not
        // have yet. The walk stops when neither a product row nor a code row exists for the next
        // parent code, or when the ship already holds equipment for that parent. As a result, only
        // the missing upper part of the tree is created.
        while(true){
            ProductDetailEntity parent = productDetailService.getByUnique(parentCode, parentModel);
            // 如果无父设备,检查如果根设备,结束循环
            if(Objects.isNull(parent)){
                ProductCodeEntity code = codeService.getByCode(parentCode);
                if(Objects.isNull(code)){
                    break;
                }
                // A code with no product row becomes a synthetic category node with model and
                // parent model "0". Its next lookup therefore uses the code's own parent code
                // together with model "0".
                parent = new ProductDetailEntity();
                parent.setProductName(code.getName());
                parent.setProductCode(code.getCode());
                parent.setParentProduct(code.getParentCode());
                parent.setModel("0");
                parent.setParentModel("0");
            }
            // Equipment already on this ship for this parent ends the walk, and that parent is not
            // added again.
            List<EquipmentDetailEntity> equipmentDetails = equipmentDetailService.getByModel(dto.getShipId(), parent.getProductCode(), parent.getModel());
            if(!equipmentDetails.isEmpty()){
                break;
            }
            addProductDetailList.add(parent);
            parentCode = parent.getParentProduct();
            parentModel = parent.getParentModel();
        }
        // Ancestors come first, nearest to farthest, followed by the children. If a code and model
        // pair appears twice, the findFirst lookups below pick the earlier entry.
        addProductDetailList.addAll(childrenProducts);

        String belongToModel = product.getBelongToModel();
        // Spare parts are fetched for the product code and belong-to model. The loop further down
        // filters them against the equipment being created.
        List<ProductSparePartEntity> productSpareParts = productSparePartService.getByProductCodeAndBelongModel(productCode, belongToModel);
        List<EquipmentDetailEntity> equipmentDetails = new ArrayList<>();
        // 转化 product为 equipment
        for (ProductDetailEntity productDetail : addProductDetailList) {
            EquipmentDetailEntity equipmentDetail = new EquipmentDetailEntity();
            // Matching properties are copied first, then the key fields are set explicitly. A null
            // parent code or parent model becomes "0", the marker used here for "no parent".
            BeanUtil.copyProperties(productDetail, equipmentDetail);
            equipmentDetail.setProductCode(productDetail.getProductCode());
            equipmentDetail.setModel(productDetail.getModel());
            equipmentDetail.setProductName(productDetail.getProductName());
            equipmentDetail.setParentModel(productDetail.getParentModel() == null ? "0" : productDetail.getParentModel());
            equipmentDetail.setParentProduct(productDetail.getParentProduct() == null ? "0" : productDetail.getParentProduct());
            equipmentDetail.setShipId(dto.getShipId());
            // Each new row gets a distinct placeholder serial of the form default_sn followed by a
            // generated id. Child rows point to it through parentSerialNumber.
            equipmentDetail.setSerialNumber("default_sn" + IdGenerator.getInstance().nextId());
            if (equipmentDetail.getParentModel().equals("0")) {
                equipmentDetail.setParentSerialNumber("0");
            }
            // Synthetic category nodes (model "0") all get serial "0" instead. For example, a
            // category built from a code row has serial "0" whatever its code.
            if(equipmentDetail.getModel().equals("0")) {
                equipmentDetail.setSerialNumber("0");
            }
            equipmentDetails.add(equipmentDetail);
        }
        //设置Equipment的parentSerialNumber
        for (EquipmentDetailEntity equipmentDetail : equipmentDetails) {
            // Links each row to its parent inside this batch by product code and model. A parent
            // outside the batch, such as an ancestor already on the ship or a top-level node,
            // yields "0".
            EquipmentDetailEntity parent = equipmentDetails.stream()
                    .filter(e -> e.getProductCode().equals(equipmentDetail.getParentProduct()) && e.getModel().equals(equipmentDetail.getParentModel()))
                    .findFirst()
                    .orElse(null);
            equipmentDetail.setParentSerialNumber(parent == null ? "0" : parent.getSerialNumber());
        }
        // The copied product itself must be in the list, coming from the children query or the
        // ancestor chain. If it is absent, get() throws NoSuchElementException and nothing is
        // inserted.
        EquipmentDetailEntity thisEquipmentDetail = equipmentDetails.stream()
                .filter(e -> e.getProductCode().equals(productCode) && e.getModel().equals(model))
                .findFirst()
                .get();

        List<EquipmentSparePartEntity> equipmentSpareParts = new ArrayList<>();
        Snowflake snowflake = IdUtil.getSnowflake();
        for (ProductSparePartEntity productSparePart : productSpareParts) {
            // Skips spare parts whose code and model match no equipment row in this batch.
            if(equipmentDetails.stream().noneMatch(e ->e.getProductCode().equals(productSparePart.getProductCode()) && e.getModel().equals(productSparePart.getModel()))){
                continue;
            }
            EquipmentSparePartEntity equipmentSparePart = new EquipmentSparePartEntity();
            BeanUtil.copyProperties(productSparePart, equipmentSparePart);
            equipmentSparePart.setShipId(dto.getShipId());
            // itemCode is a Hutool snowflake id rendered as a string, and itemId is a separate
            // numeric id from IdGenerator, so every copy gets fresh identifiers.
            equipmentSparePart.setItemCode(snowflake.nextIdStr());
            equipmentSparePart.setItemId(IdGenerator.getInstance().nextId());
            equipmentSpareParts.add(equipmentSparePart);
        }
        //添加
        List<EquipmentJobPlanEntity> jobPlans = getJobPlanToCopy(productCode, thisEquipmentDetail.getBelongToModel(), dto.getShipId(),thisEquipmentDetail.getSerialNumber(),equipmentDetails);
        List<EquipmentJobPlanSparePartEntity> jobPlanSpareParts = getJobPlanSparePartToCopy(equipmentDetails);
        List<EquipmentJobPlanAttachmentEntity> jobPlanAttachments = getJobPlanAttachmentToCopy(equipmentDetails,dto.getShipId());
        List<EquipmentJobPlanSMSFormEntity> jobPlanSMSForms = getJobPlanSMSFormToCopy(equipmentDetails);
        List<EquipmentLetterEntity> letters = getLetterToCopy(equipmentDetails);
        // Inserts run only after every list is built: equipment rows first, then the rows that
        // reference their serial numbers. All of them share the method's transaction.
        equipmentDetailService.batchInsertAndSetState(equipmentDetails);
        equipmentSparePartService.batchInsert(equipmentSpareParts);
        equipmentJobPlanService.batchAdd(jobPlans);
        equipmentJobPlanSparePartService.batchAdd(jobPlanSpareParts);
        equipmentJobPlanAttachmentService.batchAdd(jobPlanAttachments);
        equipmentJobPlanSMSFormService.batchAdd(jobPlanSMSForms);
        equipmentLetterService.saveBatch(letters);
    }



    /**
     * Builds key-only product objects carrying just code and model, used as lookup keys for the
     * getByProducts queries.
     */
    private List<ProductDetailEntity> getProductFromEquipment(List<EquipmentDetailEntity> equipmentDetails) {
        List<ProductDetailEntity> productDetails = new ArrayList<>();
        for (EquipmentDetailEntity equipmentDetail : equipmentDetails) {
            ProductDetailEntity productDetail = new ProductDetailEntity();
            productDetail.setProductCode(equipmentDetail.getProductCode());
            productDetail.setModel(equipmentDetail.getModel());
            productDetails.add(productDetail);
        }
        return productDetails;
    }
    //获取letter
    private List<EquipmentLetterEntity> getLetterToCopy(List<EquipmentDetailEntity> equipmentDetails) {
        List<EquipmentLetterEntity> LetterToAdd = new ArrayList<>();
        // Each key is a two-element array of product code and model, passed with productStr to the
        // composite IN query in EquipmentMultiColumnInUtil.
        List<Object[]> keys = equipmentDetails.stream().map(e -> new Object[]{e.getProductCode(), e.getModel()}).collect(Collectors.toList());
        List<ServiceLetterEntity> productLetters = EquipmentMultiColumnInUtil.selectByCompositeIn(productLetterService, EquipmentMultiColumnInUtil.productStr, keys);
        for (ServiceLetterEntity productLetter : productLetters) {
            // Each letter is tied to the first equipment row with the same code and model. A
            // letter with no such row is skipped, so each source letter yields at most one copy.
            EquipmentDetailEntity equipmentDetail = equipmentDetails.stream()
                    .filter(e -> e.getProductCode().equals(productLetter.getProductCode()) && e.getModel().equals(productLetter.getModel()))
                    .findFirst()
                    .orElse(null);
            if (equipmentDetail == null) {
                continue;
            }
            EquipmentLetterEntity equipmentLetterEntity = new EquipmentLetterEntity();
            BeanUtil.copyProperties(productLetter, equipmentLetterEntity);
            // Letters take only the ship id from the equipment row; no serial number is set on
            // them.
            equipmentLetterEntity.setShipId(equipmentDetail.getShipId());
            LetterToAdd.add(equipmentLetterEntity);
        }
        return LetterToAdd;
    }

    //获取planSMSForm
    private List<EquipmentJobPlanSMSFormEntity> getJobPlanSMSFormToCopy(
            List<EquipmentDetailEntity> equipmentDetails
    ) {
        List<EquipmentJobPlanSMSFormEntity> smsFormsToAdd = new ArrayList<>();
        List<ProductDetailEntity> productDetails=getProductFromEquipment(equipmentDetails);
        // Fetches SMS forms for every code and model pair in the batch in one call, rather than
        // one query per equipment row.
        List<ProductJobPlanSMSFormEntity> productJobsSMSForms = productJobPlanSMSFormService.getByProducts(productDetails);
        for (ProductJobPlanSMSFormEntity productJobsSMSForm : productJobsSMSForms) {
            EquipmentDetailEntity equipmentDetail = equipmentDetails.stream()
                    .filter(e -> e.getProductCode().equals(productJobsSMSForm.getProductCode()) && e.getModel().equals(productJobsSMSForm.getModel()))
                    .findFirst()
                    .orElse(null);
            if (equipmentDetail == null) {
                continue;
            }
            EquipmentJobPlanSMSFormEntity equipmentJobPlanSMSForm = new EquipmentJobPlanSMSFormEntity();
            BeanUtil.copyProperties(productJobsSMSForm, equipmentJobPlanSMSForm);
            // The serial number ties the form to the specific new equipment row, since several
            // ships can hold the same product.
            equipmentJobPlanSMSForm.setSerialNumber(equipmentDetail.getSerialNumber());
            equipmentJobPlanSMSForm.setShipId(equipmentDetail.getShipId());
            smsFormsToAdd.add(equipmentJobPlanSMSForm);
        }
        return smsFormsToAdd;
    }

    //获取计划附件
    private List<EquipmentJobPlanAttachmentEntity> getJobPlanAttachmentToCopy(List<EquipmentDetailEntity> equipmentDetails,Long shipId) {
        // The ship id comes from the parameter here rather than from the row. It is the same value
        // either way, because copyToVessel sets the request's ship id on every row.
        List<EquipmentJobPlanAttachmentEntity> attachmentToAdd = new ArrayList<>();        List<ProductDetailEntity> productDetails=getProductFromEquipment(equipmentDetails);
        List<ProductJobPlanAttachmentEntity> productJobsAttachments = productJobPlanAttachmentService.getByProducts(productDetails);
        for (ProductJobPlanAttachmentEntity productJobsAttachment : productJobsAttachments) {
            EquipmentDetailEntity equipmentDetail = equipmentDetails.stream()
                    .filter(e -> e.getProductCode().equals(productJobsAttachment.getProductCode()) && e.getModel().equals(productJobsAttachment.getModel()))
                    .findFirst()
                    .orElse(null);
            if (equipmentDetail == null) {
                continue;
            }
            EquipmentJobPlanAttachmentEntity equipmentJobPlanAttachment = new EquipmentJobPlanAttachmentEntity();
            BeanUtil.copyProperties(productJobsAttachment, equipmentJobPlanAttachment);
            equipmentJobPlanAttachment.setShipId(shipId);
            equipmentJobPlanAttachment.setSerialNumber(equipmentDetail.getSerialNumber());
            attachmentToAdd.add(equipmentJobPlanAttachment);
        }
        return attachmentToAdd;
    }

    //获取计划预设备件
    private List<EquipmentJobPlanSparePartEntity> getJobPlanSparePartToCopy(List<EquipmentDetailEntity> equipmentDetails) {
        List<EquipmentJobPlanSparePartEntity> jobPlanToAdd = new ArrayList<>();
        List<ProductDetailEntity> productDetails=getProductFromEquipment(equipmentDetails);
        // Plan spare parts are matched to equipment rows by product code and model, the same way
        // as the SMS forms and attachments.
        List<ProductJobPlanSarePartEntity> productJobsSpareParts = jobPlanSparePartService.getByProducts(productDetails);
        for (ProductJobPlanSarePartEntity productJobsSparePart : productJobsSpareParts) {
            EquipmentDetailEntity equipmentDetail = equipmentDetails.stream()
                    .filter(e -> e.getProductCode().equals(productJobsSparePart.getProductCode())&& e.getModel().equals(productJobsSparePart.getModel()))
                    .findFirst()
                    .orElse(null);
            if (equipmentDetail == null) {
                continue;
            }
            EquipmentJobPlanSparePartEntity equipmentJobPlanSparePart = new EquipmentJobPlanSparePartEntity();
            BeanUtil.copyProperties(productJobsSparePart, equipmentJobPlanSparePart);
            equipmentJobPlanSparePart.setShipId(equipmentDetail.getShipId());
            // The serial number links the part to the new equipment row's job plans on this ship.
            equipmentJobPlanSparePart.setSerialNumber(equipmentDetail.getSerialNumber());
            jobPlanToAdd.add(equipmentJobPlanSparePart);
        }
        return jobPlanToAdd;
    }

    //计划数据
    private List<EquipmentJobPlanEntity> getJobPlanToCopy(String productCode, String model,  Long shipId,String serialNumber,
                                                          List<EquipmentDetailEntity> equipmentDetails) {
        // Plans are matched to equipment by their equipmentCode field and model, not by
        // productCode. For example, a plan with equipmentCode C and model M goes to the new row
        // for C and M if one exists; otherwise it is dropped.
        List<ProductJobPlanEntity> productJobs = productJobPlanService
                .getByProductCodeAndBelongToModel(productCode, model);
        List<EquipmentJobPlanEntity> jobPlanToAdd = new ArrayList<>();
        for (ProductJobPlanEntity productJob : productJobs) {
            EquipmentDetailEntity equipmentDetail = equipmentDetails.stream()
                    .filter(e -> e.getProductCode().equals(productJob.getEquipmentCode()) && e.getModel().equals(productJob.getModel()))
                    .findFirst()
                    .orElse(null);
            if (equipmentDetail == null) {
                continue;
            }
            EquipmentJobPlanEntity equipmentJobPlan = new EquipmentJobPlanEntity();
            BeanUtil.copyProperties(productJob, equipmentJobPlan);
            equipmentJobPlan.setShipId(shipId);
            equipmentJobPlan.setSerialNumber(equipmentDetail.getSerialNumber());
            // Each copied plan gets a new planId, so it never shares an id with its product-side
            // source or with copies on other ships.
            equipmentJobPlan.setPlanId(IdGenerator.getInstance().nextId());
            jobPlanToAdd.add(equipmentJobPlan);
        }
        return jobPlanToAdd;
    }

    @Override
    public IPage<EquipmentMappedVesselsVo> queryMappedVesselsPage(ProductDetailQuery query) {
        // Delegates unchanged to the equipment detail service, which does the paging.
        return equipmentDetailService.queryMappedVesselsPage(query);
    }

}
