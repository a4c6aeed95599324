/*
 * Stores and reads the spare parts attached to job plans, each identified by product code, model,
 * job code and spare part number. Before inserting, the single and batch add methods look up the
 * parent plan through ProductJobPlanService, passing the product code as the equipment code. They
 * copy the plan's belongToModel onto the new rows. Batch add turns a DTO's list of part numbers
 * into one row per number. Update and delete match on the four-part key, and reads go through
 * mapper queries or lambda queries.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.ProductJobPlanSparePartMapper;
import com.norredex.seacon.backend.pms.dto.ProductJobPlanSparePartDto;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSarePartEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanSarePartQuery;
import com.norredex.seacon.backend.pms.service.ProductJobPlanService;
import com.norredex.seacon.backend.pms.service.ProductJobPlanSparePartService;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanSarePartVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class ProductJobPlanSparePartServiceImpl extends BaseServiceImpl<ProductJobPlanSparePartMapper, ProductJobPlanSarePartEntity> implements ProductJobPlanSparePartService {
    /**
     * The job plan service is used to confirm that the parent plan exists and to read its
     * belongToModel before any DTO-based insert.
     */
    @Autowired
    private ProductJobPlanService jobPlanService;

    @Override
    public Page<ProductJobPlanSarePartVo> queryPage(ProductJobPlanSarePartQuery queryParams) {
        // Page number and size are unboxed and narrowed to int, so a null value in either throws
        // NullPointerException.
        Page<ProductJobPlanSarePartVo> page = new Page<>(queryParams.getPageNum().intValue(), queryParams.getPageSize().intValue());
        return this.baseDao.queryPage(page, queryParams);
    }

    @Override
    public ProductJobPlanSarePartVo getByUniqueKey(String productCode, String model, String jobCode, String sparePartNumber) {
        // All four key fields are set, so the mapper returns a single spare part row.
        ProductJobPlanSarePartQuery queryParams = new ProductJobPlanSarePartQuery();
        queryParams.setProductCode(productCode);
        queryParams.setModel(model);
        queryParams.setJobCode(jobCode);
        queryParams.setSparePartNumber(sparePartNumber);
        return this.baseDao.queryOne(queryParams);
    }

    @Override
    public boolean add(ProductJobPlanSarePartEntity entity) {
        try{
            // The spare part's product code fills the equipment-code slot of the job plan key.
            ProductJobPlanEntity jobPlan = jobPlanService.getByUniqueKey(entity.getProductCode(), entity.getModel(), entity.getJobCode());
            if(jobPlan == null) {
                // This is a plain RuntimeException rather than DuplicateKeyException, so the catch
                // below lets it pass unchanged.
                throw new RuntimeException("job plan not exist");
            }
            // belongToModel always comes from the parent plan and overwrites any value the caller
            // set.
            entity.setBelongToModel(jobPlan.getBelongToModel());
            return save(entity);
        }catch (DuplicateKeyException e){
            throw new RuntimeException("duplicate key");
        }
    }

    @Override
    public boolean batchAdd(ProductJobPlanSparePartDto dto) {
        try {
             // A single lookup serves the whole batch, because every row shares the same product
             // code, model and job code.
             ProductJobPlanEntity jobPlan = jobPlanService.getByUniqueKey(dto.getProductCode(), dto.getModel(), dto.getJobCode());
            if(jobPlan == null) {
                throw new RuntimeException("job plan not exist");
            }
            // This must happen before the rows are built, because each row copies belongToModel
            // from the DTO.
            dto.setBelongToModel(jobPlan.getBelongToModel());
            List<ProductJobPlanSarePartEntity> listToSave = getProductJobPlanSarePartEntities(dto);
            // A part number repeated in the list, or one already stored for this plan, surfaces as
            // DuplicateKeyException and is reported as "duplicate key".
            return saveBatch(listToSave);
        } catch (DuplicateKeyException e) {
            throw new RuntimeException("duplicate key");
        }
    }

    @Override
    public boolean batchAdd(List<ProductJobPlanSarePartEntity> listToSave) {
        // This overload skips the parent-plan check, the belongToModel copy and the duplicate-key
        // mapping, so the rows must already be complete.
        return saveBatch(listToSave);
    }

    /**
     * Builds one row per part number, each starting with plannedQuantity 0. For example, [P1, P2]
     * gives two rows that differ only in part number, and an empty list gives no rows.
     */
    private static List<ProductJobPlanSarePartEntity> getProductJobPlanSarePartEntities(ProductJobPlanSparePartDto dto) {
        List<ProductJobPlanSarePartEntity> listToSave = new ArrayList<>();
        for (String p:dto.getPartNumberList()){
            ProductJobPlanSarePartEntity entity = new ProductJobPlanSarePartEntity();
            entity.setProductCode(dto.getProductCode());
            entity.setModel(dto.getModel());
            entity.setJobCode(dto.getJobCode());
            entity.setBelongToModel(dto.getBelongToModel());
            entity.setPlannedQuantity(0);
            entity.setSparePartNumber(p);
            listToSave.add(entity);
        }
        return listToSave;
    }

    @Override
    public boolean update(ProductJobPlanSarePartEntity entity) {
        // The key is taken from the entity itself, so only the non-key columns can change.
        LambdaUpdateWrapper<ProductJobPlanSarePartEntity> wrapper = new LambdaUpdateWrapper<ProductJobPlanSarePartEntity>()
                .eq(ProductJobPlanSarePartEntity::getProductCode, entity.getProductCode())
                .eq(ProductJobPlanSarePartEntity::getModel, entity.getModel())
                .eq(ProductJobPlanSarePartEntity::getJobCode, entity.getJobCode())
                .eq(ProductJobPlanSarePartEntity::getSparePartNumber, entity.getSparePartNumber());
        return super.update(entity, wrapper);
    }

    @Override
    public boolean deleteByUniqueKey(String productCode, String model, String jobCode, String sparePartNumber) {
        // The update wrapper serves only as the four-field WHERE condition for the delete.
        LambdaUpdateWrapper<ProductJobPlanSarePartEntity> wrapper = new LambdaUpdateWrapper<ProductJobPlanSarePartEntity>()
                .eq(ProductJobPlanSarePartEntity::getProductCode, productCode)
                .eq(ProductJobPlanSarePartEntity::getModel, model)
                .eq(ProductJobPlanSarePartEntity::getJobCode, jobCode)
                .eq(ProductJobPlanSarePartEntity::getSparePartNumber, sparePartNumber);
        return super.remove(wrapper);
    }

    @Override
    public List<ProductJobPlanSarePartEntity> getByProduct(String productCode, String model) {
        // Both product code and model are exact matches, unlike the prefix match used for job
        // plans.
        return this.lambdaQuery()
                .eq(ProductJobPlanSarePartEntity::getProductCode, productCode)
                .eq(ProductJobPlanSarePartEntity::getModel, model)
                .list();
    }

    @Override
    public List<ProductJobPlanSarePartEntity> getByProducts(List<ProductDetailEntity> detailEntities) {
        // The product detail list is handed to the mapper query unchanged.
        return this.baseDao.getByProducts(detailEntities);
    }
}
