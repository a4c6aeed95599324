/*
 * Stores and reads job plans, each identified by the combination of equipment code, model and job
 * code, using the MyBatis-Plus base service and its mapper. Paged and single-plan reads are handed
 * to mapper queries. `add` can create the job code before saving, and it retries when a code it
 * created clashes on insert. `update` and `delete` match rows on the three-part key rather than on
 * a row id.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.ProductJobPlanMapper;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanQuery;
import com.norredex.seacon.backend.pms.service.ProductJobPlanService;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanVo;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class ProductJobPlanServiceImpl extends BaseServiceImpl<ProductJobPlanMapper, ProductJobPlanEntity> implements ProductJobPlanService {
    @Override
    public Page<ProductJobPlanVo> selectByProductCode(ProductJobPlanQuery queryParams) {
        // Page number and size arrive as boxed numbers and are narrowed to int, so a null value in
        // either throws NullPointerException when unboxed.
        Page<ProductJobPlanVo> page = new Page<>(queryParams.getPageNum().intValue(), queryParams.getPageSize().intValue());
        return this.baseDao.queryPage(page, queryParams);
    }

    @Override
    public ProductJobPlanVo getByUniqueKey(String equipmentCode, String model, String jobCode) {
        // The query object carries only the three key fields, so the mapper looks up a single plan
        // by its key.
        ProductJobPlanQuery queryParams = new ProductJobPlanQuery();
        queryParams.setEquipmentCode(equipmentCode);
        queryParams.setModel(model);
        queryParams.setJobCode(jobCode);
        return this.baseDao.selectByUnique(queryParams);
    }

    @Override
    public Boolean add(ProductJobPlanEntity entity) {
        // This flag records whether the job code was created here, so the duplicate-key handler
        // retries only generated codes and never one the caller supplied.
        boolean generated = false;
        try{
            // With no job code, one is generated from the count of rows already stored for this
            // equipment code and model, moving on past any code already in use. Example: equipment
            // code E1 with 41 rows gets E1-JOB-000-042 when that code is free.
            if (entity.getJobCode() == null) {
                generated = true;
                // The stored row count is the starting point, and the loop adds one before
                // formatting, so the first candidate is the count plus one.
                Long bros = this.lambdaQuery()
                        .eq(ProductJobPlanEntity::getEquipmentCode, entity.getEquipmentCode())
                        .eq(ProductJobPlanEntity::getModel, entity.getModel())
                        .count();
                String jobCode;
                do {
                    bros = bros + 1;
                    // The number is zero-padded to six digits and split three-three, so 42 becomes
                    // 000-042. A seven-digit number such as 1234567 becomes 123-4567.
                    jobCode = entity.getEquipmentCode() + "-JOB-" + String.format("%06d", bros).replaceFirst("(\\d{3})(\\d{3})", "$1-$2");
                } while (jobCodeExists(entity, jobCode));
                entity.setJobCode(jobCode);
            }
            // A unique-constraint clash on insert arrives in the catch below as
            // DuplicateKeyException.
            return save(entity);
        }catch (DuplicateKeyException e){
            // A generated job code taken meanwhile by another add is generated again.
            if (generated && jobCodeExists(entity, entity.getJobCode())) {
                // Clearing the code makes the repeated call count again and look for a fresh code.
                entity.setJobCode(null);
                return add(entity);
            }
            throw new RuntimeException("duplicate key");
        }
    }

    /**
     * Returns true when at least one row has the same equipment code, model and job code.
     */
    private boolean jobCodeExists(ProductJobPlanEntity entity, String jobCode) {
        return this.lambdaQuery()
                .eq(ProductJobPlanEntity::getEquipmentCode, entity.getEquipmentCode())
                .eq(ProductJobPlanEntity::getModel, entity.getModel())
                .eq(ProductJobPlanEntity::getJobCode, jobCode)
                .count() > 0;
    }

    @Override
    public Boolean update(ProductJobPlanEntity entity) {
        // The WHERE clause is built from the entity's own key fields, so this method updates the
        // other columns but cannot change the key.
        LambdaUpdateWrapper<ProductJobPlanEntity> wrapper = new LambdaUpdateWrapper<ProductJobPlanEntity>()
                .eq(ProductJobPlanEntity::getEquipmentCode, entity.getEquipmentCode())
                .eq(ProductJobPlanEntity::getModel, entity.getModel())
                .eq(ProductJobPlanEntity::getJobCode, entity.getJobCode());
        return super.update(entity, wrapper);
    }

    @Override
    public Boolean delete(String equipmentCode, String model, String jobCode) {
        // The update wrapper serves here only as the WHERE condition for the delete.
        LambdaUpdateWrapper<ProductJobPlanEntity> wrapper = new LambdaUpdateWrapper<ProductJobPlanEntity>()
                .eq(ProductJobPlanEntity::getEquipmentCode, equipmentCode)
                .eq(ProductJobPlanEntity::getModel, model)
                .eq(ProductJobPlanEntity::getJobCode, jobCode);

        return super.remove(wrapper);
    }

    @Override
    public List<ProductJobPlanEntity> getByProductCodeAndBelongToModel(String productCode, String belongToModel) {
        // likeRight is a prefix match, so this returns plans whose equipment code starts with
        // productCode and whose belongToModel is equal.
        return this.lambdaQuery().likeRight(ProductJobPlanEntity::getEquipmentCode, productCode).eq(ProductJobPlanEntity::getBelongToModel, belongToModel).list();
    }
}
