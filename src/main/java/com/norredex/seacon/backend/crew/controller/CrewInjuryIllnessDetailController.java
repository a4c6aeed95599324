/*
 * Registers a REST controller under /crewInjuryIllnessDetail that declares no handler methods.
 */
package com.norredex.seacon.backend.crew.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/crewInjuryIllnessDetail")
public class CrewInjuryIllnessDetailController {

}
