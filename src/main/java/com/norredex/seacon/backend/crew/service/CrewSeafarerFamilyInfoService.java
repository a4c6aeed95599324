/*
 * Service contract for seafarer family records, offering only the generic MyBatis-Plus CRUD
 * operations from IService.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerFamilyInfo;

public interface CrewSeafarerFamilyInfoService extends IService<CrewSeafarerFamilyInfo> {

}
