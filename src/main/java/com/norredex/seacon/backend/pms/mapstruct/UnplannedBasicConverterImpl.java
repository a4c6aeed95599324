/*
 * Implements the unplanned-job basic conversions: entity to DTO and VO, DTO to entity, the list
 * form of each, and the paging conversion. Single-object methods copy each property with a
 * getter-setter pair and return null for null input. List methods loop over their single-object
 * sibling. toPageVo reuses the VO list method for the page records and copies the paging counters
 * alongside them. The class holds no fields and is exposed to Spring as a component.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.pms.dto.UnplannedBasicDto;
import com.norredex.seacon.backend.pms.entity.UnplannedBasicEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedBasicVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UnplannedBasicConverterImpl implements UnplannedBasicConverter {

    /**
     * Null in gives null out. Otherwise a new DTO carries every property read here, from id and
     * shipId through repairId, with nulls passed through unchanged.
     */
    @Override
    public UnplannedBasicDto toDTO(UnplannedBasicEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UnplannedBasicDto unplannedBasicDto = new UnplannedBasicDto();

        // These are plain getter-to-setter copies with no conversion or defaulting. For example,
        // status and statusName travel independently, and nothing here keeps the two consistent.
        unplannedBasicDto.setId( entity.getId() );
        unplannedBasicDto.setShipId( entity.getShipId() );
        unplannedBasicDto.setJobCategory( entity.getJobCategory() );
        unplannedBasicDto.setJobCode( entity.getJobCode() );
        unplannedBasicDto.setEquipmentCode( entity.getEquipmentCode() );
        unplannedBasicDto.setModel( entity.getModel() );
        unplannedBasicDto.setEquipmentName( entity.getEquipmentName() );
        unplannedBasicDto.setJobTitle( entity.getJobTitle() );
        unplannedBasicDto.setJobPriority( entity.getJobPriority() );
        unplannedBasicDto.setDepartment( entity.getDepartment() );
        unplannedBasicDto.setDiscipline( entity.getDiscipline() );
        unplannedBasicDto.setJobType( entity.getJobType() );
        unplannedBasicDto.setMaintenanceCause( entity.getMaintenanceCause() );
        unplannedBasicDto.setDueDate( entity.getDueDate() );
        unplannedBasicDto.setJobReportedDate( entity.getJobReportedDate() );
        unplannedBasicDto.setJobReportedBy( entity.getJobReportedBy() );
        unplannedBasicDto.setCrewName( entity.getCrewName() );
        unplannedBasicDto.setIncidentNumber( entity.getIncidentNumber() );
        // The four Required flags and safety are copied as they are, and no default is filled in
        // when one is null.
        unplannedBasicDto.setRiskAssessmentRequired( entity.getRiskAssessmentRequired() );
        unplannedBasicDto.setWorkPermitRequired( entity.getWorkPermitRequired() );
        unplannedBasicDto.setCocRequired( entity.getCocRequired() );
        unplannedBasicDto.setMemorandaRequired( entity.getMemorandaRequired() );
        unplannedBasicDto.setSafety( entity.getSafety() );
        unplannedBasicDto.setJobDescription( entity.getJobDescription() );
        unplannedBasicDto.setStatus( entity.getStatus() );
        unplannedBasicDto.setStatusName( entity.getStatusName() );
        unplannedBasicDto.setRemarks( entity.getRemarks() );
        unplannedBasicDto.setSubCode( entity.getSubCode() );
        unplannedBasicDto.setRepairId( entity.getRepairId() );

        return unplannedBasicDto;
    }

    /**
     * A null list gives null and an empty list gives an empty list. Element order is kept, and a
     * null element comes out as a null entry, since toDTO returns null for it.
     */
    @Override
    public List<UnplannedBasicDto> toDTO(List<UnplannedBasicEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<UnplannedBasicDto> list = new ArrayList<UnplannedBasicDto>( entities.size() );
        for ( UnplannedBasicEntity unplannedBasicEntity : entities ) {
            list.add( toDTO( unplannedBasicEntity ) );
        }

        return list;
    }

    /**
     * Builds a fresh VO with the same getter-setter pattern as toDTO. A null entity gives a null
     * VO.
     */
    @Override
    public UnplannedBasicVo toVO(UnplannedBasicEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UnplannedBasicVo unplannedBasicVo = new UnplannedBasicVo();

        unplannedBasicVo.setId( entity.getId() );
        unplannedBasicVo.setShipId( entity.getShipId() );
        unplannedBasicVo.setJobCategory( entity.getJobCategory() );
        unplannedBasicVo.setJobCode( entity.getJobCode() );
        unplannedBasicVo.setEquipmentCode( entity.getEquipmentCode() );
        unplannedBasicVo.setEquipmentName( entity.getEquipmentName() );
        unplannedBasicVo.setJobTitle( entity.getJobTitle() );
        unplannedBasicVo.setJobPriority( entity.getJobPriority() );
        unplannedBasicVo.setDepartment( entity.getDepartment() );
        unplannedBasicVo.setDiscipline( entity.getDiscipline() );
        unplannedBasicVo.setJobType( entity.getJobType() );
        unplannedBasicVo.setMaintenanceCause( entity.getMaintenanceCause() );
        unplannedBasicVo.setDueDate( entity.getDueDate() );
        unplannedBasicVo.setJobReportedDate( entity.getJobReportedDate() );
        unplannedBasicVo.setJobReportedBy( entity.getJobReportedBy() );
        unplannedBasicVo.setCrewName( entity.getCrewName() );
        unplannedBasicVo.setIncidentNumber( entity.getIncidentNumber() );
        unplannedBasicVo.setRiskAssessmentRequired( entity.getRiskAssessmentRequired() );
        unplannedBasicVo.setWorkPermitRequired( entity.getWorkPermitRequired() );
        unplannedBasicVo.setCocRequired( entity.getCocRequired() );
        unplannedBasicVo.setMemorandaRequired( entity.getMemorandaRequired() );
        unplannedBasicVo.setSafety( entity.getSafety() );
        unplannedBasicVo.setJobDescription( entity.getJobDescription() );
        unplannedBasicVo.setStatus( entity.getStatus() );
        unplannedBasicVo.setStatusName( entity.getStatusName() );
        unplannedBasicVo.setRemarks( entity.getRemarks() );
        unplannedBasicVo.setSubCode( entity.getSubCode() );
        unplannedBasicVo.setRepairId( entity.getRepairId() );

        return unplannedBasicVo;
    }

    /**
     * toPageVo calls this for the page records, so its null and null-element rules decide what a
     * converted page's record list holds.
     */
    @Override
    public List<UnplannedBasicVo> toVO(List<UnplannedBasicEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<UnplannedBasicVo> list = new ArrayList<UnplannedBasicVo>( entities.size() );
        for ( UnplannedBasicEntity unplannedBasicEntity : entities ) {
            list.add( toVO( unplannedBasicEntity ) );
        }

        return list;
    }

    /**
     * Copies each DTO property onto a new entity, id included. A DTO with a null id yields an
     * entity whose id is null.
     */
    @Override
    public UnplannedBasicEntity toEntity(UnplannedBasicDto dto) {
        if ( dto == null ) {
            return null;
        }

        UnplannedBasicEntity unplannedBasicEntity = new UnplannedBasicEntity();

        unplannedBasicEntity.setId( dto.getId() );
        unplannedBasicEntity.setShipId( dto.getShipId() );
        unplannedBasicEntity.setJobCategory( dto.getJobCategory() );
        unplannedBasicEntity.setJobCode( dto.getJobCode() );
        unplannedBasicEntity.setEquipmentCode( dto.getEquipmentCode() );
        unplannedBasicEntity.setModel( dto.getModel() );
        unplannedBasicEntity.setEquipmentName( dto.getEquipmentName() );
        unplannedBasicEntity.setJobTitle( dto.getJobTitle() );
        unplannedBasicEntity.setJobPriority( dto.getJobPriority() );
        unplannedBasicEntity.setDepartment( dto.getDepartment() );
        unplannedBasicEntity.setDiscipline( dto.getDiscipline() );
        unplannedBasicEntity.setJobType( dto.getJobType() );
        unplannedBasicEntity.setMaintenanceCause( dto.getMaintenanceCause() );
        unplannedBasicEntity.setDueDate( dto.getDueDate() );
        unplannedBasicEntity.setJobReportedDate( dto.getJobReportedDate() );
        unplannedBasicEntity.setJobReportedBy( dto.getJobReportedBy() );
        unplannedBasicEntity.setCrewName( dto.getCrewName() );
        unplannedBasicEntity.setIncidentNumber( dto.getIncidentNumber() );
        unplannedBasicEntity.setRiskAssessmentRequired( dto.getRiskAssessmentRequired() );
        unplannedBasicEntity.setWorkPermitRequired( dto.getWorkPermitRequired() );
        unplannedBasicEntity.setCocRequired( dto.getCocRequired() );
        unplannedBasicEntity.setMemorandaRequired( dto.getMemorandaRequired() );
        unplannedBasicEntity.setSafety( dto.getSafety() );
        unplannedBasicEntity.setJobDescription( dto.getJobDescription() );
        unplannedBasicEntity.setStatus( dto.getStatus() );
        unplannedBasicEntity.setStatusName( dto.getStatusName() );
        unplannedBasicEntity.setRemarks( dto.getRemarks() );
        unplannedBasicEntity.setSubCode( dto.getSubCode() );
        unplannedBasicEntity.setRepairId( dto.getRepairId() );

        return unplannedBasicEntity;
    }

    /**
     * Produces one entity per DTO, in order. A null list gives null and null elements stay null.
     */
    @Override
    public List<UnplannedBasicEntity> toEntity(List<UnplannedBasicDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<UnplannedBasicEntity> list = new ArrayList<UnplannedBasicEntity>( dtos.size() );
        for ( UnplannedBasicDto unplannedBasicDto : dtos ) {
            list.add( toEntity( unplannedBasicDto ) );
        }

        return list;
    }

    /**
     * A null page gives null. Otherwise the result is a new Page whose counters are copied from
     * the source and whose records are the source records run through toVO. Example: a source with
     * current 2, size 10, total 25 and ten entities yields a Page with current 2, size 10, total
     * 25 and ten VOs in the same order.
     */
    @Override
    public Page<UnplannedBasicVo> toPageVo(IPage<UnplannedBasicEntity> entityPage) {
        if ( entityPage == null ) {
            return null;
        }

        // The result starts as a default Page, so any setting not copied below, such as sort
        // orders, keeps the value a new Page starts with.
        Page<UnplannedBasicVo> page = new Page<UnplannedBasicVo>();

        page.setPages( entityPage.getPages() );
        // If getRecords returns null, toVO passes the null on and the records are set to null. An
        // empty record list becomes an empty VO list.
        page.setRecords( toVO( entityPage.getRecords() ) );
        // Total, size and current are copied verbatim, not recomputed from the converted records.
        // They therefore describe the whole query result rather than the length of this page's
        // list.
        page.setTotal( entityPage.getTotal() );
        page.setSize( entityPage.getSize() );
        page.setCurrent( entityPage.getCurrent() );

        return page;
    }
}
