/*
 * Copies a provider call's outcome onto an Events row. On success it sets the response code and
 * mode; on error it sets status failed, the message, the mode and, for a remote error only, its
 * HTTP code.
 */
package com.ng.integrations.commons.utilities;

import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.event.model.Events;

public class CommonUtility {

	public static void setResponseEvent(Events event, ResponseDetails response, String mode) {
		event.setResponseCode(response.getResponseCode());
		event.setMode(mode);
	}

	public static void setErrorResponseEvent(Events event, Exception e, String mode) {
		if (e instanceof RestTemplateRemoteException) {
			// Any other exception leaves responseCode as it was.
			event.setResponseCode(((RestTemplateRemoteException) e).getStatusCode().value());
		}
		event.setTransactionStatus("failed");
		event.setErrorMessage(e.getMessage());
		event.setMode(mode);
	}
}
