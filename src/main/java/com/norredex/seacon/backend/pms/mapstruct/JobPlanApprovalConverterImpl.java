/*
 * Converts job plan approval records between entity, DTO and view object, and each direction
 * copies its own set of fields. The DTO and the entity exchange only shipId, approvalType, year,
 * month, department and fileCode. The view also gets id, status, approveBy, approveDate and
 * subModuleCode from the entity. Single-object methods return null for null input, and list
 * methods keep order and size by passing each element to the single-object overload.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.JobPlanApprovalDto;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanApprovalVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class JobPlanApprovalConverterImpl implements JobPlanApprovalConverter {

    @Override
    public JobPlanApprovalDto toDTO(JobPlanApprovalEntity entity) {
        if ( entity == null ) {
            return null;
        }

        JobPlanApprovalDto jobPlanApprovalDto = new JobPlanApprovalDto();

        // This method reads neither the id nor status, approveBy, approveDate or subModuleCode, so
        // the DTO it returns carries none of them.
        jobPlanApprovalDto.setShipId( entity.getShipId() );
        jobPlanApprovalDto.setApprovalType( entity.getApprovalType() );
        jobPlanApprovalDto.setYear( entity.getYear() );
        jobPlanApprovalDto.setMonth( entity.getMonth() );
        jobPlanApprovalDto.setDepartment( entity.getDepartment() );
        jobPlanApprovalDto.setFileCode( entity.getFileCode() );

        return jobPlanApprovalDto;
    }

    @Override
    public List<JobPlanApprovalDto> toDTO(List<JobPlanApprovalEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Two entities give two DTOs in the same order, and a null element maps to a null DTO
        // rather than being skipped.
        List<JobPlanApprovalDto> list = new ArrayList<JobPlanApprovalDto>( entities.size() );
        for ( JobPlanApprovalEntity jobPlanApprovalEntity : entities ) {
            list.add( toDTO( jobPlanApprovalEntity ) );
        }

        return list;
    }

    @Override
    public JobPlanApprovalVo toVO(JobPlanApprovalEntity entity) {
        if ( entity == null ) {
            return null;
        }

        JobPlanApprovalVo jobPlanApprovalVo = new JobPlanApprovalVo();

        // Unlike toDTO, the view takes the id and status, approveBy and approveDate. It is the
        // only target here that exposes them.
        jobPlanApprovalVo.setId( entity.getId() );
        jobPlanApprovalVo.setShipId( entity.getShipId() );
        jobPlanApprovalVo.setApprovalType( entity.getApprovalType() );
        jobPlanApprovalVo.setYear( entity.getYear() );
        jobPlanApprovalVo.setMonth( entity.getMonth() );
        jobPlanApprovalVo.setDepartment( entity.getDepartment() );
        jobPlanApprovalVo.setStatus( entity.getStatus() );
        jobPlanApprovalVo.setApproveBy( entity.getApproveBy() );
        jobPlanApprovalVo.setApproveDate( entity.getApproveDate() );
        jobPlanApprovalVo.setFileCode( entity.getFileCode() );
        jobPlanApprovalVo.setSubModuleCode( entity.getSubModuleCode() );

        return jobPlanApprovalVo;
    }

    @Override
    public List<JobPlanApprovalVo> toVO(List<JobPlanApprovalEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<JobPlanApprovalVo> list = new ArrayList<JobPlanApprovalVo>( entities.size() );
        for ( JobPlanApprovalEntity jobPlanApprovalEntity : entities ) {
            list.add( toVO( jobPlanApprovalEntity ) );
        }

        return list;
    }

    @Override
    public JobPlanApprovalEntity toEntity(JobPlanApprovalDto dto) {
        if ( dto == null ) {
            return null;
        }

        JobPlanApprovalEntity jobPlanApprovalEntity = new JobPlanApprovalEntity();

        // No id is set, so the result keeps whatever id a new JobPlanApprovalEntity starts with.
        // An entity converted to a DTO and back therefore loses id, status, approveBy, approveDate
        // and subModuleCode.
        jobPlanApprovalEntity.setShipId( dto.getShipId() );
        jobPlanApprovalEntity.setApprovalType( dto.getApprovalType() );
        jobPlanApprovalEntity.setYear( dto.getYear() );
        jobPlanApprovalEntity.setMonth( dto.getMonth() );
        jobPlanApprovalEntity.setDepartment( dto.getDepartment() );
        jobPlanApprovalEntity.setFileCode( dto.getFileCode() );

        return jobPlanApprovalEntity;
    }

    @Override
    public List<JobPlanApprovalEntity> toEntity(List<JobPlanApprovalDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Each DTO goes through toEntity, so no entity in the result gets an id from this
        // conversion.
        List<JobPlanApprovalEntity> list = new ArrayList<JobPlanApprovalEntity>( dtos.size() );
        for ( JobPlanApprovalDto jobPlanApprovalDto : dtos ) {
            list.add( toEntity( jobPlanApprovalDto ) );
        }

        return list;
    }
}
