/*
 * Exposes one HTTP POST endpoint, /send/req-res, that takes a RequestResponseDto from the JSON
 * body and hands it straight to RequestResponseSendUtil for publishing over MQTT.
 */
package com.norredex.seacon.backend.system.trans.controller;

import com.norredex.seacon.backend.system.trans.dto.RequestResponseDto;
import com.norredex.seacon.backend.system.trans.handler.RequestResponseSendUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/send")
public class SendController {

    @Autowired
    RequestResponseSendUtil requestResponseSendUtil;

    @PostMapping("/req-res")
    public void sendMsg(@RequestBody RequestResponseDto dto){
        // The DTO is sent unchanged, so code, origin and targets all come from the caller, and the
        // void return gives an empty response body.
        requestResponseSendUtil.sendMsg(dto);
    }

}
