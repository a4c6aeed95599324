/*
 * Maps bond store detail lines between the persistence entity, the DTO and the view object, and is
 * exposed as a Spring component behind FinanceBondStoreDetailsConverter. The DTO and entity
 * directions exchange the same eleven fields, including the last-month-balance marker. The VO
 * direction adds the creator, updater, creation and update timestamps and the deletion flag.
 * Timestamps are rebuilt as XMLGregorianCalendar values with the factory held by the instance,
 * then reduced to LocalDate. The list methods call the single-object methods once per element.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceBondStoreDetailsDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreDetailsEntity;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreDetailsVo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.springframework.stereotype.Component;

@Component
public class FinanceBondStoreDetailsConverterImpl implements FinanceBondStoreDetailsConverter {

    /**
     * Built in the constructor and used only by localDateTimeToXmlGregorianCalendar; no other
     * mutable state is kept.
     */
    private final DatatypeFactory datatypeFactory;

    public FinanceBondStoreDetailsConverterImpl() {
        // A DatatypeConfigurationException is rethrown as RuntimeException, so the converter
        // either gets a factory or is never constructed.
        try {
            datatypeFactory = DatatypeFactory.newInstance();
        }
        catch ( DatatypeConfigurationException ex ) {
            throw new RuntimeException( ex );
        }
    }

    @Override
    public FinanceBondStoreDetailsDto toDTO(FinanceBondStoreDetailsEntity entity) {
        // Null in, null out: the list overload depends on this to map a null element to a null
        // entry instead of failing.
        if ( entity == null ) {
            return null;
        }

        FinanceBondStoreDetailsDto financeBondStoreDetailsDto = new FinanceBondStoreDetailsDto();

        // Audit values (createBy, createTime, updateBy, updateTime, isDeleted) are not part of the
        // DTO mapping.
        financeBondStoreDetailsDto.setId( entity.getId() );
        financeBondStoreDetailsDto.setShipId( entity.getShipId() );
        financeBondStoreDetailsDto.setDate( entity.getDate() );
        financeBondStoreDetailsDto.setDetails( entity.getDetails() );
        financeBondStoreDetailsDto.setInvoiceNo( entity.getInvoiceNo() );
        financeBondStoreDetailsDto.setConsumed( entity.getConsumed() );
        financeBondStoreDetailsDto.setPurchased( entity.getPurchased() );
        financeBondStoreDetailsDto.setBalance( entity.getBalance() );
        financeBondStoreDetailsDto.setApprover( entity.getApprover() );
        financeBondStoreDetailsDto.setRemark( entity.getRemark() );
        financeBondStoreDetailsDto.setIsLastMonthBalance( entity.getIsLastMonthBalance() );

        return financeBondStoreDetailsDto;
    }

    @Override
    public List<FinanceBondStoreDetailsDto> toDTO(List<FinanceBondStoreDetailsEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Preallocated to the input size; the loop keeps input order, and an empty input gives an
        // empty, non-null list.
        List<FinanceBondStoreDetailsDto> list = new ArrayList<FinanceBondStoreDetailsDto>( entities.size() );
        for ( FinanceBondStoreDetailsEntity financeBondStoreDetailsEntity : entities ) {
            list.add( toDTO( financeBondStoreDetailsEntity ) );
        }

        return list;
    }

    @Override
    public FinanceBondStoreDetailsVo toVO(FinanceBondStoreDetailsEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceBondStoreDetailsVo financeBondStoreDetailsVo = new FinanceBondStoreDetailsVo();

        financeBondStoreDetailsVo.setId( entity.getId() );
        financeBondStoreDetailsVo.setShipId( entity.getShipId() );
        financeBondStoreDetailsVo.setDate( entity.getDate() );
        financeBondStoreDetailsVo.setDetails( entity.getDetails() );
        financeBondStoreDetailsVo.setInvoiceNo( entity.getInvoiceNo() );
        financeBondStoreDetailsVo.setConsumed( entity.getConsumed() );
        financeBondStoreDetailsVo.setPurchased( entity.getPurchased() );
        financeBondStoreDetailsVo.setBalance( entity.getBalance() );
        financeBondStoreDetailsVo.setApprover( entity.getApprover() );
        financeBondStoreDetailsVo.setRemark( entity.getRemark() );
        financeBondStoreDetailsVo.setIsLastMonthBalance( entity.getIsLastMonthBalance() );
        financeBondStoreDetailsVo.setCreateBy( entity.getCreateBy() );
        // The LocalDateTime is turned into a calendar and then into a LocalDate, so the time of
        // day is dropped and only the day stays. A null createTime passes through as null.
        financeBondStoreDetailsVo.setCreateTime( xmlGregorianCalendarToLocalDate( localDateTimeToXmlGregorianCalendar( entity.getCreateTime() ) ) );
        // Here updateBy is passed through unchanged, with no parsing step, so no number-format
        // failure can arise in this mapping.
        financeBondStoreDetailsVo.setUpdateBy( entity.getUpdateBy() );
        financeBondStoreDetailsVo.setUpdateTime( xmlGregorianCalendarToLocalDate( localDateTimeToXmlGregorianCalendar( entity.getUpdateTime() ) ) );
        financeBondStoreDetailsVo.setIsDeleted( entity.getIsDeleted() );

        return financeBondStoreDetailsVo;
    }

    @Override
    public List<FinanceBondStoreDetailsVo> toVO(List<FinanceBondStoreDetailsEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceBondStoreDetailsVo> list = new ArrayList<FinanceBondStoreDetailsVo>( entities.size() );
        for ( FinanceBondStoreDetailsEntity financeBondStoreDetailsEntity : entities ) {
            list.add( toVO( financeBondStoreDetailsEntity ) );
        }

        return list;
    }

    @Override
    public FinanceBondStoreDetailsEntity toEntity(FinanceBondStoreDetailsDto dto) {
        if ( dto == null ) {
            return null;
        }

        // The fresh entity receives only the eleven fields the DTO carries. Its audit fields keep
        // whatever the entity's constructor assigns, so toEntity(toDTO(e)) does not reproduce
        // them.
        FinanceBondStoreDetailsEntity financeBondStoreDetailsEntity = new FinanceBondStoreDetailsEntity();

        financeBondStoreDetailsEntity.setId( dto.getId() );
        financeBondStoreDetailsEntity.setShipId( dto.getShipId() );
        financeBondStoreDetailsEntity.setDate( dto.getDate() );
        financeBondStoreDetailsEntity.setDetails( dto.getDetails() );
        financeBondStoreDetailsEntity.setInvoiceNo( dto.getInvoiceNo() );
        financeBondStoreDetailsEntity.setConsumed( dto.getConsumed() );
        financeBondStoreDetailsEntity.setPurchased( dto.getPurchased() );
        financeBondStoreDetailsEntity.setBalance( dto.getBalance() );
        financeBondStoreDetailsEntity.setApprover( dto.getApprover() );
        financeBondStoreDetailsEntity.setRemark( dto.getRemark() );
        financeBondStoreDetailsEntity.setIsLastMonthBalance( dto.getIsLastMonthBalance() );

        return financeBondStoreDetailsEntity;
    }

    @Override
    public List<FinanceBondStoreDetailsEntity> toEntity(List<FinanceBondStoreDetailsDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Capacity matches the input and order is preserved, so result index i holds the
        // conversion of input element i.
        List<FinanceBondStoreDetailsEntity> list = new ArrayList<FinanceBondStoreDetailsEntity>( dtos.size() );
        for ( FinanceBondStoreDetailsDto financeBondStoreDetailsDto : dtos ) {
            list.add( toEntity( financeBondStoreDetailsDto ) );
        }

        return list;
    }

    /**
     * Copies year through second as they are, cuts nanoseconds down to milliseconds through
     * MILLI_OF_SECOND, and marks the timezone FIELD_UNDEFINED so the day is never shifted by an
     * offset.
     */
    private XMLGregorianCalendar localDateTimeToXmlGregorianCalendar(LocalDateTime localDateTime) {
        if (localDateTime == null) {
            return null;
        }
        return datatypeFactory.newXMLGregorianCalendar(
                localDateTime.getYear(),
                localDateTime.getMonthValue(),
                localDateTime.getDayOfMonth(),
                localDateTime.getHour(),
                localDateTime.getMinute(),
                localDateTime.getSecond(),
                localDateTime.get(ChronoField.MILLI_OF_SECOND),
                DatatypeConstants.FIELD_UNDEFINED
        );
    }

    /**
     * Static because it needs no factory. It reads only the year, month and day of the calendar,
     * which is why the time fields set upstream do not reach the result.
     */
    private static LocalDate xmlGregorianCalendarToLocalDate(XMLGregorianCalendar xcal) {
        if (xcal == null) {
            return null;
        }
        return LocalDate.of(
                xcal.getYear(),
                xcal.getMonth(),
                xcal.getDay()
        );
    }
}
