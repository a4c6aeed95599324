/*
 * Binds EntityMapper to the vendor collection DTO, entity and view types and adds no methods. The
 * spring component model makes its implementation injectable as a Spring bean.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.VendorCollectionDto;
import com.norredex.seacon.backend.pms.entity.VendorCollectionEntity;
import com.norredex.seacon.backend.pms.vo.VendorCollectionVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface VendorCollectionConverter extends EntityMapper<VendorCollectionDto, VendorCollectionEntity, VendorCollectionVo> {

}
