/*
 * Copies monthly schedule plans between three shapes: the entity, a DTO and a VO. Each direction
 * is built from plain getter-to-setter assignments. A plan holds a list of detail rows, and each
 * detail row holds a list of rule-violation rows. So every plan conversion calls a detail list
 * helper, whose per-row method calls a violation list helper, reaching all three levels in one
 * call. Null at any level, whether an object or a list, yields null rather than an empty result.
 * Only the vessel id changes form: it is narrowed to int going to the VO and widened back to long
 * coming from it.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDetailDto;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDto;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanRuleViolationDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlan;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanDetail;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanRuleViolation;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanDetailVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanRuleViolationVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so services can inject it through the ScheduleMonthlyPlanConverter
 * interface. The class declares no fields, so each result depends only on the argument passed in
 * and no call leaves state behind for the next one.
 */
@Component
public class ScheduleMonthlyPlanConverterImpl implements ScheduleMonthlyPlanConverter {

    @Override
    public ScheduleMonthlyPlanDto toDTO(ScheduleMonthlyPlan scheduleMonthlyPlan) {
        // A null plan maps to null instead of an empty DTO, so callers must null-check the result;
        // the list overload relies on this to keep null entries in place.
        if ( scheduleMonthlyPlan == null ) {
            return null;
        }

        ScheduleMonthlyPlanDto scheduleMonthlyPlanDto = new ScheduleMonthlyPlanDto();

        scheduleMonthlyPlanDto.setId( scheduleMonthlyPlan.getId() );
        scheduleMonthlyPlanDto.setVesselId( scheduleMonthlyPlan.getVesselId() );
        scheduleMonthlyPlanDto.setSeafarerId( scheduleMonthlyPlan.getSeafarerId() );
        scheduleMonthlyPlanDto.setSeafarerRecordId( scheduleMonthlyPlan.getSeafarerRecordId() );
        scheduleMonthlyPlanDto.setRankId( scheduleMonthlyPlan.getRankId() );
        scheduleMonthlyPlanDto.setPlanYear( scheduleMonthlyPlan.getPlanYear() );
        scheduleMonthlyPlanDto.setPlanMonth( scheduleMonthlyPlan.getPlanMonth() );
        scheduleMonthlyPlanDto.setRankTaskPlanId( scheduleMonthlyPlan.getRankTaskPlanId() );
        scheduleMonthlyPlanDto.setCreateTime( scheduleMonthlyPlan.getCreateTime() );
        scheduleMonthlyPlanDto.setCreateBy( scheduleMonthlyPlan.getCreateBy() );
        scheduleMonthlyPlanDto.setUpdateTime( scheduleMonthlyPlan.getUpdateTime() );
        scheduleMonthlyPlanDto.setUpdateBy( scheduleMonthlyPlan.getUpdateBy() );
        scheduleMonthlyPlanDto.setIsDeleted( scheduleMonthlyPlan.getIsDeleted() );
        // The entity's details list is rebuilt as a new ArrayList of DTOs, so adding or removing
        // rows on the DTO's list leaves the entity's list untouched; a null list stays null here,
        // not empty.
        scheduleMonthlyPlanDto.setDetails( scheduleMonthlyPlanDetailListToScheduleMonthlyPlanDetailDtoList( scheduleMonthlyPlan.getDetails() ) );

        return scheduleMonthlyPlanDto;
    }

    @Override
    public List<ScheduleMonthlyPlanDto> toDTO(List<ScheduleMonthlyPlan> scheduleMonthlyPlans) {
        if ( scheduleMonthlyPlans == null ) {
            return null;
        }

        // Sized to the input up front so the list does not grow while filling; an empty input
        // returns a new empty list, while a null input was already turned into null above.
        List<ScheduleMonthlyPlanDto> list = new ArrayList<ScheduleMonthlyPlanDto>( scheduleMonthlyPlans.size() );
        for ( ScheduleMonthlyPlan scheduleMonthlyPlan : scheduleMonthlyPlans ) {
            // A null element is not skipped: the single-plan overload returns null for it, so the
            // result holds null at that index and stays index-aligned with the input.
            list.add( toDTO( scheduleMonthlyPlan ) );
        }

        return list;
    }

    @Override
    public ScheduleMonthlyPlanVo toVO(ScheduleMonthlyPlan scheduleMonthlyPlan) {
        if ( scheduleMonthlyPlan == null ) {
            return null;
        }

        ScheduleMonthlyPlanVo scheduleMonthlyPlanVo = new ScheduleMonthlyPlanVo();

        scheduleMonthlyPlanVo.setId( scheduleMonthlyPlan.getId() );
        // The VO's vessel id setter takes an int, so the value goes through intValue(); an id
        // beyond int range keeps only its low 32 bits, for example 4294967297 becomes 1. When the
        // entity's id is null the setter is skipped and the VO keeps whatever its constructor left
        // there.
        if ( scheduleMonthlyPlan.getVesselId() != null ) {
            scheduleMonthlyPlanVo.setVesselId( scheduleMonthlyPlan.getVesselId().intValue() );
        }
        scheduleMonthlyPlanVo.setSeafarerId( scheduleMonthlyPlan.getSeafarerId() );
        scheduleMonthlyPlanVo.setSeafarerRecordId( scheduleMonthlyPlan.getSeafarerRecordId() );
        scheduleMonthlyPlanVo.setRankId( scheduleMonthlyPlan.getRankId() );
        scheduleMonthlyPlanVo.setPlanYear( scheduleMonthlyPlan.getPlanYear() );
        scheduleMonthlyPlanVo.setPlanMonth( scheduleMonthlyPlan.getPlanMonth() );
        scheduleMonthlyPlanVo.setRankTaskPlanId( scheduleMonthlyPlan.getRankTaskPlanId() );
        scheduleMonthlyPlanVo.setCreateTime( scheduleMonthlyPlan.getCreateTime() );
        scheduleMonthlyPlanVo.setCreateBy( scheduleMonthlyPlan.getCreateBy() );
        scheduleMonthlyPlanVo.setUpdateTime( scheduleMonthlyPlan.getUpdateTime() );
        scheduleMonthlyPlanVo.setUpdateBy( scheduleMonthlyPlan.getUpdateBy() );
        scheduleMonthlyPlanVo.setIsDeleted( scheduleMonthlyPlan.getIsDeleted() );
        // Uses the VO detail helper, not the DTO one, so each detail's violations also come out as
        // VO objects and the VO tree holds no DTO types.
        scheduleMonthlyPlanVo.setDetails( scheduleMonthlyPlanDetailListToScheduleMonthlyPlanDetailVoList( scheduleMonthlyPlan.getDetails() ) );

        return scheduleMonthlyPlanVo;
    }

    @Override
    public List<ScheduleMonthlyPlanVo> toVO(List<ScheduleMonthlyPlan> scheduleMonthlyPlans) {
        if ( scheduleMonthlyPlans == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanVo> list = new ArrayList<ScheduleMonthlyPlanVo>( scheduleMonthlyPlans.size() );
        for ( ScheduleMonthlyPlan scheduleMonthlyPlan : scheduleMonthlyPlans ) {
            list.add( toVO( scheduleMonthlyPlan ) );
        }

        return list;
    }

    @Override
    public ScheduleMonthlyPlan toEntity(ScheduleMonthlyPlanDto scheduleMonthlyPlanDto) {
        if ( scheduleMonthlyPlanDto == null ) {
            return null;
        }

        ScheduleMonthlyPlan scheduleMonthlyPlan = new ScheduleMonthlyPlan();

        scheduleMonthlyPlan.setId( scheduleMonthlyPlanDto.getId() );
        scheduleMonthlyPlan.setCreateTime( scheduleMonthlyPlanDto.getCreateTime() );
        scheduleMonthlyPlan.setCreateBy( scheduleMonthlyPlanDto.getCreateBy() );
        scheduleMonthlyPlan.setUpdateTime( scheduleMonthlyPlanDto.getUpdateTime() );
        scheduleMonthlyPlan.setUpdateBy( scheduleMonthlyPlanDto.getUpdateBy() );
        scheduleMonthlyPlan.setIsDeleted( scheduleMonthlyPlanDto.getIsDeleted() );
        // Passed straight across with no conversion or null guard, unlike the VO path, because the
        // DTO's vessel id is handed directly to the entity setter.
        scheduleMonthlyPlan.setVesselId( scheduleMonthlyPlanDto.getVesselId() );
        scheduleMonthlyPlan.setSeafarerId( scheduleMonthlyPlanDto.getSeafarerId() );
        scheduleMonthlyPlan.setSeafarerRecordId( scheduleMonthlyPlanDto.getSeafarerRecordId() );
        scheduleMonthlyPlan.setRankId( scheduleMonthlyPlanDto.getRankId() );
        scheduleMonthlyPlan.setPlanYear( scheduleMonthlyPlanDto.getPlanYear() );
        scheduleMonthlyPlan.setPlanMonth( scheduleMonthlyPlanDto.getPlanMonth() );
        scheduleMonthlyPlan.setRankTaskPlanId( scheduleMonthlyPlanDto.getRankTaskPlanId() );
        // Converts DTO details back to entity details, each carrying its violations converted to
        // entities in the same pass; a null DTO list leaves the entity's details null.
        scheduleMonthlyPlan.setDetails( scheduleMonthlyPlanDetailDtoListToScheduleMonthlyPlanDetailList( scheduleMonthlyPlanDto.getDetails() ) );

        return scheduleMonthlyPlan;
    }

    @Override
    public List<ScheduleMonthlyPlan> toEntity(List<ScheduleMonthlyPlanDto> scheduleMonthlyPlanDtos) {
        if ( scheduleMonthlyPlanDtos == null ) {
            return null;
        }

        List<ScheduleMonthlyPlan> list = new ArrayList<ScheduleMonthlyPlan>( scheduleMonthlyPlanDtos.size() );
        for ( ScheduleMonthlyPlanDto scheduleMonthlyPlanDto : scheduleMonthlyPlanDtos ) {
            // Each element goes through the single-object toEntity, so the null rule and the
            // nested detail conversion apply to every entry.
            list.add( toEntity( scheduleMonthlyPlanDto ) );
        }

        return list;
    }

    @Override
    public ScheduleMonthlyPlan voToEntity(ScheduleMonthlyPlanVo scheduleMonthlyPlanVo) {
        if ( scheduleMonthlyPlanVo == null ) {
            return null;
        }

        ScheduleMonthlyPlan scheduleMonthlyPlan = new ScheduleMonthlyPlan();

        scheduleMonthlyPlan.setId( scheduleMonthlyPlanVo.getId() );
        scheduleMonthlyPlan.setCreateTime( scheduleMonthlyPlanVo.getCreateTime() );
        scheduleMonthlyPlan.setCreateBy( scheduleMonthlyPlanVo.getCreateBy() );
        scheduleMonthlyPlan.setUpdateTime( scheduleMonthlyPlanVo.getUpdateTime() );
        scheduleMonthlyPlan.setUpdateBy( scheduleMonthlyPlanVo.getUpdateBy() );
        scheduleMonthlyPlan.setIsDeleted( scheduleMonthlyPlanVo.getIsDeleted() );
        // Widens the VO's vessel id back to long; a null id leaves the entity's vessel id unset
        // rather than calling the setter. Widening loses nothing, but a round trip from entity to
        // VO to entity does not restore an id that was narrowed: 4294967297 goes to 1 in the VO
        // and comes back as 1.
        if ( scheduleMonthlyPlanVo.getVesselId() != null ) {
            scheduleMonthlyPlan.setVesselId( scheduleMonthlyPlanVo.getVesselId().longValue() );
        }
        scheduleMonthlyPlan.setSeafarerId( scheduleMonthlyPlanVo.getSeafarerId() );
        scheduleMonthlyPlan.setSeafarerRecordId( scheduleMonthlyPlanVo.getSeafarerRecordId() );
        scheduleMonthlyPlan.setRankId( scheduleMonthlyPlanVo.getRankId() );
        scheduleMonthlyPlan.setPlanYear( scheduleMonthlyPlanVo.getPlanYear() );
        scheduleMonthlyPlan.setPlanMonth( scheduleMonthlyPlanVo.getPlanMonth() );
        scheduleMonthlyPlan.setRankTaskPlanId( scheduleMonthlyPlanVo.getRankTaskPlanId() );
        // Detail VOs become detail entities, each with its violation VOs converted to violation
        // entities.
        scheduleMonthlyPlan.setDetails( scheduleMonthlyPlanDetailVoListToScheduleMonthlyPlanDetailList( scheduleMonthlyPlanVo.getDetails() ) );

        return scheduleMonthlyPlan;
    }

    @Override
    public List<ScheduleMonthlyPlan> voToEntity(List<ScheduleMonthlyPlanVo> scheduleMonthlyPlanVos) {
        if ( scheduleMonthlyPlanVos == null ) {
            return null;
        }

        List<ScheduleMonthlyPlan> list = new ArrayList<ScheduleMonthlyPlan>( scheduleMonthlyPlanVos.size() );
        for ( ScheduleMonthlyPlanVo scheduleMonthlyPlanVo : scheduleMonthlyPlanVos ) {
            list.add( voToEntity( scheduleMonthlyPlanVo ) );
        }

        return list;
    }

    /**
     * Leaf of the entity-to-DTO tree: a violation has no child list, so this copies its twelve
     * fields and stops. The planDetailId is copied as stored; nothing here checks it against the
     * id of the detail whose list holds this violation.
     */
    protected ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationToScheduleMonthlyPlanRuleViolationDto(ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation) {
        if ( scheduleMonthlyPlanRuleViolation == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationDto = new ScheduleMonthlyPlanRuleViolationDto();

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
     * Within this class it is called from the detail-to-DTO method; the list is sized to the
     * input, order is kept, and a null violation maps to a null entry.
     */
    protected List<ScheduleMonthlyPlanRuleViolationDto> scheduleMonthlyPlanRuleViolationListToScheduleMonthlyPlanRuleViolationDtoList(List<ScheduleMonthlyPlanRuleViolation> list) {
        if ( list == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanRuleViolationDto> list1 = new ArrayList<ScheduleMonthlyPlanRuleViolationDto>( list.size() );
        for ( ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation : list ) {
            list1.add( scheduleMonthlyPlanRuleViolationToScheduleMonthlyPlanRuleViolationDto( scheduleMonthlyPlanRuleViolation ) );
        }

        return list1;
    }

    /**
     * Both the detail and the plan name their child list details, so on a detail that list holds
     * rule violations, not plan rows; keep the two apart when adding fields. Nineteen scalar
     * values plus the violation list are copied.
     */
    protected ScheduleMonthlyPlanDetailDto scheduleMonthlyPlanDetailToScheduleMonthlyPlanDetailDto(ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetail) {
        if ( scheduleMonthlyPlanDetail == null ) {
            return null;
        }

        ScheduleMonthlyPlanDetailDto scheduleMonthlyPlanDetailDto = new ScheduleMonthlyPlanDetailDto();

        scheduleMonthlyPlanDetailDto.setPlanDate( scheduleMonthlyPlanDetail.getPlanDate() );
        scheduleMonthlyPlanDetailDto.setPlanTime( scheduleMonthlyPlanDetail.getPlanTime() );
        scheduleMonthlyPlanDetailDto.setId( scheduleMonthlyPlanDetail.getId() );
        scheduleMonthlyPlanDetailDto.setPlanId( scheduleMonthlyPlanDetail.getPlanId() );
        scheduleMonthlyPlanDetailDto.setTaskId( scheduleMonthlyPlanDetail.getTaskId() );
        scheduleMonthlyPlanDetailDto.setWeekDay( scheduleMonthlyPlanDetail.getWeekDay() );
        scheduleMonthlyPlanDetailDto.setDateTo( scheduleMonthlyPlanDetail.getDateTo() );
        scheduleMonthlyPlanDetailDto.setDateFrom( scheduleMonthlyPlanDetail.getDateFrom() );
        scheduleMonthlyPlanDetailDto.setIsLock( scheduleMonthlyPlanDetail.getIsLock() );
        scheduleMonthlyPlanDetailDto.setManuallyNum( scheduleMonthlyPlanDetail.getManuallyNum() );
        scheduleMonthlyPlanDetailDto.setPlanType( scheduleMonthlyPlanDetail.getPlanType() );
        scheduleMonthlyPlanDetailDto.setWorkContent( scheduleMonthlyPlanDetail.getWorkContent() );
        scheduleMonthlyPlanDetailDto.setIsContinuous( scheduleMonthlyPlanDetail.getIsContinuous() );
        scheduleMonthlyPlanDetailDto.setCreateTime( scheduleMonthlyPlanDetail.getCreateTime() );
        scheduleMonthlyPlanDetailDto.setCreateBy( scheduleMonthlyPlanDetail.getCreateBy() );
        scheduleMonthlyPlanDetailDto.setUpdateTime( scheduleMonthlyPlanDetail.getUpdateTime() );
        scheduleMonthlyPlanDetailDto.setUpdateBy( scheduleMonthlyPlanDetail.getUpdateBy() );
        scheduleMonthlyPlanDetailDto.setIsDeleted( scheduleMonthlyPlanDetail.getIsDeleted() );
        // Nests the violation conversion inside each detail, which is how one top-level call
        // reaches all three levels; a null violation list stays null on the DTO.
        scheduleMonthlyPlanDetailDto.setDetails( scheduleMonthlyPlanRuleViolationListToScheduleMonthlyPlanRuleViolationDtoList( scheduleMonthlyPlanDetail.getDetails() ) );
        scheduleMonthlyPlanDetailDto.setOvertimeHours( scheduleMonthlyPlanDetail.getOvertimeHours() );

        return scheduleMonthlyPlanDetailDto;
    }

    /**
     * Used by the plan-to-DTO method; for a plan with 30 detail rows it makes 30 detail
     * conversions, each of which converts that row's own violation list.
     */
    protected List<ScheduleMonthlyPlanDetailDto> scheduleMonthlyPlanDetailListToScheduleMonthlyPlanDetailDtoList(List<ScheduleMonthlyPlanDetail> list) {
        if ( list == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanDetailDto> list1 = new ArrayList<ScheduleMonthlyPlanDetailDto>( list.size() );
        for ( ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetail : list ) {
            list1.add( scheduleMonthlyPlanDetailToScheduleMonthlyPlanDetailDto( scheduleMonthlyPlanDetail ) );
        }

        return list1;
    }

    /**
     * Copies the same twelve fields as the DTO violation leaf, into the VO type; a field added to
     * the violation entity has to be added to both leaves to reach both outputs, since nothing
     * here copies fields by reflection.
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
     * Within this class it is called from the detail-to-VO method; same sizing, order and
     * null-entry rules as the DTO violation list helper.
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
     * Copies the same nineteen scalar values and violation list as the DTO detail method, only in
     * a different setter order; any new detail field must be added to this method and the DTO one
     * separately.
     */
    protected ScheduleMonthlyPlanDetailVo scheduleMonthlyPlanDetailToScheduleMonthlyPlanDetailVo(ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetail) {
        if ( scheduleMonthlyPlanDetail == null ) {
            return null;
        }

        ScheduleMonthlyPlanDetailVo scheduleMonthlyPlanDetailVo = new ScheduleMonthlyPlanDetailVo();

        scheduleMonthlyPlanDetailVo.setId( scheduleMonthlyPlanDetail.getId() );
        scheduleMonthlyPlanDetailVo.setPlanId( scheduleMonthlyPlanDetail.getPlanId() );
        scheduleMonthlyPlanDetailVo.setTaskId( scheduleMonthlyPlanDetail.getTaskId() );
        scheduleMonthlyPlanDetailVo.setPlanDate( scheduleMonthlyPlanDetail.getPlanDate() );
        scheduleMonthlyPlanDetailVo.setWeekDay( scheduleMonthlyPlanDetail.getWeekDay() );
        scheduleMonthlyPlanDetailVo.setPlanTime( scheduleMonthlyPlanDetail.getPlanTime() );
        scheduleMonthlyPlanDetailVo.setDateTo( scheduleMonthlyPlanDetail.getDateTo() );
        scheduleMonthlyPlanDetailVo.setDateFrom( scheduleMonthlyPlanDetail.getDateFrom() );
        scheduleMonthlyPlanDetailVo.setIsLock( scheduleMonthlyPlanDetail.getIsLock() );
        scheduleMonthlyPlanDetailVo.setManuallyNum( scheduleMonthlyPlanDetail.getManuallyNum() );
        scheduleMonthlyPlanDetailVo.setPlanType( scheduleMonthlyPlanDetail.getPlanType() );
        scheduleMonthlyPlanDetailVo.setWorkContent( scheduleMonthlyPlanDetail.getWorkContent() );
        scheduleMonthlyPlanDetailVo.setIsContinuous( scheduleMonthlyPlanDetail.getIsContinuous() );
        scheduleMonthlyPlanDetailVo.setCreateTime( scheduleMonthlyPlanDetail.getCreateTime() );
        scheduleMonthlyPlanDetailVo.setCreateBy( scheduleMonthlyPlanDetail.getCreateBy() );
        scheduleMonthlyPlanDetailVo.setUpdateTime( scheduleMonthlyPlanDetail.getUpdateTime() );
        scheduleMonthlyPlanDetailVo.setUpdateBy( scheduleMonthlyPlanDetail.getUpdateBy() );
        scheduleMonthlyPlanDetailVo.setIsDeleted( scheduleMonthlyPlanDetail.getIsDeleted() );
        // Violations become VO objects here, so every level reached from toVO is a VO type.
        scheduleMonthlyPlanDetailVo.setDetails( scheduleMonthlyPlanRuleViolationListToScheduleMonthlyPlanRuleViolationVoList( scheduleMonthlyPlanDetail.getDetails() ) );
        scheduleMonthlyPlanDetailVo.setOvertimeHours( scheduleMonthlyPlanDetail.getOvertimeHours() );

        return scheduleMonthlyPlanDetailVo;
    }

    /**
     * Used by the plan-to-VO method; one VO per detail row in the same order, with a null row
     * giving a null entry.
     */
    protected List<ScheduleMonthlyPlanDetailVo> scheduleMonthlyPlanDetailListToScheduleMonthlyPlanDetailVoList(List<ScheduleMonthlyPlanDetail> list) {
        if ( list == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanDetailVo> list1 = new ArrayList<ScheduleMonthlyPlanDetailVo>( list.size() );
        for ( ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetail : list ) {
            list1.add( scheduleMonthlyPlanDetailToScheduleMonthlyPlanDetailVo( scheduleMonthlyPlanDetail ) );
        }

        return list1;
    }

    /**
     * Reverse of the violation leaf: it assigns back each of the twelve fields the forward leaf
     * reads, so a violation taken from entity to DTO and back has each of those fields set from
     * the same value.
     */
    protected ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolationDtoToScheduleMonthlyPlanRuleViolation(ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationDto) {
        if ( scheduleMonthlyPlanRuleViolationDto == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation = new ScheduleMonthlyPlanRuleViolation();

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
     * Called from the DTO-to-detail method; a null list returns null, so a detail DTO without
     * violations yields an entity whose violation list is null rather than empty.
     */
    protected List<ScheduleMonthlyPlanRuleViolation> scheduleMonthlyPlanRuleViolationDtoListToScheduleMonthlyPlanRuleViolationList(List<ScheduleMonthlyPlanRuleViolationDto> list) {
        if ( list == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanRuleViolation> list1 = new ArrayList<ScheduleMonthlyPlanRuleViolation>( list.size() );
        for ( ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationDto : list ) {
            list1.add( scheduleMonthlyPlanRuleViolationDtoToScheduleMonthlyPlanRuleViolation( scheduleMonthlyPlanRuleViolationDto ) );
        }

        return list1;
    }

    /**
     * Reverse of the detail-to-DTO method, assigning each of its nineteen scalar values and
     * rebuilding the violation list as entities.
     */
    protected ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetailDtoToScheduleMonthlyPlanDetail(ScheduleMonthlyPlanDetailDto scheduleMonthlyPlanDetailDto) {
        if ( scheduleMonthlyPlanDetailDto == null ) {
            return null;
        }

        ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetail = new ScheduleMonthlyPlanDetail();

        scheduleMonthlyPlanDetail.setId( scheduleMonthlyPlanDetailDto.getId() );
        scheduleMonthlyPlanDetail.setCreateTime( scheduleMonthlyPlanDetailDto.getCreateTime() );
        scheduleMonthlyPlanDetail.setCreateBy( scheduleMonthlyPlanDetailDto.getCreateBy() );
        scheduleMonthlyPlanDetail.setUpdateTime( scheduleMonthlyPlanDetailDto.getUpdateTime() );
        scheduleMonthlyPlanDetail.setUpdateBy( scheduleMonthlyPlanDetailDto.getUpdateBy() );
        scheduleMonthlyPlanDetail.setIsDeleted( scheduleMonthlyPlanDetailDto.getIsDeleted() );
        scheduleMonthlyPlanDetail.setPlanId( scheduleMonthlyPlanDetailDto.getPlanId() );
        scheduleMonthlyPlanDetail.setTaskId( scheduleMonthlyPlanDetailDto.getTaskId() );
        scheduleMonthlyPlanDetail.setPlanDate( scheduleMonthlyPlanDetailDto.getPlanDate() );
        scheduleMonthlyPlanDetail.setWeekDay( scheduleMonthlyPlanDetailDto.getWeekDay() );
        scheduleMonthlyPlanDetail.setPlanTime( scheduleMonthlyPlanDetailDto.getPlanTime() );
        scheduleMonthlyPlanDetail.setDateTo( scheduleMonthlyPlanDetailDto.getDateTo() );
        scheduleMonthlyPlanDetail.setDateFrom( scheduleMonthlyPlanDetailDto.getDateFrom() );
        scheduleMonthlyPlanDetail.setIsLock( scheduleMonthlyPlanDetailDto.getIsLock() );
        scheduleMonthlyPlanDetail.setManuallyNum( scheduleMonthlyPlanDetailDto.getManuallyNum() );
        scheduleMonthlyPlanDetail.setPlanType( scheduleMonthlyPlanDetailDto.getPlanType() );
        scheduleMonthlyPlanDetail.setWorkContent( scheduleMonthlyPlanDetailDto.getWorkContent() );
        scheduleMonthlyPlanDetail.setIsContinuous( scheduleMonthlyPlanDetailDto.getIsContinuous() );
        // Violation DTOs become violation entities inside each detail, so the whole entity tree is
        // built from one toEntity call on the plan.
        scheduleMonthlyPlanDetail.setDetails( scheduleMonthlyPlanRuleViolationDtoListToScheduleMonthlyPlanRuleViolationList( scheduleMonthlyPlanDetailDto.getDetails() ) );
        scheduleMonthlyPlanDetail.setOvertimeHours( scheduleMonthlyPlanDetailDto.getOvertimeHours() );

        return scheduleMonthlyPlanDetail;
    }

    /**
     * Called from toEntity for the plan's details; order, length and null entries follow the input
     * list.
     */
    protected List<ScheduleMonthlyPlanDetail> scheduleMonthlyPlanDetailDtoListToScheduleMonthlyPlanDetailList(List<ScheduleMonthlyPlanDetailDto> list) {
        if ( list == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanDetail> list1 = new ArrayList<ScheduleMonthlyPlanDetail>( list.size() );
        for ( ScheduleMonthlyPlanDetailDto scheduleMonthlyPlanDetailDto : list ) {
            list1.add( scheduleMonthlyPlanDetailDtoToScheduleMonthlyPlanDetail( scheduleMonthlyPlanDetailDto ) );
        }

        return list1;
    }

    /**
     * Reverse of the violation-to-VO leaf with the same twelve fields; like the other leaves, it
     * has no child list to descend into.
     */
    protected ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolationVoToScheduleMonthlyPlanRuleViolation(ScheduleMonthlyPlanRuleViolationVo scheduleMonthlyPlanRuleViolationVo) {
        if ( scheduleMonthlyPlanRuleViolationVo == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation = new ScheduleMonthlyPlanRuleViolation();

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
     * Called from the VO-to-detail method; a null list stays null and a null VO entry becomes a
     * null entity at the same index.
     */
    protected List<ScheduleMonthlyPlanRuleViolation> scheduleMonthlyPlanRuleViolationVoListToScheduleMonthlyPlanRuleViolationList(List<ScheduleMonthlyPlanRuleViolationVo> list) {
        if ( list == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanRuleViolation> list1 = new ArrayList<ScheduleMonthlyPlanRuleViolation>( list.size() );
        for ( ScheduleMonthlyPlanRuleViolationVo scheduleMonthlyPlanRuleViolationVo : list ) {
            list1.add( scheduleMonthlyPlanRuleViolationVoToScheduleMonthlyPlanRuleViolation( scheduleMonthlyPlanRuleViolationVo ) );
        }

        return list1;
    }

    /**
     * Reverse of the detail-to-VO method: the same nineteen scalar values plus the violation list,
     * with no type changes at this level, since only the plan's vessel id is converted.
     */
    protected ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetailVoToScheduleMonthlyPlanDetail(ScheduleMonthlyPlanDetailVo scheduleMonthlyPlanDetailVo) {
        if ( scheduleMonthlyPlanDetailVo == null ) {
            return null;
        }

        ScheduleMonthlyPlanDetail scheduleMonthlyPlanDetail = new ScheduleMonthlyPlanDetail();

        scheduleMonthlyPlanDetail.setId( scheduleMonthlyPlanDetailVo.getId() );
        scheduleMonthlyPlanDetail.setCreateTime( scheduleMonthlyPlanDetailVo.getCreateTime() );
        scheduleMonthlyPlanDetail.setCreateBy( scheduleMonthlyPlanDetailVo.getCreateBy() );
        scheduleMonthlyPlanDetail.setUpdateTime( scheduleMonthlyPlanDetailVo.getUpdateTime() );
        scheduleMonthlyPlanDetail.setUpdateBy( scheduleMonthlyPlanDetailVo.getUpdateBy() );
        scheduleMonthlyPlanDetail.setIsDeleted( scheduleMonthlyPlanDetailVo.getIsDeleted() );
        scheduleMonthlyPlanDetail.setPlanId( scheduleMonthlyPlanDetailVo.getPlanId() );
        scheduleMonthlyPlanDetail.setTaskId( scheduleMonthlyPlanDetailVo.getTaskId() );
        scheduleMonthlyPlanDetail.setPlanDate( scheduleMonthlyPlanDetailVo.getPlanDate() );
        scheduleMonthlyPlanDetail.setWeekDay( scheduleMonthlyPlanDetailVo.getWeekDay() );
        scheduleMonthlyPlanDetail.setPlanTime( scheduleMonthlyPlanDetailVo.getPlanTime() );
        scheduleMonthlyPlanDetail.setDateTo( scheduleMonthlyPlanDetailVo.getDateTo() );
        scheduleMonthlyPlanDetail.setDateFrom( scheduleMonthlyPlanDetailVo.getDateFrom() );
        scheduleMonthlyPlanDetail.setIsLock( scheduleMonthlyPlanDetailVo.getIsLock() );
        scheduleMonthlyPlanDetail.setManuallyNum( scheduleMonthlyPlanDetailVo.getManuallyNum() );
        scheduleMonthlyPlanDetail.setPlanType( scheduleMonthlyPlanDetailVo.getPlanType() );
        scheduleMonthlyPlanDetail.setWorkContent( scheduleMonthlyPlanDetailVo.getWorkContent() );
        scheduleMonthlyPlanDetail.setIsContinuous( scheduleMonthlyPlanDetailVo.getIsContinuous() );
        // Rebuilds the detail's violations as entities from their VOs before overtime hours are
        // copied; each violation is a new object.
        scheduleMonthlyPlanDetail.setDetails( scheduleMonthlyPlanRuleViolationVoListToScheduleMonthlyPlanRuleViolationList( scheduleMonthlyPlanDetailVo.getDetails() ) );
        scheduleMonthlyPlanDetail.setOvertimeHours( scheduleMonthlyPlanDetailVo.getOvertimeHours() );

        return scheduleMonthlyPlanDetail;
    }

    /**
     * Called from voToEntity for the plan's details; sized to the input, order kept, and null
     * entries carried through as null.
     */
    protected List<ScheduleMonthlyPlanDetail> scheduleMonthlyPlanDetailVoListToScheduleMonthlyPlanDetailList(List<ScheduleMonthlyPlanDetailVo> list) {
        if ( list == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanDetail> list1 = new ArrayList<ScheduleMonthlyPlanDetail>( list.size() );
        for ( ScheduleMonthlyPlanDetailVo scheduleMonthlyPlanDetailVo : list ) {
            list1.add( scheduleMonthlyPlanDetailVoToScheduleMonthlyPlanDetail( scheduleMonthlyPlanDetailVo ) );
        }

        return list1;
    }
}
