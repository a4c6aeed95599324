/*
 * Create, read, update and delete of notice reports for the app, using HTTP verbs on one base path
 * through NoticeReportService. GET and DELETE take an id in the path, POST creates and PUT
 * updates. Save and update report success as a row count, while delete reports failure as a
 * message string.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeReportDto;
import com.norredex.seacon.backend.hsqe.service.NoticeReportService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/noticeReport")
public class AppNoticeReportController {

    @Autowired
    private NoticeReportService noticeReportService;

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // Whatever getById returns is set as data with ok status.
        return ResponseEntity.ok().setData(noticeReportService.getById(id));
    }

    @PostMapping()
    public ResponseEntity save(@RequestBody NoticeReportDto dto) {
        // save returns a count; any value above zero counts as success, and zero or less gives a
        // bare error.
        int ret = noticeReportService.save(dto);
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping()
    public ResponseEntity update(@RequestBody NoticeReportDto dto) {
        int ret = noticeReportService.update(dto);
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     *  删除
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        // deleteById returns a message rather than a flag. StringUtils.isEmpty is true for null or
        // "", which means the report was deleted. Any other text is sent back as the error
        // message.
        String ret = noticeReportService.deleteById(id);
        if (StringUtils.isEmpty(ret)){
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }    }
}
