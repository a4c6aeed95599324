/*
 * Manages insurance records and their attachments: paging, loading enriched views, creating,
 * replacing, versioning and deleting. save turns the operation flag into a status and then picks
 * insert or update depending on whether the id is null. updateVersion copies the current row and
 * its attachments into the history tables, deletes them, and inserts the DTO as a new record.
 * Every write method rolls back on any exception. Calls between methods of this bean, such as save
 * to insert, run inside the caller's transaction, so attachment changes and main-row changes
 * commit or fail together.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.hsqe.dao.InsuranceAttachmentHistoryMapper;
import com.norredex.seacon.backend.hsqe.dao.InsuranceConfigMapper;
import com.norredex.seacon.backend.hsqe.dao.InsuranceHistoryMapper;
import com.norredex.seacon.backend.hsqe.dao.InsuranceMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InsuranceAttachmentConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InsuranceConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceConfigEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.InsuranceQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceVo;
import com.norredex.seacon.backend.hsqe.service.InsuranceAttachmentService;
import com.norredex.seacon.backend.hsqe.service.InsuranceService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InsuranceServiceImpl extends BaseServiceImpl<InsuranceMapper, InsuranceEntity> implements InsuranceService {

    private static final Logger log = LoggerFactory.getLogger(InsuranceServiceImpl.class);

    @Autowired
    private InsuranceMapper insuranceMapper;

    @Autowired
    private InsuranceAttachmentService attachmentService;

    @Autowired
    private InsuranceConverter insuranceConverter;

    @Autowired
    private InsuranceAttachmentConverter attachmentConverter;

    @Autowired
    private InsuranceConfigMapper insuranceConfigMapper;

    @Autowired
    InsuranceHistoryMapper insuranceHistoryMapper;

    @Autowired
    private InsuranceAttachmentHistoryMapper insuranceAttachmentHistoryMapper;

    @Override
    public IPage<InsuranceVo> pageList(InsuranceQuery query) {
        int pageNum = query.getPageNum();
        int pageSize = query.getPageSize();
        Page<InsuranceVo> page = new Page<>(pageNum, pageSize);
        IPage<InsuranceVo> voIPage = insuranceMapper.pageList(page, query);
        // The display fixup runs only when the page has records.
        if (CollectionUtils.isNotEmpty(voIPage.getRecords())) {
            for (InsuranceVo insuranceVo : voIPage.getRecords()) {
                setDisplayField(insuranceVo);
            }
        }
        return voIPage;
    }


    /** 设置显示字段 */
    private void setDisplayField(InsuranceVo insuranceVo) {
        // A null or empty status is shown as "updating", the same value save assigns for the
        // "save" operation.
        if (StringUtil.isEmpty(insuranceVo.getStatus())) {
            insuranceVo.setStatus("updating");
        }
    }

    @Override
    public InsuranceVo load(Long id) {
        InsuranceEntity entity = this.getById(id);
        if (entity == null) {
            return null;
        }

        InsuranceVo insuranceVo = insuranceConverter.toVO(entity);

        // Names and categories come from the linked config row. If that row is missing, these
        // fields keep whatever the converter set.
        InsuranceConfigEntity insuranceConfigEntity = insuranceConfigMapper.selectById(insuranceVo.getInsuranceConfigId());
        if (insuranceConfigEntity!=null){
            insuranceVo.setInsuranceNameEn(insuranceConfigEntity.getInsuranceNameEn());
            insuranceVo.setInsuranceName(insuranceConfigEntity.getInsuranceName());
            insuranceVo.setInsuranceCategory(insuranceConfigEntity.getInsuranceCategory());
            insuranceVo.setInsuranceCategoryEn(insuranceConfigEntity.getInsuranceCategoryEn());
        }

        // 查询附件列表
        List<InsuranceAttachmentEntity> attachments = attachmentService.listByInsuranceId(id);
        List<InsuranceAttachmentDto> attachmentDtoList = attachmentConverter.toDTO(attachments);
        insuranceVo.setAttachments(attachmentDtoList);

        return insuranceVo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long insert(InsuranceDto dto) {
        InsuranceEntity entity = insuranceConverter.toEntity(dto);
        // save fills the generated id into the entity, and that id becomes each attachment's
        // insurance id below.
        this.save(entity);

        // 保存附件
        if (dto.getAttachments() != null && !dto.getAttachments().isEmpty()){
            for (InsuranceAttachmentDto attachmentDto : dto.getAttachments()) {
                // The caller's attachment DTOs are changed in place: each gets the new insurance
                // id, and insert then sets its own id.
                attachmentDto.setInsuranceId(entity.getId());
                attachmentService.insert(attachmentDto);
            }
        }

        return entity.getId();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long update(InsuranceDto dto) {
        InsuranceEntity entity = insuranceConverter.toEntity(dto);
        this.updateById(entity);

        // 更新附件：先删除原有的，再插入新的
        attachmentService.deleteByInsuranceId(entity.getId());

        if (dto.getAttachments() != null && !dto.getAttachments().isEmpty()) {
            for (InsuranceAttachmentDto attachmentDto : dto.getAttachments()) {
                attachmentDto.setInsuranceId(entity.getId());
                // Both branches insert a new row. An incoming id is cleared so that a fresh key is
                // generated. For example, an attachment sent with id 15 is deleted above and comes
                // back under a new id.
                if (attachmentDto.getId() == null) {
                    attachmentService.insert(attachmentDto);
                } else {
                    attachmentDto.setId(null);
                    attachmentService.insert(attachmentDto);
                }
            }
        }

        return entity.getId();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long save(InsuranceDto dto) {
        // 将operation字段映射到status字段
        if ("save".equals(dto.getOperation())){
            dto.setStatus("updating");
        } else if ("submit".equals(dto.getOperation())) {
            dto.setStatus("in_effect");//生效中
        }
        //  判断是新增还是修改
        Long insuranceId;
        // A null id means a new record. Otherwise update runs, and it does not first check that
        // the row exists.
        if (dto.getId() == null){
            insuranceId = insert(dto);
        }else {
            insuranceId = update(dto);
        }

        return  insuranceId;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long updateVersion(InsuranceDto dto) {

        if ("save".equals(dto.getOperation())){
            dto.setStatus("updating");
        } else if ("submit".equals(dto.getOperation())) {
            dto.setStatus("in_effect");//生效中
        }

        // The current row is read before anything is written, so a wrong id returns null with no
        // changes made.
        InsuranceEntity originalEntity = insuranceMapper.selectById(dto.getId());
        //  判断是否是传错ID了
        if (originalEntity == null) {
            log.info("Wrong insuranceId");
            return null;
        }

        //  复制原始数据到历史表
        InsuranceHistoryEntity insuranceHistoryEntity = new InsuranceHistoryEntity();
        // BeanUtils copies properties that have the same name. insuranceId then keeps the link to
        // the live record, and the id is cleared so the history row gets its own key.
        BeanUtils.copyProperties(originalEntity,insuranceHistoryEntity);
        insuranceHistoryEntity.setInsuranceId(originalEntity.getId());
        insuranceHistoryEntity.setId(null);
        insuranceHistoryMapper.insert(insuranceHistoryEntity);

        //  复制附件到历史表
        List<InsuranceAttachmentEntity> attachmentEntities = attachmentService.listByInsuranceId(originalEntity.getId());
        if (CollectionUtils.isNotEmpty(attachmentEntities)) {
            for (InsuranceAttachmentEntity attachmentEntity : attachmentEntities) {
                InsuranceAttachmentHistoryEntity attachmentHistoryEntity = new InsuranceAttachmentHistoryEntity();
                BeanUtils.copyProperties(attachmentEntity, attachmentHistoryEntity);
                // attachmentId keeps the id of the live attachment row that this archived copy
                // came from.
                attachmentHistoryEntity.setAttachmentId(attachmentEntity.getId());
                attachmentHistoryEntity.setId(null);
                insuranceAttachmentHistoryMapper.insert(attachmentHistoryEntity);
            }
        }

        //  删除原有记录和附件
        this.delete(originalEntity.getId());

        //  创建一条新记录
        Long insuranceId = this.insert(dto);

        return  insuranceId;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean delete(Long id) {
        // 先删除附件
        attachmentService.deleteByInsuranceId(id);
        // 再删除主记录
        return this.removeById(id);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteByIds(String ids) {
        // A blank string returns false without touching the database.
        if (StrUtil.isBlank(ids)) {
            return false;
        }
        // "1, 2,3" splits and trims to 1, 2 and 3. A part that is not a number throws
        // NumberFormatException, which rolls back the attachment deletes already made.
        String[] idArray = ids.split(",");
        for (String idStr : idArray) {
            Long id = Long.parseLong(idStr.trim());
            // 先删除每个记录的附件
            attachmentService.deleteByInsuranceId(id);
        }
        // 批量删除主记录
        List<Long> idList = new ArrayList<>();
        // The ids are parsed a second time to build the list for one batch delete of the main
        // rows.
        for (String idStr : idArray) {

            idList.add(Long.parseLong(idStr.trim()));
        }
        return this.removeByIds(idList);
    }
}
