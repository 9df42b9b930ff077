/*
 * Sends an SMS through GupshupClient and keeps an audit trail of the call in the event store. An
 * event record is saved before the client is called, then updated with the response or the error
 * and saved again, and the request/response log is written. Every failure leaves as a
 * RestTemplateRemoteException.
 */
package com.ng.integrations.gupshup.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.utilities.CommonUtility;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.event.model.Events;
import com.ng.integrations.event.repo.EventRepository;
import com.ng.integrations.event.utility.EventEntityPopulator;
import com.ng.integrations.event.utility.ReqResLogUtility;
import com.ng.integrations.gupshup.client.GupshupClient;
import com.ng.integrations.gupshup.dto.SmsGupshupDto;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;

@Service
public class GupshupServiceImpl implements GupshupService{
	
	private static final Logger log = LoggerFactory.getLogger(GupshupServiceImpl.class);

	@Autowired
	private GupshupClient gupshupClient;
	
	@Autowired
	private EventRepository events_dao;
	
	@Autowired
	private ReqResLogUtility reqResLog;
	
	@Qualifier("FintechGupshupConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties properties;

	@Override
	public ResponseDetails smsGupshup(SmsGupshupDto body, Map<String, String> headerMap)
			throws NoSuchAlgorithmException, RestClientException, URISyntaxException, IOException {
		log.debug("Entering GupshupServiceImpl : smsGupshup");

		// headerMap must be non-null, or this line fails before any event exists; a missing
		// "workitemid" or "tenantId" key just passes null into the record.
		Events event_obj = EventEntityPopulator.createEntityRecord("SmsGupshup", null, headerMap.get("workitemid"),"Gupshup",headerMap.get("tenantId"));
		ResponseDetails rd = new ResponseDetails();

		// Saving before the call means a record exists even if the client throws; later steps
		// update the returned entity, not event_obj.
		Events response_events = events_dao.save(event_obj);
		try {
			rd = gupshupClient.smsGupshup(body, headerMap);
			CommonUtility.setResponseEvent(response_events, rd, "sync");
			response_events.setTransactionStatus("completed");
			events_dao.save(response_events);
			// Serialization happens after the event is marked completed; if it throws, the catch
			// block rewrites the saved event as an error although the SMS call returned.
			reqResLog.saveReqRes(response_events, null, new ObjectMapper().writeValueAsString(rd));
			log.debug("Exiting GupshupServiceImpl : smsGupshup");
			return rd;
		} catch (Exception e) {
			e.printStackTrace();
			// Every exception from the try block ends up here, including failures from the event
			// saves and the log write.
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			events_dao.save(response_events);
			reqResLog.saveReqRes(response_events, null, e.getMessage());
			// A remote error keeps its own status code; any other exception is reported as 400
			// BAD_REQUEST with its message.
			if (e instanceof RestTemplateRemoteException) {
				RestTemplateRemoteException r = (RestTemplateRemoteException) e;
				log.debug("error:  " + e.getMessage());
				throw new RestTemplateRemoteException(r.getStatusCode(), e.getMessage());
			} else {
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
			}
		}
	}

}
