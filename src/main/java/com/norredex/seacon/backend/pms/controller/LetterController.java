/*
 * Manages service letters over HTTP. Save, update and delete catch any exception and turn its
 * message into an error ResponseEntity. The paged list validates its query and wraps the service
 * result in a PageResult.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.ServiceLetterEntity;
import com.norredex.seacon.backend.pms.query.LetterQuery;
import com.norredex.seacon.backend.pms.service.LetterService;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/letter")
public class LetterController {

  @Autowired
  private LetterService letterService;

  @PostMapping
  public ResponseEntity save(@RequestBody ServiceLetterEntity letter) {
    try {
      letterService.saveLetter(letter);
      return ResponseEntity.ok();
    } catch (Exception e) {
      return ResponseEntity.error(e.getMessage());
    }
  }

  @PutMapping
  public ResponseEntity update(@RequestBody ServiceLetterEntity letter) {
    try {
      boolean result = letterService.updateLetter(letter);
      // updateLetter can fail in two ways: a false result becomes the fixed message "update
      // error", while a thrown exception is reported with its own message.
      if (!result) {
        return ResponseEntity.error("update error");
      }
      return ResponseEntity.ok();
    } catch (Exception e) {
      return ResponseEntity.error(e.getMessage());
    }
  }

  /**
   * Delete reads a body rather than a path id. The letter is identified by product code, model and
   * letter name together, and the service's return value is sent back as data.
   */
  @DeleteMapping
  public ResponseEntity delete(@RequestBody ServiceLetterEntity letter) {
    try {
      return ResponseEntity.ok().setData(letterService.deleteLetter(
          letter.getProductCode(), letter.getModel(), letter.getLetterName()));
    } catch (Exception e) {
      return ResponseEntity.error(e.getMessage());
    }
  }

  @PostMapping("/page")
  public PageResult list(@Valid @RequestBody LetterQuery query) {
    return PageResult.success(letterService.getLetterList(query));
  }

}
