/*
 * Converts job titles between entity, DTO and VO forms, turns them into id and label options, and
 * turns a MyBatis-Plus page of entities into a page of VOs. Single-object conversions return null
 * for null input, and each list method hands over one element at a time, so null elements stay
 * null. toPageVo reuses the list form of toVO for its records, and entities2Options reuses
 * entity2Option. A change to a single-object mapping therefore changes the list and page results
 * too.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.model.dto.JobTitleDto;
import com.norredex.seacon.backend.system.model.entity.JobTitleEntity;
import com.norredex.seacon.backend.system.model.vo.JobTitleVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class JobTitleConverterImpl implements JobTitleConverter {

    @Override
    public JobTitleDto toDTO(JobTitleEntity entity) {
        if ( entity == null ) {
            return null;
        }

        JobTitleDto jobTitleDto = new JobTitleDto();

        jobTitleDto.setId( entity.getId() );
        jobTitleDto.setName( entity.getName() );
        jobTitleDto.setCode( entity.getCode() );
        jobTitleDto.setOrderNum( entity.getOrderNum() );
        jobTitleDto.setIsEnable( entity.getIsEnable() );

        return jobTitleDto;
    }

    @Override
    public List<JobTitleDto> toDTO(List<JobTitleEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<JobTitleDto> list = new ArrayList<JobTitleDto>( entities.size() );
        for ( JobTitleEntity jobTitleEntity : entities ) {
            list.add( toDTO( jobTitleEntity ) );
        }

        return list;
    }

    @Override
    public JobTitleVo toVO(JobTitleEntity entity) {
        if ( entity == null ) {
            return null;
        }

        JobTitleVo jobTitleVo = new JobTitleVo();

        jobTitleVo.setId( entity.getId() );
        jobTitleVo.setName( entity.getName() );
        jobTitleVo.setCode( entity.getCode() );
        jobTitleVo.setOrderNum( entity.getOrderNum() );
        jobTitleVo.setIsEnable( entity.getIsEnable() );
        // Timestamps appear only on the VO, so toEntity cannot restore them from a DTO.
        jobTitleVo.setCreateTime( entity.getCreateTime() );
        jobTitleVo.setUpdateTime( entity.getUpdateTime() );

        return jobTitleVo;
    }

    @Override
    public List<JobTitleVo> toVO(List<JobTitleEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<JobTitleVo> list = new ArrayList<JobTitleVo>( entities.size() );
        for ( JobTitleEntity jobTitleEntity : entities ) {
            list.add( toVO( jobTitleEntity ) );
        }

        return list;
    }

    @Override
    public JobTitleEntity toEntity(JobTitleDto dto) {
        if ( dto == null ) {
            return null;
        }

        JobTitleEntity jobTitleEntity = new JobTitleEntity();

        jobTitleEntity.setId( dto.getId() );
        jobTitleEntity.setName( dto.getName() );
        jobTitleEntity.setCode( dto.getCode() );
        jobTitleEntity.setOrderNum( dto.getOrderNum() );
        jobTitleEntity.setIsEnable( dto.getIsEnable() );

        return jobTitleEntity;
    }

    @Override
    public List<JobTitleEntity> toEntity(List<JobTitleDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<JobTitleEntity> list = new ArrayList<JobTitleEntity>( dtos.size() );
        for ( JobTitleDto jobTitleDto : dtos ) {
            list.add( toEntity( jobTitleDto ) );
        }

        return list;
    }

    /**
     * Builds a selection option whose value is the id and whose label is the name. A title with id
     * 7 and name Manager becomes value 7, label Manager.
     */
    @Override
    public Option<Long> entity2Option(JobTitleEntity role) {
        if ( role == null ) {
            return null;
        }

        Option<Long> option = new Option<Long>();

        option.setValue( role.getId() );
        option.setLabel( role.getName() );

        return option;
    }

    @Override
    public List<Option<Long>> entities2Options(List<JobTitleEntity> roles) {
        if ( roles == null ) {
            return null;
        }

        // The list is presized to the number of titles. Each element goes through entity2Option,
        // so a null title becomes a null option.
        List<Option<Long>> list = new ArrayList<Option<Long>>( roles.size() );
        for ( JobTitleEntity jobTitleEntity : roles ) {
            list.add( entity2Option( jobTitleEntity ) );
        }

        return list;
    }

    @Override
    public Page<JobTitleVo> toPageVo(IPage<JobTitleEntity> page) {
        if ( page == null ) {
            return null;
        }

        // A new page is built, and the input page is only read, never changed.
        Page<JobTitleVo> page1 = new Page<JobTitleVo>();

        page1.setPages( page.getPages() );
        // Records pass through the list form of toVO, so null records give null here and an empty
        // record list gives an empty one. Paging numbers are copied as they are: current 2, size
        // 10, total 25 stay 2, 10 and 25.
        page1.setRecords( toVO( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
