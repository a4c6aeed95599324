/*
 * Converts bond store records between the persistence entity, the DTO and the view object by
 * copying fields one at a time. It is registered as a Spring component, so callers inject it
 * through the FinanceBondStoreConverter interface. The DTO and entity directions copy the same
 * thirteen business fields. The VO direction also carries creator, updater, both timestamps and
 * the deletion flag. Each timestamp passes through an XMLGregorianCalendar, built with the factory
 * made in the constructor, before ending as a LocalDate.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceBondStoreDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreEntity;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreVo;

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
public class FinanceBondStoreConverterImpl implements FinanceBondStoreConverter {

    /**
     * Created once in the constructor and reused by every timestamp conversion; it is the only
     * state an instance holds.
     */
    private final DatatypeFactory datatypeFactory;

    public FinanceBondStoreConverterImpl() {
        // newInstance declares a checked exception, so it is rethrown unchecked; a failure aborts
        // construction, and so bean creation, rather than leaving the field unset.
        try {
            datatypeFactory = DatatypeFactory.newInstance();
        }
        catch ( DatatypeConfigurationException ex ) {
            throw new RuntimeException( ex );
        }
    }

    @Override
    public FinanceBondStoreDto toDTO(FinanceBondStoreEntity entity) {
        // A null entity yields null, not an empty DTO, so the list overload turns null elements
        // into null entries.
        if ( entity == null ) {
            return null;
        }

        FinanceBondStoreDto financeBondStoreDto = new FinanceBondStoreDto();

        // Only business fields are copied; createBy, createTime, updateBy, updateTime and
        // isDeleted do not reach the DTO.
        financeBondStoreDto.setId( entity.getId() );
        financeBondStoreDto.setShipName( entity.getShipName() );
        financeBondStoreDto.setShipId( entity.getShipId() );
        financeBondStoreDto.setYear( entity.getYear() );
        financeBondStoreDto.setMonth( entity.getMonth() );
        financeBondStoreDto.setStartDate( entity.getStartDate() );
        financeBondStoreDto.setEndDate( entity.getEndDate() );
        financeBondStoreDto.setBalanceFromLastMonth( entity.getBalanceFromLastMonth() );
        financeBondStoreDto.setPurchased( entity.getPurchased() );
        financeBondStoreDto.setConsumed( entity.getConsumed() );
        financeBondStoreDto.setCashBalanceEom( entity.getCashBalanceEom() );
        financeBondStoreDto.setRemark( entity.getRemark() );
        financeBondStoreDto.setStatus( entity.getStatus() );

        return financeBondStoreDto;
    }

    @Override
    public List<FinanceBondStoreDto> toDTO(List<FinanceBondStoreEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Sized to the input up front and filled in iteration order, so each result sits at its
        // source's index; an empty input gives an empty list.
        List<FinanceBondStoreDto> list = new ArrayList<FinanceBondStoreDto>( entities.size() );
        for ( FinanceBondStoreEntity financeBondStoreEntity : entities ) {
            list.add( toDTO( financeBondStoreEntity ) );
        }

        return list;
    }

    @Override
    public FinanceBondStoreVo toVO(FinanceBondStoreEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceBondStoreVo financeBondStoreVo = new FinanceBondStoreVo();

        financeBondStoreVo.setId( entity.getId() );
        financeBondStoreVo.setShipName( entity.getShipName() );
        financeBondStoreVo.setShipId( entity.getShipId() );
        financeBondStoreVo.setYear( entity.getYear() );
        financeBondStoreVo.setMonth( entity.getMonth() );
        financeBondStoreVo.setStartDate( entity.getStartDate() );
        financeBondStoreVo.setEndDate( entity.getEndDate() );
        financeBondStoreVo.setBalanceFromLastMonth( entity.getBalanceFromLastMonth() );
        financeBondStoreVo.setPurchased( entity.getPurchased() );
        financeBondStoreVo.setConsumed( entity.getConsumed() );
        financeBondStoreVo.setCashBalanceEom( entity.getCashBalanceEom() );
        financeBondStoreVo.setRemark( entity.getRemark() );
        financeBondStoreVo.setStatus( entity.getStatus() );
        financeBondStoreVo.setCreateBy( entity.getCreateBy() );
        // The round trip through XMLGregorianCalendar keeps only the calendar day, so a value at
        // 23:59:59.999 maps to that same day. A null createTime stays null through both helpers.
        financeBondStoreVo.setCreateTime( xmlGregorianCalendarToLocalDate( localDateTimeToXmlGregorianCalendar( entity.getCreateTime() ) ) );
        // The entity holds updateBy as text and the VO holds a Long: "42" becomes 42L, and null
        // leaves the VO field at its default. Text that is not a number makes Long.parseLong throw
        // NumberFormatException out of this method and the list overload.
        if ( entity.getUpdateBy() != null ) {
            financeBondStoreVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        financeBondStoreVo.setUpdateTime( xmlGregorianCalendarToLocalDate( localDateTimeToXmlGregorianCalendar( entity.getUpdateTime() ) ) );
        financeBondStoreVo.setIsDeleted( entity.getIsDeleted() );

        return financeBondStoreVo;
    }

    @Override
    public List<FinanceBondStoreVo> toVO(List<FinanceBondStoreEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceBondStoreVo> list = new ArrayList<FinanceBondStoreVo>( entities.size() );
        for ( FinanceBondStoreEntity financeBondStoreEntity : entities ) {
            list.add( toVO( financeBondStoreEntity ) );
        }

        return list;
    }

    @Override
    public FinanceBondStoreEntity toEntity(FinanceBondStoreDto dto) {
        if ( dto == null ) {
            return null;
        }

        FinanceBondStoreEntity financeBondStoreEntity = new FinanceBondStoreEntity();

        // Only the business fields come from the DTO, and the audit fields stay as the entity's
        // constructor leaves them.
        financeBondStoreEntity.setId( dto.getId() );
        financeBondStoreEntity.setShipName( dto.getShipName() );
        financeBondStoreEntity.setShipId( dto.getShipId() );
        financeBondStoreEntity.setYear( dto.getYear() );
        financeBondStoreEntity.setMonth( dto.getMonth() );
        financeBondStoreEntity.setStartDate( dto.getStartDate() );
        financeBondStoreEntity.setEndDate( dto.getEndDate() );
        financeBondStoreEntity.setBalanceFromLastMonth( dto.getBalanceFromLastMonth() );
        financeBondStoreEntity.setPurchased( dto.getPurchased() );
        financeBondStoreEntity.setConsumed( dto.getConsumed() );
        financeBondStoreEntity.setCashBalanceEom( dto.getCashBalanceEom() );
        financeBondStoreEntity.setRemark( dto.getRemark() );
        financeBondStoreEntity.setStatus( dto.getStatus() );

        return financeBondStoreEntity;
    }

    @Override
    public List<FinanceBondStoreEntity> toEntity(List<FinanceBondStoreDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<FinanceBondStoreEntity> list = new ArrayList<FinanceBondStoreEntity>( dtos.size() );
        for ( FinanceBondStoreDto financeBondStoreDto : dtos ) {
            list.add( toEntity( financeBondStoreDto ) );
        }

        return list;
    }

    /**
     * Truncates nanoseconds to milliseconds through MILLI_OF_SECOND and leaves the timezone
     * undefined, so no offset can shift the value into another day.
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
     * Reads only year, month and day and ignores the time fields the other helper filled in.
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
