/*
 * Converts approval base records between entity, DTO and VO forms by copying properties one by
 * one, and turns a MyBatis-Plus entity page into a VO page. Each single-object method returns null
 * for null input and otherwise builds a new target with the same seven properties. Each list
 * method calls its single-object counterpart per element in input order. toPageVo reuses the list
 * toVO for its records. The class holds no fields, so the methods can be called in any order.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalBaseDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalBaseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalBaseVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so injecting ApprovalBaseConverter resolves to this class.
 */
@Component
public class ApprovalBaseConverterImpl implements ApprovalBaseConverter {

    @Override
    public ApprovalBaseDto toDTO(ApprovalBaseEntity entity) {
        // Null in gives null out rather than an empty DTO, so callers must handle a null result.
        if ( entity == null ) {
            return null;
        }

        ApprovalBaseDto approvalBaseDto = new ApprovalBaseDto();

        // Copies id, module and sub-module codes, description, reject operation, approval level
        // and approve type. A property added to the entity but not listed here is silently
        // dropped.
        approvalBaseDto.setId( entity.getId() );
        approvalBaseDto.setModuleCode( entity.getModuleCode() );
        approvalBaseDto.setSubModuleCode( entity.getSubModuleCode() );
        approvalBaseDto.setDescription( entity.getDescription() );
        approvalBaseDto.setRejectOperation( entity.getRejectOperation() );
        approvalBaseDto.setApprovalLevel( entity.getApprovalLevel() );
        approvalBaseDto.setApproveType( entity.getApproveType() );

        return approvalBaseDto;
    }

    @Override
    public List<ApprovalBaseDto> toDTO(List<ApprovalBaseEntity> entities) {
        // A null list yields null, while an empty list yields an empty list.
        if ( entities == null ) {
            return null;
        }

        // Pre-sized to the source. Order matches the input, and a null element becomes a null
        // entry through toDTO.
        List<ApprovalBaseDto> list = new ArrayList<ApprovalBaseDto>( entities.size() );
        for ( ApprovalBaseEntity approvalBaseEntity : entities ) {
            list.add( toDTO( approvalBaseEntity ) );
        }

        return list;
    }

    @Override
    public ApprovalBaseVo toVO(ApprovalBaseEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // Carries the same seven properties as toDTO, so the VO exposes the full record.
        ApprovalBaseVo approvalBaseVo = new ApprovalBaseVo();

        approvalBaseVo.setId( entity.getId() );
        approvalBaseVo.setModuleCode( entity.getModuleCode() );
        approvalBaseVo.setSubModuleCode( entity.getSubModuleCode() );
        approvalBaseVo.setDescription( entity.getDescription() );
        approvalBaseVo.setApprovalLevel( entity.getApprovalLevel() );
        approvalBaseVo.setRejectOperation( entity.getRejectOperation() );
        approvalBaseVo.setApproveType( entity.getApproveType() );

        return approvalBaseVo;
    }

    @Override
    public List<ApprovalBaseVo> toVO(List<ApprovalBaseEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ApprovalBaseVo> list = new ArrayList<ApprovalBaseVo>( entities.size() );
        for ( ApprovalBaseEntity approvalBaseEntity : entities ) {
            list.add( toVO( approvalBaseEntity ) );
        }

        return list;
    }

    @Override
    public ApprovalBaseEntity toEntity(ApprovalBaseDto dto) {
        if ( dto == null ) {
            return null;
        }

        ApprovalBaseEntity approvalBaseEntity = new ApprovalBaseEntity();

        // The id is carried over, so an entity-to-DTO-to-entity round trip keeps the record
        // identity.
        approvalBaseEntity.setId( dto.getId() );
        approvalBaseEntity.setModuleCode( dto.getModuleCode() );
        approvalBaseEntity.setSubModuleCode( dto.getSubModuleCode() );
        approvalBaseEntity.setDescription( dto.getDescription() );
        approvalBaseEntity.setApprovalLevel( dto.getApprovalLevel() );
        approvalBaseEntity.setRejectOperation( dto.getRejectOperation() );
        approvalBaseEntity.setApproveType( dto.getApproveType() );

        return approvalBaseEntity;
    }

    @Override
    public List<ApprovalBaseEntity> toEntity(List<ApprovalBaseDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Same per-element pattern as the other list methods: null list gives null, and each
        // element goes through toEntity.
        List<ApprovalBaseEntity> list = new ArrayList<ApprovalBaseEntity>( dtos.size() );
        for ( ApprovalBaseDto approvalBaseDto : dtos ) {
            list.add( toEntity( approvalBaseDto ) );
        }

        return list;
    }

    @Override
    public Page<ApprovalBaseVo> toPageVo(IPage<ApprovalBaseEntity> page) {
        // A null page gives null instead of an empty page.
        if ( page == null ) {
            return null;
        }

        Page<ApprovalBaseVo> page1 = new Page<ApprovalBaseVo>();

        page1.setPages( page.getPages() );
        // Records pass through the list toVO, so a null records list gives null records. Total,
        // size and current are copied as-is, so page 2 of size 10 with total 35 reads the same on
        // the VO page.
        page1.setRecords( toVO( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
