/*
 * Converts area-code data between the entity, the DTO and the VO by copying the same ten fields in
 * every direction. Because all three shapes get identical coverage, an entity passed to toDTO and
 * then toEntity comes back with every field equal, and a VO shows the same data as a DTO. The list
 * methods loop over the single-item methods, so their null and ordering behaviour follows from
 * them.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.SysAreaCodeDto;
import com.norredex.seacon.backend.pms.entity.SysAreaCodeEntity;
import com.norredex.seacon.backend.pms.vo.SysAreaCodeVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring component bound to SysAreaCodeConverter, with no fields of its own.
 */
@Component
public class SysAreaCodeConverterImpl implements SysAreaCodeConverter {

    @Override
    public SysAreaCodeDto toDTO(SysAreaCodeEntity entity) {
        // Null in gives null out, as in every single-item method here.
        if (entity == null) {
            return null;
        }

        SysAreaCodeDto sysAreaCodeDto = new SysAreaCodeDto();

        // Codes, both country names, sort, status and remark are copied as they are, with no
        // validation or trimming.
        sysAreaCodeDto.setId(entity.getId());
        sysAreaCodeDto.setCountryCode(entity.getCountryCode());
        sysAreaCodeDto.setCountryNameZh(entity.getCountryNameZh());
        sysAreaCodeDto.setCountryNameEn(entity.getCountryNameEn());
        sysAreaCodeDto.setIsoCode(entity.getIsoCode());
        sysAreaCodeDto.setSort(entity.getSort());
        sysAreaCodeDto.setStatus(entity.getStatus());
        sysAreaCodeDto.setRemark(entity.getRemark());
        // Only create and update times are copied; this mapping has no author fields.
        sysAreaCodeDto.setCreateTime(entity.getCreateTime());
        sysAreaCodeDto.setUpdateTime(entity.getUpdateTime());

        return sysAreaCodeDto;
    }

    @Override
    public List<SysAreaCodeDto> toDTO(List<SysAreaCodeEntity> entities) {
        if (entities == null) {
            return null;
        }

        // A null list gives null; otherwise the result has the same length and order, with a null
        // slot for each null entity.
        List<SysAreaCodeDto> list = new ArrayList<SysAreaCodeDto>(entities.size());
        for (SysAreaCodeEntity sysAreaCodeEntity : entities) {
            list.add(toDTO(sysAreaCodeEntity));
        }

        return list;
    }

    @Override
    public SysAreaCodeVo toVO(SysAreaCodeEntity entity) {
        if (entity == null) {
            return null;
        }

        SysAreaCodeVo sysAreaCodeVo = new SysAreaCodeVo();

        // The VO gets the same ten fields as the DTO, timestamps included.
        sysAreaCodeVo.setId(entity.getId());
        sysAreaCodeVo.setCountryCode(entity.getCountryCode());
        sysAreaCodeVo.setCountryNameZh(entity.getCountryNameZh());
        sysAreaCodeVo.setCountryNameEn(entity.getCountryNameEn());
        sysAreaCodeVo.setIsoCode(entity.getIsoCode());
        sysAreaCodeVo.setSort(entity.getSort());
        sysAreaCodeVo.setStatus(entity.getStatus());
        sysAreaCodeVo.setRemark(entity.getRemark());
        sysAreaCodeVo.setCreateTime(entity.getCreateTime());
        sysAreaCodeVo.setUpdateTime(entity.getUpdateTime());

        return sysAreaCodeVo;
    }

    @Override
    public List<SysAreaCodeVo> toVO(List<SysAreaCodeEntity> entities) {
        if (entities == null) {
            return null;
        }

        // Delegates per element, so [e1, null, e2] becomes [vo1, null, vo2].
        List<SysAreaCodeVo> list = new ArrayList<SysAreaCodeVo>(entities.size());
        for (SysAreaCodeEntity sysAreaCodeEntity : entities) {
            list.add(toVO(sysAreaCodeEntity));
        }

        return list;
    }

    @Override
    public SysAreaCodeEntity toEntity(SysAreaCodeDto dto) {
        if (dto == null) {
            return null;
        }

        SysAreaCodeEntity sysAreaCodeEntity = new SysAreaCodeEntity();

        // Copies the id and timestamps from the DTO as they are, so an entity built here carries
        // whatever id and times the caller supplied.
        sysAreaCodeEntity.setId(dto.getId());
        sysAreaCodeEntity.setCountryCode(dto.getCountryCode());
        sysAreaCodeEntity.setCountryNameZh(dto.getCountryNameZh());
        sysAreaCodeEntity.setCountryNameEn(dto.getCountryNameEn());
        sysAreaCodeEntity.setIsoCode(dto.getIsoCode());
        sysAreaCodeEntity.setSort(dto.getSort());
        sysAreaCodeEntity.setStatus(dto.getStatus());
        sysAreaCodeEntity.setRemark(dto.getRemark());
        sysAreaCodeEntity.setCreateTime(dto.getCreateTime());
        sysAreaCodeEntity.setUpdateTime(dto.getUpdateTime());

        return sysAreaCodeEntity;
    }

    @Override
    public List<SysAreaCodeEntity> toEntity(List<SysAreaCodeDto> dtos) {
        if (dtos == null) {
            return null;
        }

        // Keeps input order and turns each null DTO into a null entry.
        List<SysAreaCodeEntity> list = new ArrayList<SysAreaCodeEntity>(dtos.size());
        for (SysAreaCodeDto sysAreaCodeDto : dtos) {
            list.add(toEntity(sysAreaCodeDto));
        }

        return list;
    }
}
