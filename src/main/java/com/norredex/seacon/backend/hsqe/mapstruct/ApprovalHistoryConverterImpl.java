/*
 * Converts approval history records between entity, DTO and VO forms. The entity and DTO exchange
 * all sixteen properties directly, including the audit fields. toVO also parses the entity's
 * textual createBy and updateBy into numbers. Each single-object method returns null for null
 * input and builds a new target. Each list method maps element by element in input order, passing
 * null elements through as null.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalHistoryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring component that satisfies injections of ApprovalHistoryConverter.
 */
@Component
public class ApprovalHistoryConverterImpl implements ApprovalHistoryConverter {

    @Override
    public ApprovalHistoryDto toDTO(ApprovalHistoryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ApprovalHistoryDto approvalHistoryDto = new ApprovalHistoryDto();

        // Besides the flow fields, the DTO takes the audit fields too, and createBy and updateBy
        // are passed unchanged in their string form.
        approvalHistoryDto.setId( entity.getId() );
        approvalHistoryDto.setFlowId( entity.getFlowId() );
        approvalHistoryDto.setModuleId( entity.getModuleId() );
        approvalHistoryDto.setShipId( entity.getShipId() );
        approvalHistoryDto.setCurrentLevel( entity.getCurrentLevel() );
        approvalHistoryDto.setCurrentApprover( entity.getCurrentApprover() );
        approvalHistoryDto.setSubmitterId( entity.getSubmitterId() );
        approvalHistoryDto.setCurrentRole( entity.getCurrentRole() );
        approvalHistoryDto.setIsDone( entity.getIsDone() );
        approvalHistoryDto.setIsPass( entity.getIsPass() );
        approvalHistoryDto.setComment( entity.getComment() );
        approvalHistoryDto.setIsDeleted( entity.getIsDeleted() );
        approvalHistoryDto.setCreateTime( entity.getCreateTime() );
        approvalHistoryDto.setUpdateTime( entity.getUpdateTime() );
        approvalHistoryDto.setCreateBy( entity.getCreateBy() );
        approvalHistoryDto.setUpdateBy( entity.getUpdateBy() );

        return approvalHistoryDto;
    }

    @Override
    public List<ApprovalHistoryDto> toDTO(List<ApprovalHistoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Pre-sized to the source, with one toDTO call per element.
        List<ApprovalHistoryDto> list = new ArrayList<ApprovalHistoryDto>( entities.size() );
        for ( ApprovalHistoryEntity approvalHistoryEntity : entities ) {
            list.add( toDTO( approvalHistoryEntity ) );
        }

        return list;
    }

    @Override
    public ApprovalHistoryVo toVO(ApprovalHistoryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ApprovalHistoryVo approvalHistoryVo = new ApprovalHistoryVo();

        // Same flow properties as toDTO. Only the creator and updater fields differ, because the
        // VO holds them as numbers.
        approvalHistoryVo.setId( entity.getId() );
        approvalHistoryVo.setFlowId( entity.getFlowId() );
        approvalHistoryVo.setModuleId( entity.getModuleId() );
        approvalHistoryVo.setShipId( entity.getShipId() );
        approvalHistoryVo.setSubmitterId( entity.getSubmitterId() );
        approvalHistoryVo.setCurrentLevel( entity.getCurrentLevel() );
        approvalHistoryVo.setCurrentApprover( entity.getCurrentApprover() );
        approvalHistoryVo.setCurrentRole( entity.getCurrentRole() );
        approvalHistoryVo.setIsDone( entity.getIsDone() );
        approvalHistoryVo.setIsPass( entity.getIsPass() );
        approvalHistoryVo.setComment( entity.getComment() );
        approvalHistoryVo.setCreateTime( entity.getCreateTime() );
        // Parsed only when present. For example, "1024" becomes 1024L, but non-numeric text such
        // as "admin" makes Long.parseLong throw NumberFormatException and ends the conversion.
        if ( entity.getCreateBy() != null ) {
            approvalHistoryVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        // Same rule as createBy: a null updateBy leaves the VO field unset instead of failing.
        if ( entity.getUpdateBy() != null ) {
            approvalHistoryVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        approvalHistoryVo.setIsDeleted( entity.getIsDeleted() );
        approvalHistoryVo.setUpdateTime( entity.getUpdateTime() );

        return approvalHistoryVo;
    }

    @Override
    public List<ApprovalHistoryVo> toVO(List<ApprovalHistoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Because toVO can throw on unparsable creator text, one such element fails the whole list
        // conversion.
        List<ApprovalHistoryVo> list = new ArrayList<ApprovalHistoryVo>( entities.size() );
        for ( ApprovalHistoryEntity approvalHistoryEntity : entities ) {
            list.add( toVO( approvalHistoryEntity ) );
        }

        return list;
    }

    @Override
    public ApprovalHistoryEntity toEntity(ApprovalHistoryDto dto) {
        if ( dto == null ) {
            return null;
        }

        ApprovalHistoryEntity approvalHistoryEntity = new ApprovalHistoryEntity();

        // Audit fields are taken from the DTO as well, so a DTO that leaves them null yields an
        // entity with null audit fields.
        approvalHistoryEntity.setId( dto.getId() );
        approvalHistoryEntity.setCreateTime( dto.getCreateTime() );
        approvalHistoryEntity.setCreateBy( dto.getCreateBy() );
        approvalHistoryEntity.setUpdateTime( dto.getUpdateTime() );
        approvalHistoryEntity.setUpdateBy( dto.getUpdateBy() );
        approvalHistoryEntity.setIsDeleted( dto.getIsDeleted() );
        approvalHistoryEntity.setFlowId( dto.getFlowId() );
        approvalHistoryEntity.setModuleId( dto.getModuleId() );
        approvalHistoryEntity.setShipId( dto.getShipId() );
        approvalHistoryEntity.setCurrentLevel( dto.getCurrentLevel() );
        approvalHistoryEntity.setCurrentApprover( dto.getCurrentApprover() );
        approvalHistoryEntity.setSubmitterId( dto.getSubmitterId() );
        approvalHistoryEntity.setCurrentRole( dto.getCurrentRole() );
        approvalHistoryEntity.setIsDone( dto.getIsDone() );
        approvalHistoryEntity.setIsPass( dto.getIsPass() );
        approvalHistoryEntity.setComment( dto.getComment() );

        return approvalHistoryEntity;
    }

    @Override
    public List<ApprovalHistoryEntity> toEntity(List<ApprovalHistoryDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // A null DTO list gives null; otherwise each DTO goes through toEntity in order.
        List<ApprovalHistoryEntity> list = new ArrayList<ApprovalHistoryEntity>( dtos.size() );
        for ( ApprovalHistoryDto approvalHistoryDto : dtos ) {
            list.add( toEntity( approvalHistoryDto ) );
        }

        return list;
    }
}
