/*
 * Spring bean that handles requests under the code "test-response" and declares no response code;
 * its handler only prints each incoming request DTO to standard output and then returns null.
 */
package com.norredex.seacon.backend.test;

import com.norredex.seacon.backend.system.trans.dto.RequestResponseDto;
import com.norredex.seacon.backend.system.trans.handler.AbstractRequestResponseHandler;

import org.springframework.stereotype.Component;

@Component
public class ReqResHandler extends AbstractRequestResponseHandler {
	@Override
	public String getRequestCode() {
		return "test-response";
	}

	@Override
	public String getResponseCode() {
		return null;
	}

	@Override
	public RequestResponseDto requestMsgHandler(RequestResponseDto requestDto) {
		System.out.println(requestDto);
		return null;
	}
}
