/*
 * Bundles one set of finance records into a single object: a ship ledger with its detail lines and
 * attachments, a bond store with details and inventory, a victualing record with its detail, crew
 * and guest lines and their standards, plus provision port and inventory lists and port attachment
 * file codes. Lombok generates a getter and setter for every field, so callers fill and read it
 * field by field. No field is initialised, so any part left unset stays null.
 */
package com.norredex.seacon.backend.finance.vo;

import com.norredex.seacon.backend.finance.entity.FinanceBondStoreDetailsEntity;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreEntity;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreInventoryEntity;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionInventoryEntity;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionPortEntity;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerAttachmentEntity;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewStandardEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestStandardEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * The generated equals and hashCode compare every field, with lists compared element by element
 * through their own equals, and toString prints every nested list, so all three grow with the
 * amount of data carried.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class FinanceAllDataVo {
    /**
     * Ledger header, paired with the detail list below and the attachment list further down.
     */
    private FinanceShipLedgerEntity financeShipLedgerEntity;
    private List<FinanceShipLedgerDetailEntity> financeShipLedgerDetailEntityList;
    private FinanceBondStoreEntity financeBondStoreEntity;
    private List<FinanceBondStoreDetailsEntity> financeBondStoreDetailsEntityList;
    private List<FinanceBondStoreInventoryEntity> financeBondStoreInventoryEntityList;
    /**
     * Victualing header; the next five fields hold its detail lines and its crew and guest lines,
     * each of those two groups paired with one standard entity.
     */
    private FinanceVictualingEntity financeVictualingEntity;
    private List<FinanceVictualingDetailEntity> financeVictualingDetailEntityList;
    private List<FinanceVictualingCrewDetailEntity> financeVictualingCrewDetailEntityList;
    private FinanceVictualingCrewStandardEntity financeVictualingCrewStandardEntity;
    private List<FinanceVictualingGuestDetailEntity> financeVictualingGuestDetailEntityList;
    private FinanceVictualingGuestStandardEntity financeVictualingGuestStandardEntity;
    private List<FinanceProvisionPortEntity> financeProvisionPortEntityList;
    private List<FinanceProvisionInventoryEntity> financeProvisionInventoryEntityList;

    List<FinanceShipLedgerAttachmentEntity> attachmentEntityList;
    /**
     * Holds bare file codes as strings, unlike the ledger attachments above, which are held as
     * entities.
     */
    private List<String> portAttachmentFileCodeList;
}
