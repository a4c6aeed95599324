/*
 * Routes a scene label to the matching crew evaluation service. SceneEnum.getByLabelEn converts
 * the label, then TANKER, CARGO and TANKER_CN each map to a separately named
 * CrewEvaluateInfoService bean. Callers receive the interface and need not know which
 * implementation serves the scene.
 */
package com.norredex.seacon.backend.crew.factory;

import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CrewEvaluationInfoServiceFactory {

    private static final Logger log = LoggerFactory.getLogger(CrewEvaluationInfoServiceFactory.class);

    /**
     * Resolved by bean name, which lets three beans of the same interface type sit side by side in
     * one class.
     */
    @Resource(name = "crewEvaluateInfoCargoService")
    private CrewEvaluateInfoService crewEvaluateInfoCargoService;

    @Resource(name = "crewEvaluateInfoTankerService")
    private CrewEvaluateInfoService crewEvaluateInfoTankerService;

    @Resource(name = "crewEvaluateInfoTankerCnService")
    private CrewEvaluateInfoService crewEvaluateInfoTankerCnService;


    public CrewEvaluateInfoService getCrewEvaluateInfoService(String scene) throws Exception {
        SceneEnum sceneEnum = SceneEnum.getByLabelEn(scene);
        // A label that SceneEnum does not recognise is logged and rejected with a checked
        // Exception before the switch, so the switch never sees null.
        if (sceneEnum == null) {
            log.error("getCrewEvaluateInfoService not find scene:{}", scene);
            throw new Exception("getCrewEvaluateInfoService not find scene");
        }
        switch (sceneEnum) {
            case TANKER:
                return crewEvaluateInfoTankerService;
            case CARGO:
                return crewEvaluateInfoCargoService;
            case TANKER_CN:
                return crewEvaluateInfoTankerCnService;
            // Reached by any SceneEnum constant other than the three handled above; it logs and
            // throws just like an unmatched label.
            default:
                log.error("getCrewEvaluateInfoService not find scene:{}", scene);
                throw new Exception("getCrewEvaluateInfoService not find scene");
        }
    }
}
