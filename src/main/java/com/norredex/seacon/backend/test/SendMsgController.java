/*
 * Exposes a POST endpoint at /internal/send-msg/send that binds the JSON request body to a
 * DataTransDto and hands it unchanged to SendUtil.sendMsg, sending no response body back to the
 * caller.
 */
package com.norredex.seacon.backend.test;

import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/internal/send-msg")
public class SendMsgController {

	@Autowired
	private SendUtil sendUtil;

	@PostMapping("/send")
	public void sendMsg(@RequestBody DataTransDto dataTransDto) {
		sendUtil.sendMsg(dataTransDto);
	}
}
