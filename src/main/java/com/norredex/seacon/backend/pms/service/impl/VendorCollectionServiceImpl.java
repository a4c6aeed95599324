/*
 * Turns vendor collection DTOs into entities with the converter and writes them in a single call
 * to the mapper's own batchInsert, returning whatever count that mapper method reports.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.pms.dao.VendorCollectionMapper;
import com.norredex.seacon.backend.pms.dto.VendorCollectionDto;
import com.norredex.seacon.backend.pms.entity.VendorCollectionEntity;
import com.norredex.seacon.backend.pms.mapstruct.VendorCollectionConverter;
import com.norredex.seacon.backend.pms.service.VendorCollectionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VendorCollectionServiceImpl extends ServiceImpl<VendorCollectionMapper, VendorCollectionEntity> implements VendorCollectionService {
    @Autowired
    private VendorCollectionConverter converter;

    @Override
    public int batchInsert(List<VendorCollectionDto> dtoList) {
        List<VendorCollectionEntity> dataList = converter.toEntity(dtoList);
        // This is the mapper's custom batch statement, not the inherited saveBatch, and its result
        // is passed back unchanged.
        return baseMapper.batchInsert(dataList);
    }

}
