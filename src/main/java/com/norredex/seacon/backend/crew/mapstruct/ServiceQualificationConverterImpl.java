/*
 * Converts seafarer service qualification records between the persistence entity, the DTO and the
 * VO. Each direction has a single-object method that copies properties one by one, plus a list
 * method that loops and calls it. Entity and DTO exchange the same 42 properties unchanged. The VO
 * gets 38 of them: the four plan-detail batch number fields are left out, and three ids pass
 * through intValue() when not null. The class keeps no state between calls and is registered as a
 * Spring component so that it can be injected as ServiceQualificationConverter.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewSeafarerServiceQualificationInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerServiceQualificationInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ServiceQualificationConverterImpl implements ServiceQualificationConverter {

    /**
     * A null entity gives null. Otherwise a new DTO is filled with the entity's 42 values as
     * returned, with no type conversion, including the four plan-detail batch number fields that
     * toVO does not set.
     */
    @Override
    public CrewSeafarerServiceQualificationInfoDto toDTO(CrewSeafarerServiceQualificationInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewSeafarerServiceQualificationInfoDto crewSeafarerServiceQualificationInfoDto = new CrewSeafarerServiceQualificationInfoDto();

        // Ids and the qualification details come first, then audit fields, then batch numbers.
        // Each setter reads one getter, so the steps do not depend on one another within this
        // method.
        crewSeafarerServiceQualificationInfoDto.setId( entity.getId() );
        crewSeafarerServiceQualificationInfoDto.setContractId( entity.getContractId() );
        crewSeafarerServiceQualificationInfoDto.setSeafarerId( entity.getSeafarerId() );
        crewSeafarerServiceQualificationInfoDto.setCompName( entity.getCompName() );
        crewSeafarerServiceQualificationInfoDto.setCompNameEn( entity.getCompNameEn() );
        crewSeafarerServiceQualificationInfoDto.setImo( entity.getImo() );
        crewSeafarerServiceQualificationInfoDto.setVesselId( entity.getVesselId() );
        crewSeafarerServiceQualificationInfoDto.setVesselName( entity.getVesselName() );
        crewSeafarerServiceQualificationInfoDto.setVesselType( entity.getVesselType() );
        crewSeafarerServiceQualificationInfoDto.setVesselLength( entity.getVesselLength() );
        crewSeafarerServiceQualificationInfoDto.setVesselFlagKey( entity.getVesselFlagKey() );
        crewSeafarerServiceQualificationInfoDto.setDutyId( entity.getDutyId() );
        crewSeafarerServiceQualificationInfoDto.setNavigatingAreaKey( entity.getNavigatingAreaKey() );
        crewSeafarerServiceQualificationInfoDto.setTeu( entity.getTeu() );
        crewSeafarerServiceQualificationInfoDto.setGrossTon( entity.getGrossTon() );
        crewSeafarerServiceQualificationInfoDto.setLoadTon( entity.getLoadTon() );
        crewSeafarerServiceQualificationInfoDto.setConstructionTime( entity.getConstructionTime() );
        crewSeafarerServiceQualificationInfoDto.setHostModel( entity.getHostModel() );
        crewSeafarerServiceQualificationInfoDto.setHorsepower( entity.getHorsepower() );
        crewSeafarerServiceQualificationInfoDto.setOnBoardDate( entity.getOnBoardDate() );
        crewSeafarerServiceQualificationInfoDto.setDownBoardDate( entity.getDownBoardDate() );
        crewSeafarerServiceQualificationInfoDto.setOnBoardPlace( entity.getOnBoardPlace() );
        crewSeafarerServiceQualificationInfoDto.setOnBoardPlaceEn( entity.getOnBoardPlaceEn() );
        crewSeafarerServiceQualificationInfoDto.setDownBoardPlace( entity.getDownBoardPlace() );
        crewSeafarerServiceQualificationInfoDto.setDownBoardPlaceEn( entity.getDownBoardPlaceEn() );
        crewSeafarerServiceQualificationInfoDto.setDownBoardReasonKey( entity.getDownBoardReasonKey() );
        crewSeafarerServiceQualificationInfoDto.setOnBoardTime( entity.getOnBoardTime() );
        crewSeafarerServiceQualificationInfoDto.setUserNationality( entity.getUserNationality() );
        crewSeafarerServiceQualificationInfoDto.setCompNationalityKey( entity.getCompNationalityKey() );
        crewSeafarerServiceQualificationInfoDto.setRemark( entity.getRemark() );
        crewSeafarerServiceQualificationInfoDto.setEndFlag( entity.getEndFlag() );
        crewSeafarerServiceQualificationInfoDto.setPromotionFlag( entity.getPromotionFlag() );
        crewSeafarerServiceQualificationInfoDto.setAllocationStaffId( entity.getAllocationStaffId() );
        // Audit fields and the isDeleted flag move to the DTO as they are, so a soft-deleted
        // entity stays marked as deleted in its DTO.
        crewSeafarerServiceQualificationInfoDto.setCreateTime( entity.getCreateTime() );
        crewSeafarerServiceQualificationInfoDto.setCreateBy( entity.getCreateBy() );
        crewSeafarerServiceQualificationInfoDto.setUpdateTime( entity.getUpdateTime() );
        crewSeafarerServiceQualificationInfoDto.setUpdateBy( entity.getUpdateBy() );
        crewSeafarerServiceQualificationInfoDto.setIsDeleted( entity.getIsDeleted() );
        // The on-board and down-board plan batch numbers and their line fields appear in the DTO
        // and the entity but are never written to the VO.
        crewSeafarerServiceQualificationInfoDto.setDownPlanDetailBatchNo( entity.getDownPlanDetailBatchNo() );
        crewSeafarerServiceQualificationInfoDto.setDownPlanDetailBatchNoLine( entity.getDownPlanDetailBatchNoLine() );
        crewSeafarerServiceQualificationInfoDto.setOnPlanDetailBatchNo( entity.getOnPlanDetailBatchNo() );
        crewSeafarerServiceQualificationInfoDto.setOnPlanDetailBatchNoLine( entity.getOnPlanDetailBatchNoLine() );

        return crewSeafarerServiceQualificationInfoDto;
    }

    /**
     * A null list gives null, and an empty list gives an empty list. Otherwise each element goes
     * through toDTO in order, so a null element yields a null entry at the same position.
     */
    @Override
    public List<CrewSeafarerServiceQualificationInfoDto> toDTO(List<CrewSeafarerServiceQualificationInfo> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // The result list is created with the input's size as capacity, since exactly one element
        // is added per input element.
        List<CrewSeafarerServiceQualificationInfoDto> list = new ArrayList<CrewSeafarerServiceQualificationInfoDto>( entityList.size() );
        for ( CrewSeafarerServiceQualificationInfo crewSeafarerServiceQualificationInfo : entityList ) {
            list.add( toDTO( crewSeafarerServiceQualificationInfo ) );
        }

        return list;
    }

    /**
     * A null entity gives null. Otherwise 38 properties are set on a new VO. contractId, vesselId
     * and allocationStaffId go through intValue() to suit the VO's setters. The plan-detail batch
     * fields are not set, so a VO built here carries no batch numbers even when the entity has
     * them.
     */
    @Override
    public CrewSeafarerServiceQualificationInfoVo toVO(CrewSeafarerServiceQualificationInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewSeafarerServiceQualificationInfoVo crewSeafarerServiceQualificationInfoVo = new CrewSeafarerServiceQualificationInfoVo();

        crewSeafarerServiceQualificationInfoVo.setId( entity.getId() );
        // intValue() cannot be called on null, so the setter runs only when a contractId is
        // present. A null contractId leaves the VO's field at whatever its own default is. A
        // contractId of 42 reaches the VO as the int 42.
        if ( entity.getContractId() != null ) {
            crewSeafarerServiceQualificationInfoVo.setContractId( entity.getContractId().intValue() );
        }
        crewSeafarerServiceQualificationInfoVo.setSeafarerId( entity.getSeafarerId() );
        crewSeafarerServiceQualificationInfoVo.setCompName( entity.getCompName() );
        crewSeafarerServiceQualificationInfoVo.setCompNameEn( entity.getCompNameEn() );
        crewSeafarerServiceQualificationInfoVo.setImo( entity.getImo() );
        // Same guard as contractId: vesselId is narrowed with intValue() only when present. A null
        // vesselId leaves the VO's vesselId untouched.
        if ( entity.getVesselId() != null ) {
            crewSeafarerServiceQualificationInfoVo.setVesselId( entity.getVesselId().intValue() );
        }
        crewSeafarerServiceQualificationInfoVo.setVesselName( entity.getVesselName() );
        crewSeafarerServiceQualificationInfoVo.setVesselType( entity.getVesselType() );
        crewSeafarerServiceQualificationInfoVo.setVesselLength( entity.getVesselLength() );
        crewSeafarerServiceQualificationInfoVo.setVesselFlagKey( entity.getVesselFlagKey() );
        // dutyId and seafarerId are passed across unchanged, so only the three guarded ids in this
        // method go through intValue().
        crewSeafarerServiceQualificationInfoVo.setDutyId( entity.getDutyId() );
        crewSeafarerServiceQualificationInfoVo.setNavigatingAreaKey( entity.getNavigatingAreaKey() );
        crewSeafarerServiceQualificationInfoVo.setTeu( entity.getTeu() );
        crewSeafarerServiceQualificationInfoVo.setGrossTon( entity.getGrossTon() );
        crewSeafarerServiceQualificationInfoVo.setLoadTon( entity.getLoadTon() );
        crewSeafarerServiceQualificationInfoVo.setConstructionTime( entity.getConstructionTime() );
        crewSeafarerServiceQualificationInfoVo.setHostModel( entity.getHostModel() );
        crewSeafarerServiceQualificationInfoVo.setHorsepower( entity.getHorsepower() );
        crewSeafarerServiceQualificationInfoVo.setOnBoardDate( entity.getOnBoardDate() );
        crewSeafarerServiceQualificationInfoVo.setDownBoardDate( entity.getDownBoardDate() );
        crewSeafarerServiceQualificationInfoVo.setOnBoardPlace( entity.getOnBoardPlace() );
        crewSeafarerServiceQualificationInfoVo.setOnBoardPlaceEn( entity.getOnBoardPlaceEn() );
        crewSeafarerServiceQualificationInfoVo.setDownBoardPlace( entity.getDownBoardPlace() );
        crewSeafarerServiceQualificationInfoVo.setDownBoardPlaceEn( entity.getDownBoardPlaceEn() );
        crewSeafarerServiceQualificationInfoVo.setDownBoardReasonKey( entity.getDownBoardReasonKey() );
        crewSeafarerServiceQualificationInfoVo.setOnBoardTime( entity.getOnBoardTime() );
        crewSeafarerServiceQualificationInfoVo.setUserNationality( entity.getUserNationality() );
        crewSeafarerServiceQualificationInfoVo.setCompNationalityKey( entity.getCompNationalityKey() );
        crewSeafarerServiceQualificationInfoVo.setRemark( entity.getRemark() );
        crewSeafarerServiceQualificationInfoVo.setEndFlag( entity.getEndFlag() );
        crewSeafarerServiceQualificationInfoVo.setPromotionFlag( entity.getPromotionFlag() );
        // allocationStaffId follows the same null check and intValue() narrowing as contractId and
        // vesselId. An absent value leaves the VO's field unset.
        if ( entity.getAllocationStaffId() != null ) {
            crewSeafarerServiceQualificationInfoVo.setAllocationStaffId( entity.getAllocationStaffId().intValue() );
        }
        crewSeafarerServiceQualificationInfoVo.setCreateTime( entity.getCreateTime() );
        crewSeafarerServiceQualificationInfoVo.setCreateBy( entity.getCreateBy() );
        crewSeafarerServiceQualificationInfoVo.setUpdateTime( entity.getUpdateTime() );
        crewSeafarerServiceQualificationInfoVo.setUpdateBy( entity.getUpdateBy() );
        // The VO ends with isDeleted, and soft-deleted entities are mapped like any other. Callers
        // that must hide deleted records have to filter on this flag themselves.
        crewSeafarerServiceQualificationInfoVo.setIsDeleted( entity.getIsDeleted() );

        return crewSeafarerServiceQualificationInfoVo;
    }

    /**
     * A null list gives null. Otherwise each entity is passed to toVO in order, a null entity
     * giving a null entry, so [a, null, b] becomes [voA, null, voB].
     */
    @Override
    public List<CrewSeafarerServiceQualificationInfoVo> toVO(List<CrewSeafarerServiceQualificationInfo> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Capacity is taken from the input list, which holds exactly as many entries as the loop
        // adds.
        List<CrewSeafarerServiceQualificationInfoVo> list = new ArrayList<CrewSeafarerServiceQualificationInfoVo>( entityList.size() );
        for ( CrewSeafarerServiceQualificationInfo crewSeafarerServiceQualificationInfo : entityList ) {
            list.add( toVO( crewSeafarerServiceQualificationInfo ) );
        }

        return list;
    }

    /**
     * A null DTO gives null. Otherwise a new entity receives all 42 DTO values with no conversion,
     * so toDTO followed by toEntity reproduces each of them. A value changed on the DTO replaces
     * the entity's value, null included.
     */
    @Override
    public CrewSeafarerServiceQualificationInfo toEntity(CrewSeafarerServiceQualificationInfoDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewSeafarerServiceQualificationInfo crewSeafarerServiceQualificationInfo = new CrewSeafarerServiceQualificationInfo();

        // Base fields (id, audit and isDeleted) are set first, so the DTO's id and audit values,
        // even null ones, end up on the new entity.
        crewSeafarerServiceQualificationInfo.setId( dto.getId() );
        crewSeafarerServiceQualificationInfo.setCreateTime( dto.getCreateTime() );
        crewSeafarerServiceQualificationInfo.setCreateBy( dto.getCreateBy() );
        crewSeafarerServiceQualificationInfo.setUpdateTime( dto.getUpdateTime() );
        crewSeafarerServiceQualificationInfo.setUpdateBy( dto.getUpdateBy() );
        crewSeafarerServiceQualificationInfo.setIsDeleted( dto.getIsDeleted() );
        crewSeafarerServiceQualificationInfo.setContractId( dto.getContractId() );
        crewSeafarerServiceQualificationInfo.setSeafarerId( dto.getSeafarerId() );
        crewSeafarerServiceQualificationInfo.setCompName( dto.getCompName() );
        crewSeafarerServiceQualificationInfo.setCompNameEn( dto.getCompNameEn() );
        crewSeafarerServiceQualificationInfo.setImo( dto.getImo() );
        crewSeafarerServiceQualificationInfo.setVesselId( dto.getVesselId() );
        crewSeafarerServiceQualificationInfo.setVesselName( dto.getVesselName() );
        crewSeafarerServiceQualificationInfo.setVesselType( dto.getVesselType() );
        crewSeafarerServiceQualificationInfo.setVesselLength( dto.getVesselLength() );
        crewSeafarerServiceQualificationInfo.setVesselFlagKey( dto.getVesselFlagKey() );
        crewSeafarerServiceQualificationInfo.setDutyId( dto.getDutyId() );
        crewSeafarerServiceQualificationInfo.setNavigatingAreaKey( dto.getNavigatingAreaKey() );
        crewSeafarerServiceQualificationInfo.setTeu( dto.getTeu() );
        crewSeafarerServiceQualificationInfo.setGrossTon( dto.getGrossTon() );
        crewSeafarerServiceQualificationInfo.setLoadTon( dto.getLoadTon() );
        crewSeafarerServiceQualificationInfo.setConstructionTime( dto.getConstructionTime() );
        crewSeafarerServiceQualificationInfo.setHostModel( dto.getHostModel() );
        crewSeafarerServiceQualificationInfo.setHorsepower( dto.getHorsepower() );
        // The four plan-detail batch fields are written back here, which keeps what toDTO copied
        // out. A DTO first built from a VO would have had none of them to pass on.
        crewSeafarerServiceQualificationInfo.setOnPlanDetailBatchNo( dto.getOnPlanDetailBatchNo() );
        crewSeafarerServiceQualificationInfo.setOnPlanDetailBatchNoLine( dto.getOnPlanDetailBatchNoLine() );
        crewSeafarerServiceQualificationInfo.setOnBoardDate( dto.getOnBoardDate() );
        crewSeafarerServiceQualificationInfo.setDownPlanDetailBatchNo( dto.getDownPlanDetailBatchNo() );
        crewSeafarerServiceQualificationInfo.setDownPlanDetailBatchNoLine( dto.getDownPlanDetailBatchNoLine() );
        crewSeafarerServiceQualificationInfo.setDownBoardDate( dto.getDownBoardDate() );
        crewSeafarerServiceQualificationInfo.setOnBoardPlace( dto.getOnBoardPlace() );
        crewSeafarerServiceQualificationInfo.setOnBoardPlaceEn( dto.getOnBoardPlaceEn() );
        crewSeafarerServiceQualificationInfo.setDownBoardPlace( dto.getDownBoardPlace() );
        crewSeafarerServiceQualificationInfo.setDownBoardReasonKey( dto.getDownBoardReasonKey() );
        crewSeafarerServiceQualificationInfo.setDownBoardPlaceEn( dto.getDownBoardPlaceEn() );
        crewSeafarerServiceQualificationInfo.setOnBoardTime( dto.getOnBoardTime() );
        crewSeafarerServiceQualificationInfo.setUserNationality( dto.getUserNationality() );
        crewSeafarerServiceQualificationInfo.setCompNationalityKey( dto.getCompNationalityKey() );
        crewSeafarerServiceQualificationInfo.setRemark( dto.getRemark() );
        crewSeafarerServiceQualificationInfo.setEndFlag( dto.getEndFlag() );
        crewSeafarerServiceQualificationInfo.setPromotionFlag( dto.getPromotionFlag() );
        // allocationStaffId is copied without intValue() because the DTO and entity accept the
        // same type here. Narrowing happens only when an entity is turned into a VO.
        crewSeafarerServiceQualificationInfo.setAllocationStaffId( dto.getAllocationStaffId() );

        return crewSeafarerServiceQualificationInfo;
    }

    /**
     * A null list gives null, and an empty list gives an empty list. Each DTO is converted in
     * order through toEntity, and a null DTO becomes a null entry.
     */
    @Override
    public List<CrewSeafarerServiceQualificationInfo> toEntity(List<CrewSeafarerServiceQualificationInfoDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is pre-sized to the DTO count, one entity per DTO.
        List<CrewSeafarerServiceQualificationInfo> list = new ArrayList<CrewSeafarerServiceQualificationInfo>( dtoList.size() );
        for ( CrewSeafarerServiceQualificationInfoDto crewSeafarerServiceQualificationInfoDto : dtoList ) {
            list.add( toEntity( crewSeafarerServiceQualificationInfoDto ) );
        }

        return list;
    }
}
