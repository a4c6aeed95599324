/*
 * Spring-managed message handler registered under the code "test-jy-123"; for any incoming JSON
 * string it prints a fixed marker, ignores the payload and returns null.
 */
package com.norredex.seacon.backend.test;

import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.springframework.stereotype.Component;

@Component
public class TestHandler extends AbstractMsgHandler {
	@Override
	public String getCode() {
		return "test-jy-123";
	}

	@Override
	public String handlerMsgData(String jsonStr) throws BusinessException {
		System.out.println("jy-ok");
		return null;
	}
}
