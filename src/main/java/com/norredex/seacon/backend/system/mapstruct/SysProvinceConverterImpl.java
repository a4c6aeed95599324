/*
 * Converts province records between the persistence entity, the DTO and the view object, field by
 * field. The list methods loop over the single-object methods, so a change to one mapping also
 * reaches its list form. The entity keeps the creator and updater ids as strings, while the DTO
 * and VO hold them as longs. The deleted flag is an integer on the entity but a byte on the other
 * two, and every other field is copied as is. A null argument gives a null result.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.SysProvinceDto;
import com.norredex.seacon.backend.system.model.entity.SysProvince;
import com.norredex.seacon.backend.system.model.vo.SysProvinceVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SysProvinceConverterImpl implements SysProvinceConverter {

    @Override
    public SysProvinceDto toDTO(SysProvince entity) {
        // A null entity gives null rather than an empty DTO, and the list form relies on this for
        // null elements.
        if (entity == null) {
            return null;
        }

        SysProvinceDto sysProvinceDto = new SysProvinceDto();

        sysProvinceDto.setId(entity.getId());
        sysProvinceDto.setCountryId(entity.getCountryId());
        sysProvinceDto.setName(entity.getName());
        sysProvinceDto.setNameEn(entity.getNameEn());
        sysProvinceDto.setCode(entity.getCode());
        sysProvinceDto.setAbbreviation(entity.getAbbreviation());
        sysProvinceDto.setSort(entity.getSort());
        // The entity stores the creator id as text. Long.parseLong turns "42" into 42L and throws
        // NumberFormatException for non-numeric text, which aborts the whole conversion. A null
        // creator id leaves the DTO field untouched.
        if (entity.getCreateBy() != null) {
            sysProvinceDto.setCreateBy(Long.parseLong(entity.getCreateBy()));
        }
        sysProvinceDto.setCreateTime(entity.getCreateTime());
        if (entity.getUpdateBy() != null) {
            sysProvinceDto.setUpdateBy(Long.parseLong(entity.getUpdateBy()));
        }
        sysProvinceDto.setUpdateTime(entity.getUpdateTime());
        // byteValue narrows the integer flag: 0 and 1 come through unchanged, while 300 would wrap
        // to 44.
        if (entity.getIsDeleted() != null) {
            sysProvinceDto.setIsDeleted(entity.getIsDeleted().byteValue());
        }

        return sysProvinceDto;
    }

    @Override
    public List<SysProvinceDto> toDTO(List<SysProvince> entityList) {
        if (entityList == null) {
            return null;
        }

        // The list is presized to the input and keeps its order. A null element becomes a null
        // entry because the single-item toDTO returns null for it.
        List<SysProvinceDto> list = new ArrayList<SysProvinceDto>(entityList.size());
        for (SysProvince sysProvince : entityList) {
            list.add(toDTO(sysProvince));
        }

        return list;
    }

    @Override
    public SysProvinceVo toVO(SysProvince entity) {
        if (entity == null) {
            return null;
        }

        SysProvinceVo sysProvinceVo = new SysProvinceVo();

        sysProvinceVo.setId(entity.getId());
        sysProvinceVo.setCountryId(entity.getCountryId());
        sysProvinceVo.setName(entity.getName());
        sysProvinceVo.setNameEn(entity.getNameEn());
        sysProvinceVo.setCode(entity.getCode());
        sysProvinceVo.setAbbreviation(entity.getAbbreviation());
        sysProvinceVo.setSort(entity.getSort());
        // This uses the same text-to-long parsing as toDTO, with the same failure on non-numeric
        // ids.
        if (entity.getCreateBy() != null) {
            sysProvinceVo.setCreateBy(Long.parseLong(entity.getCreateBy()));
        }
        sysProvinceVo.setCreateTime(entity.getCreateTime());
        if (entity.getUpdateBy() != null) {
            sysProvinceVo.setUpdateBy(Long.parseLong(entity.getUpdateBy()));
        }
        sysProvinceVo.setUpdateTime(entity.getUpdateTime());
        if (entity.getIsDeleted() != null) {
            sysProvinceVo.setIsDeleted(entity.getIsDeleted().byteValue());
        }

        return sysProvinceVo;
    }

    @Override
    public List<SysProvinceVo> toVO(List<SysProvince> entityList) {
        if (entityList == null) {
            return null;
        }

        // An empty input list yields an empty, non-null list.
        List<SysProvinceVo> list = new ArrayList<SysProvinceVo>(entityList.size());
        for (SysProvince sysProvince : entityList) {
            list.add(toVO(sysProvince));
        }

        return list;
    }

    @Override
    public SysProvince toEntity(SysProvinceDto dto) {
        if (dto == null) {
            return null;
        }

        SysProvince sysProvince = new SysProvince();

        sysProvince.setId(dto.getId());
        sysProvince.setCreateTime(dto.getCreateTime());
        // This reverses the parse in toDTO, so 42L becomes "42". A round trip normalises the text:
        // a stored "042" comes back as "42".
        if (dto.getCreateBy() != null) {
            sysProvince.setCreateBy(String.valueOf(dto.getCreateBy()));
        }
        sysProvince.setUpdateTime(dto.getUpdateTime());
        if (dto.getUpdateBy() != null) {
            sysProvince.setUpdateBy(String.valueOf(dto.getUpdateBy()));
        }
        if (dto.getIsDeleted() != null) {
            // The byte flag is widened back to an int without loss, so a value read through toDTO
            // returns unchanged.
            sysProvince.setIsDeleted(dto.getIsDeleted().intValue());
        }
        sysProvince.setCountryId(dto.getCountryId());
        sysProvince.setName(dto.getName());
        sysProvince.setNameEn(dto.getNameEn());
        sysProvince.setCode(dto.getCode());
        sysProvince.setAbbreviation(dto.getAbbreviation());
        sysProvince.setSort(dto.getSort());

        return sysProvince;
    }

    @Override
    public List<SysProvince> toEntity(List<SysProvinceDto> dtoList) {
        if (dtoList == null) {
            return null;
        }

        // A null DTO in the list becomes a null entity at the same position.
        List<SysProvince> list = new ArrayList<SysProvince>(dtoList.size());
        for (SysProvinceDto sysProvinceDto : dtoList) {
            list.add(toEntity(sysProvinceDto));
        }

        return list;
    }
}
