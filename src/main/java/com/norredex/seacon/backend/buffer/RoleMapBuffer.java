package com.norredex.seacon.backend.buffer;

import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.service.RoleService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleMapBuffer {

    private final Object[] lock = {};

        private Map<String,Integer> roleMap = new ConcurrentHashMap<>();
        private Map<String,RoleVo> roleCnMap = new ConcurrentHashMap<>();

    private Map<Integer,String> codeMap = new ConcurrentHashMap<>();

    @Autowired
    RoleService roleService;

    public void init(){
        synchronized (lock) {
            RoleQuery queryRoleInfo = new RoleQuery();
            queryRoleInfo.setRoleType(2);
            List<RoleVo> roleVos = roleService.queryRoleInfo(queryRoleInfo);
            roleMap.clear();
            for (RoleVo roleVo : roleVos) {
                if(roleVo == null){
                    continue;
                }
                roleMap.put(roleVo.getShortNameEn(),roleVo.getId().intValue());
                codeMap.put(roleVo.getId().intValue(),roleVo.getCode());
                roleCnMap.put(roleVo.getName(), roleVo);
            }
        }
    }

    public Integer getRoleIdByShortNameEn(String shortNameEn){


        return roleMap.get(shortNameEn);
    }

    public String getCodeByRoleId(Integer roleId){
        return codeMap.get(roleId);
    }

    public RoleVo getCodeByRoleCn(String nameCn){
        return roleCnMap.get(nameCn);
    }



}
