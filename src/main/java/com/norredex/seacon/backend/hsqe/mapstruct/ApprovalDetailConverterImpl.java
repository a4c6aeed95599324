/*
 * Converts approval detail records between entity, DTO and VO forms by copying properties one by
 * one. The entity and DTO exchange level, role code, role type and module id, while the VO
 * receives only level, role code and role type. No id property is mapped in any direction. Null
 * input gives null, and list methods delegate to the single-object method per element, keeping
 * order.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.ApprovalDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring component that satisfies injections of ApprovalDetailConverter.
 */
@Component
public class ApprovalDetailConverterImpl implements ApprovalDetailConverter {

    @Override
    public ApprovalDetailDto toDTO(ApprovalDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ApprovalDetailDto approvalDetailDto = new ApprovalDetailDto();

        // Module id is kept in the DTO, so it survives an entity-to-DTO-to-entity round trip.
        approvalDetailDto.setLevel( entity.getLevel() );
        approvalDetailDto.setRoleCode( entity.getRoleCode() );
        approvalDetailDto.setRoleType( entity.getRoleType() );
        approvalDetailDto.setModuleId( entity.getModuleId() );

        return approvalDetailDto;
    }

    @Override
    public List<ApprovalDetailDto> toDTO(List<ApprovalDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Pre-sized to the source. A null element maps to a null entry because toDTO returns null
        // for it.
        List<ApprovalDetailDto> list = new ArrayList<ApprovalDetailDto>( entities.size() );
        for ( ApprovalDetailEntity approvalDetailEntity : entities ) {
            list.add( toDTO( approvalDetailEntity ) );
        }

        return list;
    }

    @Override
    public ApprovalDetailVo toVO(ApprovalDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ApprovalDetailVo approvalDetailVo = new ApprovalDetailVo();

        // Module id is not copied, so the VO carries only the level and role fields.
        approvalDetailVo.setLevel( entity.getLevel() );
        approvalDetailVo.setRoleCode( entity.getRoleCode() );
        approvalDetailVo.setRoleType( entity.getRoleType() );

        return approvalDetailVo;
    }

    @Override
    public List<ApprovalDetailVo> toVO(List<ApprovalDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Same per-element delegation as the DTO list, here through toVO.
        List<ApprovalDetailVo> list = new ArrayList<ApprovalDetailVo>( entities.size() );
        for ( ApprovalDetailEntity approvalDetailEntity : entities ) {
            list.add( toVO( approvalDetailEntity ) );
        }

        return list;
    }

    @Override
    public ApprovalDetailEntity toEntity(ApprovalDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        ApprovalDetailEntity approvalDetailEntity = new ApprovalDetailEntity();

        // The new entity gets only these four fields; anything else it has is left unset by this
        // method.
        approvalDetailEntity.setLevel( dto.getLevel() );
        approvalDetailEntity.setRoleCode( dto.getRoleCode() );
        approvalDetailEntity.setRoleType( dto.getRoleType() );
        approvalDetailEntity.setModuleId( dto.getModuleId() );

        return approvalDetailEntity;
    }

    @Override
    public List<ApprovalDetailEntity> toEntity(List<ApprovalDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // A null DTO list gives null; an empty one gives an empty entity list.
        List<ApprovalDetailEntity> list = new ArrayList<ApprovalDetailEntity>( dtos.size() );
        for ( ApprovalDetailDto approvalDetailDto : dtos ) {
            list.add( toEntity( approvalDetailDto ) );
        }

        return list;
    }
}
