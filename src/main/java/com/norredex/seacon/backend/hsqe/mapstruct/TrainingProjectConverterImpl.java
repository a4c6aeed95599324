/*
 * Converts training project records between the persistence entity, the DTO and the VO by copying
 * ten like-named fields through getter and setter pairs. It also offers list and page forms built
 * on the single-object methods. Each list method calls the matching single-object method once per
 * element. toPageVo reuses the VO list method for its records and copies the paging counters
 * across unchanged. No state is kept between calls, and a null input, whether a whole list or a
 * single item, gives null back rather than an exception.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingProjectEntity;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingProjectVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so callers can inject it through the TrainingProjectConverter
 * type; it has no fields, so concurrent calls share nothing.
 */
@Component
public class TrainingProjectConverterImpl implements TrainingProjectConverter {

    @Override
    public TrainingProjectDto toDTO(TrainingProjectEntity entity) {
        // A null entity maps to null, and the list method relies on this to put null in the
        // matching slot instead of failing.
        if ( entity == null ) {
            return null;
        }

        TrainingProjectDto trainingProjectDto = new TrainingProjectDto();

        // The three single-object methods copy the same ten fields, so a field mapped in only one
        // of them is not carried across by the others.
        trainingProjectDto.setId( entity.getId() );
        trainingProjectDto.setGroupId( entity.getGroupId() );
        trainingProjectDto.setProjectChinese( entity.getProjectChinese() );
        trainingProjectDto.setProjectEnglish( entity.getProjectEnglish() );
        trainingProjectDto.setPeroIdStatus( entity.getPeroIdStatus() );
        trainingProjectDto.setPeroIdStartTime( entity.getPeroIdStartTime() );
        trainingProjectDto.setTrainingMethod( entity.getTrainingMethod() );
        trainingProjectDto.setTrainee( entity.getTrainee() );
        trainingProjectDto.setStatus( entity.getStatus() );
        trainingProjectDto.setRemark( entity.getRemark() );

        return trainingProjectDto;
    }

    @Override
    public List<TrainingProjectDto> toDTO(List<TrainingProjectEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presizing to the input size avoids regrowth while the list fills. Output keeps input
        // order and length: entities [a, null, b] give [dtoA, null, dtoB], and an empty input
        // gives a new empty list, not null.
        List<TrainingProjectDto> list = new ArrayList<TrainingProjectDto>( entities.size() );
        for ( TrainingProjectEntity trainingProjectEntity : entities ) {
            list.add( toDTO( trainingProjectEntity ) );
        }

        return list;
    }

    @Override
    public TrainingProjectVo toVO(TrainingProjectEntity entity) {
        if ( entity == null ) {
            return null;
        }

        TrainingProjectVo trainingProjectVo = new TrainingProjectVo();

        trainingProjectVo.setId( entity.getId() );
        trainingProjectVo.setGroupId( entity.getGroupId() );
        trainingProjectVo.setProjectChinese( entity.getProjectChinese() );
        trainingProjectVo.setProjectEnglish( entity.getProjectEnglish() );
        trainingProjectVo.setPeroIdStatus( entity.getPeroIdStatus() );
        trainingProjectVo.setPeroIdStartTime( entity.getPeroIdStartTime() );
        trainingProjectVo.setTrainingMethod( entity.getTrainingMethod() );
        trainingProjectVo.setTrainee( entity.getTrainee() );
        trainingProjectVo.setStatus( entity.getStatus() );
        trainingProjectVo.setRemark( entity.getRemark() );

        return trainingProjectVo;
    }

    @Override
    public List<TrainingProjectVo> toVO(List<TrainingProjectEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<TrainingProjectVo> list = new ArrayList<TrainingProjectVo>( entities.size() );
        for ( TrainingProjectEntity trainingProjectEntity : entities ) {
            list.add( toVO( trainingProjectEntity ) );
        }

        return list;
    }

    @Override
    public TrainingProjectEntity toEntity(TrainingProjectDto dto) {
        if ( dto == null ) {
            return null;
        }

        TrainingProjectEntity trainingProjectEntity = new TrainingProjectEntity();

        // The id is taken from the DTO as given, so the entity carries whatever id the caller
        // supplied.
        trainingProjectEntity.setId( dto.getId() );
        trainingProjectEntity.setGroupId( dto.getGroupId() );
        trainingProjectEntity.setProjectChinese( dto.getProjectChinese() );
        trainingProjectEntity.setProjectEnglish( dto.getProjectEnglish() );
        trainingProjectEntity.setPeroIdStatus( dto.getPeroIdStatus() );
        trainingProjectEntity.setPeroIdStartTime( dto.getPeroIdStartTime() );
        trainingProjectEntity.setTrainingMethod( dto.getTrainingMethod() );
        trainingProjectEntity.setTrainee( dto.getTrainee() );
        trainingProjectEntity.setStatus( dto.getStatus() );
        trainingProjectEntity.setRemark( dto.getRemark() );

        return trainingProjectEntity;
    }

    @Override
    public List<TrainingProjectEntity> toEntity(List<TrainingProjectDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<TrainingProjectEntity> list = new ArrayList<TrainingProjectEntity>( dtos.size() );
        for ( TrainingProjectDto trainingProjectDto : dtos ) {
            list.add( toEntity( trainingProjectDto ) );
        }

        return list;
    }

    @Override
    public Page<TrainingProjectVo> toPageVo(IPage<TrainingProjectEntity> page) {
        // A null page gives null, before any counters are read.
        if ( page == null ) {
            return null;
        }

        // A fresh Page is filled, and this method calls no setter on the input, so the entity page
        // passed in is left as it was.
        Page<TrainingProjectVo> page1 = new Page<TrainingProjectVo>();

        page1.setPages( page.getPages() );
        // Records go through toVO, so a null record list stays null and each null entity becomes a
        // null VO. The counters are copied unchanged: a page with current 2, size 10 and total 25
        // keeps those numbers, and only the records already on that page are converted.
        page1.setRecords( toVO( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
