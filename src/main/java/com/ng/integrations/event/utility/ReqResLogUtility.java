/*
 * Saves the request and response text of one call as a ReqResLog row, tied to its Events row by
 * id.
 */
package com.ng.integrations.event.utility;

import com.ng.integrations.event.model.Events;
import com.ng.integrations.event.model.ReqResLog;
import com.ng.integrations.event.repo.ReqResLogRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ReqResLogUtility {

	private static final Logger log = LoggerFactory.getLogger(ReqResLogUtility.class);

	@Autowired
	private ReqResLogRepository repository;

	public void saveReqRes(Events event, String request, String response) {
		log.debug("Entering ReqResLogUtility : saveReqRes");
		ReqResLog reqResLog = new ReqResLog();
		// The event must already be saved, or its id is null and the log points at no event.
		reqResLog.setEventId(event.getId());
		reqResLog.setRequest(request);
		reqResLog.setResponse(response);
		repository.save(reqResLog);
		log.debug("Exiting ReqResLogUtility : saveReqRes");
	}
}
