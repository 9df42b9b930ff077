/*
 * Declares the single operation for sending an SMS: a request body and a header map go in, and a
 * ResponseDetails comes back or one of the listed checked or RestClient exceptions is thrown.
 */
package com.ng.integrations.gupshup.service;

import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.gupshup.dto.SmsGupshupDto;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;

@Service
public interface GupshupService {

	ResponseDetails smsGupshup(SmsGupshupDto smsGupshupDto, Map<String, String> headerMap)
			throws NoSuchAlgorithmException, RestClientException, URISyntaxException, IOException;

}
