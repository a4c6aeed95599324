/*
 * Picks one of three crew change-shift service beans for a scene label. The label is turned into a
 * SceneEnum, and each of TANKER, CARGO and TANKER_CN returns its own injected implementation.
 * Callers then work through the common CrewChangeShiftsInfoService interface, whatever the scene.
 */
package com.norredex.seacon.backend.crew.factory;

import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CrewChangeShiftsInfoServiceFactory {

    private static final Logger log = LoggerFactory.getLogger(CrewChangeShiftsInfoServiceFactory.class);

    /**
     * Injected by bean name, so each field receives a specific implementation of the shared
     * interface instead of being resolved by type, which would be ambiguous with three candidates.
     */
    @Resource(name = "crewChangeShiftsInfoCargoService")
    private CrewChangeShiftsInfoService crewChangeShiftsInfoCargoService;

    @Resource(name = "crewChangeShiftsInfoTankerService")
    private CrewChangeShiftsInfoService crewChangeShiftsInfoTankerService;

    @Resource(name = "crewChangeShiftsInfoTankerCnService")
    private CrewChangeShiftsInfoService crewChangeShiftsInfoTankerCnService;


    public CrewChangeShiftsInfoService getCrewChangeShiftsInfoService(String scene) throws Exception {
        SceneEnum sceneEnum = SceneEnum.getByLabelEn(scene);
        // An unrecognised label is logged and surfaces to the caller as a checked Exception, not
        // as a null service.
        if (sceneEnum == null) {
            log.error("getCrewChangeShiftsInfoService not find scene:{}", scene);
            throw new Exception("getCrewChangeShiftsInfoService not find scene");
        }
        switch (sceneEnum) {
            case TANKER:
                return crewChangeShiftsInfoTankerService;
            case CARGO:
                return crewChangeShiftsInfoCargoService;
            case TANKER_CN:
                return crewChangeShiftsInfoTankerCnService;
            // Covers any SceneEnum constant other than the three handled above, treating it the
            // same way as an unmatched label.
            default:
                log.error("getCrewChangeShiftsInfoService not find scene:{}", scene);
                throw new Exception("getCrewChangeShiftsInfoService not find scene");
        }
    }
}
