package com.norredex.seacon.backend.crew.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 船员报表详情 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/crewVesselReportDetail")
public class CrewVesselReportDetailController {

}
