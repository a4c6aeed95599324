/*
 * Converts bond store inventory records between the persistence entity, the DTO and the VO, one
 * object or a whole list at a time. Each single-object method copies fields by getter and setter.
 * Each list method loops over its input and hands every element to the single-object method of the
 * same name, so null handling and the choice of fields live in one place. Entity and DTO exchange
 * only the business fields. The VO also receives the audit fields, and its update time passes
 * through an XML calendar round-trip that keeps only the calendar date.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceBondStoreInventoryDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreInventoryEntity;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreInventoryVo;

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
public class FinanceBondStoreInventoryConverterImpl implements FinanceBondStoreInventoryConverter {

    /**
     * Used by every toVO call through localDateTimeToXmlGregorianCalendar; it is created once in
     * the constructor and never reassigned.
     */
    private final DatatypeFactory datatypeFactory;

    /**
     * Wraps the checked DatatypeConfigurationException in an unchecked RuntimeException, so a
     * missing or broken XML datatype implementation stops construction of this bean up front
     * instead of surfacing later during a conversion.
     */
    public FinanceBondStoreInventoryConverterImpl() {
        try {
            datatypeFactory = DatatypeFactory.newInstance();
        }
        catch ( DatatypeConfigurationException ex ) {
            throw new RuntimeException( ex );
        }
    }

    @Override
    public FinanceBondStoreInventoryDto toDTO(FinanceBondStoreInventoryEntity entity) {
        // A null entity maps to null rather than to an empty DTO. The list version relies on this,
        // so a null element in the input list becomes a null element in the output.
        if ( entity == null ) {
            return null;
        }

        FinanceBondStoreInventoryDto financeBondStoreInventoryDto = new FinanceBondStoreInventoryDto();

        // Only business fields are copied; createBy, createTime, updateBy, updateTime and
        // isDeleted stay unset on the DTO.
        financeBondStoreInventoryDto.setId( entity.getId() );
        financeBondStoreInventoryDto.setShipId( entity.getShipId() );
        financeBondStoreInventoryDto.setYear( entity.getYear() );
        financeBondStoreInventoryDto.setMonth( entity.getMonth() );
        financeBondStoreInventoryDto.setRcvdDate( entity.getRcvdDate() );
        financeBondStoreInventoryDto.setExpiryDate( entity.getExpiryDate() );
        financeBondStoreInventoryDto.setDescription( entity.getDescription() );
        financeBondStoreInventoryDto.setUnit( entity.getUnit() );
        financeBondStoreInventoryDto.setInitialQuantity( entity.getInitialQuantity() );
        financeBondStoreInventoryDto.setConsumedQuantity( entity.getConsumedQuantity() );
        financeBondStoreInventoryDto.setRemainingQuantity( entity.getRemainingQuantity() );
        financeBondStoreInventoryDto.setUnitPrice( entity.getUnitPrice() );
        financeBondStoreInventoryDto.setSubtotal( entity.getSubtotal() );
        financeBondStoreInventoryDto.setIsLastMonthBalance( entity.getIsLastMonthBalance() );

        return financeBondStoreInventoryDto;
    }

    @Override
    public List<FinanceBondStoreInventoryDto> toDTO(List<FinanceBondStoreInventoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is presized to the input size and filled in input order; an empty input yields
        // an empty list.
        List<FinanceBondStoreInventoryDto> list = new ArrayList<FinanceBondStoreInventoryDto>( entities.size() );
        for ( FinanceBondStoreInventoryEntity financeBondStoreInventoryEntity : entities ) {
            list.add( toDTO( financeBondStoreInventoryEntity ) );
        }

        return list;
    }

    @Override
    public FinanceBondStoreInventoryVo toVO(FinanceBondStoreInventoryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceBondStoreInventoryVo financeBondStoreInventoryVo = new FinanceBondStoreInventoryVo();

        financeBondStoreInventoryVo.setId( entity.getId() );
        financeBondStoreInventoryVo.setShipId( entity.getShipId() );
        financeBondStoreInventoryVo.setYear( entity.getYear() );
        financeBondStoreInventoryVo.setMonth( entity.getMonth() );
        financeBondStoreInventoryVo.setRcvdDate( entity.getRcvdDate() );
        financeBondStoreInventoryVo.setExpiryDate( entity.getExpiryDate() );
        financeBondStoreInventoryVo.setDescription( entity.getDescription() );
        financeBondStoreInventoryVo.setUnit( entity.getUnit() );
        financeBondStoreInventoryVo.setInitialQuantity( entity.getInitialQuantity() );
        financeBondStoreInventoryVo.setConsumedQuantity( entity.getConsumedQuantity() );
        financeBondStoreInventoryVo.setRemainingQuantity( entity.getRemainingQuantity() );
        financeBondStoreInventoryVo.setUnitPrice( entity.getUnitPrice() );
        financeBondStoreInventoryVo.setSubtotal( entity.getSubtotal() );
        financeBondStoreInventoryVo.setIsLastMonthBalance( entity.getIsLastMonthBalance() );
        // Audit fields appear only on the VO. createBy, createTime, updateBy and isDeleted are
        // copied as they stand.
        financeBondStoreInventoryVo.setCreateBy( entity.getCreateBy() );
        financeBondStoreInventoryVo.setCreateTime( entity.getCreateTime() );
        financeBondStoreInventoryVo.setUpdateBy( entity.getUpdateBy() );
        // The update time goes from LocalDateTime to XMLGregorianCalendar to LocalDate, so the VO
        // receives only year, month and day. For example, a time of 14:30:15.123456789 becomes
        // millisecond 123 in the calendar and is then dropped entirely. A null update time stays
        // null because both helpers return null on null.
        financeBondStoreInventoryVo.setUpdateTime( xmlGregorianCalendarToLocalDate( localDateTimeToXmlGregorianCalendar( entity.getUpdateTime() ) ) );
        financeBondStoreInventoryVo.setIsDeleted( entity.getIsDeleted() );

        return financeBondStoreInventoryVo;
    }

    @Override
    public List<FinanceBondStoreInventoryVo> toVO(List<FinanceBondStoreInventoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Same pattern as the DTO list: input order and null elements carry over, and an empty
        // input gives an empty list.
        List<FinanceBondStoreInventoryVo> list = new ArrayList<FinanceBondStoreInventoryVo>( entities.size() );
        for ( FinanceBondStoreInventoryEntity financeBondStoreInventoryEntity : entities ) {
            list.add( toVO( financeBondStoreInventoryEntity ) );
        }

        return list;
    }

    @Override
    public FinanceBondStoreInventoryEntity toEntity(FinanceBondStoreInventoryDto dto) {
        if ( dto == null ) {
            return null;
        }

        FinanceBondStoreInventoryEntity financeBondStoreInventoryEntity = new FinanceBondStoreInventoryEntity();

        // Mirrors toDTO, so the new entity's audit fields stay unset.
        financeBondStoreInventoryEntity.setId( dto.getId() );
        financeBondStoreInventoryEntity.setShipId( dto.getShipId() );
        financeBondStoreInventoryEntity.setYear( dto.getYear() );
        financeBondStoreInventoryEntity.setMonth( dto.getMonth() );
        financeBondStoreInventoryEntity.setRcvdDate( dto.getRcvdDate() );
        financeBondStoreInventoryEntity.setExpiryDate( dto.getExpiryDate() );
        financeBondStoreInventoryEntity.setDescription( dto.getDescription() );
        financeBondStoreInventoryEntity.setUnit( dto.getUnit() );
        financeBondStoreInventoryEntity.setInitialQuantity( dto.getInitialQuantity() );
        financeBondStoreInventoryEntity.setConsumedQuantity( dto.getConsumedQuantity() );
        financeBondStoreInventoryEntity.setRemainingQuantity( dto.getRemainingQuantity() );
        financeBondStoreInventoryEntity.setUnitPrice( dto.getUnitPrice() );
        financeBondStoreInventoryEntity.setSubtotal( dto.getSubtotal() );
        financeBondStoreInventoryEntity.setIsLastMonthBalance( dto.getIsLastMonthBalance() );

        return financeBondStoreInventoryEntity;
    }

    @Override
    public List<FinanceBondStoreInventoryEntity> toEntity(List<FinanceBondStoreInventoryDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<FinanceBondStoreInventoryEntity> list = new ArrayList<FinanceBondStoreInventoryEntity>( dtos.size() );
        for ( FinanceBondStoreInventoryDto financeBondStoreInventoryDto : dtos ) {
            list.add( toEntity( financeBondStoreInventoryDto ) );
        }

        return list;
    }

    /**
     * Builds a calendar from the date-time's fields. Reading MILLI_OF_SECOND truncates any
     * sub-millisecond digits, and the timezone is left undefined because a LocalDateTime carries
     * no offset.
     */
    private XMLGregorianCalendar localDateTimeToXmlGregorianCalendar(LocalDateTime localDateTime) {
        if ( localDateTime == null ) {
            return null;
        }

        return datatypeFactory.newXMLGregorianCalendar(
            localDateTime.getYear(),
            localDateTime.getMonthValue(),
            localDateTime.getDayOfMonth(),
            localDateTime.getHour(),
            localDateTime.getMinute(),
            localDateTime.getSecond(),
            localDateTime.get( ChronoField.MILLI_OF_SECOND ),
            DatatypeConstants.FIELD_UNDEFINED );
    }

    /**
     * Reads only year, month and day and ignores the time and timezone fields. LocalDate.of throws
     * DateTimeException on an out-of-range day or month, but a calendar built by the helper above
     * from a valid LocalDateTime always holds a valid date.
     */
    private static LocalDate xmlGregorianCalendarToLocalDate(XMLGregorianCalendar xcal) {
        if ( xcal == null ) {
            return null;
        }

        return LocalDate.of( xcal.getYear(), xcal.getMonth(),
            xcal.getDay() );
    }
}
