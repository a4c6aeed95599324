/*
 * Maps exercise projects between the entity, the DTO and the view object as the Spring bean behind
 * ExerciseProjectConverter, and also turns a MyBatis-Plus page of entities into a page of view
 * objects. Each single-object method builds a new target and copies ten properties from the
 * source's getters. Each list method calls the single-object method for every element. The page
 * conversion reuses the list form of toVO for its records and copies the paging numbers as they
 * are. No state is kept between calls.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseProjectVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExerciseProjectConverterImpl implements ExerciseProjectConverter {

    /**
     * Returns null for a null entity. The properties id, projectChinese, projectEnglish, groupId,
     * groupName, exerciseType, exerciseVesselType, peroId, remark and status are assigned from the
     * getters without conversion, so nulls pass through.
     */
    @Override
    public ExerciseProjectDto toDTO(ExerciseProjectEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ExerciseProjectDto exerciseProjectDto = new ExerciseProjectDto();

        exerciseProjectDto.setId( entity.getId() );
        exerciseProjectDto.setProjectChinese( entity.getProjectChinese() );
        exerciseProjectDto.setProjectEnglish( entity.getProjectEnglish() );
        exerciseProjectDto.setGroupId( entity.getGroupId() );
        exerciseProjectDto.setGroupName( entity.getGroupName() );
        exerciseProjectDto.setExerciseType( entity.getExerciseType() );
        exerciseProjectDto.setExerciseVesselType( entity.getExerciseVesselType() );
        exerciseProjectDto.setPeroId( entity.getPeroId() );
        exerciseProjectDto.setRemark( entity.getRemark() );
        exerciseProjectDto.setStatus( entity.getStatus() );

        return exerciseProjectDto;
    }

    @Override
    public List<ExerciseProjectDto> toDTO(List<ExerciseProjectEntity> exerciseProjectEntityList) {
        if ( exerciseProjectEntityList == null ) {
            return null;
        }

        // A null list gives null and an empty list gives a new empty list. Order and size are
        // kept, so [projA, null, projB] becomes [dtoA, null, dtoB], because toDTO(null) returns
        // null.
        List<ExerciseProjectDto> list = new ArrayList<ExerciseProjectDto>( exerciseProjectEntityList.size() );
        for ( ExerciseProjectEntity exerciseProjectEntity : exerciseProjectEntityList ) {
            list.add( toDTO( exerciseProjectEntity ) );
        }

        return list;
    }

    @Override
    public ExerciseProjectVo toVO(ExerciseProjectEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // Copies the same ten properties as the DTO mapping; groupName is taken as stored on the
        // entity, not looked up from groupId.
        ExerciseProjectVo exerciseProjectVo = new ExerciseProjectVo();

        exerciseProjectVo.setId( entity.getId() );
        exerciseProjectVo.setProjectChinese( entity.getProjectChinese() );
        exerciseProjectVo.setProjectEnglish( entity.getProjectEnglish() );
        exerciseProjectVo.setGroupId( entity.getGroupId() );
        exerciseProjectVo.setGroupName( entity.getGroupName() );
        exerciseProjectVo.setExerciseType( entity.getExerciseType() );
        exerciseProjectVo.setExerciseVesselType( entity.getExerciseVesselType() );
        exerciseProjectVo.setPeroId( entity.getPeroId() );
        exerciseProjectVo.setRemark( entity.getRemark() );
        exerciseProjectVo.setStatus( entity.getStatus() );

        return exerciseProjectVo;
    }

    @Override
    public List<ExerciseProjectVo> toVO(List<ExerciseProjectEntity> exerciseProjectEntityList) {
        if ( exerciseProjectEntityList == null ) {
            return null;
        }

        // Used by toPageVo for the page records, so its null and order rules decide what a page's
        // record list looks like.
        List<ExerciseProjectVo> list = new ArrayList<ExerciseProjectVo>( exerciseProjectEntityList.size() );
        for ( ExerciseProjectEntity exerciseProjectEntity : exerciseProjectEntityList ) {
            list.add( toVO( exerciseProjectEntity ) );
        }

        return list;
    }

    @Override
    public ExerciseProjectEntity toEntity(ExerciseProjectDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Creates a new entity on each call and copies all ten properties, id included, so a DTO
        // with no id gives an entity with a null id.
        ExerciseProjectEntity exerciseProjectEntity = new ExerciseProjectEntity();

        exerciseProjectEntity.setId( dto.getId() );
        exerciseProjectEntity.setProjectChinese( dto.getProjectChinese() );
        exerciseProjectEntity.setProjectEnglish( dto.getProjectEnglish() );
        exerciseProjectEntity.setGroupId( dto.getGroupId() );
        exerciseProjectEntity.setGroupName( dto.getGroupName() );
        exerciseProjectEntity.setExerciseType( dto.getExerciseType() );
        exerciseProjectEntity.setExerciseVesselType( dto.getExerciseVesselType() );
        exerciseProjectEntity.setPeroId( dto.getPeroId() );
        exerciseProjectEntity.setRemark( dto.getRemark() );
        exerciseProjectEntity.setStatus( dto.getStatus() );

        return exerciseProjectEntity;
    }

    @Override
    public List<ExerciseProjectEntity> toEntity(List<ExerciseProjectDto> exerciseProjectDtoList) {
        if ( exerciseProjectDtoList == null ) {
            return null;
        }

        // Null list gives null; every DTO is mapped through toEntity in input order, a null DTO
        // becoming a null entry.
        List<ExerciseProjectEntity> list = new ArrayList<ExerciseProjectEntity>( exerciseProjectDtoList.size() );
        for ( ExerciseProjectDto exerciseProjectDto : exerciseProjectDtoList ) {
            list.add( toEntity( exerciseProjectDto ) );
        }

        return list;
    }

    /**
     * Returns null for a null page. Otherwise a new Page receives pages, total, size and current
     * unchanged, and its records come from the list form of toVO, so a null record list stays
     * null. For a source at current 3, size 10, total 23 with three records, the result reports
     * current 3, size 10, total 23 and holds three VOs in the same order.
     */
    @Override
    public Page<ExerciseProjectVo> toPageVo(IPage<ExerciseProjectEntity> page) {
        if ( page == null ) {
            return null;
        }

        Page<ExerciseProjectVo> page1 = new Page<ExerciseProjectVo>();

        page1.setPages( page.getPages() );
        page1.setRecords( toVO( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
