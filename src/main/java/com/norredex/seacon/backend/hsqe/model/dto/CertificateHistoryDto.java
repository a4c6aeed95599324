/*
 * Holds one certificate history entry: two ids, an attachment size, issue, expiry and last-endorse
 * dates, an issuer, a remark, a comment and a certificate number. The three LocalDate fields are
 * read and written by Jackson as hyphen-separated year-month-day text through @JsonFormat. Setters
 * return the instance, so an entry can be filled in one chained expression. equals, hashCode and
 * toString treat all ten fields as the object's value, so entries that hold the same data compare
 * equal whatever their identity.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.time.LocalDate;

public class CertificateHistoryDto implements Serializable {

    /**
     * The serialized-form version is fixed at 1, so Java serialization checks compatibility only
     * through this number, not through the field list.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id and certificateId are separate values compared independently in equals. Either may be
     * null, and two nulls count as matching.
     */
    private Long id;
    private Long certificateId;
    private Integer attachmentSize;
    /**
     * Four-digit year, two-digit month and two-digit day joined by hyphens. Jackson rejects text
     * in another shape when it reads this field, and writes the date in this shape instead of as a
     * numeric array.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate issuedDate;
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate expireDate;
    private String issuedBy;
    private String remark;
    private String comment;
    private String certificateNo;
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate lastEndorse;

    public Long getId() {
        return this.id;
    }

    public Long getCertificateId() {
        return this.certificateId;
    }

    public Integer getAttachmentSize() {
        return this.attachmentSize;
    }

    public LocalDate getIssuedDate() {
        return this.issuedDate;
    }

    public LocalDate getExpireDate() {
        return this.expireDate;
    }

    public String getIssuedBy() {
        return this.issuedBy;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getComment() {
        return this.comment;
    }

    public String getCertificateNo() {
        return this.certificateNo;
    }

    public LocalDate getLastEndorse() {
        return this.lastEndorse;
    }

    /**
     * Every setter returns this rather than void, so calls chain, for example new
     * CertificateHistoryDto().setId(a).setCertificateId(b).setRemark(c).
     */
    public CertificateHistoryDto setId(Long id) {
        this.id = id;
        return this;
    }

    public CertificateHistoryDto setCertificateId(Long certificateId) {
        this.certificateId = certificateId;
        return this;
    }

    public CertificateHistoryDto setAttachmentSize(Integer attachmentSize) {
        this.attachmentSize = attachmentSize;
        return this;
    }

    /**
     * The date pattern is repeated on the setter so that input read through this setter is parsed
     * with the same text shape the field declares.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    public CertificateHistoryDto setIssuedDate(LocalDate issuedDate) {
        this.issuedDate = issuedDate;
        return this;
    }

    @JsonFormat(pattern = "yyyy-MM-dd")
    public CertificateHistoryDto setExpireDate(LocalDate expireDate) {
        this.expireDate = expireDate;
        return this;
    }

    public CertificateHistoryDto setIssuedBy(String issuedBy) {
        this.issuedBy = issuedBy;
        return this;
    }

    public CertificateHistoryDto setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public CertificateHistoryDto setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public CertificateHistoryDto setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
        return this;
    }

    @JsonFormat(pattern = "yyyy-MM-dd")
    public CertificateHistoryDto setLastEndorse(LocalDate lastEndorse) {
        this.lastEndorse = lastEndorse;
        return this;
    }

    /**
     * Lists every field in declaration order. LocalDate values print in their ISO year-month-day
     * form and unset fields print as null.
     */
    public String toString() {
        return "CertificateHistoryDto(id=" + this.getId() + ", certificateId=" + this.getCertificateId() + ", attachmentSize=" + this.getAttachmentSize() + ", issuedDate=" + this.getIssuedDate() + ", expireDate=" + this.getExpireDate() + ", issuedBy=" + this.getIssuedBy() + ", remark=" + this.getRemark() + ", comment=" + this.getComment() + ", certificateNo=" + this.getCertificateNo() + ", lastEndorse=" + this.getLastEndorse() + ")";
    }

    /**
     * Checks all ten fields in declaration order and returns false at the first difference: id,
     * certificateId, attachmentSize, issuedDate, expireDate, issuedBy, remark, comment,
     * certificateNo, lastEndorse. LocalDate equality compares the calendar date, and String
     * equality is exact, including case and whitespace.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CertificateHistoryDto)) {
            return false;
        } else {
            CertificateHistoryDto other = (CertificateHistoryDto)o;
            // The other object's canEqual decides whether it accepts this one, so a subclass
            // overriding canEqual keeps equality symmetric with a plain CertificateHistoryDto.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // When the pair matches, break leaves the labeled block and the next field is
                // checked. Falling through to return false means exactly one side was null or the
                // values differed.
                checkId: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break checkId;
                        }
                    } else if (this$id.equals(other$id)) {
                        break checkId;
                    }

                    return false;
                }

                // Fields outside a labeled block use the inverted test: return false if only one
                // side is null or the values differ, otherwise continue. Both styles give the same
                // result.
                Object this$certificateId = this.getCertificateId();
                Object other$certificateId = other.getCertificateId();
                if (this$certificateId == null) {
                    if (other$certificateId != null) {
                        return false;
                    }
                } else if (!this$certificateId.equals(other$certificateId)) {
                    return false;
                }

                checkAttachmentSize: {
                    Object this$attachmentSize = this.getAttachmentSize();
                    Object other$attachmentSize = other.getAttachmentSize();
                    if (this$attachmentSize == null) {
                        if (other$attachmentSize == null) {
                            break checkAttachmentSize;
                        }
                    } else if (this$attachmentSize.equals(other$attachmentSize)) {
                        break checkAttachmentSize;
                    }

                    return false;
                }

                Object this$issuedDate = this.getIssuedDate();
                Object other$issuedDate = other.getIssuedDate();
                if (this$issuedDate == null) {
                    if (other$issuedDate != null) {
                        return false;
                    }
                } else if (!this$issuedDate.equals(other$issuedDate)) {
                    return false;
                }

                checkExpireDate: {
                    Object this$expireDate = this.getExpireDate();
                    Object other$expireDate = other.getExpireDate();
                    if (this$expireDate == null) {
                        if (other$expireDate == null) {
                            break checkExpireDate;
                        }
                    } else if (this$expireDate.equals(other$expireDate)) {
                        break checkExpireDate;
                    }

                    return false;
                }

                Object this$issuedBy = this.getIssuedBy();
                Object other$issuedBy = other.getIssuedBy();
                if (this$issuedBy == null) {
                    if (other$issuedBy != null) {
                        return false;
                    }
                } else if (!this$issuedBy.equals(other$issuedBy)) {
                    return false;
                }

                Object this$remark = this.getRemark();
                Object other$remark = other.getRemark();
                if (this$remark == null) {
                    if (other$remark != null) {
                        return false;
                    }
                } else if (!this$remark.equals(other$remark)) {
                    return false;
                }

                checkComment: {
                    Object this$comment = this.getComment();
                    Object other$comment = other.getComment();
                    if (this$comment == null) {
                        if (other$comment == null) {
                            break checkComment;
                        }
                    } else if (this$comment.equals(other$comment)) {
                        break checkComment;
                    }

                    return false;
                }

                Object this$certificateNo = this.getCertificateNo();
                Object other$certificateNo = other.getCertificateNo();
                if (this$certificateNo == null) {
                    if (other$certificateNo != null) {
                        return false;
                    }
                } else if (!this$certificateNo.equals(other$certificateNo)) {
                    return false;
                }

                Object this$lastEndorse = this.getLastEndorse();
                Object other$lastEndorse = other.getLastEndorse();
                if (this$lastEndorse == null) {
                    if (other$lastEndorse != null) {
                        return false;
                    }
                } else if (!this$lastEndorse.equals(other$lastEndorse)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof CertificateHistoryDto;
    }

    /**
     * Mixes the same ten fields, in the same order as equals, as result * 59 + fieldHash, with 43
     * for null. int multiplication wraps on overflow, which is harmless for hashing. The fields
     * are mutable, so changing one after the entry is stored in a HashSet or used as a HashMap key
     * leaves it filed under its old code, where lookups no longer find it.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $certificateId = this.getCertificateId();
        result = result * PRIME + ($certificateId == null ? 43 : $certificateId.hashCode());
        Object $attachmentSize = this.getAttachmentSize();
        result = result * PRIME + ($attachmentSize == null ? 43 : $attachmentSize.hashCode());
        Object $issuedDate = this.getIssuedDate();
        result = result * PRIME + ($issuedDate == null ? 43 : $issuedDate.hashCode());
        Object $expireDate = this.getExpireDate();
        result = result * PRIME + ($expireDate == null ? 43 : $expireDate.hashCode());
        Object $issuedBy = this.getIssuedBy();
        result = result * PRIME + ($issuedBy == null ? 43 : $issuedBy.hashCode());
        Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        Object $comment = this.getComment();
        result = result * PRIME + ($comment == null ? 43 : $comment.hashCode());
        Object $certificateNo = this.getCertificateNo();
        result = result * PRIME + ($certificateNo == null ? 43 : $certificateNo.hashCode());
        Object $lastEndorse = this.getLastEndorse();
        result = result * PRIME + ($lastEndorse == null ? 43 : $lastEndorse.hashCode());
        return result;
    }
}
