/*
 * Converts ship-report hazard records between three shapes: the persistence entity, the DTO and
 * the VO. toDTO and toVO read the same entity fields and write them onto a freshly created target,
 * while toEntity reads a DTO back into a new entity. Each list overload loops over its input and
 * hands every element to the single-object method of the same name. The only fields that change
 * type are the audit user fields createBy and updateBy, which are String on the entity and Long on
 * the DTO and VO. The class holds no fields, so calls share no state and need no particular order.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportHazardDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportHazardEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportHazardVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so callers can inject it through the
 * RiskAssessmentShipReportHazardConverter interface it implements.
 */
@Component
public class RiskAssessmentShipReportHazardConverterImpl implements RiskAssessmentShipReportHazardConverter {

    /**
     * Builds a DTO from an entity one field at a time. Fields the entity leaves null are copied as
     * null. The exceptions are createBy and updateBy, whose setters run only when a value is
     * present.
     */
    @Override
    public RiskAssessmentShipReportHazardDto toDTO(RiskAssessmentShipReportHazardEntity riskAssessmentShipReportHazardEntity) {
        // Checked first so that a null entity never reaches a getter; the caller gets null, not an
        // empty DTO, and the list overload stores that null for a null element.
        if ( riskAssessmentShipReportHazardEntity == null ) {
            return null;
        }

        RiskAssessmentShipReportHazardDto riskAssessmentShipReportHazardDto = new RiskAssessmentShipReportHazardDto();

        // Each setter receives the value of the getter with the same name. A field added to the
        // entity, DTO and VO must be added here, in toVO and in toEntity for it to carry across
        // every direction.
        riskAssessmentShipReportHazardDto.setId( riskAssessmentShipReportHazardEntity.getId() );
        riskAssessmentShipReportHazardDto.setBaseId( riskAssessmentShipReportHazardEntity.getBaseId() );
        riskAssessmentShipReportHazardDto.setReportId( riskAssessmentShipReportHazardEntity.getReportId() );
        riskAssessmentShipReportHazardDto.setHazardId( riskAssessmentShipReportHazardEntity.getHazardId() );
        riskAssessmentShipReportHazardDto.setName( riskAssessmentShipReportHazardEntity.getName() );
        riskAssessmentShipReportHazardDto.setEvent( riskAssessmentShipReportHazardEntity.getEvent() );
        riskAssessmentShipReportHazardDto.setRisk( riskAssessmentShipReportHazardEntity.getRisk() );
        riskAssessmentShipReportHazardDto.setMaxRisk( riskAssessmentShipReportHazardEntity.getMaxRisk() );
        riskAssessmentShipReportHazardDto.setShipMaxRisk( riskAssessmentShipReportHazardEntity.getShipMaxRisk() );
        riskAssessmentShipReportHazardDto.setSeverityPersonal( riskAssessmentShipReportHazardEntity.getSeverityPersonal() );
        riskAssessmentShipReportHazardDto.setSeverityEnvironment( riskAssessmentShipReportHazardEntity.getSeverityEnvironment() );
        riskAssessmentShipReportHazardDto.setSeverityProperty( riskAssessmentShipReportHazardEntity.getSeverityProperty() );
        riskAssessmentShipReportHazardDto.setSeverityReputation( riskAssessmentShipReportHazardEntity.getSeverityReputation() );
        riskAssessmentShipReportHazardDto.setExistingEnvironment( riskAssessmentShipReportHazardEntity.getExistingEnvironment() );
        riskAssessmentShipReportHazardDto.setExistingPersonal( riskAssessmentShipReportHazardEntity.getExistingPersonal() );
        riskAssessmentShipReportHazardDto.setExistingProperty( riskAssessmentShipReportHazardEntity.getExistingProperty() );
        riskAssessmentShipReportHazardDto.setExistingReputation( riskAssessmentShipReportHazardEntity.getExistingReputation() );
        riskAssessmentShipReportHazardDto.setLikelihood( riskAssessmentShipReportHazardEntity.getLikelihood() );
        // The entity keeps the creator as a String and the DTO wants a Long, so the text is
        // parsed: "123" becomes 123L. Long.parseLong accepts only an optional sign and decimal
        // digits, so text such as "abc" or " 12" throws NumberFormatException, which ends the
        // whole conversion, including any list being converted. A null creator skips the setter
        // and leaves the DTO's default in place.
        if ( riskAssessmentShipReportHazardEntity.getCreateBy() != null ) {
            riskAssessmentShipReportHazardDto.setCreateBy( Long.parseLong( riskAssessmentShipReportHazardEntity.getCreateBy() ) );
        }
        riskAssessmentShipReportHazardDto.setCreateTime( riskAssessmentShipReportHazardEntity.getCreateTime() );
        // The last updater follows the same parse rule: null leaves the DTO field unset, and
        // non-numeric text throws NumberFormatException.
        if ( riskAssessmentShipReportHazardEntity.getUpdateBy() != null ) {
            riskAssessmentShipReportHazardDto.setUpdateBy( Long.parseLong( riskAssessmentShipReportHazardEntity.getUpdateBy() ) );
        }
        riskAssessmentShipReportHazardDto.setIsDeleted( riskAssessmentShipReportHazardEntity.getIsDeleted() );
        riskAssessmentShipReportHazardDto.setUpdateTime( riskAssessmentShipReportHazardEntity.getUpdateTime() );
        riskAssessmentShipReportHazardDto.setWriteAllFlag( riskAssessmentShipReportHazardEntity.getWriteAllFlag() );
        // The ship-prefixed group parallels the unprefixed severity, likelihood and existing
        // fields above. Each of these fields is copied unchanged, one getter to one setter.
        riskAssessmentShipReportHazardDto.setShipPrecaution( riskAssessmentShipReportHazardEntity.getShipPrecaution() );
        riskAssessmentShipReportHazardDto.setShipSeverityPersonal( riskAssessmentShipReportHazardEntity.getShipSeverityPersonal() );
        riskAssessmentShipReportHazardDto.setShipSeverityEnvironment( riskAssessmentShipReportHazardEntity.getShipSeverityEnvironment() );
        riskAssessmentShipReportHazardDto.setShipSeverityProperty( riskAssessmentShipReportHazardEntity.getShipSeverityProperty() );
        riskAssessmentShipReportHazardDto.setShipSeverityReputation( riskAssessmentShipReportHazardEntity.getShipSeverityReputation() );
        riskAssessmentShipReportHazardDto.setShipLikelihood( riskAssessmentShipReportHazardEntity.getShipLikelihood() );
        riskAssessmentShipReportHazardDto.setShipExistingEnvironment( riskAssessmentShipReportHazardEntity.getShipExistingEnvironment() );
        riskAssessmentShipReportHazardDto.setShipExistingPersonal( riskAssessmentShipReportHazardEntity.getShipExistingPersonal() );
        riskAssessmentShipReportHazardDto.setShipExistingProperty( riskAssessmentShipReportHazardEntity.getShipExistingProperty() );
        riskAssessmentShipReportHazardDto.setShipExistingReputation( riskAssessmentShipReportHazardEntity.getShipExistingReputation() );

        // Each call returns a newly created DTO, so reassigning its fields later leaves the source
        // entity's fields unchanged.
        return riskAssessmentShipReportHazardDto;
    }

    /**
     * Converts a list element by element through toDTO, keeping order and length: three entities
     * give three DTOs at the same positions. A null element gives a null entry rather than being
     * dropped. A null list returns null, while an empty list returns a new empty list.
     */
    @Override
    public List<RiskAssessmentShipReportHazardDto> toDTO(List<RiskAssessmentShipReportHazardEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Setting the capacity to the input size only avoids regrowth while adding; the list still
        // starts empty.
        List<RiskAssessmentShipReportHazardDto> list = new ArrayList<RiskAssessmentShipReportHazardDto>( entities.size() );
        for ( RiskAssessmentShipReportHazardEntity riskAssessmentShipReportHazardEntity : entities ) {
            list.add( toDTO( riskAssessmentShipReportHazardEntity ) );
        }

        return list;
    }

    /**
     * Fills a VO from an entity with the same field set and the same createBy/updateBy handling as
     * toDTO. The two bodies are independent, so a change to one mapping has to be repeated in the
     * other.
     */
    @Override
    public RiskAssessmentShipReportHazardVo toVO(RiskAssessmentShipReportHazardEntity riskAssessmentShipReportHazardEntity) {
        if ( riskAssessmentShipReportHazardEntity == null ) {
            return null;
        }

        RiskAssessmentShipReportHazardVo riskAssessmentShipReportHazardVo = new RiskAssessmentShipReportHazardVo();

        riskAssessmentShipReportHazardVo.setId( riskAssessmentShipReportHazardEntity.getId() );
        riskAssessmentShipReportHazardVo.setBaseId( riskAssessmentShipReportHazardEntity.getBaseId() );
        riskAssessmentShipReportHazardVo.setReportId( riskAssessmentShipReportHazardEntity.getReportId() );
        riskAssessmentShipReportHazardVo.setHazardId( riskAssessmentShipReportHazardEntity.getHazardId() );
        riskAssessmentShipReportHazardVo.setName( riskAssessmentShipReportHazardEntity.getName() );
        riskAssessmentShipReportHazardVo.setEvent( riskAssessmentShipReportHazardEntity.getEvent() );
        riskAssessmentShipReportHazardVo.setRisk( riskAssessmentShipReportHazardEntity.getRisk() );
        riskAssessmentShipReportHazardVo.setMaxRisk( riskAssessmentShipReportHazardEntity.getMaxRisk() );
        riskAssessmentShipReportHazardVo.setShipMaxRisk( riskAssessmentShipReportHazardEntity.getShipMaxRisk() );
        riskAssessmentShipReportHazardVo.setSeverityPersonal( riskAssessmentShipReportHazardEntity.getSeverityPersonal() );
        riskAssessmentShipReportHazardVo.setSeverityEnvironment( riskAssessmentShipReportHazardEntity.getSeverityEnvironment() );
        riskAssessmentShipReportHazardVo.setSeverityProperty( riskAssessmentShipReportHazardEntity.getSeverityProperty() );
        riskAssessmentShipReportHazardVo.setSeverityReputation( riskAssessmentShipReportHazardEntity.getSeverityReputation() );
        riskAssessmentShipReportHazardVo.setExistingEnvironment( riskAssessmentShipReportHazardEntity.getExistingEnvironment() );
        riskAssessmentShipReportHazardVo.setExistingPersonal( riskAssessmentShipReportHazardEntity.getExistingPersonal() );
        riskAssessmentShipReportHazardVo.setExistingProperty( riskAssessmentShipReportHazardEntity.getExistingProperty() );
        riskAssessmentShipReportHazardVo.setExistingReputation( riskAssessmentShipReportHazardEntity.getExistingReputation() );
        riskAssessmentShipReportHazardVo.setLikelihood( riskAssessmentShipReportHazardEntity.getLikelihood() );
        // As in toDTO, a non-numeric creator string such as "abc" throws NumberFormatException
        // here, and a null creator leaves the VO field unset.
        if ( riskAssessmentShipReportHazardEntity.getCreateBy() != null ) {
            riskAssessmentShipReportHazardVo.setCreateBy( Long.parseLong( riskAssessmentShipReportHazardEntity.getCreateBy() ) );
        }
        riskAssessmentShipReportHazardVo.setCreateTime( riskAssessmentShipReportHazardEntity.getCreateTime() );
        // The updater string is parsed the same way; null leaves it unset.
        if ( riskAssessmentShipReportHazardEntity.getUpdateBy() != null ) {
            riskAssessmentShipReportHazardVo.setUpdateBy( Long.parseLong( riskAssessmentShipReportHazardEntity.getUpdateBy() ) );
        }
        riskAssessmentShipReportHazardVo.setIsDeleted( riskAssessmentShipReportHazardEntity.getIsDeleted() );
        riskAssessmentShipReportHazardVo.setUpdateTime( riskAssessmentShipReportHazardEntity.getUpdateTime() );
        riskAssessmentShipReportHazardVo.setWriteAllFlag( riskAssessmentShipReportHazardEntity.getWriteAllFlag() );
        riskAssessmentShipReportHazardVo.setShipPrecaution( riskAssessmentShipReportHazardEntity.getShipPrecaution() );
        riskAssessmentShipReportHazardVo.setShipSeverityPersonal( riskAssessmentShipReportHazardEntity.getShipSeverityPersonal() );
        riskAssessmentShipReportHazardVo.setShipSeverityEnvironment( riskAssessmentShipReportHazardEntity.getShipSeverityEnvironment() );
        riskAssessmentShipReportHazardVo.setShipSeverityProperty( riskAssessmentShipReportHazardEntity.getShipSeverityProperty() );
        riskAssessmentShipReportHazardVo.setShipSeverityReputation( riskAssessmentShipReportHazardEntity.getShipSeverityReputation() );
        riskAssessmentShipReportHazardVo.setShipLikelihood( riskAssessmentShipReportHazardEntity.getShipLikelihood() );
        riskAssessmentShipReportHazardVo.setShipExistingEnvironment( riskAssessmentShipReportHazardEntity.getShipExistingEnvironment() );
        riskAssessmentShipReportHazardVo.setShipExistingPersonal( riskAssessmentShipReportHazardEntity.getShipExistingPersonal() );
        riskAssessmentShipReportHazardVo.setShipExistingProperty( riskAssessmentShipReportHazardEntity.getShipExistingProperty() );
        riskAssessmentShipReportHazardVo.setShipExistingReputation( riskAssessmentShipReportHazardEntity.getShipExistingReputation() );

        return riskAssessmentShipReportHazardVo;
    }

    /**
     * List form of toVO with the same contract as the DTO list overload. A null list gives null,
     * order and size are kept, and null elements map to null entries.
     */
    @Override
    public List<RiskAssessmentShipReportHazardVo> toVO(List<RiskAssessmentShipReportHazardEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<RiskAssessmentShipReportHazardVo> list = new ArrayList<RiskAssessmentShipReportHazardVo>( entities.size() );
        for ( RiskAssessmentShipReportHazardEntity riskAssessmentShipReportHazardEntity : entities ) {
            list.add( toVO( riskAssessmentShipReportHazardEntity ) );
        }

        return list;
    }

    /**
     * Rebuilds an entity from a DTO, returning null for a null DTO. The audit fields are written
     * first and the hazard fields follow. Every field that toDTO reads has a matching setter call
     * here, so the mapping covers the same set in both directions.
     */
    @Override
    public RiskAssessmentShipReportHazardEntity toEntity(RiskAssessmentShipReportHazardDto riskAssessmentShipReportHazardDto) {
        if ( riskAssessmentShipReportHazardDto == null ) {
            return null;
        }

        RiskAssessmentShipReportHazardEntity riskAssessmentShipReportHazardEntity = new RiskAssessmentShipReportHazardEntity();

        riskAssessmentShipReportHazardEntity.setId( riskAssessmentShipReportHazardDto.getId() );
        riskAssessmentShipReportHazardEntity.setCreateTime( riskAssessmentShipReportHazardDto.getCreateTime() );
        // Turns the Long creator back into text with String.valueOf, so 42L becomes "42". Parsing
        // drops leading zeros, so an entity value "007" goes to 7L in toDTO and comes back as "7",
        // not the original text. A null creator leaves the entity field unset.
        if ( riskAssessmentShipReportHazardDto.getCreateBy() != null ) {
            riskAssessmentShipReportHazardEntity.setCreateBy( String.valueOf( riskAssessmentShipReportHazardDto.getCreateBy() ) );
        }
        riskAssessmentShipReportHazardEntity.setUpdateTime( riskAssessmentShipReportHazardDto.getUpdateTime() );
        // The updater follows the same Long-to-String rule; null leaves it unset.
        if ( riskAssessmentShipReportHazardDto.getUpdateBy() != null ) {
            riskAssessmentShipReportHazardEntity.setUpdateBy( String.valueOf( riskAssessmentShipReportHazardDto.getUpdateBy() ) );
        }
        // isDeleted is passed straight across like the other non-audit fields. Nothing here
        // filters flagged records, so a DTO marked deleted still yields an entity, and list
        // conversions include such records.
        riskAssessmentShipReportHazardEntity.setIsDeleted( riskAssessmentShipReportHazardDto.getIsDeleted() );
        riskAssessmentShipReportHazardEntity.setBaseId( riskAssessmentShipReportHazardDto.getBaseId() );
        riskAssessmentShipReportHazardEntity.setReportId( riskAssessmentShipReportHazardDto.getReportId() );
        riskAssessmentShipReportHazardEntity.setHazardId( riskAssessmentShipReportHazardDto.getHazardId() );
        riskAssessmentShipReportHazardEntity.setName( riskAssessmentShipReportHazardDto.getName() );
        riskAssessmentShipReportHazardEntity.setEvent( riskAssessmentShipReportHazardDto.getEvent() );
        riskAssessmentShipReportHazardEntity.setRisk( riskAssessmentShipReportHazardDto.getRisk() );
        riskAssessmentShipReportHazardEntity.setMaxRisk( riskAssessmentShipReportHazardDto.getMaxRisk() );
        riskAssessmentShipReportHazardEntity.setShipMaxRisk( riskAssessmentShipReportHazardDto.getShipMaxRisk() );
        riskAssessmentShipReportHazardEntity.setSeverityPersonal( riskAssessmentShipReportHazardDto.getSeverityPersonal() );
        riskAssessmentShipReportHazardEntity.setSeverityEnvironment( riskAssessmentShipReportHazardDto.getSeverityEnvironment() );
        riskAssessmentShipReportHazardEntity.setSeverityProperty( riskAssessmentShipReportHazardDto.getSeverityProperty() );
        riskAssessmentShipReportHazardEntity.setSeverityReputation( riskAssessmentShipReportHazardDto.getSeverityReputation() );
        riskAssessmentShipReportHazardEntity.setExistingEnvironment( riskAssessmentShipReportHazardDto.getExistingEnvironment() );
        riskAssessmentShipReportHazardEntity.setExistingPersonal( riskAssessmentShipReportHazardDto.getExistingPersonal() );
        riskAssessmentShipReportHazardEntity.setExistingProperty( riskAssessmentShipReportHazardDto.getExistingProperty() );
        riskAssessmentShipReportHazardEntity.setExistingReputation( riskAssessmentShipReportHazardDto.getExistingReputation() );
        riskAssessmentShipReportHazardEntity.setLikelihood( riskAssessmentShipReportHazardDto.getLikelihood() );
        riskAssessmentShipReportHazardEntity.setWriteAllFlag( riskAssessmentShipReportHazardDto.getWriteAllFlag() );
        riskAssessmentShipReportHazardEntity.setShipPrecaution( riskAssessmentShipReportHazardDto.getShipPrecaution() );
        riskAssessmentShipReportHazardEntity.setShipSeverityPersonal( riskAssessmentShipReportHazardDto.getShipSeverityPersonal() );
        riskAssessmentShipReportHazardEntity.setShipSeverityEnvironment( riskAssessmentShipReportHazardDto.getShipSeverityEnvironment() );
        riskAssessmentShipReportHazardEntity.setShipSeverityProperty( riskAssessmentShipReportHazardDto.getShipSeverityProperty() );
        riskAssessmentShipReportHazardEntity.setShipSeverityReputation( riskAssessmentShipReportHazardDto.getShipSeverityReputation() );
        riskAssessmentShipReportHazardEntity.setShipLikelihood( riskAssessmentShipReportHazardDto.getShipLikelihood() );
        riskAssessmentShipReportHazardEntity.setShipExistingEnvironment( riskAssessmentShipReportHazardDto.getShipExistingEnvironment() );
        riskAssessmentShipReportHazardEntity.setShipExistingPersonal( riskAssessmentShipReportHazardDto.getShipExistingPersonal() );
        riskAssessmentShipReportHazardEntity.setShipExistingProperty( riskAssessmentShipReportHazardDto.getShipExistingProperty() );
        riskAssessmentShipReportHazardEntity.setShipExistingReputation( riskAssessmentShipReportHazardDto.getShipExistingReputation() );

        return riskAssessmentShipReportHazardEntity;
    }

    /**
     * Converts each DTO through toEntity in input order. A null list returns null, an empty list
     * returns a new empty list, and a null DTO element becomes a null entry.
     */
    @Override
    public List<RiskAssessmentShipReportHazardEntity> toEntity(List<RiskAssessmentShipReportHazardDto> riskAssessmentShipReportHazardDtos) {
        if ( riskAssessmentShipReportHazardDtos == null ) {
            return null;
        }

        List<RiskAssessmentShipReportHazardEntity> list = new ArrayList<RiskAssessmentShipReportHazardEntity>( riskAssessmentShipReportHazardDtos.size() );
        for ( RiskAssessmentShipReportHazardDto riskAssessmentShipReportHazardDto : riskAssessmentShipReportHazardDtos ) {
            // Each element goes through toEntity, so a non-null DTO with a null creator still
            // yields an entity whose createBy setter was never called.
            list.add( toEntity( riskAssessmentShipReportHazardDto ) );
        }

        return list;
    }
}
