/*
 * Coordinates deleting, editing and copying equipment records on a ship by calling one service per
 * linked table, and keeps the Redis equipment cache in step. Each piece of equipment is identified
 * by ship id, product code, model and serial number, and every linked table is reached through
 * those four values. Deleting gathers the device and its descendants, removes their rows from
 * every linked service, then clears their Redis keys. Editing a model or serial number first
 * rewrites the linked rows and then the detail row. Copying builds all new rows in memory, saves
 * them in one batch per table, then recurses into child equipment.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.common.core.utils.StringUtil;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSparePartEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanEntity;
import com.norredex.seacon.backend.pms.service.EquipmentConditionService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentEditService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanAttachmentService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanProcedureService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSMSFormService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSparePartService;
import com.norredex.seacon.backend.pms.service.EquipmentLetterService;
import com.norredex.seacon.backend.pms.service.EquipmentSparePartService;
import com.norredex.seacon.backend.pms.service.EquipmentSpecificationService;
import com.norredex.seacon.backend.pms.service.EquipmentSurveyService;
import com.norredex.seacon.backend.utils.EquipmentDeleteUtil;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EquipmentEditServiceImpl implements EquipmentEditService {

    private static final Logger log = LoggerFactory.getLogger(EquipmentEditServiceImpl.class);

    /**
     * The services below are all reached through the same four equipment fields. The delete flow
     * passes the EquipmentKey list to most of them, and the rename flow passes the same update
     * DTO, so a table added to one flow usually needs adding to the others.
     */
    @Autowired
    private EquipmentDetailService detailService;

    @Autowired
    private EquipmentSparePartService sparePartService;

    @Autowired
    private EquipmentJobPlanService jobPlanService;

    @Autowired
    private EquipmentJobPlanSMSFormService jobPlanSMSFormService;

    @Autowired
    private EquipmentJobPlanSparePartService jobPlanSparePartService;

    @Autowired
    private EquipmentJobPlanProcedureService jobPlanProcedureService;

    @Autowired
    private EquipmentJobPlanAttachmentService attachmentService;

    @Autowired
    private EquipmentSurveyService equipmentSurveyService;

    @Autowired
    private EquipmentSpecificationService specificationService;

    @Autowired
    private EquipmentConditionService equipmentConditionService;

    @Autowired
    private EquipmentLetterService letterService;

    /**
     * 收集给定设备的所有Redis缓存键（主键、旧型号键、旧序列号键、子设备键）并统一删除
     * @param equipmentDetailEntities
     */
    private void deleteRedisState(List<EquipmentDetailEntity> equipmentDetailEntities) {
        // A set is used because parents and children can produce the same derived key, for example
        // a shared subs key, and delKeys is then called only once with each distinct key.
        Set<String> keysToRemove = new HashSet<>();

        // 遍历待删除的设备详情实体, 移除指定缓存键
        for (EquipmentDetailEntity equipmentDetailEntity : equipmentDetailEntities) {
            // 获取当前设备的主缓存键
            String redisKey = EquipmentRedisUtil.getEquipmentKey(equipmentDetailEntity.getShipId(),
                equipmentDetailEntity.getProductCode(), equipmentDetailEntity.getModel(),
                equipmentDetailEntity.getSerialNumber());
            // 获取当前设备的oldModel缓存键
            String oldModel = EquipmentRedisUtil.getEquipmentOldModelRedisKey(equipmentDetailEntity);
            // 获取当前设备的oldSerialNumber缓存键
            String oldSerialNumberKey =
                EquipmentRedisUtil.getEquipmentOldSerialNumberRedisKey(equipmentDetailEntity);
            // 获取当前设备的subsKey缓存键
            String subsKey = EquipmentRedisUtil.SubsKey(equipmentDetailEntity);

            // 将主缓存键、旧序列号缓存键、旧型号缓存键、子缓存键添加到待删除键列表
            keysToRemove.add(redisKey);
            // The old-serial-number and old-model keys are built from the entity as it is now, so
            // they are removed whether or not the device was ever renamed.
            keysToRemove.add(oldSerialNumberKey);
            keysToRemove.add(oldModel);
            keysToRemove.add(subsKey);

            // 获取当前设备的所有子缓存键
            Set<String> subKeys = EquipmentRedisUtil.getEquipmentSubKeys(equipmentDetailEntity);
            // 若存在子缓存键, 则将子缓存键添加到待删除键列表
            if (!subKeys.isEmpty()) {
                // The sub keys are merged only when present; an empty set adds nothing, and the
                // outer loop still runs for every device in the list.
                keysToRemove.addAll(subKeys);

            }
        }
        // 删除所有收集到的Redis缓存键
        EquipmentRedisUtil.delKeys(keysToRemove);
    }


    /**
     * 删除设备及其关联信息并设置设备状态
     * @param productCode 设备编号
     * @param model 设备型号
     * @param shipId 船舶ID
     * @param serialNumber 设备序列号
     * @return 删除操作是否成功
     */
    @Override
    public Boolean deleteByProductCodeAndSetState(String productCode, String model, Long shipId, String serialNumber) {
        // 删除设备
        if (!deleteByProductCode(productCode, model, shipId, serialNumber)) {
            // When the device is not found, nothing is deleted and the Redis state is not written.
            // On success, state code 3 is written only after deleteByProductCode has already
            // removed the device's cache keys, so the cleanup cannot erase it.
            return false;
        }
        // 设置设备状态
        EquipmentRedisUtil.setEquipmentState(shipId, productCode, model, serialNumber, 3);
        return true;
    }

    /**
     * 根据设备编号删除设备
     * @param productCode 设备编号
     * @param model 设备型号
     * @param shipId 船舶ID
     * @param serialNumber 设备序列号
     * @return 删除操作是否成功
     */
    @Override
    @Transactional
    public Boolean deleteByProductCode(String productCode, String model, Long shipId, String serialNumber) {
        // 查询设备详情
        EquipmentDetailEntity equipmentDetailEntity =
            detailService.getOneByUniqueKey(productCode, model, shipId, serialNumber);
        // 没这个就结束了
        if (equipmentDetailEntity == null) {
            // A missing device is only logged and reported as false, not thrown, so callers must
            // check the returned Boolean.
            log.error("equipment not exist");
            return false;
        }

        // 获取子设备
        List<EquipmentDetailEntity> equipmentDetailEntities =
            detailService.getAllChildren(shipId, productCode, model, serialNumber);
        // The same key list drives every table delete below. The existing comment describes it as
        // covering both the parent and its children, so the device itself is expected to be in the
        // getAllChildren result.
        List<EquipmentDeleteUtil.EquipmentKey> keys = getKeys(equipmentDetailEntities);

        // 删除父、子设备的所有关联信息
        EquipmentDeleteUtil.deleteByEquipmentList(detailService, keys);
        EquipmentDeleteUtil.deleteByEquipmentList(equipmentSurveyService, keys);
        EquipmentDeleteUtil.deleteByEquipmentList(specificationService, keys);
        EquipmentDeleteUtil.deleteByEquipmentList(equipmentConditionService, keys);
        EquipmentDeleteUtil.deleteByEquipmentList(attachmentService, keys);
        // Job plans keep the product code in the equipment_code column, as the lambdaQuery in
        // copyEquipment also shows, so that column name is passed explicitly instead of the
        // default one.
        EquipmentDeleteUtil.deleteByEquipmentList(jobPlanService, keys, "equipment_code");
        EquipmentDeleteUtil.deleteByEquipmentList(jobPlanSMSFormService, keys);
        EquipmentDeleteUtil.deleteByEquipmentList(jobPlanSparePartService, keys);
        EquipmentDeleteUtil.deleteByEquipmentList(jobPlanProcedureService, keys);
        // Spare parts and letters take the full entity list instead of EquipmentKey values, so
        // their delete rules come from their own services.
        sparePartService.deleteByEquipment(equipmentDetailEntities);
        letterService.deleteByEquipment(equipmentDetailEntities);

        // 此处适用于独立计数的R.Hrs设备的删除操作
        if (equipmentDetailEntity.getRHrsSeparately() != null && equipmentDetailEntity.getRHrsSeparately()) {
            // 删除的是独立记录R.Hrs的设备时，更新计数
            detailService.updateCounter(equipmentDetailEntity);
        }

        // 重置设备、job plan的状态
        deleteRedisState(equipmentDetailEntities);

        // The Redis keys are cleared only after every table delete and the R.Hrs counter update,
        // so a failure in an earlier step leaves the cache untouched.
        return true;
    }

    /**
     * 获取设备信息.
     * 将输入的设备实体列表转换为包含关键设备信息的键值对列表.
     *
     * @param equipmentDetailEntities 设备实体列表.
     * @return 包含设备关键信息的键值对列表.
     */
    private List<EquipmentDeleteUtil.EquipmentKey> getKeys(List<EquipmentDetailEntity> equipmentDetailEntities) {
        // One EquipmentKey is built per entity, in list order. An empty input gives an empty list,
        // and each delete above then receives no keys.
        List<EquipmentDeleteUtil.EquipmentKey> keys = new ArrayList<>();
        // 遍历设备实体列表
        equipmentDetailEntities.forEach(e -> {
            // 将设备的船ID、产品代码、型号和序列号作为键添加到键值列表中
            keys.add(new EquipmentDeleteUtil.EquipmentKey(e.getShipId(), e.getProductCode(), e.getModel(),
                e.getSerialNumber()));
        });
        return keys;
    }


    /**
     * 更新产品详情并设置状态.
     * 此方法首先更新产品的相关信息，如名称、型号等，并在必要时更新相关子实体信息.
     * 它还负责将更新后的产品详情保存到数据存储中.
     *
     * @param productDetail 要更新的产品详情对象.
     * @return 更新操作的结果.
     */
    @Override
    @Transactional
    public Boolean updateAndSetState(EquipmentDetailUpdateDto productDetail) {
        // 如果序列号为空但有旧序列号，则使用旧序列号
        if (StringUtil.isEmpty(productDetail.getSerialNumber()) &&
            !StringUtil.isEmpty(productDetail.getOldSerialNumber())) {
            // Blank new values fall back to the old ones. For example, a serial number of "" with
            // an old serial number of "SN1" becomes "SN1", and the comparison below then sees no
            // serial change.
            productDetail.setSerialNumber(productDetail.getOldSerialNumber());
        }

        // 如果型号为空但有旧型号，则使用旧型号
        if (StringUtil.isEmpty(productDetail.getModel()) && !StringUtil.isEmpty(productDetail.getOldModel())) {
            productDetail.setModel(productDetail.getOldModel());
        }

        // 如果产品名称不为null，则更新备件和作业计划中的产品名称
        if (productDetail.getProductName() != null) {
            // Spare parts are renamed by ship, product code and model only, so every serial number
            // of that model gets the new name.
            sparePartService.updateProductName(productDetail.getShipId(), productDetail.getProductCode(),
                productDetail.getModel(), productDetail.getProductName());
            jobPlanService.updateProductName(productDetail);
        }

        // 如果型号或序列号发生变化，则更新相关信息
        if (!productDetail.getOldModel().equals(productDetail.getModel()) ||
            !productDetail.getOldSerialNumber().equals(productDetail.getSerialNumber())) {
            // Unlike update, this method does not fill in blank old values. oldModel and
            // oldSerialNumber must therefore be non-null, because equals is called on them
            // directly.
            updateModelAndSerialNumber(productDetail);
        }

        // 更新产品详情并返回结果
        return detailService.updateAndSetState(productDetail);
    }


    /**
     * 根据给定的设备信息更新相关作业计划和设备详情.
     * 此方法主要用于更新设备的型号和序列号，并同步更新其关联的作业计划、测量、表单、备件、程序和设备状况等信息.
     *
     * @param productDetail 包含设备详细信息的对象，用于更新设备模型和序列号.
     */
    private void updateModelAndSerialNumber(EquipmentDetailUpdateDto productDetail) {
        // 更新作业计划的模型和序列号
        jobPlanService.updateModelAndSerialNumber(productDetail);
        // 更新附件的模型和序列号
        attachmentService.updateModelAndSerialNumber(productDetail);
        // 更新Safety Management System表单的模型和序列号
        jobPlanSMSFormService.updateModelAndSerialNumber(productDetail);
        // 更新备件的模型和序列号
        jobPlanSparePartService.updateModelAndSerialNumber(productDetail);
        // 更新程序的模型和序列号
        jobPlanProcedureService.updateModelAndSerialNumber(productDetail);
        // 更新设备状况的模型和序列号
        equipmentConditionService.updateModelAndSerialNumber(productDetail);
        // 更新设备测量的模型和序列号
        equipmentSurveyService.updateModelAndSerialNumber(productDetail);
        // 更新设备规格的模型和序列号
        specificationService.updateModelAndSerialNumber(productDetail);
        // 如果旧模型与新模型不同，则更新备件模型
        if (!productDetail.getOldModel().equals(productDetail.getModel())) {
            // A change of serial number alone leaves spare parts alone; they are rewritten only
            // when the model differs, which matches the model-level key used for their product
            // name.
            sparePartService.updateModel(productDetail);
        }
        // 更新详细信息中的父序列号
        detailService.updateParentSerialNumber(productDetail);
    }


    /**
     * 更新设备详情信息.
     * 此方法用于根据提供的产品详情更新设备信息，包括名称、型号和序列号等.
     * 在更新过程中，还会同步更新相关备件信息和作业计划.
     *
     * @param productDetail 包含待更新设备信息的产品详情对象.
     * @return Boolean 表示更新操作是否成功的布尔值.
     */
    @Override
    @Transactional
    public Boolean update(EquipmentDetailUpdateDto productDetail) {
        // 如果旧型号为空或为空字符串，则使用当前型号作为旧型号
        if (productDetail.getOldModel() == null || StringUtil.isEmpty(productDetail.getOldModel())) {
            // The defaulting here runs the opposite way to updateAndSetState. A blank old model
            // becomes the current model, so a request without old values counts as "no rename" and
            // skips updateModelAndSerialNumber.
            productDetail.setOldModel(productDetail.getModel());
        }

        // 如果旧序列号为空或为空字符串，则使用当前序列号作为旧序列号
        if (productDetail.getOldSerialNumber() == null || StringUtil.isEmpty(productDetail.getOldSerialNumber())) {
            // After both defaults, oldModel and oldSerialNumber are non-null as long as model and
            // serialNumber were, so the equals calls below are safe in that case.
            productDetail.setOldSerialNumber(productDetail.getSerialNumber());
        }

        // 如果产品名称不为空，则更新备件信息和作业计划中的产品名称
        if (productDetail.getProductName() != null) {
            sparePartService.updateProductName(productDetail.getShipId(), productDetail.getProductCode(),
                productDetail.getModel(), productDetail.getProductName());
            jobPlanService.updateProductName(productDetail);
        }

        // 如果旧序列号或旧型号与当前不符，则更新模型和序列号相关信息
        if (!productDetail.getOldSerialNumber().equals(productDetail.getSerialNumber()) ||
            !productDetail.getOldModel().equals(productDetail.getModel())) {
            // The linked rows are rewritten before detailService.update, so they are already keyed
            // by the new model or serial number when the detail row itself changes.
            updateModelAndSerialNumber(productDetail);
        }

        // 执行详细信息更新操作
        return detailService.update(productDetail);
    }


    /**
     * 向指定型号产品中添加新的备用零件.
     * 此方法首先根据产品编码和型号获取对应的设备详情列表，
     * 如果列表为空，则抛出异常表示机器不存在.
     * 然后，检查备用零件的所属型号是否为空，如果为空，则使用设备详情中的所属型号.
     * 接着，调用备用零件服务添加零件，并设置备件状态.
     *
     * @param sparePart 要添加的备用零件实体，包含零件的详细信息.
     * @return 如果成功添加备用零件，则返回true，否则返回false.
     */
    @Override
    public boolean addSparePart(EquipmentSparePartEntity sparePart) {
        // 根据产品编码和型号获取设备详情列表
        List<EquipmentDetailEntity> equipmentDetailEntities =
            detailService.getByModel(sparePart.getShipId(), sparePart.getProductCode(), sparePart.getModel());
        // 检查是否获取到了设备详情，如果列表为空，则抛出机器不存在的异常
        if (equipmentDetailEntities.isEmpty()) {
            // A missing model is thrown as an exception rather than returned as false. The boolean
            // result only carries the outcome of sparePartService.addSparePart.
            throw new RuntimeException("equipment not exist");
        }

        // 如果备用零件的所属型号为空，则设置为设备详情中的所属型号
        if (StringUtil.isEmpty(sparePart.getBelongToModel())) {
            // Only the first equipment of the model supplies belongToModel, and an explicit
            // non-blank value on the spare part is kept.
            sparePart.setBelongToModel(equipmentDetailEntities.get(0).getBelongToModel());
        }

        // 调用备用零件服务添加备用零件，并根据结果返回状态
        boolean result = sparePartService.addSparePart(sparePart);

        // 设置备件状态
        EquipmentRedisUtil.setEquipmentSparePartState(sparePart, equipmentDetailEntities.get(0).getSerialNumber(),
            1);
        // The Redis spare-part state is written with the first device's serial number before this
        // return, whatever addSparePart returned.
        return result;
    }

    /**
     * 复制设备函数.
     * 该函数负责将一个设备信息复制到多个新设备中.
     * 它处理了设备信息的复制，以及相关联的作业计划、备件、附件和SMS表单的复制.
     *
     * @param shipId 船舶ID.
     * @param productCode 产品代码.
     * @param model 设备型号.
     * @param serialNumber 序列号.
     * @param quantity 需要复制的设备数量.
     * @param ifParent 表示该设备是否为父设备.
     * @param parentSerialNumbers 父设备序列号列表.
     * @return 表示复制操作是否成功的布尔值.
     */
    @Override
    public boolean copyEquipment(Long shipId, String productCode, String model, String serialNumber, Integer quantity,
        boolean ifParent, List<String> parentSerialNumbers) {
        // 获取原设备实体
        EquipmentDetailEntity originalEntity =
            detailService.getOneByUniqueKey(productCode, model, shipId, serialNumber);
        // 获取该机型的其他设备，方便后续NO幅值
        List<EquipmentDetailEntity> bros = detailService.getByModel(shipId, productCode, model);
        // bros is fetched before this check, but it is only used after the check passes. It
        // includes the original device and is used to number the copies.
        if (originalEntity == null) {
            throw new RuntimeException("equipment not exist");
        }
        // Every new row is collected in these lists and written together in saveAction after the
        // loop, so nothing is saved while a copy is still half built.
        List<EquipmentDetailEntity> equipmentsToAdd = new ArrayList<>();
        // 获取原作业计划
        List<EquipmentJobPlanEntity> originJobPlanEntities =
            jobPlanService.getByEquipment(shipId, productCode, model, serialNumber);
        // 该船该设备编号下的所有作业计划，方便后续查找
        List<EquipmentJobPlanEntity> jobPlanManager =
            jobPlanService.lambdaQuery().eq(EquipmentJobPlanEntity::getShipId, shipId)
                .eq(ProductJobPlanEntity::getEquipmentCode, productCode).list();
        List<EquipmentJobPlanEntity> jobPlanEntitiesToAdd = new ArrayList<>();
        List<EquipmentJobPlanSparePartEntity> originSpareParts =
            jobPlanSparePartService.getByEquipment(shipId, productCode, model, serialNumber);
        List<EquipmentJobPlanSparePartEntity> sparePartsToAdd = new ArrayList<>();
        List<EquipmentJobPlanAttachmentEntity> originAttachmentEntities =
            attachmentService.getByEquipment(shipId, productCode, model, serialNumber);
        List<EquipmentJobPlanAttachmentEntity> attachmentEntitiesToAdd = new ArrayList<>();
        List<EquipmentJobPlanSMSFormEntity> originJobPlanSMSForms =
            jobPlanSMSFormService.getByEquipment(shipId, productCode, model, serialNumber);
        List<EquipmentJobPlanSMSFormEntity> jobPlanSMSFormsToAdd = new ArrayList<>();
        // 按数量逐个复制设备
        for (int i = 0; i < quantity; i++) {
            // Copies are numbered after the existing devices of the model. With bros of size 1 and
            // quantity 2, num is 1 then 2, which gives the names NO.2_ and NO.3_ in
            // getCopyEquipment.
            int num = i + bros.size();
            // 复制原设备信息
            EquipmentDetailEntity newEntity = getCopyEquipment(originalEntity, num, ifParent);
            // 确认父子关系
            if (!ifParent) {
                // For child copies, parentSerialNumbers.get(i) links copy i to parent copy i. The
                // list must therefore hold at least quantity entries, which the recursive call
                // below supplies.
                newEntity.setParentSerialNumber(parentSerialNumbers.get(i));
            }
            // The job plans are copied first on purpose. getCopyJobPlan adds the new plans to
            // jobPlanManager, and the spare-part, attachment and SMS form copies then look up
            // their new job codes there through getCode.
            equipmentsToAdd.add(newEntity);
            // 复制作业计划
            jobPlanEntitiesToAdd
                .addAll(getCopyJobPlan(originJobPlanEntities, newEntity.getProductName(), newEntity.getSerialNumber(),
                    jobPlanManager));
            // 复制作业计划备件
            sparePartsToAdd
                .addAll(getCopyJobPlanSparePart(originSpareParts, newEntity.getSerialNumber(), jobPlanManager));
            // 复制作业计划附件
            attachmentEntitiesToAdd
                .addAll(getCopyJobPlanAttachment(originAttachmentEntities, newEntity.getSerialNumber(), jobPlanManager));
            // 复制作业计划SMS表单
            jobPlanSMSFormsToAdd
                .addAll(getCopyJobPlanSMSForm(originJobPlanSMSForms, newEntity.getSerialNumber(), jobPlanManager));
        }
        // 执行保存动作
        saveAction(equipmentsToAdd, jobPlanEntitiesToAdd, sparePartsToAdd, attachmentEntitiesToAdd,
            jobPlanSMSFormsToAdd);

        // 如果该型号下只有原设备、原设备为父设备且名称不以NO.1开头，则将原设备名称添加NO.1前缀
        if (bros.size() == 1 && ifParent && !originalEntity.getProductName().toUpperCase().startsWith("NO.1")) {
            // Applies only when the original was the single device of its model and is a parent.
            // For example, "Pump" becomes "NO.1_Pump" so that it lines up with copies named
            // NO.2_Pump and up, while a name already starting with NO.1 in any case is left as it
            // is.
            originalEntity.setProductName("NO.1_" + originalEntity.getProductName());
            EquipmentDetailUpdateDto updateDto = new EquipmentDetailUpdateDto();
            // The old model and serial number are set equal to the current ones, so update treats
            // this as a rename of the product name only and propagates the name to spare parts and
            // job plans.
            BeanUtils.copyProperties(originalEntity, updateDto);
            updateDto.setOldModel(originalEntity.getModel());
            updateDto.setOldSerialNumber(originalEntity.getSerialNumber());
            // 这里是原设备的update
            update(updateDto);
        }

        // 查找原设备的子设备
        List<EquipmentDetailEntity> children =
            detailService.getByParent(originalEntity.getShipId(), originalEntity.getProductCode(),
                originalEntity.getModel(), originalEntity.getSerialNumber());
        // 如果没有子设备，复制结束
        if (children.isEmpty()) {
            // Without children the copy ends here. Otherwise each child is copied quantity times,
            // once under each new parent.
            return true;
        }
        // 复制子设备
        for (EquipmentDetailEntity child : children) {
            // The recursion passes ifParent as false, so child copies keep their original product
            // name and receive parent serial numbers by index. Grandchildren are reached the same
            // way in the next level of recursion.
            copyEquipment(shipId, child.getProductCode(), child.getModel(), child.getSerialNumber(), quantity, false,
                // 把父设备的序列号传过去给子设备
                equipmentsToAdd.stream().map(EquipmentDetailEntity::getSerialNumber)
                    .collect(Collectors.toList()));
        }
        return true;
    }

    /**
     * 保存设备、作业计划、备件、附件和SMS表单的动作.
     * 这个方法用于批量保存各种实体的信息，包括设备详情、作业计划、备件、附件和SMS表单.
     *
     * @param equipmentsToAdd 要添加的设备详情实体列表.
     * @param jobPlanEntitiesToAdd 要添加的作业计划实体列表.
     * @param sparePartsToAdd 要添加的备件实体列表.
     * @param attachmentEntitiesToAdd 要添加的附件实体列表.
     * @param jobPlanSMSFormsToAdd 要添加的SMS表单实体列表.
     * @return 总是返回true，表示保存操作成功.
     */
    private boolean saveAction(List<EquipmentDetailEntity> equipmentsToAdd,
        List<EquipmentJobPlanEntity> jobPlanEntitiesToAdd, List<EquipmentJobPlanSparePartEntity> sparePartsToAdd,
        List<EquipmentJobPlanAttachmentEntity> attachmentEntitiesToAdd,
        List<EquipmentJobPlanSMSFormEntity> jobPlanSMSFormsToAdd) {
        // Equipment rows are inserted first, followed by each linked table. An empty list is still
        // handed to every batchAdd, and the method returns true whatever those calls return.
        detailService.batchInsertAndSetState(equipmentsToAdd);
        jobPlanService.batchAdd(jobPlanEntitiesToAdd);
        jobPlanSparePartService.batchAdd(sparePartsToAdd);
        attachmentService.batchAdd(attachmentEntitiesToAdd);
        jobPlanSMSFormService.batchAdd(jobPlanSMSFormsToAdd);
        return true;
    }

    /**
     * 根据原设备信息复制出一个新的设备实体.
     * 此方法主要用于在已有设备的基础上，复制出一个新的设备，并确保新设备的唯一性.
     * 它通过生成一个唯一的序列号和设备ID来实现，并根据需要调整产品名称.
     *
     * @param originalEntity 原始设备实体，用于复制的基础.
     * @param num 产品名称中编号的计算基数.
     * @param ifParent 表明该设备是否为父设备，父设备才调整产品名称.
     * @return 复制后的新设备实体.
     */
    private EquipmentDetailEntity getCopyEquipment(EquipmentDetailEntity originalEntity, int num, boolean ifParent) {
        EquipmentDetailEntity newEntity = new EquipmentDetailEntity();
        // 复制原实体的属性到新实体
        BeanUtils.copyProperties(originalEntity, newEntity);
        // 生成并设置新实体的唯一序列号
        newEntity.setSerialNumber("default_sn" + IdGenerator.getInstance().nextId());
        // 生成并设置新实体的唯一设备ID
        newEntity.setEquipmentId(IdGenerator.getInstance().nextId());
        // Only parents are renamed. The regex removes a leading "no.<digits>" plus any spaces,
        // ignoring case, and then adds the new number. For example, "No.2 Pump" with num 3 becomes
        // "NO.4_Pump". The serial number gets a "default_sn" prefix plus a generated id, and the
        // equipment id is a separately generated id.
        if (ifParent) {
            // 根据数量调整新实体的产品名称
            newEntity.setProductName("NO." + (num + 1) + "_" +
                originalEntity.getProductName().replaceAll("(?i)^no\\.\\d+\\s*", ""));
        }
        // The copy keeps every other property of the original, including its parentSerialNumber,
        // which copyEquipment overwrites for child copies.
        return newEntity;
    }


    /**
     * 复制作业计划.
     * 根据原始作业计划实体列表、设备名称和序列号，创建一个新的作业计划实体列表.
     * 此方法主要用于在已有作业计划基础之上，根据新的设备信息生成新的作业计划.
     *
     * @param originJobPlanEntities 原始作业计划实体列表.
     * @param equipmentName 新的设备名称.
     * @param serialNumber 设备的新序列号.
     * @return 复制后的新作业计划实体列表.
     */
    private List<EquipmentJobPlanEntity> getCopyJobPlan(List<EquipmentJobPlanEntity> originJobPlanEntities,
        String equipmentName, String serialNumber, List<EquipmentJobPlanEntity> jobPlanManager) {
        // Each original plan yields exactly one new plan with a fresh planId, the new serial
        // number and the new equipment name. Its job code comes from jobPlanService.getJobCode,
        // which is given the shared jobPlanManager list.
        List<EquipmentJobPlanEntity> newJobPlanEntities = new ArrayList<>();
        // 遍历原始作业计划实体列表，逐个复制每个作业计划实体
        for (EquipmentJobPlanEntity originJobPlanEntity : originJobPlanEntities) {
            EquipmentJobPlanEntity newJobPlanEntity = new EquipmentJobPlanEntity();
            // 复制原始作业计划实体的属性到新的作业计划实体中
            BeanUtils.copyProperties(originJobPlanEntity, newJobPlanEntity);
            // 设置新的设备序列号
            newJobPlanEntity.setSerialNumber(serialNumber);
            // 设置新的设备名称
            newJobPlanEntity.setEquipmentName(equipmentName);
            // 生成并设置新的作业计划ID
            newJobPlanEntity.setPlanId(IdGenerator.getInstance().nextId());
            // 生成新的作业计划代码
            newJobPlanEntity.setJobCode(jobPlanService.getJobCode(newJobPlanEntity, jobPlanManager));
            // 将新作业计划实体添加到新作业计划实体列表中
            newJobPlanEntities.add(newJobPlanEntity);
            // 将新作业计划实体添加到作业计划管理器中，以便于后续查找
            jobPlanManager.add(newJobPlanEntity);
        }
        // Because each new plan was also appended to jobPlanManager, later getJobCode calls in
        // this and later copies, and every getCode lookup, can see it before it is saved.
        return newJobPlanEntities;
    }

    /**
     * 根据原始作业计划编码、原始序列号、新序列号及相关信息，获取新的作业计划编码.
     * @param shipId 船舶ID
     * @param productCode 产品编码
     * @param model 模型
     * @param oldSerialNumber 原始序列号
     * @param oldJobCode 原始作业计划编码
     * @param newSerialNumber 新序列号
     * @param jobPlanManager 作业计划管理器列表
     * @return 返回与原始作业计划对应的新作业计划编码；如果未找到对应计划，返回null
     */
    private String getCode(Long shipId, String productCode, String model, String oldSerialNumber,
        String oldJobCode, String newSerialNumber, List<EquipmentJobPlanEntity> jobPlanManager) {
        // 通过shipId, productCode, model, oldSerialNumber, oldJobCode查找原始作业计划
        EquipmentJobPlanEntity originJobPlanEntity =
            jobPlanManager.stream().filter(
                    jobPlan -> jobPlan.getShipId().equals(shipId) && jobPlan.getEquipmentCode().equals(productCode) &&
                        jobPlan.getModel().equals(model) && jobPlan.getSerialNumber().equals(oldSerialNumber) &&
                        jobPlan.getJobCode().equals(oldJobCode)).findFirst()
                .orElse(null);
        // 如果未找到原始作业计划，记录错误并返回null
        if (originJobPlanEntity == null) {
            // The first lookup needs an in-memory plan with the same ship, product code, model,
            // old serial number and job code. If none exists, the copied row receives a null job
            // code instead of an error.
            log.error(
                "get origin job plan error, shipId:{}, productCode:{}, model:{}, oldSerialNumber:{}, oldJobCode:{}, " +
                    "newSerialNumber:{}",
                shipId, productCode, model, oldSerialNumber, oldJobCode, newSerialNumber);
            return null;
        }
        // 根据原始作业计划的jobTitle和jobDescription查找匹配的作业计划
        EquipmentJobPlanEntity matchedJobPlanEntity =
            jobPlanManager.stream().filter(
                    jobPlan -> jobPlan.getShipId().equals(shipId) && jobPlan.getEquipmentCode().equals(productCode) &&
                        jobPlan.getModel().equals(model) && jobPlan.getSerialNumber().equals(newSerialNumber) &&
                        jobPlan.getJobTitle().equals(originJobPlanEntity.getJobTitle()) &&
                        jobPlan.getJobDescription().equals(originJobPlanEntity.getJobDescription()))
                .findFirst().orElse(null);
        // 如果找到匹配的作业计划，返回其jobCode；否则，记录错误并返回null
        if (matchedJobPlanEntity != null) {
            // The new plan is matched by the original's title and description under the new serial
            // number, so it relies on getCopyJobPlan having already added that plan to
            // jobPlanManager. If two plans share a title and description, the first one in the
            // list wins.
            return matchedJobPlanEntity.getJobCode();
        } else {
            log.error(
                "get new job plan error, shipId:{}, productCode:{}, model:{}, oldSerialNumber:{}, oldJobCode:{}, " +
                    "newSerialNumber:{}",
                shipId, productCode, model, oldSerialNumber, oldJobCode, newSerialNumber);
            // A null result is written straight into the copied row's jobCode, so copying carries
            // on even when no matching plan is found.
            return null;
        }
    }

    /**
     * 复制作业计划备件.
     * 根据原始备件实体列表和新的序列号，复制出一组新的作业计划备件实体.
     *
     * @param originJobPlanEntities 原始备件实体列表,用于复制作为基础数据.
     * @param serialNumber 新的序列号,用于标识复制后的每个新备件实体.
     * @return 返回一个新的备件实体列表,包含从原始列表复制、并应用新序列号的实体.
     */
    private List<EquipmentJobPlanSparePartEntity> getCopyJobPlanSparePart(
        List<EquipmentJobPlanSparePartEntity> originJobPlanEntities, String serialNumber,
        List<EquipmentJobPlanEntity> jobPlanManager) {
        List<EquipmentJobPlanSparePartEntity> newJobPlanEntities = new ArrayList<>();
        for (EquipmentJobPlanSparePartEntity originJobPlanEntity : originJobPlanEntities) {
            EquipmentJobPlanSparePartEntity newJobPlanEntity = new EquipmentJobPlanSparePartEntity();
            BeanUtils.copyProperties(originJobPlanEntity, newJobPlanEntity);
            // Only the serial number and job code change. Every other field, including the ship,
            // product code and model used in the getCode lookup, is taken from the original row.
            newJobPlanEntity.setSerialNumber(serialNumber);
            // 设置新设备对应作业计划的编码
            newJobPlanEntity.setJobCode(
                getCode(originJobPlanEntity.getShipId(), originJobPlanEntity.getProductCode(),
                    originJobPlanEntity.getModel(), originJobPlanEntity.getSerialNumber(),
                    originJobPlanEntity.getJobCode(), serialNumber, jobPlanManager));
            // 添加到新的备件实体列表中
            newJobPlanEntities.add(newJobPlanEntity);
        }
        return newJobPlanEntities;
    }

    /**
     * 复制附件列表.
     * 根据原始作业计划实体列表和新的序列号，复制出一组新的作业计划附件实体.
     * 此方法主要用于在已有作业计划基础上，生成新的作业计划附件.
     *
     * @param originJobPlanEntities 原始作业计划附件实体列表.
     * @param serialNumber 新的序列号，用于标记复制后的新作业计划附件实体.
     * @return 返回一个新的作业计划附件实体列表，内容与原始作业计划附件相同，但序列号已更新.
     */
    private List<EquipmentJobPlanAttachmentEntity> getCopyJobPlanAttachment(
        List<EquipmentJobPlanAttachmentEntity> originJobPlanEntities, String serialNumber,
        List<EquipmentJobPlanEntity> jobPlanManager) {
        List<EquipmentJobPlanAttachmentEntity> newJobPlanEntities = new ArrayList<>();
        // 遍历原始作业计划实体列表，复制每一个实体，但更新序列号
        for (EquipmentJobPlanAttachmentEntity originJobPlanEntity : originJobPlanEntities) {
            EquipmentJobPlanAttachmentEntity newJobPlanEntity = new EquipmentJobPlanAttachmentEntity();
            BeanUtils.copyProperties(originJobPlanEntity, newJobPlanEntity);
            // 更新序列号
            newJobPlanEntity.setSerialNumber(serialNumber);
            // The job code is worked out from the original row's own job code and serial number,
            // exactly as for job plan spare parts, so the attachment points at the matching plan
            // of the new device.
            newJobPlanEntity.setJobCode(
                getCode(originJobPlanEntity.getShipId(), originJobPlanEntity.getProductCode(),
                    originJobPlanEntity.getModel(), originJobPlanEntity.getSerialNumber(),
                    originJobPlanEntity.getJobCode(), serialNumber, jobPlanManager));
            // 添加到新列表
            newJobPlanEntities.add(newJobPlanEntity);
        }
        return newJobPlanEntities;
    }

    /**
     * 复制作业计划Safety Management System(SMS)表单.
     * 根据传入的作业计划Safety Management System(SMS)实体列表和序列号，复制出一组新的实体.
     * 新实体与原实体相同，但序列号被更新.
     * 此方法主要用于在已有作业计划Safety Management System(SMS)基础上，生成新的作业计划Safety Management System(SMS)实体.
     *
     * @param originJobPlanEntities 原始的EquipmentJobPlanSMSFormEntity对象列表，包含需要复制的实体.
     * @param serialNumber 新的序列号，用于标记复制后的实体.
     * @return 返回一个新的EquipmentJobPlanSMSFormEntity对象列表，内容与原实体相同，但序列号已更新.
     */
    private List<EquipmentJobPlanSMSFormEntity> getCopyJobPlanSMSForm(
        List<EquipmentJobPlanSMSFormEntity> originJobPlanEntities, String serialNumber,
        List<EquipmentJobPlanEntity> jobPlanManager) {
        List<EquipmentJobPlanSMSFormEntity> newJobPlanEntities = new ArrayList<>();
        // 遍历原始实体列表，复制每一个实体，并设置新的序列号
        for (EquipmentJobPlanSMSFormEntity originJobPlanEntity : originJobPlanEntities) {
            EquipmentJobPlanSMSFormEntity newJobPlanEntity = new EquipmentJobPlanSMSFormEntity();
            // 复制原始实体的属性到新实体
            BeanUtils.copyProperties(originJobPlanEntity, newJobPlanEntity);
            // 更新序列号
            newJobPlanEntity.setSerialNumber(serialNumber);
            // The SMS form follows the same remapping as spare parts and attachments, and gets a
            // null job code when getCode cannot find a matching plan.
            newJobPlanEntity.setJobCode(
                getCode(originJobPlanEntity.getShipId(), originJobPlanEntity.getProductCode(),
                    originJobPlanEntity.getModel(), originJobPlanEntity.getSerialNumber(),
                    originJobPlanEntity.getJobCode(), serialNumber, jobPlanManager));
            // 将复制后的实体添加到新列表中
            newJobPlanEntities.add(newJobPlanEntity);
        }
        return newJobPlanEntities;
    }

    /**
     * 获取工作码.
     * 该函数用于生成新的工作码，通过替换原工作码中的某个数字部分实现.
     *
     * @param jobCode 原始工作码
     * @param num 用于替换原工作码中数字部分的数字
     * @return 替换数字后的新工作码
     */
    private String getJobCode(String jobCode, int num) {
        // 使用正则表达式匹配并替换工作码中的数字部分
        return jobCode.replaceAll("^((?:[^-]+-){2})(\\d)([^-]*)", "$1" + num + "$3");
    }

    /**
     * 为所有子设备添加前缀.
     * 该方法为指定设备的所有子设备（不包括该设备本身）的产品名称添加前缀.
     *
     * @param shipId 船舶ID，用于定位设备所在的船舶.
     * @param productCode 产品代码，用于标识设备的产品类型.
     * @param model 设备型号，用于进一步确定设备的具体types.
     * @param serialNumber 设备序列号，用于唯一标识每台设备.
     * @param prefix 要添加到设备产品名称前的前缀.
     */
    @Override
    public void addPrefixForAllChildren(Long shipId, String productCode, String model, String serialNumber,
        String prefix) {
        // 获取所有子设备
        List<EquipmentDetailEntity> children =
            detailService.getAllChildren(shipId, productCode, model, serialNumber);
        // getAllChildren can return the device itself, so each entry is compared with all four key
        // fields and the device itself is skipped, leaving only its descendants to be prefixed.
        for (EquipmentDetailEntity child : children) {
            // 跳过设备本身
            if (child.getShipId().equals(shipId) && child.getProductCode().equals(productCode) &&
                child.getModel().equals(model) && child.getSerialNumber().equals(serialNumber)) {
                continue;
            }
            // Each child is renamed through update, which also renames its spare parts and job
            // plans, so one call here can write to several tables per child.
            addPrefix(child, prefix);
        }
    }

    /**
     * 为设备添加前缀.
     * 该方法将指定前缀添加到设备的产品名称中，并更新设备信息.
     *
     * @param equipmentDetailEntity 需要添加前缀的设备详细信息实体.
     * @param prefix 要添加的前缀字符串.
     */
    public void addPrefix(EquipmentDetailEntity equipmentDetailEntity, String prefix) {
        // 创建一个更新设备详情的DTO对象，并将设备详情实体的信息复制到DTO中
        EquipmentDetailUpdateDto updateDto = new EquipmentDetailUpdateDto();
        // All properties, including the current model and serial number, are copied into the DTO,
        // and the old values are then set to the same ones.
        BeanUtils.copyProperties(equipmentDetailEntity, updateDto);

        // Setting the old values equal to the current ones makes update skip the model and serial
        // rewrite and change only the name. For example, prefix "NO.2" on "Valve" gives
        // "NO.2_Valve".
        updateDto.setOldSerialNumber(equipmentDetailEntity.getSerialNumber());
        updateDto.setOldModel(equipmentDetailEntity.getModel());
        // 将前缀添加到设备名称的前面，并更新DTO中的产品名称
        updateDto.setProductName(prefix + "_" + equipmentDetailEntity.getProductName());
        // 更新设备信息
        update(updateDto);
    }
}
