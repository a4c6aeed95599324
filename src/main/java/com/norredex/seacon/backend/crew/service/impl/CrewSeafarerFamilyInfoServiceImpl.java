/*
 * Seafarer family-info service with no members of its own; reads and writes go through the generic
 * MyBatis-Plus ServiceImpl operations on its mapper and entity.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerFamilyInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerFamilyInfo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerFamilyInfoService;

import org.springframework.stereotype.Service;

@Service
public class CrewSeafarerFamilyInfoServiceImpl extends ServiceImpl<CrewSeafarerFamilyInfoMapper, CrewSeafarerFamilyInfo> implements CrewSeafarerFamilyInfoService {

}
