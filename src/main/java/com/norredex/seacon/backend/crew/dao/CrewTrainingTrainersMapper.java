/*
 * Trainer records use only the generic entity CRUD inherited from BaseMapper, with nothing added.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingTrainers;

public interface CrewTrainingTrainersMapper extends BaseMapper<CrewTrainingTrainers> {

}
