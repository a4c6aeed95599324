/*
 * Service contract for seafarer basic info records, offering only the generic MyBatis-Plus CRUD
 * operations inherited from IService.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBasicInfo;

public interface CrewSeafarerBasicInfoService extends IService<CrewSeafarerBasicInfo> {

}
