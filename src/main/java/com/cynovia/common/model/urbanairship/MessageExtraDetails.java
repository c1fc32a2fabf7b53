package com.cynovia.common.model.urbanairship;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The message details of a push message extra. They arrive as a JSON string that is parsed again
 * (see StringToMessageExtraDetailsDeserializer).
 */
@DatabaseTable
public class MessageExtraDetails implements Serializable {

	private static final long serialVersionUID = 5237706613497710585L;

	@DatabaseField(generatedId = true)
	private Long id;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private MessageExtraDetailsImages images;

	@Override
	public String toString() {
		return "MessageExtraDetails [id=" + id + "]";
	}
}
