/*
 * Copies IMO detail file records (imoDetailId, file name, type and original name, plus id, create,
 * update and deleted properties) between entity, DTO and VO, one getter to the setter of the same
 * name. Every single-object method returns null for null input and otherwise a new object with ten
 * properties set. List methods send each element through the matching single-object method. A VO
 * can also become a DTO directly, with no entity in between. The class holds no fields, so calls
 * share no state.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailImoDetailFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetailFile;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoDetailFileVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewMonthlyReportDetailImoDetailFileConverterImpl implements CrewMonthlyReportDetailImoDetailFileConverter {

    /**
     * Null entity gives null; otherwise a new DTO whose ten properties take the entity's getter
     * results unchanged.
     */
    @Override
    public CrewMonthlyReportDetailImoDetailFileDto toDTO(CrewMonthlyReportDetailImoDetailFile entity) {
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportDetailImoDetailFileDto crewMonthlyReportDetailImoDetailFileDto = new CrewMonthlyReportDetailImoDetailFileDto();

        // Only named properties are copied, so a property added to these types also needs a line
        // here, in toVO, toEntity and the VO overload of toDTO.
        crewMonthlyReportDetailImoDetailFileDto.setId( entity.getId() );
        crewMonthlyReportDetailImoDetailFileDto.setImoDetailId( entity.getImoDetailId() );
        crewMonthlyReportDetailImoDetailFileDto.setFileName( entity.getFileName() );
        crewMonthlyReportDetailImoDetailFileDto.setFileType( entity.getFileType() );
        crewMonthlyReportDetailImoDetailFileDto.setFileOriginalName( entity.getFileOriginalName() );
        crewMonthlyReportDetailImoDetailFileDto.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportDetailImoDetailFileDto.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportDetailImoDetailFileDto.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportDetailImoDetailFileDto.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportDetailImoDetailFileDto.setIsDeleted( entity.getIsDeleted() );

        return crewMonthlyReportDetailImoDetailFileDto;
    }

    /**
     * Keeps size and order: [f1, null] becomes [dto1, null], an empty list becomes a new empty
     * list, and a null list returns null.
     */
    @Override
    public List<CrewMonthlyReportDetailImoDetailFileDto> toDTO(List<CrewMonthlyReportDetailImoDetailFile> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewMonthlyReportDetailImoDetailFileDto> list = new ArrayList<CrewMonthlyReportDetailImoDetailFileDto>( entities.size() );
        for ( CrewMonthlyReportDetailImoDetailFile crewMonthlyReportDetailImoDetailFile : entities ) {
            // The element's static type selects the single-entity overload, not the VO overload or
            // this method.
            list.add( toDTO( crewMonthlyReportDetailImoDetailFile ) );
        }

        return list;
    }

    /**
     * Same ten properties as toDTO, so the VO exposes imoDetailId and fileName along with
     * createBy, updateBy and isDeleted.
     */
    @Override
    public CrewMonthlyReportDetailImoDetailFileVo toVO(CrewMonthlyReportDetailImoDetailFile entity) {
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportDetailImoDetailFileVo crewMonthlyReportDetailImoDetailFileVo = new CrewMonthlyReportDetailImoDetailFileVo();

        crewMonthlyReportDetailImoDetailFileVo.setId( entity.getId() );
        crewMonthlyReportDetailImoDetailFileVo.setImoDetailId( entity.getImoDetailId() );
        crewMonthlyReportDetailImoDetailFileVo.setFileName( entity.getFileName() );
        crewMonthlyReportDetailImoDetailFileVo.setFileType( entity.getFileType() );
        crewMonthlyReportDetailImoDetailFileVo.setFileOriginalName( entity.getFileOriginalName() );
        crewMonthlyReportDetailImoDetailFileVo.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportDetailImoDetailFileVo.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportDetailImoDetailFileVo.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportDetailImoDetailFileVo.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportDetailImoDetailFileVo.setIsDeleted( entity.getIsDeleted() );

        return crewMonthlyReportDetailImoDetailFileVo;
    }

    @Override
    public List<CrewMonthlyReportDetailImoDetailFileVo> toVO(List<CrewMonthlyReportDetailImoDetailFile> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewMonthlyReportDetailImoDetailFileVo> list = new ArrayList<CrewMonthlyReportDetailImoDetailFileVo>( entities.size() );
        for ( CrewMonthlyReportDetailImoDetailFile crewMonthlyReportDetailImoDetailFile : entities ) {
            list.add( toVO( crewMonthlyReportDetailImoDetailFile ) );
        }

        return list;
    }

    /**
     * Builds a new entity from the DTO's ten properties; id and the create, update and deleted
     * values are set first, but the set matches toDTO.
     */
    @Override
    public CrewMonthlyReportDetailImoDetailFile toEntity(CrewMonthlyReportDetailImoDetailFileDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewMonthlyReportDetailImoDetailFile crewMonthlyReportDetailImoDetailFile = new CrewMonthlyReportDetailImoDetailFile();

        crewMonthlyReportDetailImoDetailFile.setId( dto.getId() );
        crewMonthlyReportDetailImoDetailFile.setCreateTime( dto.getCreateTime() );
        crewMonthlyReportDetailImoDetailFile.setCreateBy( dto.getCreateBy() );
        crewMonthlyReportDetailImoDetailFile.setUpdateTime( dto.getUpdateTime() );
        crewMonthlyReportDetailImoDetailFile.setUpdateBy( dto.getUpdateBy() );
        crewMonthlyReportDetailImoDetailFile.setIsDeleted( dto.getIsDeleted() );
        crewMonthlyReportDetailImoDetailFile.setImoDetailId( dto.getImoDetailId() );
        crewMonthlyReportDetailImoDetailFile.setFileName( dto.getFileName() );
        crewMonthlyReportDetailImoDetailFile.setFileType( dto.getFileType() );
        crewMonthlyReportDetailImoDetailFile.setFileOriginalName( dto.getFileOriginalName() );

        return crewMonthlyReportDetailImoDetailFile;
    }

    /**
     * Same list rules as toDTO: null gives null, and null elements stay null in place.
     */
    @Override
    public List<CrewMonthlyReportDetailImoDetailFile> toEntity(List<CrewMonthlyReportDetailImoDetailFileDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewMonthlyReportDetailImoDetailFile> list = new ArrayList<CrewMonthlyReportDetailImoDetailFile>( dtos.size() );
        for ( CrewMonthlyReportDetailImoDetailFileDto crewMonthlyReportDetailImoDetailFileDto : dtos ) {
            list.add( toEntity( crewMonthlyReportDetailImoDetailFileDto ) );
        }

        return list;
    }

    /**
     * Copies a VO straight into a new DTO with the same ten properties; chaining it with toEntity
     * turns a VO into an entity.
     */
    @Override
    public CrewMonthlyReportDetailImoDetailFileDto toDTO(CrewMonthlyReportDetailImoDetailFileVo crewMonthlyReportDetailImoDetailFileVo) {
        // A null VO gives null, so chaining with toEntity also yields null instead of an empty
        // entity.
        if ( crewMonthlyReportDetailImoDetailFileVo == null ) {
            return null;
        }

        CrewMonthlyReportDetailImoDetailFileDto crewMonthlyReportDetailImoDetailFileDto = new CrewMonthlyReportDetailImoDetailFileDto();

        crewMonthlyReportDetailImoDetailFileDto.setId( crewMonthlyReportDetailImoDetailFileVo.getId() );
        crewMonthlyReportDetailImoDetailFileDto.setImoDetailId( crewMonthlyReportDetailImoDetailFileVo.getImoDetailId() );
        crewMonthlyReportDetailImoDetailFileDto.setFileName( crewMonthlyReportDetailImoDetailFileVo.getFileName() );
        crewMonthlyReportDetailImoDetailFileDto.setFileType( crewMonthlyReportDetailImoDetailFileVo.getFileType() );
        crewMonthlyReportDetailImoDetailFileDto.setFileOriginalName( crewMonthlyReportDetailImoDetailFileVo.getFileOriginalName() );
        crewMonthlyReportDetailImoDetailFileDto.setCreateTime( crewMonthlyReportDetailImoDetailFileVo.getCreateTime() );
        crewMonthlyReportDetailImoDetailFileDto.setCreateBy( crewMonthlyReportDetailImoDetailFileVo.getCreateBy() );
        crewMonthlyReportDetailImoDetailFileDto.setUpdateTime( crewMonthlyReportDetailImoDetailFileVo.getUpdateTime() );
        crewMonthlyReportDetailImoDetailFileDto.setUpdateBy( crewMonthlyReportDetailImoDetailFileVo.getUpdateBy() );
        crewMonthlyReportDetailImoDetailFileDto.setIsDeleted( crewMonthlyReportDetailImoDetailFileVo.getIsDeleted() );

        return crewMonthlyReportDetailImoDetailFileDto;
    }
}
