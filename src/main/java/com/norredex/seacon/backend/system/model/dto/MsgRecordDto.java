/*
 * Holds one message record: ids, read and handled flags, type and module codes, and parameters as
 * a raw string, a key-value list and a map. It is serializable with a fixed version id.
 */
package com.norredex.seacon.backend.system.model.dto;

import com.norredex.common.core.base.KeyValue;
import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Data
public class MsgRecordDto implements Serializable {

	    /**
	     * A fixed value keeps the serialized form compatible when the class is recompiled.
	     */
	    private static final long serialVersionUID = 1L;

		private Long msgId;
		
		private Long receiverId;
		
		private String busId;
		
		private Integer sendToEnd;
		
		private Integer isRead;
		
		private Long senderId;
		
		private String messageTypeCode;
		
		private String moduleCode;
		
		private Integer source;
		
		private String redirectLink;
		
		private Integer isHandled;
		
		private Integer count;
		
		private String params;
		
		private List<KeyValue> paramList;
		
		private Map<String,String> paraMap;
		
		private Long shipId;
		
		private String clearTag;

}
