package com.norredex.seacon.backend.crew.service.impl;

import org.springframework.stereotype.Service;

/**
 * Evaluations on a tanker under the Chinese flag (scene TANKER_CN), which
 * CrewEvaluationInfoServiceFactory injects by name: they follow the tanker evaluation.
 */
@Service("crewEvaluateInfoTankerCnService")
public class CrewEvaluateInfoTankerCnServiceImpl extends CrewEvaluateInfoTankerServiceImpl {
}
