/*
 * Converts vendors between entity, DTO and VO by copying fields into new objects, and turns a page
 * of entities into a page of VOs. Single-object methods return null for null input. List methods
 * call them for each element in order. toPageVo maps its records through the VO list method. DTO
 * and entity exchange ten fields in each direction, while the VO receives nine.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.pms.dto.VendorDto;
import com.norredex.seacon.backend.pms.entity.VendorEntity;
import com.norredex.seacon.backend.pms.vo.VendorVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class VendorConverterImpl implements VendorConverter {

    /**
     * Copies all ten fields, including contracted and status, without conversion; null values pass
     * through unchanged.
     */
    @Override
    public VendorDto toDTO(VendorEntity entity) {
        if (entity == null) {
            return null;
        }

        VendorDto vendorDto = new VendorDto();
        vendorDto.setId(entity.getId());
        vendorDto.setName(entity.getName());
        vendorDto.setCode(entity.getCode());
        vendorDto.setPort(entity.getPort());
        vendorDto.setEmail(entity.getEmail());
        vendorDto.setPhone(entity.getPhone());
        vendorDto.setAddress(entity.getAddress());
        vendorDto.setCountry(entity.getCountry());
        vendorDto.setContracted(entity.getContracted());
        vendorDto.setStatus(entity.getStatus());

        return vendorDto;
    }

    /**
     * A null list gives null, an empty list gives an empty list, and a null element gives a null
     * entry at the same index.
     */
    @Override
    public List<VendorDto> toDTO(List<VendorEntity> entityList) {
        if (entityList == null) {
            return null;
        }

        List<VendorDto> list = new ArrayList<VendorDto>(entityList.size());
        for (VendorEntity vendorEntity : entityList) {
            list.add(toDTO(vendorEntity));
        }

        return list;
    }

    /**
     * Copies the same fields as toDTO except status, which this method leaves unset on the VO.
     */
    @Override
    public VendorVo toVO(VendorEntity entity) {
        if (entity == null) {
            return null;
        }

        VendorVo vendorVo = new VendorVo();
        vendorVo.setId(entity.getId());
        vendorVo.setName(entity.getName());
        vendorVo.setCode(entity.getCode());
        vendorVo.setPort(entity.getPort());
        vendorVo.setEmail(entity.getEmail());
        vendorVo.setPhone(entity.getPhone());
        vendorVo.setAddress(entity.getAddress());
        vendorVo.setCountry(entity.getCountry());
        vendorVo.setContracted(entity.getContracted());

        return vendorVo;
    }

    @Override
    public List<VendorVo> toVO(List<VendorEntity> entityList) {
        if (entityList == null) {
            return null;
        }

        List<VendorVo> list = new ArrayList<VendorVo>(entityList.size());
        for (VendorEntity vendorEntity : entityList) {
            list.add(toVO(vendorEntity));
        }

        return list;
    }

    /**
     * Copies the ten fields back, id included, so the entity carries the DTO's id unchanged.
     */
    @Override
    public VendorEntity toEntity(VendorDto vendorDto) {
        if (vendorDto == null) {
            return null;
        }

        VendorEntity vendorEntity = new VendorEntity();
        vendorEntity.setId(vendorDto.getId());
        vendorEntity.setName(vendorDto.getName());
        vendorEntity.setCode(vendorDto.getCode());
        vendorEntity.setPort(vendorDto.getPort());
        vendorEntity.setEmail(vendorDto.getEmail());
        vendorEntity.setPhone(vendorDto.getPhone());
        vendorEntity.setAddress(vendorDto.getAddress());
        vendorEntity.setCountry(vendorDto.getCountry());
        vendorEntity.setContracted(vendorDto.getContracted());
        vendorEntity.setStatus(vendorDto.getStatus());

        return vendorEntity;
    }

    @Override
    public List<VendorEntity> toEntity(List<VendorDto> dtoList) {
        if (dtoList == null) {
            return null;
        }

        List<VendorEntity> list = new ArrayList<VendorEntity>(dtoList.size());
        for (VendorDto vendorDto : dtoList) {
            list.add(toEntity(vendorDto));
        }

        return list;
    }

    /**
     * Builds a new page instead of reusing the input. It copies pages, total, size and current,
     * and maps the records through toVO(List). For an input with total 25, size 10 and current 3,
     * the result reports 25, 10 and 3, with its VOs in the same order as the entity records. If
     * the input's record list is null, the result's records are null, because toVO returns null
     * for a null list.
     */
    @Override
    public Page<VendorVo> toPageVo(IPage<VendorEntity> page) {
        if (page == null) {
            return null;
        }
        Page<VendorVo> pageVo = new Page<>();
        pageVo.setPages(page.getPages());
        List<VendorEntity> records = page.getRecords();
        pageVo.setRecords(toVO(records));
        pageVo.setTotal(page.getTotal());
        pageVo.setSize(page.getSize());
        pageVo.setCurrent(page.getCurrent());
        return pageVo;
    }
}
