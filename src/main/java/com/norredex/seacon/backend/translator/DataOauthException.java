/*
 * OAuth2 exception that carries only a message; the class-level Jackson annotation makes
 * DataOauthExceptionSerializer write its JSON form.
 */
package com.norredex.seacon.backend.translator;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.springframework.security.oauth2.common.exceptions.OAuth2Exception;

/**
 * 自定义ResponseException的消息返回，实例代码
 */
@JsonSerialize(using = DataOauthExceptionSerializer.class)
public class DataOauthException extends OAuth2Exception {

    public DataOauthException(String msg) {
        super(msg);
    }
}
