/*
 * Exposes POST /smsGupshup, which takes an SMS request as JSON and flattens the incoming headers
 * into a map. It passes both to the Gupshup service. On code 200 the provider's reply text is
 * parsed into a generic JSON structure, so it is returned as nested JSON rather than a quoted
 * string. The HTTP status of the reply mirrors the service's response code.
 */
package com.ng.integrations.gupshup.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.utilities.HeaderTransformer;
import com.ng.integrations.gupshup.dto.SmsGupshupDto;
import com.ng.integrations.gupshup.service.GupshupServiceImpl;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestClientException;

@RestController
public class GupshupController {

	private static final Logger log = LoggerFactory.getLogger(GupshupController.class);
	@Autowired
	private GupshupServiceImpl gupshupService;

	@PostMapping(value = "/smsGupshup", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseDetails> smsGupshup(@RequestBody SmsGupshupDto body,
			@RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
			throws IOException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			InvalidKeyException, RestClientException, NoSuchAlgorithmException, URISyntaxException {
		ResponseDetails response = null;
		log.debug("Entering GupshupController :smsGupshup");
		Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
		response = gupshupService.smsGupshup(body, headerMap);
		 if (response.getResponseCode() == 200) {
		  // A body that is not valid JSON makes readValue throw a Jackson exception, which is an
		  // IOException and leaves the handler.
		  response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
		  }
		log.debug("Exiting GupshupController :smsGupshup");
		// HttpStatus.valueOf throws IllegalArgumentException for a code with no matching constant,
		// so the service's code must be a standard HTTP status.
		return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
	}	
}
