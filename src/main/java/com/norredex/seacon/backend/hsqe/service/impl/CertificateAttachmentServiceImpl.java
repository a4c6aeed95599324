/*
 * Keeps each certificate's attachment count and its change history in step with its attachment
 * rows. A successful insert or delete of an attachment triggers three steps: count the
 * certificate's remaining attachments, write that count onto the certificate, and add a new
 * history row. The history row copies the certificate's issue date, expiry date, issuer and count,
 * and gets one history-attachment row per current file. Each step runs inside one transaction, so
 * a failure in any of them undoes the attachment change as well. Paged, list and single lookups
 * pass straight through to the mapper or to the inherited MyBatis-Plus helpers.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.dao.CertificateAttachmentMapper;
import com.norredex.seacon.backend.hsqe.dao.CertificateHistoryMapper;
import com.norredex.seacon.backend.hsqe.dao.CertificateMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.CertificateAttachmentConverter;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateAttachmentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateAttachmentVo;
import com.norredex.seacon.backend.hsqe.service.CertificateAttachmentService;
import com.norredex.seacon.backend.hsqe.service.CertificateHistoryAttachmentService;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (CertificateAttachment)表服务实现类
 */
@Service
@RequiredArgsConstructor
public class CertificateAttachmentServiceImpl extends ServiceImpl<CertificateAttachmentMapper, CertificateAttachmentEntity> implements CertificateAttachmentService {

    /**
     * Final field, so it is set through the constructor Lombok generates; it serves both the
     * custom paged query and the attachment recounts after insert and delete.
     */
    @Autowired
    private final CertificateAttachmentMapper certificateAttachmentMapper;
    @Autowired
    private CertificateAttachmentConverter actionConverter;
    @Autowired
    private CertificateMapper certificateMapper;
    @Autowired
    private CertificateHistoryMapper certificateHistoryMapper;
    /**
     * Used only to batch-insert the file rows that belong to a freshly written history snapshot.
     */
    @Autowired
    private CertificateHistoryAttachmentService certificateHistoryAttachmentService;

    @Override
    public IPage<CertificateAttachmentVo> queryAllByPage(CertificateAttachmentQuery queryMap) {
        // The page carries the requested page number and size; the mapper's own query fills in the
        // records and the total for that page.
        Page page = new Page(queryMap.getPageNum(), queryMap.getPageSize());
        return certificateAttachmentMapper.queryAllByPage(page, queryMap);
    }

    @Override
    public List<CertificateAttachmentEntity> queryAll(CertificateAttachmentDto certificateAttachmentDto) {
        // The DTO is converted to an entity, and the query filter is built by QueryWapperUtils
        // from that entity's fields.
        CertificateAttachmentEntity entity = actionConverter.toEntity(certificateAttachmentDto);
        return list(QueryWapperUtils.createQueryWapper(entity));
    }

    @Override
    public CertificateAttachmentEntity queryOne(CertificateAttachmentDto certificateAttachmentDto) {
        CertificateAttachmentEntity entity = actionConverter.toEntity(certificateAttachmentDto);
        // The inherited getOne with a single wrapper argument throws if more than one row matches,
        // rather than picking one.
        return getOne(QueryWapperUtils.createQueryWapper(entity));
    }

    /**
     * Rollback covers checked exceptions too, so the attachment save, the certificate update and
     * both history inserts commit or fail together.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean insert(CertificateAttachmentDto actionDto) {
        CertificateAttachmentEntity actionEntity = actionConverter.toEntity(actionDto);
        // The later steps run only when the save reports success; otherwise false is returned and
        // nothing else is touched.
        boolean insertSuccess = this.save(actionEntity);
        if (insertSuccess) {
            // 更新证书附件数量 和证书历史记录表
            LambdaUpdateWrapper<CertificateAttachmentEntity> attachmentwrapper = new LambdaUpdateWrapper<>();
            attachmentwrapper.eq(CertificateAttachmentEntity::getCertificateId, actionDto.getCertificateId());
            // The recount runs after the save, so it includes the new row: a certificate with 2
            // attachments ends with a count of 3 and a snapshot of 3 files.
            List<CertificateAttachmentEntity> certificateAttachmentEntities = certificateAttachmentMapper.selectList(attachmentwrapper);

            CertificateEntity certificateEntity = certificateMapper.selectById(actionDto.getCertificateId());
            // The stored attachment size is overwritten with the fresh count, not incremented, so
            // it always matches the rows at this moment.
            certificateEntity.setAttachmentSize(certificateAttachmentEntities.size());
            certificateMapper.updateById(certificateEntity);
            CertificateHistoryEntity certificateHistory = new CertificateHistoryEntity();
            certificateHistory.setCertificateId(actionDto.getCertificateId());
            certificateHistory.setIssuedDate(certificateEntity.getIssueDate());
            certificateHistory.setExpireDate(certificateEntity.getExpireDate());
            certificateHistory.setIssuedBy(certificateEntity.getIssueBy());
            certificateHistory.setAttachmentSize(certificateAttachmentEntities.size());
            // The history-attachment rows below read certificateHistory.getId(), so they rely on
            // this insert having put the generated key onto the entity.
            certificateHistoryMapper.insert(certificateHistory);
            List<CertificateHistoryAttachmentEntity> insertList = new ArrayList<>();
            // Copies only the file name and URL of each current attachment, making the history row
            // a snapshot of the full file set, not just the added file.
            certificateAttachmentEntities.stream().forEach(certificateAttachmentEntity -> {
                CertificateHistoryAttachmentEntity certificateHistoryAttachment = new CertificateHistoryAttachmentEntity();
                certificateHistoryAttachment.setCertificateHistoryId(certificateHistory.getId());
                certificateHistoryAttachment.setFileName(certificateAttachmentEntity.getFileName());
                certificateHistoryAttachment.setFileUrl(certificateAttachmentEntity.getFileUrl());
                insertList.add(certificateHistoryAttachment);
            });
            // The batch save is skipped when there are no attachments to copy.
            if (insertList.size() > 0) {
                certificateHistoryAttachmentService.saveBatch(insertList);
            }
        }
        return insertSuccess;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean deleteById(Long id) {
        // Read before removal because the certificate id is needed afterwards and the row will be
        // gone.
        CertificateAttachmentEntity removedAttachment = getById(id);
        boolean success = this.removeById(id);
        // An id that matches no row makes removeById return false, so the block is skipped and the
        // null from getById is never used.
        if (success) {
            LambdaUpdateWrapper<CertificateAttachmentEntity> attachmentwrapper = new LambdaUpdateWrapper<>();
            attachmentwrapper.eq(CertificateAttachmentEntity::getCertificateId, removedAttachment.getCertificateId());
            // The recount runs after removal, so it excludes the deleted row: 3 attachments become
            // a count of 2 and a snapshot of 2 files.
            List<CertificateAttachmentEntity> certificateAttachmentEntities = certificateAttachmentMapper.selectList(attachmentwrapper);
            CertificateEntity certificate = certificateMapper.selectById(removedAttachment.getCertificateId());
            CertificateHistoryEntity certificateHistory = new CertificateHistoryEntity();
            certificateHistory.setCertificateId(removedAttachment.getCertificateId());
            certificateHistory.setIssuedDate(certificate.getIssueDate());
            certificateHistory.setExpireDate(certificate.getExpireDate());
            certificateHistory.setIssuedBy(certificate.getIssueBy());
            certificateHistory.setAttachmentSize(certificateAttachmentEntities.size());
            // The history row is written before the certificate update here, unlike in insert;
            // both happen in the same transaction.
            certificateHistoryMapper.insert(certificateHistory);
            CertificateEntity certificateEntity = certificateMapper.selectById(removedAttachment.getCertificateId());
            certificateEntity.setAttachmentSize(certificateAttachmentEntities.size());
            certificateMapper.updateById(certificateEntity);
            List<CertificateHistoryAttachmentEntity> insertList = new ArrayList<>();
            for (CertificateAttachmentEntity certificateAttachmentEntity : certificateAttachmentEntities) {
                CertificateHistoryAttachmentEntity certificateHistoryAttachment = new CertificateHistoryAttachmentEntity();
                certificateHistoryAttachment.setCertificateHistoryId(certificateHistory.getId());
                certificateHistoryAttachment.setFileName(certificateAttachmentEntity.getFileName());
                certificateHistoryAttachment.setFileUrl(certificateAttachmentEntity.getFileUrl());
                insertList.add(certificateHistoryAttachment);
            }
            // After the last attachment is deleted the list is empty, so a history row with size 0
            // is written and no file rows follow.
            if (insertList.size() > 0) {
                certificateHistoryAttachmentService.saveBatch(insertList);
            }
        }
        return success;
    }

}
