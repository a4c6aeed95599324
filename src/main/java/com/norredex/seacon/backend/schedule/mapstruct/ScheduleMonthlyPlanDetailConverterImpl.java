/*
 * Converts monthly plan detail records between the entity form and two transfer forms, the Dto and
 * the Vo, in both directions, including each record's nested list of rule violations. Each public
 * single-object method copies every field straight from a getter to the matching setter without
 * changing any value. The only field that is rebuilt is details, which goes through a protected
 * list helper and then a per-element helper. Every public list method loops over the single-object
 * overload of the same name, so null and ordering rules are the same at every level.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDetailDto;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanRuleViolationDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanDetail;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanRuleViolation;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanDetailVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanRuleViolationVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so callers can inject it through the
 * ScheduleMonthlyPlanDetailConverter interface. The class declares no fields, so the result of
 * each call depends only on its argument.
 */
@Component
public class ScheduleMonthlyPlanDetailConverterImpl implements ScheduleMonthlyPlanDetailConverter {

    /**
     * Builds a new Dto from an entity. A null entity gives null rather than an empty Dto, so
     * callers must null-check the result. All twenty Dto fields are set from the entity of the
     * same name; a field added to both classes but not listed here stays at the Dto's default.
     */
    @Override
    public ScheduleMonthlyPlanDetailDto toDTO(ScheduleMonthlyPlanDetail entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleMonthlyPlanDetailDto scheduleMonthlyPlanDetailDto = new ScheduleMonthlyPlanDetailDto();

        scheduleMonthlyPlanDetailDto.setPlanDate( entity.getPlanDate() );
        scheduleMonthlyPlanDetailDto.setPlanTime( entity.getPlanTime() );
        scheduleMonthlyPlanDetailDto.setId( entity.getId() );
        scheduleMonthlyPlanDetailDto.setPlanId( entity.getPlanId() );
        scheduleMonthlyPlanDetailDto.setTaskId( entity.getTaskId() );
        scheduleMonthlyPlanDetailDto.setWeekDay( entity.getWeekDay() );
        scheduleMonthlyPlanDetailDto.setDateTo( entity.getDateTo() );
        scheduleMonthlyPlanDetailDto.setDateFrom( entity.getDateFrom() );
        scheduleMonthlyPlanDetailDto.setIsLock( entity.getIsLock() );
        scheduleMonthlyPlanDetailDto.setManuallyNum( entity.getManuallyNum() );
        scheduleMonthlyPlanDetailDto.setPlanType( entity.getPlanType() );
        scheduleMonthlyPlanDetailDto.setWorkContent( entity.getWorkContent() );
        scheduleMonthlyPlanDetailDto.setIsContinuous( entity.getIsContinuous() );
        scheduleMonthlyPlanDetailDto.setCreateTime( entity.getCreateTime() );
        scheduleMonthlyPlanDetailDto.setCreateBy( entity.getCreateBy() );
        scheduleMonthlyPlanDetailDto.setUpdateTime( entity.getUpdateTime() );
        scheduleMonthlyPlanDetailDto.setUpdateBy( entity.getUpdateBy() );
        scheduleMonthlyPlanDetailDto.setIsDeleted( entity.getIsDeleted() );
        // Details are not handed over as the entity's own list: a new list of new violation Dtos
        // is built. A null details list stays null on the Dto and does not become an empty list.
        scheduleMonthlyPlanDetailDto.setDetails( scheduleMonthlyPlanRuleViolationListToScheduleMonthlyPlanRuleViolationDtoList( entity.getDetails() ) );
        scheduleMonthlyPlanDetailDto.setOvertimeHours( entity.getOvertimeHours() );

        return scheduleMonthlyPlanDetailDto;
    }

    /**
     * Maps a list of entities one by one through the single-entity toDTO, keeping input order and
     * length. For example, a list of three entities whose middle element is null gives a list of
     * three with null in the middle, because the single-object overload returns null for it.
     */
    @Override
    public List<ScheduleMonthlyPlanDetailDto> toDTO(List<ScheduleMonthlyPlanDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        // The output is presized to the input size because exactly one output element is added for
        // each input element, with no filtering. An empty input therefore gives a new empty list,
        // not null.
        List<ScheduleMonthlyPlanDetailDto> list = new ArrayList<ScheduleMonthlyPlanDetailDto>( entities.size() );
        for ( ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetail : entities ) {
            list.add( toDTO( scheduleMonthlyPlanDetail ) );
        }

        return list;
    }

    /**
     * Builds a new Vo from an entity with the same twenty fields and the same null rule as toDTO.
     * Dto and Vo are filled from the entity independently, so a change to one method does not
     * carry over to the other.
     */
    @Override
    public ScheduleMonthlyPlanDetailVo toVO(ScheduleMonthlyPlanDetail entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleMonthlyPlanDetailVo scheduleMonthlyPlanDetailVo = new ScheduleMonthlyPlanDetailVo();

        scheduleMonthlyPlanDetailVo.setId( entity.getId() );
        scheduleMonthlyPlanDetailVo.setPlanId( entity.getPlanId() );
        scheduleMonthlyPlanDetailVo.setTaskId( entity.getTaskId() );
        scheduleMonthlyPlanDetailVo.setPlanDate( entity.getPlanDate() );
        scheduleMonthlyPlanDetailVo.setWeekDay( entity.getWeekDay() );
        scheduleMonthlyPlanDetailVo.setPlanTime( entity.getPlanTime() );
        scheduleMonthlyPlanDetailVo.setDateTo( entity.getDateTo() );
        scheduleMonthlyPlanDetailVo.setDateFrom( entity.getDateFrom() );
        scheduleMonthlyPlanDetailVo.setIsLock( entity.getIsLock() );
        scheduleMonthlyPlanDetailVo.setManuallyNum( entity.getManuallyNum() );
        scheduleMonthlyPlanDetailVo.setPlanType( entity.getPlanType() );
        scheduleMonthlyPlanDetailVo.setWorkContent( entity.getWorkContent() );
        scheduleMonthlyPlanDetailVo.setIsContinuous( entity.getIsContinuous() );
        scheduleMonthlyPlanDetailVo.setCreateTime( entity.getCreateTime() );
        scheduleMonthlyPlanDetailVo.setCreateBy( entity.getCreateBy() );
        scheduleMonthlyPlanDetailVo.setUpdateTime( entity.getUpdateTime() );
        scheduleMonthlyPlanDetailVo.setUpdateBy( entity.getUpdateBy() );
        scheduleMonthlyPlanDetailVo.setIsDeleted( entity.getIsDeleted() );
        // The nested violations are converted to Vo objects through their own list helper, which
        // builds new lists and objects in the same way as the Dto path.
        scheduleMonthlyPlanDetailVo.setDetails( scheduleMonthlyPlanRuleViolationListToScheduleMonthlyPlanRuleViolationVoList( entity.getDetails() ) );
        scheduleMonthlyPlanDetailVo.setOvertimeHours( entity.getOvertimeHours() );

        return scheduleMonthlyPlanDetailVo;
    }

    /**
     * Maps a list of entities element by element through the single-entity toVO, so a null input
     * list gives null and null elements stay null in their positions.
     */
    @Override
    public List<ScheduleMonthlyPlanDetailVo> toVO(List<ScheduleMonthlyPlanDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanDetailVo> list = new ArrayList<ScheduleMonthlyPlanDetailVo>( entities.size() );
        for ( ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetail : entities ) {
            list.add( toVO( scheduleMonthlyPlanDetail ) );
        }

        return list;
    }

    /**
     * Turns a Dto back into a new entity. The id and the audit fields (create and update time and
     * user, isDeleted) are copied from the Dto as given, so whatever the caller supplies there
     * reaches the entity unchanged.
     */
    @Override
    public ScheduleMonthlyPlanDetail toEntity(ScheduleMonthlyPlanDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        // A new entity is always created; no existing entity is loaded or updated, so fields not
        // set below keep the entity class's defaults.
        ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetail = new ScheduleMonthlyPlanDetail();

        scheduleMonthlyPlanDetail.setId( dto.getId() );
        scheduleMonthlyPlanDetail.setCreateTime( dto.getCreateTime() );
        scheduleMonthlyPlanDetail.setCreateBy( dto.getCreateBy() );
        scheduleMonthlyPlanDetail.setUpdateTime( dto.getUpdateTime() );
        scheduleMonthlyPlanDetail.setUpdateBy( dto.getUpdateBy() );
        scheduleMonthlyPlanDetail.setIsDeleted( dto.getIsDeleted() );
        scheduleMonthlyPlanDetail.setPlanId( dto.getPlanId() );
        scheduleMonthlyPlanDetail.setTaskId( dto.getTaskId() );
        scheduleMonthlyPlanDetail.setPlanDate( dto.getPlanDate() );
        scheduleMonthlyPlanDetail.setWeekDay( dto.getWeekDay() );
        scheduleMonthlyPlanDetail.setPlanTime( dto.getPlanTime() );
        scheduleMonthlyPlanDetail.setDateTo( dto.getDateTo() );
        scheduleMonthlyPlanDetail.setDateFrom( dto.getDateFrom() );
        scheduleMonthlyPlanDetail.setIsLock( dto.getIsLock() );
        scheduleMonthlyPlanDetail.setManuallyNum( dto.getManuallyNum() );
        scheduleMonthlyPlanDetail.setPlanType( dto.getPlanType() );
        scheduleMonthlyPlanDetail.setWorkContent( dto.getWorkContent() );
        scheduleMonthlyPlanDetail.setIsContinuous( dto.getIsContinuous() );
        // Violations are rebuilt as new entity objects from the Dto's list. A null details list on
        // the Dto gives a null list on the entity.
        scheduleMonthlyPlanDetail.setDetails( scheduleMonthlyPlanRuleViolationDtoListToScheduleMonthlyPlanRuleViolationList( dto.getDetails() ) );
        scheduleMonthlyPlanDetail.setOvertimeHours( dto.getOvertimeHours() );

        return scheduleMonthlyPlanDetail;
    }

    /**
     * Maps a list of Dtos through the single-Dto toEntity. The result has the same size and order,
     * and an empty input gives an empty list.
     */
    @Override
    public List<ScheduleMonthlyPlanDetail> toEntity(List<ScheduleMonthlyPlanDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanDetail> list = new ArrayList<ScheduleMonthlyPlanDetail>( dtos.size() );
        for ( ScheduleMonthlyPlanDetailDto scheduleMonthlyPlanDetailDto : dtos ) {
            list.add( toEntity( scheduleMonthlyPlanDetailDto ) );
        }

        return list;
    }

    /**
     * Builds a new entity from a Vo with the same field set and order as toEntity. The only
     * difference is that the nested violations are read from Vo objects.
     */
    @Override
    public ScheduleMonthlyPlanDetail voToEntity(ScheduleMonthlyPlanDetailVo vo) {
        if ( vo == null ) {
            return null;
        }

        ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetail = new ScheduleMonthlyPlanDetail();

        scheduleMonthlyPlanDetail.setId( vo.getId() );
        scheduleMonthlyPlanDetail.setCreateTime( vo.getCreateTime() );
        scheduleMonthlyPlanDetail.setCreateBy( vo.getCreateBy() );
        scheduleMonthlyPlanDetail.setUpdateTime( vo.getUpdateTime() );
        scheduleMonthlyPlanDetail.setUpdateBy( vo.getUpdateBy() );
        scheduleMonthlyPlanDetail.setIsDeleted( vo.getIsDeleted() );
        scheduleMonthlyPlanDetail.setPlanId( vo.getPlanId() );
        scheduleMonthlyPlanDetail.setTaskId( vo.getTaskId() );
        scheduleMonthlyPlanDetail.setPlanDate( vo.getPlanDate() );
        scheduleMonthlyPlanDetail.setWeekDay( vo.getWeekDay() );
        scheduleMonthlyPlanDetail.setPlanTime( vo.getPlanTime() );
        scheduleMonthlyPlanDetail.setDateTo( vo.getDateTo() );
        scheduleMonthlyPlanDetail.setDateFrom( vo.getDateFrom() );
        scheduleMonthlyPlanDetail.setIsLock( vo.getIsLock() );
        scheduleMonthlyPlanDetail.setManuallyNum( vo.getManuallyNum() );
        scheduleMonthlyPlanDetail.setPlanType( vo.getPlanType() );
        scheduleMonthlyPlanDetail.setWorkContent( vo.getWorkContent() );
        scheduleMonthlyPlanDetail.setIsContinuous( vo.getIsContinuous() );
        // The Vo's violation list passes through the Vo-to-entity list helper, so each element
        // becomes a new entity object and a null list stays null.
        scheduleMonthlyPlanDetail.setDetails( scheduleMonthlyPlanRuleViolationVoListToScheduleMonthlyPlanRuleViolationList( vo.getDetails() ) );
        scheduleMonthlyPlanDetail.setOvertimeHours( vo.getOvertimeHours() );

        return scheduleMonthlyPlanDetail;
    }

    /**
     * Maps a list of Vos through the single-Vo voToEntity. A null list gives null, and each null
     * element becomes a null entry at the same index.
     */
    @Override
    public List<ScheduleMonthlyPlanDetail> voToEntity(List<ScheduleMonthlyPlanDetailVo> vos) {
        if ( vos == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanDetail> list = new ArrayList<ScheduleMonthlyPlanDetail>( vos.size() );
        for ( ScheduleMonthlyPlanDetailVo scheduleMonthlyPlanDetailVo : vos ) {
            list.add( voToEntity( scheduleMonthlyPlanDetailVo ) );
        }

        return list;
    }

    /**
     * Converts one violation entity into a new Dto by copying all twelve fields as they are. It
     * returns null for a null input, which is how null elements in a details list are carried
     * through.
     */
    protected ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationToScheduleMonthlyPlanRuleViolationDto(ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation) {
        if ( scheduleMonthlyPlanRuleViolation == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationDto = new ScheduleMonthlyPlanRuleViolationDto();

        // The planDetailId value is copied as given and not checked against the parent detail's
        // id. A violation keeps whatever link it already had, even when the parent is mapped with
        // a different id.
        scheduleMonthlyPlanRuleViolationDto.setId( scheduleMonthlyPlanRuleViolation.getId() );
        scheduleMonthlyPlanRuleViolationDto.setPlanDetailId( scheduleMonthlyPlanRuleViolation.getPlanDetailId() );
        scheduleMonthlyPlanRuleViolationDto.setDateFrom( scheduleMonthlyPlanRuleViolation.getDateFrom() );
        scheduleMonthlyPlanRuleViolationDto.setDateTo( scheduleMonthlyPlanRuleViolation.getDateTo() );
        scheduleMonthlyPlanRuleViolationDto.setMessage( scheduleMonthlyPlanRuleViolation.getMessage() );
        scheduleMonthlyPlanRuleViolationDto.setMessageEn( scheduleMonthlyPlanRuleViolation.getMessageEn() );
        scheduleMonthlyPlanRuleViolationDto.setRemark( scheduleMonthlyPlanRuleViolation.getRemark() );
        scheduleMonthlyPlanRuleViolationDto.setCreateTime( scheduleMonthlyPlanRuleViolation.getCreateTime() );
        scheduleMonthlyPlanRuleViolationDto.setCreateBy( scheduleMonthlyPlanRuleViolation.getCreateBy() );
        scheduleMonthlyPlanRuleViolationDto.setUpdateTime( scheduleMonthlyPlanRuleViolation.getUpdateTime() );
        scheduleMonthlyPlanRuleViolationDto.setUpdateBy( scheduleMonthlyPlanRuleViolation.getUpdateBy() );
        scheduleMonthlyPlanRuleViolationDto.setIsDeleted( scheduleMonthlyPlanRuleViolation.getIsDeleted() );

        return scheduleMonthlyPlanRuleViolationDto;
    }

    /**
     * Builds the Dto list that fills details in toDTO. The local list1 is the new output, and list
     * is the entity's own list, which is only read and never modified.
     */
    protected List<ScheduleMonthlyPlanRuleViolationDto> scheduleMonthlyPlanRuleViolationListToScheduleMonthlyPlanRuleViolationDtoList(List<ScheduleMonthlyPlanRuleViolation> list) {
        if ( list == null ) {
            return null;
        }

        // Presized because the loop adds one element for each violation. For example, two
        // violations give two Dtos in the same order.
        List<ScheduleMonthlyPlanRuleViolationDto> list1 = new ArrayList<ScheduleMonthlyPlanRuleViolationDto>( list.size() );
        for ( ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation : list ) {
            list1.add( scheduleMonthlyPlanRuleViolationToScheduleMonthlyPlanRuleViolationDto( scheduleMonthlyPlanRuleViolation ) );
        }

        return list1;
    }

    /**
     * Converts one violation entity into a new Vo with the same twelve fields as the Dto variant.
     * Null input gives null output.
     */
    protected ScheduleMonthlyPlanRuleViolationVo scheduleMonthlyPlanRuleViolationToScheduleMonthlyPlanRuleViolationVo(ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation) {
        if ( scheduleMonthlyPlanRuleViolation == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolationVo scheduleMonthlyPlanRuleViolationVo = new ScheduleMonthlyPlanRuleViolationVo();

        scheduleMonthlyPlanRuleViolationVo.setId( scheduleMonthlyPlanRuleViolation.getId() );
        scheduleMonthlyPlanRuleViolationVo.setPlanDetailId( scheduleMonthlyPlanRuleViolation.getPlanDetailId() );
        scheduleMonthlyPlanRuleViolationVo.setDateFrom( scheduleMonthlyPlanRuleViolation.getDateFrom() );
        scheduleMonthlyPlanRuleViolationVo.setDateTo( scheduleMonthlyPlanRuleViolation.getDateTo() );
        scheduleMonthlyPlanRuleViolationVo.setMessage( scheduleMonthlyPlanRuleViolation.getMessage() );
        scheduleMonthlyPlanRuleViolationVo.setMessageEn( scheduleMonthlyPlanRuleViolation.getMessageEn() );
        scheduleMonthlyPlanRuleViolationVo.setRemark( scheduleMonthlyPlanRuleViolation.getRemark() );
        scheduleMonthlyPlanRuleViolationVo.setCreateTime( scheduleMonthlyPlanRuleViolation.getCreateTime() );
        scheduleMonthlyPlanRuleViolationVo.setCreateBy( scheduleMonthlyPlanRuleViolation.getCreateBy() );
        scheduleMonthlyPlanRuleViolationVo.setUpdateTime( scheduleMonthlyPlanRuleViolation.getUpdateTime() );
        scheduleMonthlyPlanRuleViolationVo.setUpdateBy( scheduleMonthlyPlanRuleViolation.getUpdateBy() );
        scheduleMonthlyPlanRuleViolationVo.setIsDeleted( scheduleMonthlyPlanRuleViolation.getIsDeleted() );

        return scheduleMonthlyPlanRuleViolationVo;
    }

    /**
     * Builds the Vo list used by toVO for details. It follows the same null, empty and ordering
     * rules as the Dto list helper.
     */
    protected List<ScheduleMonthlyPlanRuleViolationVo> scheduleMonthlyPlanRuleViolationListToScheduleMonthlyPlanRuleViolationVoList(List<ScheduleMonthlyPlanRuleViolation> list) {
        if ( list == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanRuleViolationVo> list1 = new ArrayList<ScheduleMonthlyPlanRuleViolationVo>( list.size() );
        for ( ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation : list ) {
            list1.add( scheduleMonthlyPlanRuleViolationToScheduleMonthlyPlanRuleViolationVo( scheduleMonthlyPlanRuleViolation ) );
        }

        return list1;
    }

    /**
     * Turns a violation Dto into a new violation entity, copying the id and audit fields first and
     * then the link, date range, messages and remark. The order of these setter calls has no
     * effect on the result because each field is set once from its own getter.
     */
    protected ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolationDtoToScheduleMonthlyPlanRuleViolation(ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationDto) {
        if ( scheduleMonthlyPlanRuleViolationDto == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation = new ScheduleMonthlyPlanRuleViolation();

        // The id is taken from the Dto as given, so a Dto with a null id gives an entity with a
        // null id.
        scheduleMonthlyPlanRuleViolation.setId( scheduleMonthlyPlanRuleViolationDto.getId() );
        scheduleMonthlyPlanRuleViolation.setCreateTime( scheduleMonthlyPlanRuleViolationDto.getCreateTime() );
        scheduleMonthlyPlanRuleViolation.setCreateBy( scheduleMonthlyPlanRuleViolationDto.getCreateBy() );
        scheduleMonthlyPlanRuleViolation.setUpdateTime( scheduleMonthlyPlanRuleViolationDto.getUpdateTime() );
        scheduleMonthlyPlanRuleViolation.setUpdateBy( scheduleMonthlyPlanRuleViolationDto.getUpdateBy() );
        scheduleMonthlyPlanRuleViolation.setIsDeleted( scheduleMonthlyPlanRuleViolationDto.getIsDeleted() );
        scheduleMonthlyPlanRuleViolation.setPlanDetailId( scheduleMonthlyPlanRuleViolationDto.getPlanDetailId() );
        scheduleMonthlyPlanRuleViolation.setDateFrom( scheduleMonthlyPlanRuleViolationDto.getDateFrom() );
        scheduleMonthlyPlanRuleViolation.setDateTo( scheduleMonthlyPlanRuleViolationDto.getDateTo() );
        scheduleMonthlyPlanRuleViolation.setMessage( scheduleMonthlyPlanRuleViolationDto.getMessage() );
        scheduleMonthlyPlanRuleViolation.setMessageEn( scheduleMonthlyPlanRuleViolationDto.getMessageEn() );
        scheduleMonthlyPlanRuleViolation.setRemark( scheduleMonthlyPlanRuleViolationDto.getRemark() );

        return scheduleMonthlyPlanRuleViolation;
    }

    /**
     * Rebuilds the entity violation list for toEntity. A null list returns null, and an empty list
     * returns a new empty list.
     */
    protected List<ScheduleMonthlyPlanRuleViolation> scheduleMonthlyPlanRuleViolationDtoListToScheduleMonthlyPlanRuleViolationList(List<ScheduleMonthlyPlanRuleViolationDto> list) {
        if ( list == null ) {
            return null;
        }

        // Each Dto element goes through the single-violation converter, so a null element becomes
        // a null entity entry and the list keeps its length.
        List<ScheduleMonthlyPlanRuleViolation> list1 = new ArrayList<ScheduleMonthlyPlanRuleViolation>( list.size() );
        for ( ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationDto : list ) {
            list1.add( scheduleMonthlyPlanRuleViolationDtoToScheduleMonthlyPlanRuleViolation( scheduleMonthlyPlanRuleViolationDto ) );
        }

        return list1;
    }

    /**
     * Turns a violation Vo into a new violation entity with the same twelve fields and the same
     * null rule as the Dto-to-entity variant.
     */
    protected ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolationVoToScheduleMonthlyPlanRuleViolation(ScheduleMonthlyPlanRuleViolationVo scheduleMonthlyPlanRuleViolationVo) {
        if ( scheduleMonthlyPlanRuleViolationVo == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation = new ScheduleMonthlyPlanRuleViolation();

        // The id is copied as given, in the same way as in the Dto path.
        scheduleMonthlyPlanRuleViolation.setId( scheduleMonthlyPlanRuleViolationVo.getId() );
        scheduleMonthlyPlanRuleViolation.setCreateTime( scheduleMonthlyPlanRuleViolationVo.getCreateTime() );
        scheduleMonthlyPlanRuleViolation.setCreateBy( scheduleMonthlyPlanRuleViolationVo.getCreateBy() );
        scheduleMonthlyPlanRuleViolation.setUpdateTime( scheduleMonthlyPlanRuleViolationVo.getUpdateTime() );
        scheduleMonthlyPlanRuleViolation.setUpdateBy( scheduleMonthlyPlanRuleViolationVo.getUpdateBy() );
        scheduleMonthlyPlanRuleViolation.setIsDeleted( scheduleMonthlyPlanRuleViolationVo.getIsDeleted() );
        scheduleMonthlyPlanRuleViolation.setPlanDetailId( scheduleMonthlyPlanRuleViolationVo.getPlanDetailId() );
        scheduleMonthlyPlanRuleViolation.setDateFrom( scheduleMonthlyPlanRuleViolationVo.getDateFrom() );
        scheduleMonthlyPlanRuleViolation.setDateTo( scheduleMonthlyPlanRuleViolationVo.getDateTo() );
        scheduleMonthlyPlanRuleViolation.setMessage( scheduleMonthlyPlanRuleViolationVo.getMessage() );
        scheduleMonthlyPlanRuleViolation.setMessageEn( scheduleMonthlyPlanRuleViolationVo.getMessageEn() );
        scheduleMonthlyPlanRuleViolation.setRemark( scheduleMonthlyPlanRuleViolationVo.getRemark() );

        return scheduleMonthlyPlanRuleViolation;
    }

    /**
     * Rebuilds the entity violation list for voToEntity. It follows the same null, empty and
     * ordering rules as the Dto-to-entity list helper.
     */
    protected List<ScheduleMonthlyPlanRuleViolation> scheduleMonthlyPlanRuleViolationVoListToScheduleMonthlyPlanRuleViolationList(List<ScheduleMonthlyPlanRuleViolationVo> list) {
        if ( list == null ) {
            return null;
        }

        // Presized to the Vo list's size because the loop adds exactly one entry for each element,
        // nulls included. For example, a list with one Vo and one null gives a list with one new
        // entity and one null.
        List<ScheduleMonthlyPlanRuleViolation> list1 = new ArrayList<ScheduleMonthlyPlanRuleViolation>( list.size() );
        for ( ScheduleMonthlyPlanRuleViolationVo scheduleMonthlyPlanRuleViolationVo : list ) {
            list1.add( scheduleMonthlyPlanRuleViolationVoToScheduleMonthlyPlanRuleViolation( scheduleMonthlyPlanRuleViolationVo ) );
        }

        return list1;
    }
}
