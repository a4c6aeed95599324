/*
 * Converts country records between entity, DTO and view-object forms. The fields id, name, nameEn,
 * code, abbreviation and sort are copied in every direction; only the view object also receives
 * createBy and createTime. createBy is read from the entity as text and parsed to a Long for the
 * view, so toVO is the one method here whose result can fail on field content. List methods
 * delegate each element to the single-object method of the same name.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.CountryDto;
import com.norredex.seacon.backend.system.model.entity.CountryEntity;
import com.norredex.seacon.backend.system.model.vo.CountryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CountryConverterImpl implements CountryConverter {

    @Override
    public CountryDto toDTO(CountryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CountryDto countryDto = new CountryDto();

        // The DTO receives neither createBy nor createTime, so those fields are never available to
        // code working with DTOs from this converter.
        countryDto.setId( entity.getId() );
        countryDto.setName( entity.getName() );
        countryDto.setNameEn( entity.getNameEn() );
        countryDto.setCode( entity.getCode() );
        countryDto.setAbbreviation( entity.getAbbreviation() );
        countryDto.setSort( entity.getSort() );

        return countryDto;
    }

    @Override
    public List<CountryDto> toDTO(List<CountryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CountryDto> list = new ArrayList<CountryDto>( entities.size() );
        for ( CountryEntity countryEntity : entities ) {
            list.add( toDTO( countryEntity ) );
        }

        return list;
    }

    @Override
    public CountryVo toVO(CountryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CountryVo countryVo = new CountryVo();

        countryVo.setId( entity.getId() );
        countryVo.setName( entity.getName() );
        countryVo.setNameEn( entity.getNameEn() );
        countryVo.setCode( entity.getCode() );
        countryVo.setAbbreviation( entity.getAbbreviation() );
        countryVo.setSort( entity.getSort() );
        // A null createBy is skipped and leaves the view's createBy unset. A non-null value must
        // be a decimal long: "42" becomes 42L, while "abc" makes Long.parseLong throw
        // NumberFormatException and ends the conversion.
        if ( entity.getCreateBy() != null ) {
            countryVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        countryVo.setCreateTime( entity.getCreateTime() );

        return countryVo;
    }

    @Override
    public List<CountryVo> toVO(List<CountryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // One unparseable createBy throws out of this loop, so the caller gets an exception
        // instead of a partial list.
        List<CountryVo> list = new ArrayList<CountryVo>( entities.size() );
        for ( CountryEntity countryEntity : entities ) {
            list.add( toVO( countryEntity ) );
        }

        return list;
    }

    @Override
    public CountryEntity toEntity(CountryDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Only the six shared fields are set, so the new entity's createBy and createTime are not
        // assigned from the DTO.
        CountryEntity countryEntity = new CountryEntity();

        countryEntity.setId( dto.getId() );
        countryEntity.setName( dto.getName() );
        countryEntity.setNameEn( dto.getNameEn() );
        countryEntity.setCode( dto.getCode() );
        countryEntity.setAbbreviation( dto.getAbbreviation() );
        countryEntity.setSort( dto.getSort() );

        return countryEntity;
    }

    @Override
    public List<CountryEntity> toEntity(List<CountryDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CountryEntity> list = new ArrayList<CountryEntity>( dtos.size() );
        // A null DTO becomes a null entry, so positions match the input list.
        for ( CountryDto countryDto : dtos ) {
            list.add( toEntity( countryDto ) );
        }

        return list;
    }
}
