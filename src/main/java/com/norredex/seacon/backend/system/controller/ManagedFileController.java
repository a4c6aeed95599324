/*
 * Two endpoints for managed files: one asks SendUtil to resend a file identified by code, value
 * and target, and the other returns the transfer result for a file code and its values.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.query.ManagedFileQuery;
import com.norredex.seacon.backend.system.service.ManagedFileService;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/managed-file")
public class ManagedFileController {
    @Autowired
    private  ManagedFileService managedFileService;

    @Autowired
    private SendUtil sendUtil;

    @PostMapping("/resend/{fileCode}/{fileValue}/{target}")
    public ResponseEntity resend(@PathVariable String fileCode, @PathVariable String fileValue, @PathVariable String target)
    {
        // Any exception from the resend is caught, and its message is returned in an error
        // response, so the client never sees an unhandled exception from this call.
        try{
            sendUtil.reSendMsg(fileCode,fileValue,target);
            return ResponseEntity.ok();
        }catch (Exception e){
            return ResponseEntity.error(e.getMessage());
        }

    }

    @PostMapping("/get-trans-result")
    public ResponseEntity getTransResult( @RequestBody ManagedFileQuery query)
    {
        // Only fileCode and fileValues are read from the query body and passed to the service.
        return ResponseEntity.ok().setData(managedFileService.getTransResult(query.getFileCode(),query.getFileValues()));
    }

}
