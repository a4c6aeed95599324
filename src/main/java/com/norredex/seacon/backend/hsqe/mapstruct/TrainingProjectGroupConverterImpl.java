/*
 * Converts training project group records between entity, DTO and VO by copying their two fields,
 * id and groupName. List and page conversions are built on top of the single-object methods. Each
 * list method maps element by element through the matching single-object method. toPageVo reuses
 * the VO list method for the page's records and carries the paging counters across unchanged.
 * Nothing is stored between calls, and a null argument yields null.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingProjectGroupDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingProjectGroupEntity;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingProjectGroupVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * This is the Spring bean injected wherever TrainingProjectGroupConverter is requested.
 */
@Component
public class TrainingProjectGroupConverterImpl implements TrainingProjectGroupConverter {

    @Override
    public TrainingProjectGroupDto toDTO(TrainingProjectGroupEntity entity) {
        if ( entity == null ) {
            return null;
        }

        TrainingProjectGroupDto trainingProjectGroupDto = new TrainingProjectGroupDto();

        // Only id and groupName are mapped here, and toVO and toEntity copy the same pair.
        trainingProjectGroupDto.setId( entity.getId() );
        trainingProjectGroupDto.setGroupName( entity.getGroupName() );

        return trainingProjectGroupDto;
    }

    @Override
    public List<TrainingProjectGroupDto> toDTO(List<TrainingProjectGroupEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Length and order follow the input: [g1, null] becomes [dto1, null], and an empty input
        // gives an empty list, not null.
        List<TrainingProjectGroupDto> list = new ArrayList<TrainingProjectGroupDto>( entities.size() );
        for ( TrainingProjectGroupEntity trainingProjectGroupEntity : entities ) {
            list.add( toDTO( trainingProjectGroupEntity ) );
        }

        return list;
    }

    @Override
    public TrainingProjectGroupVo toVO(TrainingProjectGroupEntity entity) {
        if ( entity == null ) {
            return null;
        }

        TrainingProjectGroupVo trainingProjectGroupVo = new TrainingProjectGroupVo();

        trainingProjectGroupVo.setId( entity.getId() );
        trainingProjectGroupVo.setGroupName( entity.getGroupName() );

        return trainingProjectGroupVo;
    }

    @Override
    public List<TrainingProjectGroupVo> toVO(List<TrainingProjectGroupEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<TrainingProjectGroupVo> list = new ArrayList<TrainingProjectGroupVo>( entities.size() );
        for ( TrainingProjectGroupEntity trainingProjectGroupEntity : entities ) {
            list.add( toVO( trainingProjectGroupEntity ) );
        }

        return list;
    }

    @Override
    public TrainingProjectGroupEntity toEntity(TrainingProjectGroupDto dto) {
        if ( dto == null ) {
            return null;
        }

        TrainingProjectGroupEntity trainingProjectGroupEntity = new TrainingProjectGroupEntity();

        // The id comes from the DTO as given, so the entity holds whatever id the caller set.
        trainingProjectGroupEntity.setId( dto.getId() );
        trainingProjectGroupEntity.setGroupName( dto.getGroupName() );

        return trainingProjectGroupEntity;
    }

    @Override
    public List<TrainingProjectGroupEntity> toEntity(List<TrainingProjectGroupDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<TrainingProjectGroupEntity> list = new ArrayList<TrainingProjectGroupEntity>( dtos.size() );
        for ( TrainingProjectGroupDto trainingProjectGroupDto : dtos ) {
            list.add( toEntity( trainingProjectGroupDto ) );
        }

        return list;
    }

    @Override
    public Page<TrainingProjectGroupVo> toPageVo(IPage<TrainingProjectGroupEntity> page) {
        if ( page == null ) {
            return null;
        }

        // The page is built new, so no setter is called on the entity page passed in.
        Page<TrainingProjectGroupVo> page1 = new Page<TrainingProjectGroupVo>();

        page1.setPages( page.getPages() );
        // A null record list stays null through toVO. With total 25, size 10 and current 3, those
        // counters are copied as they are, and only the records already held on that page are
        // converted.
        page1.setRecords( toVO( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
