/*
 * Sends an SMS request to the Gupshup HTTP API, or returns a canned JSON reply when mocking is on,
 * and wraps either result in a ResponseDetails. The injected configuration map decides the mode
 * and supplies the URL and the account credentials. gupshupBody merges those credentials with the
 * caller's message fields into a form-encoded body. Every failure leaves smsGupshup as a
 * RestTemplateRemoteException.
 */
package com.ng.integrations.gupshup.client;

import static com.ng.integrations.gupshup.constants.GupshupConstants.*;

import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.rest.RestTemplateFactory;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.gupshup.dto.SmsGupshupDto;
import com.ng.integrations.gupshup.mock.MockGupshupResponse;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Component
public class GupshupClient {

	private static final Logger log = LoggerFactory.getLogger(GupshupClient.class);   

	@Qualifier("FintechGupshupConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties properties;

	@Qualifier("RestTemplateFactoryGupshup")
	@Autowired
	private RestTemplateFactory restTemplateFactory;
	

	/**
	 * The response code is set to 200 on both paths rather than read from the HTTP reply, so
	 * failures reach the caller only as exceptions.
	 */
	public ResponseDetails smsGupshup(SmsGupshupDto body, Map<String, String> headerMap) throws IOException {
		String url = null;
		ResponseDetails response = null;
		log.debug("Entering GupshupClient :smsGupshup");
		try {
			response = new ResponseDetails();
			Map<String, String> map = properties.getMap();
			String mockFlag = map.get(GUPSHUP_MOCK_FLAG);
			// Only the exact string "false" selects the live call; any other value, "False"
			// included, returns the mock. If the key is absent, mockFlag is null and this call
			// throws, which the catch reports as BAD_REQUEST.
			if (mockFlag.equals("false")) {
				String base_url = map.get(GUPSHUP_BASE_URL);				
				String api_url = map.get(GUPSHUP_SMS_GUPSHUP_API_URL);	
					// The two values are joined with no separator, so any slash between host and
					// path must be in one of them.
					url = base_url + api_url;				
				log.info("url :" + url);
				HttpHeaders headers = new HttpHeaders();
				// Form encoding matches the MultiValueMap body, which Spring's form converter
				// writes as name=value pairs.
				headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);				
				MultiValueMap<String, String> mv = gupshupBody(body);

				// The factory is asked for the template under the lowercased provider name
				// "gupshup".
				RestTemplate restTemplate = restTemplateFactory.createRestTemplate(PROVIDER.toLowerCase());		
                HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<>(mv, headers);
                // A malformed URL makes new URI throw URISyntaxException, which the catch turns
                // into BAD_REQUEST.
                ResponseEntity<String> res = restTemplate.exchange(new URI(url), HttpMethod.POST, requestEntity, String.class);			
                response.setBody(res.getBody());					
				response.setResponseCode(200);			
			} else {
				// The mock body is read from the classpath resource SmsGupshup.json.
				response.setBody(new MockGupshupResponse().getMockResponse(SMS_GUPSHUP));
				response.setResponseCode(200);				
			}			
			// In mock mode url is still null, so the response records no URL.
			response.setUrl(url);
			log.debug("Exiting GupshupClient : smsGupshup");
		} catch (Exception e) {
			e.printStackTrace();
			// A RestTemplateRemoteException is rethrown with its own status and message. Any other
			// exception, such as a missing config value or a network error, becomes BAD_REQUEST
			// carrying the original message.
			if (e instanceof RestTemplateRemoteException)
				throw new RestTemplateRemoteException((((RestTemplateRemoteException) e).getStatusCode()),
						e.getMessage());
			else
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());

		}
		return response;
	}
	/**
	 * userid and password come from the config map, and the other seven fields are copied from the
	 * DTO. A null DTO field is still added as an entry with a null value.
	 */
	public  MultiValueMap<String, String> gupshupBody(SmsGupshupDto body) {
		MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
		Map<String, String> map = properties.getMap();		
		params.add(GUPSHUP_METHOD, body.getMethod());
		params.add(GUPSHUP_FORMAT, body.getFormat());
		params.add(GUPSHUP_USER_ID, map.get(GUPSHUP_USER_ID_VALUE));
		params.add(GUPSHUP_PASSWORD, map.get(GUPSHUP_PASSWORD_VALUE));
		params.add(GUPSHUP_PHONE_NUMBER, body.getPhone_number());
		params.add(GUPSHUP_V, body.getV());
		params.add(GUPSHUP_AUTH_SCHEME,body.getAuth_scheme());
		params.add(GUPSHUP_MESSAGE_TYPE,body.getMessage_type());
		params.add(GUPSHUP_MESSAGE,body.getMessage());
		return params;

}
}
