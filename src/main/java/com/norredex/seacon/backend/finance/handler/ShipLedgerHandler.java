/*
 * Receives ledger data sent from the ship as JSON and writes it into the local ledger tables. The
 * JSON may hold a financeShipLedger object, a financeShipLedgerDetail object, or both. Each one
 * present is deleted by its id and inserted again, the ledger before the detail. When the detail's
 * approve status matches the APPROVED label, the detail is passed to
 * shipLedgerDetailService.updateShipLedger. handlerMsgData runs in one transaction that rolls back
 * on any exception, so a failed insert or update also undoes the deletes before it.
 */
package com.norredex.seacon.backend.finance.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.finance.constants.FinanceShipLedgerEnum;
import com.norredex.seacon.backend.finance.dao.FinanceShipLedgerDetailMapper;
import com.norredex.seacon.backend.finance.dao.FinanceShipLedgerMapper;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerEntity;
import com.norredex.seacon.backend.finance.service.FinanceShipLedgerDetailService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 备用金台账数据接收
 *
 */
@Component
public class ShipLedgerHandler extends AbstractMsgHandler {

	private static final Logger log = LoggerFactory.getLogger(ShipLedgerHandler.class);

	@Autowired
	private FinanceShipLedgerMapper financeShipLedgerMapper;
	@Autowired
	private FinanceShipLedgerDetailMapper financeShipLedgerDetailMapper;
	@Autowired
	private FinanceShipLedgerDetailService shipLedgerDetailService;

	@Override
	public String getCode() {
		return "FinanceShipLedger";
	}

	@Transactional(rollbackFor = Exception.class)
	@Override
	public String handlerMsgData(String jsonStr) throws BusinessException {
		JSONObject object = JSON.parseObject(jsonStr);
		log.info("船端接收 ShipLedgerDetail传入数据: {}", object);
		if (object.get("financeShipLedger") != null) {
			FinanceShipLedgerEntity ledger = object.getObject("financeShipLedger", FinanceShipLedgerEntity.class);
			// Deleting before inserting lets a record that was already received replace the stored
			// row rather than be inserted twice; for a new id the delete count logged is 0.
			int i = financeShipLedgerMapper.deleteById(ledger);
			log.info("船端删除financeShipLedger数据: {}条,id:{}", i, ledger.getId());
			int insert = financeShipLedgerMapper.insert(ledger);
			log.info("船端插入financeShipLedger数据: {}条,id:{}", insert, ledger.getId());
		}

		if (object.get("financeShipLedgerDetail") != null) {
			FinanceShipLedgerDetailEntity detail = object.getObject("financeShipLedgerDetail", FinanceShipLedgerDetailEntity.class);
			int i = financeShipLedgerDetailMapper.deleteById(detail);
			log.info("船端删除financeShipLedgerDetail数据: {}条,id:{}", i, detail.getId());
			int insert = financeShipLedgerDetailMapper.insert(detail);
			log.info("船端端插入financeShipLedgerDetail数据: {}条,id:{}", insert, detail.getId());
			// The status is compared with the enum's English label, so only that exact string
			// triggers the update; details with any other status are stored and nothing more.
			if (FinanceShipLedgerEnum.APPROVED.getLabelEn().equals(detail.getApproveStatus())) {
				log.info("船端接收备用金数据的审批通过数据后重新计算汇总数据,id:{}", detail.getId());
				shipLedgerDetailService.updateShipLedger(detail);
			}
		}


		return "";
	}
}
