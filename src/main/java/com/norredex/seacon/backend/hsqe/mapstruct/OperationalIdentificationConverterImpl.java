/*
 * Maps operational identification records between entity, DTO and view object, and turns a
 * MyBatis-Plus result page of entities into a page of view objects. All three single-object
 * directions copy the same sixteen fields, including the deletion flag, docId and template URL, so
 * the three types carry identical data. List methods reuse the single-object methods element by
 * element. toPageVo reuses the list form of toVO for the page's records, so paged output follows
 * the same field rules as every other view conversion.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.OperationalIdentificationDto;
import com.norredex.seacon.backend.hsqe.model.entity.OperationalIdentificationEntity;
import com.norredex.seacon.backend.hsqe.model.vo.OperationalIdentificationVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring bean with no fields, so one shared instance serves every caller.
 */
@Component
public class OperationalIdentificationConverterImpl implements OperationalIdentificationConverter {

    @Override
    public OperationalIdentificationDto toDTO(OperationalIdentificationEntity entity) {
        // A null entity gives null rather than an empty DTO.
        if ( entity == null ) {
            return null;
        }

        OperationalIdentificationDto operationalIdentificationDto = new OperationalIdentificationDto();

        operationalIdentificationDto.setId( entity.getId() );
        operationalIdentificationDto.setApplicationNo( entity.getApplicationNo() );
        operationalIdentificationDto.setYear( entity.getYear() );
        operationalIdentificationDto.setDeptName( entity.getDeptName() );
        operationalIdentificationDto.setIdentificationProject( entity.getIdentificationProject() );
        operationalIdentificationDto.setIdentificationBasic( entity.getIdentificationBasic() );
        operationalIdentificationDto.setIdentificationReason( entity.getIdentificationReason() );
        operationalIdentificationDto.setOpinionDept( entity.getOpinionDept() );
        operationalIdentificationDto.setOpinionDpa( entity.getOpinionDpa() );
        operationalIdentificationDto.setStatus( entity.getStatus() );
        operationalIdentificationDto.setCreateBy( entity.getCreateBy() );
        operationalIdentificationDto.setCreateTime( entity.getCreateTime() );
        operationalIdentificationDto.setDocId( entity.getDocId() );
        operationalIdentificationDto.setApprover( entity.getApprover() );
        // The deletion flag passes through unchanged in all three directions. It therefore shows
        // in the view object and is written back by toEntity.
        operationalIdentificationDto.setIsDeleted( entity.getIsDeleted() );
        operationalIdentificationDto.setTemplateUrl( entity.getTemplateUrl() );

        return operationalIdentificationDto;
    }

    @Override
    public List<OperationalIdentificationDto> toDTO(List<OperationalIdentificationEntity> entity) {
        if ( entity == null ) {
            return null;
        }

        // The list is presized to the input, and each entity maps through toDTO in order. A null
        // element yields a null slot.
        List<OperationalIdentificationDto> list = new ArrayList<OperationalIdentificationDto>( entity.size() );
        for ( OperationalIdentificationEntity operationalIdentificationEntity : entity ) {
            list.add( toDTO( operationalIdentificationEntity ) );
        }

        return list;
    }

    @Override
    public OperationalIdentificationVo toVO(OperationalIdentificationEntity entity) {
        // A null entity gives null here too, which the list and page conversions rely on to keep
        // null slots.
        if ( entity == null ) {
            return null;
        }

        OperationalIdentificationVo operationalIdentificationVo = new OperationalIdentificationVo();

        operationalIdentificationVo.setId( entity.getId() );
        operationalIdentificationVo.setApplicationNo( entity.getApplicationNo() );
        operationalIdentificationVo.setYear( entity.getYear() );
        operationalIdentificationVo.setDeptName( entity.getDeptName() );
        operationalIdentificationVo.setIdentificationProject( entity.getIdentificationProject() );
        operationalIdentificationVo.setIdentificationBasic( entity.getIdentificationBasic() );
        operationalIdentificationVo.setIdentificationReason( entity.getIdentificationReason() );
        operationalIdentificationVo.setOpinionDept( entity.getOpinionDept() );
        operationalIdentificationVo.setOpinionDpa( entity.getOpinionDpa() );
        operationalIdentificationVo.setStatus( entity.getStatus() );
        operationalIdentificationVo.setCreateBy( entity.getCreateBy() );
        operationalIdentificationVo.setCreateTime( entity.getCreateTime() );
        operationalIdentificationVo.setDocId( entity.getDocId() );
        operationalIdentificationVo.setApprover( entity.getApprover() );
        operationalIdentificationVo.setIsDeleted( entity.getIsDeleted() );
        operationalIdentificationVo.setTemplateUrl( entity.getTemplateUrl() );

        return operationalIdentificationVo;
    }

    @Override
    public List<OperationalIdentificationVo> toVO(List<OperationalIdentificationEntity> entity) {
        if ( entity == null ) {
            return null;
        }

        // Each entity becomes one view object in the same position. A null input list gives null
        // instead of an empty list.
        List<OperationalIdentificationVo> list = new ArrayList<OperationalIdentificationVo>( entity.size() );
        for ( OperationalIdentificationEntity operationalIdentificationEntity : entity ) {
            list.add( toVO( operationalIdentificationEntity ) );
        }

        return list;
    }

    @Override
    public OperationalIdentificationEntity toEntity(OperationalIdentificationDto dto) {
        if ( dto == null ) {
            return null;
        }

        OperationalIdentificationEntity operationalIdentificationEntity = new OperationalIdentificationEntity();

        operationalIdentificationEntity.setId( dto.getId() );
        operationalIdentificationEntity.setApplicationNo( dto.getApplicationNo() );
        operationalIdentificationEntity.setYear( dto.getYear() );
        operationalIdentificationEntity.setDeptName( dto.getDeptName() );
        operationalIdentificationEntity.setIdentificationProject( dto.getIdentificationProject() );
        operationalIdentificationEntity.setIdentificationBasic( dto.getIdentificationBasic() );
        operationalIdentificationEntity.setIdentificationReason( dto.getIdentificationReason() );
        operationalIdentificationEntity.setOpinionDept( dto.getOpinionDept() );
        operationalIdentificationEntity.setOpinionDpa( dto.getOpinionDpa() );
        operationalIdentificationEntity.setStatus( dto.getStatus() );
        operationalIdentificationEntity.setCreateBy( dto.getCreateBy() );
        operationalIdentificationEntity.setCreateTime( dto.getCreateTime() );
        operationalIdentificationEntity.setDocId( dto.getDocId() );
        operationalIdentificationEntity.setApprover( dto.getApprover() );
        // Whatever deletion flag the caller put on the DTO lands on the entity unchanged.
        operationalIdentificationEntity.setIsDeleted( dto.getIsDeleted() );
        operationalIdentificationEntity.setTemplateUrl( dto.getTemplateUrl() );

        return operationalIdentificationEntity;
    }

    @Override
    public List<OperationalIdentificationEntity> toEntity(List<OperationalIdentificationDto> dto) {
        if ( dto == null ) {
            return null;
        }

        // The loop keeps order and length, and null DTO elements become null entity slots.
        List<OperationalIdentificationEntity> list = new ArrayList<OperationalIdentificationEntity>( dto.size() );
        for ( OperationalIdentificationDto operationalIdentificationDto : dto ) {
            list.add( toEntity( operationalIdentificationDto ) );
        }

        return list;
    }

    @Override
    public Page<OperationalIdentificationVo> toPageVo(IPage<OperationalIdentificationEntity> page) {
        // A null page gives null, not an empty page.
        if ( page == null ) {
            return null;
        }

        // A fresh Page is filled with only the five values set below. Any other Page settings keep
        // the values its no-argument constructor gives.
        Page<OperationalIdentificationVo> page1 = new Page<OperationalIdentificationVo>();

        page1.setPages( page.getPages() );
        // Records go through the list form of toVO, so a null record list stays null and each
        // entity becomes one view object in the same order.
        page1.setRecords( toVO( page.getRecords() ) );
        // Total, size and current are copied as they stand rather than recomputed. For example, a
        // source with total 45, size 10 and current 2 holding ten entities keeps those three
        // numbers, and its records become ten view objects.
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
