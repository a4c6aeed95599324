/*
 * Converts crew training participant records between the persistence entity, the DTO and the view
 * object, one object or a whole list at a time. Each single-object method creates a new target and
 * passes every source getter's value to the setter of the same name. Each list overload loops over
 * its input and hands each element to the single-object method of the same name. Entity and DTO
 * exchange the same properties, audit fields included, while the view object gets none of the
 * creation, update or deletion fields. The class keeps no state, so its methods can be called in
 * any order.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewTrainingParticipantsDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingParticipants;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingParticipantsVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Marked as a Spring component, so code that injects CrewTrainingParticipantsConverter receives
 * this class. It has no fields, so one instance can be shared by all callers.
 */
@Component
public class CrewTrainingParticipantsConverterImpl implements CrewTrainingParticipantsConverter {

    @Override
    public CrewTrainingParticipantsDto toDTO(CrewTrainingParticipants entity) {
        // A null entity gives null, not an empty DTO; the list overload relies on this to keep a
        // null element at its position.
        if ( entity == null ) {
            return null;
        }

        CrewTrainingParticipantsDto crewTrainingParticipantsDto = new CrewTrainingParticipantsDto();

        // Values go across as the getters return them, and this method applies no conversion or
        // default, so a null property on the entity stays null on the DTO. A property added to
        // both classes is not copied until a line for it is added here.
        crewTrainingParticipantsDto.setSeafarerId( entity.getSeafarerId() );
        crewTrainingParticipantsDto.setSeafarerName( entity.getSeafarerName() );
        crewTrainingParticipantsDto.setSeafarerNameEn( entity.getSeafarerNameEn() );
        crewTrainingParticipantsDto.setTraningId( entity.getTraningId() );
        crewTrainingParticipantsDto.setId( entity.getId() );
        crewTrainingParticipantsDto.setCreateTime( entity.getCreateTime() );
        crewTrainingParticipantsDto.setCreateBy( entity.getCreateBy() );
        crewTrainingParticipantsDto.setUpdateTime( entity.getUpdateTime() );
        crewTrainingParticipantsDto.setUpdateBy( entity.getUpdateBy() );
        crewTrainingParticipantsDto.setIsDeleted( entity.getIsDeleted() );
        crewTrainingParticipantsDto.setProposedShipId( entity.getProposedShipId() );
        crewTrainingParticipantsDto.setProposedShipName( entity.getProposedShipName() );
        crewTrainingParticipantsDto.setProposedShipNameEn( entity.getProposedShipNameEn() );
        crewTrainingParticipantsDto.setPlanDetailBatchNo( entity.getPlanDetailBatchNo() );
        crewTrainingParticipantsDto.setPlanDetailBatchNoLine( entity.getPlanDetailBatchNoLine() );
        crewTrainingParticipantsDto.setApplyDutyId( entity.getApplyDutyId() );
        crewTrainingParticipantsDto.setSchool( entity.getSchool() );
        crewTrainingParticipantsDto.setBirthday( entity.getBirthday() );
        crewTrainingParticipantsDto.setScene( entity.getScene() );
        crewTrainingParticipantsDto.setFillInRoleId( entity.getFillInRoleId() );

        return crewTrainingParticipantsDto;
    }

    /**
     * Keeps size and order: a null list returns null, and an empty list returns a new empty list.
     * A list of three entities whose second is null gives three entries with null at index 1.
     */
    @Override
    public List<CrewTrainingParticipantsDto> toDTO(List<CrewTrainingParticipants> entities) {
        if ( entities == null ) {
            return null;
        }

        // Sized to the input so the loop never has to grow the ArrayList; the result is a new
        // list, separate from the input list.
        List<CrewTrainingParticipantsDto> list = new ArrayList<CrewTrainingParticipantsDto>( entities.size() );
        for ( CrewTrainingParticipants crewTrainingParticipants : entities ) {
            list.add( toDTO( crewTrainingParticipants ) );
        }

        return list;
    }

    /**
     * Sets the id and the participant, training, ship, plan batch, duty, school, birthday, scene
     * and role fields. It sets none of createTime, createBy, updateTime, updateBy or isDeleted,
     * which toDTO does copy.
     */
    @Override
    public CrewTrainingParticipantsVo toVO(CrewTrainingParticipants entity) {
        if ( entity == null ) {
            return null;
        }

        CrewTrainingParticipantsVo crewTrainingParticipantsVo = new CrewTrainingParticipantsVo();

        crewTrainingParticipantsVo.setId( entity.getId() );
        crewTrainingParticipantsVo.setSeafarerId( entity.getSeafarerId() );
        crewTrainingParticipantsVo.setTraningId( entity.getTraningId() );
        crewTrainingParticipantsVo.setSeafarerName( entity.getSeafarerName() );
        crewTrainingParticipantsVo.setSeafarerNameEn( entity.getSeafarerNameEn() );
        crewTrainingParticipantsVo.setProposedShipId( entity.getProposedShipId() );
        crewTrainingParticipantsVo.setProposedShipName( entity.getProposedShipName() );
        crewTrainingParticipantsVo.setProposedShipNameEn( entity.getProposedShipNameEn() );
        crewTrainingParticipantsVo.setPlanDetailBatchNo( entity.getPlanDetailBatchNo() );
        crewTrainingParticipantsVo.setPlanDetailBatchNoLine( entity.getPlanDetailBatchNoLine() );
        crewTrainingParticipantsVo.setApplyDutyId( entity.getApplyDutyId() );
        crewTrainingParticipantsVo.setSchool( entity.getSchool() );
        crewTrainingParticipantsVo.setBirthday( entity.getBirthday() );
        crewTrainingParticipantsVo.setScene( entity.getScene() );
        crewTrainingParticipantsVo.setFillInRoleId( entity.getFillInRoleId() );

        return crewTrainingParticipantsVo;
    }

    @Override
    public List<CrewTrainingParticipantsVo> toVO(List<CrewTrainingParticipants> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewTrainingParticipantsVo> list = new ArrayList<CrewTrainingParticipantsVo>( entities.size() );
        for ( CrewTrainingParticipants crewTrainingParticipants : entities ) {
            // Each entity, null included, produces exactly one entry, so the result lines up index
            // by index with the input.
            list.add( toVO( crewTrainingParticipants ) );
        }

        return list;
    }

    /**
     * Takes the id and all five audit fields from the DTO along with the business fields. The new
     * entity therefore holds whatever id, timestamps, users and deleted flag the caller put on the
     * DTO.
     */
    @Override
    public CrewTrainingParticipants toEntity(CrewTrainingParticipantsDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewTrainingParticipants crewTrainingParticipants = new CrewTrainingParticipants();

        crewTrainingParticipants.setId( dto.getId() );
        crewTrainingParticipants.setCreateTime( dto.getCreateTime() );
        crewTrainingParticipants.setCreateBy( dto.getCreateBy() );
        crewTrainingParticipants.setUpdateTime( dto.getUpdateTime() );
        crewTrainingParticipants.setUpdateBy( dto.getUpdateBy() );
        crewTrainingParticipants.setIsDeleted( dto.getIsDeleted() );
        crewTrainingParticipants.setSeafarerId( dto.getSeafarerId() );
        crewTrainingParticipants.setSeafarerName( dto.getSeafarerName() );
        crewTrainingParticipants.setSeafarerNameEn( dto.getSeafarerNameEn() );
        crewTrainingParticipants.setProposedShipId( dto.getProposedShipId() );
        crewTrainingParticipants.setProposedShipName( dto.getProposedShipName() );
        crewTrainingParticipants.setProposedShipNameEn( dto.getProposedShipNameEn() );
        crewTrainingParticipants.setTraningId( dto.getTraningId() );
        crewTrainingParticipants.setPlanDetailBatchNo( dto.getPlanDetailBatchNo() );
        crewTrainingParticipants.setPlanDetailBatchNoLine( dto.getPlanDetailBatchNoLine() );
        crewTrainingParticipants.setApplyDutyId( dto.getApplyDutyId() );
        crewTrainingParticipants.setSchool( dto.getSchool() );
        crewTrainingParticipants.setBirthday( dto.getBirthday() );
        crewTrainingParticipants.setScene( dto.getScene() );
        crewTrainingParticipants.setFillInRoleId( dto.getFillInRoleId() );

        return crewTrainingParticipants;
    }

    @Override
    public List<CrewTrainingParticipants> toEntity(List<CrewTrainingParticipantsDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // A null DTO list returns null; otherwise there is one entity per DTO in the same order,
        // and a null DTO becomes a null entity.
        List<CrewTrainingParticipants> list = new ArrayList<CrewTrainingParticipants>( dtos.size() );
        for ( CrewTrainingParticipantsDto crewTrainingParticipantsDto : dtos ) {
            list.add( toEntity( crewTrainingParticipantsDto ) );
        }

        return list;
    }
}
