/*
 * Builds an unsaved Events row that holds the caller's identifiers; its outcome fields stay unset
 * for CommonUtility to fill.
 */
package com.ng.integrations.event.utility;

import com.ng.integrations.event.model.Events;

public class EventEntityPopulator {

	public static Events createEntityRecord(String apiName, String requestId, String workItemId, String provider,
			String tenantId) {
		Events event = new Events();
		event.setApiName(apiName);
		event.setRequestId(requestId);
		event.setWorkItemId(workItemId);
		event.setProvider(provider);
		event.setTenantId(tenantId);
		return event;
	}
}
