/*
 * Returns the approval-status options allowed for a business code, as value objects built from the
 * shared approval-status enum. The GET handler gets the allowed state numbers from the private
 * lookup. It then keeps the enum constants whose state is in that list, so results follow the
 * enum's declaration order, not the list's.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.CommonApproveStatusEnum;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CommonEnumVo;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/approveStatus")
public class ApproveStatusEnumController {

    @GetMapping("/getByBusinessCode")
    public ResponseEntity getApproveStatusByBusiness(@RequestParam String businessCode) {
        // businessCode is a required request parameter, so a request without it is rejected before
        // this line and the switch never receives null.
        List<Integer> targetStates = getStatesByBusinessCode(businessCode);
        List<CommonEnumVo> resultList = Arrays.stream(CommonApproveStatusEnum.values())
                .filter(enumValue -> targetStates.contains(enumValue.getState())) // 判断枚举状态是否在目标状态集合中
                .map(enumValue -> new CommonEnumVo(
                        enumValue.getState(),
                        enumValue.getDesc(),
                        enumValue.getDescEn()
                ))
                .collect(Collectors.toList());

        return ResponseEntity.ok().setData(resultList);
    }

    private List<Integer> getStatesByBusinessCode(String businessCode) {
        // Any other code, including an empty string, falls to the default list 0 through 10; enum
        // constants whose state is outside the returned list are dropped from the result.
        switch (businessCode) {
            case "riskAssessmentShipReport":
                return Arrays.asList(0, 3, 4, 5, 6, 9, 10);
            default:
                return Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        }
    }
}
