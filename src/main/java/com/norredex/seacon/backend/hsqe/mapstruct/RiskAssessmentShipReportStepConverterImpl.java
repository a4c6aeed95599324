/*
 * Converts risk-assessment ship report step records from the persistence entity to a DTO or a VO,
 * and from the DTO back to the entity. Each single-object method builds a new target with its
 * no-argument constructor and copies id, reportId, the two step names and sort one by one. Each
 * list method walks its input in order and passes every element to the single-object overload of
 * the same name, so the copy rules exist once per direction. No state is kept between calls. A
 * null argument yields null rather than an empty object or list.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportStepDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportStepEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportStepVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so this class can be injected wherever the converter interface
 * is required.
 */
@Component
public class RiskAssessmentShipReportStepConverterImpl implements RiskAssessmentShipReportStepConverter {

    @Override
    public RiskAssessmentShipReportStepDto toDTO(RiskAssessmentShipReportStepEntity riskAssessmentShipReportStepEntity) {
        if ( riskAssessmentShipReportStepEntity == null ) {
            return null;
        }

        RiskAssessmentShipReportStepDto riskAssessmentShipReportStepDto = new RiskAssessmentShipReportStepDto();

        riskAssessmentShipReportStepDto.setId( riskAssessmentShipReportStepEntity.getId() );
        riskAssessmentShipReportStepDto.setReportId( riskAssessmentShipReportStepEntity.getReportId() );
        riskAssessmentShipReportStepDto.setStepNameCn( riskAssessmentShipReportStepEntity.getStepNameCn() );
        riskAssessmentShipReportStepDto.setStepNameEn( riskAssessmentShipReportStepEntity.getStepNameEn() );
        riskAssessmentShipReportStepDto.setSort( riskAssessmentShipReportStepEntity.getSort() );

        return riskAssessmentShipReportStepDto;
    }

    @Override
    public List<RiskAssessmentShipReportStepDto> toDTO(List<RiskAssessmentShipReportStepEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<RiskAssessmentShipReportStepDto> list1 = new ArrayList<RiskAssessmentShipReportStepDto>( list.size() );
        for ( RiskAssessmentShipReportStepEntity riskAssessmentShipReportStepEntity : list ) {
            list1.add( toDTO( riskAssessmentShipReportStepEntity ) );
        }

        return list1;
    }

    @Override
    public RiskAssessmentShipReportStepVo toVO(RiskAssessmentShipReportStepEntity riskAssessmentShipReportStepEntity) {
        if ( riskAssessmentShipReportStepEntity == null ) {
            return null;
        }

        RiskAssessmentShipReportStepVo riskAssessmentShipReportStepVo = new RiskAssessmentShipReportStepVo();

        riskAssessmentShipReportStepVo.setId( riskAssessmentShipReportStepEntity.getId() );
        riskAssessmentShipReportStepVo.setReportId( riskAssessmentShipReportStepEntity.getReportId() );
        riskAssessmentShipReportStepVo.setStepNameCn( riskAssessmentShipReportStepEntity.getStepNameCn() );
        riskAssessmentShipReportStepVo.setStepNameEn( riskAssessmentShipReportStepEntity.getStepNameEn() );
        riskAssessmentShipReportStepVo.setSort( riskAssessmentShipReportStepEntity.getSort() );

        return riskAssessmentShipReportStepVo;
    }

    @Override
    public List<RiskAssessmentShipReportStepVo> toVO(List<RiskAssessmentShipReportStepEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<RiskAssessmentShipReportStepVo> list1 = new ArrayList<RiskAssessmentShipReportStepVo>( list.size() );
        for ( RiskAssessmentShipReportStepEntity riskAssessmentShipReportStepEntity : list ) {
            list1.add( toVO( riskAssessmentShipReportStepEntity ) );
        }

        return list1;
    }

    @Override
    public RiskAssessmentShipReportStepEntity toEntity(RiskAssessmentShipReportStepDto riskAssessmentShipReportStepDto) {
        if ( riskAssessmentShipReportStepDto == null ) {
            return null;
        }

        RiskAssessmentShipReportStepEntity riskAssessmentShipReportStepEntity = new RiskAssessmentShipReportStepEntity();

        riskAssessmentShipReportStepEntity.setId( riskAssessmentShipReportStepDto.getId() );
        riskAssessmentShipReportStepEntity.setReportId( riskAssessmentShipReportStepDto.getReportId() );
        riskAssessmentShipReportStepEntity.setStepNameCn( riskAssessmentShipReportStepDto.getStepNameCn() );
        riskAssessmentShipReportStepEntity.setStepNameEn( riskAssessmentShipReportStepDto.getStepNameEn() );
        riskAssessmentShipReportStepEntity.setSort( riskAssessmentShipReportStepDto.getSort() );

        return riskAssessmentShipReportStepEntity;
    }

    @Override
    public List<RiskAssessmentShipReportStepEntity> toEntity(List<RiskAssessmentShipReportStepDto> list) {
        if ( list == null ) {
            return null;
        }

        List<RiskAssessmentShipReportStepEntity> list1 = new ArrayList<RiskAssessmentShipReportStepEntity>( list.size() );
        for ( RiskAssessmentShipReportStepDto riskAssessmentShipReportStepDto : list ) {
            list1.add( toEntity( riskAssessmentShipReportStepDto ) );
        }

        return list1;
    }
}
