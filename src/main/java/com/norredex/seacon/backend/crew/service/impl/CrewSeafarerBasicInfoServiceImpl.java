/*
 * Seafarer basic-info service with no members of its own; all persistence comes from the generic
 * MyBatis-Plus ServiceImpl operations over its mapper and entity.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerBasicInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBasicInfo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerBasicInfoService;

import org.springframework.stereotype.Service;

@Service
public class CrewSeafarerBasicInfoServiceImpl extends ServiceImpl<CrewSeafarerBasicInfoMapper, CrewSeafarerBasicInfo> implements CrewSeafarerBasicInfoService {

}
