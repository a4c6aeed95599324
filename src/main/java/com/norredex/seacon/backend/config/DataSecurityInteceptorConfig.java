/*
 * Registers two Spring MVC interceptors: the data server protection interceptor, created as a bean
 * here, and the injected request interceptor.
 */
package com.norredex.seacon.backend.config;

import com.norredex.seacon.backend.interceptor.DataServerProtectInterceptor;
import com.norredex.seacon.backend.interceptor.RequestInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class DataSecurityInteceptorConfig implements WebMvcConfigurer {



    private RequestInterceptor requestInterceptor;

    @Bean
    public HandlerInterceptor dataServerProtectInterceptor(){
        return new DataServerProtectInterceptor();
    }

    @Autowired
    public void setRequestInterceptor(RequestInterceptor requestInterceptor){ this.requestInterceptor=requestInterceptor; }


    @Override
    public void addInterceptors(InterceptorRegistry registry) {

        //服务保护拦截器
        InterceptorRegistration dataServerProtect = registry.addInterceptor(dataServerProtectInterceptor());
        dataServerProtect.order(1);

        InterceptorRegistration interceptorRegistration = registry.addInterceptor(requestInterceptor).addPathPatterns("/**");//拦截所有
        interceptorRegistration.order(2);

    }

}
